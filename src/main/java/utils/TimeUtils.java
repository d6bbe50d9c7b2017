/*
 * Measures how long ago a stored timestamp was saved. reNewExpireTime stores a time as text under
 * a preference key, and timeExpired reads it back and compares the whole hours elapsed with a
 * limit.
 */
package utils;

import android.content.Context;
import android.util.Log;

import http.PrefrenceUtil;

import java.util.Calendar;

public class TimeUtils {



    public static boolean timeExpired(Context context, String key, int exipredtime) {
        boolean result = true;
        String time = PrefrenceUtil.getPrefrence(context, key);
        // Unlike CommonMethods.timeExpired, a missing timestamp counts as expired for every key.
        if (time == null) {
            result = true;
        } else {
            long diffHours = (Calendar.getInstance().getTimeInMillis() - Long.parseLong(time)) / (60 * 60 * 1000);
            if (diffHours < exipredtime) {
                Log.d("DIF", "" + diffHours);
                result = false;
            }
        }
        return result;
    }

    /**
     * systemTime must be in milliseconds for timeExpired's hour arithmetic to hold.
     */
    public static void reNewExpireTime(Context context, String key, long systemTime) {
        PrefrenceUtil.savePrefrence(context, key, "" + systemTime);
    }

}
