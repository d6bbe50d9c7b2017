/*
 * Prints the home screen's toolbar title, each drawer row and each grid row after launch. It also
 * prints the empty-list text when that view holds any. Nothing is asserted, so it only reports
 * what the running app shows.
 */
import android.support.v7.widget.Toolbar;
import android.widget.*;

import com.prirenix.youtubeandroidapiintegrationtutorial.HomeActivity;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.drasanix.pknews.R;

/**
 * Starts the app as Android would (its launcher intent) against the stub server and prints what
 * the home screen shows. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HomeActivity home = AppRunner.launch();
        final GridViewWithHeaderAndFooter grid = home.findViewById(R.id.gridView1);
        // The wait's result is ignored, so a grid that never fills still goes on to print the
        // toolbar, the drawer and the empty-list text.
        AppRunner.waitUntil(() -> grid.getAdapter().getCount() > 0);

        System.out.println("Toolbar: " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        ListAdapter drawer = ((ListView) home.findViewById(R.id.nav_list)).getAdapter();
        for (int i = 0; i < drawer.getCount(); i++) {
            TextView name = (TextView) drawer.getView(i, null, null).findViewById(R.id.name);
            System.out.println("Drawer row " + i + ": " + name.getText());
        }
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView name = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.name);
            System.out.println("Grid row " + i + ": " + name.getText());
        }
        TextView empty = home.findViewById(R.id.tv_empty_list);
        // The empty-list text is printed only when the view holds some.
        if (empty.getText().length() > 0) {
            System.out.println("Grid: " + empty.getText());
        }
    }
}
