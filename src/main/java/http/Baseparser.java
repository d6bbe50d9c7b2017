/*
 * Turns a raw server reply into a TaskResult by reading its JSON error_code and error_message
 * fields.
 */
package http;

import org.json.JSONException;
import org.json.JSONObject;

import parsers.BaseParser;

public class Baseparser implements BaseParser {

    @Override
    public TaskResult parse(String response) {
        TaskResult result = new TaskResult();
        try {
            JSONObject js = new JSONObject(response);
            // A missing error_code defaults to 1, so only an explicit 0 yields code 2; unparsable
            // text leaves code at TaskResult's default.
            int errorCode = js.optInt("error_code", 1);
            if (errorCode != 0) {
                String errorMsg = js.optString("error_message", "Error");
                result.code = 1;
                result.message = errorMsg;
            } else result.code = 2;
        } catch (JSONException e) {
            e.printStackTrace();
            result.message = "Data format error!";
        }
        return result;
    }
}
