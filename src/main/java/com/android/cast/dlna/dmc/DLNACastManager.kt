/*
 * Runs a DLNA control point on Android. It binds to DLNACastService to get a jUPnP
 * AndroidUpnpService, runs bounded discovery attempts, and creates or reuses a Renderer controller
 * for each device. A discovery run is one DiscoveryAttempt held in activeAttempt: startDiscovery
 * creates it, waits for readiness or restores router I/O, and then lets DiscoverySearchCoordinator
 * send the search phases and close the window. Registry callbacks that arrive through
 * DiscoveryRegistryBridge change the attempt only while its discovery and network generations are
 * still current, and device add/remove events may be queued in the attempt's batcher until it
 * ends. Stages are reported to CastDiagnostics under ids taken from CastTelemetryState, and
 * clearServiceState resets all of this when the service is unbound or lost.
 */
package com.android.cast.dlna.dmc

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.android.cast.dlna.core.LogPhase
import com.android.cast.dlna.core.Logger
import com.android.cast.dlna.core.NetworkLayer
import com.android.cast.dlna.core.diagnostics.CastAttemptResult
import com.android.cast.dlna.core.diagnostics.CastAttemptType
import com.android.cast.dlna.core.diagnostics.CastDiagnostics
import com.android.cast.dlna.core.diagnostics.CastEnvironmentSnapshot
import com.android.cast.dlna.core.diagnostics.CastFunnelStage
import com.android.cast.dlna.dmc.control.CastControlImpl
import com.android.cast.dlna.dmc.control.FallbackFeatureFlags
import app.cast.discovery.BindGate
import app.cast.discovery.CachedDeviceFreshness
import app.cast.discovery.CastErrorCodes
import app.cast.discovery.CastTelemetryState
import app.cast.discovery.DeferredDeviceEvent
import app.cast.discovery.DeviceCapabilityMapper
import app.cast.discovery.DeviceCapabilityProfile
import app.cast.discovery.DeviceListener
import app.cast.discovery.DeviceListenerRegistry
import app.cast.discovery.DeviceTelemetry
import app.cast.discovery.DiscoveryAttempt
import app.cast.discovery.DiscoveryPauser
import app.cast.discovery.DiscoveryRegistryBridge
import app.cast.discovery.StringSetListener
import cast.diagnostics.CastRuntimeEnvironment
import app.diagnostics.CastLogListener
import org.jupnp.UpnpService
import org.jupnp.android.AndroidRouter
import org.jupnp.android.AndroidUpnpService
import org.jupnp.controlpoint.ControlPoint
import org.jupnp.model.meta.Device
import org.jupnp.model.meta.RemoteDevice
import org.jupnp.model.meta.RemoteDeviceIdentity
import org.jupnp.model.types.DeviceType
import org.jupnp.model.types.ServiceType
import org.jupnp.model.types.UDADeviceType
import org.jupnp.model.types.UDAServiceType
import app.dlna.control.MainThread2
import app.dlna.control.PlayerEventListener
import app.dlna.control.ReliabilityConfigLoader
import app.dlna.control.Renderer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Process-wide singleton. It also implements DeviceListener, so the registry bridge built with
 * this object can hand it onDeviceAdded/Removed/Failed. It filters those events by
 * activeDeviceType and forwards them to the listeners kept in deviceListeners.
 */
object DLNACastManager : DeviceListener {
    /**
     * How long startDiscovery waits for a control point while a bind is pending, or while the
     * service is bound without a control point. After that, onReadinessTimeout either starts the
     * burst or fails the attempt.
     */
    private const val READINESS_WAIT_MS = 800L
    /**
     * Passed to CastDiagnostics.scheduleAttemptTimeout after a new or replacement controller is
     * created. A reused controller completes its connection attempt at once and arms no timeout.
     */
    private const val CONNECTION_ATTEMPT_TIMEOUT_MS = 10000L

