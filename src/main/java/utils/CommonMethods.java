/*
 * Gathers static helpers that screens call for network checks, dialogs, input formatting,
 * analytics events, interstitial ads, rating prompts, opening links and stored configuration. Some
 * helpers share static state. The progress dialog built by getWaitDialog is the one toggleDialog
 * later shows or hides. The AdMob interstitial is kept in a field so its load listener can show
 * it, and the newspaper counters carry over between calls for the life of the process.
 * Configuration is saved as JSON under Constants.PREFS_KEY_CONFIG by updateConfig and parsed back
 * by getConfiguration, which checkNeedToShowAd reads.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import bo.Config;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.prirenix.youtubeandroidapiintegrationtutorial.MainActivity;

import fragments.BasicApplication;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import http.PrefrenceUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Locale;

import pk.drasanix.pknews.R;

public class CommonMethods {

    static Context context;

    /**
     * Number of calls checkNumberofNewsPaperOpen needs before it returns true; it is raised by one
     * each time it is reached, so the gap between true results grows.
     */
    private static int maxNewsPaperOpen = 2;

    private static int numOfNewsOpen = 0;

    /**
     * The one progress dialog that toggleDialog acts on; each getWaitDialog call replaces it, and
     * toggleDialog needs it set first.
     */
    private static ProgressDialog dialog;

    private static int numOfcategoriesOpen = 0;

    public static int maxValue = 3;

    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Reads a millisecond timestamp saved under key and returns true once at least exipredtime
     * whole hours have passed. With nothing stored, only the PREFS_KEY_TIME_VERSION constant
     * itself (compared by reference) counts as expired, and every other key counts as fresh.
     */
    public static boolean timeExpired(Context context, String key, int exipredtime) {
        boolean result = true;
        String time = PrefrenceUtil.getPrefrence(context, key);
        if (time == null) {
            if(key != Constants.PREFS_KEY_TIME_VERSION){
                result = false;
            }
        } else {
            // Integer division drops partial hours: a timestamp saved 2 h 59 min ago gives 2, so
            // with exipredtime 3 the result is still false.
            long diffHours = (Calendar.getInstance().getTimeInMillis() - Long.parseLong(time)) / (60 * 60 * 1000);
            if (diffHours < exipredtime) {
                Log.d("DIF", "" + diffHours);
                result = false;
            }
        }
        return result;
    }

    /**
     * Builds and remembers the dialog without showing it; callers show it themselves or through
     * toggleDialog.
     */
    public static ProgressDialog getWaitDialog(Context context, String msg) {
        dialog = new ProgressDialog(context);
        dialog.setIcon(android.R.drawable.ic_dialog_info);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(msg);
        return dialog;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Unlike isNetworkConnected, this also requires the active network to be connected, not
        // merely present.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static AlertDialog.Builder showAlertDialog(Context context, String problem) {
        return new AlertDialog.Builder(context)
                .setMessage(problem)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(context.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }

                        });
    }

    /**
     * A null target gives false without reaching the matcher; otherwise the whole sequence must
     * match the platform email pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public static void hideKeyborad(EditText et, Context ctx) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Formats the text in place inside the editable by US numbering rules and returns that same
     * object.
     */
    public static Editable convertNumberToUsFormate(String number) {
        Editable editable = new SpannableStringBuilder(number);
        PhoneNumberUtils.formatNumber(
                editable,
                PhoneNumberUtils.getFormatTypeForLocale(Locale.US));
        return editable;
    }

    public static boolean isNetworkConnected(final Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return true;
    }

    /**
     * Flips the dialog stored by getWaitDialog, showing it with the fixed "Loading...." text when
     * hidden and dismissing it when visible; showing overwrites any message set earlier.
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
     * Returns 0 for null or for text that is not a plain in-range integer, such as "12a", so a
     * failure looks the same as a real "0".
     */
    public static int getintFromString(String txt) {
        int myNum = 0;
        try {
            myNum = Integer.parseInt(txt);
        } catch (NumberFormatException nfe) {
        }
        return myNum;
    }

    public static void setTracker(String eventcategory, String name) {

        Tracker track = BasicApplication.tracker();
        track.setScreenName(name);
        // The second setAction replaces "open", so the sent event carries name as both its action
        // and its label.
        track.send(new HitBuilders.EventBuilder().setCategory(eventcategory)
                .setAction("open")
                .setLabel(name)
                .setAction(name)
                .build());


    }

    /**
     * Sets the height to the display height divided by numberoftimes, e.g. 1920 / 3 = 640 px;
     * numberoftimes must be nonzero and the view must already have layout params.
     */
    public static void setViewHeight(Activity context, View v, int numberoftimes) {
        int displayHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        v.getLayoutParams().height = displayHeight / numberoftimes;


    }

    static InterstitialAd mInterstitialAd;

    /**
     * Each call creates a new interstitial and replaces the field, and the listener shows it as
     * soon as it loads, so the ad appears without a further call.
     */
    public static void showFullScreenAdmob(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });


    }

    /**
     * The isLoaded check means show is called only on a ready ad, and only a shown ad is logged as
     * an analytics event.
     */
    private static void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            setTracker("adMobShown", "OK");
        }
    }


    /**
     * Loads a Facebook interstitial and shows it as soon as it loads; ctx is final so the error
     * path can hand it to the AdMob fallback.
     */
    public static void showFullScreenAdd(final Context ctx) {
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(ctx, "YOUR_FACEBOOK_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // fall back to AdMob when no Facebook ad is available
                setTracker("No Ad", adError.getErrorMessage());
                showFullScreenAdmob(ctx);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                setTracker("ad Shown", "OK");
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }


    /**
     * Needs a config saved earlier by updateConfig. Matching is by substring over the comma-split
     * entries without trimming: catName "News" matches the entry "World News", and spaces around
     * commas stay in the entries.
     */
    public static boolean checkNeedToShowAd(Context context, String catName) {
        boolean result = false;
        Config config = getConfiguration(context);
         if (config.isShowCatAd()) {
            if (config.getAdCategories() != null) {
                String[] adCategories = config.getAdCategories().split(",");
                for (int i = 0; i < adCategories.length; i++) {
                    String adCategory = adCategories[i];
                    if (adCategory.contains(catName)) {
                        result = true;
                    }
                }
            }

        }
        return result;
    }

    /**
     * Counts calls and returns true when the count reaches the threshold, then resets the count
     * and raises the threshold; starting from 2, the true results land on calls 2, 5, 9 and 14.
     */
    public static boolean checkNumberofNewsPaperOpen() {
        boolean result = false;
        numOfNewsOpen++;
        if (numOfNewsOpen == maxNewsPaperOpen) {
            maxNewsPaperOpen++;
            numOfNewsOpen = 0;
            result = true;
        }
        return result;
    }

    /**
     * Plays the chosen effect for 700 ms, repeated 5 times.
     */
    public static void playAnimation(View view, Techniques technique) {
        YoYo.with(technique).duration(700).repeat(5).playOn(view);

    }


    public static void loadYouTubeThumbnail(Context context, String videoId, ImageView imageView) {

        final String imgUrl = "http://img.youtube.com/vi/" + videoId + "/hqdefault.jpg"; // high quality thumbnail

        // fit() scales the image to the ImageView's bounds, and if loading fails the launcher icon
        // is shown instead.
        Picasso.with(context).load(imgUrl).error(R.drawable.ic_launcher).fit().into(imageView);
    }


    public static void doIncrementCategories() {
        numOfcategoriesOpen++;

    }

    /**
     * Sets the prompt thresholds (2 install days, 2 launches, remind interval 3), and monitor
     * records this launch; showRateDialogIfMeetsConditions then shows the dialog only when those
     * thresholds are met, and each button press is sent to analytics.
     */
    public static void showRateDialog(Activity ctx) {
        AppRate.with(ctx)
                .setInstallDays(2)
                .setLaunchTimes(2)
                .setRemindInterval(3)
                .setShowLaterButton(true)
                .setTitle("Feedback")
                .setMessage("Your feedback is important for us , can you rate this application it will not take more than one minute")
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                        CommonMethods.setTracker("Rate clicked", which + "");

                    }
                })
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(ctx);

    }


    /**
     * A package counts as installed only if it has a launch intent, so installed packages without
     * a launcher entry read as absent.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * Keeps only the last signature's digest. Returns an empty string if any step fails. "SHA" is
     * SHA-1, and Base64.DEFAULT ends the output with a newline.
     */
    public static String getHashKey(Context context) {
        String key = "";
        try {
            // Reads signatures for this fixed package name, not for the package of the passed
            // context.
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    "pk.drasanix.pknews",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.e("hash key", hashKey);
                key =  hashKey;
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
         return key;
    }

    public static void openURL(Context ctx ,String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        if (!url.contains(".")) {
            return;
        }
        if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://"))
            url = "http://" + url;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ctx.startActivity(browserIntent);
    }

    public static void setDynamicHeight(Context ctx,View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        // Rounds a quarter of the screen height: 1921 px gives 480.25, so 480.
        params.height = Math.round(displayMetrics.heightPixels / 4.0f);
        // Replaces any existing layout params, and the width fills the parent.
        view.setLayoutParams(params);

    }

    public static void updateConfig(Context ctx, String configJson) {
        Gson gson = new Gson();
        // Parsing into Config and serializing again saves only the fields Config maps, in Gson's
        // own layout.
        Config configObject = gson.fromJson(configJson, Config.class);
        PrefrenceUtil.savePrefrence(ctx, Constants.PREFS_KEY_CONFIG, gson.toJson(configObject));
    }
    /**
     * Returns null when nothing is stored under the config key, because Gson turns null text into
     * null.
     */
    public static Config getConfiguration(Context ctx){
        String json = PrefrenceUtil.getPrefrence(ctx, Constants.PREFS_KEY_CONFIG);
        Gson gson = new Gson();
        return gson.fromJson(json, Config.class);
    }
}
