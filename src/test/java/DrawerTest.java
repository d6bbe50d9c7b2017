/*
 * Robolectric tests of the navigation drawer rows on a freshly launched HomeActivity: the
 * other-apps row, feedback, share, and the rating row with high and low ratings. clickRow opens
 * the drawer without animation, clicks a row of the nav list and idles the main looper so that the
 * click's effects are visible before assertions.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.*;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.prirenix.youtubeandroidapiintegrationtutorial.HomeActivity;

import drawer.DrawerHandler;

import fragments.FeedBackFragment;

import http.PrefrenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import pk.drasanix.pknews.R;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * The application context, used to read the preferences the app writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    /**
     * Every test starts from a new launch, which also starts the stub server if it is not already
     * answering.
     */
    @Before
    public void openHome() throws Exception {
        home = AppRunner.launch();
    }

    private void clickRow(int position) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ListView rows = home.findViewById(R.id.nav_list);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsOpenStorePageFeedbackAndShareThenDrawerCloses() throws Exception {
        clickRow(DrawerHandler.OTHERS);
        assertEquals(home.getString(R.string.other_apps_url), shadowOf(home).getNextStartedActivity().getDataString());
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer closes through an animation, so frames are drawn until it is no longer
        // visible.
        assertTrue(AppRunner.waitUntilDrawn(home, () -> !drawer.isDrawerVisible(GravityCompat.START)));

        clickRow(DrawerHandler.Feedback);
        assertTrue(home.getCurrentFragment() instanceof FeedBackFragment);
        // Opening the feedback fragment sets the toolbar title.
        assertEquals("Feedback", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());

        clickRow(DrawerHandler.SHARE);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent sits inside the chooser as EXTRA_INTENT; its text must contain the
        // store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=pk.drasanix.pknews"));
    }

    @Test
    public void highRatingIsRememberedAndThenOnlyTracked() throws Exception {
        clickRow(DrawerHandler.RATEUS);
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.rate_title), dialog.getTitleTextView().getText());
        // A five-star rating stores pos_rating as true.
        dialog.getRatingBarView().setRating(5);
        assertTrue(PrefrenceUtil.getPreferenceBoolean(context, "pos_rating"));

        clickRow(DrawerHandler.RATEUS);
        // The second tap shows no new dialog and only sends the positive-rating analytics hit.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(AppRunner.tracked("User with positive rating"));
    }

    @Test
    public void lowRatingOpensFormWhoseSubmitPostsFeedbackAndThanks() throws Exception {
        clickRow(DrawerHandler.RATEUS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingDialog) dialog).getRatingBarView().setRating(2);
        // The default of true makes this pass only if false was actually stored.
        assertFalse(context.getSharedPreferences(PrefrenceUtil.PREFS_FILE_NAME, 0).getBoolean("pos_rating", true));
        ((EditText) dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText("too few videos");
        ((RatingDialog) dialog).getFormSumbitTextView().performClick();
        // The thanks toast appears at once; the post reaches the server later.
        assertEquals("Thank You for your feedback", ShadowToast.getTextOfLatestToast());
        // Polls the stub server's feedback list for the posted entry, which carries the form's
        // fixed name and email values and the message with its prefix; any exception, such as the
        // server not answering yet, counts as not yet.
        assertTrue(AppRunner.waitUntil(() -> {
            try {
                return AppRunner.serverFeedbacks().contains(
                        "{\"name\":\"New Rating\",\"user_email\":\"new rarin\",\"message\":\"pk news : too few videos\"}");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
