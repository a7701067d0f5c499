package com.raltevia.ptcl.smarteye;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.raltevia.ptcl.smarteye.modules.baseclases.activity.ExceptionActivity;

/**
 * The application: gives the app context to code without one, and opens the crash screen when an
 * exception is not caught.
 */
public class App extends Application {

    private static App instance;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                error.printStackTrace();
                Intent intent = new Intent(instance, ExceptionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
