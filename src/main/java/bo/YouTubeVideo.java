/*
 * Builds a video record from one of three JSON layouts: YouTube playlist items, YouTube search
 * results, or items from the app's own server. Every field goes through the read helper, which
 * walks a key path and falls back to "".
 */
package bo;

import org.json.JSONObject;

/**
 * One video. A part missing from the JSON reads as "".
 */
public class YouTubeVideo {
    /**
     * Public, so it can be read or replaced without going through the getter.
     */
    public String videoId;
    private String title;
    private String thumnailUrl;

    /**
     * A playlist item: snippet.resourceId.videoId.
     */
    public YouTubeVideo(JSONObject object) {
        videoId = read(object, "snippet", "resourceId", "videoId");
        title = read(object, "snippet", "title");
        // Only the high-size thumbnail URL is kept.
        thumnailUrl = read(object, "snippet", "thumbnails", "high", "url");
    }

    /**
     * A search item (id.videoId) when fromSearch, else an item of the app's server.
     */
    public YouTubeVideo(JSONObject object, boolean fromSearch) {
        if (fromSearch) {
            videoId = read(object, "id", "videoId");
            title = read(object, "snippet", "title");
            thumnailUrl = read(object, "snippet", "thumbnails", "high", "url");
        } else {
            // Server items use flat keys, so each path has a single element.
            videoId = read(object, "video_id");
            title = read(object, "title");
            thumnailUrl = read(object, "thumbnail_url");
        }
    }

    /**
     * Every path element but the last is followed as a nested object, stopping at the first
     * missing one; the last is read as a string. For ("snippet", "title"), the loop steps into
     * snippet once, then reads title; if snippet is absent the object turns null and "" is
     * returned. A one-key path skips the loop.
     */
    private static String read(JSONObject object, String... path) {
        for (int i = 0; object != null && i < path.length - 1; i++) {
            object = object.optJSONObject(path[i]);
        }
        return object == null ? "" : object.optString(path[path.length - 1]);
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumnailUrl() {
        return thumnailUrl;
    }
}
