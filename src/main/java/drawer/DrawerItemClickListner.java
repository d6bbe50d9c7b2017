/*
 * Callback for a drawer row tap, giving the tapped view and the row position; HomeActivity
 * compares pos with DrawerHandler's constants.
 */
package drawer;

import android.view.View;

public interface DrawerItemClickListner {
    void onDrawerItemClick(View view, int pos);
}
