/*
 * Turns a JSON response into a list of thumbnail URLs, one per item, read from each item's
 * snippet.thumbnails.high.url. The list goes back in a TaskResult with code 2, or with code 1 and
 * "No data" when the items array is empty.
 */
package parsers;

import http.Baseparser;
import http.TaskResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelPicParser extends Baseparser {
	@Override
	public TaskResult parse(String string) {
		TaskResult result = new TaskResult();
		try {
			JSONObject json = new JSONObject(string);
			// A missing items key gives an empty string, which JSONArray rejects with a
			// JSONException, so the result goes back with nothing set here.
			JSONArray array = new JSONArray(json.optString("items"));
			ArrayList<String> arrayList = new ArrayList<String>();
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject objec = array.optJSONObject(i);
					String url = objec.optJSONObject("snippet")
							.optJSONObject("thumbnails")
							.optJSONObject("high").optString("url");
					arrayList.add(url);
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
