package com.raltevia.ptcl.smarteye;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raltevia.ptcl.smarteye.modules.DashboardActivity;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.FragmentUtil;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.models.UserLoginDto;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cctvserver.CctvStubServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the server stand-in once for the test JVM, with the app's two addresses pointed at it, and
 * drives the main looper, on which the app's replies arrive.
 */
public final class TestSupport {

    private static CctvStubServer server;

    public static synchronized CctvStubServer server() {
        if (server == null) {
            try {
                server = CctvStubServer.start(0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("smarteye.api.url", server.baseUrl());
            System.setProperty("smarteye.video.url", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in 20 s");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Idles until the activity's visible views show the text, and returns the view showing it. */
    public static TextView waitForText(final Activity activity, final String text) {
        final TextView[] found = new TextView[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = findText(activity.getWindow().getDecorView(), text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    public static TextView findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The message of the dialog shown last, once one shows it. */
    public static String dialogMessage() {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(android.R.id.message) != null;
            }
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Starts the activity that the given one asked for last. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return start(type, next);
    }

    /** Signs in to the stand-in and saves the user and its session cookie, as the login screen does. */
    public static void signIn(String username, String password) {
        try {
            Response reply = new OkHttpClient().newCall(new Request.Builder().url(server().baseUrl() + "index.php")
                    .post(new FormBody.Builder().add("action", "login").add("username", username)
                            .add("password", password).build()).build()).execute();
            UserLoginDto user = new Gson().fromJson(reply.body().string(), UserLoginDto.class);
            user.username = username;
            user.password = password;
            AppSharedPref.saveUserInfo(user);
            AppSharedPref.setCookie(reply.header("Set-Cookie"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in as the seed user demo and opens the dashboard once its version request is answered. */
    public static DashboardActivity dashboard() {
        signIn("demo", "demo123");
        final DashboardActivity activity = start(DashboardActivity.class, new Intent());
        waitForText(activity, "DASHBOARD");
        waitForNoDialog();
        return activity;
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE, ...) of the alert dialog shown last. */
    public static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the snackbar the activity shows, once it shows one. */
    public static String snackbarText(final Activity activity) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(android.support.design.R.id.snackbar_text) != null;
            }
        });
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    public static Object currentFragment(Activity activity) {
        return new FragmentUtil((AppCompatActivity) activity).getCurrentFragment();
    }

    /** Idles until the dialog shown last (e.g. the wait dialog of a request) is gone. */
    public static void waitForNoDialog() {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /** The stand-in's log lines from the given index on that contain the text. */
    public static List<String> requestsSince(int from, String text) {
        List<String> all = server().requests(), found = new ArrayList<>();
        for (String line : all.subList(from, all.size())) {
            if (line.contains(text)) {
                found.add(line);
            }
        }
        return found;
    }

    /** Idles until the view shows the stand-in's thumbnail of that event (event n has colour n % 4 of four). */
    public static void waitForThumbnail(final ImageView view, String eventId) {
        final int colour = new int[] {0xFF2E7D32, 0xFF1565C0, 0xFF6A1B9A, 0xFFEF6C00}[Integer.parseInt(eventId) % 4];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(40, 30) == colour;
            }
        });
    }

    /** The date strip's day cells, oldest first. */
    public static ViewGroup dayCells(Activity activity) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.llDatePicker)).getChildAt(0)).getChildAt(0);
    }

    /** Follows the permission screen the activity started and answers its storage request. */
    public static void answerStoragePermission(Activity activity, boolean grant) throws ClassNotFoundException {
        Activity asker = follow(activity);
        ShadowActivity.PermissionsRequest asked = shadowOf(asker).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        asker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }
}
