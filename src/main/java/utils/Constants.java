/*
 * Holds shared preference keys, expiry thresholds and a logger behind a flag. Static members such
 * as PREFS_KEY_TIME_VERSION and PREFS_KEY_CONFIG are read directly by CommonMethods, while the
 * non-static fields can be read only through an instance. Logs writes to Logcat under the tag
 * PKNews only while showLogs is true, and it starts false.
 */
package utils;

import android.util.Log;

import bo.YouTubeVideo;

import java.util.ArrayList;

public class Constants {
    public static ArrayList<YouTubeVideo> adItems;
    int MAX_BIRTHDAYS = 5;
    static boolean showLogs = false;

    public static void Logs(String log) {
        if (showLogs) {
            Log.d("PKNews", log);
        }
    }

    public static int EXPIRED_TIME_VERSION_HOURS = 2;
    public static int EXPIRED_TIME_REWARDED_VIDEO_HOURS = 1;
    public static int EXPIRED_TIME_RATE_APP = 120;

    int EXPIRED_TIME_INTERNED_HOURS = 30;
    int EXPIRED_TIME_INTRO_HOURS = 100;
    public static String PREFS_KEY_TIME_VERSION = "time_version";
    String PREFS_KEY_TIME_INTERNET = "time_internet";
    public static final String PREFS_KEY_FIRST_LAUNCH = "first_launch";

    public static final String PREFS_KEY_CONFIG = "config";
    String PREFS_KEY_INTRO_SCREEN = "intro_screen";
    String PREFS_KEY_ISFIRSTTIME = "first_time";

    String PREFS_KEY_SAVE_CAT = "save_selected_key";

    String PREFS = "pk.smstrend";
    String PREFS_IN_APP = "in_app_purchase";


}
