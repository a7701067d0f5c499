package com.pedro.vlc;

/** Stand-in for the VLC player library's listener (see VlcVideoLibrary). */
public interface VlcListener {
    void onComplete();

    void onError();
}
