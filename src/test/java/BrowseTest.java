/*
 * Robolectric tests of browsing the app against the stub server: the sub-category grid offline and
 * from cached or empty answers, the ad slider header, opening a category's videos and going back,
 * and playing and reporting a video. The helpers build on each other: openHome launches and waits
 * for a grid row count, tap clicks a row and runs the main looper, openFirstCategory taps the
 * first row and waits for two videos, and playSecondVideo starts the player from the second.
 * Counts, titles and ids asserted here are those the stub server returns.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.*;

import bo.YouTubeVideo;

import com.loopj.android.http.RequestParams;
import com.prirenix.youtubeandroidapiintegrationtutorial.HomeActivity;
import com.prirenix.youtubeandroidapiintegrationtutorial.MainActivity;

import fragments.SubcatFragment;

import hotchemi.android.rate.AppRate;

import http.HttpConstants;
import http.PrefrenceUtil;

import java.lang.reflect.Field;
import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import pk.drasanix.pknews.R;

import utils.CommonMethods;
import utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * The application context is the one the app uses, so preferences written here are read by the
     * launched activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    /**
     * Each call launches a new HomeActivity and replaces home; the assertion fails if the grid has
     * not reached the row count within ten seconds.
     */
    private AdapterView<?> openHome(int rows) throws Exception {
        home = AppRunner.launch();
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gridView1);
        assertTrue(AppRunner.waitUntil(() -> grid.getAdapter().getCount() == rows));
        return grid;
    }

    private static void tap(AdapterView<?> list, int position) {
        // getView with a null convertView builds a fresh row to pass as the clicked view; idling
        // the main looper runs posted fragment transactions and toasts before anything is
        // asserted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdapterView<?> openFirstCategory() throws Exception {
        tap(openHome(4), 0);
        AdapterView<?> videos = (AdapterView<?>) home.findViewById(R.id.listView);
        assertTrue(AppRunner.waitUntil(() -> videos.getAdapter().getCount() == 2));
        return videos;
    }

    @Test
    public void offlineGridShowsCachedAnswerOrNothingAndTapAsksForInternet() throws Exception {
        AppRunner.setOnline(false);
        // With no network and nothing cached, the grid stays empty and the empty-list text is
        // blank.
        openHome(0);
        assertEquals("", ((TextView) home.findViewById(R.id.tv_empty_list)).getText().toString());
        AppRunner.setOnline(true);
        // An online launch fills the grid and leaves the answer stored for later offline launches.
        openHome(4);
        AppRunner.setOnline(false);
        // Offline again, the grid still shows four rows, but tapping one shows a toast and stays
        // on the grid.
        tap(openHome(4), 1);
        assertEquals("Please connect to the internet.", ShadowToast.getTextOfLatestToast());
        assertTrue(home.getCurrentFragment() instanceof SubcatFragment);
    }

    @Test
    public void emptyAnswerShowsNoContent() throws Exception {
        // Seeds the stored answer under the request URL followed by the RequestParams text for
        // category 28, page 0; an answer with error_code 0 and an empty data array then shows "No
        // content".
        PrefrenceUtil.savePrefrence(context, HttpConstants.URL_SUB_CATAGORIES
                + new RequestParams(HttpConstants.CATEGORY_ID, "28", "page", "0"), "{\"error_code\":0,\"data\":[]}");
        AppRunner.setOnline(false);
        openHome(0);
        assertEquals("No content", ((TextView) home.findViewById(R.id.tv_empty_list)).getText().toString());
    }

    @Test
    public void adSliderHeaderTracksAndOpensItsLink() throws Exception {
        Constants.adItems = new ArrayList<>(Collections.singletonList(new YouTubeVideo(new JSONObject(
                "{\"video_id\":\"www.service-one.example/promo\",\"title\":\"Promo\",\"thumbnail_url\":\"http://img.youtube.com/vi/p/0.jpg\"}"), false)));
        try {
            openHome(4 + 2);
            View slide = clickable((ViewGroup) home.findViewById(R.id.slider));
            slide.performClick();
            assertTrue(AppRunner.tracked("Custom Ad Click"));
            assertEquals("http://www.service-one.example/promo", shadowOf(home).getNextStartedActivity().getDataString());
        } finally {
            // Reset in finally because the static field outlives this test and would change other
            // tests' grid counts.
            Constants.adItems = null;
        }
    }

    /**
     * Depth-first search for the first descendant that has a click listener; null when there is
     * none.
     */
    private static View clickable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child.hasOnClickListeners() ? child
                    : child instanceof ViewGroup ? clickable((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void categoryTapOpensItsVideosAndBackReturnsToGrid() throws Exception {
        // Before launch: a configuration that turns on category ads for two categories, a rate_app
        // time of now, and rewarded_video at 0, which opening the category is expected to replace
        // with a positive value.
        CommonMethods.updateConfig(context, "{\"showCatAd\":true,\"adCategories\":\"Sports,Headlines\"}");
        PrefrenceUtil.savePrefrence(context, "rate_app", "" + System.currentTimeMillis());
        PrefrenceUtil.savePrefrence(context, "rewarded_video", "0");
        Field appRate = AppRate.class.getDeclaredField("singleton"); // a new process starts without one
        appRate.setAccessible(true);
        // With the singleton cleared, the rating library counts launches from zero, so the launch
        // count checked below is exactly one.
        appRate.set(null, null);
        AdapterView<?> videos = openFirstCategory();

        // Opening a category puts its name in the toolbar.
        assertEquals("Headlines", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Morning headlines", ((YouTubeVideo) videos.getAdapter().getItem(0)).getTitle());
        assertEquals("vid101b", ((YouTubeVideo) videos.getAdapter().getItem(1)).getVideoId());
        assertTrue(AppRunner.tracked("No Ad"));
        assertEquals(1, context.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0));
        assertTrue(Long.parseLong(PrefrenceUtil.getPrefrence(context, "rewarded_video")) > 0);

        // Back pops the video list, leaving one back-stack entry, and onFragmentBackStackChanged
        // restores the app-name title.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getCurrentFragment() instanceof SubcatFragment);
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("PK News", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
    }

    private MainActivity playSecondVideo() throws Exception {
        tap(openFirstCategory(), 1);
        // Robolectric records started activities without running them, so the player is built from
        // the recorded intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The url extra is the high-quality thumbnail address built from the video id vid101b.
        assertEquals("http://img.youtube.com/vi/vid101b/hqdefault.jpg", intent.getStringExtra("url"));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void videoTapPlaysItAndOfflineTapAsksForInternet() throws Exception {
        MainActivity player = playSecondVideo();
        assertEquals("Evening headlines", ((TextView) player.findViewById(R.id.video_title)).getText());
        android.webkit.WebView web = (android.webkit.WebView) player.findViewById(R.id.player);
        // The embed address is the embed path with the second video's id appended.
        assertEquals("https://www.youtube.com/embed/vid101b", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        AppRunner.setOnline(false);
        // Offline, a video tap shows a toast (capitalised differently from the grid's) and starts
        // no activity.
        tap((AdapterView<?>) home.findViewById(R.id.listView), 0);
        assertEquals("Please Connect to the internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void reportIconOffersThreeReasonsAndOnlyYesTracks() throws Exception {
        MainActivity player = playSecondVideo();
        // The negative button runs first, then the positive one. Each round opens the reasons
        // dialog, expects three items, picks the first, and presses the button on the confirmation
        // dialog. The report hit carries category Report-live with the title appended to the
        // action, and it must be absent after the negative press and present after the positive
        // one.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            player.findViewById(R.id.img_report).performClick();
            AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(3, shadowOf(reasons).getItems().length);
            shadowOf(reasons).clickOnItem(0);
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, AppRunner.tracked("category=Report-live, action=report_liveEvening headlines"));
        }
    }
}
