/*
 * Reads the id field of a JSON object into a public string, giving "" when the key is absent.
 */
package bo;

import org.json.JSONObject;

public class VersionBo {
    public String id;

    public VersionBo(JSONObject object) {
        id = object.optString("id");
    }
}
