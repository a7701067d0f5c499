/*
 * Abstract base activity that, on creation, shows the toolbar layout, sets up OneSignal push
 * handling and fills the base fragment slot with whatever subclasses return from getBaseFragment.
 * The shared fragUtil helper does the fragment swap, and updateFragment repeats it later on
 * demand.
 */
package com.raltevia.ptcl.smarteye.modules.baseclases.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.onesignal.OneSignal;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.FragmentUtil;
import com.raltevia.ptcl.smarteye.modules.notifications.NotificationHandler;
import com.raltevia.ptcl.smarteye.modules.notifications.NotificationReceivedHandler;

public abstract class BaseActivity extends BasicActivity {


    /**
     * Created in onCreate; updateFragment recreates it if it is still null.
     */
    public FragmentUtil fragUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.base_activity_toolbar);

        initGui();
        // In-focus notifications are not displayed. Opened and received events go to the two
        // handlers bound to this activity, and the device unsubscribes when the user disables
        // notifications.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None)
                .setNotificationOpenedHandler(new NotificationHandler(this))
                .setNotificationReceivedHandler(new NotificationReceivedHandler(this))
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        fragUtil = new FragmentUtil(this);
        fragUtil.replaceBaseFragment(getBaseFragment());

    }

    public void updateFragment() {
        if (fragUtil == null) {
            fragUtil = new FragmentUtil(this);
        }
        fragUtil.replaceBaseFragment(getBaseFragment());
    }

    private void initGui() {
    }


    /**
     * Called once per onCreate and again on each updateFragment call.
     */
    public abstract Fragment getBaseFragment();

}
