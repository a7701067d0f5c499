/*
 * Checks the alarms screen opened from the dashboard's notification tile. For the account
 * TestSupport.dashboard signs in, it lists three alarms, and a tap on a row opens PlayerActivity
 * showing that alarm's event; signed in as viewer, it shows the empty message.
 */
package com.raltevia.ptcl.smarteye;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltevia.ptcl.smarteye.modules.DashboardActivity;
import com.raltevia.ptcl.smarteye.modules.player.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static com.raltevia.ptcl.smarteye.TestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    @Test
    public void listsTheUsersAlarmsByDateAndATapPlaysItsEvent() throws Exception {
        DashboardActivity activity = TestSupport.dashboard();
        activity.findViewById(R.id.llNotification).performClick();
        // The row text is today's date plus a time, so the expected string is built from
        // LocalDate.now() and matches on whatever day the test runs.
        View first = waitForText(activity, LocalDate.now() + " 01:13:00");
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        ((View) first.getParent()).performClick();
        Activity player = TestSupport.follow(activity);
        assertTrue(player instanceof PlayerActivity);
        waitForText(player, "Event 56");
    }

    @Test
    public void withNoAlarmsShowsTheEmptyMessage() {
        TestSupport.signIn("viewer", "viewer123");
        DashboardActivity activity = TestSupport.start(DashboardActivity.class, new Intent());
        waitForText(activity, "DASHBOARD");
        activity.findViewById(R.id.llNotification).performClick();
        waitForText(activity, "No alarms found");
    }
}
