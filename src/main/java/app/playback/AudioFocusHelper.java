/*
 * Requests and abandons audio focus through the AudioManager passed to the constructor, using
 * AudioFocusRequest on Android O and later and the older listener-based calls before that. The
 * constructor builds media/movie audio attributes and, on O and later, a full-gain request that
 * accepts delayed gain, pauses when ducked and delivers changes on the main-thread handler. Each
 * focus change goes first to the optional listener and then updates focusLost, which any loss sets
 * and a later gain clears.
 */
package app.playback;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioFocusHelper {
    @NotNull
    public final String tag = "AudioFocusChangeUtil";
    @SuppressLint("HandlerLeak")
    @NotNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Field initializers run before the constructor body, so this listener and the handler already
     * exist when focusRequest is built. The same object must reach both requestFocus and
     * abandonFocus, because the pre-O abandonAudioFocus matches by listener.
     */
    @NotNull
    public AudioManager.OnAudioFocusChangeListener focusChangeListener = (focusChange) -> {
        this.handleFocusChange(focusChange);
    };
    public boolean focusLost;
    @Nullable
    public AudioManager audioManager;
    @Nullable
    public AudioFocusRequest focusRequest;
    @Nullable
    public AudioAttributes audioAttributes;
    @Nullable
    public AudioFocusListener listener;

    private void handleFocusChange(int focusChange) {
        if (this.listener != null) {
            this.listener.onAudioFocusChange(focusChange);
        }

        // Codes not listed, such as a loss that allows ducking, leave focusLost as it was.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                this.focusLost = true;
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                if (this.focusLost) {
                    this.focusLost = false;
                }
                break;
        }

    }

    /**
     * On O and later nothing happens unless the constructor built focusRequest, which it does only
     * on those releases.
     */
    public final void abandonFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (this.focusRequest != null && this.audioManager != null) {
                if (this.audioManager != null) {
                    this.audioManager.abandonAudioFocusRequest(this.focusRequest);
                }
            }
        } else if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(this.focusChangeListener);
        }

    }

    /**
     * The AudioManager's grant result is not read, so this returns true whether focus was granted,
     * delayed or refused. The pre-O path asks for transient gain on the music stream, while the O+
     * request asks for full gain.
     */
    public final boolean requestFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (this.focusRequest != null && this.audioManager != null) {
                if (this.audioManager != null) {
                    this.audioManager.requestAudioFocus(this.focusRequest);
                }
            }
        } else if (this.audioManager != null) {
            this.audioManager.requestAudioFocus(this.focusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }

        return true;
    }

    @Nullable
    public final AudioFocusListener getListener() {
        return this.listener;
    }

    @NotNull
    public final Handler getHandler() {
        return this.handler;
    }

    public final boolean isFocusLost() {
        return this.focusLost;
    }

    @NotNull
    public final String getTag() {
        return this.tag;
    }

    public final void clearListener() {
        this.listener = null;
    }

    public final void setListener(@Nullable AudioFocusListener listener) {
        this.listener = listener;
    }

    public final void setFocusLost(boolean focusLost) {
        this.focusLost = focusLost;
    }

    public AudioFocusHelper(@NotNull AudioManager am) {
        super();
        this.audioManager = am;
        int sdkInt = Build.VERSION.SDK_INT;
        audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build();

        if (sdkInt >= Build.VERSION_CODES.O) {
            focusRequest = (new AudioFocusRequest.Builder(
                    AudioManager.AUDIOFOCUS_GAIN))
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusChangeListener, handler)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }

    }

    /**
     * Within this class only onAudioFocusChange is invoked; resume and pause are not called here.
     */
    public interface AudioFocusListener {
        void resume();

        void pause();

        void onAudioFocusChange(int focusChange);
    }
}
