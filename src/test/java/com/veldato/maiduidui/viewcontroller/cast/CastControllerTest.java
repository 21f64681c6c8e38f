/*
 * Robolectric test of CastController.setPosition: the controller gets a listener whose callbacks
 * do nothing, and its cast session's control is replaced by a dynamic proxy of Renderer that
 * records each call as the method name and its first argument. Position 90 must give exactly one
 * call, seek 90000, so seconds become milliseconds.
 */
package com.veldato.maiduidui.viewcontroller.cast;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import casterror.CastControlError;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.jupnp.model.meta.Device;
import org.jupnp.support.model.TransportState;
import org.robolectric.RobolectricTestRunner;

import app.dlna.control.Renderer;

@RunWith(RobolectricTestRunner.class)
public class CastControllerTest {

    @Test
    public void setPositionSeeksTheRendererToThatSecond() {
        CastController controller = new CastController(new CastController.CastEventListener() {
            @Override public void onDevicesChanged(@NonNull List<Device<?, ?, ?>> devices) {}
            @Override public void onControlError(@NonNull CastControlError error) {}
            @Override public void onDeviceConnected(@NonNull Device<?, ?, ?> device, @NonNull String playerName) {}
            @Override public void onDeviceDisconnected(@Nullable Device<?, ?, ?> device, @NonNull String reason) {}
            @Override public void onStatusChanged(@NonNull String status) {}
            @Override public void onTransportStateUpdated(@NonNull TransportState state) {}
        });
        List<String> calls = new ArrayList<>();
        // The proxy returns null for every method, so a Renderer method with a primitive return
        // type would throw when unboxed.
        controller.castSession.control = (Renderer) Proxy.newProxyInstance(Renderer.class.getClassLoader(),
                new Class<?>[]{Renderer.class}, (proxy, method, args) -> {
                    // Only args[0] is recorded, so a seek with more arguments would still read
                    // seek 90000.
                    calls.add(method.getName() + " " + (args == null ? "" : args[0]));
                    return null;
                });

        controller.setPosition(90, null);

        assertEquals(Collections.singletonList("seek 90000"), calls);
    }
}
