/*
 * Exercises LoginActivity's fragments against the server: signing in, form checks, the privacy
 * link, the forgot-username and forgot-password flows, and the renewal of an ended session from
 * the dashboard. fill types into fields found in the current fragment's view and may tap a button;
 * signInWith is fill for the login form. Waits go through idleUntil, either until the activity
 * finishes or, through isShowing, until a fragment class is current. The reset test changes
 * viewer's password on the server and restores viewer123 in finally, since other tests sign in as
 * viewer with it.
 */
package com.raltevia.ptcl.smarteye;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.raltevia.ptcl.smarteye.modules.authentication.ForgotFragment;
import com.raltevia.ptcl.smarteye.modules.authentication.LoginActivity;
import com.raltevia.ptcl.smarteye.modules.authentication.LoginFragment;
import com.raltevia.ptcl.smarteye.modules.authentication.ResetPasswordFragment;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.models.UserLoginDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.raltevia.ptcl.smarteye.TestSupport.clickDialogButton;
import static com.raltevia.ptcl.smarteye.TestSupport.currentFragment;
import static com.raltevia.ptcl.smarteye.TestSupport.dialogMessage;
import static com.raltevia.ptcl.smarteye.TestSupport.idleUntil;
import static com.raltevia.ptcl.smarteye.TestSupport.server;
import static com.raltevia.ptcl.smarteye.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private Activity login() {
        // The return value is ignored; the call comes first so whatever server() sets up is in
        // place before the activity is built.
        server();
        return start(LoginActivity.class, new Intent());
    }

    /** Types into the fields of the screen shown and taps its button (0: none). */
    private void fill(Activity activity, int button, Object... idAndText) {
        // Fields are looked up in the current fragment's view, not the whole activity, so ids used
        // by several fragments, such as etPassword, resolve to the one on screen.
        View screen = ((Fragment) currentFragment(activity)).getView();
        // idAndText must hold id and text pairs; an odd count throws on the last index. Fields not
        // listed keep their earlier text.
        for (int i = 0; i < idAndText.length; i += 2) {
            ((EditText) screen.findViewById((Integer) idAndText[i])).setText((String) idAndText[i + 1]);
        }
        if (button != 0) {
            screen.findViewById(button).performClick();
        }
    }

    private void signInWith(Activity activity, String user, String password) {
        fill(activity, R.id.btnLogin, R.id.etUsername, user, R.id.etPassword, password);
    }

    private void waitFinished(final Activity activity) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void signingInSavesTheUserAndCookieAndOpensTheDashboard() throws Exception {
        // The tag is cleared first so the later check that userId is 1 proves this sign-in set it.
        OneSignal.sendTag("userId", null);
        Activity activity = login();
        signInWith(activity, "demo", "demo123");
        waitFinished(activity);
        UserLoginDto user = AppSharedPref.getUserInfo();
        assertEquals("demo", user.username);
        assertEquals("demo123", user.password);
        assertEquals(1, (int) user.userID);
        assertTrue(AppSharedPref.getCookie().startsWith("ZMSESSID="));
        assertEquals("1", OneSignal.getTag("userId"));
        TestSupport.waitForText(TestSupport.follow(activity), "DASHBOARD");
        // Every captured log line is scanned so that neither the password nor the session cookie's
        // name appears in any log message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("demo123") || item.msg.contains("ZMSESSID"));
        }
    }

    @Test
    public void theLoginFormChecksItsInputAndShowsTheServersRefusal() {
        Activity activity = login();
        signInWith(activity, "", "");
        // Each missing field gets its own message, in the order both, username, then password;
        // only the complete form with a wrong password brings the server's refusal.
        assertEquals("Please enter Username and Password.", dialogMessage());
        signInWith(activity, "", "demo123");
        assertEquals("Please enter Username.", dialogMessage());
        signInWith(activity, "demo", "");
        assertEquals("Please enter Password.", dialogMessage());
        signInWith(activity, "demo", "wrong");
        assertEquals("Invalid username or password", dialogMessage());
        assertNull(AppSharedPref.getUserInfo());
        // No saved user and no started activity mean a refused sign-in leaves the login screen as
        // it was.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void doneOnThePasswordSubmitsAndThePrivacyLinkOpensItsPage() {
        Activity activity = login();
        ((TextView) activity.findViewById(R.id.tvPrivacy)).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://app.example/privacy.html"), browser.getData());
        fill(activity, 0, R.id.etUsername, "demo", R.id.etPassword, "demo123");
        ((TextView) activity.findViewById(R.id.etPassword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFinished(activity);
        assertEquals("demo", AppSharedPref.getUserInfo().username);
    }

    @Test
    public void forgotUsernameSendsItToAKnownNumber() {
        Activity activity = login();
        activity.findViewById(R.id.tvForgotUser).performClick();
        idleUntil(isShowing(activity, ForgotFragment.class));
        fill(activity, R.id.btnSubmit, R.id.etMobileNumber, "");
        assertEquals("Please enter a valid Phone Number", dialogMessage());
        fill(activity, R.id.btnSubmit, R.id.etMobileNumber, "03009999999");
        assertEquals("No account is registered with this mobile number", dialogMessage());
        fill(activity, R.id.btnSubmit, R.id.etMobileNumber, "03001234567");
        assertEquals("Username sent to your Mobile Number", dialogMessage());
        // lastMessageTo returns what the server sent to that number, so the delivered username is
        // checked as well as the dialog.
        assertEquals("demo", server().lastMessageTo("03001234567"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        idleUntil(isShowing(activity, LoginFragment.class));
    }

    @Test
    public void forgotPasswordResetsItWithTheKeySent() throws IOException {
        Activity activity = login();
        try {
            activity.findViewById(R.id.tvForgotPass).performClick();
            idleUntil(isShowing(activity, ForgotFragment.class));
            fill(activity, R.id.btnSubmit, R.id.etMobileNumber, "03007654321");
            idleUntil(isShowing(activity, ResetPasswordFragment.class));
            // The key is read from the server's message log, since the app never shows it.
            String key = server().lastMessageTo("03007654321");
            fill(activity, R.id.btnSubmit, R.id.etPin, "", R.id.etPassword, "", R.id.etConfirmPassword, "");
            assertEquals("Please enter the Key you received on your Mobile", dialogMessage());
            fill(activity, R.id.btnSubmit, R.id.etPin, key);
            assertEquals("Please enter the New Password", dialogMessage());
            fill(activity, R.id.btnSubmit, R.id.etPassword, "viewer456");
            assertEquals("Please enter the Confirm Password", dialogMessage());
            fill(activity, R.id.btnSubmit, R.id.etConfirmPassword, "viewer457");
            assertEquals("New Password and Confirm Password should be same", dialogMessage());
            // fill only sets the listed fields, so etPassword still holds viewer456; with the
            // passwords now matching, the wrong key is what the server turns down.
            fill(activity, R.id.btnSubmit, R.id.etPin, "wrong", R.id.etConfirmPassword, "viewer456");
            assertEquals("Invalid or expired key", dialogMessage());
            fill(activity, R.id.btnSubmit, R.id.etPin, key);
            assertEquals("Password reset successfully", dialogMessage());
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            idleUntil(isShowing(activity, LoginFragment.class));
            // After the reset the old password must be refused and the new one accepted.
            signInWith(activity, "viewer", "viewer123");
            assertEquals("Invalid username or password", dialogMessage());
            signInWith(activity, "viewer", "viewer456");
            waitFinished(activity);
        } finally {
            // Asks for a fresh key and resets viewer's password with it; runs even after a failed
            // assertion so other viewer sign-ins keep working.
            post("action", "forgetPass", "mobileNumber", "03007654321");
            post("action", "resetPass", "key", server().lastMessageTo("03007654321"), "password", "viewer123");
        }
    }

    @Test
    public void anEndedSessionIsRenewedAndTheRequestSentAgain() {
        Activity activity = TestSupport.dashboard();
        String cookie = AppSharedPref.getCookie();
        server().endSessions();
        int before = server().requests().size();
        activity.findViewById(R.id.llDeviceList).performClick();
        TestSupport.waitForText(activity, "Front Gate");
        assertNotEquals(cookie, AppSharedPref.getCookie());
        List<String> requests = server().requests().subList(before, server().requests().size());
        // Three requests are expected: the failed monitors call, the sign-in POST, and
        // monitors.json again with the session id found between the first '=' and ';' of the new
        // cookie.
        assertEquals(3, requests.size());
        assertTrue(requests.get(1).startsWith("POST /zm/index.php"));
        assertEquals("GET /zm/api/monitors.json cookie=" + AppSharedPref.getCookie().split("[=;]")[1], requests.get(2));
    }

    @Test
    public void whenRenewalFailsTheUserIsSentToLogin() throws Exception {
        Activity activity = TestSupport.dashboard();
        UserLoginDto user = AppSharedPref.getUserInfo();
        // The saved password no longer matches the server, so the automatic sign-in after
        // endSessions fails and the expiry dialog appears.
        user.password = "changed";
        AppSharedPref.saveUserInfo(user);
        server().endSessions();
        activity.findViewById(R.id.llDeviceList).performClick();
        assertEquals("Your session has been expired. Please Login again.", dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Accepting the dialog leaves no saved user and an empty cookie, and opens LoginActivity.
        assertNull(AppSharedPref.getUserInfo());
        assertEquals("", AppSharedPref.getCookie());
        assertTrue(TestSupport.follow(activity) instanceof LoginActivity);
    }

    /** Puts viewer's password back through the stand-in's own form actions. */
    private static void post(String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The call runs synchronously on the test thread and the response is closed at once; only
        // the form action's effect on the server matters.
        new OkHttpClient().newCall(new Request.Builder().url(server().baseUrl() + "index.php").post(form.build()).build()).execute().close();
    }

    private static Callable<Boolean> isShowing(final Activity activity, final Class<?> screen) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isInstance(currentFragment(activity));
            }
        };
    }
}
