/*
 * Drives HomeActivity's fragment helpers and checks the back stack after each call. The count is
 * read only after the main looper runs its pending work. The sequence builds the stack up, cuts it
 * back with a replace flagged to clear, then pops with onBack. Finally, a back key press at the
 * bottom of the stack finishes the activity.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.view.*;

import com.prirenix.youtubeandroidapiintegrationtutorial.HomeActivity;

import fragments.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Fragment transactions commit asynchronously on the main looper, so it is drained before
     * counting; without it the count would lag one call behind.
     */
    private static int entries(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().getBackStackEntryCount();
    }

    @Test
    public void addReplaceAndBackKeepTheStackAndCloseAtTheBottom() throws Exception {
        HomeActivity home = AppRunner.launch();
        // Launch leaves one back-stack entry, and no FeedBackFragment exists yet, so duplication
        // is false until one is added.
        assertEquals(1, entries(home));
        assertFalse(home.isFragmentDuplication(new FeedBackFragment()));
        home.addFragment(new FeedBackFragment(), "", false, true);
        assertEquals(2, entries(home));
        assertTrue(home.isFragmentDuplication(new FeedBackFragment()));

        home.replaceFragment(new SubcatFragment(), "", false, true);
        assertEquals(3, entries(home));
        // Replace with flags (true, false) takes the stack from 3 entries back to 1.
        home.replaceFragment(new FeedBackFragment(), "", true, false);
        assertEquals(1, entries(home));
        home.replaceFragment(new FeedBackFragment(), "", false, true);
        assertEquals(2, entries(home));
        // Three fragments are held while only two back-stack entries exist, so getFragmentCount
        // does not follow the back-stack count.
        assertEquals(3, home.getFragmentCount());

        home.onBack();
        assertEquals(1, entries(home));
        assertEquals(2, home.getFragmentCount());
        assertTrue(home.getCurrentFragment() instanceof FeedBackFragment);
        assertFalse(home.isFinishing());
        // With one entry left, the back key finishes the activity instead of popping.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
