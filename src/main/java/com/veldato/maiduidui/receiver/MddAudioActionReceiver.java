/*
 * Turns headset, audio-becoming-noisy and Bluetooth-connect broadcasts into play or pause messages
 * on a main-looper handler, which post ToggleEvent3 on or off. Companion.handleAudioEvent then
 * applies such an event to an MddVideoView. Every handled broadcast first clears both pending
 * messages, so only the latest command runs. setupMediaSession separately opens an active media
 * session that claims media buttons and whose callbacks only log. registerReceiver must come
 * before any broadcast arrives, and unregister both drops queued messages and detaches the
 * receiver.
 */
package com.veldato.maiduidui.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.session.MediaButtonReceiver;

import app.common.DebugLog2;
import app.event.ToggleEvent3;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.veldato.maiduidui.videoplayer.MddVideoView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MddAudioActionReceiver extends BroadcastReceiver {
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public final String tag = "MddAudioActionReceiver";
    @NotNull
    public final Handler handler;
    /**
     * Handler message codes; they only need to differ from each other.
     */
    public final int pauseWhat = 273;
    public final int playWhat = 274;
    @Nullable
    private MediaSessionCompat mediaSession;

    public MddAudioActionReceiver() {
        Looper mainLooper = Looper.getMainLooper();
        // Bound to the main looper, so the toggle events, including the delayed play, are posted
        // from the main thread.
        this.handler = new Handler(mainLooper) {
            @Override
            public void handleMessage(@NotNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == pauseWhat) {
                    ToggleEvent3.postOff();
                } else if (msg.what == playWhat) {
                    ToggleEvent3.postOn();
                }
            }
        };
    }

    /**
     * A null context does nothing. Any earlier session is released before the new one replaces it,
     * so repeated calls leave one session.
     */
    public final void setupMediaSession(@Nullable Context context) {
        if (context == null) {
            return;
        }
        ComponentName mediaButtonReceiver = new ComponentName(context.getPackageName(), MediaButtonReceiver.class.getName());
        if (this.mediaSession != null) {
            this.mediaSession.release();
        }
        MediaSessionCompat mediaSessionCompat = new MediaSessionCompat(context, "mbr", mediaButtonReceiver, null);
        this.mediaSession = mediaSessionCompat;
        mediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        PlaybackStateCompat playbackState = (new PlaybackStateCompat.Builder()).setActions(535L).build();
        mediaSessionCompat.setPlaybackState(playbackState);

        mediaSessionCompat.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(@Nullable Intent mediaButtonEvent) {
                DebugLog2.printToConsole(tag, "onMediaButtonEvent");
                return super.onMediaButtonEvent(mediaButtonEvent);
            }

            @Override
            public void onPause() {
                super.onPause();
                DebugLog2.printToConsole(tag, "MediaSessionCompat.Callback onPause");
            }

            @Override
            public void onPlay() {
                super.onPlay();
                DebugLog2.printToConsole(tag, "MediaSessionCompat.Callback onPlay");
            }

            @Override
            public void onStop() {
                super.onStop();
                DebugLog2.printToConsole(tag, "MediaSessionCompat.Callback onStop");
            }
        });
        // Activated last, after flags, playback state and callback are set.
        mediaSessionCompat.setActive(true);
    }

    /**
     * Cancels both kinds of pending message, including the one-second delayed play queued on
     * Bluetooth connect.
     */
    public final void removeMessages() {
        this.handler.removeMessages(playWhat);
        this.handler.removeMessages(pauseWhat);
    }

    public final void unregister(@Nullable Context context) {
        // Clearing messages first means no queued play or pause fires after the receiver is gone.
        // Android throws IllegalArgumentException if this receiver was never registered.
        removeMessages();
        if (context != null) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        // The analytics hook sees every broadcast, including MEDIA_BUTTON, which is in the filter
        // but has no case below.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            // The hash picks a case, and the equals check confirms the exact action before
            // anything runs.
            switch (action.hashCode()) {
                case -1676458352:
                    if (action.equals("android.intent.action.HEADSET_PLUG")) {
                        // Only state 1 resumes. A missing extra gives -1 and is ignored, and
                        // unplugging (0) is handled through AUDIO_BECOMING_NOISY instead.
                        int state = intent.getIntExtra("state", -1);
                        intent.getStringExtra("name");
                        if (state == 1) {
                            removeMessages();
                            this.handler.sendEmptyMessage(playWhat);
                        }
                    }
                    break;
                case -549244379:
                    if (action.equals("android.media.AUDIO_BECOMING_NOISY")) {
                        //拔出外部设备，需要暂停播放
                        removeMessages();
                        handler.sendEmptyMessage(pauseWhat);
                    }
                    break;
                case 1821585647:
                    action.equals("android.bluetooth.device.action.ACL_DISCONNECTED");
                    break;
                case -301431627:
                    if (action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                        //蓝牙链接时删除原先的指令，并延迟1秒执行播放
                        removeMessages();
                        // A later broadcast within that second cancels this play through
                        // removeMessages.
                        this.handler.sendEmptyMessageDelayed(playWhat, 1000L);
                    }

                    break;
            }
        }
    }

    /**
     * A null context registers nothing. From API 33 the overload with a flags argument is used,
     * and below that the two-argument form.
     */
    @SuppressLint("WrongConstant")
    public final void registerReceiver(@Nullable Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.AUDIO_BECOMING_NOISY");
        filter.addAction("android.intent.action.HEADSET_PLUG");
        filter.addAction("android.intent.action.MEDIA_BUTTON");
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        if (Build.VERSION.SDK_INT >= 33) {
            if (context != null) {
                context.registerReceiver(this, filter, 3);
            }
        } else {
            if (context != null) {
                context.registerReceiver(this, filter);
            }
        }
    }

    public static final class Companion {
        /**
         * Acts only when the view and its player exist and immersiveMode is true. State 0 pauses a
         * playing view and state 1 may resume. Any other state is ignored.
         */
        public final void handleAudioEvent(@NotNull ToggleEvent3 event, boolean immersiveMode, @Nullable MddVideoView mddVideoView) {
            if (mddVideoView != null && mddVideoView.getMediaPlayer() != null && immersiveMode) {
                switch (event.getState()) {
                    case 0:
                        if (mddVideoView.isPlaying()) {
                            mddVideoView.pausePlayer();
                        }
                        break;
                    case 1:
                        // 4: 播放器处于暂停状态
                        if (!mddVideoView.getMediaPlayer().isPausedByUser() && mddVideoView.getMediaPlayer() != null && mddVideoView.getMediaPlayer().getState() == 4) {
                            mddVideoView.resumePlayback();
                        }
                        break;
                }
            }
        }

        public Companion() {
        }
    }
}
