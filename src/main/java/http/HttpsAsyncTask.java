/*
 * Sends one GET or POST request through a shared static AsyncHttpClient and hands a parsed
 * TaskResult to a listener. A caller constructs the task, queues values with addParam and addFile,
 * then calls execute, which copies them into RequestParams before sending. Successful replies are
 * cached in preferences under the URL plus the parameter text; when no network is active, execute
 * parses that cached reply instead, or reports code 4 if none exists. All instances share the
 * client, its 20-second connect timeout and its cancel calls.
 */
package http;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import parsers.BaseParser;

public class HttpsAsyncTask {

    public static final int GET = 1;
    public static final int POST = 2;

    /**
     * Static and shared, so cancel and cancelRequestWithTag reach requests from every instance.
     */
    public static AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setConnectTimeout(20000);
    }

    AsyncTaskListener mTaskListener;
    Context mContext;
    ArrayList<NameValuePair> pairs;
    HashMap<String, ArrayList<String>> files;
    RequestParams params;
    String mUrl;
    BaseParser mParser;
    private int reguestType;
    private static Random RAND = new Random();

    public HttpsAsyncTask(Context mContext, String url, BaseParser parser, AsyncTaskListener taskListener, int Type) {
        this.mContext = mContext;
        this.mUrl = url;
        this.mParser = parser;
        this.mTaskListener = taskListener;
        params = new RequestParams();
        pairs = new ArrayList<NameValuePair>();
        files = new HashMap<String, ArrayList<String>>();
        this.reguestType = Type;
    }


    public HttpsAsyncTask(Context mContext, String url, BaseParser parser, AsyncTaskListener taskListener) {
        this(mContext, url, parser, taskListener, GET);
    }


    public void execute() {
        prepareParams();
        // The cache key depends on params.toString(), so it must be read after prepareParams;
        // onSuccess writes under the same key.
        String savedData = PrefrenceUtil.getPrefrence(mContext, mUrl + params.toString());

        if (!CommonMethods.isNetworkConnected(mContext)) {
            TaskResult result = new TaskResult();
            result.code = 4;
            result.message = "No internet connection";
            if (savedData != null) {
                mTaskListener.onComplete(mParser.parse(savedData));
            } else
                mTaskListener.onComplete(result);
        } else {
            try {
                // Any type other than POST, including an unknown value, is sent as GET.
                switch (reguestType) {
                    case GET:
                        client.get(mContext, mUrl, params, responseHandler);
                        break;
                    case POST:
                        client.post(mContext, mUrl, params, responseHandler);
                        break;
                    default:
                        client.get(mContext, mUrl, params, responseHandler);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void cancelRequestWithTag(String tag) {
        client.cancelRequestsByTAG(tag, true);
    }

    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            if (mTaskListener != null) {
                // Decodes with the platform default charset.
                String serverResponse=new String(responseBody);
                PrefrenceUtil.savePrefrence(mContext,mUrl+params.toString(),serverResponse);
                // Stores the current epoch milliseconds as text, the form
                // CommonMethods.timeExpired parses back with Long.parseLong.
                PrefrenceUtil.savePrefrence(mContext,Constants.PREFS_KEY_TIME_INTERNET,""+System.currentTimeMillis());
                // The raw body is cached before parsing, so a reply the parser marks as an error
                // is still served later when offline.
                TaskResult result = mParser.parse(serverResponse);
                mTaskListener.onComplete(result);
            }


        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
            if (mTaskListener != null) {
                // With no response body the listener still gets a result, with only a generic
                // message set.
                if (data == null) {
                    TaskResult result = new TaskResult();
                    result.message = "Unknown error. Please try later.";
                    mTaskListener.onComplete(result);
                } else {
                    TaskResult result = new TaskResult();
                    // The body text becomes the message, and the URL and body are also logged and
                    // sent to the tracker.
                    result.message = new String(data);
                    mTaskListener.onComplete(result);
                    utils.Constants.Logs(mUrl);
                    utils.Constants.Logs("Server Invalid response  " + new String(data));

                    utils.CommonMethods.setTracker("SERVERFAILED","Server failed > " + new String(data));

                }
            }
        }

    };

    private void prepareParams() {
        try {
            for (int i = 0; i < pairs.size(); i++) {
                params.put(pairs.get(i).getName(), pairs.get(i).getValue());
            }
            Iterator<Map.Entry<String, ArrayList<String>>> it = files.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ArrayList<String>> entry = it.next();
                String key = entry.getKey();
                ArrayList<String> value = entry.getValue();
                for (int i = 0; i < value.size(); i++) {
                    // Each path under a key is sent as an indexed name: two addFile("img", ...)
                    // calls become img[0] and img[1]; the MIME type may be null when unknown.
                    params.put(key + "[" + i + "]", new File(value.get(i)), getMimeType(value.get(i)));
                }
            }
        } catch (Exception e) {
            // An exception stops adding the remaining entries, yet execute still sends the request
            // with whatever was added.
            e.printStackTrace();
        }
    }

    public void addParam(String key, String value) {
        pairs.add(new BasicNameValuePair(key, value));
    }


    /**
     * Paths are grouped per key in the order they were added, which fixes their indexes in
     * prepareParams.
     */
    public void addFile(String key, String path) {
        ArrayList<String> fs = files.get(key);
        if (fs == null) {
            fs = new ArrayList<String>();
            files.put(key, fs);
        }
        fs.add(path);
    }

    protected void onPostExecute(TaskResult result) {
        mTaskListener.onComplete(result);
    }

    /**
     * Asks MimeTypeMap for the extension first and falls back to fileExt when it yields none;
     * returns null with no extension or an unknown one.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension == null || extension.isEmpty()) {
            extension = fileExt(url);
        }
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Cuts at the first "?" and then takes everything after the last dot: "photo.JPG?x=1" gives
     * "jpg". A "%" or "/" after that dot also ends it, so "dir.v2/file" gives "v2"; no dot gives
     * null.
     */
    private static String fileExt(String url) {
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf("."));
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase().replace(".", "");
        }
    }

    public static void cancel(boolean b) {
        // The flag is passed on as whether running requests may be interrupted.
        client.cancelAllRequests(b);
    }
}
