package com.raltevia.ptcl.smarteye;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.modules.DashboardActivity;
import com.raltevia.ptcl.smarteye.modules.authentication.LoginActivity;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.models.UserLoginDto;

/**
 * Welcome Activity invoked when app opened,
 * decides which activity to be open
 */
public class SplashActivity extends AppCompatActivity {

    private static int SPLASH_TIME = 2000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Routing waits SPLASH_TIME ms (2000, so 2 seconds) before deciding. The Handler is
        // created on the main thread, so run() executes there. A splash that goes first (Back, or
        // a rotation that makes a new one) drops its task in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                //check if user logged in if is go to dashboard otherwise move to login
                UserLoginDto userInfo = AppSharedPref.getUserInfo();
                // The null check on userID must come before the comparison with 0, which unboxes
                // it. Both a null ID and an ID of 0 count as logged out.
                if (userInfo != null && userInfo.userID != null && userInfo.userID != 0) {
                    launchDashboardIntent();
                } else {
                    launchLoginIntent();
                }
            }
        }, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void launchDashboardIntent(){
        Intent intent = new Intent(this, DashboardActivity.class);
        // The extra carries the launching screen's simple class name, "SplashActivity".
        intent.putExtra(Constants.FROM, getClass().getSimpleName());
        startActivity(intent);

        // Finishing here removes the splash from the back stack, so Back from the next screen does
        // not return to it.
        finish();
    }

    private void launchLoginIntent(){
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(Constants.FROM, getClass().getSimpleName());
        startActivity(intent);

        finish();
    }
}