    /**
     * Internal so the search-header and cached-renderer helpers can use it as the renderer type
     * and default search target.
     */
    internal val mediaRendererType = UDADeviceType("MediaRenderer")
    private val mediaServerType = UDADeviceType("MediaServer")
    internal val avTransportService: ServiceType = UDAServiceType("AVTransport")
    private val renderingControlService: ServiceType = UDAServiceType("RenderingControl")
    private val contentDirectoryService: ServiceType = UDAServiceType("ContentDirectory")
    private val connectionManagerService: ServiceType = UDAServiceType("ConnectionManager")
    private val logger = Logger.create("CastManager")
    /**
     * Created once and then reused, so the object given to registry.addListener in
     * onServiceConnected is the same one removed in clearServiceState.
     */
    private val deviceRegistryImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DiscoveryRegistryBridge(this)
    }
    /**
     * Tracks the binding and bound flags and a bind generation. A ServiceConnection created for an
     * older generation is turned away by canAccept, so late binder callbacks cannot install a
     * stale service.
     */
    private val bindState = BindGate()
    /**
     * Holds the external DeviceListener set. Registration and every notification go through this
     * registry rather than through a plain list.
     */
    private val deviceListeners = DeviceListenerRegistry()
    /**
     * Maps each Device object to its controller, keyed by the jUPnP Device's own equality.
     * Controllers that are CastControlImpl are released when removed here or when the service
     * state is cleared.
     */
    private val deviceControls = linkedMapOf<Device<*, *, *>, Renderer>()

    @Volatile
    private var searchEnabled: Boolean = true
    /**
     * Assigned in onServiceConnected and nulled in clearServiceState. Every readiness check reads
     * it through get() and controlPoint.
     */
    private var upnpService: AndroidUpnpService? = null
    /**
     * The context used for binding. unbindCastService prefers it, so unbinding uses the same
     * context that bound.
     */
    private var appContext: Context? = null
    /**
     * Stored only after bindService returns true, so unbind never passes a connection that was
     * never registered.
     */
    private var serviceConnection: ServiceConnection? = null

    @Volatile
    private var activeAttempt: DiscoveryAttempt? = null
    /**
     * Replaced through withNewSearchId, withNewCastId and withoutCastSession. Its discovery
     * request id and cast session id become the attempt ids and the
     * castSessionId/discoveryRequestId log tags.
     */
    private var session = CastTelemetryState()
    /**
     * Records which network generation last saw each remote identity. getCachedDeviceFreshness
     * later judges a device against the router's current generation.
     */
    private val deviceFreshnessTracker = CachedDeviceFreshnessTracker()
    /**
     * Capability profiles keyed by UDN identifier string, or by "unknown-device" when a device has
     * none. Entries are added when a controller is made and removed when it is released.
     */
    private val deviceProfiles = linkedMapOf<String, DeviceCapabilityProfile>()
    /**
     * Type filter for registry events and the type a reconnect searches for again. It is set when
     * a burst is prepared and cleared with the service state.
     */
    private var activeDeviceType: DeviceType? = null

    private val stateLock = Any()
    /**
     * A single daemon thread, so scheduled readiness timeouts run one at a time and never keep the
     * process alive. The search scheduler below is built on the same executor.
     */
    private val discoveryExecutor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "cast-discovery").apply { isDaemon = true } }
    /**
     * One scheduler is shared by the search coordinator, the recovery dispatcher and the
     * descriptor retry coordinator, so all their timed work uses the same executor.
     */
    private val discoverySearchPolicy: DiscoverySearchCoordinator.Scheduler =
        DiscoverySearchCoordinator.scheduler(discoveryExecutor)
    private val discoverySearchCoordinator = DiscoverySearchCoordinator(discoverySearchPolicy)
    private val discoveryRecoveryDispatcher = DiscoveryRecoveryDispatcher(discoverySearchPolicy)
    private val descriptorRetryCoordinator = DescriptorRetryCoordinator(discoverySearchPolicy)
    /**
     * Links a device key to the discovery generation that owns its descriptor fetch. Ownership is
     * dropped for a whole generation when its attempt finishes or is cancelled.
     */
    private val descriptorOwnership = DescriptorGenerationOwnership()

    /**
     * Resets everything tied to the bound service. The attempt is cancelled first, so its queued
     * device events are flushed and its diagnostics closed. After that the registry listener, the
     * controllers, the profiles and the telemetry ids are dropped.
     */
    private fun clearServiceState() {
        cancelDiscoveryAttempt("service_cleared", false)
        descriptorRetryCoordinator.cancelAll()
        // Detached before the reference is nulled; once upnpService is null the listener could no
        // longer be reached to remove it.
        upnpService?.registry?.removeListener(deviceRegistryImpl)
        upnpService = null
        serviceConnection = null
        bindState.reset()
        // Pause state belongs to the old service's router, so a newly bound service starts
        // unpaused.
        datagramIoPaused = false
        activeDeviceType = null
        // Only CastControlImpl instances have release called. Any other Renderer in the map is
        // simply dropped by the clear below.
        deviceControls.values.forEach { (it as? CastControlImpl)?.release() }
        deviceControls.clear()
        deviceFreshnessTracker.clear()
        deviceProfiles.clear()
        // A fresh telemetry state removes both ids, so the log line below and later tags carry
        // neither the old discovery id nor the old cast session id.
        session = CastTelemetryState()
        logger.infoTagged(
            NetworkLayer.APPLICATION,
            LogPhase.SERVICE,
            "SERVICE_STATE_CLEARED",
            "service connection state cleared",
            getSessionIdentifiers()
        )
    }

    /** Diagnostic tags describing the capabilities of a device profile. */
    internal fun getProfileCapabilities(profile: DeviceCapabilityProfile?): Map<String, String> {
        // A null profile gives an empty map, so the merges that use it add no capability tags.
        if (profile == null) return emptyMap()
        // Example: a profile with AVTransport and RenderingControl but no ContentDirectory and
        // five supported actions gives true, true, false and "5".
        return mapOf(
            "avTransportAvailable" to profile.avTransportAvailable.toString(),
            "renderingControlAvailable" to profile.renderingControlAvailable.toString(),
            "contentDirectoryAvailable" to profile.contentDirectoryAvailable.toString(),
            "supportedActionCount" to profile.supportedActions.size.toString()
        )
    }

    /**
     * A null listener is ignored. Otherwise each registry device that matches activeDeviceType is
     * replayed to this listener first, so it learns of devices found before it joined; the replay
     * happens even when the listener was already registered.
     */
    fun registerDeviceListener(listener: DeviceListener?) {
        if (listener == null) return
        // With no bound service there is nothing to replay, and the listener is still registered
        // below.
        upnpService?.registry?.devices?.filter { isDeviceMatching(it) }?.forEach { device ->
            deviceListeners.notifyListener(listener) { it.onDeviceAdded(device) }
        }
        // The debug line is written only when register reports that the listener was added.
        if (deviceListeners.register(listener)) {
            logger.debug(
                NetworkLayer.APPLICATION,
                LogPhase.CALLBACK,
                "LISTENER_REGISTERED",
                "device listener added, total=${deviceListeners.listenerCount()}"
            )
        }
    }

    fun unregisterListener(listener: DeviceListener) {
        // The log line is written only when the registry reports that it actually removed the
        // listener.
        if (deviceListeners.unregister(listener)) {
            logger.debug(
                NetworkLayer.APPLICATION,
                LogPhase.CALLBACK,
                "LISTENER_UNREGISTERED",
                "device listener removed, total=${deviceListeners.listenerCount()}"
            )
        }
    }

    /**
     * Binds to DLNACastService, or reuses or waits on an existing bind. It accepts only an
     * Application or Activity context after the applicationContext swap, which an application
     * context normally satisfies.
     */
    fun bindCastService(context: Context) {
        var ctx = context.applicationContext ?: context
        appContext = ctx
        // Diagnostics are initialised before the context check, so they are set up even when the
        // bind is then rejected.
        CastDiagnostics.init(ctx)
        if (ctx !is Application && ctx !is Activity) {
            logger.error(
                NetworkLayer.APPLICATION,
                LogPhase.SERVICE,
                "BIND_CONTEXT_INVALID",
                "bindCastService only support Application or Activity implementation."
            )
            return
        }

        // The gate picks the action from control-point readiness and service presence. SEARCH_NOW
        // reuses the ready service, WAIT_FOR_READY returns while a bind or readiness wait is
        // pending, and any other action falls through to a new bind.
        when (bindState.chooseBindAction(isControlPointAvailable(), upnpService != null)) {
            BindServiceAction.SEARCH_NOW -> {
                logger.info(
                    NetworkLayer.APPLICATION,
                    LogPhase.SERVICE,
                    "BIND_REUSE_READY",
                    "service already ready, trigger search immediately"
                )
                // The search reuses the last prepared device type, so a repeated bind keeps the
                // earlier filter.
                startSearch(activeDeviceType)
                return
            }

            BindServiceAction.WAIT_FOR_READY -> {
                logger.info(
                    NetworkLayer.APPLICATION,
                    LogPhase.SERVICE,
                    if (bindState.binding) "BIND_IN_PROGRESS" else "BIND_WAIT_READY",
                    if (bindState.binding) "bindCastService already in progress" else "bindCastService waiting for service ready"
                )
                return
            }

            else -> Unit
        }

        // Re-enabled so that onServiceConnected for this bind starts a search even after an
        // earlier stopSearch.
        searchEnabled = true
        // The new generation is taken before the connection is built. Callbacks from any earlier
        // connection then fail canAccept.
        val generation = bindState.nextGeneration()
        val connection = createServiceConnection(generation)
        val intent = Intent(ctx, DLNACastService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running. The call returns false when
        // the system will not bind.
        val started = ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        // On failure the connection is neither stored nor marked pending, so unbindCastService
        // sees nothing to unbind for this call.
        if (!started) {
            logger.error(
                NetworkLayer.APPLICATION,
                LogPhase.SERVICE,
                "BIND_FAILED",
                "bindService failed: ${ctx.javaClass.simpleName}"
            )
            return
        }

        serviceConnection = connection
        // Marked pending only after a successful bindService, so chooseBindAction sees a bind in
        // progress from here until onServiceConnected completes it.
        bindState.markPending(generation)
        logger.info(
            NetworkLayer.APPLICATION,
            LogPhase.SERVICE,
            "BIND_STARTED",
            "bindService started with ${ctx.javaClass.simpleName}"
        )
    }

    /**
     * Unbinds if anything is bound or pending and always clears manager state afterwards. The
     * stored appContext is preferred, so the context that bound is the one that unbinds.
     */
    fun unbindCastService(context: Context) {
        val ctx = appContext ?: context.applicationContext ?: context
        if (ctx !is Application && ctx !is Activity) {
            logger.error(
                NetworkLayer.APPLICATION,
                LogPhase.SERVICE,
                "UNBIND_CONTEXT_INVALID",
                "unbindCastService only support Application or Activity implementation."
            )
            return
        }
        // When nothing is bound, pending or held, the call returns without touching state, and
        // clearServiceState does not run.
        if (!bindState.binding && !bindState.bound && upnpService == null) return
        try {
            // An IllegalArgumentException from unbindService, which Android throws for a
            // connection it does not hold, is logged as already done. Any other failure is
            // rethrown after the finally block runs.
            runCatching { serviceConnection?.let { ctx.unbindService(it) } }
                .onFailure { t ->
                    if (t is IllegalArgumentException) {
                        logger.warnWithCause(
                            NetworkLayer.APPLICATION,
                            LogPhase.SERVICE,
                            "UNBIND_ALREADY_DONE",
                            "unbindCastService already unbound: ${t.message}",
                            t
                        )
                    } else {
                        throw t
                    }
                }
        } finally {
            logger.info(
                NetworkLayer.APPLICATION,
                LogPhase.SERVICE,
                "UNBIND_REQUESTED",
                "unbindCastService finished for ${ctx.javaClass.simpleName}"
            )
            // Runs in finally, so state is cleared even when unbindService throws something other
            // than IllegalArgumentException.
            clearServiceState()
        }
    }

    /**
     * These are thin pass-throughs to the process-wide Logger level, enable switch and log sinks;
     * none of them keeps state in this object.
     */
    fun setLogLevel(level: Int) = Logger.setLevel(level)
    fun setLogEnabled(enabled: Boolean) = Logger.setEnabled(enabled)
    fun isLogEnabled(): Boolean = Logger.d()
    fun resetLogging() = Logger.reset()
    fun addLogSink(callback: CastLogListener) = Logger.addLogSink(callback)
    fun attachLogSink(callback: CastLogListener) = Logger.attachLogSink(callback)
    fun removeLogSink(callback: CastLogListener) = Logger.removeLogSink(callback)

    /**
     * Each connection captures the bind generation current when it was made. That captured value
     * is what canAccept checks later.
     */
    private fun createServiceConnection(generation: Int): ServiceConnection = CastServiceConnection(generation)

    /**
     * Binder callbacks for one bind attempt. A callback from a superseded generation is ignored
     * instead of replacing the current service.
     */
    private class CastServiceConnection(private val bindGeneration: Int) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            // A late connect from an earlier bindCastService call is dropped here, so upnpService
            // only ever comes from the newest bind.
            if (!bindState.canAccept(bindGeneration)) {
                logger.info(
                    NetworkLayer.APPLICATION,
                    LogPhase.SERVICE,
                    "BIND_STALE_CALLBACK",
                    "ignore callback from stale bind generation"
                )
                return
            }
            // The binder is cast directly. A binder of another type throws ClassCastException at
            // this line.
            upnpService = service as AndroidUpnpService
            // The bind is completed before the control-point check. A bound service without a
            // control point still counts as bound, but gets no registry listener and starts no
            // search.
            bindState.completeBind(bindGeneration)
            upnpService?.let { androidService ->
                val controlPoint = androidService.controlPoint
                if (controlPoint != null) {
                    // Registry events reach onDeviceAdded and onDeviceRemoved only after this
                    // listener is added.
                    androidService.registry.addListener(deviceRegistryImpl)
                    logger.info(
                        NetworkLayer.APPLICATION,
                        LogPhase.SERVICE,
                        "SERVICE_CONNECTED",
                        "service connected and registry listener added"
                    )
                    // After stopSearch, a reconnect does not start a search by itself. An attempt
                    // still waiting for readiness is resumed instead of replaced.
                    if (activeAttempt?.discoveryGeneration == 0L) {
                        recoverReadiness()
                    } else if (searchEnabled) {
                        // activeDeviceType still holds the last prepared type here, since only
                        // clearServiceState resets it, so a reconnect searches for the same type.
                        startSearch(activeDeviceType)
                    }
                } else {
                    logger.error(
                        NetworkLayer.APPLICATION,
                        LogPhase.SERVICE,
                        "CONTROL_POINT_NOT_READY",
                        "service connected but control point not ready"
                    )
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // The service process went away. All state is dropped exactly as on unbind, including
            // the bind gate, so any later connect callback goes through canAccept again.
            clearServiceState()
            logger.error(
                NetworkLayer.APPLICATION,
                LogPhase.SERVICE,
                "SERVICE_LOST",
                "service disconnected, resources cleared"
            )
        }
    }

    // -----------------------------------------------------------------------
    // Identity and network-generation logic
    // -----------------------------------------------------------------------

    internal fun getNetworkGeneration(): Long {
        // 0 stands for "no service or no cast router", the same value an attempt holds before
        // its burst is prepared.
        return (upnpService?.get()?.router as? DLNACastService.CastRouter)?.networkGeneration ?: 0L
    }

    /**
     * Example: an attempt that captured generation 3 is stale once the router reports 4. With no
     * cast router the current value is 0, so only attempts that captured 0 still count as current.
     */
    internal fun isNetworkGenerationCurrent(state: DiscoveryAttempt): Boolean {
        val activeGeneration = getNetworkGeneration()
        return state.networkGeneration == activeGeneration
    }

    // -----------------------------------------------------------------------
    // Discovery attempt ownership and cancellation
    // -----------------------------------------------------------------------

    private fun finishDiscoveryAttempt(
        attempt: DiscoveryAttempt,
        result: CastAttemptResult,
        reason: String,
        failureStage: CastFunnelStage? = null,
        reasonCode: String? = null,
        eventName: String? = null,
        tags: Map<String, String> = emptyMap()
    ) {
        // Only the attempt that is still active is finished, so a second finish or cancel for the
        // same attempt changes nothing. Its timers are stopped and its queued device events are
        // drained and posted while the lock is held.
        synchronized(stateLock) {
            if (activeAttempt !== attempt) return
            activeAttempt = null
            attempt.scheduledTask?.cancel(false)
            attempt.scheduledTask = null
            attempt.coordinatorCallback?.cancel()
            attempt.coordinatorCallback = null
            flushDeviceEvents(attempt, attempt.batcher.drain())
        }
        // Generation 0 means the burst never started. Otherwise the coordinator is advanced only
        // while this attempt's generation is still its current one, so its pending phase and
        // window callbacks stop matching.
        if (attempt.discoveryGeneration != 0L && discoverySearchCoordinator.isCurrent(attempt.discoveryGeneration)) {
            discoverySearchCoordinator.nextGeneration()
        }
        // Pending descriptor retries and descriptor ownership for this generation are dropped, so
        // later reports carrying it are ignored.
        descriptorRetryCoordinator.cancelGeneration(attempt.discoveryGeneration)
        descriptorOwnership.releaseGeneration(attempt.discoveryGeneration)
        // The caller's tags are merged with the attempt's state tags; a key present in both takes
        // the state-tag value.
        CastDiagnostics.completeAttempt(
            CastAttemptType.DISCOVERY,
            attempt.attemptId,
            result,
            reason,
            failureStage,
            reasonCode,
            eventName,
            tags + getStateTags(attempt)
        )
    }

    /**
     * Removes whatever attempt is active and closes it as SUPERSEDED or CANCELLED. With no active
     * attempt it returns without logging. Unlike finishDiscoveryAttempt, it always advances the
     * coordinator generation.
     */
    fun cancelDiscoveryAttempt(reason: String, superseded: Boolean) {
        // The swap and the event drain happen under the lock, so no callback can queue an event
        // for the attempt after it has been flushed.
        val state = synchronized(stateLock) {
            val current = activeAttempt
            activeAttempt = null
            current?.let { flushDeviceEvents(it, it.batcher.drain()) }
            current
        } ?: return
        // Timers are cancelled outside the lock. A timer that fires anyway finds the attempt
        // inactive and returns.
        state.scheduledTask?.cancel(false)
        state.coordinatorCallback?.cancel()
        discoverySearchCoordinator.nextGeneration()
        descriptorRetryCoordinator.cancelGeneration(state.discoveryGeneration)
        descriptorOwnership.releaseGeneration(state.discoveryGeneration)
        logger.infoTagged(
            NetworkLayer.APPLICATION,
            LogPhase.SEARCH,
            "DISCOVERY_ATTEMPT_CANCELLED",
            "bounded discovery attempt cancelled",
            getDiscoveryTags(
                state,
                mapOf("completionReason" to reason, "superseded" to superseded.toString())
            )
        )
        CastDiagnostics.completeAttempt(
            CastAttemptType.DISCOVERY,
            state.attemptId,
            if (superseded) CastAttemptResult.SUPERSEDED else CastAttemptResult.CANCELLED,
            reason,
            sourceEventCode = if (superseded) "ATTEMPT_SUPERSEDED" else "ATTEMPT_CANCELLED"
        )
    }

    /**
     * Failure is always recorded at the DISCOVERY_PRECHECK stage. A throwable adds only its simple
     * class name as the "exception" tag.
     */
    private fun failDiscoveryAttempt(
        state: DiscoveryAttempt,
        reason: String,
        reasonCode: String,
        eventName: String,
        ex: Throwable? = null
    ) {
        finishDiscoveryAttempt(
            state,
            CastAttemptResult.FAILURE,
            reason,
            CastFunnelStage.DISCOVERY_PRECHECK,
            reasonCode,
            eventName,
            ex?.let { mapOf("exception" to it.javaClass.simpleName) } ?: emptyMap()
        )
    }

    /**
     * Sends one search phase for the coordinator. It returns false when the generation or attempt
     * is stale, when the network changed (which also cancels the attempt), or when the search
     * throws.
     */
    private fun sendSearchPhase(
        state: DiscoveryAttempt,
        controlPoint: ControlPoint,
        phase: Int,
        generation: Long
    ): Boolean {
        if (!isGenerationActive(generation) || !isActiveAttempt(state)) {
            return false
        }
        val currentGeneration = getNetworkGeneration()
        // A network change between phases cancels the attempt as network_changed, not as a
        // failure.
        if (state.networkGeneration != currentGeneration) {
            cancelDiscoveryAttempt("network_changed", false)
            return false
        }
        // Recorded before sending, so responses that arrive during this phase are attributed to it
        // in responderPhaseByUdn.
        state.phaseIndex = phase
        return try {
            // The target depends on the phase, the phased-search flag, the requested type and
            // whether any responder has answered yet, with the renderer type and AVTransport
            // service as the inputs.
            val searchHeader = createSearchHeader(
                phase,
                state.phasedSearchEnabled,
                state.type,
                state.responderKeys.isNotEmpty(),
                mediaRendererType,
                avTransportService
            )
            // A header without a value is named by its class, so the log target is never null.
            val target = searchHeader.value?.toString() ?: searchHeader.javaClass.simpleName
            logger.infoTagged(
                NetworkLayer.PROTOCOL,
                LogPhase.SEARCH,
                "SEARCH_REQUEST",
                "send bounded search phase=$phase target=$target",
                getDiscoveryTags(state, mapOf("searchTarget" to target))
            )
            // The MX seconds depend on the phase and on both search flags of the attempt, and are
            // recorded with the phase below.
            val mxSeconds = searchMxSeconds(phase, state.phasedSearchEnabled, state.mxAlignmentEnabled)
            controlPoint.search(searchHeader, mxSeconds)
            CastDiagnostics.recordStageForAttempt(
                CastAttemptType.DISCOVERY,
                state.attemptId,
                CastFunnelStage.SSDP_SEARCH_SENT,
                "SEARCH_REQUEST",
                counter = "mSearchCount",
                attributes = getStateTags(
                    state,
                    mapOf(
                        "searchPhase" to phase.toString(),
                        "searchTarget" to target,
                        "searchMxSeconds" to mxSeconds.toString(),
                        "discoveryMxAlignmentEnabled" to state.mxAlignmentEnabled.toString()
                    )
                )
            )
            true
        } catch (ex: RuntimeException) {
            failDiscoveryAttempt(
                state,
                "search_request_failed",
                classifyDiscoveryError(ex),
                CastErrorCodes.errorCodeForThrowable(ex),
                ex
            )
            false
        }
    }

    // -----------------------------------------------------------------------
    // Stable descriptor generation policy
    // -----------------------------------------------------------------------

    fun scheduleDescriptorRetrievalRetry(
        identity: RemoteDeviceIdentity?,
        generation: Long,
        retryTask: Runnable,
        cancellationTask: Runnable
    ): Boolean {
        // Every guard must pass or nothing is scheduled and false is returned: the flag is on, the
        // identity has a key, this generation owns the key, and the same generation belongs to the
        // active attempt and the coordinator.
        if (!FallbackFeatureFlags.isDescriptorRetryEnabled()) return false
        val key = remoteDeviceKey(identity) ?: return false
        if (!descriptorOwnership.isCurrent(key, generation)) return false
        val state = activeAttempt ?: return false
        if (state.discoveryGeneration != generation || !isGenerationActive(generation)) return false
        // The ownership check is passed as a predicate so it can be checked again when the retry
        // is due. The last block runs when a retry is scheduled and marks the key as retried, so a
        // later success sets recoveryContribution to descriptor_retry.
        return descriptorRetryCoordinator.schedule(
            key,
            generation,
            { descriptorOwnership.isCurrent(key, generation) },
            { retryTask.run() },
            { cancellationTask.run() },
            {
                state.descriptorRetriedKeys.add(key)
                CastDiagnostics.recordStageForAttempt(
                    CastAttemptType.DISCOVERY,
                    state.attemptId,
                    CastFunnelStage.DESCRIPTOR_FETCH,
                    "DESCRIPTOR_RETRY_SCHEDULED",
                    counter = "descriptorRetryCount",
                    attributes = getDescriptorEndpointTags(state, key)
                )
            }
        )
    }

    /**
     * Links the device's identity to its key for this generation. Devices without an identity or
     * key, and stale generations, are ignored.
     */
    fun onDeviceDiscovered(device: Device<*, *, *>?, discoveryGeneration: Long) {
        val identity = device?.identity ?: return
        val key = getDeviceKey(device) ?: return
        runForGeneration(discoveryGeneration) { descriptorOwnership.bindDeviceIdentity(key, discoveryGeneration, identity) }
    }

    /**
     * Ownership is registered on every call for a current generation. The log line and counter
     * appear only the first time a key is added to descriptorRequestedKeys.
     */
    fun reportDescriptorRequested(identity: RemoteDeviceIdentity?, discoveryGeneration: Long) {
        val key = remoteDeviceKey(identity) ?: return
        runForGeneration(discoveryGeneration) {
            val state = activeAttempt ?: return@runForGeneration
            descriptorOwnership.register(key, discoveryGeneration)
            if (state.descriptorRequestedKeys.add(key)) {
                logger.debugTagged(
                    NetworkLayer.PROTOCOL,
                    LogPhase.DISCOVERY,
                    "DESCRIPTOR_REQUESTED",
                    "remote descriptor retrieval started",
                    getDescriptorEndpointTags(state, key)
                )
                CastDiagnostics.recordStageForAttempt(
                    CastAttemptType.DISCOVERY,
                    state.attemptId,
                    CastFunnelStage.DESCRIPTOR_FETCH,
                    "DESCRIPTOR_REQUESTED",
                    counter = "descriptorRequestedCount",
                    attributes = getStateTags(state)
                )
            }
        }
    }

    /**
     * Counts a descriptor success once per key, and only when ownership accepts it for this
     * generation. A stale or unowned success is ignored.
     */
    fun reportDescriptorSucceeded(identity: RemoteDeviceIdentity?, discoveryGeneration: Long) {
        val key = remoteDeviceKey(identity) ?: return
        runForGeneration(discoveryGeneration) {
            val state = activeAttempt ?: return@runForGeneration
            if (!descriptorOwnership.markDescriptorSucceeded(key, discoveryGeneration)) return@runForGeneration
            if (state.descriptorSucceededKeys.add(key)) {
                // A success for a key that was retried marks the attempt's recovery as
                // descriptor_retry, replacing any earlier value.
                if (state.descriptorRetriedKeys.contains(key)) {
                    state.recoveryContribution = "descriptor_retry"
                }
                CastDiagnostics.recordStageForAttempt(
                    CastAttemptType.DISCOVERY,
                    state.attemptId,
                    CastFunnelStage.DESCRIPTOR_PARSE,
                    "DESCRIPTOR_SUCCEEDED",
                    counter = "descriptorSucceededCount",
                    attributes = getStateTags(state)
                )
                logger.infoTagged(
                    NetworkLayer.PROTOCOL,
                    LogPhase.DISCOVERY,
                    "DESCRIPTOR_SUCCEEDED",
                    "remote descriptor retrieval succeeded",
                    getDescriptorEndpointTags(state, key)
                )
            }
        }
    }

    /**
     * Records a descriptor failure once per key, and only when this generation still owned the
     * key's fetch.
     */
    fun reportDescriptorFailure(
        identity: RemoteDeviceIdentity?,
        discoveryGeneration: Long,
        category: String?
    ) {
        val identityKey = remoteDeviceKey(identity) ?: return
        // Only 1 to 32 lowercase letters or underscores pass; anything else becomes "unknown",
        // which keeps diagnostic values bounded. Example: "no_response" is kept, while "Timeout"
        // or null becomes "unknown".
        val normalizedCategory = category
            ?.takeIf { it.matches(Regex("[a-z_]{1,32}")) }
            ?: "unknown"
        runForGeneration(discoveryGeneration) {
            val state = activeAttempt ?: return@runForGeneration
            // Ownership is released before counting, so a failure reported after another
            // generation took the key is not counted for this attempt.
            if (descriptorOwnership.release(identityKey, discoveryGeneration) &&
                state.descriptorFailedKeys.add(identityKey)
            ) {
                CastDiagnostics.recordStageForAttempt(
                    CastAttemptType.DISCOVERY,
                    state.attemptId,
                    CastFunnelStage.DESCRIPTOR_FETCH,
                    "DESCRIPTOR_FAILED",
                    descriptorFailureReasonCode(normalizedCategory),
                    "descriptorFailedCount",
                    getStateTags(state, mapOf("descriptorFailureCategory" to normalizedCategory))
                )
                logger.warnTagged(
                    NetworkLayer.PROTOCOL,
                    LogPhase.DISCOVERY,
                    "DESCRIPTOR_FAILED",
                    "remote descriptor retrieval failed",
                    getDescriptorEndpointTags(
                        state,
                        identityKey,
                        mapOf("descriptorFailureCategory" to normalizedCategory)
                    )
                )
            }
        }
    }

    /**
     * True only when descriptor retry is enabled, this generation owns the identity's key, and the
     * generation belongs to the active attempt. A null identity or key gives false.
     */
    fun isSearchAllowedFor(
        identity: RemoteDeviceIdentity?,
        generation: Long
    ): Boolean {
        val key = remoteDeviceKey(identity) ?: return false
        return FallbackFeatureFlags.isDescriptorRetryEnabled() &&
            descriptorOwnership.isCurrent(key, generation) &&
            isGenerationActive(generation)
    }

    /**
     * Later map entries win in Kotlin's plus, so a key in extra replaces the state value of the
     * same name.
     */
    private fun getStateTags(
        state: DiscoveryAttempt,
        extra: Map<String, String> = emptyMap()
    ): Map<String, String> = mapOf(
        "controlMode" to state.controlMode,
        "discoveryGeneration" to state.discoveryGeneration.toString(),
        "networkGeneration" to state.networkGeneration.toString(),
        "searchPhase" to state.phaseIndex.toString(),
        "lastFilterReason" to state.lastFilterReason,
        "deviceEventAddedCount" to state.deviceEventAddedCount.toString(),
        "deviceEventRemovedCount" to state.deviceEventRemovedCount.toString()
    ) + extra

    // -----------------------------------------------------------------------
    // Unique SSDP responder tracking (UDN-based, not IP-based)
    // -----------------------------------------------------------------------

    internal fun onSsdpDatagramDecision(accepted: Boolean, reason: String?) {
        // With no active attempt the decision is dropped. The reason is normalised with the same 1
        // to 32 character rule as descriptor categories.
        val state = activeAttempt ?: return
        val normalizedReason = reason
            ?.takeIf { it.matches(Regex("[a-z_]{1,32}")) }
            ?: "unknown"
        // Counting runs only inside the current generation. Before the coordinator assigns one the
        // generation is 0, so datagrams seen during readiness or recovery are not counted.
        runIfCurrentGeneration(state, state.discoveryGeneration) {
            recordSsdpDatagramFilter(accepted, state, normalizedReason)
        }
    }

    /** Returns the discovery generation that accepted the response, or -1 when it was not accepted. */
    fun acceptDiscoveryResponse(identity: RemoteDeviceIdentity?): Long {
        // Returns -1 when no attempt is active, the identity has no key, or the generation or
        // network check fails. Otherwise it returns the attempt's generation, even for a responder
        // seen before.
        val state = activeAttempt ?: return -1L
        val key = remoteDeviceKey(identity) ?: return -1L
        var acceptedGeneration = -1L
        runIfCurrentGeneration(state, state.discoveryGeneration) {
            // Freshness is recorded on every accepted response, not only on the first one from a
            // responder.
            deviceFreshnessTracker.recordObservation(identity, state.networkGeneration)
            // Only the first response from a key counts as a responder and is logged.
            if (state.responderKeys.add(key)) {
                // Blank UDNs are skipped. putIfAbsent keeps the phase of the earliest response,
                // which recordUsableDevice uses to credit a later search phase.
                identity?.udn?.identifierString
                    ?.takeIf { it.isNotBlank() }
                    ?.let { state.responderPhaseByUdn.putIfAbsent(it, state.phaseIndex) }
                // Set only once, so getFirstResponseDurationMs measures from the start to the
                // first unique responder.
                if (state.firstResponseAtMs == 0L) {
                    state.firstResponseAtMs = System.currentTimeMillis()
                }
                CastDiagnostics.recordStageForAttempt(
                    CastAttemptType.DISCOVERY,
                    state.attemptId,
                    CastFunnelStage.DISCOVERY_RESPONSE_RECEIVED,
                    "DISCOVERY_RESPONSE_RECEIVED",
                    counter = "ssdpResponderCount",
                    attributes = getStateTags(
                        state,
                        mapOf("firstResponseDurationMs" to getFirstResponseDurationMs(state).toString())
                    )
                )
                logger.debugTagged(
                    NetworkLayer.PROTOCOL,
                    LogPhase.DISCOVERY,
                    "DISCOVERY_RESPONSE_RECEIVED",
                    "accepted unique SSDP responder",
                    getDiscoveryTags(state)
                )
            }
            acceptedGeneration = state.discoveryGeneration
        }
        return acceptedGeneration
    }

    private fun notifyRespondersPresence(state: DiscoveryAttempt) {
        // Without a presence callback nothing is posted. The UDN set is copied on the calling
        // thread, so the main-thread callback sees the set as it was when the window finished.
        val callback = state.presenceCallback ?: return
        val respondedDeviceKeys = state.responderPhaseByUdn.keys.toSet()
        MainThread2.tryPostToMainThread {
            try {
                // An exception from the caller's callback is logged rather than allowed to reach
                // the main thread's loop.
                callback.accept(respondedDeviceKeys)
            } catch (e: RuntimeException) {
                logger.errorWithCause(
                    NetworkLayer.APPLICATION,
                    LogPhase.CALLBACK,
                    "DISCOVERY_PRESENCE_CALLBACK_FAILED",
                    "discovery presence callback threw",
                    e
                )
            }
        }
    }

    /**
     * Example: started at 1000 and first response at 1250 gives 250. A clock step backwards is
     * clamped to 0, and no response at all also reports 0.
     */
    private fun getFirstResponseDurationMs(state: DiscoveryAttempt): Long {
        return if (state.firstResponseAtMs != 0L) {
            (state.firstResponseAtMs - state.startedAtMs).coerceAtLeast(0L)
        } else {
            0L
        }
    }

    private fun getDiscoveryTags(
        state: DiscoveryAttempt,
        extra: Map<String, String> = emptyMap()
    ): Map<String, String> = buildMap {
        // The session ids go in first and the attempt fields after them, and extra is added last,
        // so it overrides any key of the same name.
        putAll(getSessionIdentifiers())
        put("attemptId", state.attemptId)
        put("discoveryGeneration", state.discoveryGeneration.toString())
        put("networkGeneration", state.networkGeneration.toString())
        put("controlMode", state.controlMode)
        put("searchPhase", state.phaseIndex.toString())
        put("responderCount", state.responderKeys.size.toString())
        put("descriptorRequestedCount", state.descriptorRequestedKeys.size.toString())
        put("descriptorSucceededCount", state.descriptorSucceededKeys.size.toString())
        put("descriptorFailedCount", state.descriptorFailedKeys.size.toString())
        put("usableRendererCount", state.usableRendererKeys.size.toString())
        putAll(extra)
    }

    /**
     * Each of these entry points replaces any running attempt. "refresh" and "search" differ only
     * in controlMode, which sets the attempt's refresh flag and turns on the flush log in
     * flushDeviceEvents.
     */
    fun startRefresh(type: DeviceType? = null): Boolean = startDiscovery(type, "refresh", null)

    fun startRefreshWithCallback(type: DeviceType? = null, callback: StringSetListener?): Boolean =
        startDiscovery(type, "refresh", callback)

    fun startSearch(type: DeviceType? = null): Boolean = startDiscovery(type, "search", null)

    fun startSearchWithCallback(type: DeviceType? = null, callback: StringSetListener?): Boolean =
        startDiscovery(type, "search", callback)

    /**
     * Clearing searchEnabled stops a later reconnect from starting a search on its own; the
     * running attempt is cancelled, not superseded.
     */
    fun stopSearch() {
        searchEnabled = false
        cancelDiscoveryAttempt("search_stopped", false)
    }

    /**
     * Uses the friendly name if there is one, then the UDN, then a fixed placeholder, so log text
     * is never null.
     */
    private fun describeDevice(device: Device<*, *, *>): String {
        return device.details?.friendlyName
            ?: device.identity?.udn?.toString()
            ?: "unknown-device"
    }

    // -----------------------------------------------------------------------
    // Connection and replacement control lifecycle
    // -----------------------------------------------------------------------

    fun releaseDeviceControl(device: Device<*, *, *>) {
        (deviceControls.remove(device) as? CastControlImpl)?.release()
        // Devices without a UDN all share the "unknown-device" key, so they share one profile
        // entry.
        val deviceKey = device.identity?.udn?.identifierString ?: "unknown-device"
        // The tags are built before the profile is removed, so the release log still carries the
        // device's capabilities.
        val teardownTags = DeviceTelemetry.mergeNonBlank(
            getSessionIdentifiers(),
            DeviceTelemetry.telemetryFor(device),
            getProfileCapabilities(deviceProfiles[deviceKey])
        )
        logger.infoTagged(
            NetworkLayer.APPLICATION,
            LogPhase.CONNECTION,
            "CONNECT_CONTROLLER_RELEASED",
            "release controller for ${describeDevice(device)}",
            teardownTags
        )
        deviceProfiles.remove(deviceKey)
    }

    fun disconnectDevice(device: Device<*, *, *>) {
        releaseDeviceControl(device)
        // Only the cast session id is dropped. The discovery request id stays, so later tags still
        // name the last discovery.
        session = session.withoutCastSession()
    }

    /** Public facade entrypoint; emits low-cardinality diagnostics before lower-layer side effects. */
    @JvmOverloads
    fun connectDevice(
        device: Device<*, *, *>,
        listener: PlayerEventListener,
        deferGenaCompletion: Boolean = false
    ): Renderer? {
        // A new cast id is taken on every call, even one that then fails. That id is the
        // connection attempt's id and is passed down to the controller's diagnostics.
        session = session.withNewCastId()
        val authorizationId = requireNotNull(session.readCastSessionId())
        val startedAtMs = System.currentTimeMillis()
        CastDiagnostics.startAttempt(
            CastAttemptType.CONNECTION,
            authorizationId,
            CastFunnelStage.CONNECTION_REQUESTED,
            getEnvironmentSnapshot(),
            mapOf("deviceType" to (device.type?.type ?: "unknown"))
        )
        // get() returns the UpnpService behind the binder, so a cleared or unbound service gives
        // null here.
        val service = upnpService?.get()
        if (service == null) {
            // The attempt is both logged and closed as a failure. The two readiness checks differ
            // only in their codes: true for a missing service and false for a missing control
            // point.
            logger.warnTagged(
                NetworkLayer.APPLICATION,
                LogPhase.CONNECTION,
                CastErrorCodes.errorCodeForReadiness(true),
                "connectDevice ignored: service not connected",
                DeviceTelemetry.mergeNonBlank(getSessionIdentifiers(), DeviceTelemetry.telemetryFor(device))
            )
            CastDiagnostics.completeAttempt(
                CastAttemptType.CONNECTION,
                authorizationId,
                CastAttemptResult.FAILURE,
                "service_not_ready",
                CastFunnelStage.CONNECTION_REQUESTED,
                "CONNECTION_SERVICE_NOT_READY",
                "CAST_SERVICE_NOT_READY"
            )
            return null
        }
        val controlPoint = service.controlPoint
        if (controlPoint == null) {
            logger.warnTagged(
                NetworkLayer.APPLICATION,
                LogPhase.CONNECTION,
                CastErrorCodes.errorCodeForReadiness(false),
                "connectDevice ignored: control point not ready",
                DeviceTelemetry.mergeNonBlank(getSessionIdentifiers(), DeviceTelemetry.telemetryFor(device))
            )
            CastDiagnostics.completeAttempt(
                CastAttemptType.CONNECTION,
                authorizationId,
                CastAttemptResult.FAILURE,
                "control_point_not_ready",
                CastFunnelStage.CONNECTION_REQUESTED,
                "CONNECTION_CONTROL_POINT_NOT_READY",
                "CONTROL_POINT_NOT_READY"
            )
            return null
        }
        // The listener is wrapped with subscription diagnostics tied to this attempt's id and
        // start time, with deferGenaCompletion passed along.
        return createOrReuseDeviceControl(
            controlPoint,
            device,
            withSubscriptionDiagnostics(
                listener,
                authorizationId,
                startedAtMs,
                deferGenaCompletion
            ),
            authorizationId
        )
    }

    /**
     * The capability profile is rebuilt and stored on every call, also when the controller is
     * reused. The tags lambda captures this call's tags, so they carry the current session ids.
     */
    private fun createOrReuseDeviceControl(
        controlPoint: ControlPoint,
        device: Device<*, *, *>,
        listener: PlayerEventListener,
        attemptId: String
    ): Renderer {
        val deviceKey = device.identity?.udn?.identifierString ?: "unknown-device"
        val profile = DeviceCapabilityMapper.createProfile(device)
        deviceProfiles[deviceKey] = profile
        val tags = DeviceTelemetry.mergeNonBlank(
            getSessionIdentifiers(),
            DeviceTelemetry.telemetryFor(device),
            getProfileCapabilities(profile)
        )
        // Lookup is by the Device object. A controller made for an equal Device from an earlier
        // call is reused instead of a new one being built.
        val existing = deviceControls[device]
        if (existing == null) {
            // If construction throws, the failure is recorded and the throwable rethrown. The
            // controller map is not changed, but the profile stored above stays.
            val newController = try {
                CastControlImpl(
                    controlPoint,
                    device,
                    listener,
                    { tags },
                    profile
                )
            } catch (ex: Throwable) {
                CastDiagnostics.completeAttempt(
                    CastAttemptType.CONNECTION,
                    attemptId,
                    CastAttemptResult.FAILURE,
                    "controller_create_failed",
                    CastFunnelStage.CONTROLLER_CREATED,
                    "CONNECTION_CONTROLLER_CREATE_FAILED",
                    "CONNECT_CONTROLLER_CREATE_FAILED",
                    mapOf("exception" to ex.javaClass.simpleName)
                )
                throw ex
            }
            // Stored before the diagnostics calls, so a later connect for the same device finds
            // and reuses it.
            deviceControls[device] = newController
            CastDiagnostics.recordStageForAttempt(
                CastAttemptType.CONNECTION,
                attemptId,
                CastFunnelStage.CONTROLLER_CREATED,
                "CONNECT_CONTROLLER_CREATED",
                counter = "controllerCreatedCount"
            )
            // A timeout is armed for the attempt, which stays open after the controller is
            // created.
            CastDiagnostics.scheduleAttemptTimeout(
                CastAttemptType.CONNECTION,
                attemptId,
                CONNECTION_ATTEMPT_TIMEOUT_MS,
                CastFunnelStage.CONTROLLER_CREATED,
                "CONNECTION_TIMEOUT",
                "connection_timeout"
            )
            logger.infoTagged(
                NetworkLayer.PROTOCOL,
                LogPhase.CONNECTION,
                "CONNECT_CONTROLLER_CREATED",
                "create controller for ${describeDevice(device)}",
                tags
            )
            return newController
        }
        (existing as? CastControlImpl)?.setDiagnosticTagsProvider { tags }
        CastDiagnostics.recordStageForAttempt(
            CastAttemptType.CONNECTION,
            attemptId,
            CastFunnelStage.CONTROLLER_REUSED,
            "CONNECT_CONTROLLER_REUSED",
            counter = "controllerReusedCount"
        )
        // A reused controller closes its connection attempt as SUCCESS at once, with no timeout
        // armed.
        CastDiagnostics.completeAttempt(
            CastAttemptType.CONNECTION,
            attemptId,
            CastAttemptResult.SUCCESS,
            "controller_reused",
            sourceEventCode = "CONNECT_CONTROLLER_REUSED"
        )
        logger.debugTagged(
            NetworkLayer.APPLICATION,
            LogPhase.CONNECTION,
            "CONNECT_CONTROLLER_REUSED",
            "reuse controller for ${describeDevice(device)}",
            tags
        )
        return existing
    }

    /**
     * Always builds a new controller for newDevice, even when it already has one. The old
     * controller is released only after creation succeeds; on failure nothing is released and null
     * is returned.
     */
    fun replaceDeviceControl(
        oldDevice: Device<*, *, *>?,
        newDevice: Device<*, *, *>,
        listener: PlayerEventListener
    ): Renderer? {
        // As in connectDevice, a fresh cast id becomes the attempt id, here tagged with
        // controlMode replace.
        session = session.withNewCastId()
        val authorizationId = requireNotNull(session.readCastSessionId())
        CastDiagnostics.startAttempt(
            CastAttemptType.CONNECTION,
            authorizationId,
            CastFunnelStage.CONNECTION_REQUESTED,
            getEnvironmentSnapshot(),
            mapOf("deviceType" to (newDevice.type?.type ?: "unknown"), "controlMode" to "replace")
        )
        val service = upnpService?.get()
        if (service == null) {
            logger.warnTagged(
                NetworkLayer.APPLICATION,
                LogPhase.CONNECTION,
                CastErrorCodes.errorCodeForReadiness(true),
                "replaceDeviceControl ignored: service not connected",
                DeviceTelemetry.mergeNonBlank(getSessionIdentifiers(), DeviceTelemetry.telemetryFor(newDevice))
            )
            CastDiagnostics.completeAttempt(
                CastAttemptType.CONNECTION,
                authorizationId,
                CastAttemptResult.FAILURE,
                "service_not_ready",
                CastFunnelStage.CONNECTION_REQUESTED,
                "CONNECTION_SERVICE_NOT_READY",
                "CAST_SERVICE_NOT_READY"
            )
            return null
        }
        val controlPoint = service.controlPoint
        if (controlPoint == null) {
            logger.warnTagged(
                NetworkLayer.APPLICATION,
                LogPhase.CONNECTION,
                CastErrorCodes.errorCodeForReadiness(false),
                "replaceDeviceControl ignored: control point not ready",
                DeviceTelemetry.mergeNonBlank(getSessionIdentifiers(), DeviceTelemetry.telemetryFor(newDevice))
            )
            CastDiagnostics.completeAttempt(
                CastAttemptType.CONNECTION,
                authorizationId,
                CastAttemptResult.FAILURE,
                "control_point_not_ready",
                CastFunnelStage.CONNECTION_REQUESTED,
                "CONNECTION_CONTROL_POINT_NOT_READY",
                "CONTROL_POINT_NOT_READY"
            )
            return null
        }

        // The profile is computed now but stored only after the replacement exists, so a failed
        // replace leaves deviceProfiles unchanged.
        val deviceKey = newDevice.identity?.udn?.identifierString ?: "unknown-device"
        val profile = DeviceCapabilityMapper.createProfile(newDevice)
        val tags = DeviceTelemetry.mergeNonBlank(
            getSessionIdentifiers(),
            DeviceTelemetry.telemetryFor(newDevice),
            getProfileCapabilities(profile)
        )
        // runCatching catches any Throwable from construction, and getOrElse turns it into a
        // logged, recorded failure.
        val newControl = runCatching {
            CastControlImpl(
                controlPoint,
                newDevice,
                withSubscriptionDiagnostics(listener, authorizationId),
                { tags },
                profile
            )
        }.getOrElse { ex ->
            logger.errorWithCause(
                NetworkLayer.APPLICATION,
                LogPhase.CONNECTION,
                "CONNECT_CONTROLLER_REPLACE_FAILED",
                "failed to create replacement controller for ${describeDevice(newDevice)}",
                ex
            )
            CastDiagnostics.completeAttempt(
                CastAttemptType.CONNECTION,
                authorizationId,
                CastAttemptResult.FAILURE,
                "controller_replace_failed",
                CastFunnelStage.CONTROLLER_CREATED,
                "CONNECTION_CONTROLLER_CREATE_FAILED",
                "CONNECT_CONTROLLER_REPLACE_FAILED",
                mapOf("exception" to ex.javaClass.simpleName, "controlMode" to "replace")
            )
            // The labelled return leaves replaceDeviceControl itself with null, not just the
            // lambda.
            return@replaceDeviceControl null
        }

        // The old controller is released only after the replacement was created.
        oldDevice?.let(::releaseDeviceControl)
        (deviceControls.remove(newDevice) as? CastControlImpl)?.release()
        deviceProfiles[deviceKey] = profile
        // The new controller replaces whatever was mapped, so later connectDevice calls for
        // newDevice reuse it.
        deviceControls[newDevice] = newControl
        CastDiagnostics.recordStageForAttempt(
            CastAttemptType.CONNECTION,
            authorizationId,
            CastFunnelStage.CONTROLLER_CREATED,
            "CONNECT_CONTROLLER_REPLACED",
            counter = "controllerCreatedCount",
            attributes = mapOf("controlMode" to "replace")
        )
        // As for a newly created controller, the replacement's attempt stays open with a timeout
        // armed.
        CastDiagnostics.scheduleAttemptTimeout(
            CastAttemptType.CONNECTION,
            authorizationId,
            CONNECTION_ATTEMPT_TIMEOUT_MS,
            CastFunnelStage.CONTROLLER_CREATED,
            "CONNECTION_TIMEOUT",
            "connection_timeout"
        )
        logger.infoTagged(
            NetworkLayer.PROTOCOL,
            LogPhase.CONNECTION,
            "CONNECT_CONTROLLER_REPLACED",
            "replace controller for ${describeDevice(newDevice)}",
            tags
        )
        return newControl
    }

    /**
     * Read-only accessors for the fixed UPnP device and service type constants declared above.
     */
    fun getMediaRendererType(): UDADeviceType = mediaRendererType

    fun getMediaServerType(): UDADeviceType = mediaServerType

    fun getConnectionManagerService(): ServiceType = connectionManagerService

    fun getAvTransportService(): ServiceType = avTransportService

    fun getContentDirectoryService(): ServiceType = contentDirectoryService

    fun getRenderingControlService(): ServiceType = renderingControlService

    /**
     * Blank ids are left out, so callers never log empty values. The discovery request id is
     * placed before the cast session id.
     */
    private fun getSessionIdentifiers(): Map<String, String> {
        val identifiers = LinkedHashMap<String, String>()
        session.readDiscoveryRequestId()
            ?.takeIf { it.isNotBlank() }
            ?.let { identifiers["discoveryRequestId"] = it }
        session.readCastSessionId()
            ?.takeIf { it.isNotBlank() }
            ?.let { identifiers["castSessionId"] = it }
        return identifiers
    }

    @Synchronized
    private fun startDiscovery(
        type: DeviceType?,
        controlMode: String,
        presenceCallback: StringSetListener?
    ): Boolean {
        searchEnabled = true
        // The old attempt is closed before the new id is taken, so its SUPERSEDED result is
        // recorded under its own id.
        cancelDiscoveryAttempt("superseded", true)
        session = session.withNewSearchId()
        val attemptId = requireNotNull(session.readDiscoveryRequestId())
        // Keys of registry devices that already match the requested type when the attempt begins.
        // An empty set comes from an unbound service.
        val initialDeviceKeys = upnpService?.get()?.registry?.devices
            .orEmpty()
            .filter { matchesRequestedType(it, type) }
            .mapNotNull { getDeviceKey(it) }
            .toSet()
        // Both feature flags are read once here, so toggling them later does not change this
        // attempt.
        val state = DiscoveryAttempt(
            attemptId,
            type,
            System.currentTimeMillis(),
            FallbackFeatureFlags.isPhasedDiscoverySearchEnabled(),
            FallbackFeatureFlags.isDiscoveryMxAlignmentEnabled(),
            controlMode == "refresh",
            initialDeviceKeys,
            controlMode,
            presenceCallback
        )
        // Published under the lock. Its discovery generation is still 0 until the coordinator
        // assigns one, so generation-checked callbacks cannot act on it yet.
        synchronized(stateLock) { activeAttempt = state }
        logger.infoTagged(
            NetworkLayer.APPLICATION,
            LogPhase.SEARCH,
            "DISCOVERY_ATTEMPT_STARTED",
            "started bounded DLNA discovery",
            getDiscoveryTags(state, mapOf("deviceType" to (type?.type ?: "all")))
        )
        CastDiagnostics.startAttempt(
            CastAttemptType.DISCOVERY,
            attemptId,
            CastFunnelStage.DISCOVERY_REQUESTED,
            getEnvironmentSnapshot(),
            mapOf(
                "deviceType" to (type?.type ?: "all"),
                "controlMode" to controlMode,
                "discoveryMxAlignmentEnabled" to state.mxAlignmentEnabled.toString()
            )
        )

        val service = upnpService?.get()
        val controlPoint = service?.controlPoint
        // No control point: the attempt waits if a bind is pending or a service is bound without
        // one. Only with neither does it fail at once.
        if (controlPoint == null) {
            if (bindState.binding || service != null) {
                CastDiagnostics.recordStageForAttempt(
                    CastAttemptType.DISCOVERY,
                    attemptId,
                    CastFunnelStage.DISCOVERY_PRECHECK,
                    "DISCOVERY_READINESS_WAIT",
                    counter = "readinessWaitCount",
                    attributes = mapOf("readinessResult" to "waiting")
                )
                // The timer runs on the cast-discovery thread. recoverReadiness and finish/cancel
                // cancel it, and true is returned because the attempt is still live.
                state.scheduledTask = discoveryExecutor.schedule(
                    Runnable { onReadinessTimeout(state) },
                    READINESS_WAIT_MS, TimeUnit.MILLISECONDS
                )
                return true
            }
            failDiscoveryAttempt(
                state,
                "service_not_ready",
                "DISCOVERY_SERVICE_NOT_READY",
                "CAST_SERVICE_NOT_READY"
            )
            return false
        }
        return startDiscoveryBurst(state, controlPoint)
    }

    /**
     * Starts the burst, or first restores router I/O when it looks stopped. It returns false when
     * the attempt was replaced or the service is gone; in that case the attempt is left as it is.
     */
    private fun startDiscoveryBurst(
        state: DiscoveryAttempt,
        controlPoint: ControlPoint
    ): Boolean {
        if (!isActiveAttempt(state)) return false
        val service = upnpService?.get() ?: return false
        val router = service.router
        val androidRouter = router as? AndroidRouter
        // Recovery is needed when the router is disabled, datagram I/O is paused, or Wi-Fi is
        // active without the multicast lock. Any one of these can stop search responses from
        // arriving. jUPnP 3.0.3 pauses datagram I/O by disabling the router and holds the Wi-Fi
        // multicast lock while enabled, so both read as isEnabled.
        val needsRecovery = !router.isEnabled ||
            androidRouter?.isEnabled == false ||
            (androidRouter != null && androidRouter.isWifi && !androidRouter.isEnabled)
        if (needsRecovery) {
            // Router I/O or the multicast lock must be restored before the search can start.
            state.coordinatorCallback = discoveryRecoveryDispatcher.dispatch(
                true,
                { resumeRouterIoFallback(state, service) },
                { startPreparedDiscoveryBurst(state, service, controlPoint) }
            )
            // True is returned whatever the recovery outcome; a failed recovery ends the attempt
            // through failDiscoveryAttempt.
            return true
        }
        return startPreparedDiscoveryBurst(state, service, controlPoint)
    }

    /**
     * Brings back router I/O and the Wi-Fi multicast path. It checks again after each step that
     * the attempt is still active, so a cancel during recovery stops it from going further.
     */
    private fun resumeRouterIoFallback(state: DiscoveryAttempt, service: UpnpService): Boolean {
        // The service identity is compared too, so recovery meant for a service that has since
        // been replaced does nothing.
        if (!isActiveAttempt(state) || upnpService?.get() !== service) return false
        val router = service.router
        try {
            // enable is tried only on a disabled router. Failure means enable returned false and
            // the router still reads as disabled.
            if (!router.isEnabled && !router.enable() && !router.isEnabled) {
                throw IllegalStateException("router_enable_failed")
            }
            if (!isActiveAttempt(state)) return false
            val androidRouter = router as? AndroidRouter
            // A second enable follows for the Android router, and the paused flag is cleared so
            // pause/resume logic sees I/O as running.
            if (androidRouter != null && !androidRouter.isEnabled) {
                router.enable()
                datagramIoPaused = false
            }
            if (!isActiveAttempt(state)) return false
            // When Wi-Fi is active and the router is still disabled, enable must succeed or the
            // attempt fails as multicast_not_ready.
            if (androidRouter != null &&
                androidRouter.isWifi &&
                !androidRouter.isEnabled &&
                !androidRouter.enable()
            ) {
                throw IllegalStateException("multicast_not_ready")
            }
            if (!isActiveAttempt(state)) return false
            CastDiagnostics.recordStageForAttempt(
                CastAttemptType.DISCOVERY,
                state.attemptId,
                CastFunnelStage.DISCOVERY_PRECHECK,
                "DISCOVERY_ENVIRONMENT_RECOVERED",
                counter = "environmentRecoveryCount",
                attributes = mapOf("environmentRecoveryResult" to "success")
            )
            return true
        } catch (e: Exception) {
            failDiscoveryAttempt(
                state,
                "environment_recovery_failed",
                "DISCOVERY_NETWORK_ERROR",
                "DISCOVERY_NETWORK_ERROR",
                e
            )
            return false
        }
    }

    private fun onReadinessTimeout(state: DiscoveryAttempt) {
        // Runs on the executor when the wait ends. It does nothing if another attempt took over or
        // the burst already started, which the nonzero generation shows.
        if (!isActiveAttempt(state) || state.discoveryGeneration != 0L) return
        val service = upnpService?.get()
        if (service?.controlPoint != null) {
            // The control point appeared during the wait, so the burst starts now instead of
            // failing.
            recoverReadiness()
            return
        }
        // The codes tell apart a service that never bound and a bound service whose control point
        // never came up.
        failDiscoveryAttempt(
            state,
            "readiness_timeout",
            if (service == null) "DISCOVERY_SERVICE_NOT_READY" else "DISCOVERY_CONTROL_POINT_NOT_READY",
            if (service == null) "CAST_SERVICE_NOT_READY" else "CONTROL_POINT_NOT_READY"
        )
    }

    /** Starts the burst of an attempt that was waiting for the service to become ready. */
    private fun recoverReadiness(): Boolean {
        // Also called from onServiceConnected. The zero-generation check makes sure the burst of
        // an attempt starts at most once.
        val state = activeAttempt ?: return false
        if (state.discoveryGeneration != 0L) return false
        val service = upnpService?.get() ?: return false
        val controlPoint = service.controlPoint ?: return false
        // The pending readiness wait is no longer needed.
        state.scheduledTask?.cancel(false)
        state.scheduledTask = null
        CastDiagnostics.recordStageForAttempt(
            CastAttemptType.DISCOVERY,
            state.attemptId,
            CastFunnelStage.DISCOVERY_PRECHECK,
            "DISCOVERY_READINESS_RECOVERED",
            counter = "readinessRecoveredCount",
            attributes = mapOf("readinessResult" to "recovered")
        )
        return startDiscoveryBurst(state, controlPoint)
    }

    /**
     * Gets the attempt ready and hands it to the search coordinator. It rechecks the attempt and
     * the service identity because the recovery dispatcher may call it after conditions have
     * changed.
     */
    private fun startPreparedDiscoveryBurst(
        state: DiscoveryAttempt,
        service: UpnpService,
        controlPoint: ControlPoint
    ): Boolean {
        if (!isActiveAttempt(state) || upnpService?.get() !== service) return false
        // Recovery, if any, has ended, so there is no dispatcher callback left to cancel.
        state.coordinatorCallback = null
        // The captured network generation is what every later callback is compared against.
        // Without a cast router it is 0.
        state.networkGeneration = (service.router as? DLNACastService.CastRouter)?.networkGeneration ?: 0L
        // Registry events are filtered by this type from now on, and a reconnect searches for it
        // again.
        activeDeviceType = state.type

        val registry = service.registry
        val cachedDevices = registry?.devices.orEmpty()
        // Devices already in the registry are counted, and the usable ones seed
        // usableRendererKeys. Example: of 3 cached devices, 2 match and 1 is usable, so the window
        // ends in SUCCESS even if nothing new answers.
        val cachedRenderers = cachedDevices.filter { matchesRequestedType(it, state.type) }
        val usableRenderers = cachedRenderers.filter { isUsableRenderer(it, state.type) }
        // The count is taken from the whole registry list with the renderer type, separately from
        // the filtered list above.
        state.cachedRendererCount = countCachedRenderers(cachedDevices, state.type, mediaRendererType)
        val usableKeys = usableRenderers.mapNotNull { logicalRendererKey(it) }.toSet()
        state.usableRendererKeys.addAll(usableKeys)
        if (state.cachedRendererCount > 0) {
            CastDiagnostics.recordAttemptCounter(
                CastAttemptType.DISCOVERY,
                state.attemptId,
                CastFunnelStage.DEVICE_AVAILABLE,
                "CACHED_DEVICES_AVAILABLE",
                "cachedRendererCount",
                state.cachedRendererCount.toLong(),
                mapOf("isCached" to "true", "deviceCount" to state.cachedRendererCount.toString())
            )
        }
        if (usableKeys.isNotEmpty()) {
            CastDiagnostics.recordAttemptCounter(
                CastAttemptType.DISCOVERY,
                state.attemptId,
                CastFunnelStage.DEVICE_AVAILABLE,
                "CACHED_DEVICES_USABLE",
                "usableRendererCount",
                usableKeys.size.toLong(),
                mapOf("isCached" to "true", "deviceCount" to usableKeys.size.toString())
            )
        }
        CastDiagnostics.recordStageForAttempt(
            CastAttemptType.DISCOVERY,
            state.attemptId,
            CastFunnelStage.DISCOVERY_PRECHECK,
            "DISCOVERY_PRECHECK_PASSED",
            attributes = getStateTags(state)
        )
        logger.infoTagged(
            NetworkLayer.APPLICATION,
            LogPhase.SEARCH,
            "DISCOVERY_PREPARED",
            "discovery precheck passed and bounded search is ready",
            getDiscoveryTags(
                state,
                mapOf(
                    "cachedRendererCount" to state.cachedRendererCount.toString(),
                    "cachedUsableCount" to usableKeys.size.toString()
                )
            )
        )

        // Holds the result of any phase the coordinator sends before start returns. Phases sent
        // later cannot change the value returned here.
        var searchStarted = true
        // Callbacks from the coordinator: store the generation it assigns, send each phase, and
        // close the window with that generation.
        discoverySearchCoordinator.start(
            state.phasedSearchEnabled,
            { generation -> state.discoveryGeneration = generation },
            { phase, generation -> searchStarted = sendSearchPhase(state, controlPoint, phase, generation) },
            { generation -> finishDiscoveryWindow(state, generation) }
        )
        return searchStarted
    }

    private fun finishDiscoveryWindow(state: DiscoveryAttempt, startedAtMs: Long) {
        // The window callback's value must equal the attempt's discovery generation, so a window
        // from an earlier burst cannot close this attempt.
        if (state.discoveryGeneration != startedAtMs || !isActiveAttempt(state)) return
        // A network change during the window cancels the attempt rather than reporting a timeout.
        if (!isNetworkGenerationCurrent(state)) {
            cancelDiscoveryAttempt("network_changed", false)
            return
        }
        // Success depends only on usable renderer keys, including any seeded from the cache, not
        // on how many responders answered.
        val hasUsableDevices = state.usableRendererKeys.isNotEmpty()
        val completionTags = mapOf(
            "completionReason" to if (hasUsableDevices) "bounded_window_complete" else "no_device_found",
            "recoveryContribution" to state.recoveryContribution,
            "firstResponseDurationMs" to getFirstResponseDurationMs(state).toString()
        ) + getStateTags(state)
        logger.infoTagged(
            NetworkLayer.APPLICATION,
            LogPhase.SEARCH,
            "DISCOVERY_WINDOW_FINISHED",
            "bounded discovery window finished",
            getDiscoveryTags(state, completionTags)
        )
        if (hasUsableDevices) {
            finishDiscoveryAttempt(
                state,
                CastAttemptResult.SUCCESS,
                "device_found",
                eventName = "DISCOVERY_WINDOW_FINISHED",
                tags = completionTags
            )
        } else {
            finishDiscoveryAttempt(
                state,
                CastAttemptResult.TIMEOUT,
                "no_device_found",
                CastFunnelStage.SSDP_SEARCH_SENT,
                "DISCOVERY_NO_DEVICE_FOUND",
                "DISCOVERY_WINDOW_FINISHED",
                completionTags
            )
        }
        // Presence is posted after the attempt has been finished. It carries the UDNs that
        // answered during this window.
        notifyRespondersPresence(state)
    }

    /**
     * Compared by identity, so an equal but different attempt object is never treated as active.
     */
    private fun isActiveAttempt(state: DiscoveryAttempt): Boolean = activeAttempt === state

    /**
     * A no-op action is used, so the result only reports whether the generation checks passed.
     */
    fun isGenerationActive(generation: Long): Boolean = runForGeneration(generation) {}

    /** Runs [action] only while [generation] belongs to the active discovery attempt. */
    fun runForGeneration(
        generation: Long,
        action: Runnable
    ): Boolean {
        // With no active attempt nothing runs and false is returned.
        val state = activeAttempt ?: return false
        return runIfCurrentGeneration(state, generation, action)
    }

    private fun runIfCurrentGeneration(
        state: DiscoveryAttempt,
        generation: Long,
        action: Runnable
    ): Boolean {
        // The generation check and the action run together under the state lock,
        // so a stale generation never touches a newer attempt.
        var executed = false
        // The checks are repeated under the lock when the runnable runs. Generation 0 is always
        // rejected, so nothing runs before the coordinator assigns a generation.
        val runnable = Runnable {
            synchronized(stateLock) {
                if (activeAttempt === state &&
                    generation != 0L &&
                    state.discoveryGeneration == generation &&
                    discoverySearchCoordinator.isCurrent(generation)
                ) {
                    action.run()
                    executed = true
                }
            }
        }
        // With the cast service's router, it runs the block only while its network generation still
        // equals the one the attempt captured. Without one, only attempts that captured generation
        // 0 are accepted.
        val router = upnpService?.get()?.router as? DLNACastService.CastRouter
        if (router != null) {
            if (!router.executeIfNetworkGeneration(state.networkGeneration, runnable)) return false
        } else {
            if (state.networkGeneration != 0L) return false
            runnable.run()
        }
        // executed is read after the router returns, so it only reports an action that ran before
        // that return.
        return executed
    }

    /**
     * Set by pauseDiscoveryState and resumeDiscoveryState from DiscoveryPauser's result, and
     * cleared by router recovery and clearServiceState.
     */
    @Volatile
    private var datagramIoPaused = false

    private fun postDeviceEvents(
        events: List<DeferredDeviceEvent>,
        tags: Map<String, String>
    ) {
        // Listeners are called on the main thread. When the post is rejected, the events are
        // dropped after a warning.
        if (MainThread2.tryPostToMainThread { dispatchDeviceEvents(events) }) return
        try {
            logger.warnTagged(
                NetworkLayer.APPLICATION,
                LogPhase.CALLBACK,
                "DEVICE_EVENT_DISPATCH_REJECTED",
                "main thread rejected device registry event dispatch count=${events.size}",
                tags + ("eventCount" to events.size.toString())
            )
        } catch (e: RuntimeException) {
            // A failure to log the rejection is ignored.
        }
    }

    private fun postDeviceEvent(event: DeferredDeviceEvent) {
        // Single events that are not queued carry only the session ids as tags, not attempt tags.
        postDeviceEvents(listOf(event), getSessionIdentifiers())
    }

    private fun dispatchDeviceEvents(events: List<DeferredDeviceEvent>) {
        if (events.isEmpty()) return
        // Each listener gets all events in list order, adds and removes mixed as they were queued.
        deviceListeners.notifyAll { listener ->
            events.forEach { event ->
                when (event.type) {
                    DeferredDeviceEventType.ADDED -> listener.onDeviceAdded(event.device)
                    DeferredDeviceEventType.REMOVED -> listener.onDeviceRemoved(event.device)
                }
            }
        }
    }

    private fun deferDeviceEvent(
        state: DiscoveryAttempt,
        key: String,
        type: DeferredDeviceEventType,
        device: Device<*, *, *>
    ): Boolean {
        // True only when the attempt is still active and its batcher accepts the event. Otherwise
        // the caller posts the event right away.
        synchronized(stateLock) {
            return activeAttempt === state && state.batcher.enqueue(key, type, device)
        }
    }

    /**
     * For a device of the active type, it first credits a usable renderer, but only within the
     * current generation and when descriptor ownership accepts the add. It then either queues the
     * event or posts it.
     */
    override fun onDeviceAdded(device: Device<*, *, *>) {
        if (isDeviceMatching(device)) {
            val state = activeAttempt
            val key = getDeviceKey(device)
            if (state != null && key != null) {
                runIfCurrentGeneration(state, state.discoveryGeneration) {
                    val identity = device.identity
                    if (identity != null && descriptorOwnership.finishDeviceAdd(key, state.discoveryGeneration, identity)) {
                        recordUsableDevice(state, device)
                    }
                }
            }
            // A queued event is delivered when the attempt ends; returning here avoids also
            // delivering it right away.
            if (state != null && key != null && deferDeviceEvent(state, key, DeferredDeviceEventType.ADDED, device)) {
                return
            }
            postDeviceEvent(DeferredDeviceEvent(DeferredDeviceEventType.ADDED, device))
        }
    }

    override fun onDeviceRemoved(device: Device<*, *, *>) {
        if (isDeviceMatching(device)) {
            val state = activeAttempt
            val key = getDeviceKey(device)
            // Removals skip the generation check and are only queued or posted, so they are never
            // lost when an attempt is stale.
            if (state != null && key != null && deferDeviceEvent(state, key, DeferredDeviceEventType.REMOVED, device)) {
                return
            }
            postDeviceEvent(DeferredDeviceEvent(DeferredDeviceEventType.REMOVED, device))
        }
    }

    /**
     * Filters by activeDeviceType, and records the failure under the latest discovery request id
     * without checking that an attempt is active. Listeners are told in either case.
     */
    override fun onDeviceFailed(device: RemoteDevice, message: String, throwable: Throwable?) {
        if (matchesRequestedType(device, activeDeviceType)) {
            val attemptId = session.readDiscoveryRequestId()
            if (attemptId != null) {
                CastDiagnostics.recordStageForAttempt(
                    CastAttemptType.DISCOVERY,
                    attemptId,
                    descriptorFailureStage(throwable),
                    CastErrorCodes.errorCodeForThrowable(throwable),
                    classifyDiscoveryError(throwable),
                    "deviceFailureCount",
                    mapOf("exception" to (throwable?.javaClass?.simpleName ?: "unknown"))
                )
            }
            deviceListeners.notifyAll { it.onDeviceFailed(device, message, throwable) }
        }
    }

    private fun recordUsableDevice(state: DiscoveryAttempt, device: Device<*, *, *>) {
        // A device without a logical key is never counted as usable.
        val key = logicalRendererKey(device) ?: return
        // Each logical key is counted once per attempt, and only for devices that pass the
        // usability test for the attempt's type.
        if (isUsableRenderer(device, state.type) && state.usableRendererKeys.add(key)) {
            val udn = device.identity?.udn?.identifierString
            // The phase of the device's first response is used if known, otherwise the current
            // phase. Example: a UDN that first answered in phase 2 sets "search_phase_2", but only
            // while recoveryContribution is still "none".
            val phase = udn?.let { state.responderPhaseByUdn[it] } ?: state.phaseIndex
            if (phase > 1 && state.recoveryContribution == "none") {
                state.recoveryContribution = "search_phase_$phase"
            }
            CastDiagnostics.recordStageForAttempt(
                CastAttemptType.DISCOVERY,
                state.attemptId,
                CastFunnelStage.DEVICE_AVAILABLE,
                "DEVICE_ADDED",
                counter = "usableRendererCount",
                attributes = mapOf(
                    "deviceType" to (device.type?.type ?: "unknown"),
                    "isCached" to "false"
                )
            )
        }
    }

    /**
     * True only when a service is bound and its control point exists.
     */
    internal fun isControlPointAvailable(): Boolean = upnpService?.get()?.controlPoint != null

    private fun isDeviceMatching(device: Device<*, *, *>): Boolean = matchesRequestedType(device, activeDeviceType)

    internal fun pauseDiscoveryState(): Boolean {
        // DiscoveryPauser does the pause given the current paused flag. The flag it reports back
        // is stored, and only its success is returned.
        val result = DiscoveryPauser.pauseDiscovery(upnpService, datagramIoPaused, logger)
        datagramIoPaused = result.paused
        return result.success
    }

    internal fun resumeDiscoveryState(): Boolean {
        val result = DiscoveryPauser.resumeDiscovery(upnpService, datagramIoPaused, logger)
        datagramIoPaused = result.paused
        return result.success
    }

    private fun recordSsdpDatagramFilter(
        accepted: Boolean,
        state: DiscoveryAttempt,
        reason: String
    ) {
        // These are totals kept per attempt; lastFilterReason keeps only the newest reason.
        if (accepted) state.ssdpAcceptedCount += 1 else state.ssdpDroppedCount += 1
        state.lastFilterReason = reason
        CastDiagnostics.incrementCounterForAttempt(
            CastAttemptType.DISCOVERY,
            state.attemptId,
            if (accepted) "ssdpDatagramAcceptedCount" else "ssdpDatagramDroppedCount",
            getStateTags(state, mapOf("filterReason" to reason))
        )
    }

    private fun flushDeviceEvents(
        state: DiscoveryAttempt,
        events: List<DeferredDeviceEvent>
    ) {
        // The counts are replaced, not added to, so they describe only the events of this flush.
        // The state tags of the final diagnostics then show them.
        state.deviceEventAddedCount = events.count { it.type == DeferredDeviceEventType.ADDED }
        state.deviceEventRemovedCount = events.count { it.type == DeferredDeviceEventType.REMOVED }
        // Refresh attempts always log the flush, even an empty one; search attempts only post.
        if (state.controlMode == "refresh") {
            logger.infoTagged(
                NetworkLayer.APPLICATION,
                LogPhase.CALLBACK,
                "DISCOVERY_DEVICE_EVENTS_FLUSHED",
                "flushed non-destructive refresh device events",
                getDiscoveryTags(
                    state,
                    mapOf(
                        "eventCount" to events.size.toString(),
                        "addedCount" to state.deviceEventAddedCount.toString(),
                        "removedCount" to state.deviceEventRemovedCount.toString()
                    )
                )
            )
        }
        if (events.isEmpty()) return
        // Events are posted with the attempt's discovery tags, so a rejected dispatch can be
        // traced to the attempt.
        postDeviceEvents(events, getDiscoveryTags(state))
    }

    /**
     * The identity key is passed through hashSensitiveValue and logged only as a hash.
     */
    private fun getDescriptorEndpointTags(
        state: DiscoveryAttempt,
        identityKey: String,
        extra: Map<String, String> = emptyMap()
    ): Map<String, String> = getDiscoveryTags(
        state,
        mapOf("descriptorEndpointHash" to CastDiagnostics.hashSensitiveValue(identityKey)) + extra
    )

    // -----------------------------------------------------------------------
    // Diagnostic reason and phase classifiers
    // -----------------------------------------------------------------------

    private fun classifyDiscoveryError(throwable: Throwable?): String =
        when (CastErrorCodes.errorCodeForThrowable(throwable)) {
            "DISCOVERY_NETWORK_ERROR", "DISCOVERY_TIMEOUT" -> "DISCOVERY_NETWORK_ERROR"
            "DESCRIPTOR_HYDRATION_FAILED" -> "DISCOVERY_DESCRIPTOR_VALIDATION_FAILED"
            else -> "DISCOVERY_PROTOCOL_ERROR"
        }

    /**
     * Failures that map to DESCRIPTOR_HYDRATION_FAILED count as parse-stage failures; every other
     * failure, including a null throwable, counts as fetch-stage.
     */
    private fun descriptorFailureStage(throwable: Throwable?): CastFunnelStage =
        if (CastErrorCodes.errorCodeForThrowable(throwable) == "DESCRIPTOR_HYDRATION_FAILED") {
            CastFunnelStage.DESCRIPTOR_PARSE
        } else {
            CastFunnelStage.DESCRIPTOR_FETCH
        }

    /**
     * Example: "transport" maps to DISCOVERY_DESCRIPTOR_NO_RESPONSE, and any category not listed
     * maps to DISCOVERY_PROTOCOL_ERROR.
     */
    private fun descriptorFailureReasonCode(category: String): String =
        when (category) {
            "malformed", "empty_descriptor" -> "DISCOVERY_DESCRIPTOR_XML_MALFORMED"
            "no_response", "transport" -> "DISCOVERY_DESCRIPTOR_NO_RESPONSE"
            "service_descriptor", "validation" -> "DISCOVERY_DESCRIPTOR_VALIDATION_FAILED"
            else -> "DISCOVERY_PROTOCOL_ERROR"
        }

    /**
     * Takes a snapshot of service, control point, registry size and router state. Any exception
     * while reading them falls back to captureEnvironment() with no arguments, so starting an
     * attempt never throws here.
     */
    private fun getEnvironmentSnapshot(): CastEnvironmentSnapshot = runCatching {
        val service = upnpService?.get()
        val router = service?.router
        val androidRouter = router as? AndroidRouter
        CastDiagnostics.captureEnvironment(
            CastRuntimeEnvironment(
                service != null,
                service?.controlPoint != null,
                service?.registry?.devices?.size ?: 0,
                router?.isEnabled,
                androidRouter?.isEnabled,
                androidRouter?.isEnabled?.not()
            )
        )
    }.getOrElse { CastDiagnostics.captureEnvironment() }

    @PublishedApi
    internal fun getCachedDeviceFreshness(device: Device<*, *, *>?): CachedDeviceFreshness {
        // Without the cast service's router, the network generation passed on is null.
        val networkGeneration = (upnpService?.get()?.router as? DLNACastService.CastRouter)?.networkGeneration
        // The freshness tracker judges the device against the router's current network generation,
        // using what acceptDiscoveryResponse recorded.
        return deviceFreshnessTracker.freshnessOf(device, networkGeneration)
    }

    /**
     * A remote identity's key is preferred. Local devices, and remote ones whose identity gives no
     * key, fall back to the logical renderer key, which may be null.
     */
    fun getDeviceKey(device: Device<*, *, *>?): String? {
        (device?.identity as? RemoteDeviceIdentity)?.let { identity ->
            remoteDeviceKey(identity)?.let { return it }
        }
        return logicalRendererKey(device)
    }

    /**
     * Read-through getters over FallbackFeatureFlags. Each returns the flag called in its own body
     * and keeps no state in this object.
     */
    fun isAvTransportFallbackEnabled(): Boolean = FallbackFeatureFlags.isUriStateRecoveryEnabled()

    fun isConnectionFallbackEnabled(): Boolean = FallbackFeatureFlags.isConnectionUsabilityGateEnabled()

    fun isDescriptorRetryEnabled(): Boolean = FallbackFeatureFlags.isDescriptorRetryEnabled()

    fun isDiscoveryMxAlignmentEnabled(): Boolean = FallbackFeatureFlags.isDiscoveryMxAlignmentEnabled()

    fun isEnvironmentRecoveryEnabled(): Boolean = FallbackFeatureFlags.isStartCastingReadinessWaitEnabled()

    fun isGenaFallbackEnabled(): Boolean = FallbackFeatureFlags.isGenaResubscribeEnabled()

    fun isMetadataFallbackEnabled(): Boolean = FallbackFeatureFlags.isMetadataProfileFallbackEnabled()

    fun isMulticastRecoveryEnabled(): Boolean = FallbackFeatureFlags.isDiscoveryPresenceReconciliationEnabled()

    fun isPauseFallbackEnabled(): Boolean = FallbackFeatureFlags.isPlayHandshakeFallbackEnabled()

    fun isPhasedDiscoverySearchEnabled(): Boolean = FallbackFeatureFlags.isPhasedDiscoverySearchEnabled()

    fun isPositionPollingEnabled(): Boolean = FallbackFeatureFlags.isMinimalInitialSubscriptionsEnabled()

    fun isSeekFallbackEnabled(): Boolean = FallbackFeatureFlags.isSelectedDeviceRecoveryEnabled()

    fun isVolumeFallbackEnabled(): Boolean = FallbackFeatureFlags.isCachedDeviceFreshnessGateEnabled()

    fun isXmlRepairEnabled(): Boolean = FallbackFeatureFlags.isLogFileWriteEnabled()

    /**
     * Each setter writes the same FallbackFeatureFlags flag that its same-named getter reads;
     * isXmlRepairEnabled has no setter here.
     */
    fun setAvTransportFallbackEnabled(enabled: Boolean) {
        FallbackFeatureFlags.setUriStateRecoveryEnabled(enabled)
    }

    fun setConnectionFallbackEnabled(enabled: Boolean) {
        FallbackFeatureFlags.setConnectionUsabilityGateEnabled(enabled)
    }

    fun setDescriptorRetryEnabled(enabled: Boolean) {
        FallbackFeatureFlags.setDescriptorRetryEnabled(enabled)
    }

    fun setDiscoveryMxAlignmentEnabled(enabled: Boolean) {
        FallbackFeatureFlags.setDiscoveryMxAlignmentEnabled(enabled)
    }

    fun setEnvironmentRecoveryEnabled(enabled: Boolean) {
        FallbackFeatureFlags.setStartCastingReadinessWaitEnabled(enabled)
    }

    fun setGenaFallbackEnabled(enabled: Boolean) {
        FallbackFeatureFlags.setGenaResubscribeEnabled(enabled)
    }

    fun setMetadataFallbackEnabled(enabled: Boolean) {
        FallbackFeatureFlags.setMetadataProfileFallbackEnabled(enabled)
    }

    fun setMulticastRecoveryEnabled(enabled: Boolean) {
        FallbackFeatureFlags.setDiscoveryPresenceReconciliationEnabled(enabled)
    }

    fun setPauseFallbackEnabled(enabled: Boolean) {
        FallbackFeatureFlags.setPlayHandshakeFallbackEnabled(enabled)
    }

    fun setPhasedDiscoverySearchEnabled(enabled: Boolean) {
        FallbackFeatureFlags.setPhasedDiscoverySearchEnabled(enabled)
    }

    fun setPositionPollingEnabled(enabled: Boolean) {
        FallbackFeatureFlags.setMinimalInitialSubscriptionsEnabled(enabled)
    }

    fun setSeekFallbackEnabled(enabled: Boolean) {
        FallbackFeatureFlags.setSelectedDeviceRecoveryEnabled(enabled)
    }

    fun setVolumeFallbackEnabled(enabled: Boolean) {
        FallbackFeatureFlags.setCachedDeviceFreshnessGateEnabled(enabled)
    }

    fun applyReliabilityConfig(config: String?) {
        // The config string, which may be null, is parsed by ReliabilityConfigLoader, and the
        // whole result is handed to setFlags in one call.
        FallbackFeatureFlags.setFlags(ReliabilityConfigLoader.parse(config))
    }
}
