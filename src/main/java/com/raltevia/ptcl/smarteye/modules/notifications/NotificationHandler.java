/*
 * Handles a tapped push notification by reading its additional data. When that data carries an
 * eventId, PlayerActivity is launched with the id as its only extra, and PlayerFragment later
 * reads that extra as the event to play.
 */
package com.raltevia.ptcl.smarteye.modules.notifications;

import android.app.Activity;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.raltevia.ptcl.smarteye.modules.baseclases.activity.ActivityUtil;
import com.raltevia.ptcl.smarteye.modules.player.PlayerActivity;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A tapped alarm notification plays its event.
 */
public class NotificationHandler implements OneSignal.NotificationOpenedHandler {

    private final Activity activity;

    public NotificationHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;
        // A notification without additional data, or without an eventId key, is ignored. optString
        // returns the value as text even when it was sent as a number.
        if (data != null && data.has("eventId")) {
            ArrayList<Object> extras = new ArrayList<>();
            extras.add(data.optString("eventId"));
            ActivityUtil.launchActivity(activity, PlayerActivity.class, extras);
        }
    }
}
