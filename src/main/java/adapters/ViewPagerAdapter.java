/*
 * Supplies a PagerAdapter that reports zero pages, so a ViewPager using it shows nothing.
 */
package adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * A pager adapter with no pages.
 */
public class ViewPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is taken to be its own view.
        return view == object;
    }
}
