/*
 * Extends the base activity with a left-side navigation drawer. After the parent's setup, it swaps
 * in the drawer layout and places the subclass's drawer fragment. Back presses go through drawer
 * state, the fragment back stack, then a dashboard rule with double-press exit.
 */
package com.raltevia.ptcl.smarteye.modules.baseclases.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.Toast;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.FragmentUtil;
import com.raltevia.ptcl.smarteye.modules.dashboard.DashboardFragment;

public abstract class BaseActivityDrawer extends BaseActivity {


    private DrawerLayout dl;
    /**
     * Set by the first back press on the dashboard and cleared by a delayed task 2000 ms later, so
     * only a second press inside that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the toolbar layout the parent set in its own onCreate, so the drawer layout is
        // what is finally shown.
        setContentView(R.layout.activity_base_drawer);

        dl = findViewById(R.id.dl);
        new FragmentUtil(this).replaceDrawerFragment(getDrawerFragment());
    }


    /**
     * Any exception, such as dl being null, is swallowed and the call does nothing.
     */
    public void closeDrawer() {
        try {
            dl.closeDrawer(Gravity.LEFT);
        } catch (Exception ex) {
        }
    }

    public void openDrawer() {
        try {
            dl.openDrawer(Gravity.LEFT);
        } catch (Exception ex) {
        }
    }


    public abstract Fragment getDrawerFragment();


    @Override
    public void onBackPressed() {

        // Order matters: an open drawer is closed first, then back-stack entries are handled by
        // the default handler, and only with an empty stack does the dashboard rule apply.
        if (dl.isDrawerOpen(Gravity.LEFT)) {
            closeDrawer();
        } else if (new FragmentUtil(this).getBackstackCount() > 0) {
            super.onBackPressed();
        } else {
            if (new FragmentUtil(this).getCurrentFragment() instanceof DashboardFragment) {

                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }

                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            } else {
                // From any other root fragment, back returns to a fresh dashboard instead of
                // leaving the activity.
                new FragmentUtil(this).replaceBaseFragment(new DashboardFragment());
            }
        }
    }
}
