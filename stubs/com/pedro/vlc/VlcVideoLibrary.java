package com.pedro.vlc;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for the VLC video player library (a video renderer, not rebuilt here). It decodes
 * nothing: it keeps the address it was asked to play and whether it plays, and tells its
 * listener that playback started.
 */
public class VlcVideoLibrary {
    private final VlcListener listener;
    private String url;
    private boolean playing;

    public VlcVideoLibrary(Context context, VlcListener listener, SurfaceView surfaceView) {
        this.listener = listener;
    }

    public void play(String endPoint) {
        url = endPoint;
        playing = endPoint != null && !endPoint.isEmpty();
        if (playing) {
            listener.onComplete();
        } else {
            listener.onError();
        }
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getUrl() {
        return url;
    }
}
