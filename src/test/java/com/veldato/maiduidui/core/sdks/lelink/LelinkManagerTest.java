/*
 * Checks that pausing a cast right after it starts does not ask the app to play the next shared
 * video. The app's bridge callback is replaced by a proxy that counts calls to
 * onPlayNextShareVideo. The manager's private player listener is pulled out by reflection and
 * driven through start and then pause, and the count must stay at zero. The original callback is
 * put back after each test.
 */
package com.veldato.maiduidui.core.sdks.lelink;

import static org.junit.Assert.assertEquals;

import app.config3.DeviceBridge;

import com.hpplay.sdk.source.api.INewPlayerListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LelinkManagerTest {

    /**
     * Captured when the test object is built, so restoreBridge can put the app's own callback
     * back.
     */
    private final DeviceBridge.Callback appCallback = DeviceBridge.getBridge2();

    @After
    public void restoreBridge() {
        DeviceBridge.setCallback(appCallback);
    }

    @Test
    public void pauseRightAfterTheCastStartsDoesNotPlayTheNextVideo() throws Exception {
        final AtomicInteger playNextCalls = new AtomicInteger();
        DeviceBridge.setCallback((DeviceBridge.Callback) Proxy.newProxyInstance(
                DeviceBridge.Callback.class.getClassLoader(),
                new Class<?>[]{DeviceBridge.Callback.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onPlayNextShareVideo")) {
                        playNextCalls.incrementAndGet();
                    }
                    // Returns a default for primitive and String return types, because a proxy
                    // that returns null for a primitive return type throws when the result is
                    // unboxed.
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    if (type == String.class) return "";
                    return null;
                }));
        LelinkManager manager = LelinkManager.getInstance();
        Field field = LelinkManager.class.getDeclaredField("iNewPlayerListener");
        field.setAccessible(true);
        INewPlayerListener player = (INewPlayerListener) field.get(manager);

        // A new cast of a 45-minute episode: no position update has told the duration yet.
        manager.initData(null, 0, 2700);
        player.onStart(null);
        player.onPause(null);

        assertEquals(0, playNextCalls.get());
    }
}
