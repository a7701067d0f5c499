package com.raltevia.ptcl.smarteye.modules.events;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pedro.vlc.VlcVideoLibrary;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.modules.DashboardActivity;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.models.events.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.raltevia.ptcl.smarteye.TestSupport.answerStoragePermission;
import static com.raltevia.ptcl.smarteye.TestSupport.clickDialogButton;
import static com.raltevia.ptcl.smarteye.TestSupport.currentFragment;
import static com.raltevia.ptcl.smarteye.TestSupport.dashboard;
import static com.raltevia.ptcl.smarteye.TestSupport.dayCells;
import static com.raltevia.ptcl.smarteye.TestSupport.dialogMessage;
import static com.raltevia.ptcl.smarteye.TestSupport.follow;
import static com.raltevia.ptcl.smarteye.TestSupport.idleUntil;
import static com.raltevia.ptcl.smarteye.TestSupport.requestsSince;
import static com.raltevia.ptcl.smarteye.TestSupport.server;
import static com.raltevia.ptcl.smarteye.TestSupport.waitForNoDialog;
import static com.raltevia.ptcl.smarteye.TestSupport.waitForText;
import static com.raltevia.ptcl.smarteye.TestSupport.waitForThumbnail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private DashboardActivity activity;
    private RecyclerView list;

    private void openEvents(int daysAgo) {
        activity = dashboard();
        activity.findViewById(R.id.llEvents).performClick();
        waitForText(activity, "Events");
        waitForNoDialog();
        list = activity.findViewById(R.id.recyclerView);
        if (daysAgo > 0) {
            dayCells(activity).getChildAt(14 - daysAgo).performClick();
            waitForNoDialog();
        }
    }

    /** Taps the row's more icon and returns the sheet's dialog once it shows. */
    private Dialog openSheet(int row) {
        list.getChildAt(row).findViewById(R.id.ivMore).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof BottomSheetDialog;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private Event event(int row) {
        return (Event) list.getChildAt(row).getTag();
    }

    @Test
    public void todaysEventsShowAndATapPlaysThatEvent() throws Exception {
        int before = server().requests().size();
        openEvents(0);
        assertEquals(1, requestsSince(before, "2.json?page=0").size());
        assertEquals(5, list.getAdapter().getItemCount());
        String id = event(1).id;
        list.getChildAt(1).performClick();
        VlcVideoLibrary vlc = ReflectionHelpers.getField(currentFragment(follow(activity)), "player");
        assertEquals(Constants.getVideoURL(id), vlc.getUrl());
        assertTrue(vlc.getUrl(), vlc.getUrl().contains("event=" + id + "&") && vlc.getUrl().endsWith("&user=demo"));
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextScroll() {
        server().addEvents("demo", 2, 4, 41);
        openEvents(4);
        server().failNext(400, "{}");
        list.scrollToPosition(39);
        waitForNoDialog();
        assertEquals(40, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        int before = server().requests().size();
        list.scrollToPosition(39);
        waitForNoDialog();
        assertEquals(1, requestsSince(before, "2.json?page=1").size());
        assertEquals(41, list.getAdapter().getItemCount());
    }

    @Test
    public void theSheetShowsTheEventAndDeletesItOnlyAfterYes() {
        Glide.tearDown(); // a thumbnail cached by an earlier test would not be loaded anew
        openEvents(11);
        int rows = list.getAdapter().getItemCount();
        Event event = event(0);
        final Dialog sheet = openSheet(0);
        assertEquals(event.name, ((TextView) sheet.findViewById(R.id.tvEventName)).getText().toString());
        assertEquals("01:13 AM - 01:14 AM", ((TextView) sheet.findViewById(R.id.tvTimeSlab)).getText().toString());
        waitForThumbnail((ImageView) sheet.findViewById(R.id.ivMediaThumb), event.id);

        int before = server().requests().size();
        sheet.findViewById(R.id.llDelete).performClick();
        assertEquals("Do you want to Delete?", dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(sheet.isShowing());
        assertEquals(rows, list.getAdapter().getItemCount());

        sheet.findViewById(R.id.llDelete).performClick();
        dialogMessage();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !sheet.isShowing();
            }
        });
        assertEquals(1, requestsSince(before, "DELETE /zm/api/events/" + event.id + ".json").size());
        assertEquals(rows - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void generateAsksForStorageThenListsTheVideo() throws Exception {
        openEvents(0);
        Event event = event(2);
        final Dialog sheet = openSheet(2);
        sheet.findViewById(R.id.llDownload).performClick();
        int before = server().requests().size();
        answerStoragePermission(activity, true);
        assertEquals(activity.getString(R.string.generating_video), dialogMessage());
        assertEquals(1, requestsSince(before, "POST /zm/api/custom/generateVideoEntry.json").size());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !sheet.isShowing();
            }
        });
        activity.findViewById(R.id.tvGeneratedVideos).performClick();
        waitForText(activity, "Generated Videos");
        waitForNoDialog();
        RecyclerView videos = activity.findViewById(R.id.recyclerView);
        assertEquals(event.name, ((TextView) videos.getChildAt(0).findViewById(R.id.tvRecordingName)).getText().toString());
    }

    @Test
    public void anEventGoneFromTheServerCanNeitherBeMadeAVideoNorDeleted() throws Exception {
        openEvents(6);
        int rows = list.getAdapter().getItemCount();
        Event gone = event(0);
        new OkHttpClient().newCall(new Request.Builder().url(server().baseUrl() + "api/events/" + gone.id + ".json")
                .delete().header("Cookie", AppSharedPref.getCookie()).build()).execute().close();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog sheet = openSheet(0);
        sheet.findViewById(R.id.llDownload).performClick();
        waitForText(activity, activity.getString(R.string.something_went_wrong));
        sheet.findViewById(R.id.llDelete).performClick();
        dialogMessage();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForText(activity, "Something went wrong, Pleas try later");
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
