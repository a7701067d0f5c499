/*
 * Opens the device list from the dashboard and checks its rows, the empty message for the viewer
 * account, and that a list request made after the server's sessions end still loads once the app
 * has signed in again. assertRow scrolls a position into place and idles the main looper so
 * RecyclerView binds that row. It then reads the row's label, the drawable resource behind its
 * background, its name and its function text.
 */
package com.raltevia.ptcl.smarteye;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltevia.ptcl.smarteye.modules.DashboardActivity;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.raltevia.ptcl.smarteye.TestSupport.server;
import static com.raltevia.ptcl.smarteye.TestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    @Test
    public void listsEachMonitorAsDvNOnItsBackgroundWithNameAndFunction() {
        DashboardActivity activity = TestSupport.dashboard();
        activity.findViewById(R.id.llDeviceList).performClick();
        waitForText(activity, "Front Gate");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Twelve monitors are expected in total; the rows checked show the label counting up from
        // DV 1 at position 0.
        assertEquals(12, list.getAdapter().getItemCount());
        assertRow(list, 0, "DV 1", R.drawable.ic_device_bg_2, "Front Gate", "Modect");
        assertRow(list, 1, "DV 2", R.drawable.ic_device_bg_3, "Back Door", "Monitor");
        assertRow(list, 9, "DV 10", R.drawable.ic_device_bg_1, "Side Entrance", "Monitor");
        assertRow(list, 10, "DV 11", R.drawable.ic_device_bg_2, "Roof", "Record");
    }

    private static void assertRow(RecyclerView list, int position, String label, int background, String name, String function) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why the scroll and the looper idle come first.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        TextView icon = row.findViewById(R.id.tvDeviceIcon);
        assertEquals(label, icon.getText().toString());
        // getCreatedFromResId gives the resource id the background drawable was loaded from, so
        // the check compares ids rather than images.
        assertEquals(background, shadowOf(icon.getBackground()).getCreatedFromResId());
        assertEquals(name, ((TextView) row.findViewById(R.id.tvDeviceName)).getText().toString());
        assertEquals("Function: " + function, ((TextView) row.findViewById(R.id.tvDeviceDetail)).getText().toString());
    }

    @Test
    public void withNoMonitorsShowsTheEmptyMessage() {
        TestSupport.signIn("viewer", "viewer123");
        DashboardActivity activity = TestSupport.start(DashboardActivity.class, new Intent());
        waitForText(activity, "DASHBOARD");
        activity.findViewById(R.id.llDeviceList).performClick();
        waitForText(activity, "No devices found");
    }

    @Test
    public void anEndedSessionIsRenewedAndTheListStillLoads() {
        DashboardActivity activity = TestSupport.dashboard();
        String oldCookie = AppSharedPref.getCookie();
        server().endSessions();
        int before = server().requests().size();
        activity.findViewById(R.id.llDeviceList).performClick();
        waitForText(activity, "Front Gate");
        List<String> log = server().requests();
        // Index before + 1 skips the first request sent after the tap, so the sign-in POST must be
        // the second one.
        assertTrue(log.get(before + 1).startsWith("POST /zm/index.php"));
        // A changed cookie shows the renewed session was stored, not only requested.
        assertNotEquals(oldCookie, AppSharedPref.getCookie());
    }
}
