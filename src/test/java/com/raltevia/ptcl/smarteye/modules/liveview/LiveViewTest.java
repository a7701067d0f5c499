package com.raltevia.ptcl.smarteye.modules.liveview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.TestSupport;
import com.raltevia.ptcl.smarteye.modules.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.raltevia.ptcl.smarteye.TestSupport.currentFragment;
import static com.raltevia.ptcl.smarteye.TestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {

    private static final String BACK_DOOR = "rtsp://admin:secret@cam2.example.net:554/stream1";
    private static final String BACK_DOOR_LOCAL = "rtsp://admin:secret@192.168.1.22:554/stream1";

    @Test
    public void aTappedCameraPlaysFullScreenOnTheNetworkChosenForIt() {
        DashboardActivity activity = TestSupport.dashboard();
        activity.findViewById(R.id.liveView).performClick();
        FullScreenFragment backDoor = open(activity, 1);
        assertEquals(BACK_DOOR, backDoor.player.getUrl());
        assertTrue(backDoor.player.isPlaying());

        Dialog sheet = openSheet(activity);
        assertTrue(((RadioButton) sheet.findViewById(R.id.rbPublicNetwork)).isChecked());
        sheet.findViewById(R.id.rbLocalNetwork).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        assertEquals(BACK_DOOR_LOCAL, backDoor.player.getUrl());
        assertTrue(backDoor.player.isPlaying());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(backDoor.player.isPlaying());
        assertEquals("rtsp://admin:secret@cam1.example.net:554/stream1", open(activity, 0).player.getUrl());

        activity.onBackPressed();
        backDoor = open(activity, 1);
        assertEquals(BACK_DOOR_LOCAL, backDoor.player.getUrl());
        sheet = openSheet(activity);
        assertTrue(((RadioButton) sheet.findViewById(R.id.rbLocalNetwork)).isChecked());
        sheet.findViewById(R.id.rbPublicNetwork).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(BACK_DOOR, backDoor.player.getUrl());
    }

    private static FullScreenFragment open(DashboardActivity activity, int position) {
        waitForText(activity, "Front Gate");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return (FullScreenFragment) currentFragment(activity);
    }

    private static Dialog openSheet(DashboardActivity activity) {
        activity.findViewById(R.id.btnNetwork).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void withoutANetworkOffersRetry() {
        DashboardActivity activity = TestSupport.dashboard();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.findViewById(R.id.liveView).performClick();
        assertEquals("Unable to reach the server. Please check your connection and try again.",
                TestSupport.dialogMessage());
        shadowOf(manager).setActiveNetworkInfo(network);
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForText(activity, "Front Gate");
    }
}
