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
        boolean result = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(key, false);
        return result;
    }

    public static String getDefaultString(Context ctx, String key) {
        String result = PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, "");
        return result;
    }

    public static String getPrefrence(Context ctx, String key) {
        String result = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                .getString(key, null);
        return result;
    }

    public static int getPrefrenceinteger(Context ctx, String key) {
        SharedPreferences pref = ctx.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE);
        int result = pref.getInt(key, 0);
        return result;
    }

    public static boolean getPreferenceBoolean(Context ctx, String key) {
        SharedPreferences pref = ctx.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE);
        boolean result = pref.getBoolean(key, false);
        return result;
    }

    public static java.util.Set getList(Context ctx, String myKey) {
        SharedPreferences mPrefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        Set<String> result = mPrefs.getStringSet(myKey, null);
        return result;
    }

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
        set.addAll(list);
        ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                .edit().putStringSet(Key, set).commit();
    }

    public static void clearPrefrence(Context ctx, String prefrencename) {
        SharedPreferences settings = ctx.getSharedPreferences(prefrencename, Context.MODE_PRIVATE);
        settings.edit().clear().apply();
    }

}
