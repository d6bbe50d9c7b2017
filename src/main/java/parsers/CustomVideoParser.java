/*
 * Wraps each entry of a response's data array in a YouTubeVideo and returns the list in a
 * TaskResult with code 2, or with code 1 and "No data" when the array is empty.
 */
package parsers;

import bo.YouTubeVideo;

import http.Baseparser;
import http.TaskResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomVideoParser extends Baseparser {

	@Override
	public TaskResult parse(String string) {
		TaskResult result = new TaskResult();
		try {
			JSONObject json = new JSONObject(string);
			JSONArray array = new JSONArray(json.optString("data"));
			ArrayList<YouTubeVideo> arrayList = new ArrayList<YouTubeVideo>();
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject objec = array.optJSONObject(i);
					// Every entry is kept, with no videoId check, and each is built with the false
					// flag.
					YouTubeVideo bo = new YouTubeVideo(objec,false);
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
