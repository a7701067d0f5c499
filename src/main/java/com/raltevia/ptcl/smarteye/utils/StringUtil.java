/*
 * Returns the text of a string resource, looked up through the given context.
 */
package com.raltevia.ptcl.smarteye.utils;

import android.content.Context;

public class StringUtil {

    public static String getStringFromResId(Context context, int resId) {
        return context.getString(resId);
    }
}
