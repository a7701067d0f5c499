/*
 * Supplies BaseActivityDrawer with a new DashboardFragment as the content and a new DrawerFragment
 * for the drawer.
 */
package com.raltevia.ptcl.smarteye.modules;

import android.support.v4.app.Fragment;

import com.raltevia.ptcl.smarteye.modules.baseclases.activity.BaseActivityDrawer;
import com.raltevia.ptcl.smarteye.modules.dashboard.DashboardFragment;
import com.raltevia.ptcl.smarteye.modules.drawer.DrawerFragment;

import java.util.ArrayList;

/**
 * The signed-in home: the dashboard, with the drawer beside it.
 */
public class DashboardActivity extends BaseActivityDrawer {

    /**
     * Returns a fresh fragment on each call rather than a shared one.
     */
    @Override
    public Fragment getBaseFragment() {
        return new DashboardFragment();
    }

    @Override
    public Fragment getDrawerFragment() {
        return new DrawerFragment();
    }

    /**
     * The list is ignored, because this screen takes no extras.
     */
    @Override
    public void getExtras(ArrayList<Object> mappingList) {
    }
}
