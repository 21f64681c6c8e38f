/*
 * Implements CastBackend by forwarding calls to static entry points: DLNACastManager for service
 * binding, search, refresh and device control; Logger for log sinks; FallbackFeatureFlags for the
 * three gate flags; and DeviceCapabilityMapper for action support. The class keeps no state of its
 * own, so every instance behaves the same and all state lives in those singletons. Only
 * supportsEventSubscription holds logic here.
 */
package cast

import android.content.Context
import app.cast.discovery.CachedDeviceFreshness
import app.cast.discovery.DeviceCapabilityMapper
import app.cast.discovery.DeviceListener
import app.cast.discovery.StringSetListener
import app.diagnostics.CastLogListener
import app.dlna.control.PlayerEventListener
import app.dlna.control.Renderer
import com.android.cast.dlna.core.Logger
import com.android.cast.dlna.dmc.DLNACastManager
import com.android.cast.dlna.dmc.control.FallbackFeatureFlags
import org.jupnp.model.meta.Device

/**
 * The cast session's default backend: DLNACastManager's cast service, discovery and device
 * control, with the reliability flags of FallbackFeatureFlags.
 */
internal class DefaultLogDispatcher : CastBackend {
    override fun isServiceReady(): Boolean = DLNACastManager.isControlPointAvailable()

    override fun start(context: Context) = DLNACastManager.bindCastService(context)

    override fun shutdown(context: Context) = DLNACastManager.unbindCastService(context)

    override fun addLogListener(listener: CastLogListener) = Logger.addLogSink(listener)

    override fun removeLogListener(listener: CastLogListener) = Logger.removeLogSink(listener)

    override fun registerDeviceListener(listener: DeviceListener) =
        DLNACastManager.registerDeviceListener(listener)

    override fun unregisterListener(listener: DeviceListener) =
        DLNACastManager.unregisterListener(listener)

    override fun search(): Boolean = DLNACastManager.startSearch()

    /**
     * Passes null as the first argument and the listener second, so DLNACastManager reports
     * responders through the given callback.
     */
    override fun searchReconcilingPresence(responded: StringSetListener): Boolean =
        DLNACastManager.startSearchWithCallback(null, responded)

    /**
     * Goes through the refresh call instead of a new search, again with null as the first
     * argument.
     */
    override fun rebindRouter(responded: StringSetListener): Boolean =
        DLNACastManager.startRefreshWithCallback(null, responded)

    override fun rediscover(): Boolean = DLNACastManager.startRefresh()

    override fun stopSearch() = DLNACastManager.stopSearch()

    override fun isPresenceReconcileEnabled(): Boolean =
        FallbackFeatureFlags.isDiscoveryPresenceReconciliationEnabled()

    override fun isUsabilityGateEnabled(): Boolean =
        FallbackFeatureFlags.isConnectionUsabilityGateEnabled()

    override fun isFreshnessGateEnabled(): Boolean =
        FallbackFeatureFlags.isCachedDeviceFreshnessGateEnabled()

    /** True when the device's AVTransport service sends events (GENA) for any state variable. */
    override fun supportsEventSubscription(device: Device<*, *, *>): Boolean {
        // A device without an AVTransport service has nothing to subscribe to, so this answers
        // false before looking at any variables.
        val service = device.findService(DLNACastManager.getAvTransportService()) ?: return false
        // A null variable list, null entries or null event details all count as not sending, and a
        // single variable with sendEvents true is enough. For example, three variables with only
        // one evented give true.
        return service.stateVariables?.any { it?.eventDetails?.isSendEvents == true } == true
    }

    override fun supportsAction(device: Device<*, *, *>, action: String): Boolean =
        DeviceCapabilityMapper.createProfile(device).supportsAction(action)

    /**
     * Returns whatever connectDevice yields, including null when no controller is made, so callers
     * must handle a null Renderer.
     */
    override fun createController(device: Device<*, *, *>, listener: PlayerEventListener): Renderer? =
        DLNACastManager.connectDevice(device, listener)

    override fun replaceController(
        oldDevice: Device<*, *, *>?,
        newDevice: Device<*, *, *>,
        listener: PlayerEventListener,
    ): Renderer? = DLNACastManager.replaceDeviceControl(oldDevice, newDevice, listener)

    override fun releaseControl(device: Device<*, *, *>) = DLNACastManager.releaseDeviceControl(device)

    override fun queryCachedDeviceFreshness(device: Device<*, *, *>): CachedDeviceFreshness =
        DLNACastManager.getCachedDeviceFreshness(device)
}
