package com.veldato.maiduidui.viewcontroller.cast;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.diagnostics.CastLogListener;

import casterror.CastControlError;
import casterror.CastDiscoveryError;

import castsession.CastEventHandler;
import castsession.CastEventHandlerDefaults;
import castsession.ControlEvent;
import castsession.DiscoveryEvent;
import castsession.PlaybackState;

import com.android.cast.dlna.core.CastLogEvent;
import com.android.cast.dlna.core.diagnostics.CastDiagnostics;
import com.android.cast.dlna.dmc.DLNACastManager;
import com.android.cast.dlna.dmc.session.a_2;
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

/**
 * Forwards device discovery callbacks and playback commands to castSession. Static members use no
 * instance field, so their settings are shared by every CastController.
 */
public class CastController implements DeviceListener {
    /**
     * 投屏会话，设备与播放相关操作都委托给它。
     */
    public final a_2 castSession;

    public CastController(@NonNull CastEventListener listener) {
        // The session gets its own handler built around the listener, so the listener only sees
        // converted errors and non-null strings.
        castSession = new a_2(createSessionListener(listener));
    }

    @Override
    public void onDeviceAdded(Device<?, ?, ?> device) {
        castSession.b(device);
    }

    @Override
    public void onDeviceRemoved(Device<?, ?, ?> device) {
        castSession.d(device);
    }

    @Override
    public void onDeviceFailed(RemoteDevice device, String reason, Throwable error) {
        castSession.c(device, reason, error);
    }

    /**
     * 创建会话监听，把会话事件转换后转发给 listener。
     */
    public static CastEventHandler createSessionListener(@NonNull CastEventListener listener) {
        // Converts session events for the listener. Null errors become default error objects, and
        // null reasons or statuses become fixed strings, so the listener's @NonNull parameters
        // hold.
        return new CastEventHandler() {
            @Override
            public void onTransportStateUpdated(TransportState state) {
                // 沿用接口的默认处理，不转发给 listener
                CastEventHandlerDefaults.onTransportStateUpdated(this, state);
            }

            @Override
            public void onTransportStateChanged(TransportState state) {
                listener.onTransportStateChanged(state);
            }

            @Override
            public void onDevicesChanged(List<Device<?, ?, ?>> devices) {
                listener.onDevicesChanged(devices);
            }

            @Override
            public void onDiscoveryError(DiscoveryEvent error) {
                listener.onDiscoveryError(convertDiscoveryError(error));
            }

            @Override
            public void onControlError(ControlEvent error) {
                listener.onControlError(convertControlError(error));
            }

            @Override
            public void onDeviceConnected(Device<?, ?, ?> device, PlaybackState playbackRequest) {
                // The listener receives the request's subtitle as playerName, or an empty string
                // when the session reports no request.
                String reason = playbackRequest == null ? "" : playbackRequest.getSubtitle();
                listener.onDeviceConnected(device, reason);
            }

            @Override
            public void onDeviceDisconnected(Device<?, ?, ?> device, String reason) {
                // A null reason is replaced with "disconnected" so listeners can show it without a
                // null check.
                String resolvedReason = reason == null ? "disconnected" : reason;
                listener.onDeviceDisconnected(device, resolvedReason);
            }

            @Override
            public void onStatusChanged(String status) {
                String resolvedStatus = status == null ? "" : status;
                listener.onStatusChanged(resolvedStatus);
            }

            @Override
            public void onLogEvent(CastLogEvent event) {
                listener.onLogEvent(event);
            }

            @Override
            public void onLogEntry(CastLogEvent event) {
                listener.onLogEntry(event);
            }
        };
    }

    public static void setMuteEnabled(boolean enabled) {
        DLNACastManager.a.J1(enabled);
    }

    public static void setPlayerReady(boolean enabled) {
        DLNACastManager.a.S1(enabled);
    }

    public static void setVolumeControl(boolean enabled) {
        DLNACastManager.a.R1(enabled);
    }

