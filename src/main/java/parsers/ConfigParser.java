/*
 * Parses a JSON response for its items array, or its data array when items is absent, and reports
 * through a TaskResult whether that array had entries: code 2 with a Config list, or code 1 with
 * "No data".
 */
package parsers;

import android.util.Log;

import bo.Config;

import http.Baseparser;
import http.TaskResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser extends Baseparser {
	@Override
	public TaskResult parse(String string) {
		TaskResult result = new TaskResult();
		try {
			// Malformed JSON is caught below, and the result then goes back with nothing set here.
			JSONObject json = new JSONObject(string);
			JSONArray array;
			if (json.has("items")) {
				array = new JSONArray(json.optString("items"));
			} else {
				array = new JSONArray(json.optString("data"));
			}

			ArrayList<Config> arrayList = new ArrayList<Config>();
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					array.optJSONObject(i);
				}
				result.code = 2;
				result.setData(arrayList);
			} else {
				result.code = 1;
				result.message = "No data";
				result.setData(result);
			}
			Log.d("", "hrllo");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
