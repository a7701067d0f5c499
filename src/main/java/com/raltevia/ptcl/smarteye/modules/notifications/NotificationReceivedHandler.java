package com.raltevia.ptcl.smarteye.modules.notifications;

import android.app.Activity;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.raltevia.ptcl.smarteye.utils.SnackBarUtil;

/**
 * The push service shows nothing while the app is open, so an arriving notification's text is
 * shown in the app.
 */
public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    private final Activity activity;

    public NotificationReceivedHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void notificationReceived(final OSNotification notification) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnackBarUtil.showSnackbar(activity, notification.payload.body, true);
            }
        });
    }
}
