package com.onesignal;

import org.json.JSONObject;

/** Stand-in for the push SDK's payload: title, text and the sender's extra data. */
public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;

    public OSNotificationPayload(String title, String body, JSONObject additionalData) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }
}
