package com.raltevia.ptcl.smarteye.modules.recordings;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.modules.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.raltevia.ptcl.smarteye.TestSupport.clickDialogButton;
import static com.raltevia.ptcl.smarteye.TestSupport.dashboard;
import static com.raltevia.ptcl.smarteye.TestSupport.dayCells;
import static com.raltevia.ptcl.smarteye.TestSupport.dialogMessage;
import static com.raltevia.ptcl.smarteye.TestSupport.requestsSince;
import static com.raltevia.ptcl.smarteye.TestSupport.server;
import static com.raltevia.ptcl.smarteye.TestSupport.waitForNoDialog;
import static com.raltevia.ptcl.smarteye.TestSupport.waitForText;
import static com.raltevia.ptcl.smarteye.TestSupport.waitForThumbnail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {

    private DashboardActivity activity;
    private RecyclerView list;

    private void openRecordings() {
        activity = dashboard();
        activity.findViewById(R.id.llRecordings).performClick();
        waitForText(activity, "Video Recordings");
        waitForNoDialog();
        list = activity.findViewById(R.id.recyclerView);
    }

    /** Scrolls to the last row and returns how many page requests that made. */
    private int scrollToEnd() {
        int before = server().requests().size();
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitForNoDialog();
        return requestsSince(before, "1.json").size();
    }

    private void pickDay(int daysAgo) {
        dayCells(activity).getChildAt(14 - daysAgo).performClick();
        waitForNoDialog();
    }

    @Test
    public void todaysRecordingsShowAndPageOnScrollUntilAShortPage() {
        Glide.tearDown(); // thumbnails cached by an earlier test would not be asked for
        int before = server().requests().size();
        openRecordings();
        Calendar today = Calendar.getInstance(), first = Calendar.getInstance();
        first.add(Calendar.DAY_OF_MONTH, -14);
        SimpleDateFormat month = new SimpleDateFormat("MMMM yy", Locale.US);
        String label = month.format(first.getTime()) + (first.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                ? "" : " - " + month.format(today.getTime()));
        assertEquals(label, ((TextView) activity.findViewById(R.id.tvMonthName)).getText().toString());
        ViewGroup cells = dayCells(activity);
        assertEquals(15, cells.getChildCount());
        assertTrue(((TextView) cells.getChildAt(0)).getText().toString().endsWith("\n" + first.get(Calendar.DAY_OF_MONTH)));
        assertTrue(cells.getChildAt(14).isSelected());
        String day = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        assertEquals(1, requestsSince(before, ":" + day + "%2000:00:00/StartTime%20%3C=:" + day + "%2023:59:59/1.json?page=0").size());
        assertEquals(40, list.getAdapter().getItemCount());
        assertEquals("01:00 AM", ((TextView) list.getChildAt(0).findViewById(R.id.tvRecordingTime)).getText().toString());
        waitForThumbnail((ImageView) list.getChildAt(0).findViewById(R.id.ivThumb), "1"); // thumbnails need the session

        assertEquals(1, scrollToEnd());
        assertEquals(45, list.getAdapter().getItemCount());
        assertEquals(0, scrollToEnd());
    }

    @Test
    public void aNewDayStartsFromItsFirstPageAndADayWithNoneSaysSo() {
        openRecordings();
        scrollToEnd();
        View empty = activity.findViewById(R.id.tvEmptyMessage);
        int before = server().requests().size();
        pickDay(3);
        assertTrue(requestsSince(before, "1.json").get(0).contains("1.json?page=0"));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(empty.isShown());
        pickDay(0);
        assertFalse(empty.isShown());
        assertEquals(40, list.getAdapter().getItemCount());
        assertEquals(1, scrollToEnd());
        assertEquals(45, list.getAdapter().getItemCount());
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextScroll() {
        openRecordings();
        server().failNext(400, "{}");
        assertEquals(1, scrollToEnd());
        assertEquals(40, list.getAdapter().getItemCount());

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(39);
        dialogMessage();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        shadowOf(manager).setActiveNetworkInfo(network);

        int before = server().requests().size();
        assertEquals(1, scrollToEnd());
        assertEquals(1, requestsSince(before, "1.json?page=1").size());
        assertEquals(45, list.getAdapter().getItemCount());
    }
}
