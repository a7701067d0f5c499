package com.onesignal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the OneSignal push SDK (a push service this build cannot reach). It keeps the
 * handlers, tags and subscription flag the app gives it; {@link #notificationReceived} and
 * {@link #notificationOpened} hand a notification to the registered handlers, as the service
 * would when a push arrives or is tapped.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static class Builder {
        private OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        private NotificationOpenedHandler openedHandler;
        private NotificationReceivedHandler receivedHandler;
        private boolean unsubscribeWhenDisabled;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenDisabled = set;
            return this;
        }

        public void init() {
            current = this;
        }
    }

    private static Builder current;
    private static final Map<String, String> tags = new HashMap<>();
    private static boolean subscribed = true;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static synchronized void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static synchronized String getTag(String key) {
        return tags.get(key);
    }

    public static synchronized void setSubscription(boolean enable) {
        subscribed = enable;
    }

    public static synchronized boolean isSubscribed() {
        return subscribed;
    }

    /** A push arrives: the received handler gets it when the device is subscribed. */
    public static void notificationReceived(OSNotification notification) {
        if (current != null && current.receivedHandler != null && subscribed) {
            current.receivedHandler.notificationReceived(notification);
        }
    }

    /** The user taps a push: the opened handler gets it. */
    public static void notificationOpened(OSNotification notification) {
        if (current != null && current.openedHandler != null) {
            current.openedHandler.notificationOpened(new OSNotificationOpenResult(notification));
        }
    }
}
