/*
 * Models a sub-category read from JSON and starts the HTTP GET requests that list sub-categories
 * and their videos. Both static request methods build an HttpsAsyncTask with a parser, add query
 * parameters and execute it; the outcome reaches the caller only through the given
 * AsyncTaskListener. The static getName(String) trims a raw name to the part that is displayed.
 */
package bo;

import android.content.Context;

import http.AsyncTaskListener;
import http.Constants;
import http.HttpConstants;
import http.HttpsAsyncTask;

import org.json.JSONObject;

import parsers.ChannelVideoParser;
import parsers.SubCatParser;

public class SubCategory {
    private long id;
    private String name;

    public SubCategory(JSONObject object) {
        // optLong and optString give 0 and "" for missing keys, so the constructor does not throw
        // on absent fields.
        id = object.optLong("id");
        name = object.optString("name");
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The shown name is the text before Constants.SPLLITWORD, or all of it.
     */
    public static String getName(String name) {
        // If SPLLITWORD first occurs at index 6, the first six characters are kept; at index 0 the
        // result is an empty string.
        int index = name.indexOf(Constants.SPLLITWORD);
        return index == -1 ? name : name.substring(0, index);
    }

    public static void getList(Context context, String id, int page, AsyncTaskListener listener) {
        HttpsAsyncTask task = new HttpsAsyncTask(context, HttpConstants.URL_SUB_CATAGORIES,
                new SubCatParser(), listener, HttpsAsyncTask.GET);
        task.addParam(HttpConstants.CATEGORY_ID, id);
        // The page number is sent as its decimal text, so page 0 goes out as "0".
        task.addParam("page", "" + page);
        task.execute();
    }

    public static void getVideosList(Context context, String url, String descreption, AsyncTaskListener listener) {
        HttpsAsyncTask task = new HttpsAsyncTask(context, HttpConstants.URL_SUB_CATAGORIES_ITEM,
                new ChannelVideoParser(), listener, HttpsAsyncTask.GET);
        // The sub-category id parameter is filled from descreption.
        task.addParam(HttpConstants.SUB_CATEGORY_ID, descreption);
        task.execute();
    }
}
