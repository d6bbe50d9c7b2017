/*
 * Exercises the static helpers in PrefrenceUtil, the two CommonMethods classes and TimeUtils. It
 * covers preferences and expiry times, config-driven ad rules and a cadence counter, plus text,
 * URL, package and signature helpers. It also covers view sizing, animation and thumbnail loading,
 * and dialogs, toasts and the keyboard. Some helpers keep state between calls, such as the open
 * counter and the wait dialog that toggleDialog acts on, so their steps run in a set order.
 */
import static http.PrefrenceUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static utils.CommonMethods.*;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.os.*;
import android.util.Base64;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import com.daimajia.androidanimations.library.Techniques;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import utils.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void preferencesAndExpiry() {
        savePrefrence(context, "number", 5);
        assertEquals(5, getPrefrenceinteger(context, "number"));
        // saveList merges the given set with the list, so the stored value is their union {a, b}.
        saveList(context, GENERAL_CAT_LIST, new HashSet<>(Arrays.asList("a")), Arrays.asList("b"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), getList(context, GENERAL_CAT_LIST));
        // Clearing the whole preference file removes the saved list as well, so reading it back
        // gives null.
        clearPrefrence(context, PREFS_FILE_NAME);
        assertNull(getList(context, GENERAL_CAT_LIST));

        // Unset: expired for the version key in CommonMethods, always in TimeUtils.
        assertFalse(http.CommonMethods.timeExpired(context, "key", 2) || timeExpired(context, "key", 2));
        assertTrue(http.CommonMethods.timeExpired(context, http.Constants.PREFS_KEY_TIME_VERSION, 2));
        assertTrue(timeExpired(context, utils.Constants.PREFS_KEY_TIME_VERSION, 2));
        assertTrue(TimeUtils.timeExpired(context, "key", 2));
        // The limit is 2 hours, or 120 minutes. A stamp 119 minutes old is not expired and one 121
        // minutes old is. All three helpers agree, so they read the same stamp that TimeUtils
        // writes.
        for (long minutes : new long[] {119, 121}) {
            TimeUtils.reNewExpireTime(context, "key", System.currentTimeMillis() - minutes * 60000);
            assertEquals(minutes > 120, http.CommonMethods.timeExpired(context, "key", 2));
            assertEquals(minutes > 120, timeExpired(context, "key", 2));
            assertEquals(minutes > 120, TimeUtils.timeExpired(context, "key", 2));
        }
    }

    @Test
    public void configKeepsKnownKeysAndAdsFollowCategoriesAndCadence() {
        // Only known keys survive updateConfig, so "extra" is dropped from the stored config.
        updateConfig(context, "{\"showCatAd\":true,\"adCategories\":\"sports news,Weather\",\"extra\":1}");
        assertFalse(getPrefrence(context, utils.Constants.PREFS_KEY_CONFIG).contains("extra"));
        // "sports" shows an ad because it is part of the entry "sports news", while "Talk" appears
        // in no entry.
        assertTrue(checkNeedToShowAd(context, "sports"));
        assertFalse(checkNeedToShowAd(context, "Talk"));
        updateConfig(context, "{\"showCatAd\":false,\"adCategories\":\"Weather\"}");
        // With showCatAd false, even a listed category shows no ad.
        assertFalse(checkNeedToShowAd(context, "Weather"));

        List<Integer> hits = new ArrayList<>();
        // The counter keeps its state across calls and returns true on opens 2, 5, 9 and 14, so
        // the gaps grow by one: 3, 4, 5.
        for (int open = 1; open <= 14; open++) {
            if (checkNumberofNewsPaperOpen()) {
                hits.add(open);
            }
        }
        assertEquals(Arrays.asList(2, 5, 9, 14), hits);
    }

    @Test
    public void textUrlAndPackageHelpers() throws Exception {
        for (String email : new String[] {"a@b.co", "a@b", null}) {
            assertEquals(email == "a@b.co", isValidEmail(email));
            assertEquals(email == "a@b.co", http.CommonMethods.isValidEmail(email));
        }
        assertEquals(42, getintFromString("42"));
        // A string that is not a whole number gives 0.
        assertEquals(0, http.CommonMethods.getintFromString("4x"));
        // Ten digits are grouped 3-3-4.
        assertEquals("212-555-1234", convertNumberToUsFormate("2125551234").toString());

        for (String url : new String[] {"", null, "localhost"}) {
            // An empty URL, a null URL and a bare host with no scheme each start no activity.
            openURL(activity, url);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(isAppInstalled(context, context.getPackageName()));
        assertFalse(isAppInstalled(context, "com.example.absent"));
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // Signature takes hex text, so these are the bytes 0a0b and 0c0d. The expected key is the
        // Base64 SHA-1 of the last signature, 0c0d.
        info.signatures = new Signature[] {new Signature("0a0b"), new Signature("0c0d")};
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(new byte[] {0x0c, 0x0d});
        assertEquals(Base64.encodeToString(digest, Base64.DEFAULT), getHashKey(context));
    }

    @Test
    public void viewHelpersResizeAnimateAndLoadThumbnails() throws Exception {
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        setViewHeight(activity, view, 4);
        // setViewHeight divides the display height by the given count with integer division.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight() / 4, view.getLayoutParams().height);
        setDynamicHeight(activity, view);
        // setDynamicHeight rounds instead of truncating, so a 470 px screen gives 118 (117.5
        // rounded) where integer division would give 117.
        assertEquals(Math.round(activity.getResources().getDisplayMetrics().heightPixels / 4.0f), view.getLayoutParams().height);

        playAnimation(view, Techniques.FadeOut);
        // The fade runs on the main looper's clock, so 5 seconds are run through before the end
        // alpha of about 0 is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0f, view.getAlpha(), 0.01f);

        ImageView thumbnail = new ImageView(activity);
        // The ImageView is given a 120x90 size before the load.
        thumbnail.layout(0, 0, 120, 90);
        loadYouTubeThumbnail(activity, "vid101a", thumbnail);
        // The thumbnail arrives asynchronously, so the test waits for a drawable.
        assertTrue(AppRunner.waitUntil(() -> thumbnail.getDrawable() != null));
    }

    @Test
    public void dialogsToastKeyboardAndWaitDialog() {
        showAlertDialog(activity, "Disk full").show();
        assertEquals("Disk full", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        showToast(activity, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        EditText field = new EditText(activity);
        activity.setContentView(field);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that hiding it is an observable change.
        keyboard.showSoftInput(field, 0);
        hideKeyborad(field, activity);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        ProgressDialog wait = getWaitDialog(activity, "Please wait");
        // toggleDialog takes no arguments and acts on the dialog last made by getWaitDialog. It
        // shows the dialog on the first call and hides it on the second.
        toggleDialog();
        assertTrue(wait.isShowing());
        toggleDialog();
        assertFalse(wait.isShowing());
    }
}
