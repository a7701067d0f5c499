package com.raltevia.ptcl.smarteye;

import android.app.Activity;

import com.raltevia.ptcl.smarteye.modules.DashboardActivity;
import com.raltevia.ptcl.smarteye.modules.authentication.LoginActivity;
import com.raltevia.ptcl.smarteye.modules.authentication.LoginFragment;
import com.raltevia.ptcl.smarteye.modules.dashboard.DashboardFragment;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.models.UserLoginDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.raltevia.ptcl.smarteye.TestSupport.currentFragment;
import static com.raltevia.ptcl.smarteye.TestSupport.follow;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Activity afterSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue("the splash leaves the back stack", splash.isFinishing());
        return follow(splash);
    }

    @Test
    public void withNoSavedUserOpensTheLoginForm() throws Exception {
        Activity next = afterSplash();
        assertTrue(next instanceof LoginActivity);
        assertTrue(currentFragment(next) instanceof LoginFragment);
        assertTrue(next.findViewById(R.id.btnLogin).isShown());
    }

    @Test
    public void withASavedUserWhoseIdIsZeroOpensLogin() throws Exception {
        AppSharedPref.saveUserInfo(new UserLoginDto());
        assertTrue(afterSplash() instanceof LoginActivity);
    }

    @Test
    public void withASignedInUserOpensTheDashboard() throws Exception {
        TestSupport.signIn("demo", "demo123");
        Activity next = afterSplash();
        assertTrue(next instanceof DashboardActivity);
        assertTrue(currentFragment(next) instanceof DashboardFragment);
        TestSupport.waitForText(next, "DASHBOARD");
    }
}
