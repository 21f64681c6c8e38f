/*
 * Adapts a CastSessionManager and the shared DLNACastManager singleton into one controller that
 * the UI uses to find DLNA renderers and cast video episodes to them. Device events received as a
 * DeviceListener pass into the session. The session's events return through the handler from
 * createSessionListener, which replaces null strings and converts error objects before calling the
 * app's CastEventListener. Instance methods delegate playback, seek, volume and discovery to the
 * session, and network changes and refreshes are throttled. Static methods read or set flags on
 * DLNACastManager and CastSessionManager, so they affect every controller in the process.
 */
package com.veldato.maiduidui.viewcontroller.cast;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.diagnostics.CastLogListener;

import casterror.CastControlError;
import casterror.CastDiscoveryError;

import cast.CastEventHandler;
import cast.ControlEvent;
import cast.DiscoveryEvent;
import cast.PlaybackState;

import com.android.cast.dlna.core.CastLogEvent;
import com.android.cast.dlna.core.diagnostics.CastDiagnostics;
import com.android.cast.dlna.dmc.DLNACastManager;
import com.android.cast.dlna.dmc.session.CastSessionManager;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

import app.dlna.control.ControlCallback;

import cast.diagnostics.CastDiagnosticReport;
import cast.diagnostics.DiagnosticReportCallback;

import app.cast.discovery.DeviceListener;

import kotlin.Unit;

import java.io.File;
import java.util.List;

import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportState;

public class CastController implements DeviceListener {
    /**
     * 投屏会话，设备与播放相关操作都委托给它。
     */
    public final CastSessionManager castSession;

    /**
     * The session is built around the adapter from createSessionListener, so every event it raises
     * reaches this listener through that adapter for the controller's lifetime.
     */
    public CastController(@NonNull CastEventListener listener) {
        castSession = new CastSessionManager(createSessionListener(listener));
    }

    /**
     * The three DeviceListener callbacks forward unchanged to the session, whose device list
     * getDeviceList reads through listDevices.
     */
    @Override
    public void onDeviceAdded(Device<?, ?, ?> device) {
        castSession.onDeviceAdded(device);
    }

    @Override
    public void onDeviceRemoved(Device<?, ?, ?> device) {
        castSession.onDeviceRemoved(device);
    }

    @Override
    public void onDeviceFailed(RemoteDevice device, String reason, Throwable error) {
        castSession.onDeviceFailed(device, reason, error);
    }

    /**
     * 创建会话监听，把会话事件转换后转发给 listener。
     */
    public static CastEventHandler createSessionListener(@NonNull CastEventListener listener) {
        // Each callback maps to one listener method, with renames: onDeviceListChanged goes to
        // onDevicesChanged, onCastStarted to onDeviceConnected, onLog to onLogEvent and
        // onImportantLog to onLogEntry. Error objects pass through the convert methods, which also
        // accept null.
        return new CastEventHandler() {
            @Override
            public void onTransportStateUpdated(TransportState state) {
                // 沿用接口的默认处理，不转发给 listener
                CastEventHandler.super.onTransportStateUpdated(state);
            }

            @Override
            public void onTransportStateChanged(TransportState state) {
                listener.onTransportStateChanged(state);
            }

            @Override
            public void onDeviceListChanged(List<Device<?, ?, ?>> devices) {
                listener.onDevicesChanged(devices);
            }

            @Override
            public void onDiscoveryFailed(DiscoveryEvent error) {
                listener.onDiscoveryError(convertDiscoveryError(error));
            }

            @Override
            public void onError(ControlEvent error) {
                listener.onControlError(convertControlError(error));
            }

            @Override
            public void onCastStarted(Device<?, ?, ?> device, PlaybackState playbackRequest) {
                // The listener's second argument is the request URI, not a name, and a null
                // request becomes an empty string to suit the @NonNull parameter.
                String reason = playbackRequest == null ? "" : playbackRequest.getUri();
                listener.onDeviceConnected(device, reason);
            }

            @Override
            public void onDeviceDisconnected(Device<?, ?, ?> device, String reason) {
                // A null reason is replaced by the literal disconnected to suit the @NonNull
                // reason parameter, while the device itself may still be null.
                String resolvedReason = reason == null ? "disconnected" : reason;
                listener.onDeviceDisconnected(device, resolvedReason);
            }

            @Override
            public void onStatusChanged(String status) {
                // A null status becomes an empty string for the same @NonNull contract.
                String resolvedStatus = status == null ? "" : status;
                listener.onStatusChanged(resolvedStatus);
            }

            @Override
            public void onLog(CastLogEvent event) {
                listener.onLogEvent(event);
            }

            @Override
            public void onImportantLog(CastLogEvent event) {
                listener.onLogEntry(event);
            }
        };
    }

