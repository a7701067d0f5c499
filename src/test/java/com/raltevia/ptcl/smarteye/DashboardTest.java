/*
 * Drives DashboardActivity through its tiles, its left drawer and the back button, checking each
 * time which fragment is current and what the toolbar title reads. waitForScreen polls both
 * through idleUntil. The drawer helpers click the toolbar's ImageButton or an entry and then call
 * settle, which steps the drawer's slide by hand. The first test also reads the server's request
 * log to check the order of calls when a session has ended.
 */
package com.raltevia.ptcl.smarteye;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.raltevia.ptcl.smarteye.modules.DashboardActivity;
import com.raltevia.ptcl.smarteye.modules.about.AboutFragment;
import com.raltevia.ptcl.smarteye.modules.authentication.LoginActivity;
import com.raltevia.ptcl.smarteye.modules.dashboard.DashboardFragment;
import com.raltevia.ptcl.smarteye.modules.devicelist.DeviceListFragment;
import com.raltevia.ptcl.smarteye.modules.events.EventsFragment;
import com.raltevia.ptcl.smarteye.modules.liveview.FullScreenFragment;
import com.raltevia.ptcl.smarteye.modules.liveview.LiveViewFragment;
import com.raltevia.ptcl.smarteye.modules.notifications.NotificationsFragment;
import com.raltevia.ptcl.smarteye.modules.recordings.DownloadedVideosFragment;
import com.raltevia.ptcl.smarteye.modules.recordings.RecordingsFragment;
import com.raltevia.ptcl.smarteye.modules.settings.SettingsFragment;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.raltevia.ptcl.smarteye.TestSupport.currentFragment;
import static com.raltevia.ptcl.smarteye.TestSupport.idleUntil;
import static com.raltevia.ptcl.smarteye.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** Idles until the activity shows the screen with that title in its toolbar. */
    private static void waitForScreen(final Activity activity, final Class<?> screen, final String title) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Fragment and title must match in the same poll, so a screen whose fragment is in
                // place but whose toolbar still shows the old title does not count yet.
                return screen.isInstance(currentFragment(activity))
                        && title.contentEquals(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
            }
        });
    }

    private static boolean drawerOpen(Activity activity) {
        return ((DrawerLayout) activity.findViewById(R.id.dl)).isDrawerOpen(Gravity.LEFT);
    }

    /** Runs the drawer's slide: Robolectric draws no frames, and a drawer moves only as it is drawn. */
    private static void settle(Activity activity) {
        // Fifty steps of 20 ms move the main looper on by one second in all, with computeScroll
        // after each so the drawer's scroller advances toward its resting position.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            activity.findViewById(R.id.dl).computeScroll();
        }
    }

    private static void openDrawer(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked, so the navigation button is found
        // wherever it sits among the children; any other ImageButton there would be clicked too.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(activity);
        assertTrue(drawerOpen(activity));
    }

    private static void drawerEntry(Activity activity, int entry) {
        openDrawer(activity);
        activity.findViewById(entry).performClick();
        settle(activity);
        assertFalse(drawerOpen(activity));
    }

    @Test
    public void theDashboardWaitsForTheVersionAndRenewsAnEndedSession() {
        TestSupport.signIn("demo", "demo123");
        // With the sessions ended, the stored cookie no longer names a live session; the 300 ms
        // reply delay keeps the wait dialog up long enough to assert on it.
        server().endSessions();
        int before = server().requests().size();
        server().setReplyDelayMillis(300);
        try {
            Activity activity = TestSupport.start(DashboardActivity.class, new Intent());
            waitForScreen(activity, DashboardFragment.class, "DASHBOARD");
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            TestSupport.waitForNoDialog();
        } finally {
            // Reset in finally so a failed assertion does not leave replies delayed for whatever
            // uses server() next.
            server().setReplyDelayMillis(0);
        }
        List<String> requests = server().requests().subList(before, server().requests().size());
        // Request 0 is the first call and is not checked; then comes the sign-in POST, then
        // getVersion again with the new session id. Splitting a cookie such as ZMSESSID=abc;
        // Path=/ on '=' or ';' gives ZMSESSID, abc, and so on, so index 1 is the id.
        assertEquals(3, requests.size());
        assertTrue(requests.get(1).startsWith("POST /zm/index.php"));
        assertEquals("GET /zm/api/host/getVersion.json cookie=" + AppSharedPref.getCookie().split("[=;]")[1], requests.get(2));
    }

    @Test
    public void eachTileOpensItsScreen() {
        Activity activity = TestSupport.dashboard();
        // The three arrays pair up by index: tile i must open screens[i] under titles[i], and back
        // from each must return to the dashboard before the next tile.
        int[] tiles = {R.id.liveView, R.id.llRecordings, R.id.llEvents, R.id.llNotification, R.id.llSettings, R.id.llDeviceList};
        Class<?>[] screens = {LiveViewFragment.class, RecordingsFragment.class, EventsFragment.class,
                NotificationsFragment.class, SettingsFragment.class, DeviceListFragment.class};
        String[] titles = {"Live View", "Video Recordings", "Events", "Alarms", "Settings", "Device list"};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            waitForScreen(activity, screens[i], titles[i]);
            TestSupport.waitForNoDialog();
            activity.onBackPressed();
            waitForScreen(activity, DashboardFragment.class, "DASHBOARD");
        }
    }

    @Test
    public void theDrawerOpensItsScreensAndLogsOut() {
        Activity activity = TestSupport.dashboard();
        drawerEntry(activity, R.id.tvGeneratedVideos);
        waitForScreen(activity, DownloadedVideosFragment.class, "Generated Videos");
        drawerEntry(activity, R.id.tvAbout);
        waitForScreen(activity, AboutFragment.class, "Smart Eye");
        TestSupport.waitForText(activity, activity.getString(R.string.app_name));
        drawerEntry(activity, R.id.tvHome);
        waitForScreen(activity, DashboardFragment.class, "DASHBOARD");
        drawerEntry(activity, R.id.tvLogout);
        assertNull(AppSharedPref.getUserInfo());
        assertEquals("", AppSharedPref.getCookie());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags are compared with equals, so the logout intent must carry exactly these two
        // flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void backClosesTheDrawerPopsTheStackAndExitsOnASecondPress() {
        Activity activity = TestSupport.dashboard();
        activity.findViewById(R.id.liveView).performClick();
        ((View) TestSupport.waitForText(activity, "Front Gate").getParent().getParent()).performClick();
        waitForScreen(activity, FullScreenFragment.class, "Front Gate");
        openDrawer(activity);
        // With the drawer open, this back press only closes it; FullScreenFragment stays current.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawerOpen(activity));
        assertTrue(currentFragment(activity) instanceof FullScreenFragment);
        activity.onBackPressed();
        waitForScreen(activity, LiveViewFragment.class, "Live View");
        TestSupport.waitForNoDialog();
        activity.onBackPressed();
        waitForScreen(activity, DashboardFragment.class, "DASHBOARD");

        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2001 ms is just past a two-second window, so the next press counts as a first press
        // again: it shows the toast a second time and does not exit. The press right after it,
        // inside the window, finishes the activity.
        ShadowLooper.idleMainLooper(2001, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
