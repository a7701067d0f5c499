package com.raltevia.ptcl.smarteye.modules.baseclases.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.raltevia.ptcl.smarteye.R;

/**
 * Moves between the screens of an activity's fragment container. Transactions are committed
 * asynchronously, so they land in whichever layout holds the container when they run.
 */
public class FragmentUtil {

    private final FragmentManager manager;

    public FragmentUtil(AppCompatActivity activity) {
        manager = activity.getSupportFragmentManager();
    }

    /** Shows the fragment as the root screen, dropping the back stack. */
    public void replaceBaseFragment(Fragment fragment) {
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** Replaces the current screen; back returns to it. */
    public void gotoNextFragment(Fragment fragment) {
        manager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    /** Puts the fragment on top of the current screen; back removes it. */
    public void addNextFragment(Fragment fragment) {
        manager.beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit();
    }

    public void goBackFragment() {
        manager.popBackStack();
    }

    public int getBackstackCount() {
        return manager.getBackStackEntryCount();
    }

    public Fragment getCurrentFragment() {
        return manager.findFragmentById(R.id.container);
    }

    public void replaceDrawerFragment(Fragment fragment) {
        manager.beginTransaction().replace(R.id.drawerContainer, fragment).commit();
    }
}
