/*
 * Starts a CctvStubServer, sets the app's API and video URL system properties to its base URL,
 * launches the package's launcher activity under Robolectric, moves the clock past the first
 * screen's delay, opens whatever activity that screen started, and prints its class, toolbar title
 * and shown texts. Control runs through start, then open once per activity, then the recursive
 * print over the decor view. The server is stopped only after printing.
 */
package com.raltevia.ptcl.smarteye;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cctvserver.CctvStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): serves the CCTV stand-in on 127.0.0.1 with its seed data, points the app at
 * it, launches the app's launcher activity under Robolectric as the phone would, and prints what a
 * person sees once the splash time has passed. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        CctvStubServer server = CctvStubServer.start(0);
        // Both properties are set before any activity is built, so anything the app reads from
        // them at start-up already points at this server.
        System.setProperty("smarteye.api.url", server.baseUrl());
        System.setProperty("smarteye.video.url", server.baseUrl());
        System.out.println("CCTV stand-in serving " + server.baseUrl());

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);
        // Advancing the main looper two seconds lets delayed work posted by the launcher activity
        // run, so getNextStartedActivity then has the intent it fired.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        // Fifty passes of idling with a 20 ms real sleep, about one second, give replies from
        // other threads time to be posted back and handled on the main looper.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        System.out.println("Activity: " + screen.getClass().getSimpleName());
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        System.out.println("Title: " + (toolbar != null && toolbar.isShown() ? toolbar.getTitle() : "(no toolbar shown)"));
        System.out.println("Visible texts:");
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent names its target only by class name, so the class is loaded reflectively;
        // setup drives the activity through creation to resumed so its view tree exists.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        // EditText is tested first because it is a TextView; otherwise an empty field would match
        // no branch and print nothing instead of its hint.
        if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
            System.out.println("  [" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
