/*
 * Builds YouTubeVideo objects from a response's items array, or from its data array when items is
 * absent. It keeps those with a non-empty videoId and returns them in a TaskResult with code 2; an
 * empty array gives code 1 and "No data".
 */
package parsers;

import bo.YouTubeVideo;

import http.Baseparser;
import http.TaskResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayListParser extends Baseparser {

	@Override
	public TaskResult parse(String string) {
		TaskResult result = new TaskResult();
		try {
			JSONObject json = new JSONObject(string);
			JSONArray array;
			if (json.has("items")) {
				array = new JSONArray(json.optString("items"));
			}else {
				array = new JSONArray(json.optString("data"));
			}
			ArrayList<YouTubeVideo> arrayList = new ArrayList<YouTubeVideo>();
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject objec = array.optJSONObject(i);
					YouTubeVideo bo;
					// Decided per entry: an entry with a snippet key uses the one-argument
					// constructor, and anything else, including a null or empty entry, uses the
					// true flag.
					if (objec != null && objec.length() > 0 && objec.has("snippet")) {
						bo = new YouTubeVideo(objec);
					} else {
						bo = new YouTubeVideo(objec, true);
					}
					if (bo.videoId.length() > 0) {
						arrayList.add(bo);
					}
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
