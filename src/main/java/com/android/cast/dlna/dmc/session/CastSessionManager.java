/*
 * Runs one DLNA casting session. It keeps the discovered-device list from registry callbacks and
 * tracks the selected device. A cast request then passes through a readiness wait, selection
 * recovery, controller creation, a connection usability gate, SetAVTransportURI, an optional seek
 * and Play, followed by transport-state polling. Each asynchronous step carries the cast
 * generation it began under and is dropped once castGeneration moves on, while operationStarted
 * lets only one terminal outcome be reported per generation. App callbacks go through a
 * CallbackDispatcher and are discarded when the callback epoch changes or callbacks are disabled.
 * attach starts the backend and listens for devices; detach undoes that and clears the session.
 */
package com.android.cast.dlna.dmc.session;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.cast.dlna.core.CastLogEvent;
import com.android.cast.dlna.core.LogPhase;
import com.android.cast.dlna.core.Logger;
import com.android.cast.dlna.core.NetworkLayer;
import com.android.cast.dlna.core.diagnostics.CastAttemptResult;
import com.android.cast.dlna.core.diagnostics.CastAttemptType;
import com.android.cast.dlna.core.diagnostics.CastDiagnostics;
import com.android.cast.dlna.core.diagnostics.CastFunnelStage;
import com.android.cast.dlna.dmc.CachedDeviceFreshnessCategory;
import com.android.cast.dlna.dmc.DeviceRegistryEventType;
import com.android.cast.dlna.dmc.control.FallbackFeatureFlags;

import kotlin.Unit;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import app.cast.discovery.CachedDeviceFreshness;
import app.cast.discovery.DeviceCollectionListener;
import app.cast.discovery.DeviceRegistryEvent;
import app.cast.discovery.PlaybackDiagnostics;

import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.model.meta.RemoteDeviceIdentity;
import org.jupnp.model.types.UDN;
import org.jupnp.support.lastchange.EventedValue;
import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportState;

import app.dlna.control.ControlCallback;
import app.dlna.control.PlaybackControls;
import app.dlna.control.PlayerEventListener;
import app.dlna.control.Renderer;

import cast.CastBackend;
import cast.CastEventHandler;
import cast.ControlEvent;
import cast.DefaultLogDispatcher;
import cast.DiscoveryEvent;
import cast.PlaybackState;
import cast.StopCallback;

import app.diagnostics.CastLogListener;

/** Drives a DLNA cast session on devices discovered through velleRio. */
public class CastSessionManager implements DeviceCollectionListener {
    public static final Logger logger = Logger.create("CastSessionHelper");
    /**
     * Delay between transport-state polls once playback has started; the next poll is scheduled
     * only after the previous poll's result arrives.
     */
    public static final long pollDelayMs = 1500L;
    /**
     * Shorter delay used once, when the first poll of a run reports STOPPED while local state is
     * still PLAYING, so that reading is checked again before it is applied.
     */
    public static final long initialStopConfirmDelayMs = 400L;
    /**
     * Number of consecutive failed polls that starts one non-destructive rediscovery; the trigger
     * does not repeat until a successful poll resets the count.
     */
    public static final int pollFailureRecoveryThreshold = 3;
    /**
     * Failure warnings are logged on the first failure and when the consecutive count equals this
     * value, not on every failure.
     */
    public static final int pollFailureLogThreshold = 3;
    /**
     * Time a control probe may run before completeControlProbe records it as a timeout.
     */
    public static final long controlProbeTimeoutMs = 1500L;
    /**
     * Time the usability gate waits for an event subscription before markSubscriptionTimedOut
     * turns to a control probe.
     */
    public static final long usabilityGateDelayMs = 1200L;
    /**
     * Time a cast waits for the remembered selected device to reappear in discovery before it
     * fails with rebinding_timeout.
     */
    public static final long selectionWaitTimeoutMs = 3000L;
    /**
     * Time a removed device of an active session is given to reappear before the session is
     * disconnected.
     */
    public static final long disconnectGraceMs = 5000L;
    public static final String getTransportInfoAction = "GetTransportInfo";
    /**
     * Action name checked through backend.supportsAction before a cached device may use
     * SetAVTransportURI as its usability check.
     */
    public static final String setAvTransportUriAction = "SetAVTransportURI";
    /**
     * Shared single-thread daemon executor used by the one-argument constructor; because it is
     * static, the network refreshes and poll rediscoveries of every instance built that way run
     * one at a time on the same thread.
     */
    public static final ExecutorService sessionExecutor = createExecutor();
    /**
     * Process-wide flag, not per instance: setCasting writes it from each session's playback
     * state, so with several instances the last writer wins.
     */
    public static volatile boolean casting;

    public final CastEventHandler callback;
    public final CastBackend backend;
    public final Handler handler;
    /**
     * Posts app-facing work; when none is given, tasks run inline on the caller's thread.
     */
    public final CallbackDispatcher dispatcher;
    /**
     * Runs network refreshes and poll rediscoveries away from the caller; a null executor is
     * replaced by inline execution.
     */
    public final Executor executor;
    /**
     * Held in a field so the same listener instance is passed to addLogListener and
     * removeLogListener.
     */
    public final CastLogListener eventListener;
    /**
     * Session-level listener; each controller gets a generation-filtered wrapper from
     * createRequestListener that forwards to this one.
     */
    public final PlayerEventListener deviceListener;
    /**
     * Discovery watchdog; its failures are reported as discovery failures, and each added device
     * is reported to it through onDeviceFound.
     */
    public final DiscoveryWatchdog discoveryRefresher;
    /**
     * Fires rebindTimeout when the selected device does not return in time.
     */
    public final DiscoveryWatchdog.TaskScheduler selectionRecoveryTimer;
    /**
     * Shared by the subscription timeout and the control-probe timeout, and also handed to the
     * ReadinessPoller; with the handler-backed timer a new schedule cancels whatever task was
     * pending.
     */
    public final DiscoveryWatchdog.TaskScheduler gateTimer;
    public final DiscoveryWatchdog.TaskScheduler transportPollTimer;
    /**
     * Waits for backend.isServiceReady before a cast proceeds; it is built on the same gateTimer
     * instance the usability gate uses.
     */
    public final ReadinessPoller recoveryPolicy;

    public Context context;
    public Context applicationContext;
    /**
     * Whether the context given to the latest attach is an Application; when it is, detach leaves
     * the backend running instead of shutting it down.
     */
    public boolean appContextIsApplication;
    /**
     * True from the attach that started the backend until detach.
     */
    public boolean registered;
    public boolean logListenerAttached;
    public boolean callbacksEnabled;
    /**
     * Incremented on each attach; dispatchOnCallbackThread captures it when posting and drops the
     * task if it changed before the task runs.
     */
    public int callbackEpoch;
    /** While set, device-list callbacks are held back until {@link #endDeferredRefresh()}. */
    public boolean deferRefresh;
    /**
     * Set when notifyDevicesChanged was held back by deferRefresh, so endDeferredRefresh publishes
     * exactly once.
     */
    public boolean refreshPending;
    public Device<?, ?, ?> selectedDevice;
    /**
     * Identifier of the selection, kept apart from the device object so the choice survives the
     * object being dropped from discovery; recoverSelectedDevice and rebindIfPending look devices
     * up by it.
     */
    public String selectedDeviceKey;
    /**
     * Device the current controller was created or replaced for.
     */
    public Device<?, ?, ?> connectedDevice;
    public Renderer control;
    /**
     * Request of the current attempt; cleared on disconnect and whenever an attempt is abandoned.
     */
    public PlaybackState castRequest;
    /**
     * Set to castRequest only when Play succeeds, so null together with a non-null castRequest
     * means an attempt is still being set up.
     */
    public PlaybackState preparedRequest;
    /** Wall-clock time at which remote playback started; 0 while idle. */
    public long resumePosition;
    /**
     * Diagnostics attempt id returned by PlaybackDiagnostics.beginAttempt and passed to every
     * diagnostics call of that attempt.
     */
    public String operationId;
    public boolean playbackActive;
    /**
     * Last known position in seconds: the request's start position at first, then updated by seek
     * and by position queries; stop callbacks receive it.
     */
    public int seekSeconds;
    /**
     * Track length in seconds from position or media info; 0 when unknown.
     */
    public int mediaDurationSeconds;
    public boolean muted;
    /**
     * -1 until a volume has been read or set.
     */
    public int volumeLevel = -1;
    /**
     * Delayed initial seek posted on the handler, kept so cancelSeekTask can remove it.
     */
    public SeekTask pendingSeek;
    /**
     * Source of cast generations; startCast pre-increments it, so the first cast gets 1 and each
     * later one exceeds every earlier value.
     */
    public long generationCounter;
    /**
     * Generation of the live cast, or -1 after invalidateGeneration; every asynchronous result is
     * compared against it.
     */
    public long castGeneration;

    /* Guards against anchoring multiple controllers endlessly within one cast flow. */
    public final ControllerReplacementGuard replacementGuard = new ControllerReplacementGuard(3);
    /**
     * Holds at most one entry per device identity, because addDevice replaces a matching entry in
     * place instead of appending.
     */
    public final List<Device<?, ?, ?>> discoveredDevices = new ArrayList<>();
    /**
     * Updated at once by updateTransportState, while playbackActive follows only when the
     * dispatched callback runs.
     */
    public TransportState transportState = TransportState.STOPPED;
    public boolean transportPolling;
    /**
     * Cast generation the current polling run belongs to; polls stop being scheduled once it is no
     * longer current.
     */
    public long pollCastGeneration;
    /**
     * Arms the one-time STOPPED confirmation for the first poll of a run.
     */
    public boolean initialStopPending;
    /**
     * Request waiting for the selected device to reappear; non-null means selection recovery is in
     * progress.
     */
    public PlaybackState pendingRebind;
    /**
     * Key the pending request waits for, copied from selectedDeviceKey when recovery starts.
     */
    public String pendingRebindKey;
    /**
     * Generation of the pending recovery; 0 when none, which never counts as current.
     */
    public long pendingRebindGeneration;
    /**
     * Active-session device whose removal started the grace period; addDevice checks returning
     * devices against it.
     */
    public Device<?, ?, ?> disconnectingDevice;
    public String disconnectReason;
    /**
     * Posted grace expiry, kept so it can be removed from the handler.
     */
    public Runnable disconnectGraceTask;
    /**
     * Device whose controller was replaced silently; its next connected or degraded event is
     * treated as part of that reconnect rather than as a usability-gate signal.
     */
    public Device<?, ?, ?> silentReconnectDevice;
    public int consecutivePollFailures;
    /**
     * Allows at most one rediscovery per streak of failed polls.
     */
    public boolean pollRecoveryTriggered;

    /**
     * Cast generation the current usability gate belongs to, 0 when no gate is open;
     * isCurrentConnect also requires it to equal castGeneration.
     */
    public long connectGeneration;
    public long gateStartedAt;
    /**
     * 0 until a control probe starts, which buildDiagnostics reports as a zero probe duration.
     */
    public long controlProbeStartedAt;
    /**
     * Copied from backend.isUsabilityGateEnabled when the gate opens; when false no subscription
     * timeout is scheduled and degraded or timed-out subscriptions are ignored.
     */
    public boolean usabilityGateActive;
    /**
     * Whether the gate was opened for a device taken from the discovery cache; only such
     * connections may use the SetAVTransportURI fallback.
     */
    public boolean connectedFromCache;
    public boolean freshnessGateEnabled;
    public String freshnessCategory = "unknown";
    public String freshnessReason = "not_evaluated";
    /**
     * One of pending, skipped, established, timeout, failed, ended or superseded, reported in gate
     * diagnostics.
     */
    public String subscriptionResult = "skipped";
    /**
     * One of not_attempted, pending, success, failed, timeout or superseded.
     */
    public String controlProbeResult = "not_attempted";
    /**
     * Set when the gate opens for a cached device not classified as fresh; startCachedDeviceProbe
     * consumes it once.
     */
    public boolean cachedProbeNeeded;
    /**
     * Whether the usability check fell back to SetAVTransportURI; performSetUri then reports the
     * fallback outcome.
     */
    public boolean setUriFallbackUsed;
    /**
     * Gate result that arrived while control was still null, together with its sync mode below;
     * applyPendingSource replays it once the controller is assigned.
     */
    public String deferredSource;
    public String deferredSyncMode;
    /**
     * A probe requested while control was null; applyPendingSource starts it later.
     */
    public boolean controlProbeDeferred;
    /**
     * Device the current gate checks; completeControlProbe and startSetUriFallback use it.
     */
    public Device<?, ?, ?> gateDevice;

    /** Cast generation whose outcome has already been reported; -1 while still open. */
    public final AtomicLong operationStarted = new AtomicLong(-1L);
    /**
     * Generation for which the gate has already started SetAVTransportURI, or failed it as
     * unsupported; -1 otherwise. Compare-and-set from -1 makes that happen once per attempt, and
     * later gate signals check it and return.
     */
    public final AtomicLong connectAttemptGeneration = new AtomicLong(-1L);
    /**
     * Generation whose control probe was started; a second probe for the same generation is
     * refused.
     */
    public final AtomicLong controlProbeGeneration = new AtomicLong(-1L);
    /**
     * Generation whose probe result, or its supersession by an established subscription, has been
     * recorded; the first writer wins.
     */
    public final AtomicLong controlProbeResultGeneration = new AtomicLong(-1L);
    /** Generation of discovery refreshes; results of older refreshes are ignored. */
    public final AtomicLong discoveryGeneration = new AtomicLong(0L);
    /**
     * Bumped on every start and cancel of polling, so queued rediscovery work can tell that its
     * polling run has ended.
     */
    public final AtomicLong transportPollGeneration = new AtomicLong(0L);

    /**
     * Uses the main-thread handler when one can be created, the default log-dispatching backend
     * and the shared session executor.
     */
    public CastSessionManager(CastEventHandler callback) {
        this(callback, new DefaultLogDispatcher(), createMainHandler(), sessionExecutor);
    }

    /**
     * A null handler means inline dispatch and no-op timers; otherwise each timer gets its own
     * handler-backed scheduler, so they cannot cancel one another.
     */
    public CastSessionManager(CastEventHandler callback, CastBackend backend, Handler handler,
            Executor executor) {
        this(callback, backend, handler,
                handler == null ? Runnable::run : new HandlerDispatcher(handler),
                executor, handler == null ? createNoopTimer() : createHandlerTimer(handler),
                handler == null ? createNoopTimer() : createHandlerTimer(handler),
                handler == null ? createNoopTimer() : createHandlerTimer(handler));
    }

    /**
     * Handler-less variant: initial seeks run at once, timers never fire, and a disconnect grace
     * ends only through runDisconnectGrace.
     */
    public CastSessionManager(CastEventHandler callback, CastBackend backend,
            CallbackDispatcher dispatcher, Executor executor) {
        this(callback, backend, null, dispatcher, executor, createNoopTimer(),
                createNoopTimer(), createNoopTimer());
    }

    /**
     * Handler-less variant with a caller-supplied selection-recovery timer; the other timers are
     * no-ops.
     */
    public CastSessionManager(CastEventHandler callback, CastBackend backend,
            CallbackDispatcher dispatcher, Executor executor,
            DiscoveryWatchdog.TaskScheduler selectionRecoveryTimer) {
        this(callback, backend, null, dispatcher, executor, selectionRecoveryTimer,
                createNoopTimer(), createNoopTimer());
    }

