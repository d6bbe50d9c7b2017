/*
 * Fills a drawer's ListView with four fixed menu entries, forwards taps on them to a
 * DrawerItemClickListner, and closes the drawer. The constants OTHERS through SHARE equal the
 * positions where setUpDrawer adds the entries, so a listener can compare the reported position
 * with them.
 */
package drawer;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import bo.MenuItem;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

public class DrawerHandler implements AdapterView.OnItemClickListener {
    public static final int OTHERS = 0;
    public static final int RATEUS = 1;
    public static final int Feedback = 2;
    public static final int SHARE = 3;

    DrawerLayout drawer;
    String[] items = null;
    Activity activity;
    ListView navList;
    DrawerItemClickListner drawerItemClickListner;

    public DrawerHandler(Activity activity, DrawerLayout drawer, ListView navList, DrawerItemClickListner drawerItemClickListener) {
        this.drawer = drawer;
        this.activity = activity;
        this.navList = navList;
        this.drawerItemClickListner = drawerItemClickListener;
        // The click listener is set before the null check in setUpDrawer, so navList must not be
        // null here.
        navList.setOnItemClickListener(this);
        setUpDrawer();

    }

    private void setUpDrawer() {
        if (drawer != null && navList != null && activity != null) {
            ArrayList<MenuItem> items = new ArrayList<>();
            // The order of these entries must stay in step with the position constants above.
            items.add(new MenuItem("Other Apps", R.drawable.ic_apps_black_24dp));
            items.add(new MenuItem("Rate Us", R.drawable.ic_rate_review_black_24dp));
            items.add(new MenuItem("Feedback", R.drawable.ic_feedback_black_24dp));
            items.add(new MenuItem("Share this app", R.drawable.ic_share_white));
            DrawerAdapter mAdapter = new DrawerAdapter(activity, items);
            navList.setAdapter(mAdapter);

        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Only a real position (not -1) is forwarded, and the drawer closes even when no listener
        // is set.
        if (pos != -1) {
            if (drawerItemClickListner != null)
                drawerItemClickListner.onDrawerItemClick(view, pos);
            drawer.closeDrawers();
        }
    }

}
