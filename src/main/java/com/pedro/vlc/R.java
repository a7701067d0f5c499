package com.pedro.vlc;

public final class R {
    public static final class string {
        public static final int app_name = 2131623965;

        private string() {
        }
    }

    private R() {
    }
}