    /**
     * Handler-less variant where every timer is supplied; null timers become no-ops.
     */
    public CastSessionManager(CastEventHandler callback, CastBackend backend,
            CallbackDispatcher dispatcher, Executor executor,
            DiscoveryWatchdog.TaskScheduler selectionRecoveryTimer,
            DiscoveryWatchdog.TaskScheduler gateTimer,
            DiscoveryWatchdog.TaskScheduler transportPollTimer) {
        this(callback, backend, null, dispatcher, executor, selectionRecoveryTimer,
                gateTimer, transportPollTimer);
    }

    /**
     * Callback and backend are required; every other null argument is replaced by an inline or
     * no-op default.
     */
    public CastSessionManager(CastEventHandler callback, CastBackend backend, Handler handler,
            CallbackDispatcher dispatcher, Executor executor,
            DiscoveryWatchdog.TaskScheduler selectionRecoveryTimer,
            DiscoveryWatchdog.TaskScheduler gateTimer,
            DiscoveryWatchdog.TaskScheduler transportPollTimer) {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }
        if (backend == null) {
            throw new IllegalArgumentException("backend must not be null");
        }
        this.callback = callback;
        this.backend = backend;
        this.handler = handler;
        this.dispatcher = dispatcher == null ? Runnable::run : dispatcher;
        this.executor = executor == null ? Runnable::run : executor;
        this.eventListener = event -> handleLogEvent(event);
        this.deviceListener = createDeviceListener();
        // The watchdog gets a handler-backed timer only when a handler exists; its failures are
        // converted to discovery events through asRemoteError.
        this.discoveryRefresher = new DiscoveryWatchdog(handler == null
                ? createNoopTimer() : createHandlerTimer(handler),
                failure -> reportDiscoveryFailure(asRemoteError(failure)));
        this.selectionRecoveryTimer = selectionRecoveryTimer == null
                ? createNoopTimer() : selectionRecoveryTimer;
        this.gateTimer = gateTimer == null ? createNoopTimer() : gateTimer;
        this.transportPollTimer = transportPollTimer == null
                ? createNoopTimer() : transportPollTimer;
        this.recoveryPolicy = new ReadinessPoller(this.gateTimer);
        // Without a handler, callbacks are enabled from construction with epoch 1; with a handler
        // they stay disabled until attach raises the epoch and enables them.
        if (handler == null) {
            callbackEpoch = 1;
            callbacksEnabled = true;
        }
    }

    /**
     * Starts a Cast session described by an already prepared playback request.
     */
    public void startCast(PlaybackState request) {
        // Leftovers of any previous attempt are torn down first: the pending seek, selection
        // recovery and gate state, including a running readiness wait, which is reported as
        // superseded under the old operationId before a new one is created.
        cancelSeekTask();
        cancelSelectionRecovery("new_request");
        resetConnectionState("new_request");
        // A fresh generation makes every callback of earlier attempts fail
        // isCurrentCastGeneration; for example, if the previous cast had generation 4 and was then
        // invalidated, the counter stands at 5 and this cast gets 6.
        long generation = ++generationCounter;
        castGeneration = generation;
        /* Reset replacement budget at cast-scope boundary. */
        replacementGuard.reset();
        // All per-attempt claims are reset so the new generation can claim its outcome, its
        // SetAVTransportURI start and its probe once each.
        operationStarted.set(-1L);
        connectAttemptGeneration.set(-1L);
        controlProbeGeneration.set(-1L);
        controlProbeResultGeneration.set(-1L);
        // Service readiness and the device count are sampled for the diagnostics record before any
        // work starts.
        operationId = PlaybackDiagnostics.beginAttempt(backend.isServiceReady(), discoveredDevices.size());
        // A missing request still claims the outcome, so the failure is reported once and under
        // the new operationId.
        if (request == null) {
            if (!tryStartOperation(generation)) return;
            PlaybackDiagnostics.reportFailure(operationId, CastFunnelStage.PLAYBACK_REQUESTED,
                    "PLAYBACK_SET_URI_UNKNOWN", "CAST_REQUEST_MISSING",
                    "cast_request_missing");
            failIfCurrent(generation,
                    new ControlEvent(CastErrorCategory.PLAYBACK,
                            "SET_URI_FAILED", "Cast request is required."));
            return;
        }
        castRequest = request;
        preparedRequest = null;
        // The start position becomes the initial seekSeconds, so a stop before playback hands it
        // back to the stop callback.
        seekSeconds = request.getStartPositionSeconds();
        mediaDurationSeconds = 0;
        transportState = TransportState.STOPPED;
        // When the service is not ready, the cast either waits through the readiness poller or
        // fails at once, depending on the feature flag; in both cases the selected device is not
        // touched yet.
        if (!backend.isServiceReady()) {
            if (FallbackFeatureFlags.INSTANCE.isStartCastingReadinessWaitEnabled()) {
                startFallbackRecovery(generation);
            } else {
                failServiceNotReady(generation, false, "disabled", 0L);
            }
            return;
        }
        // Service is ready: bind to the selected device or begin waiting for it.
        recoverSelectedDevice(generation);
    }

    /**
     * Stops a parsed request without reporting a runtime control error when no device is connected.
     */
    public void stopParsedRequest(StopCallback stopCallback) {
        // Gate, polling and generation are cleared first, so results still in flight for this
        // session are dropped while it stops.
        resetConnectionState("stop_requested");
        cancelTransportPolling();
        invalidateGeneration();
        // Without a controller nothing remote is stopped: the local teardown runs and the stop
        // callback is called directly on this thread with the last prepared request, which is null
        // if playback never started.
        if (control == null) {
            PlaybackState rejected = preparedRequest;
            selectedDeviceKey = null;
            disconnectInternal("stop");
            if (stopCallback != null) {
                try {
                    stopCallback.onStopped(rejected, seekSeconds);
                } catch (RuntimeException error) {
                    logCallbackError("STOP_CALLBACK_ERROR", error);
                }
            }
            return;
        }
        // Captured now because stopLocal's disconnectInternal clears preparedRequest before the
        // callback runs.
        PlaybackState snapshot = preparedRequest;
        // The remote position is read first so the stop callback gets a current seekSeconds; the
        // stop goes ahead whether or not that read succeeds.
        control.getPositionInfo(new ControlCallback<PositionInfo>() {
            @Override
            public void onSuccess(PositionInfo positionInfo) {
                seekSeconds = (int) positionInfo.getTrackElapsedSeconds();
                stopAndNotify(stopCallback, snapshot);
            }

            @Override
            public void onFailure(String error) {
                stopAndNotify(stopCallback, snapshot);
            }
        });
    }

    /**
     * Returns the stable key for a discovered device.
     */
    public static String deviceKey(Device<?, ?, ?> device) {
        // Unlike deviceIdentifier, this never returns null and does not reject blank identifiers;
        // a missing identity or UDN gives unknown. It feeds log text and diagnostics.
        if (device == null || device.getIdentity() == null
                || device.getIdentity().getUdn() == null) {
            return "unknown";
        }
        return device.getIdentity().getUdn().getIdentifierString();
    }

    /**
     * The flag keeps the listener from being added twice across repeated attach calls.
     */
    public final void attachLogListener() {
        if (!logListenerAttached) {
            backend.addLogListener(eventListener);
            logListenerAttached = true;
        }
    }

    /**
     * Removes the listener only if it was added, so detach without a matching attach does nothing
     * here.
     */
    public final void unregisterLogListener() {
        if (logListenerAttached) {
            backend.removeLogListener(eventListener);
            logListenerAttached = false;
        }
    }

    /**
     * Backend log events are re-posted through the dispatcher, so the app receives them only while
     * callbacks are enabled and the epoch is unchanged.
     */
    public final void handleLogEvent(CastLogEvent event) {
        dispatchOnCallbackThread(() -> dispatchLogEvent(event));
    }

    /**
     * Sends an event through the same path as backend log events.
     */
    public void postLogEvent(CastLogEvent event) {
        eventListener.onLogEvent(event);
    }

    /**
     * Every event goes to onLog and important ones also to onImportantLog; separate try blocks
     * mean a throwing onLog does not stop onImportantLog.
     */
    private void dispatchLogEvent(CastLogEvent event) {
        try {
            callback.onLog(event);
        } catch (Exception error) {
            logCallbackError("CALLBACK_LOG_ERROR", error);
        }
        if (isImportantEvent(event)) {
            try {
                callback.onImportantLog(event);
            } catch (Exception error) {
                logCallbackError("CALLBACK_IMPORTANT_LOG_ERROR", error);
            }
        }
    }

    /** Posts a task that is dropped if the session was detached or re-attached in the meantime. */
    public final void dispatchOnCallbackThread(Runnable task) {
        // The epoch is read at post time, not at run time: a task posted under epoch 2 is dropped
        // if detach and a new attach raise it to 3 before the dispatcher runs it.
        int expectedEpoch = callbackEpoch;
        dispatcher.post(() -> runIfCurrentEpoch(expectedEpoch, task));
    }

    private void runIfCurrentEpoch(int expectedEpoch, Runnable task) {
        // Disabled callbacks drop the task even when the epoch still matches, which is how detach
        // silences the work it posts itself.
        if (!callbacksEnabled || expectedEpoch != callbackEpoch) {
            return;
        }
        try {
            task.run();
        } catch (RuntimeException error) {
            // Exceptions from app code are logged and not rethrown into the dispatcher.
            logCallbackError("CALLBACK_DISPATCH_ERROR", error);
        }
    }

    /**
     * Failures of the logger itself are swallowed too, so reporting a callback error never throws
     * back into the caller.
     */
    public final void logCallbackError(String code, Exception error) {
        try {
            logger.errorWithException(NetworkLayer.APPLICATION, LogPhase.CALLBACK,
                    code, "App callback threw while handling cast session callback", error);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Watchdog failures arrive as plain ControlEvents; an existing DiscoveryEvent is kept as is,
     * anything else is copied with code, message and cause and an unknown device name and key.
     */
    public final DiscoveryEvent asRemoteError(ControlEvent error) {
        if (error instanceof DiscoveryEvent) {
            return (DiscoveryEvent) error;
        }
        return new DiscoveryEvent(CastErrorCategory.DISCOVERY, error.getErrorCode(),
                error.getErrorMessage(), "unknown", "unknown", error.getErrorCause());
    }

    /**
     * Returns null when the main looper is absent or cannot be reached; the one-argument
     * constructor then falls back to inline dispatch and no-op timers.
     */
    public static Handler createMainHandler() {
        try {
            Looper looper = Looper.getMainLooper();
            return looper == null ? null : new Handler(looper);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Each scheduler holds one pending task: schedule cancels the previous one first, so a timer
     * shared by several steps has only the latest task queued.
     */
    public static DiscoveryWatchdog.TaskScheduler createHandlerTimer(Handler handler) {
        return new DiscoveryWatchdog.TaskScheduler() {
            public Runnable pending;

            @Override
            public void schedule(long delayMs, Runnable task) {
                cancel();
                pending = task;
                handler.postDelayed(task, delayMs);
            }

            @Override
            public void cancel() {
                if (pending != null) {
                    handler.removeCallbacks(pending);
                    pending = null;
                }
            }
        };
    }

    /**
     * Timers that never run anything; timeouts then happen only through explicit calls such as
     * expireSelectionRecovery.
     */
    public static DiscoveryWatchdog.TaskScheduler createNoopTimer() {
        return new DiscoveryWatchdog.TaskScheduler() {
            @Override
            public void schedule(long delayMs, Runnable task) {
                // No-op for handler-less construction.
            }

            @Override
            public void cancel() {
                // No-op for handler-less construction.
            }
        };
    }

    /**
     * Logs at once but handles the event on the callback thread, where the generation is checked
     * again.
     */
    public final void onDeviceConnected(Device<?, ?, ?> device, long generation) {
        logger.info(NetworkLayer.PROTOCOL, LogPhase.CONNECTION,
                "DEVICE_CONNECTED", "device connected " + describeDevice(device));
        dispatchOnCallbackThread(() -> handleSilentReconnect(generation, device));
    }

    private void handleSilentReconnect(long generation, Device<?, ?, ?> device) {
        if (!isCurrentCastGeneration(generation)) {
            return;
        }
        // A connected event ends transport polling in both branches below.
        cancelTransportPolling();
        // An event for the device just replaced silently only confirms that reconnect; it is not
        // fed to the usability gate, which resetConnectionState closed during the replacement.
        if (isSameDevice(device, silentReconnectDevice)) {
            logger.info(NetworkLayer.APPLICATION, LogPhase.CONNECTION,
                    "CAST_SILENT_RECONNECT_CONNECTED",
                    "silent reconnect established " + describeDevice(device));
            silentReconnectDevice = null;
            return;
        }
        // Otherwise the event counts as an established subscription for the open usability gate.
        markSubscriptionEstablished(device, generation);
    }

    /**
     * Remembers the request under the selected key and arms the timer; rebindIfPending resumes it
     * when a matching device is added, and rebindTimeout fails it after selectionWaitTimeoutMs.
     */
    public final void scheduleSelectionRecovery(PlaybackState request, long generation) {
        pendingRebind = request;
        pendingRebindKey = selectedDeviceKey;
        pendingRebindGeneration = generation;
        PlaybackDiagnostics.onSelectionRecoveryStarted(operationId);
        selectionRecoveryTimer.schedule(selectionWaitTimeoutMs, () -> rebindTimeout(generation));
    }

    /**
     * Called for every added device; only a device whose identifier equals the awaited key resumes
     * the pending request.
     */
    public final void rebindIfPending(Device<?, ?, ?> device) {
        String key = deviceIdentifier(device);
        if (pendingRebind == null || key == null || !key.equals(pendingRebindKey)) return;
        long generation = pendingRebindGeneration;
        // A recovery left over from a superseded cast is discarded instead of resumed.
        if (!isCurrentCastGeneration(generation)) {
            cancelSelectionRecovery("stale_generation");
            return;
        }
        PlaybackState pending = pendingRebind;
        // Timer and pending fields are cleared before binding, so a late timeout finds nothing to
        // fail.
        selectionRecoveryTimer.cancel();
        pendingRebind = null;
        pendingRebindKey = null;
        pendingRebindGeneration = 0L;
        selectedDevice = device;
        PlaybackDiagnostics.onSelectionRecoveryFinished(operationId, "rebound");
        bindRequest(pending, generation);
    }

    /**
     * All checks must pass: the cast is current, a request is still pending and it belongs to this
     * generation; a timer from an earlier recovery therefore cannot fail a later one.
     */
    public final void rebindTimeout(long generation) {
        if (!isCurrentCastGeneration(generation) || pendingRebind == null
                || pendingRebindGeneration != generation) {
            return;
        }
        PlaybackDiagnostics.onSelectionRecoveryFinished(operationId, "timeout");
        pendingRebind = null;
        pendingRebindKey = null;
        pendingRebindGeneration = 0L;
        failSelectionRecovery(generation, "rebinding_timeout");
    }

    /**
     * Manual expiry for configurations whose timers never fire; with no recovery pending the
     * stored generation is 0, which is never current, so nothing happens.
     */
    public void expireSelectionRecovery() {
        rebindTimeout(pendingRebindGeneration);
    }

    /**
     * Always cancels the timer and clears the fields; diagnostics are reported only when a request
     * was actually pending, as superseded for new_request and cancelled for every other reason.
     */
    public final void cancelSelectionRecovery(String reason) {
        if (pendingRebind != null) {
            logger.info(NetworkLayer.APPLICATION, LogPhase.PLAYBACK,
                    "SELECTION_RECOVERY_CANCELLED", "selection recovery cancelled reason=" + reason);
            PlaybackDiagnostics.onSelectionRecoveryFinished(operationId, "new_request".equals(reason)
                    ? "superseded" : "cancelled");
        }
        selectionRecoveryTimer.cancel();
        pendingRebind = null;
        pendingRebindKey = null;
        pendingRebindGeneration = 0L;
    }

    /**
     * onReady resumes with device recovery if the cast is still current; onRetry fails the attempt
     * as a timeout, and the claim inside failServiceNotReady turns that into a no-op for a stale
     * or already finished generation.
     */
    public final void startFallbackRecovery(long generation) {
        PlaybackDiagnostics.onReadinessWaitStarted(operationId);
        recoveryPolicy.start(generation, backend::isServiceReady, new ReadinessPoller.ReadinessListener() {
            @Override
            public void onReady(long elapsedMs) {
                if (!isCurrentCastGeneration(generation)) return;
                PlaybackDiagnostics.onReadinessWaitFinished(operationId, "recovered", elapsedMs);
                recoverSelectedDevice(generation);
            }

            @Override
            public void onRetry(long elapsedMs) {
                failServiceNotReady(generation, true, "timeout", elapsedMs);
            }
        });
    }

    /**
     * The poller returns the elapsed wait, or a negative value when no wait was running; only a
     * real wait is reported, and the result tells callers whether one was cancelled.
     */
    public final boolean cancelPendingOperation(String reason) {
        long elapsedMs = recoveryPolicy.cancel();
        if (elapsedMs < 0L) return false;
        String status = "new_request".equals(reason) ? "superseded" : "cancelled";
        PlaybackDiagnostics.onReadinessWaitFinished(operationId, status, elapsedMs);
        return true;
    }

    /** Claims the single terminal outcome of the given cast generation. */
    public final boolean tryStartOperation(long generation) {
        // Example: generation 6 is current and operationStarted is -1; the first caller swaps in 6
        // and gets true, while a later success or failure for 6, or any call for 5, gets false and
        // reports nothing.
        return isCurrentCastGeneration(generation) && operationStarted.compareAndSet(-1L, generation);
    }

    /**
     * Prefers the selected device object, then a discovered device with the remembered key;
     * without a device it waits for the key to reappear when resubscription is enabled, and
     * otherwise fails with never_selected or recovery_disabled.
     */
    public final void recoverSelectedDevice(long generation) {
        if (!isCurrentCastGeneration(generation)) return;
        PlaybackState request = castRequest;
        if (request == null) return;
        Device<?, ?, ?> device = selectedDevice != null
                ? selectedDevice : findDeviceByKey(selectedDeviceKey);
        if (device != null) {
            selectedDevice = device;
            // The key is refreshed from the device found, keeping both selection fields in step.
            selectedDeviceKey = deviceIdentifier(device);
            bindRequest(request, generation);
            return;
        }
        if (selectedDeviceKey != null && FallbackFeatureFlags.INSTANCE.isGenaResubscribeEnabled()) {
            scheduleSelectionRecovery(request, generation);
            return;
        }
        failSelectionRecovery(generation,
                selectedDeviceKey == null ? "never_selected" : "recovery_disabled");
    }

    /**
     * Stores the request again because a rebind passes the pending copy; stale generations are
     * ignored.
     */
    public final void bindRequest(PlaybackState request, long generation) {
        if (!isCurrentCastGeneration(generation)) return;
        castRequest = request;
        connectToSelectedDevice(generation);
    }

    /**
     * The old controller is released and the gate opened before createController, so gate signals
     * from the new controller's listener already find connectGeneration set; signals arriving
     * while control is still null are parked and replayed by applyPendingSource.
     */
    public final void connectToSelectedDevice(long generation) {
        silentReconnectDevice = null;
        disconnectControl();
        beginUsabilityGate(selectedDevice, generation, true);
        logger.info(NetworkLayer.APPLICATION, LogPhase.CONNECTION,
                "CONNECT_SELECTED_DEVICE", "connectToSelectedDevice " + describeDevice(selectedDevice));
        control = backend.createController(selectedDevice, createRequestListener(generation));
        // A null controller ends the attempt as a service-not-ready failure after the gate is
        // reset.
        if (control == null) {
            resetConnectionState("controller_create_failed");
            if (!tryStartOperation(generation)) return;
            PlaybackDiagnostics.reportFailure(operationId, CastFunnelStage.PLAYBACK_REQUESTED,
                    "PLAYBACK_SET_URI_NETWORK_ERROR", "CAST_SERVICE_NOT_READY",
                    "controller_create_failed");
            failIfCurrent(generation, new ControlEvent(CastErrorCategory.SERVICE,
                    "CAST_SERVICE_NOT_READY", "Cast service is not ready yet, please retry."));
            return;
        }
        // With control assigned, parked gate results are replayed first, then a cached device not
        // known to be fresh is probed.
        connectedDevice = selectedDevice;
        applyPendingSource(generation);
        startCachedDeviceProbe(generation);
    }

    /**
     * Synchronizes the current volume from the Cast endpoint.
     */
    public void fetchVolume(ControlCallback<Integer> callback) {
        if (control == null) {
            failCallback(callback, "Device not connected");
            return;
        }
        control.getVolume(new ControlCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // A null reading is stored as -1, the same value used for an unknown level.
                volumeLevel = result == null ? -1 : result.intValue();
                succeedCallback(callback, result);
            }

            @Override
            public void onFailure(String error) {
                failCallback(callback, error);
            }
        });
    }

    /**
     * Changes the volume relative to the level reported by the Cast endpoint.
     */
    public void adjustVolume(int delta, ControlCallback<Integer> callback) {
        fetchVolume(new ControlCallback<Integer>() {
            @Override
            public void onSuccess(Integer current) {
                // Relative to the fresh reading and clamped to 0..100: with 95 reported and delta
                // 10 the target is 100; with a null reading and delta -5 it is 0.
                int target = Math.max(0, Math.min(100, (current == null ? 0 : current) + delta));
                // The app callback receives the clamped target, not the value read, and failures
                // of either step pass through; these inner callbacks already run on the callback
                // thread because fetchVolume and setVolume dispatch them, so the app callback is
                // called directly.
                setVolume(target, new ControlCallback<Unit>() {
                    @Override
                    public void onSuccess(Unit result) {
                        if (callback != null) {
                            callback.onSuccess(target);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * Synchronizes the current mute state from the Cast endpoint.
     */
    public void fetchMute(ControlCallback<Boolean> callback) {
        if (control == null) {
            failCallback(callback, "Device not connected");
            return;
        }
        control.getMute(new ControlCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Anything other than Boolean.TRUE, including null, is stored as not muted.
                muted = Boolean.TRUE.equals(result);
                succeedCallback(callback, result);
            }

            @Override
            public void onFailure(String error) {
                failCallback(callback, error);
            }
        });
    }

    /**
     * Sets the mute state of the connected Cast endpoint.
     */
    public void setMute(boolean mute, ControlCallback<Unit> callback) {
        if (control == null) {
            failCallback(callback, "Device not connected");
            return;
        }
        control.setMute(mute, new ControlCallback<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                // The local flag changes only after the endpoint confirms.
                muted = mute;
                succeedCallback(callback, result);
            }

            @Override
            public void onFailure(String error) {
                failCallback(callback, error);
            }
        });
    }

    /**
     * Synchronizes playback position information from the Cast endpoint.
     */
    public void fetchPositionInfo(ControlCallback<PositionInfo> callback) {
        if (control == null) {
            failCallback(callback, "Device not connected");
            return;
        }
        control.getPositionInfo(new ControlCallback<PositionInfo>() {
            @Override
            public void onSuccess(PositionInfo result) {
                // Elapsed time and duration are truncated to whole seconds and stored before the
                // callback is dispatched.
                seekSeconds = (int) result.getTrackElapsedSeconds();
                mediaDurationSeconds = (int) result.getTrackDurationSeconds();
                succeedCallback(callback, result);
            }

            @Override
            public void onFailure(String error) {
                failCallback(callback, error);
            }
        });
    }

    /**
     * Synchronizes current media information from the Cast endpoint.
     */
    public void fetchMediaInfo(ControlCallback<MediaInfo> callback) {
        if (control == null) {
            failCallback(callback, "Device not connected");
            return;
        }
        control.getMediaInfo(new ControlCallback<MediaInfo>() {
            @Override
            public void onSuccess(MediaInfo result) {
                // Empty, NOT_IMPLEMENTED and zero durations mean unknown and leave 0; anything
                // else goes through parseDurationSeconds.
                String value = result.getMediaDuration();
                if (value == null || value.isEmpty()
                        || "NOT_IMPLEMENTED".equals(value)
                        || "0:00:00".equals(value)) {
                    mediaDurationSeconds = 0;
                } else {
                    mediaDurationSeconds = (int) parseDurationSeconds(value);
                }
                succeedCallback(callback, result);
            }

            @Override
            public void onFailure(String error) {
                failCallback(callback, error);
            }
        });
    }

    /**
     * Synchronizes transport information from the Cast endpoint.
     */
    public void fetchTransportInfo(ControlCallback<TransportInfo> callback) {
        if (control == null) {
            failCallback(callback, "Device not connected");
            return;
        }
        control.getTransportInfo(new ControlCallback<TransportInfo>() {
            @Override
            public void onSuccess(TransportInfo result) {
                // A null result or state is treated as STOPPED; passing false means an unchanged
                // state is only counted as a duplicate and not dispatched again.
                updateTransportState(result == null
                        ? null : result.getCurrentTransportState(), false);
                succeedCallback(callback, result);
            }

            @Override
            public void onFailure(String error) {
                failCallback(callback, error);
            }
        });
    }

    /** Parses an H:MM:SS, M:SS or S duration into seconds; 0 when absent or malformed. */
    public final long parseDurationSeconds(String value) {
        if (value == null || value.isEmpty() || "NOT_IMPLEMENTED".equals(value)
                || "0:00:00".equals(value)) {
            return 0L;
        }
        // Fractions are dropped per field: 1:02:03.500 gives 3600 + 120 + 3 = 3723, 02:03 gives
        // 123 and 45.9 gives 45, while four fields or non-numeric text give 0.
        String[] parts = value.split(":");
        try {
            if (parts.length == 3) {
                return Long.parseLong(parts[0]) * 3600L + Long.parseLong(parts[1]) * 60L
                        + Long.parseLong(parts[2].split("\\.")[0]);
            }
            if (parts.length == 2) {
                return Long.parseLong(parts[0]) * 60L + Long.parseLong(parts[1].split("\\.")[0]);
            }
            if (parts.length == 1 && !parts[0].isEmpty()) {
                return Long.parseLong(parts[0].split("\\.")[0]);
            }
            return 0L;
        } catch (NumberFormatException error) {
            return 0L;
        }
    }

    /**
     * Pauses playback or resumes paused playback depending on the last known state.
     */
    public void playOrResume(ControlCallback<Unit> callback) {
        // Needs both a controller and a connected device, unlike play and pausePlayback, which
        // need only the controller.
        if (control == null || connectedDevice == null) {
            failCallback(callback, "Device not connected");
            return;
        }
        // TRANSITIONING counts as playing, so toggling during start-up sends Pause.
        if (isPlayingState()) {
            pausePlayback(callback);
        } else {
            play(callback);
        }
    }

    /**
     * Resumes playback on the connected Cast endpoint.
     */
    public void play(ControlCallback<Unit> callback) {
        if (control == null) {
            failCallback(callback, "Device not connected");
            return;
        }
        control.play("1", new ControlCallback<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                // Marked as coming from a callback so PLAYING is dispatched even when it equals
                // the stored state.
                updateTransportState(TransportState.PLAYING, true);
                succeedCallback(callback, result);
            }

            @Override
            public void onFailure(String error) {
                failCallback(callback, error);
            }
        });
    }

    /**
     * Pauses playback on the connected Cast endpoint.
     */
    public void pausePlayback(ControlCallback<Unit> callback) {
        if (control == null) {
            failCallback(callback, "Device not connected");
            return;
        }
        control.pause(new ControlCallback<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                // Likewise PAUSED_PLAYBACK is dispatched even when unchanged.
                updateTransportState(TransportState.PAUSED_PLAYBACK, true);
                succeedCallback(callback, result);
            }

            @Override
            public void onFailure(String error) {
                failCallback(callback, error);
            }
        });
    }

    /**
     * Seeks the connected Cast endpoint.
     */
    public void seek(int seconds, ControlCallback<Unit> callback) {
        if (control == null) {
            failCallback(callback, "Device not connected");
            return;
        }
        // Negative targets clamp to 0, and seekSeconds is updated before the endpoint answers; the
        // controller takes milliseconds, so 90 becomes 90000.
        seekSeconds = Math.max(seconds, 0);
        control.seek(seekSeconds * 1000L, new ControlCallback<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                succeedCallback(callback, result);
            }

            @Override
            public void onFailure(String error) {
                failCallback(callback, error);
            }
        });
    }

    /**
     * Stops the connected Cast endpoint.
     */
    public void stop(ControlCallback<Unit> callback) {
        // A stop during the readiness wait abandons the whole attempt: the wait is cancelled, the
        // diagnostics attempt ends as stop_requested and the generation is invalidated, so a late
        // readiness result is ignored.
        if (recoveryPolicy.cancelIfActive(castGeneration)) {
            resetConnectionState("stop_requested");
            PlaybackDiagnostics.terminateAttempt(operationId, "stop_requested", false);
            castRequest = null;
            invalidateGeneration();
        }
        // During selection recovery the attempt is torn down locally; disconnectInternal also
        // drops the controller, so the check below then reports Device not connected.
        if (pendingRebind != null) {
            selectedDeviceKey = null;
            disconnectInternal("stop");
        }
        if (control == null) {
            failCallback(callback, "Device not connected");
            return;
        }
        control.stop(new ControlCallback<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                succeedCallback(callback, result);
            }

            @Override
            public void onFailure(String error) {
                failCallback(callback, error);
            }
        });
    }

    /**
     * Sets the connected Cast endpoint volume.
     */
    public void setVolume(int volume, ControlCallback<Unit> callback) {
        if (control == null) {
            failCallback(callback, "Device not connected");
            return;
        }
        // Clamped to 0..100, and volumeLevel stores the clamped value once confirmed: 130 becomes
        // 100.
        int target = Math.max(0, Math.min(100, volume));
        control.setVolume(target, new ControlCallback<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                volumeLevel = target;
                succeedCallback(callback, result);
            }

            @Override
            public void onFailure(String error) {
                failCallback(callback, error);
            }
        });
    }

    /**
     * Applies a batch without publishing per device and notifies once at the end, even when every
     * event was skipped; any type other than ADDED is handled as a removal.
     */
    @Override
    public void onDevicesChanged(List<DeviceRegistryEvent> events) {
        if (events == null || events.isEmpty()) {
            return;
        }
        for (DeviceRegistryEvent event : events) {
            if (event == null || event.getDevice() == null) {
                continue;
            }
            if (event.getType() == DeviceRegistryEventType.ADDED) {
                addDevice(event.getDevice(), false);
            } else {
                removeDevice(event.getDevice(), false);
            }
        }
        notifyDevicesChanged();
    }

    /**
     * Single-device callbacks publish the list right away.
     */
    @Override
    public void onDeviceAdded(Device<?, ?, ?> device) {
        addDevice(device, true);
    }

    @Override
    public void onDeviceRemoved(Device<?, ?, ?> device) {
        removeDevice(device, true);
    }

    @Override
    public void onDeviceFailed(RemoteDevice device, String message, Throwable error) {
        // Any device failure stops the watchdog first; a failure about a device other than the one
        // an active session uses is only logged as suppressed.
        discoveryRefresher.stop();
        if (isStaleDiscovery(device)) {
            logger.warnWithDetails(NetworkLayer.APPLICATION, LogPhase.CALLBACK,
                    "CAST_DISCOVERY_FAILURE_SUPPRESSED",
                    "suppressed non-current discovery failure: " + message,
                    buildSuppressedDiagnostics(deviceFriendlyName(device),
                            deviceKey(device)));
            return;
        }
        reportDiscoveryFailure(new DiscoveryEvent(CastErrorCategory.DISCOVERY,
                "DISCOVERY_FAILED",
                message == null ? "Device discovery failed" : message,
                deviceFriendlyName(device), deviceKey(device), error));
    }

    /**
     * Discovery errors without a device carry unknown as name and key.
     */
    public final void notifyDiscoveryError(String code, String message) {
        reportDiscoveryFailure(new DiscoveryEvent(CastErrorCategory.DISCOVERY, code, message,
                "unknown", "unknown"));
    }

    /**
     * Logged at once and delivered to the app on the callback thread.
     */
    public final void reportDiscoveryFailure(DiscoveryEvent event) {
        discoveryRefresher.stop();
        logger.warn(NetworkLayer.APPLICATION, LogPhase.CALLBACK,
                "CAST_DISCOVERY_FAILURE", event.getErrorMessage());
        dispatchOnCallbackThread(() -> callback.onDiscoveryFailed(event));
    }

    /**
     * Every reported error tears the session down first, so the STOPPED notification that
     * disconnectInternal posts is queued before onError.
     */
    public final void reportError(ControlEvent error) {
        logger.error(NetworkLayer.APPLICATION, LogPhase.CALLBACK,
                "CAST_ERROR", error == null ? "" : error.getErrorMessage());
        disconnectInternal("error");
        dispatchOnCallbackThread(() -> callback.onError(error));
    }

    /**
     * Attaches an application context and starts discovery listeners.
     */
    public void attach(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        // The application context falls back to the given one when getApplicationContext returns
        // null.
        Context appContext = context.getApplicationContext();
        this.context = context;
        this.applicationContext = appContext == null ? context : appContext;
        this.appContextIsApplication = context instanceof Application;
        // Raising the epoch drops tasks posted before this attach, including any queued around a
        // previous detach.
        callbackEpoch++;
        callbacksEnabled = true;
        attachLogListener();
        // Already registered: the running backend is kept, the context updated and the device
        // listener registered again instead of starting anew.
        if (registered) {
            refreshContext(context);
            backend.registerDeviceListener(this);
            return;
        }
        // The first attach starts the backend with the application context before listening for
        // devices.
        backend.start(applicationContext);
        backend.registerDeviceListener(this);
        registered = true;
    }

    /**
     * Called from attach after the fields were already set; it keeps an existing application
     * context instead of replacing it.
     */
    public final void refreshContext(Context context) {
        if (this.context != context) {
            this.context = context;
        }
        if (applicationContext == null) {
            Context appContext = context.getApplicationContext();
            applicationContext = appContext == null ? context : appContext;
        }
        appContextIsApplication = appContextIsApplication || context instanceof Application;
    }

    /**
     * Detaches listeners and clears session state.
     */
    public void detach() {
        // Bumped first so a refresh or presence reconcile still in flight ignores its results.
        discoveryGeneration.incrementAndGet();
        boolean hadPendingOperation = cancelPendingOperation("detach");
        // When not registered only a readiness wait can be ended here; if one was running, the
        // attempt ends as detach and its generation is invalidated.
        if (!registered) {
            if (hadPendingOperation) {
                PlaybackDiagnostics.terminateAttempt(operationId, "detach", false);
                castRequest = null;
                invalidateGeneration();
            }
            return;
        }
        // Callbacks are disabled before the teardown below, so the STOPPED notification and other
        // tasks it posts are dropped.
        callbacksEnabled = false;
        backend.stopSearch();
        backend.unregisterListener(this);
        // The backend is shut down only when the attached context was not an Application.
        if (!appContextIsApplication && applicationContext != null) {
            backend.shutdown(applicationContext);
        }
        discoveryRefresher.stop();
        deferRefresh = false;
        refreshPending = false;
        discoveredDevices.clear();
        selectedDevice = null;
        selectedDeviceKey = null;
        cancelSelectionRecovery("detach");
        disconnectInternal("detach");
        // Context references are dropped after the backend calls that needed them.
        context = null;
        applicationContext = null;
        appContextIsApplication = false;
        registered = false;
        unregisterLogListener();
    }

    /**
     * Returns a snapshot of discovered devices.
     */
    public List<Device<?, ?, ?>> listDevices() {
        // Copies the list, so later discovery changes do not alter the returned snapshot, and
        // wraps the copy read-only.
        return Collections.unmodifiableList(new ArrayList<>(discoveredDevices));
    }

    /**
     * Returns the device the session is connected to.
     */
    public Device<?, ?, ?> currentDevice() {
        return connectedDevice;
    }

    public Device<?, ?, ?> getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * Returns the wall-clock time at which remote playback started, or 0.
     */
    public long currentPosition() {
        return resumePosition;
    }

    public int getSeekSeconds() {
        return seekSeconds;
    }

    public int getVolumeLevel() {
        return volumeLevel;
    }

    public TransportState getTransportState() {
        return transportState;
    }

    public int getMediaDurationSeconds() {
        return mediaDurationSeconds;
    }

    public boolean isPlaybackActive() {
        return playbackActive;
    }

    public PlaybackState getPreparedRequest() {
        return preparedRequest;
    }

    public Renderer getControl() {
        return control;
    }

    /**
     * Returns whether playback is currently starting or playing.
     */
    public boolean isPlayingState() {
        return transportState == TransportState.PLAYING
                || transportState == TransportState.TRANSITIONING;
    }

    /**
     * Clears the playback start time.
     */
    public void clearPosition() {
        resumePosition = 0L;
    }

    /**
     * Switching to another key while an attempt has not reached playback, or while waiting for a
     * device to return, abandons that attempt; reselecting the same key, or switching while
     * playback runs, only updates the selection.
     */
    public void selectDevice(Device<?, ?, ?> device) {
        String key = deviceIdentifier(device);
        if (!Objects.equals(selectedDeviceKey, key)
                && (pendingRebind != null || castRequest != null && preparedRequest == null)) {
            cancelSelectionRecovery("selection_changed");
            resetConnectionState("selection_changed");
            PlaybackDiagnostics.terminateAttempt(operationId, "selection_changed", false);
            castRequest = null;
            invalidateGeneration();
            disconnectControl();
        }
        selectedDevice = device;
        selectedDeviceKey = key;
    }

    /**
     * Refreshes discovery without interrupting any active remote playback.
     */
    public boolean refreshDiscovery() {
        // The new generation marks results of earlier refreshes as stale.
        long generation = discoveryGeneration.incrementAndGet();
        discoveryRefresher.start(hasDevices());
        // The list is copied before the search so reconciliation compares responses against the
        // devices visible when it began.
        List<Device<?, ?, ?>> snapshot = new ArrayList<>(discoveredDevices);
        // Presence reconciliation runs only when enabled and something is listed; otherwise a
        // plain search is started.
        boolean started = backend.isPresenceReconcileEnabled() && !snapshot.isEmpty()
                ? backend.searchReconcilingPresence(responded ->
                reconcilePresence(generation, snapshot, responded)) : backend.search();
        // Deferred device-list updates are flushed once the search has been started.
        endDeferredRefresh();
        return started;
    }

    /**
     * Rebinds discovery after a network change on the background executor.
     */
    public void refreshNetwork() {
        long generation = discoveryGeneration.incrementAndGet();
        discoveryRefresher.start(hasDevices());
        List<Device<?, ?, ?>> snapshot = new ArrayList<>(discoveredDevices);
        boolean reconcile = backend.isPresenceReconcileEnabled() && !snapshot.isEmpty();
        // Backend work runs on the executor; the generation taken here lets it return early if
        // another refresh or a detach came first.
        executor.execute(() -> runNetworkRefresh(generation, reconcile, snapshot));
    }

    private void runNetworkRefresh(long generation, boolean reconcile,
            List<Device<?, ?, ?>> snapshot) {
        if (discoveryGeneration.get() != generation) {
            return;
        }
        boolean started;
        if (reconcile) {
            started = backend.rebindRouter(responded ->
                    reconcilePresence(generation, snapshot, responded));
        } else {
            started = backend.rediscover();
        }
        // Failure is reported only while no newer refresh has replaced this one.
        if (!started && discoveryGeneration.get() == generation) {
            notifyDiscoveryError("CAST_ROUTER_REBIND_FAILED",
                    "Cast rediscovery failed after network refresh, please retry.");
        }
    }

    /** Drops devices that did not answer the latest search, keeping the active session's device. */
    public final void reconcilePresence(long generation, List<Device<?, ?, ?>> snapshot,
            Set<String> responded) {
        // A result for an older refresh is ignored, and a null responder set is treated as nobody
        // having answered.
        if (discoveryGeneration.get() != generation || snapshot == null) {
            return;
        }
        if (responded == null) {
            responded = Collections.emptySet();
        }
        // Example: snapshot A, B and C, responses from A only, and C in use by the session: B is
        // removed and C protected, giving removedCount 1 and protectedActiveCount 1, and the list
        // is republished.
        int removedCount = 0;
        int protectedCount = 0;
        for (Device<?, ?, ?> device : snapshot) {
            String key = deviceIdentifier(device);
            // Devices without an identifier are never removed, nor are those that answered.
            if (key == null || responded.contains(key)) {
                continue;
            }
            // The device of a session that is active or being set up stays listed even when it did
            // not answer.
            if (isProtectedActive(device)) {
                protectedCount++;
                continue;
            }
            // Removal requires the very object from the snapshot to still be listed; a device
            // replaced by a newer copy since the search started is kept.
            if (removeIfSame(device)) {
                if (isSameDevice(device, selectedDevice)) {
                    selectedDevice = null;
                }
                removedCount++;
            }
        }
        // Listeners are notified only when something was removed; the summary is logged either
        // way.
        if (removedCount > 0) {
            notifyDevicesChanged();
        }
        Map<String, String> details = new LinkedHashMap<>();
        details.put("snapshotCount", Integer.toString(snapshot.size()));
        details.put("respondedCount", Integer.toString(responded.size()));
        details.put("removedCount", Integer.toString(removedCount));
        details.put("protectedActiveCount", Integer.toString(protectedCount));
        logger.infoWithDetails(NetworkLayer.APPLICATION, LogPhase.SEARCH,
                "DISCOVERY_PRESENCE_RECONCILED",
                "reconciled visible devices against current discovery responses", details, null);
    }

    /**
     * Clears discovered devices and disconnects the active session.
     */
    public void clearDevices(String reason) {
        // The selection is cleared before disconnecting so nothing is recovered afterwards; the
        // emptied list is always published or, while deferred, marked pending.
        discoveredDevices.clear();
        selectedDevice = null;
        selectedDeviceKey = null;
        cancelSelectionRecovery("clear");
        disconnectInternal(reason == null ? "clear" : reason);
        notifyDevicesChanged();
    }

    /**
     * Defers device-list callbacks until {@link #endDeferredRefresh()}.
     */
    public void beginDeferredRefresh() {
        deferRefresh = true;
    }

    /**
     * Stops discovery and defers device-list callbacks.
     */
    public void resetDiscoveryState() {
        // Invalidates in-flight refresh results, stops searching and holds list updates until
        // endDeferredRefresh, which refreshDiscovery calls after starting a search.
        discoveryGeneration.incrementAndGet();
        backend.stopSearch();
        beginDeferredRefresh();
    }

    /**
     * Publishes the latest device list after a deferred discovery refresh.
     */
    public void endDeferredRefresh() {
        deferRefresh = false;
        if (refreshPending) {
            refreshPending = false;
            // The list is read when the task runs, not when it is posted, so changes made in
            // between are included.
            dispatchOnCallbackThread(() -> callback.onDeviceListChanged(listDevices()));
        }
    }

    /**
     * While deferred only a flag is set; otherwise the list is copied now and delivered later.
     */
    public final void notifyDevicesChanged() {
        if (deferRefresh) {
            refreshPending = true;
            return;
        }
        List<Device<?, ?, ?>> snapshot = listDevices();
        dispatchOnCallbackThread(() -> callback.onDeviceListChanged(snapshot));
    }

    public boolean hasDevices() {
        return !discoveredDevices.isEmpty();
    }

    /**
     * Matches through isSameDevice rather than object identity, so a newer copy of a known device
     * finds the old entry.
     */
    public final int indexOfDevice(Device<?, ?, ?> device) {
        for (int i = 0; i < discoveredDevices.size(); i++) {
            if (isSameDevice(discoveredDevices.get(i), device)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes only when the listed entry is the same object, which leaves entries replaced since a
     * snapshot in place.
     */
    public final boolean removeIfSame(Device<?, ?, ?> device) {
        int index = indexOfDevice(device);
        if (index >= 0 && discoveredDevices.get(index) == device) {
            discoveredDevices.remove(index);
            return true;
        }
        return false;
    }

    public final void disconnectInternal(String reason) {
        // Clearing the key and any recovery first means nothing rebinds after this disconnect.
        selectedDeviceKey = null;
        cancelSelectionRecovery("disconnect_" + reason);
        PlaybackDiagnostics.terminateAttempt(operationId,
                reason == null ? "disconnected" : reason, false);
        resetConnectionState("disconnect_" + reason);
        // The generation is invalidated before the controller is released, so callbacks still
        // coming through the old controller's request listener are ignored.
        invalidateGeneration();
        logger.info(NetworkLayer.APPLICATION, LogPhase.STATE, "CAST_DISCONNECT",
                "disconnectInternal reason=" + reason
                        + ", device=" + describeDevice(connectedDevice));
        cancelDisconnectGrace("disconnect_" + reason);
        silentReconnectDevice = null;
        cancelSeekTask();
        cancelTransportPolling();
        disconnectControl();
        playbackActive = false;
        // The static flag and playbackActive are cleared here directly rather than through
        // dispatchPlaybackState.
        setCasting(false);
        resumePosition = 0L;
        castRequest = null;
        preparedRequest = null;
        transportState = TransportState.STOPPED;
        // STOPPED is posted directly rather than through updateTransportState, so it reaches the
        // app even when the state was already STOPPED.
        dispatchOnCallbackThread(() -> callback.onTransportStateChanged(TransportState.STOPPED));
    }

    /**
     * The snapshot is passed in because disconnectInternal clears preparedRequest; the dispatched
     * callback reads seekSeconds when it runs, which the teardown leaves unchanged.
     */
    public final void stopLocal(StopCallback stopCallback, PlaybackState snapshot) {
        selectedDeviceKey = null;
        cancelSelectionRecovery("stop");
        disconnectInternal("stop");
        if (stopCallback != null) {
            dispatchOnCallbackThread(() -> stopCallback.onStopped(snapshot, seekSeconds));
        }
    }

    /**
     * The remote stop is fire-and-forget with no callback; local teardown follows without waiting
     * for its result.
     */
    public final void stopAndNotify(StopCallback stopCallback, PlaybackState snapshot) {
        if (control != null) {
            control.stop(null);
        }
        stopLocal(stopCallback, snapshot);
    }

    /**
     * Removes a queued initial seek; without a handler no seek is ever queued, so only the field
     * is cleared.
     */
    public final void cancelSeekTask() {
        if (pendingSeek != null && handler != null) {
            handler.removeCallbacks(pendingSeek);
        }
        pendingSeek = null;
    }

    /**
     * Ignored while a run is active. Each run ties itself to the current cast generation, arms the
     * first-poll STOPPED confirmation and starts with a clean failure count.
     */
    public final void startTransportPolling() {
        if (transportPolling) {
            return;
        }
        transportPollGeneration.incrementAndGet();
        transportPolling = true;
        pollCastGeneration = castGeneration;
        initialStopPending = true;
        consecutivePollFailures = 0;
        pollRecoveryTriggered = false;
        scheduleNextPoll();
    }

    /**
     * Bumping the poll generation invalidates any rediscovery already queued for this run.
     */
    public final void cancelTransportPolling() {
        transportPollGeneration.incrementAndGet();
        transportPolling = false;
        pollCastGeneration = 0L;
        initialStopPending = false;
        consecutivePollFailures = 0;
        pollRecoveryTriggered = false;
        transportPollTimer.cancel();
        transportPollTask = null;
    }

    /**
     * Created lazily, reused for every schedule within a run and dropped on cancel.
     */
    public Runnable transportPollTask;

    public final void scheduleNextPoll() {
        schedulePolling(pollDelayMs);
    }

    /**
     * No poll is scheduled once polling has stopped or its cast generation is no longer current.
     */
    public final void schedulePolling(long delayMs) {
        if (!transportPolling || !isCurrentCastGeneration(pollCastGeneration)) {
            return;
        }
        if (transportPollTask == null) {
            transportPollTask = this::pollTransportState;
        }
        transportPollTimer.schedule(delayMs, transportPollTask);
    }

    public final void pollTransportState() {
        long generation = pollCastGeneration;
        if (!transportPolling || !isCurrentCastGeneration(generation)) return;
        // Polling needs a controller and a started playback; without either it ends itself.
        if (control == null || preparedRequest == null) {
            cancelTransportPolling();
            return;
        }
        control.getTransportInfo(new ControlCallback<TransportInfo>() {
            @Override
            public void onSuccess(TransportInfo result) {
                // Results arriving after polling stopped or the cast changed are ignored and do
                // not reschedule.
                if (!transportPolling || !isCurrentCastGeneration(generation)) return;
                consecutivePollFailures = 0;
                pollRecoveryTriggered = false;
                if (result != null) {
                    TransportState state = result.getCurrentTransportState();
                    // Example: Play succeeded, so transportState is PLAYING; if the first poll
                    // 1500 ms later reads STOPPED, the value is not applied, because that would
                    // dispatch STOPPED and end polling, and the state is read again after 400 ms;
                    // the second reading is applied as is.
                    if (initialStopPending) {
                        initialStopPending = false;
                        if (state == TransportState.STOPPED
                                && transportState == TransportState.PLAYING) {
                            logger.info(NetworkLayer.PROTOCOL, LogPhase.STATE,
                                    "INITIAL_STOPPED_CONFIRMATION",
                                    "first transport poll returned STOPPED; confirming once");
                            schedulePolling(initialStopConfirmDelayMs);
                            return;
                        }
                    }
                    // Unchanged states are only counted as duplicates; a STOPPED reading ends
                    // polling through updateTransportState, and the scheduleNextPoll below then
                    // does nothing.
                    updateTransportState(state, false);
                }
                scheduleNextPoll();
            }

            @Override
            public void onFailure(String error) {
                if (!transportPolling || !isCurrentCastGeneration(generation)) return;
                // Example: failures 1 and 3 log a warning and 2 does not; the third also starts
                // one rediscovery, and failures 4 and later neither log nor rediscover until a
                // success resets the count. Polling keeps going throughout.
                consecutivePollFailures += 1;
                CastDiagnostics.incrementCounter(CastAttemptType.CONNECTION,
                        "transportPollFailureCount",
                        Collections.singletonMap("consecutivePollFailures",
                                Integer.toString(consecutivePollFailures)));
                CastDiagnostics.recordAggregate("TRANSPORT_STATE_POLL_FAILURE",
                        Collections.singletonMap("consecutivePollFailures",
                                Integer.toString(consecutivePollFailures)));
                if (consecutivePollFailures == 1
                        || consecutivePollFailures == pollFailureLogThreshold) {
                    logger.warnWithDetails(NetworkLayer.PROTOCOL, LogPhase.ACTION,
                            "TRANSPORT_STATE_POLL_FAILED",
                            "transport state poll failed; polling fallback remains active",
                            buildPollDiagnostics(generation,
                                    transportPollGeneration.get()));
                }
                if (consecutivePollFailures >= pollFailureRecoveryThreshold
                        && !pollRecoveryTriggered) {
                    pollRecoveryTriggered = true;
                    CastDiagnostics.recordAttemptSignal(
                            "TRANSPORT_POLL_RECOVERY_TRIGGERED",
                            CastAttemptType.CONNECTION,
                            CastFunnelStage.SUBSCRIPTION_DEGRADED,
                            "CONNECTION_SUBSCRIPTION_DEGRADED",
                            Collections.singletonMap("consecutivePollFailures",
                                    Integer.toString(consecutivePollFailures)));
                    scheduleTransportRediscovery(generation);
                }
                scheduleNextPoll();
            }
        });
    }

    /**
     * Snapshot of polling state for logs; the casting entry reports playbackActive.
     */
    public final Map<String, String> buildPollDiagnostics(long castGen, long pollGen) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("castGeneration", Long.toString(castGen));
        m.put("pollRediscoveryGeneration", Long.toString(pollGen));
        m.put("consecutivePollFailures", Integer.toString(consecutivePollFailures));
        m.put("pollActive", Boolean.toString(transportPolling));
        m.put("casting", Boolean.toString(playbackActive));
        return m;
    }

    /**
     * The poll generation is captured now so the queued work can tell whether this polling run is
     * still alive; a rejected submission is only logged and polling continues.
     */
    public final void scheduleTransportRediscovery(long generation) {
        final long pollGeneration = transportPollGeneration.get();
        try {
            executor.execute(() -> runTransportPollRediscovery(pollGeneration, generation));
        } catch (RuntimeException error) {
            logger.warnWithError(NetworkLayer.APPLICATION, LogPhase.SEARCH,
                    "TRANSPORT_POLL_REDISCOVERY_REJECTED",
                    "unable to enqueue non-destructive rediscovery; transport polling remains active",
                    buildPollDiagnostics(generation, pollGeneration), error);
        }
    }

    /**
     * Does nothing if polling was restarted or cancelled, or the cast changed, while the task
     * waited in the queue; otherwise only the rediscovery outcome is logged and the session is
     * left as it is.
     */
    private void runTransportPollRediscovery(long pollGeneration, long castGeneration) {
        if (transportPollGeneration.get() != pollGeneration
                || !transportPolling || !isCurrentCastGeneration(castGeneration)) return;
        boolean started = backend.rediscover();
        logger.infoWithDetails(NetworkLayer.PROTOCOL, LogPhase.SEARCH,
                started ? "TRANSPORT_POLL_REDISCOVERY_STARTED"
                        : "TRANSPORT_POLL_REDISCOVERY_SKIPPED",
                "non-destructive rediscovery after consecutive transport poll failures",
                buildPollDiagnostics(castGeneration, pollGeneration), null);
    }

    /**
     * Polled updates, with fromCallback false, that repeat the stored state are only counted;
     * device callbacks and confirmed play or pause always dispatch. A null state is treated as
     * STOPPED.
     */
    public final void updateTransportState(TransportState state, boolean fromCallback) {
        if (state == null) {
            state = TransportState.STOPPED;
        }
        if (!fromCallback && state == transportState) {
            CastDiagnostics.recordAggregate("DUPLICATE_TRANSPORT_STATE",
                    Collections.singletonMap("transportState", state.name()));
            CastDiagnostics.incrementCounter(CastAttemptType.PLAYBACK,
                    "duplicateTransportStateCount",
                    Collections.singletonMap("transportState", state.name()));
            return;
        }
        // transportState changes immediately, while playbackActive and the static casting flag
        // change when the posted task runs.
        transportState = state;
        logger.info(NetworkLayer.APPLICATION, LogPhase.CALLBACK,
                "CAST_STATE_CHANGED", "dispatch cast state changed: " + state);
        TransportState dispatched = state;
        dispatchOnCallbackThread(() -> dispatchPlaybackState(dispatched));
        // STOPPED from any source ends transport polling.
        if (state == TransportState.STOPPED) {
            cancelTransportPolling();
        }
    }

    /**
     * PAUSED_PLAYBACK and STOPPED clear playbackActive; only PLAYING and TRANSITIONING set it.
     */
    private void dispatchPlaybackState(TransportState state) {
        callback.onTransportStateChanged(state);
        boolean active = state == TransportState.PLAYING
                || state == TransportState.TRANSITIONING;
        playbackActive = active;
        setCasting(active);
    }

    /**
     * Session-level listener with no generation filter of its own; onSubscriptionDegraded and
     * onConnected pass castGeneration as read when the event arrives.
     */
    public final PlayerEventListener createDeviceListener() {
        return new PlayerEventListener() {
            @Override
            public void onTransportStateChanged(TransportState state) {
                updateTransportState(state, true);
            }

            @Override
            public void onVolumeChanged(int volume) {
                // Volume and mute are stored on the callback thread, and only while callbacks are
                // enabled.
                dispatchOnCallbackThread(() -> applyVolume(volume));
            }

            @Override
            public void onMuteChanged(boolean mute) {
                dispatchOnCallbackThread(() -> applyMute(mute));
            }

            @Override
            public void onSubscriptionDegraded(Device<?, ?, ?> device, String reason) {
                CastSessionManager.this.onSubscriptionDegraded(device, reason,
                        castGeneration);
            }

            private void applyVolume(int volume) {
                volumeLevel = volume;
            }

            private void applyMute(boolean mute) {
                muted = mute;
            }

            @Override
            public void onConnected(Device<?, ?, ?> device) {
                CastSessionManager.this.onDeviceConnected(device, castGeneration);
            }

            @Override
            public void onDisconnected(Device<?, ?, ?> device, String reason) {
                String value = reason == null ? "disconnected" : reason;
                logger.warn(NetworkLayer.PROTOCOL, LogPhase.CONNECTION,
                        "DEVICE_DISCONNECTED",
                        "device disconnected " + describeDevice(device)
                                + ", reason=" + value);
                // Two separate posts: the teardown runs before the app is told, and both are
                // dropped if callbacks have been disabled by then.
                dispatchOnCallbackThread(() -> disconnectInternal("disconnected"));
                dispatchOnCallbackThread(() -> callback.onDeviceDisconnected(device, value));
            }

            @Override
            public void onEventChanged(EventedValue<?> value) {
                // Evented values go to the interface's default handling.
                PlayerEventListener.DefaultImpls.onEventChanged(this, value);
            }
        };
    }

    /** Wraps the session listener so events from a superseded cast generation are dropped. */
    public final PlayerEventListener createRequestListener(long generation) {
        // Transport, volume, mute, disconnect and evented-value events are forwarded to
        // deviceListener, while degraded and connected events go straight to the session with this
        // fixed generation instead of the current one.
        return new PlayerEventListener() {
            @Override
            public void onTransportStateChanged(TransportState state) {
                if (isCurrentCastGeneration(generation)) {
                    deviceListener.onTransportStateChanged(state);
                }
            }

            @Override
            public void onVolumeChanged(int volume) {
                if (isCurrentCastGeneration(generation)) {
                    deviceListener.onVolumeChanged(volume);
                }
            }

            @Override
            public void onMuteChanged(boolean mute) {
                if (isCurrentCastGeneration(generation)) {
                    deviceListener.onMuteChanged(mute);
                }
            }

            @Override
            public void onSubscriptionDegraded(Device<?, ?, ?> device, String reason) {
                if (isCurrentCastGeneration(generation)) {
                    CastSessionManager.this.onSubscriptionDegraded(device, reason, generation);
                }
            }

            @Override
            public void onConnected(Device<?, ?, ?> device) {
                if (isCurrentCastGeneration(generation)) {
                    CastSessionManager.this.onDeviceConnected(device, generation);
                }
            }

            @Override
            public void onDisconnected(Device<?, ?, ?> device, String reason) {
                if (isCurrentCastGeneration(generation)) {
                    deviceListener.onDisconnected(device, reason);
                }
            }

            @Override
            public void onEventChanged(EventedValue<?> value) {
                if (isCurrentCastGeneration(generation)) {
                    deviceListener.onEventChanged(value);
                }
            }
        };
    }

    /**
     * Logs immediately; the decision is made on the callback thread with the generation checked
     * again.
     */
    public final void onSubscriptionDegraded(Device<?, ?, ?> device, String reason, long generation) {
        String value = reason == null ? "subscription_degraded" : reason;
        logger.warn(NetworkLayer.PROTOCOL, LogPhase.SUBSCRIPTION,
                "CAST_SUBSCRIPTION_DEGRADED",
                "subscription degraded " + describeDevice(device) + ", reason=" + value);
        dispatchOnCallbackThread(() -> handleSubscriptionDegraded(generation, device, value));
    }

    private void handleSubscriptionDegraded(long generation,
            Device<?, ?, ?> device, String reason) {
        if (!isCurrentCastGeneration(generation)) {
            return;
        }
        // During a silent reconnect, or once SetAVTransportURI has started for this generation, a
        // degraded subscription only switches to polling, and only if playback has already
        // started.
        if (isSameDevice(device, silentReconnectDevice)) {
            if (preparedRequest != null) {
                startTransportPolling();
            }
            return;
        }
        if (connectAttemptGeneration.get() == generation) {
            if (preparedRequest != null) {
                startTransportPolling();
            }
            return;
        }
        // Otherwise it is a signal for the still-open usability gate.
        markSubscriptionDegraded(device, reason, generation);
    }

    public final synchronized void markSubscriptionDegraded(Device<?, ?, ?> device, String reason,
            long generation) {
        // Only an open gate of the current attempt reacts.
        if (!isCurrentConnect(generation) || !usabilityGateActive) return;
        // Reasons containing ended are recorded as ended and all others as failed;
        // onSubscriptionDegraded has already replaced a null reason.
        subscriptionResult = reason.contains("ended") ? "ended" : "failed";
        boolean probeActive = controlProbeGeneration.get() == generation;
        // Keep the probe timeout running while a control probe is still in flight.
        if (!probeActive || controlProbeResultGeneration.get() == generation) {
            gateTimer.cancel();
        }
        CastDiagnostics.recordStage(CastAttemptType.CONNECTION,
                CastFunnelStage.SUBSCRIPTION_DEGRADED,
                "CONNECTION_GENA_DEGRADED", "CONNECTION_SUBSCRIPTION_DEGRADED",
                "subscriptionFailureCount", buildDiagnostics(
                        "none", "polling", String.valueOf(probeActive), controlProbeResult));
        // A control probe now decides usability; startControlProbe refuses a second probe for the
        // same generation.
        startControlProbe(generation);
    }

    /**
     * Issues SetAVTransportURI for the current request and, on success, moves on to the initial
     * seek or straight to Play.
     */
    public final void performSetUri(Device<?, ?, ?> device, long generation) {
        if (!isCurrentCastGeneration(generation)) return;
        // Without a controller or a request the attempt fails at the SetAVTransportURI stage
        // before anything is sent.
        if (control == null) {
            failRequest(generation, CastFunnelStage.SET_URI_REQUESTED,
                    "PLAYBACK_SET_URI_NETWORK_ERROR",
                    "CAST_CONTROL_NOT_AVAILABLE",
                    new ControlEvent(CastErrorCategory.CONNECTION, "CAST_CONTROL_NOT_AVAILABLE",
                            "Control channel not available"));
            return;
        }
        PlaybackState request = castRequest;
        if (request == null) {
            failRequest(generation, CastFunnelStage.SET_URI_REQUESTED,
                    "PLAYBACK_SET_URI_UNKNOWN",
                    "SET_URI_FAILED",
                    new ControlEvent(CastErrorCategory.PLAYBACK,
                    "SET_URI_FAILED", "Cast request is missing."));
            return;
        }
        // Fixed before the call, so only a SetAVTransportURI issued as the fallback usability
        // check reports the fallback outcome.
        boolean trackedFallback = setUriFallbackUsed && connectAttemptGeneration.get() == generation;
        logger.info(NetworkLayer.APPLICATION, LogPhase.PLAYBACK,
                "SET_URI_AND_CAST", "performCast device=" + describeDevice(device));
        control.setAVTransportURI(request.getUri(),
                request.getMetadata(), new ControlCallback<Unit>() {
                    @Override
                    public void onSuccess(Unit result) {
                        if (!isCurrentCastGeneration(generation)) return;
                        logger.info(NetworkLayer.PROTOCOL, LogPhase.ACTION,
                                "SET_URI_SUCCESS", "setAVTransportURI success for " +
                                describeDevice(device));
                        if (trackedFallback) {
                            completeSetUriFallback(generation, true);
                        }
                        // The controller can be dropped while the call was in flight; the attempt
                        // then fails as control lost.
                        if (control == null) {
                            failRequest(generation, CastFunnelStage.SET_URI_SUCCEEDED,
                                    "PLAYBACK_SET_URI_NETWORK_ERROR",
                                    "CAST_CONTROL_LOST",
                                    new ControlEvent(CastErrorCategory.CONNECTION,
                                    "CAST_CONTROL_LOST",
                                    "Device control lost after setting URI"));
                            return;
                        }
                        // With a start position and a handler, the seek is posted 1000 ms later
                        // and playback follows it; without a handler it runs at once; without a
                        // start position Play follows immediately.
                        int seconds = request.getStartPositionSeconds();
                        if (seconds > 0 && handler != null) {
                            cancelSeekTask();
                            pendingSeek = new SeekTask(seconds, device, generation);
                            handler.postDelayed(pendingSeek, 1000L);
                        } else if (seconds > 0) {
                            new SeekTask(seconds, device, generation).run();
                        } else {
                            playRemote(device, generation);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (!isCurrentCastGeneration(generation)) return;
                        logger.error(NetworkLayer.PROTOCOL, LogPhase.ACTION,
                                "SET_URI_FAILED", "setAVTransportURI failed");
                        if (trackedFallback) {
                            completeSetUriFallback(generation, false);
                        }
                        failRequest(generation, CastFunnelStage.SET_URI_REQUESTED,
                                "PLAYBACK_SET_URI_UNKNOWN",
                                "SET_URI_FAILED",
                                new ControlEvent(CastErrorCategory.PLAYBACK,
                                        "SET_URI_FAILED", error));
                    }
                });
    }

    /**
     * Plays a remote cast after SetAVTransportURI (and any initial seek) succeeds.
     */
    public final void playRemote(Device<?, ?, ?> device, long generation) {
        if (!isCurrentCastGeneration(generation)) {
            return;
        }
        if (control == null) {
            failRequest(generation, CastFunnelStage.PLAY_REQUESTED,
                    "PLAYBACK_SET_URI_NETWORK_ERROR",
                    "CAST_CONTROL_NOT_AVAILABLE",
                    new ControlEvent(CastErrorCategory.CONNECTION, "CAST_CONTROL_NOT_AVAILABLE",
                            "Control channel not available"));
            return;
        }
        logger.info(NetworkLayer.APPLICATION, LogPhase.PLAYBACK, "PLAY_REMOTE",
                "startRemotePlay " + describeDevice(device));
        PlaybackDiagnostics.onPlayRequested(operationId);
        control.play("1", new ControlCallback<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                // Success claims the attempt's single outcome; a success after a failure was
                // already reported, or for a stale generation, changes nothing.
                if (!tryStartOperation(generation)) return;
                logger.info(NetworkLayer.PROTOCOL, LogPhase.PLAYBACK,
                        "PLAY_SUCCESS", "play success " + describeDevice(device));
                playbackActive = true;
                resumePosition = System.currentTimeMillis();
                // preparedRequest is set before polling starts because pollTransportState ends
                // polling while it is null.
                preparedRequest = castRequest;
                updateTransportState(TransportState.PLAYING, false);
                connectedDevice = device;
                selectedDevice = device;
                setCasting(true);
                startTransportPolling();
                PlaybackDiagnostics.onPlaybackStarted(operationId);
                // The lambda reads preparedRequest when it runs, not when it is posted.
                dispatchOnCallbackThread(() -> callback.onCastStarted(device, preparedRequest));
            }

            @Override
            public void onFailure(String error) {
                if (!isCurrentCastGeneration(generation)) return;
                logger.error(NetworkLayer.PROTOCOL, LogPhase.ACTION,
                        "PLAY_FAILED", "play failed: " + error);
                failRequest(generation, CastFunnelStage.PLAY_REQUESTED,
                        "PLAYBACK_PLAY_FAILED",
                        "PLAY_FAILED",
                        new ControlEvent(CastErrorCategory.PLAYBACK,
                        "PLAY_FAILED", error));
            }
        });
    }

    /**
     * Opens the usability gate for one connect: records its generation and start time, samples the
     * backend's gate and freshness flags, classifies the device's freshness and resets every gate
     * result from the previous connect.
     */
    public final synchronized void beginUsabilityGate(Device<?, ?, ?> device, long generation,
            boolean fromCache) {
        gateTimer.cancel();
        connectGeneration = generation;
        gateStartedAt = System.currentTimeMillis();
        controlProbeStartedAt = 0L;
        usabilityGateActive = backend.isUsabilityGateEnabled();
        connectedFromCache = fromCache;
        freshnessGateEnabled = backend.isFreshnessGateEnabled();
        CachedDeviceFreshness freshness = freshnessGateEnabled
                ? queryCachedDevice(device) : CachedDeviceFreshness.unknown("gate_disabled");
        freshnessCategory = freshness.getCategory().getDiagnosticValue();
        freshnessReason = sanitizeFreshnessReason(freshness.getReason());
        // A probe is owed only when the gate and the freshness check are both on, the device came
        // from cache and it was not classified FRESH.
        cachedProbeNeeded = usabilityGateActive && fromCache && freshnessGateEnabled
                && freshness.getCategory() != CachedDeviceFreshnessCategory.FRESH;
        setUriFallbackUsed = false;
        // Devices without event subscription start as skipped, so the timeout handler does not
        // relabel them, though it still starts the probe.
        subscriptionResult = backend.supportsEventSubscription(device) ? "pending" : "skipped";
        controlProbeResult = "not_attempted";
        deferredSource = null;
        deferredSyncMode = null;
        controlProbeDeferred = false;
        gateDevice = device;
        Map<String, String> diagnostics =
                buildDiagnostics("none", "none", "false", "not_attempted");
        CastDiagnostics.recordStage(CastAttemptType.CONNECTION,
                CastFunnelStage.CONNECTION_USABILITY_GATE_STARTED,
                usabilityGateActive
                        ? "CONNECTION_USABILITY_GATE_STARTED"
                        : "CONNECTION_USABILITY_GATE_DISABLED",
                null, null, diagnostics);
        // With the gate disabled no timeout is scheduled, and degraded or timed-out subscriptions
        // are ignored by the handlers below.
        if (usabilityGateActive) {
            gateTimer.schedule(usabilityGateDelayMs, () -> markSubscriptionTimedOut(generation));
        }
    }

    public final synchronized void markSubscriptionEstablished(Device<?, ?, ?> device, long generation) {
        // Ignored once SetAVTransportURI has started for this attempt.
        if (!isCurrentConnect(generation) || connectAttemptGeneration.get() == generation) return;
        subscriptionResult = "established";
        // If a probe is running without a result, claiming its result slot marks it superseded, so
        // its later answer is ignored.
        if (controlProbeGeneration.get() == generation
                && controlProbeResultGeneration.compareAndSet(-1L, generation)) {
            controlProbeResult = "superseded";
        }
        // Cancels whichever timeout is pending, subscription or probe, and starts
        // SetAVTransportURI with the subscription as the usability source.
        gateTimer.cancel();
        if (!usabilityGateActive) completeConnectionCheck(device, generation, "gena", "gena", false);
        else completeConnectionCheck(device, generation, "gena", "gena", false);
    }

    public final synchronized void markSubscriptionTimedOut(long generation) {
        if (!isCurrentConnect(generation) || !usabilityGateActive
                || connectAttemptGeneration.get() == generation) return;
        // Only a subscription still pending is relabelled timeout; one marked skipped goes
        // straight to the probe.
        if ("pending".equals(subscriptionResult)) {
            subscriptionResult = "timeout";
            boolean probeActive = controlProbeGeneration.get() == generation;
            CastDiagnostics.recordStage(CastAttemptType.CONNECTION,
                    CastFunnelStage.SUBSCRIPTION_DEGRADED,
                    "CONNECTION_GENA_TIMEOUT",
                    "CONNECTION_SUBSCRIPTION_DEGRADED", "subscriptionTimeoutCount", buildDiagnostics(
                            "none", "polling", String.valueOf(probeActive), controlProbeResult));
        }
        startControlProbe(generation);
    }

    /** Marks the connection usable once and starts SetAVTransportURI, or defers until control exists. */
    public final synchronized void completeConnectionCheck(Device<?, ?, ?> device, long generation,
            String source, String sync, boolean fallback) {
        if (!isCurrentConnect(generation)) return;
        // Before the controller exists the result is parked, and applyPendingSource replays it
        // later.
        if (control == null) {
            deferredSource = source;
            deferredSyncMode = sync;
            return;
        }
        // Example: for generation 6 the first caller swaps -1 for 6 and issues SetAVTransportURI;
        // any later caller for 6 finds the slot taken and returns, so the URI is sent once per
        // attempt.
        if (!connectAttemptGeneration.compareAndSet(-1L, generation)) return;
        gateTimer.cancel();
        Map<String, String> diagnostics = buildDiagnostics(source, sync,
                String.valueOf(controlProbeGeneration.get() == generation), controlProbeResult);
        // The fallback path records only its start; its outcome is reported by
        // completeSetUriFallback when SetAVTransportURI answers.
        if (fallback) {
            CastDiagnostics.recordStage(CastAttemptType.CONNECTION, CastFunnelStage.SET_URI_FALLBACK,
                    "CONNECTION_SET_URI_FALLBACK_STARTED", null, "setUriFallbackCount", diagnostics);
        } else {
            CastDiagnostics.recordStage(CastAttemptType.CONNECTION, CastFunnelStage.CONNECTION_USABLE,
                    "CONNECTION_USABLE", null, null, diagnostics);
            CastDiagnostics.finishAttempt(CastAttemptType.CONNECTION, CastAttemptResult.SUCCESS,
                    "connection_usable", null, null, "CONNECTION_USABLE", diagnostics);
        }
        performSetUri(device, generation);
    }

    public final synchronized void startControlProbe(long generation) {
        if (!isCurrentConnect(generation) || connectAttemptGeneration.get() == generation) return;
        PlaybackControls probeControl = this.control;
        // Before control exists the request is remembered, and applyPendingSource starts the probe
        // later.
        if (probeControl == null) {
            controlProbeDeferred = true;
            return;
        }
        if (!controlProbeGeneration.compareAndSet(-1L, generation)) return;
        controlProbeStartedAt = System.currentTimeMillis();
        controlProbeResult = "pending";
        // The probe timeout replaces the subscription timeout on the shared gate timer.
        gateTimer.cancel();
        gateTimer.schedule(controlProbeTimeoutMs, () -> onControlProbeTimeout(generation));
        CastDiagnostics.recordStage(CastAttemptType.CONNECTION,
                CastFunnelStage.CONTROL_PROBE,
                "CONNECTION_CONTROL_PROBE_STARTED", null,
                "controlProbeCount", buildDiagnostics("none", "polling", "true", "pending"));
        // GetTransportInfo serves as the probe; its answers and the timeout race in
        // completeControlProbe.
        probeControl.getTransportInfo(new ControlCallback<TransportInfo>() {
            @Override
            public void onSuccess(TransportInfo result) {
                completeControlProbe(generation, "success");
            }

            @Override
            public void onFailure(String error) {
                completeControlProbe(generation, "failed");
            }
        });
    }

    private void onControlProbeTimeout(long generation) {
        completeControlProbe(generation, "timeout");
    }

    public final synchronized void completeControlProbe(long generation, String result) {
        // The first of success, failure, timeout or supersession claims the result and later ones
        // return here. Example: the timeout fires after 1500 ms and records timeout, so a success
        // arriving afterwards is ignored and the fallback path, if any, has already begun.
        if (!isCurrentConnect(generation) || connectAttemptGeneration.get() == generation
                || !controlProbeResultGeneration.compareAndSet(-1L, generation)) return;
        gateTimer.cancel();
        controlProbeResult = result;
        // A subscription still pending no longer matters once the probe has decided.
        if ("pending".equals(subscriptionResult)) subscriptionResult = "superseded";
        boolean success = "success".equals(result);
        boolean timeout = "timeout".equals(result);
        String stageCode = success
                ? "CONNECTION_CONTROL_PROBE_SUCCEEDED"
                : timeout ? "CONNECTION_CONTROL_PROBE_TIMEOUT"
                        : "CONNECTION_CONTROL_PROBE_FAILED";
        String failureCode = success ? null : timeout
                ? "CONNECTION_CONTROL_PROBE_TIMEOUT"
                : "CONNECTION_CONTROL_PROBE_FAILED";
        CastDiagnostics.recordStage(CastAttemptType.CONNECTION,
                CastFunnelStage.CONTROL_PROBE, stageCode, failureCode,
                null, buildDiagnostics("none", "polling", "true", result));
        // Success completes the gate with the probe as source; failure or timeout tries
        // SetAVTransportURI as the usability check.
        if (success) {
            completeConnectionCheck(gateDevice, generation, "control_probe", "polling", false);
        } else {
            startSetUriFallback(generation, failureCode);
        }
    }

    /**
     * Closes the fallback connection attempt once SetAVTransportURI has answered; ignored for
     * stale generations or when no fallback was used.
     */
    public final synchronized void completeSetUriFallback(long generation, boolean success) {
        if (!isCurrentCastGeneration(generation) || !setUriFallbackUsed) return;
        Map<String, String> diagnostics = buildDiagnostics("set_uri_fallback", "polling",
                String.valueOf(controlProbeGeneration.get() == generation), controlProbeResult);
        diagnostics.put("setUriFallbackAttempted", "true");
        diagnostics.put("setUriFallbackResult", success ? "success" : "failed");
        CastDiagnostics.recordStage(CastAttemptType.CONNECTION,
                success ? CastFunnelStage.CONNECTION_USABLE : CastFunnelStage.SET_URI_FALLBACK,
                success ? "CONNECTION_SET_URI_FALLBACK_SUCCEEDED"
                        : "CONNECTION_SET_URI_FALLBACK_FAILED",
                success ? null : "CONNECTION_CONTROL_PROBE_FAILED",
                null, diagnostics);
        CastDiagnostics.finishAttempt(CastAttemptType.CONNECTION,
                success ? CastAttemptResult.SUCCESS : CastAttemptResult.FAILURE,
                success ? "connection_usable" : "set_uri_fallback_failed",
                success ? null : CastFunnelStage.SET_URI_FALLBACK,
                success ? null : "CONNECTION_CONTROL_PROBE_FAILED",
                success ? "CONNECTION_SET_URI_FALLBACK_SUCCEEDED"
                        : "CONNECTION_SET_URI_FALLBACK_FAILED",
                diagnostics);
    }

    /** Falls back to SetAVTransportURI as the usability check for cached devices that failed the probe. */
    public final synchronized void startSetUriFallback(long generation, String reason) {
        // Connections not taken from cache, or already past SetAVTransportURI, get no fallback.
        if (!isCurrentConnect(generation) || !connectedFromCache
                || connectAttemptGeneration.get() == generation) {
            return;
        }
        Device<?, ?, ?> device = gateDevice;
        // A device without SetAVTransportURI cannot fall back: the attempt slot is claimed, the
        // connection attempt is closed as failed and the cast fails as control not available.
        if (!backend.supportsAction(device, setAvTransportUriAction)) {
            if (!connectAttemptGeneration.compareAndSet(-1L, generation)) {
                return;
            }
            gateTimer.cancel();
            Map<String, String> diagnostics = buildDiagnostics("none", "polling", "true",
                    controlProbeResult);
            CastDiagnostics.recordStage(CastAttemptType.CONNECTION,
                    CastFunnelStage.SET_URI_FALLBACK,
                    "CONNECTION_AVTRANSPORT_UNSUPPORTED",
                    "CONNECTION_AVTRANSPORT_UNSUPPORTED", null,
                    diagnostics);
            CastDiagnostics.finishAttempt(CastAttemptType.CONNECTION, CastAttemptResult.FAILURE,
                    "avtransport_unsupported",
                    CastFunnelStage.SET_URI_FALLBACK,
                    "CONNECTION_AVTRANSPORT_UNSUPPORTED",
                    "CONNECTION_AVTRANSPORT_UNSUPPORTED", diagnostics);
            failRequest(generation, CastFunnelStage.SET_URI_REQUESTED,
                    "PLAYBACK_SET_URI_UNSUPPORTED",
                    "CAST_CONTROL_NOT_AVAILABLE",
                    new ControlEvent(CastErrorCategory.CONNECTION,
                            "CAST_CONTROL_NOT_AVAILABLE",
                            "Control channel not available"));
            return;
        }
        // Flagged before completeConnectionCheck so performSetUri tracks this call as the
        // fallback.
        setUriFallbackUsed = true;
        completeConnectionCheck(device, generation, "set_uri_fallback", "polling", true);
    }

    /**
     * Called once control is assigned: a deferred probe takes precedence; otherwise a gate result
     * parked while control was null is replayed once.
     */
    public final synchronized void applyPendingSource(long generation) {
        if (!isCurrentConnect(generation)) return;
        if (controlProbeDeferred) {
            controlProbeDeferred = false;
            startControlProbe(generation);
            return;
        }
        String source = deferredSource;
        if (source != null) {
            String sync = deferredSyncMode;
            deferredSource = null;
            deferredSyncMode = null;
            completeConnectionCheck(gateDevice, generation, source, sync, false);
        }
    }

    /** Probes control of a cached device that is not known to be fresh. */
    public final synchronized void startCachedDeviceProbe(long generation) {
        if (!cachedProbeNeeded || !isCurrentConnect(generation)) return;
        // Consumed on first use, so the probe is owed once per gate.
        cachedProbeNeeded = false;
        // Skipped when SetAVTransportURI or a probe has already started for this attempt.
        if (connectAttemptGeneration.get() != generation
                && controlProbeGeneration.get() != generation) {
            CastDiagnostics.recordStage(CastAttemptType.CONNECTION, CastFunnelStage.CONTROL_PROBE,
                    "CONNECTION_CACHED_DEVICE_PROBE_STARTED", null, null,
                    buildDiagnostics("none", "polling", "true", "pending"));
            startControlProbe(generation);
        }
    }

    /**
     * Collects the gate's current state for diagnostics; source, sync mode and probe values come
     * from the caller and the rest from fields. Durations run up to now and are never negative,
     * and the probe duration stays 0 until a probe starts.
     */
    public final Map<String, String> buildDiagnostics(String source, String sync,
            String probeAttempted, String probeResult) {
        Map<String, String> diagnostics = new LinkedHashMap<>();
        diagnostics.put("connectionUsabilitySource", source);
        diagnostics.put("eventSyncMode", sync);
        diagnostics.put("subscriptionResult", subscriptionResult);
        diagnostics.put("controlProbeAttempted", probeAttempted);
        diagnostics.put("controlProbeResult", probeResult);
        diagnostics.put("setUriFallbackAttempted", String.valueOf(setUriFallbackUsed));
        diagnostics.put("setUriFallbackResult", setUriFallbackUsed ? "pending" : "not_attempted");
        diagnostics.put("cachedDeviceFreshnessGateEnabled", String.valueOf(freshnessGateEnabled));
        diagnostics.put("cachedDeviceFreshnessCategory", freshnessCategory);
        diagnostics.put("cachedDeviceFreshnessReason", freshnessReason);
        long now = System.currentTimeMillis();
        diagnostics.put("genaWaitDurationMs", String.valueOf(Math.max(0L, now - gateStartedAt)));
        diagnostics.put("controlProbeDurationMs", String.valueOf(
                controlProbeStartedAt == 0L ? 0L : Math.max(0L, now - controlProbeStartedAt)));
        return diagnostics;
    }

    /**
     * Names the suppressed device and, if there is one, the active device, preferring the
     * connected device over the selected one.
     */
    public final Map<String, String> buildSuppressedDiagnostics(
            String discoveredDeviceName, String discoveredDeviceKey) {
        Map<String, String> details = new LinkedHashMap<>();
        details.put("suppressedReason", "non_current_active_session_device");
        details.put("failedDeviceName", discoveredDeviceName == null
                ? "unknown" : discoveredDeviceName);
        details.put("failedDeviceKey", discoveredDeviceKey == null ? "unknown" : discoveredDeviceKey);
        Device<?, ?, ?> active = connectedDevice != null ? connectedDevice : selectedDevice;
        if (active != null) {
            details.put("activeDeviceName", deviceFriendlyName(active));
            details.put("activeDeviceKey", deviceKey(active));
        }
        return details;
    }

    public static <T> void deliverSuccess(ControlCallback<T> callback, T result) {
        callback.onSuccess(result);
    }

    /**
     * A null error message is delivered as an empty string.
     */
    public static <T> void deliverFailure(ControlCallback<T> callback, String error) {
        callback.onFailure(error == null ? "" : error);
    }

    /**
     * Null app callbacks are ignored; others run on the callback thread, subject to the epoch
     * check.
     */
    public final <T> void succeedCallback(ControlCallback<T> callback,
            T result) {
        if (callback != null) {
            dispatchOnCallbackThread(() -> deliverSuccess(callback, result));
        }
    }

    /**
     * Same for failures, with the message passed through deliverFailure.
     */
    public final <T> void failCallback(ControlCallback<T> callback,
            String error) {
        if (callback != null) {
            dispatchOnCallbackThread(() -> deliverFailure(callback, error));
        }
    }

    /** Seeks to the requested start position, then starts playback whatever the seek outcome. */
    public final class SeekTask implements Runnable {
        public final int seconds;
        public final Device<?, ?, ?> device;
        public final long generation;

        public SeekTask(int seconds, Device<?, ?, ?> device, long generation) {
            this.seconds = seconds;
            this.device = device;
            this.generation = generation;
        }

        @Override
        public void run() {
            // A seek left over from a superseded cast, or one whose controller is gone, is
            // dropped.
            if (!isCurrentCastGeneration(generation) || control == null) {
                return;
            }
            // Seconds to milliseconds: 30 becomes 30000.
            control.seek(seconds * 1000L, new ControlCallback<Unit>() {
                @Override
                public void onSuccess(Unit result) {
                    logger.info(NetworkLayer.PROTOCOL, LogPhase.ACTION,
                            "SEEK_SUCCESS", "seek success to " + seconds + "s");
                    if (isCurrentCastGeneration(generation)) {
                        playRemote(device, generation);
                    }
                }

                @Override
                public void onFailure(String error) {
                    logger.warn(NetworkLayer.PROTOCOL, LogPhase.ACTION,
                            "SEEK_FAILED", "seek failed: " + error);
                    if (isCurrentCastGeneration(generation)) {
                        playRemote(device, generation);
                    }
                }
            });
        }
    }

    /**
     * Releases backend control for the selected device if there is one, else the connected one,
     * and always drops the controller reference.
     */
    public final void disconnectControl() {
        if (control != null) {
            Device<?, ?, ?> controlled = selectedDevice != null
                    ? selectedDevice : connectedDevice;
            if (controlled != null) {
                logger.debug(NetworkLayer.APPLICATION, LogPhase.CONNECTION,
                        "CONTROL_RELEASE", "disconnectControlOnly " + describeDevice(controlled));
                backend.releaseControl(controlled);
            }
        }
        control = null;
    }

    /**
     * Keeps freshness reasons in a fixed set for diagnostics: listed values pass through, null
     * becomes query_unavailable and any other text becomes query_failed.
     */
    public final String sanitizeFreshnessReason(String reason) {
        if (reason == null) {
            return "query_unavailable";
        }
        switch (reason) {
            case "gate_disabled":
            case "backend_default":
            case "recent_observation":
            case "no_observation":
            case "observation_time_invalid":
            case "identity_missing":
            case "endpoint_missing":
            case "query_failed":
            case "network_generation_unavailable":
            case "network_generation_changed":
            case "ttl_expired":
            case "descriptor_endpoint_changed":
            case "query_unavailable":
                return reason;
            default:
                return "query_failed";
        }
    }

    /**
     * A null answer becomes unknown with query_unavailable and a runtime error becomes unknown
     * with query_failed, so opening a gate does not fail on this query.
     */
    public final CachedDeviceFreshness queryCachedDevice(Device<?, ?, ?> device) {
        try {
            CachedDeviceFreshness result = backend.queryCachedDeviceFreshness(device);
            return result == null
                    ? CachedDeviceFreshness.unknown("query_unavailable")
                    : result;
        } catch (RuntimeException error) {
            return CachedDeviceFreshness.unknown("query_failed");
        }
    }

    /**
     * Linear search of the discovered list by identifier; a null key matches nothing.
     */
    public final Device<?, ?, ?> findDeviceByKey(String key) {
        if (key == null) {
            return null;
        }
        for (Device<?, ?, ?> device : discoveredDevices) {
            if (key.equals(deviceIdentifier(device))) {
                return device;
            }
        }
        return null;
    }

    /**
     * Replaces the controller for a connected device that came back as a new object, keeping the
     * cast running. The gate is closed and the fields point to the new object before the backend
     * call; on failure the previous selected and connected devices are restored and false is
     * returned.
     */
    public final boolean silentReconnectReplacement(Device<?, ?, ?> device,
            Device<?, ?, ?> previousSelected,
            Device<?, ?, ?> previousConnected) {
        logger.info(NetworkLayer.APPLICATION, LogPhase.CONNECTION,
                "CAST_SILENT_RECONNECT",
                "silent reconnect " + describeDevice(device));
        resetConnectionState("controller_replacement");
        selectedDevice = device;
        connectedDevice = device;
        silentReconnectDevice = device;
        // The new controller's listener is tied to the current cast generation, so the replacement
        // continues the same cast instead of starting a new one.
        Renderer replacement = backend.replaceController(
                previousConnected,
                device,
                createRequestListener(castGeneration));
        if (replacement == null) {
            logger.warn(NetworkLayer.APPLICATION, LogPhase.CONNECTION,
                    "CAST_SILENT_RECONNECT_FAILED",
                    "silent reconnect failed " + describeDevice(device));
            silentReconnectDevice = null;
            selectedDevice = previousSelected;
            connectedDevice = previousConnected;
            return false;
        }
        control = replacement;
        // Polling runs for the replaced controller; a later connected event for this device
        // cancels it and clears the silent-reconnect marker.
        startTransportPolling();
        return true;
    }

    public final void addDevice(Device<?, ?, ?> device, boolean publish) {
        if (device == null) {
            return;
        }
        // Every added device is reported to the watchdog.
        discoveryRefresher.onDeviceFound();
        int index = indexOfDevice(device);
        // A known device is replaced in place, keeping its position.
        if (index >= 0) {
            discoveredDevices.set(index, device);
        } else {
            discoveredDevices.add(device);
        }
        Device<?, ?, ?> previousSelected = selectedDevice;
        Device<?, ?, ?> previousConnected = connectedDevice;
        boolean graceDevice = isDisconnectGraceDevice(device);
        // Example: device X is connected with a controller, and discovery delivers a new object
        // with the same UDN; that is a replacement candidate, and the guard decides whether it is
        // allowed.
        boolean connectedReplacement = isSameDevice(device, previousConnected)
                && previousConnected != device
                && control != null;
        boolean replaceAllowed = connectedReplacement
                && evaluateControllerReplacement(previousConnected, device);
        // Other matches only move the selected and connected references to the newest object.
        if (!connectedReplacement
                && (isSameDevice(device, selectedDevice)
                || Objects.equals(selectedDeviceKey, deviceIdentifier(device)))) {
            selectedDevice = device;
            selectedDeviceKey = deviceIdentifier(device);
        }
        if (!connectedReplacement && isSameDevice(device, connectedDevice)) {
            connectedDevice = device;
        }
        // For a device in its disconnect grace: an allowed and successful replacement ends the
        // grace as device_returned, a replacement that was not allowed ends it as suppressed, and
        // an allowed but failed replacement leaves the grace running.
        if (graceDevice) {
            if (replaceAllowed && silentReconnectReplacement(device,
                    previousSelected, previousConnected)) {
                cancelDisconnectGrace("device_returned");
            } else if (!replaceAllowed) {
                cancelDisconnectGrace("controller_replacement_suppressed");
            }
        } else if (replaceAllowed) {
            silentReconnectReplacement(device, previousSelected,
                    previousConnected);
        }
        // A returning device may also satisfy a pending selection recovery.
        rebindIfPending(device);
        if (publish) {
            notifyDevicesChanged();
        }
    }

    /**
     * Asks the replacement guard, keyed by cast generation, device identifier and both normalized
     * descriptor locations, and logs the decision; only ALLOWED returns true.
     */
    public final boolean evaluateControllerReplacement(
            Device<?, ?, ?> current,
            Device<?, ?, ?> replacement) {
        ControllerReplacementGuard.DecisionResult result =
                replacementGuard.evaluate(
                        castGeneration,
                        deviceIdentifier(replacement),
                        descriptorUrlKey(current),
                        descriptorUrlKey(replacement));
        Map<String, String> diagnostics = new LinkedHashMap<String, String>();
        diagnostics.put("castGeneration", Long.toString(castGeneration));
        diagnostics.put("replacementAttempt", Integer.toString(result.getCount()));
        diagnostics.put("replacementBudget", Integer.toString(result.getBudget()));
        diagnostics.put("replacementDecision",
                result.getDecision().name().toLowerCase(Locale.ROOT));
        switch (result.getDecision()) {
            case ALLOWED:
                logger.infoWithDetails(NetworkLayer.APPLICATION, LogPhase.CONNECTION,
                        "CAST_CONTROLLER_REPLACEMENT_ALLOWED",
                        "controller replacement admitted by session budget",
                        diagnostics, null);
                return true;
            case EXHAUSTED:
                logger.warnWithDetails(NetworkLayer.APPLICATION, LogPhase.CONNECTION,
                        "CAST_CONTROLLER_REPLACEMENT_EXHAUSTED",
                        "controller replacement budget exhausted; keeping current action channel"
                                + " and bounded GENA recovery",
                        diagnostics);
                return false;
            case EXHAUSTED_ALREADY_REPORTED:
                logger.debugWithDetails(NetworkLayer.APPLICATION, LogPhase.CONNECTION,
                        "CAST_CONTROLLER_REPLACEMENT_SUPPRESSED",
                        "controller replacement remains suppressed after budget exhaustion",
                        diagnostics);
                return false;
            case SAME_ENDPOINT:
                logger.debugWithDetails(NetworkLayer.APPLICATION, LogPhase.CONNECTION,
                        "CAST_CONTROLLER_REPLACEMENT_SKIPPED",
                        "same descriptor endpoint; keeping current controller",
                        diagnostics);
                return false;
            default:
                logger.warnWithDetails(NetworkLayer.APPLICATION, LogPhase.CONNECTION,
                        "CAST_CONTROLLER_REPLACEMENT_SKIPPED",
                        "controller replacement skipped without an active cast scope",
                        diagnostics);
                return false;
        }
    }

    public final void removeDevice(Device<?, ?, ?> device, boolean publish) {
        if (device == null) {
            return;
        }
        // The list entry is removed by identity match, and the selection is cleared if it was this
        // device.
        int index = indexOfDevice(device);
        if (index >= 0) {
            discoveredDevices.remove(index);
        }
        boolean selected = isSameDevice(device, selectedDevice);
        boolean protectedActive = isProtectedActive(device);
        if (selected) {
            selectedDevice = null;
        }
        // A device of an active or setting-up session gets a grace period; a connected device
        // outside such a session disconnects at once; any other device just leaves the list.
        if (protectedActive) {
            handleDeviceRemoved(device, "device_removed");
        } else if (isSameDevice(device, connectedDevice)) {
            disconnectInternal("device_removed");
            dispatchOnCallbackThread(() -> callback.onDeviceDisconnected(device, "device_removed"));
        }
        if (publish) {
            notifyDevicesChanged();
        }
    }

    /** Whether the device belongs to a session that is active or still being set up. */
    public final boolean isProtectedActive(Device<?, ?, ?> device) {
        if (device == null) return false;
        // Activity means playback, a controller, a recorded start time or a pending request, and
        // the device must also match the selected or the connected one.
        boolean active = playbackActive || control != null
                || resumePosition > 0L || castRequest != null;
        return active && (isSameDevice(device, selectedDevice)
                || isSameDevice(device, connectedDevice));
    }

    public final boolean isDisconnectGraceDevice(Device<?, ?, ?> device) {
        Device<?, ?, ?> pending = disconnectingDevice;
        return pending != null && isSameDevice(pending, device);
    }

    /** Disconnects right away, or waits a grace period for an active device to come back. */
    public final void handleDeviceRemoved(Device<?, ?, ?> device, String reason) {
        // A device outside an active session is disconnected immediately and the app told.
        if (!isProtectedActive(device)) {
            disconnectInternal(reason);
            dispatchOnCallbackThread(() -> callback.onDeviceDisconnected(device, reason));
            return;
        }
        // A new grace replaces any running one.
        cancelDisconnectGrace("restart");
        disconnectingDevice = device;
        disconnectReason = reason;
        logger.warn(NetworkLayer.APPLICATION, LogPhase.STATE, "CAST_DISCONNECT_GRACE_STARTED",
                "passive disconnect grace started reason=" + reason
                        + ", device=" + describeDevice(device));
        disconnectGraceTask = () -> expireDisconnectGrace(reason);
        // Without a handler the expiry is never posted; runDisconnectGrace can fire it.
        if (handler != null) handler.postDelayed(disconnectGraceTask, disconnectGraceMs);
    }

    /**
     * Runs the pending grace expiry at once; with no grace pending it does nothing.
     */
    public void runDisconnectGrace() {
        Runnable task = disconnectGraceTask;
        if (task != null) task.run();
    }

    /**
     * Removes the posted expiry and clears the grace fields; logs only when something was pending.
     */
    public final void cancelDisconnectGrace(String reason) {
        if (disconnectGraceTask != null && handler != null) {
            handler.removeCallbacks(disconnectGraceTask);
        }
        if (disconnectingDevice != null || disconnectGraceTask != null) {
            logger.info(NetworkLayer.APPLICATION, LogPhase.STATE,
                    "CAST_DISCONNECT_GRACE_CANCELLED", "passive disconnect grace cancelled reason=" + reason
                            + ", device=" + describeDevice(disconnectingDevice));
        }
        disconnectGraceTask = null;
        disconnectingDevice = null;
        disconnectReason = null;
    }

    /**
     * The stored reason is preferred over the one captured at scheduling, and the fields are
     * cleared before disconnecting, so the teardown's own cancelDisconnectGrace finds nothing left
     * to log.
     */
    private void expireDisconnectGrace(String fallbackReason) {
        Device<?, ?, ?> expired = disconnectingDevice;
        String reason = disconnectReason != null ? disconnectReason : fallbackReason;
        disconnectGraceTask = null;
        disconnectingDevice = null;
        disconnectReason = null;
        logger.warn(NetworkLayer.APPLICATION, LogPhase.STATE, "CAST_DISCONNECT_GRACE_EXPIRED",
                "passive disconnect grace expired reason=" + reason
                        + ", device=" + describeDevice(expired));
        disconnectInternal(reason);
        dispatchOnCallbackThread(() -> callback.onDeviceDisconnected(expired, reason));
    }

    /** Whether a discovery failure concerns another device than the one in an active session. */
    public final boolean isStaleDiscovery(RemoteDevice device) {
        Device<?, ?, ?> active = connectedDevice != null ? connectedDevice : selectedDevice;
        // True only while a session is active or being set up and the failed device differs from
        // its connected device, or from the selected one when nothing is connected.
        return active != null && device != null && !isSameDevice(device, active)
                && (control != null || playbackActive || resumePosition > 0L
                || castRequest != null);
    }

    /**
     * Errors for a superseded generation are dropped silently.
     */
    public final void failIfCurrent(long generation, ControlEvent error) {
        if (isCurrentCastGeneration(generation)) {
            reportError(error);
        }
    }

    /**
     * Claims the outcome first, so a second failure, or one after playback started, reports
     * nothing; the error code, lower-cased, doubles as the diagnostics detail.
     */
    public final void failRequest(long generation, CastFunnelStage stage,
            String failureCode, String errorCode,
            ControlEvent error) {
        if (!tryStartOperation(generation)) return;
        PlaybackDiagnostics.reportFailure(operationId, stage, failureCode, errorCode,
                errorCode.toLowerCase());
        failIfCurrent(generation, error);
    }

    /**
     * Reports whether a readiness wait ran, its result and its duration, clamped at 0.
     */
    public final void failServiceNotReady(long generation, boolean attempted,
            String result, long waitMs) {
        if (!tryStartOperation(generation)) return;
        Map<String, String> diagnostics = new LinkedHashMap<>();
        diagnostics.put("readinessWaitAttempted", String.valueOf(attempted));
        diagnostics.put("readinessResult", result);
        diagnostics.put("readinessWaitDurationMs", String.valueOf(Math.max(0L, waitMs)));
        PlaybackDiagnostics.reportFailure(operationId, CastFunnelStage.PLAYBACK_REQUESTED,
                "PLAYBACK_SET_URI_NETWORK_ERROR",
                "CAST_SERVICE_NOT_READY",
                "cast_service_not_ready", diagnostics);
        failIfCurrent(generation, new ControlEvent(CastErrorCategory.SERVICE,
                "CAST_SERVICE_NOT_READY",
                "Cast service is not ready yet, please retry."));
    }

    /**
     * selectionRecoveryAttempted is false for never_selected and recovery_disabled and true for
     * other results such as rebinding_timeout.
     */
    public final void failSelectionRecovery(long generation, String result) {
        if (!tryStartOperation(generation)) return;
        Map<String, String> diagnostics = new LinkedHashMap<>();
        diagnostics.put("selectionRecoveryResult", result);
        diagnostics.put("selectionRecoveryAttempted",
                String.valueOf(!"never_selected".equals(result)
                        && !"recovery_disabled".equals(result)));
        PlaybackDiagnostics.reportFailure(operationId, CastFunnelStage.SELECTION_RECOVERY_FINISHED,
                "PLAYBACK_NO_DEVICE_SELECTED",
                "CAST_NO_DEVICE_SELECTED", result, diagnostics);
        failIfCurrent(generation, new ControlEvent(CastErrorCategory.SERVICE,
                "CAST_NO_DEVICE_SELECTED",
                "No device selected"));
    }

    /**
     * Important events are those at level 40 or above, in the playback or connection phase, or
     * carrying one of the listed codes; null is never important.
     */
    public final boolean isImportantEvent(CastLogEvent event) {
        if (event == null) {
            return false;
        }
        return event.getLevel() >= 40
                || event.getPhase() == LogPhase.PLAYBACK
                || event.getPhase() == LogPhase.CONNECTION
                || Arrays.asList(
                "SET_URI_METADATA",
                "SET_URI_REQUEST",
                "SET_URI_REJECTED",
                "PLAY_REQUEST",
                "PLAY_REJECTED",
                "PLAY_PROBE_SUCCESS",
                "PLAY_PROBE_FAILED",
                "DISCOVERY_DESCRIPTOR_NO_RESPONSE",
                "DISCOVERY_DESCRIPTOR_COOLDOWN_SKIPPED",
                "CAST_SUBSCRIPTION_DEGRADED",
                "CAST_DISCONNECT_GRACE_STARTED",
                "CAST_DISCONNECT_GRACE_CANCELLED",
                "CAST_SILENT_RECONNECT_STARTED",
                "CAST_DISCONNECT_GRACE_EXPIRED",
                "CAST_DISCOVERY_FAILURE_SUPPRESSED",
                "DISCOVERY_TIMEOUT",
                "DESCRIPTOR_HYDRATION_FAILED",
                "DEVICE_CAPABILITY_UNSUPPORTED",
                "CAST_SERVICE_NOT_READY",
                "CONTROL_POINT_NOT_READY")
                .contains(event.getCode());
    }

    /**
     * Sets castGeneration to -1, which no callback can match, advances the counter and restarts
     * the replacement budget.
     */
    public final void invalidateGeneration() {
        castGeneration = -1L;
        generationCounter++;
        replacementGuard.reset();
    }

    /**
     * Ends a running readiness wait, reported with this reason, and closes the usability gate;
     * connectGeneration 0 makes every pending gate callback fail isCurrentConnect. The
     * per-generation claims are left alone; startCast resets them.
     */
    public final synchronized void resetConnectionState(String reason) {
        cancelPendingOperation(reason);
        gateTimer.cancel();
        connectGeneration = 0L;
        gateDevice = null;
        controlProbeDeferred = false;
        cachedProbeNeeded = false;
        deferredSource = null;
        deferredSyncMode = null;
        setUriFallbackUsed = false;
    }

    /**
     * Zero and negative values never match, so the cleared values 0 and -1 cannot revive old work.
     */
    public final boolean isCurrentCastGeneration(long generation) {
        return generation > 0L && generation == castGeneration;
    }

    /**
     * Gate callbacks need both the current cast and the gate opened for it.
     */
    public final boolean isCurrentConnect(long generation) {
        return generation > 0L && generation == connectGeneration
                && isCurrentCastGeneration(generation);
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Null for a missing identity or UDN and for a blank identifier; matching and key lookups use
     * this value.
     */
    public static String deviceIdentifier(Device<?, ?, ?> device) {
        if (device == null || device.getIdentity() == null
                || device.getIdentity().getUdn() == null) return null;
        String value = device.getIdentity().getUdn().getIdentifierString();
        if (value == null || value.trim().isEmpty()) return null;
        return value;
    }

    /**
     * Same object, or equal UDNs when both have one; otherwise, including when only one side has a
     * UDN, equals decides.
     */
    public static boolean isSameDevice(Device<?, ?, ?> left, Device<?, ?, ?> right) {
        if (left == right) return true;
        if (left == null || right == null) return false;
        UDN leftUdn = left.getIdentity() != null ? left.getIdentity().getUdn() : null;
        UDN rightUdn = right.getIdentity() != null ? right.getIdentity().getUdn() : null;
        if (leftUdn != null && rightUdn != null) return leftUdn.equals(rightUdn);
        return left.equals(right);
    }

    public static boolean isCasting() {
        return casting;
    }

    public static void setCasting(boolean value) {
        casting = value;
    }

    /**
     * One thread shared by all sessions, created by newSessionThread.
     */
    public static ExecutorService createExecutor() {
        return Executors.newSingleThreadExecutor(CastSessionManager::newSessionThread);
    }

    /** Normalized descriptor endpoint used to tell whether a returning device moved. */
    public static String descriptorUrlKey(Device<?, ?, ?> device) {
        // Only remote devices carry a descriptor URL; others give null.
        if (device == null
                || !(device.getIdentity() instanceof RemoteDeviceIdentity)) {
            return null;
        }
        URL descriptor =
                ((RemoteDeviceIdentity) device.getIdentity()).getDescriptorURL();
        if (descriptor == null) {
            return null;
        }
        // Scheme and host are lower-cased, a host containing a colon without brackets gets them, a
        // missing port is replaced by the protocol's default, an empty path becomes a slash and
        // the query is kept, while user info and fragment are left out; two announcements that
        // differ only in letter case or an explicit default port give the same key.
        String protocol = descriptor.getProtocol() == null
                ? "" : descriptor.getProtocol().toLowerCase(Locale.ROOT);
        String host = descriptor.getHost() == null
                ? "" : descriptor.getHost().toLowerCase(Locale.ROOT);
        if (host.indexOf(':') >= 0 && !host.startsWith("[")) {
            host = '[' + host + ']';
        }
        int port = descriptor.getPort() >= 0
                ? descriptor.getPort() : descriptor.getDefaultPort();
        String path = descriptor.getPath();
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        String query = descriptor.getQuery();
        return protocol + "://" + host + ":" + port + path
                + (query == null || query.isEmpty() ? "" : '?' + query);
    }

    /**
     * Daemon thread, so pending refresh work does not keep the process alive.
     */
    public static Thread newSessionThread(Runnable task) {
        Thread thread = new Thread(task, "dlna-session-refresh");
        thread.setDaemon(true);
        return thread;
    }

    /**
     * Falls back to unknown when details or the name are missing.
     */
    public static String deviceFriendlyName(Device<?, ?, ?> device) {
        if (device != null && device.getDetails() != null
                && device.getDetails().getFriendlyName() != null) {
            return device.getDetails().getFriendlyName();
        }
        return "unknown";
    }

    /**
     * Log label combining the friendly name and the key.
     */
    public static String describeDevice(Device<?, ?, ?> device) {
        if (device == null) return "unknown-device";
        return deviceFriendlyName(device) + "(" + deviceKey(device) + ")";
    }

    /**
     * Posts a task to the thread that app callbacks run on.
     */
    public interface CallbackDispatcher {
        void post(Runnable task);
    }

    /**
     * Posts to the given handler or, when it is null, to a new handler on the main looper.
     */
    public static final class HandlerDispatcher implements CallbackDispatcher {
        public final Handler handler;

        public HandlerDispatcher(Handler handler) {
            this.handler = handler == null ? new Handler(Looper.getMainLooper()) : handler;
        }

        @Override
        public void post(Runnable task) {
            handler.post(task);
        }
    }
}