    /**
     * From here, each static setter or getter reads or writes one flag on the DLNACastManager
     * singleton, the one named by the manager method it calls. The values are process-wide, so a
     * controller created later sees them.
     */
    public static void setMuteEnabled(boolean enabled) {
        DLNACastManager.INSTANCE.setDescriptorRetryEnabled(enabled);
    }

    public static void setPlayerReady(boolean enabled) {
        DLNACastManager.INSTANCE.setPauseFallbackEnabled(enabled);
    }

    public static void setVolumeControl(boolean enabled) {
        DLNACastManager.INSTANCE.setPhasedDiscoverySearchEnabled(enabled);
    }

    public static void addCastListener(@NonNull CastLogListener listener) {
        DLNACastManager.INSTANCE.addLogSink(listener);
    }

    public static void removeCastListener(@NonNull CastLogListener listener) {
        DLNACastManager.INSTANCE.removeLogSink(listener);
    }

    public static boolean isSeekSupported() {
        return DLNACastManager.INSTANCE.isMetadataFallbackEnabled();
    }

    public static boolean isMuteEnabled() {
        return DLNACastManager.INSTANCE.isDescriptorRetryEnabled();
    }

    /**
     * Deletes the exported diagnostic report for reportKey and returns whatever
     * deleteExportedReport returns, and it reads no flag.
     */
    public static boolean isLogEnabled(@NonNull String reportKey) {
        return CastDiagnostics.deleteExportedReport(reportKey);
    }

    public static void resetCast() {
        DLNACastManager.INSTANCE.resetLogging();
    }

    public static void setRepeatEnabled(boolean enabled) {
        DLNACastManager.INSTANCE.setLogEnabled(enabled);
    }

    public static void setDebugEnabled(boolean enabled) {
        DLNACastManager.INSTANCE.setSeekFallbackEnabled(enabled);
    }

    public static boolean isBufferingNow() {
        return DLNACastManager.INSTANCE.isEnvironmentRecoveryEnabled();
    }

    public static void setSeekEnabled(boolean enabled) {
        DLNACastManager.INSTANCE.setMetadataFallbackEnabled(enabled);
    }

    public static void setAutoPlayEnabled(boolean enabled) {
        DLNACastManager.INSTANCE.setConnectionFallbackEnabled(enabled);
    }

    public static boolean isAutoConnect() {
        return DLNACastManager.INSTANCE.isSeekFallbackEnabled();
    }

    public static boolean isDeviceFound() {
        return DLNACastManager.INSTANCE.isMulticastRecoveryEnabled();
    }

    public static void setAutoReconnect(boolean enabled) {
        DLNACastManager.INSTANCE.setVolumeFallbackEnabled(enabled);
    }

    /**
     * Passes the string, which may be null, straight to applyReliabilityConfig.
     */
    public static void setDeviceName(@Nullable String deviceName) {
        DLNACastManager.INSTANCE.applyReliabilityConfig(deviceName);
    }

    public static boolean isPlayerReady() {
        return DLNACastManager.INSTANCE.isPauseFallbackEnabled();
    }

    /**
     * Builds a user diagnostic report through CastDiagnostics and bridges its callback. On success
     * it passes the report id as reportKey along with the report file, and on failure it passes
     * the key and reason through unchanged.
     */
    public static void collectDiagnostics(
            @NonNull Context context,
            @NonNull FileResultListener listener
    ) {
        CastDiagnostics.createUserReport(
                context,
                new DiagnosticReportCallback() {
                    @Override
                    public void onReport(@NonNull CastDiagnosticReport report) {
                        listener.onFileReady(report.getReportId(), report.getFile());
                    }

                    @Override
                    public void onFailure(@NonNull String reportKey, @NonNull String reason) {
                        listener.onFailure(reportKey, reason);
                    }
                }
        );
    }

    public static void setRendererOnline(boolean online) {
        DLNACastManager.INSTANCE.setEnvironmentRecoveryEnabled(online);
    }

    /** The reliability config's log-file flag, which switches the Cling log file on. */
    public static boolean isRendererOnline() {
        return DLNACastManager.INSTANCE.isXmlRepairEnabled();
    }