    public static void addCastListener(@NonNull CastLogListener listener) {
        DLNACastManager.a.J(listener);
    }

    public static void removeCastListener(@NonNull CastLogListener listener) {
        DLNACastManager.a.x1(listener);
    }

    public static boolean isSeekSupported() {
        return DLNACastManager.a.T0();
    }

    public static boolean isMuteEnabled() {
        return DLNACastManager.a.Q0();
    }

    public static boolean isLogEnabled(@NonNull String reportKey) {
        return CastDiagnostics.a0(reportKey);
    }

    public static void resetCast() {
        DLNACastManager.a.O();
    }

    public static void setRepeatEnabled(boolean enabled) {
        DLNACastManager.a.N1(enabled);
    }

    public static void setDebugEnabled(boolean enabled) {
        DLNACastManager.a.U1(enabled);
    }

    public static boolean isBufferingNow() {
        return DLNACastManager.a.X0();
    }

    public static void setSeekEnabled(boolean enabled) {
        DLNACastManager.a.P1(enabled);
    }

    public static void setAutoPlayEnabled(boolean enabled) {
        DLNACastManager.a.I1(enabled);
    }

    public static boolean isAutoConnect() {
        return DLNACastManager.a.G0();
    }

    public static boolean isDeviceFound() {
        return DLNACastManager.a.z1();
    }

    public static void setAutoReconnect(boolean enabled) {
        DLNACastManager.a.H1(enabled);
    }

    public static void setDeviceName(@Nullable String deviceName) {
        DLNACastManager.a.T1(deviceName);
    }

    public static boolean isPlayerReady() {
        return DLNACastManager.a.V0();
    }

    public static void collectDiagnostics(
            @NonNull Context context,
            @NonNull FileResultListener listener
    ) {
        // Both outcomes are passed straight through. The report key and file go to onFileReady,
        // and the key and reason go to onFailure unchanged.
        CastDiagnostics.C(
                context,
                new DiagnosticReportCallback() {
                    @Override
                    public void onReport(@NonNull CastDiagnosticReport report) {
                        listener.onFileReady(report.getReportKey(), report.getReportFile());
                    }

                    @Override
                    public void onFailure(@NonNull String reportKey, @NonNull String reason) {
                        listener.onFailure(reportKey, reason);
                    }
                }
        );
    }

    /** The renderer state last handed to the cast manager. */
    private static boolean rendererOnline;

    public static void setRendererOnline(boolean online) {
        rendererOnline = online;
        DLNACastManager.a.V1(online);
    }

    public static boolean isRendererOnline() {
        return rendererOnline;
    }

    public static void setVolumeLevel(int volumePercent) {
        DLNACastManager.a.O1(volumePercent);
    }

    public static boolean isAutoReconnect() {
        return DLNACastManager.a.H0();
    }

    public static boolean isVolumeControl() {
        return DLNACastManager.a.U0();
    }

    public static boolean isRepeatEnabled() {
        return DLNACastManager.a.R0();
    }

    public static boolean isSessionLocked() {
        return a_2.V1();
    }

    public static void setSessionLocked(boolean casting) {
        a_2.j3(casting);
    }

    /**
     * 投屏会话被锁定（正在投屏）时即为忙碌。
     */
    public static boolean isBusy() {
        return isSessionLocked();
    }

    public static boolean isDiscovering() {
        return DLNACastManager.a.n1();
    }

    public static boolean isAutoPlayEnabled() {
        return DLNACastManager.a.J0();
    }

    public void setMuted(boolean muted, @Nullable ControlCallback<Unit> callback) {
        castSession.k3(muted, callback);
    }

    public void endDeferredRefresh() {
        castSession.Z2();
    }

