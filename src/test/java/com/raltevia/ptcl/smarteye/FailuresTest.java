/*
 * Provokes failures around the recordings list and the app's crash handling: no network while
 * paging, a reply slower than the read timeout, error statuses and an unreadable body, and an
 * uncaught exception. The helpers poll through idleUntil until a row count is reached with no
 * dialog showing, or until a given toast appears. lastRequest reads the newest API entry from the
 * server's log. Each test sets the activity field before calling any helper that reads it.
 */
package com.raltevia.ptcl.smarteye;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.raltevia.ptcl.smarteye.modules.baseclases.activity.ExceptionActivity;
import com.raltevia.ptcl.smarteye.utils.internet.InternetServiceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static com.raltevia.ptcl.smarteye.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FailuresTest {

    private static final String RETRY = "Unable to reach the server. Please check your connection and try again.";

    private Activity activity;

    private void recordings() {
        activity = dashboard();
        activity.findViewById(R.id.llRecordings).performClick();
    }

    private void waitForRows(final int rows) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = activity.findViewById(R.id.recyclerView);
                // The latest dialog must also be closed, so rows that land while the loading
                // dialog is still up do not end the wait early.
                return list != null && list.getAdapter().getItemCount() == rows && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    private void waitForToast(final String text) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private String lastRequest() {
        // Only entries containing /zm/api/ are kept, counting from the start of the log, so
        // sign-in posts to index.php stay out of both the counts and the last entry.
        List<String> api = requestsSince(0, "/zm/api/");
        return api.get(api.size() - 1);
    }

    /** Taps today on the recordings screen's date timeline, which reloads today's first page. */
    private void tapToday() {
        ViewGroup cells = dayCells(activity);
        cells.getChildAt(cells.getChildCount() - 1).performClick();
    }

    @Test
    public void withNoNetworkTheNextPageWaitsForRetry() {
        recordings();
        // Forty rows are the first page; scrolling to position 39, the last of them, is what asks
        // for the next page.
        waitForRows(40);
        String firstPage = lastRequest();
        int sent = requestsSince(0, "/zm/api/").size();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(InternetServiceUtils.getInstance(activity).isOnMobileData(activity));

        ((RecyclerView) activity.findViewById(R.id.recyclerView)).scrollToPosition(39);
        assertEquals(RETRY, dialogMessage());
        assertEquals("Internet is not available", ShadowToast.getTextOfLatestToast());
        // An unchanged count means no page request was sent while offline.
        assertEquals(sent, requestsSince(0, "/zm/api/").size());

        shadowOf(manager).setActiveNetworkInfo(network);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // After retry the list grows from 40 to 45 rows, and exactly one more API request is
        // logged: the first page's URL with page=0 turned into page=1.
        waitForRows(45);
        assertEquals(sent + 1, requestsSince(0, "/zm/api/").size());
        assertEquals(firstPage.replace("page=0", "page=1"), lastRequest());
    }

    @Test
    public void aReplyPastTheReadTimeoutOffersRetry() {
        activity = dashboard();
        // A 16-second delay is meant to outlast the app's read timeout, as the test's name says,
        // so the call fails with the timeout toast and the retry dialog.
        server().setReplyDelayMillis(16000);
        String request;
        try {
            activity.findViewById(R.id.llRecordings).performClick();
            waitForToast("Server failed to respond.");
            assertEquals(RETRY, dialogMessage());
            request = lastRequest();
        } finally {
            server().setReplyDelayMillis(0);
        }
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForRows(40);
        // The retry resends the identical request string, so the failed page is asked for again
        // rather than a different one.
        assertEquals(request, lastRequest());
    }

    @Test
    public void errorRepliesShowTheirCodeOrStatusAndCloseTheWait() {
        recordings();
        waitForRows(40);
        Dialog wait;

        // Each failNext is followed by a tap on today so that a fresh first-page request meets the
        // failing reply. A 500 with a numeric message shows the code in a snackbar, a 400 shows it
        // in a toast, and a 500 with text shows the status instead.
        server().failNext(500, "{\"message\":\"1008\"}");
        tapToday();
        wait = ShadowDialog.getLatestDialog();
        assertEquals("Error Code: 1008", snackbarText(activity));
        assertFalse(wait.isShowing());

        server().failNext(400, "{\"message\":\"1234\"}");
        tapToday();
        waitForToast("Error Code: 1234");

        server().failNext(500, "{\"message\":\"Internal error\"}");
        tapToday();
        wait = ShadowDialog.getLatestDialog();
        waitForToast("Response: 500");
        assertFalse(wait.isShowing());

        // A 401 reports nothing: the list reloads its 40 rows and the latest toast is still the
        // one from the previous case.
        server().failNext(401, "{}");
        tapToday();
        waitForRows(40);
        assertEquals("Response: 500", ShadowToast.getTextOfLatestToast());

        server().failNext(200, "[]"); // a reply that cannot be read
        tapToday();
        waitForToast("Something went wrong, please try again later.");
        assertEquals(RETRY, dialogMessage());
    }

    @Test
    public void anUncaughtExceptionOpensTheCrashScreenAndContinueStartsAfresh() {
        // The default handler is called directly with the main thread as the failing thread, so no
        // exception is really thrown and the test can inspect the intent the handler started.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), new RuntimeException("boom"));
        Intent crash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExceptionActivity.class.getName(), crash.getComponent().getClassName());

        activity = start(ExceptionActivity.class, crash);
        waitForText(activity, "Something went wrong. The screen you were on has stopped.");
        activity.findViewById(R.id.btnContinue).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        int fresh = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking checks that both flags are set while allowing others, unlike the exact
        // comparison on logout in the dashboard test.
        assertEquals(fresh, next.getFlags() & fresh);
    }
}
