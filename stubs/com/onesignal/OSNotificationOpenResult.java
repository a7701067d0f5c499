package com.onesignal;

/** Stand-in for what the push SDK hands the opened handler: the tapped notification. */
public class OSNotificationOpenResult {
    public OSNotification notification;

    public OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
