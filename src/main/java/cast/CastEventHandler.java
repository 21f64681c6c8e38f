package cast;

import com.android.cast.dlna.core.CastLogEvent;

import java.util.List;

import org.jupnp.model.meta.Device;
import org.jupnp.support.model.TransportState;

/**
 * Receives the events of a cast session. CastSessionManager posts them on its callback thread.
 */
public interface CastEventHandler {
    /** Every log event of the cast stack while the session is attached. */
    void onLog(CastLogEvent event);

    /** Log events the session judges important (errors, playback and connection phases). */
    void onImportantLog(CastLogEvent event);

    void onDiscoveryFailed(DiscoveryEvent event);

    void onError(ControlEvent error);

    void onDeviceListChanged(List<Device<?, ?, ?>> devices);

    void onTransportStateChanged(TransportState state);

    void onCastStarted(Device<?, ?, ?> device, PlaybackState request);

    void onDeviceDisconnected(Device<?, ?, ?> device, String reason);

    void onStatusChanged(String status);

    default void onTransportStateUpdated(TransportState state) {
    }
}
