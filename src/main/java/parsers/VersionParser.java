/*
 * Reads a top-level JSON array of VersionBo entries and returns the entry whose id is "4" in a
 * TaskResult with code 2.
 */
package parsers;

import bo.VersionBo;

import http.Baseparser;
import http.TaskResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionParser extends Baseparser {
	@Override
	public TaskResult parse(String string) {
		TaskResult result = new TaskResult();
		ArrayList<VersionBo> arrayList = new ArrayList<VersionBo>();
		try {
			JSONArray array = new JSONArray(string);
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject objec = array.optJSONObject(i);
					VersionBo bo = new VersionBo(objec);
					// Case is ignored. With several such entries the last one wins, and with none
					// a non-empty array leaves code and data unset.
					if(bo.id.equalsIgnoreCase("4")){
						result.code = 2;
						result.setData(bo);
					}
					
					arrayList.add(bo);
				}
			} else {
				result.code = 1;
				result.message = "No data";
				result.setData(result);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