    /**
     * 两秒内重复的网络变化只处理一次。
     */
    public void onNetworkChanged() {
        // This key differs from the one refreshSearch checks, so passing here does not use up the
        // refresh window. A search refresh made shortly before can still cause this refresh to be
        // dropped.
        if (!throttle.ActionThrottle.tryAcquire("networkChange_cling", 2000L)) {
            return;
        }
        // The event is reported before the search refresh, so it is recorded even when
        // refreshSearch throttles the refresh itself.
        reportNetworkEvent("network_changed");
        refreshSearch();
    }

    /**
     * 两秒内重复的刷新请求只处理一次。
     */
    public void refreshSearch() {
        if (!throttle.ActionThrottle.tryAcquire("refreshSearch_cling", 2000L)) {
            return;
        }
        castSession.P2();
    }

    public void stopPlayback() {
        castSession.e1();
    }

    public void releaseSession() {
        castSession.I2();
    }

    public void resetPosition() {
        castSession.A3();
    }

    public void fetchMediaInfo(@Nullable ControlCallback<MediaInfo> callback) {
        castSession.S2(callback);
    }

    public void fetchPositionInfo(@Nullable ControlCallback<PositionInfo> callback) {
        castSession.U2(callback);
    }

    public void pausePlayback(@Nullable ControlCallback<Unit> callback) {
        castSession.H2(callback);
    }

    public void fetchRemoteVolume(@Nullable ControlCallback<Integer> callback) {
        castSession.X2(callback);
    }

    public void setPosition(int positionSeconds, @Nullable ControlCallback<Unit> callback) {
        castSession.i3(positionSeconds, callback);
    }

    public void seekTo(int seconds, @Nullable ControlCallback<Unit> callback) {
        castSession.m3(seconds, callback);
    }

    public void setVolume(int volumePercent, @Nullable ControlCallback<Integer> callback) {
        castSession.J0(volumePercent, callback);
    }

    public void fetchTransportInfo(@Nullable ControlCallback<TransportInfo> callback) {
        castSession.V2(callback);
    }

    public void fetchMuteState(@Nullable ControlCallback<Boolean> callback) {
        castSession.T2(callback);
    }

    public void stop(@Nullable ControlCallback<Unit> callback) {
        castSession.y3(callback);
    }

    public TransportState getTransportState() {
        return castSession.E1();
    }

    public void play(@Nullable ControlCallback<Unit> callback) {
        castSession.K2(callback);
    }

    public void playOrResume(@Nullable ControlCallback<Unit> callback) {
        castSession.G3(callback);
    }

    @NonNull
    public String getCurrentTitle() {
        PlaybackState current = castSession.y1();
        // The title falls back to an empty string, while getCurrentSubtitle returns null when
        // there is no current request.
        return current == null ? "" : current.getTitle();
    }

    @Nullable
    public String getCurrentSubtitle() {
        PlaybackState current = castSession.y1();
        return current == null ? null : current.getSubtitle();
    }

    @Nullable
    public VideoEpisode getCurrentEpisode() {
        Object data = castSession.y1() == null ? null : castSession.y1().getPayload();
        // Returns null when there is no current request or when its payload is not a VideoEpisode.
        return data instanceof VideoEpisode ? (VideoEpisode) data : null;
    }

    public void selectDevice(@Nullable Device<?, ?, ?> device) {
        castSession.l3(device);
    }

    @NonNull
    public List<Device<?, ?, ?>> getDeviceList() {
        return castSession.A1();
    }

    public int getPosition() {
        return castSession.C1();
    }

    @Nullable
    public Device<?, ?, ?> getSelectedDevice() {
        return castSession.B1();
    }

    public int getVolume() {
        return castSession.D1();
    }

    public long getBufferLength() {
        return castSession.H1();
    }

    public void markRefreshDeferred() {
        castSession.Y2();
    }

    public void reportNetworkEvent(@NonNull String reason) {
        castSession.R0(reason);
    }

    public int getDuration() {
        return castSession.F1();
    }

    public void startCastService(@NonNull Context context) {
        castSession.K0(context);
    }

    @Nullable
    public Device<?, ?, ?> getActiveDevice() {
        return castSession.G1();
    }

