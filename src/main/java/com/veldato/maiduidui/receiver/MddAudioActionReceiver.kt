/*
 * Turns headset-plug, audio-becoming-noisy and Bluetooth ACL-connected broadcasts into off/on
 * status events posted through a main-looper handler. The companion's onAudioEvent applies such an
 * event to a video view by pausing or resuming it. Each broadcast first clears any queued message
 * and then queues one new one, so only the latest event is delivered. A Bluetooth connect is
 * delivered 1000 ms late. addMediaButtonEvent separately sets up an active media session whose
 * callbacks only log. registerReceiver must run before broadcasts arrive, and unRegisterReceiver
 * drops queued events before unregistering.
 */
package com.veldato.maiduidui.receiver

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.session.MediaButtonReceiver
import app.common.Logger
import app.event2.StatusEvent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.veldato.maiduidui.videoplayer.MddVideoView

class MddAudioActionReceiver : BroadcastReceiver() {

    //拔出耳机
    private val HEADSET_DISCONNECT_MSG = 0x111
    //插入耳机
    private val HEADSET_CONNECT_MSG = HEADSET_DISCONNECT_MSG + 1

    private val TAG = "MddAudioActionReceiver"

    /**
     * Holds the session from the last addMediaButtonEvent call, so the next call can release it;
     * it is null until that first call.
     */
    private var mediaSession: MediaSessionCompat? = null

    companion object PlaybackControl {

        //0 是拔出耳机   1 是插入耳机
        fun onAudioEvent(event: StatusEvent, isNotNeedToCondition: Boolean, videoView: MddVideoView?) {
            // A null view does nothing, and the return on the next line exits onAudioEvent itself
            // when no player exists.
            videoView?.run {
                if (mediaPlayer == null) return
                when (event.status) {
                    0 -> {
                        // Both status branches act only when isNotNeedToCondition is true;
                        // otherwise the event is ignored.
                        if (isNotNeedToCondition) {
                            if (isPlaybackActive()) {
                                pausePlaybackNow()
                            }
                        }
                    }
                    1 -> {
                        if(isNotNeedToCondition){
                            // 4：播放器处于暂停状态
                            if (!isLoadingUrlFlag() && mediaPlayer != null
                                && mediaPlayer!!.getPlayerState() == 4) {
                                // Resumes only when no URL is loading and the player state is 4,
                                // so a player still loading or in another state is left alone.
                                resumeIfPossible()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Messages go through this main-looper handler so that a pending, possibly delayed, event can
     * be cancelled by clearMsg.
     */
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                HEADSET_DISCONNECT_MSG -> {
                    StatusEvent.postOff()
                }
                HEADSET_CONNECT_MSG -> {
                    StatusEvent.postOn()
                }
            }
        }
    }

    /**
     * Removes both kinds of message, so a newer broadcast replaces any pending one. For example, a
     * noisy broadcast within 1000 ms of a Bluetooth connect cancels the delayed connect event.
     */
    private fun clearMsg() {
        mainHandler.removeMessages(HEADSET_CONNECT_MSG)
        mainHandler.removeMessages(HEADSET_DISCONNECT_MSG)
    }

    fun addMediaButtonEvent(context: Context?) {
        context?.run {
            val componentName = ComponentName(packageName, MediaButtonReceiver::class.java.name)
            // Releases the previous session so repeated calls do not leave several sessions
            // registered.
            mediaSession?.release()
            val mediaSessionCompat = MediaSessionCompat(this, "mbr", componentName, null).apply {
                setFlags(
                    MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                            or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                )
            }
            // Advertises these transport actions, but the callback below only logs them and does
            // not change playback.
            mediaSessionCompat.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE
                            or PlaybackStateCompat.ACTION_PLAY
                            or PlaybackStateCompat.ACTION_PAUSE
                            or PlaybackStateCompat.ACTION_STOP
                            or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS).build()
            )
            mediaSessionCompat.setCallback(object : MediaSessionCompat.Callback() {
                override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
                    Logger.t(TAG, "onMediaButtonEvent")
                    // Delegating to super keeps the default handling, which turns media key events
                    // into onPlay, onPause and the other callbacks.
                    return super.onMediaButtonEvent(mediaButtonEvent)
                }

                override fun onPause() {
                    super.onPause()
                    Logger.t(TAG, "MediaSessionCompat.Callback onPause")

                }

                override fun onPlay() {
                    super.onPlay()
                    Logger.t(TAG, "MediaSessionCompat.Callback onPlay")


                }

                override fun onStop() {
                    super.onStop()
                    Logger.t(TAG, "MediaSessionCompat.Callback onStop")
                }
            })
            mediaSessionCompat.isActive = true
            mediaSession = mediaSessionCompat
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // The tracking helper runs before this check, so it also sees null intents.
        intent ?: return
        when (intent.action) {
            "android.intent.action.HEADSET_PLUG" -> {
                val state = intent.getIntExtra("state", -1)
                val microphone = intent.getStringExtra("name")
                // A missing state reads as -1, and it takes no action, as does unplug (0); pausing
                // on unplug comes only through the AUDIO_BECOMING_NOISY branch.
                when (state) {
                    0 -> {
                        //拔出耳机
                    }
                    1 -> {
                        //插入耳机
                        clearMsg()
                        mainHandler.sendEmptyMessage(HEADSET_CONNECT_MSG)
                    }
                }
            }
            "android.media.AUDIO_BECOMING_NOISY" -> {
                clearMsg()
                mainHandler.sendEmptyMessage(HEADSET_DISCONNECT_MSG)
            }
            "android.bluetooth.device.action.ACL_CONNECTED" -> {

                clearMsg()
                // Because clearMsg runs first, repeated connects within the second restart the
                // 1000 ms delay.
                mainHandler.sendEmptyMessageDelayed(HEADSET_CONNECT_MSG, 1000)
            }
            "android.bluetooth.device.action.ACL_DISCONNECTED" -> {
                //蓝牙断开
            }
        }
    }

    @SuppressLint("WrongConstant")
    fun registerReceiver(context: Context?) {
        val filter = IntentFilter()
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        filter.addAction(Intent.ACTION_MEDIA_BUTTON)
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)

        // From TIRAMISU on, the overload with flags is used, registering the receiver as exported
        // and visible to instant apps.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(this, filter)
        } else {
            context?.registerReceiver(
                this, filter,
                Context.RECEIVER_VISIBLE_TO_INSTANT_APPS or Context.RECEIVER_EXPORTED
            )
        }
    }

    /**
     * Clears queued messages first so no status event fires after unregistering. Unregistering a
     * receiver that was never registered throws IllegalArgumentException.
     */
    fun unRegisterReceiver(context: Context?) {
        clearMsg()
        context?.unregisterReceiver(this)
    }

}
