package com.raltevia.ptcl.smarteye.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.models.events.Event;

/**
 * Hands a video's download to Android's download manager, which saves it to Downloads.
 */
public class DownloadManager {

    private final Context context;

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static DownloadManager getInstance(Context context) {
        return new DownloadManager(context);
    }

    /** Enqueues the event's download link with the session cookie, titled by the event's name. */
    public void download(Event event) {
        Uri uri = Uri.parse(event.downloadURL);
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(uri)
                .addRequestHeader("Cookie", AppSharedPref.getCookie())
                .setTitle(event.name)
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
