/*
 * Feeds OneSignal notifications straight into the app and checks three things: a received push
 * shows its body in a snackbar on whichever screen is open, opening one starts the player for the
 * payload's eventId, and the settings switch persists and sets OneSignal.isSubscribed.
 * openSettings builds a fresh dashboard each time, so the switch state read back must come from
 * what was saved, not from the earlier view.
 */
package com.raltevia.ptcl.smarteye;

import android.app.Activity;
import android.widget.CompoundButton;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.raltevia.ptcl.smarteye.modules.DashboardActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.raltevia.ptcl.smarteye.TestSupport.snackbarText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndPushTest {

    @Test
    public void aPushShowsInTheOpenScreenAndOpeningItPlaysItsEvent() throws Exception {
        DashboardActivity activity = TestSupport.dashboard();
        OneSignal.notificationReceived(push("Motion at Front Gate", "12"));
        assertEquals("Motion at Front Gate", snackbarText(activity));
        OneSignal.notificationOpened(push("Motion at Front Gate", "12"));
        Activity player = TestSupport.follow(activity);
        TestSupport.waitForText(player, "Event 12");
        OneSignal.notificationReceived(push("Motion at Garage", "13"));
        assertEquals("Motion at Garage", snackbarText(player));
    }

    private static OSNotification push(String body, String eventId) throws Exception {
        // The event id travels in the payload's extra JSON under eventId; every push here has the
        // same title.
        return new OSNotification(new OSNotificationPayload("Smart Eye", body, new JSONObject().put("eventId", eventId)));
    }

    @Test
    public void theAlarmSwitchIsSavedAndDrivesThePushSubscription() {
        CompoundButton alarms = openSettings();
        assertTrue(alarms.isChecked());
        alarms.performClick();
        assertFalse(OneSignal.isSubscribed());
        alarms = openSettings();
        assertFalse(alarms.isChecked());
        alarms.performClick();
        assertTrue(OneSignal.isSubscribed());
        // A third fresh settings screen confirms that turning the switch back on was saved too.
        assertTrue(openSettings().isChecked());
    }

    private static CompoundButton openSettings() {
        DashboardActivity activity = TestSupport.dashboard();
        activity.findViewById(R.id.llSettings).performClick();
        ShadowLooper.idleMainLooper();
        return (CompoundButton) activity.findViewById(R.id.swNotification);
    }
}
