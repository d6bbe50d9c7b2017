/*
 * Launches the home activity through AppRunner and checks the first screen a user meets. It checks
 * the application class and its analytics tracker, and that the toolbar reads "PK News". Pressing
 * the toolbar's button opens the navigation drawer, which must list four fixed rows in order. The
 * current fragment must be a SubcatFragment whose grid fills with four categories, the first being
 * "Headlines".
 */
import static org.junit.Assert.*;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.*;

import com.prirenix.youtubeandroidapiintegrationtutorial.HomeActivity;

import fragments.BasicApplication;
import fragments.SubcatFragment;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.drasanix.pknews.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsToolbarDrawerAndCategoriesFromServer() throws Exception {
        HomeActivity home = AppRunner.launch();
        assertTrue(home.getApplication() instanceof BasicApplication);
        assertNotNull(BasicApplication.tracker());

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals("PK News", toolbar.getTitle());
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The toolbar's navigation button is an ImageButton child with no id of its own, so every
        // ImageButton child is clicked to reach it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        // The drawer opens with an animation, so the check waits on the open state instead of
        // reading it right after the click.
        assertTrue(AppRunner.waitUntilDrawn(home, () -> drawer.isDrawerOpen(GravityCompat.START)));

        // Each row is built through getView with no recycled view and no parent, which inflates it
        // fresh so its name label can be read.
        ListAdapter rows = ((ListView) home.findViewById(R.id.nav_list)).getAdapter();
        String[] names = {"Other Apps", "Rate Us", "Feedback", "Share this app"};
        assertEquals(names.length, rows.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) rows.getView(i, null, null).findViewById(R.id.name)).getText());
        }

        assertTrue(home.getCurrentFragment() instanceof SubcatFragment);
        GridViewWithHeaderAndFooter grid = home.findViewById(R.id.gridView1);
        // The grid's categories arrive after launch, so the test waits until the adapter holds
        // exactly four before reading row 0.
        assertTrue(AppRunner.waitUntil(() -> grid.getAdapter().getCount() == 4));
        assertEquals("Headlines", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.name)).getText());
    }
}
