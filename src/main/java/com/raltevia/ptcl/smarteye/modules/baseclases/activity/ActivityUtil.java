package com.raltevia.ptcl.smarteye.modules.baseclases.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Starts an activity with a list of extras that {@link BasicActivity} hands to the new screen.
 */
public class ActivityUtil {

    public static void launchActivity(Activity activity, Class<?> target) {
        launchActivity(activity, target, new ArrayList<Object>());
    }

    public static void launchActivity(Activity activity, Class<?> target, ArrayList<Object> extras) {
        Intent intent = new Intent(activity, target);
        intent.putExtra(BasicActivity.EXTRAS, extras);
        activity.startActivity(intent);
    }
}
