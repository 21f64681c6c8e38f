package cast;

import android.content.Context;

import app.cast.discovery.CachedDeviceFreshness;
import app.cast.discovery.DeviceListener;
import app.cast.discovery.StringSetListener;
import app.diagnostics.CastLogListener;
import app.dlna.control.PlayerEventListener;
import app.dlna.control.Renderer;

import org.jupnp.model.meta.Device;

/**
 * What a cast session needs from the DLNA stack: the cast service, discovery, device control
 * and the reliability flags. DefaultLogDispatcher hands these to DLNACastManager.
 */
public interface CastBackend {
    boolean isServiceReady();

    void start(Context context);

    void shutdown(Context context);

    void addLogListener(CastLogListener listener);

    void removeLogListener(CastLogListener listener);

    void registerDeviceListener(DeviceListener listener);

    void unregisterListener(DeviceListener listener);

    boolean search();

    /** A search that reports the keys of the devices that answered it. */
    boolean searchReconcilingPresence(StringSetListener responded);

    /** A non-destructive refresh after a network change that reports who answered it. */
    boolean rebindRouter(StringSetListener responded);

    boolean rediscover();

    void stopSearch();

    boolean isPresenceReconcileEnabled();

    boolean isUsabilityGateEnabled();

    boolean isFreshnessGateEnabled();

    boolean supportsEventSubscription(Device<?, ?, ?> device);

    boolean supportsAction(Device<?, ?, ?> device, String action);

    Renderer createController(Device<?, ?, ?> device, PlayerEventListener listener);

    Renderer replaceController(Device<?, ?, ?> oldDevice, Device<?, ?, ?> newDevice,
            PlayerEventListener listener);

    void releaseControl(Device<?, ?, ?> device);

    CachedDeviceFreshness queryCachedDeviceFreshness(Device<?, ?, ?> device);
}
