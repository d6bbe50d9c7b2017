/*
 * Static Android helpers for toasts, connectivity checks, dialogs, email checks, keyboard hiding,
 * phone formatting and a shared progress dialog. timeExpired compares a millisecond timestamp
 * stored as text through PrefrenceUtil, the format HttpsAsyncTask writes, against an hour limit.
 */
package http;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

public class CommonMethods {

    static Context context;
    private static ProgressDialog dialog;

    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Stricter than isNetworkConnected, which accepts an active network even before it reports
     * connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if ((networkInfo == null) || (!networkInfo.isConnected())) {
            return false;
        } else
            return true;
    }

    /**
     * Returns an unshown builder, so the caller must call show(); the OK button adds no action
     * beyond the dialog's own dismissal.
     */
    public static AlertDialog.Builder showAlertDialog(final Context context,
                                                      String problem) {
        return new AlertDialog.Builder(context)
                .setTitle("Push Notification ID")
                .setMessage(problem)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(context.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
    }

    public final static boolean isValidEmail(CharSequence target) {
        return (target == null) ? false : Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void hideKeyborad(EditText et, Context ctx) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    public static Editable convertNumberToUsFormate(String number) {
        Editable editable = new SpannableStringBuilder(number);
        // Rewrites the Editable in place using the North American format type, so the returned
        // object is the one built from the input.
        PhoneNumberUtils.formatNumber(editable, PhoneNumberUtils.getFormatTypeForLocale(Locale.US));
        return editable;
    }

    /**
     * Only checks that an active network exists; HttpsAsyncTask relies on this to choose between
     * the cache and a live request.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return true;
    }

    /**
     * Flips the shared dialog between shown and dismissed, so calls must come in pairs, and dialog
     * must already hold a ProgressDialog.
     */
    public static void toggleDialog() {
        if (!dialog.isShowing()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * With no stored time, only PREFS_KEY_TIME_VERSION counts as expired; other keys report not
     * expired.
     */
    public static boolean timeExpired(Context context, String key, int exipredtime) {
        boolean result = true;
        String time = PrefrenceUtil.getPrefrence(context, key);
        if (time == null) {
            if (!Constants.PREFS_KEY_TIME_VERSION.equals(key)) {
                result = false;
            }
        } else {
            // Integer division floors to whole hours; with a limit of 48, a time stored 47.9 hours
            // ago gives 47 and is not expired, while 48 hours gives true. A non-numeric stored
            // value makes parseLong throw.
            long diffHours = (Calendar.getInstance().getTimeInMillis() - Long.parseLong(time)) / (60 * 60 * 1000);
            if (diffHours < exipredtime) {
                Log.d("DIF", "" + diffHours);
                result = false;
            }
        }
        return result;
    }

    public static int getintFromString(String txt){
        int myNum = 0;
        try {
            // Null or text such as "12a" throws NumberFormatException here, so the method returns
            // 0 for it.
            myNum = Integer.parseInt(txt);
        } catch(NumberFormatException e) {
        }

        return myNum;
    }
}
