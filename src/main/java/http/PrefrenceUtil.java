/*
 * Static wrappers around SharedPreferences. Most methods use the private "SMS_TREND" file, while
 * getDefaultBoolean and getDefaultString read the separate default preferences file. Missing
 * values come back as null for strings and sets, 0, false, or "" from the default file. Writes use
 * commit, which blocks until stored; clearPrefrence uses apply instead.
 */
package http;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;
import java.util.Set;

public class PrefrenceUtil {

    public static String PREFS_FILE_NAME = "SMS_TREND";
    public static String GENERAL_CAT_LIST = "general_cat";
    public static String TREND_CAT_LIST = "trend_cat";

    public static boolean getDefaultBoolean(Context ctx, String key) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(key, false);
    }

    public static String getDefaultString(Context ctx, String key) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, "");
    }

    /**
     * Returning null for a missing key is how timeExpired and HttpsAsyncTask.execute detect that
     * nothing was stored.
     */
    public static String getPrefrence(Context ctx, String key) {
        return ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                .getString(key, null);
    }

    public static int getPrefrenceinteger(Context ctx, String key) {
        return ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                .getInt(key, 0);
    }

    public static boolean getPreferenceBoolean(Context ctx, String key) {
        return ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    public static java.util.Set getList(Context ctx, String myKey) {
        return ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                .getStringSet(myKey, null);
    }

    /**
     * Runs on the calling thread, including HttpsAsyncTask's success callback.
     */
    public static void savePrefrence(Context ctx, String Key, String value) {
        ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                .edit().putString(Key, value).commit();
    }

    public static void savePrefrence(Context ctx, String Key, int value) {
        ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                .edit().putInt(Key, value).commit();
    }


    public static void savePrefrenceBoolean(Context ctx, String Key, boolean value) {
        ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(Key, value).commit();
    }

    public static void saveList(Context ctx, String Key, Set set, List list) {
        // Adds into the caller's own set before storing it, so that set is changed and duplicate
        // strings collapse to one.
        set.addAll(list);
        ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                .edit().putStringSet(Key, set).commit();
    }

    /**
     * Clears whichever file is named, not necessarily PREFS_FILE_NAME, and apply writes it to disk
     * without waiting.
     */
    public static void clearPrefrence(Context ctx, String prefrencename) {
        SharedPreferences settings = ctx.getSharedPreferences(prefrencename, Context.MODE_PRIVATE);
        settings.edit().clear().apply();
    }

}
