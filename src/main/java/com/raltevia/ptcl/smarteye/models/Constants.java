/*
 * Holds app-wide constants: the server base URL, the request source tag, the status strings that
 * screens compare against server responses, and a builder for an event's video stream URL.
 */
package com.raltevia.ptcl.smarteye.models;

import android.view.View;

import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;

public class Constants {

    /**
     * Read once when the class loads, from the system property or else the built-in default.
     * getVideoURL appends a relative path to it, so it must end with a slash.
     */
    public static final String API_URL = System.getProperty("smarteye.video.url", "http://203.0.113.10/zm/");
    public static View FULL_VIEW;
    public static final String FROM = "ANDROID";

    public static String getVideoURL(String id){
        String url = "";
        try {
            // Joins the base URL, the event id, fixed JPEG stream options and the stored username.
            // If no user info is held, reading username throws and the method returns the empty
            // string.
            url = API_URL + "cgi-bin/nph-zms?source=event&mode=jpeg&event=" + id + "&frame=1&scale=100&rate=100&maxfps=10&replay=gapless&user="+
                    AppSharedPref.getUserInfo().username;
        } catch (NullPointerException npe) {
            // no logged-in user: fall back to an empty URL
        }
        return url;
    }

    public static class FORGOTCREDENTIALS {
        public static final String ACTION_FORGET_USERNAME = "forgetUsername";
        public static final String ACTION_FORGET_PASSWORD = "forgetPass";
        public static final String ACTION_RESET_PASSWORD = "resetPass";
        public static final String OK = "200"; //Success
        public static final String NOT_FOUND = "500"; //Not Found
    }


    public static class ResponseCode {
        public static final String OK = "200";
        public static final String ERROR = "500";
        public static final int UN_AUTHORIZED = 401;

    }
}
