/*
 * Typed accessors over SharedPref for app-level state. The logged-in user is stored as Gson JSON
 * under one key, and the notification flag and session cookie sit under fixed keys. A per-monitor
 * local-network flag uses the monitor id itself as its key. revokeAll wipes the whole default
 * preferences file, so these values and every other SharedPref value go with it.
 */
package com.raltevia.ptcl.smarteye.utils.prefrences;

import com.google.gson.Gson;
import com.raltevia.ptcl.smarteye.webservice.models.UserLoginDto;

public class AppSharedPref {
    private static final String SAVED_USER = "saved_user";
    private static final String NOTIFICATION = "notification";
    private static final String COOKIE = "cookie";


    public static void saveUserInfo(UserLoginDto dto) {
        Gson mGson = new Gson();
        SharedPref.set(SAVED_USER, mGson.toJson(dto));
    }

    public static UserLoginDto getUserInfo() {
        // An empty stored string means no user was saved, so null is returned without parsing.
        // Callers must check for null.
        String json = SharedPref.get(SAVED_USER, "");
        UserLoginDto user = null;
        if (!json.isEmpty()) {
            Gson gson = new Gson();
            user = gson.fromJson(json, UserLoginDto.class);
        }
        return user;
    }

    public static void saveNotificationStatus(boolean status) {
        SharedPref.set(NOTIFICATION, status);
    }

    public static boolean getNotificationStatus() {
        // Notifications count as enabled until saveNotificationStatus stores a value.
        return SharedPref.get(NOTIFICATION, true);
    }


    public static void setCookie(String cookie) {
        SharedPref.set(COOKIE, cookie);
    }

    public static String getCookie() {
        return SharedPref.get(COOKIE, "");
    }

    /**
     * The raw monitor id is the preference key, so it shares one namespace with the fixed keys
     * above. It is read back by isLocalNetwork, which defaults to false.
     */
    public static void setLocalNetwork(String monitorId, boolean is_local) {
        SharedPref.set(monitorId, is_local);
    }

    public static boolean isLocalNetwork(String monitorId) {
        return SharedPref.get(monitorId, false);
    }

    public static void revokeAll() {
        SharedPref.clearEntireCache();
    }


}
