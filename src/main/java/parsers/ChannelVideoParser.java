/*
 * Builds YouTubeVideo objects from a response's items array, or from its data array when items is
 * absent. It returns them in a TaskResult with code 2, or with code 1 and "No data" when the array
 * is empty.
 */
package parsers;

import bo.YouTubeVideo;

import http.Baseparser;
import http.TaskResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelVideoParser extends Baseparser {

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
					// The choice depends on the whole response, not on the entry: a response with
					// a data key builds every entry with false, and one without builds every entry
					// with true.
					if (json != null && json.length() > 0 && json.has("data")) {
						bo = new YouTubeVideo(objec, false);
					} else {
						bo = new YouTubeVideo(objec, true);
					}
					// Entries with an empty videoId are dropped, so code 2 may come with an empty
					// list.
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
