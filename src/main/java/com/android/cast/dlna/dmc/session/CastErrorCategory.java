package com.android.cast.dlna.dmc.session;

/** Where a cast session error arose. */
public enum CastErrorCategory {
    DISCOVERY,
    SERVICE,
    CONNECTION,
    PLAYBACK,
    CONTROL
}