    /**
     * The int goes to setLogLevel unchanged, with no range check or percent conversion here.
     */
    public static void setVolumeLevel(int volumePercent) {
        DLNACastManager.INSTANCE.setLogLevel(volumePercent);
    }

    public static boolean isAutoReconnect() {
        return DLNACastManager.INSTANCE.isVolumeFallbackEnabled();
    }

    public static boolean isVolumeControl() {
        return DLNACastManager.INSTANCE.isPhasedDiscoverySearchEnabled();
    }

    public static boolean isRepeatEnabled() {
        return DLNACastManager.INSTANCE.isLogEnabled();
    }

    /**
     * Reads the static casting flag kept on the CastSessionManager class, so all controllers share
     * it, and setSessionLocked writes the same flag.
     */
    public static boolean isSessionLocked() {
        return CastSessionManager.isCasting();
    }

    public static void setSessionLocked(boolean casting) {
        CastSessionManager.setCasting(casting);
    }

    /**
     * 投屏会话被锁定（正在投屏）时即为忙碌。
     */
    public static boolean isBusy() {
        return isSessionLocked();
    }

    public static boolean isDiscovering() {
        return DLNACastManager.INSTANCE.isDiscoveryMxAlignmentEnabled();
    }

    public static boolean isAutoPlayEnabled() {
        return DLNACastManager.INSTANCE.isConnectionFallbackEnabled();
    }

    /**
     * Instance methods from here mostly forward to castSession along with the caller's callback,
     * which may be null.
     */
    public void setMuted(boolean muted, @Nullable ControlCallback<Unit> callback) {
        castSession.setMute(muted, callback);
    }

    /**
     * Ends the deferred-refresh period begun by markRefreshDeferred, and both delegate to the
     * session.
     */
    public void endDeferredRefresh() {
        castSession.endDeferredRefresh();
    }

    /**
     * 两秒内重复的网络变化只处理一次。
     */
    public void onNetworkChanged() {
        // The key and the 2000 ms window go to ClickThrottle, and when it refuses, nothing else in
        // this method runs.
        if (!app.util5.ClickThrottle.isActionAllowed("networkChange_cling", 2000L)) {
            return;
        }
        // Clears the session's devices with reason network_changed before asking for a refresh.
        // refreshSearch applies its own throttle under a different key, so a refresh allowed
        // within the previous two seconds suppresses this one.
        reportNetworkEvent("network_changed");
        refreshSearch();
    }

    /**
     * 两秒内重复的刷新请求只处理一次。
     */
    public void refreshSearch() {
        // Example: with the 2000 ms window, a call made 1500 ms after an allowed one is refused
        // and does not reach refreshDiscovery.
        if (!app.util5.ClickThrottle.isActionAllowed("refreshSearch_cling", 2000L)) {
            return;
        }
        castSession.refreshDiscovery();
    }

    /**
     * Calls the session's resetDiscoveryState rather than its stop method, which stop(callback)
     * uses.
     */
    public void stopPlayback() {
        castSession.resetDiscoveryState();
    }

    public void releaseSession() {
        castSession.detach();
    }

    public void resetPosition() {
        castSession.clearPosition();
    }

    public void fetchMediaInfo(@Nullable ControlCallback<MediaInfo> callback) {
        castSession.fetchMediaInfo(callback);
    }

    public void fetchPositionInfo(@Nullable ControlCallback<PositionInfo> callback) {
        castSession.fetchPositionInfo(callback);
    }

    public void pausePlayback(@Nullable ControlCallback<Unit> callback) {
        castSession.pausePlayback(callback);
    }

    public void fetchRemoteVolume(@Nullable ControlCallback<Integer> callback) {
        castSession.fetchVolume(callback);
    }

    /**
     * setPosition and seekTo both call the session's seek with a value in seconds, so either can
     * be used.
     */
    public void setPosition(int positionSeconds, @Nullable ControlCallback<Unit> callback) {
        castSession.seek(positionSeconds, callback);
    }

    public void seekTo(int seconds, @Nullable ControlCallback<Unit> callback) {
        castSession.seek(seconds, callback);
    }

    /**
     * The callback receives an Integer from adjustVolume rather than Unit.
     */
    public void setVolume(int volumePercent, @Nullable ControlCallback<Integer> callback) {
        castSession.adjustVolume(volumePercent, callback);
    }

    public void fetchTransportInfo(@Nullable ControlCallback<TransportInfo> callback) {
        castSession.fetchTransportInfo(callback);
    }

