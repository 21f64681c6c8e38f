package com.veldato.maiduidui.router.facade.callback;

import router.navigation.Postcard;

/**
 * Callback after navigation
 */
public interface NavigationCallback {
    /**
     * Callback when if found
     *
     * @param postcard 邮政卡
     */
    void onFound(Postcard postcard);

    /**
     * Callback when if arrival destination
     *
     * @param postcard 邮政卡
     */
    void onArrival(Postcard postcard);

    /**
     * Callback when if inter fail
     *
     * @param postcard 邮政卡
     */
    void onInterrupt(Postcard postcard);

    /**
     * Callback when if lost a router
     *
     * @param postcard 邮政卡
     */
    void onLost(Postcard postcard);

    /**
     * Callback error
     */
    void onError(Postcard postcard, Exception e);
}