    public void setPlaybackListener(@Nullable PlaybackListener listener) {
        // Passing null still installs a session callback, and that callback then does nothing. The
        // lambda keeps a reference to the listener until it is replaced.
        castSession.z3((state, index) -> notifyEpisodeChanged(listener, state, index));
    }

    public void playEpisode(
            @NonNull String url,
            @Nullable String metaData,
            int desiredSeconds,
            @Nullable VideoEpisode payload
    ) {
        // The payload given here is what getCurrentEpisode and the PlaybackListener later receive,
        // but only when it is a VideoEpisode.
        castSession.r3(new PlaybackState(url, metaData, desiredSeconds, payload));
    }

    public boolean isPlaying() {
        return castSession.T1();
    }

    public boolean isRenderLooping() {
        return castSession.X1();
    }

    public boolean isBuffering() {
        return castSession.Y1();
    }

    public boolean isDeviceConnected() {
        return castSession.h3();
    }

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
        // A null category counts as a control failure rather than being rejected.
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
            // Any session category without its own case, including ones added later, falls back to
            // CONTROL.
            default:
                return CastErrorCategory.CONTROL;
        }
    }

    /**
     * 转换发现错误，null 时返回默认的发现失败错误。
     */
    public static CastDiscoveryError toDiscoveryError(DiscoveryEvent error) {
        if (error == null) {
            // Used when the session reports a discovery failure with no event: code
            // "DISCOVERY_FAILED", an empty message, and "unknown" for source and phase.
            return new CastDiscoveryError(CastErrorCategory.DISCOVERY, "DISCOVERY_FAILED", "", "unknown", "unknown");
        }
        return new CastDiscoveryError(
                toCastErrorCategory(error.getCategory()),
                error.getCode(),
                error.getMessage(),
                error.getSource(),
                error.getPhase(),
                error.getDetail()
        );
    }

    /**
     * 转换控制错误，null 时返回默认的控制丢失错误。
     */
    public static CastControlError toControlError(ControlEvent error) {
        if (error == null) {
            // A null control event is reported as "CAST_CONTROL_LOST" with an empty message.
            return new CastControlError(CastErrorCategory.CONTROL, "CAST_CONTROL_LOST", "");
        }
        return new CastControlError(
                toCastErrorCategory(error.getCategory()),
                error.getCode(),
                error.getMessage(),
                error.getDetail()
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
        // A null listener means no one is registered, so the session callback is ignored.
        if (listener == null) {
            return;
        }
        Object data = current == null ? null : current.getPayload();
        // The episode passed on is null when there is no request or its payload is not a
        // VideoEpisode, while desiredSeconds is always forwarded.
        VideoEpisode episode = data instanceof VideoEpisode ? (VideoEpisode) data : null;
        listener.onEpisodeChanged(episode, desiredSeconds);
    }

    public interface CastEventListener {
        void onDevicesChanged(@NonNull List<Device<?, ?, ?>> devices);

        void onDiscoveryError(@NonNull CastDiscoveryError error);

        void onControlError(@NonNull CastControlError error);

        /**
         * The implementation receives the current request's subtitle here, or an empty string.
         */
        void onDeviceConnected(@NonNull Device<?, ?, ?> device, @NonNull String playerName);

        void onDeviceDisconnected(@Nullable Device<?, ?, ?> device, @NonNull String reason);

        void onStatusChanged(@NonNull String status);

        void onLogEvent(@NonNull CastLogEvent event);

        void onLogEntry(@NonNull CastLogEvent event);

        void onTransportStateUpdated(@NonNull TransportState state);

        void onTransportStateChanged(@NonNull TransportState state);
    }

    public interface PlaybackListener {
        void onEpisodeChanged(@Nullable VideoEpisode episode, int desiredSeconds);
    }

    public interface FileResultListener {
        void onFileReady(@NonNull String reportKey, @NonNull File reportFile);

        void onFailure(@NonNull String reportKey, @NonNull String reason);
    }
}
