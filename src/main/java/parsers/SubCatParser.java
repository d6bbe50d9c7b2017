/*
 * Turns each entry of a response's data array into a SubCategory and returns the list in a
 * TaskResult with code 2, or with code 1 and "No data" when the array is empty.
 */
package parsers;

import bo.SubCategory;

import http.Baseparser;
import http.TaskResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCatParser extends Baseparser {

	@Override
	public TaskResult parse(String string) {
		TaskResult result = new TaskResult();
		try {
			JSONObject json = new JSONObject(string);
			// Without a data key, optString gives an empty string, which fails here as a
			// JSONException.
			JSONArray array = new JSONArray(json.optString("data"));
			ArrayList<SubCategory> arrayList = new ArrayList<SubCategory>();
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject objec = array.optJSONObject(i);
					SubCategory bo = new SubCategory(objec);
					arrayList.add(bo);
				}
				result.code = 2;
				result.setData(arrayList);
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
