/*
 * Wires the home screen's toolbar to a drawer toggle, seeds the stored configuration from a
 * bundled default when none is saved, and receives drawer taps in onDrawerItemClick. That method
 * maps each DrawerHandler position to an external URL, a rating dialog, the feedback fragment or a
 * share chooser. The toolbar title is set through updateHeader and reset to the app name whenever
 * the back stack returns to SubcatFragment.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import drawer.DrawerHandler;
import drawer.DrawerItemClickListner;

import fragments.FeedBackFragment;
import fragments.SubcatFragment;

import pk.drasanix.pknews.R;

import sellera.ParentFragmentActivity;

import utils.CommonMethods;
import utils.Dialogs.DialogsUtils;

/**
 * The launcher screen: a toolbar, the navigation drawer and the fragment container, which opens
 * with the sub-category grid.
 */
public class HomeActivity extends ParentFragmentActivity implements DrawerItemClickListner {
    /**
     * Kept so that updateHeader can change the title after initViews.
     */
    private Toolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon; syncState comes after
        // adding the listener so the icon matches the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // The default is written only when nothing is stored, so a configuration saved earlier is
        // never overwritten here.
        if (CommonMethods.getConfiguration(this) == null) {
            CommonMethods.updateConfig(this, getString(R.string.default_config));
        }
        // This activity is passed as the listener, so row taps come back to onDrawerItemClick; the
        // handler object itself is not kept here.
        new DrawerHandler(this, drawerLayout, findViewById(R.id.nav_list), this);
        // On recreation the fragment manager restores the fragments it had, so adding the grid
        // again would stack a second one.
        if (savedInstanceState == null) {
            addFragment(new SubcatFragment(), "", false, true);
        }
    }

    @Override
    public void updateHeader(String s) {
        toolbar.setTitle(s);
    }

    @Override
    public void onFragmentBackStackChanged() {
        // Only the grid resets the title; returning to any other fragment leaves the toolbar title
        // as it was.
        if (getCurrentFragment() instanceof SubcatFragment) {
            updateHeader(getString(R.string.app_name));
        }
    }

    @Override
    public void onDrawerItemClick(View view, int pos) {
        // Positions not listed here are ignored.
        switch (pos) {
            case DrawerHandler.OTHERS:
                CommonMethods.openURL(this, getString(R.string.other_apps_url));
                break;
            case DrawerHandler.RATEUS:
                DialogsUtils.ShowRatingDialig(this, getString(R.string.rate_title));
                break;
            case DrawerHandler.Feedback:
                addFragment(new FeedBackFragment(), "", false, true);
                break;
            case DrawerHandler.SHARE:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The store link goes out as plain text through a chooser titled with the app
                // name.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_store_link));
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.app_name)));
                break;
        }
    }
}
