package com.veldato.maiduidui.libs.router.facade.callback;

import router.navigation.Postcard;

/**
 * Callback when finding, losing, arriving, interrupting, errs route.
 */
public interface NavigationCallback {
    /**
     * Callback when found route.
     */
    void onFound(Postcard postcard);

    /**
     * Callback when lost route.
     */
    void onLost(Postcard postcard);

    /**
     * Callback when arrival.
     */
    void onArrival(Postcard postcard);

    /**
     * Callback when interrupt.
     */
    void onInterrupt(Postcard postcard);

    /**
     * Callback when find error.
     */
    void onError(Postcard postcard, Exception e);
}
