/*
 * Shared preference keys and app-wide settings; interface fields are implicitly public static
 * final, so the unmarked ones behave like the marked ones.
 */
package http;

public interface Constants {
    public static final String PREFS = "pk.videoplay";
    String PREFS_KEY_POSITIVE_RATING = "pos_rating";
    String PREFS_KEY_RATE_APP = "rate_app";
    String PREFS_KEY_REWARDED_VIDEO = "rewarded_video";
    /**
     * CommonMethods.timeExpired treats a missing value for this key as expired.
     */
    String PREFS_KEY_TIME_VERSION = "time_version";
    String PREFS_KEY_TIME_LANG = "time_lang";
    String PREFS_KEY_LIST_LANG = "selected_Lang";
    String PREFS_KEY_TIME_INTERNET = "time_internet";
    public static final String PREFS_KEY_TIME_RATING_DIALOG = "key_rating_time";
    public static final String PREFS_KEY_REGION = "selected_region";
    public static final String PREFS_IN_APP = "in_app_purchase";
    public static final boolean isDemo = true;
    public static final int EXPIRED_TIME_RATING_HOURS = 48;
    String SPLLITWORD = "@";


}