    public void fetchMuteState(@Nullable ControlCallback<Boolean> callback) {
        castSession.fetchMute(callback);
    }

    public void stop(@Nullable ControlCallback<Unit> callback) {
        castSession.stop(callback);
    }

    public TransportState getTransportState() {
        return castSession.getTransportState();
    }

    public void play(@Nullable ControlCallback<Unit> callback) {
        castSession.play(callback);
    }

    public void playOrResume(@Nullable ControlCallback<Unit> callback) {
        castSession.playOrResume(callback);
    }

    @NonNull
    public String getCurrentTitle() {
        // Reads the session's prepared request and, when there is none, returns an empty string
        // rather than null.
        PlaybackState current = castSession.getPreparedRequest();
        return current == null ? "" : current.getMetadata();
    }

    @Nullable
    public String getCurrentSubtitle() {
        PlaybackState current = castSession.getPreparedRequest();
        // Returns the request URI, or null when no request is prepared, unlike the empty string
        // from getCurrentTitle.
        return current == null ? null : current.getUri();
    }

    @Nullable
    public VideoEpisode getCurrentEpisode() {
        // The payload is accepted only when it is a VideoEpisode, and a missing request or any
        // other payload type yields null.
        Object data = castSession.getPreparedRequest() == null ? null : castSession.getPreparedRequest().getPayload();
        return data instanceof VideoEpisode ? (VideoEpisode) data : null;
    }

    public void selectDevice(@Nullable Device<?, ?, ?> device) {
        castSession.selectDevice(device);
    }

    @NonNull
    public List<Device<?, ?, ?>> getDeviceList() {
        return castSession.listDevices();
    }

    public int getPosition() {
        return castSession.getSeekSeconds();
    }

    @Nullable
    public Device<?, ?, ?> getSelectedDevice() {
        return castSession.getSelectedDevice();
    }

    public int getVolume() {
        return castSession.getVolumeLevel();
    }

    /**
     * Returns the session's currentPosition as a long, unlike getPosition, which returns
     * getSeekSeconds as an int.
     */
    public long getBufferLength() {
        return castSession.currentPosition();
    }

    public void markRefreshDeferred() {
        castSession.beginDeferredRefresh();
    }

    /**
     * The reason string is passed to the session's clearDevices, and onNetworkChanged uses
     * network_changed.
     */
    public void reportNetworkEvent(@NonNull String reason) {
        castSession.clearDevices(reason);
    }

    public int getDuration() {
        return castSession.getMediaDurationSeconds();
    }

    /**
     * Attaches the session to the given Context, and releaseSession calls detach.
     */
    public void startCastService(@NonNull Context context) {
        castSession.attach(context);
    }

    @Nullable
    public Device<?, ?, ?> getActiveDevice() {
        return castSession.currentDevice();
    }

    public void setPlaybackListener(@Nullable PlaybackListener listener) {
        // Registers a callback through the session's stopParsedRequest that turns each request
        // into its VideoEpisode via notifyEpisodeChanged. A null listener is accepted, and the
        // callback then does nothing.
        castSession.stopParsedRequest((state, index) -> notifyEpisodeChanged(listener, state, index));
    }

    public void playEpisode(
            @NonNull String url,
            @Nullable String metaData,
            int desiredSeconds,
            @Nullable VideoEpisode payload
    ) {
        // Packs the arguments into a PlaybackState in the order url, metaData, desiredSeconds,
        // payload. The getCurrent methods read getMetadata, getUri and getPayload from the
        // session's prepared request.
        castSession.startCast(new PlaybackState(url, metaData, desiredSeconds, payload));
    }

    public boolean isPlaying() {
        return castSession.isPlayingState();
    }

    /**
     * Returns the session's isMuted result.
     */
    public boolean isRenderLooping() {
        return castSession.isMuted();
    }

    public boolean isBuffering() {
        return castSession.isPlaybackActive();
    }

    /**
     * Returns the session's hasDevices result, not whether getSelectedDevice is set.
     */
    public boolean isDeviceConnected() {
        return castSession.hasDevices();
    }

    /**
     * convertDiscoveryError and convertControlError only forward to toDiscoveryError and
     * toControlError.
     */
    public static CastDiscoveryError convertDiscoveryError(DiscoveryEvent error) {
        return toDiscoveryError(error);
    }

    public static CastControlError convertControlError(ControlEvent error) {
        return toControlError(error);
    }

