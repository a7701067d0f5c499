package com.raltevia.ptcl.smarteye.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

public class SnackBarUtil {

    /** Shows the message at the bottom of the screen, for long or short; a toast without a screen. */
    public static void showSnackbar(Context context, String message, boolean isLong) {
        if (context instanceof Activity) {
            Snackbar.make(((Activity) context).findViewById(android.R.id.content), message,
                    isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
        } else if (context != null) {
            Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