    /**
     * 把会话层的错误分类映射为本层分类，null 归为 CONTROL。
     */
    public static CastErrorCategory toCastErrorCategory(com.android.cast.dlna.dmc.session.CastErrorCategory category) {
        // A null category maps to CONTROL instead of reaching the switch, which would throw
        // NullPointerException on a null enum.
        if (category == null) {
            return CastErrorCategory.CONTROL;
        }
        switch (category) {
            case DISCOVERY:
                return CastErrorCategory.DISCOVERY;
            case SERVICE:
                return CastErrorCategory.SERVICE;
            case CONNECTION:
                return CastErrorCategory.CONNECTION;
            case PLAYBACK:
                return CastErrorCategory.PLAYBACK;
            case CONTROL:
            // CONTROL and any value not listed above both map to CONTROL.
            default:
                return CastErrorCategory.CONTROL;
        }
    }

    /**
     * 转换发现错误，null 时返回默认的发现失败错误。
     */
    public static CastDiscoveryError toDiscoveryError(DiscoveryEvent error) {
        if (error == null) {
            // A null event becomes a DISCOVERY error with code DISCOVERY_FAILED, an empty message,
            // source and phase set to unknown, and no cause argument.
            return new CastDiscoveryError(CastErrorCategory.DISCOVERY, "DISCOVERY_FAILED", "", "unknown", "unknown");
        }
        return new CastDiscoveryError(
                toCastErrorCategory(error.getCategory()),
                error.getErrorCode(),
                error.getErrorMessage(),
                error.getSource(),
                error.getPhase(),
                error.getErrorCause()
        );
    }

    /**
     * 转换控制错误，null 时返回默认的控制丢失错误。
     */
    public static CastControlError toControlError(ControlEvent error) {
        if (error == null) {
            // A null event becomes a CONTROL error with code CAST_CONTROL_LOST and an empty
            // message.
            return new CastControlError(CastErrorCategory.CONTROL, "CAST_CONTROL_LOST", "");
        }
        // The category is remapped, while code, message and cause are copied as read.
        return new CastControlError(
                toCastErrorCategory(error.getCategory()),
                error.getErrorCode(),
                error.getErrorMessage(),
                error.getErrorCause()
        );
    }

    /**
     * 把会话回调里的当前请求转换为剧集后通知 listener。
     */
    public static void notifyEpisodeChanged(
            @Nullable PlaybackListener listener,
            @Nullable PlaybackState current,
            int desiredSeconds
    ) {
        // A null listener ends the call before the payload is read.
        if (listener == null) {
            return;
        }
        Object data = current == null ? null : current.getPayload();
        // Example: a null request, or a payload that is not a VideoEpisode, still notifies the
        // listener with a null episode and the given desiredSeconds.
        VideoEpisode episode = data instanceof VideoEpisode ? (VideoEpisode) data : null;
        listener.onEpisodeChanged(episode, desiredSeconds);
    }

    /**
     * Receives the adapted session events. The six abstract methods must be implemented and the
     * four default ones are no-ops, and transport changes arrive through onTransportStateChanged.
     */
    public interface CastEventListener {
        void onDevicesChanged(@NonNull List<Device<?, ?, ?>> devices);

        default void onDiscoveryError(@NonNull CastDiscoveryError error) {
        }

        void onControlError(@NonNull CastControlError error);

        /**
         * playerName receives the cast request's URI, or an empty string when the session passed
         * no request.
         */
        void onDeviceConnected(@NonNull Device<?, ?, ?> device, @NonNull String playerName);

        void onDeviceDisconnected(@Nullable Device<?, ?, ?> device, @NonNull String reason);

        void onStatusChanged(@NonNull String status);

        default void onLogEvent(@NonNull CastLogEvent event) {
        }

        default void onLogEntry(@NonNull CastLogEvent event) {
        }

        void onTransportStateUpdated(@NonNull TransportState state);

        default void onTransportStateChanged(@NonNull TransportState state) {
        }
    }

    /**
     * desiredSeconds is the second value the session passes to the stopParsedRequest callback.
     */
    public interface PlaybackListener {
        void onEpisodeChanged(@Nullable VideoEpisode episode, int desiredSeconds);
    }

    /**
     * reportKey is the report id on success, and on failure it is the key from the diagnostics
     * failure callback.
     */
    public interface FileResultListener {
        void onFileReady(@NonNull String reportKey, @NonNull File reportFile);

        void onFailure(@NonNull String reportKey, @NonNull String reason);
    }
}
