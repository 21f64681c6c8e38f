/*
 * Wraps one Android MediaPlayer that plays either an http(s) URL or a local file path, and tracks
 * progress in the int state field and the millisecond position field. play picks the source path.
 * Both paths reset the player and start asynchronous preparation, and the prepared listener then
 * starts playback. Completion, stop and destroy all end in notifyFinish, which hands the last
 * position to the registered PlaybackFinishedCallback and then drops it. The three nested stat
 * classes are such callbacks: they turn the position into whole seconds and send a comma-joined
 * string to LogManager.
 */
package app.common;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.maiduidui.base.MddApplication;

import java.io.FileInputStream;
import java.io.IOException;

import com.veldato.maiduidui.log.LogManager;
import app.util5.Logger2;

public class AudioPlayer implements AudioMediaUtil {

    /**
     * 上报专题音频播放时长
     */
    public static class TopicAudioStat implements AudioPlayer.PlaybackFinishedCallback {
        public String arg0, arg1, pageName, eventName, extraParam;

        /**
         * Uses the default event name topic_audio_play; the five-argument constructor lets the
         * caller choose it.
         */
        public TopicAudioStat(String arg0, String arg1, String pageName, String extraParam) {
            this.eventName = "topic_audio_play";
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.pageName = pageName;
            this.extraParam = extraParam;
        }

        public TopicAudioStat(String arg0, String arg1, String pageName, String eventName, String extraParam) {
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.pageName = pageName;
            this.extraParam = extraParam;
            this.eventName = eventName;
        }

        @Override
        public void onFinished(int duration) {
            // Logs "arg0,arg1,seconds"; duration arrives in milliseconds and integer division
            // truncates it, so 65432 becomes 65.
            String params = String.format("%s,%s,%s", arg0, arg1, duration / 1000);
            LogManager.deprecatedNoopA(MddApplication.getApp(), pageName, eventName, params, extraParam);
        }
    }

    /**
     * 上报音频播放时长，只上报一次
     */
    public static class SimpleAudioStat implements AudioPlayer.PlaybackFinishedCallback {

        public String pageName, arg0, arg1, extraParam;
        public final String eventName = "play_audio";
        public final String type = "1";

        public SimpleAudioStat(String pageName, String arg0, String arg1, String extraParam) {
            this.pageName = pageName;
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.extraParam = extraParam;
        }

        @Override
        public void onFinished(int duration) {
            // Reports only once: the first call clears pageName, so any later call returns here
            // without logging.
            if (TextUtils.isEmpty(pageName)) return;
            String params = String.format("%s,%s,%s,%s", arg0, arg1, type, duration / 1000);
            LogManager.deprecatedNoopA(MddApplication.getApp(), pageName, eventName, params, extraParam);
            pageName = null;
            arg0 = null;
            arg1 = null;
        }
    }

    /**
     * 音频播放日志上报
     */
    public static class PlayAudioStat implements AudioPlayer.PlaybackFinishedCallback {
        /**
         * arg3 has no setter because slot four of the logged string holds the played seconds;
         * unset args print as the text null through String.format.
         */
        public Object arg0, arg1, arg2, arg3, arg4, arg5, arg6;
        public String extraParam, pageName, eventName;


        public PlayAudioStat(String pageName) {
            this.pageName = pageName;
            eventName = "play_audio";
        }

        public void setArgs(Object a0, Object a1, Object a2, Object a4, Object a5, Object a6) {
            arg0 = a0;
            arg1 = a1;
            arg2 = a2;
            arg4 = a4;
            arg5 = a5;
            arg6 = a6;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setExtra(String extra) {
            extraParam = extra;
        }

        @Override
        public void onFinished(int duration) {
            // For example, a0..a2 = x,y,z, a4..a6 = p,q,r and 12800 ms give "x,y,z,12,p,q,r".
            String args = String.format("%s,%s,%s,%s,%s,%s,%s", arg0, arg1, arg2, duration / 1000, arg4, arg5, arg6);
            LogManager.deprecatedNoopA(MddApplication.getApp(), pageName, eventName, args, extraParam);
        }
    }

    public static final String TAG = "MediaUtil";
    public static AudioPlayer INSTANCE = new AudioPlayer();
    /**
     * Created lazily by resetPlayer on the first play; destroy releases it and sets it back to
     * null.
     */
    public MediaPlayer player;
    public PlaybackStopListener stopListener;
    public String currentSource;
    /**
     * Track length in ms, set once preparation completes; stop clears it but destroy does not.
     */
    public int duration;
    /**
     * Used by notifyFinish at most once and then cleared, so each playback to be reported needs
     * its own registration.
     */
    public PlaybackFinishedCallback finishCallback;
    // 0 空闲, 1 准备中, 2 播放中, 3 暂停, 4 播放完成, -1 出错
    public int state = 0;
    public boolean resumeOnStart = false;
    /**
     * Last known playback position in ms; it is read from the player only while playing, set to
     * duration on completion and zeroed after a finish report.
     */
    public int position = 0;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Releases any existing player and builds a fresh one with all five listeners attached, which
     * also restores the default completion listener if setOnStopListener replaced it.
     */
    public final void resetPlayer() {
        state = 0;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        player = new MediaPlayer();
        player.setVolume(1.0f, 1.0f);
        player.setOnErrorListener(errorListener);
        player.setOnBufferingUpdateListener(bufferingListener);
        player.setOnCompletionListener(completionListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnSeekCompleteListener(seekListener);
    }

    public void setFinishCallback(PlaybackFinishedCallback callback) {
        finishCallback = callback;
    }

    public int getState() {
        return state;
    }

    public interface PlaybackStopListener {
        /**
         * 播放停止
         */
        void onStop();
    }

    public interface PlaybackFinishedCallback {
        /**
         * 播放结束，传入已播放的位置
         */
        void onFinished(int duration);
    }

    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) { //prepareAsync完成
            Logger2.log(TAG, "preparedListener:" + mp.getDuration());
            duration = mp.getDuration();
            state = 2;
            mp.start();
        }
    };
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Logger2.log(TAG, "errorListener:" + what + " " + extra);
            // Returning false lets MediaPlayer go on to call the completion listener, so an error
            // also ends in a finish report.
            state = -1;
            return false;
        }
    };
    public MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            Logger2.log(TAG, "bufferingUpdateListener:" + percent);
        }
    };
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            Logger2.log(TAG, "completionListener:");
            state = 4;
            // The position is taken from duration because the player has already stopped, so the
            // refreshPosition call inside notifyFinish leaves it unchanged.
            position = duration;
            mp.getCurrentPosition();
            notifyFinish();
        }
    };


    public MediaPlayer.OnSeekCompleteListener seekListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            Logger2.log(TAG, "seekCompleteListener:");
        }
    };

    @Override
    public boolean isPlaying() {
        // Also sets state back to playing whenever the player reports that it is playing.
        if (player != null && player.isPlaying()) {
            state = 2;
            return true;
        } else {
            return false;
        }
    }


    public void onIdle() {
    }

    /**
     * With no callback, nothing is reported and position is kept; otherwise the callback gets the
     * position in ms, is cleared so it fires at most once, and position resets to 0.
     */
    public void notifyFinish() {
        if (finishCallback == null) {
            return;
        }
        refreshPosition();
        if (finishCallback != null) {
            finishCallback.onFinished(position);
            finishCallback = null;
        }
        position = 0;
    }

    @Override
    public void play(String url) {
        if (TextUtils.isEmpty(url)) return;
        // Any string starting with http, https URLs included, is streamed; everything else is
        // treated as a file path.
        if (url.startsWith("http")) playHttpUrl(url);
        else playLocalFile(url);
    }

    /**
     * Records whether playback was active before pausing, so resumeIfPaused restarts only playback
     * that this pause interrupted.
     */
    public void pauseTemporarily() {
        if (player != null && player.isPlaying()) {
            resumeOnStart = true;
        } else {
            resumeOnStart = false;
        }
        pause();
    }

    public void resumeIfPaused() {
        // Requires the paused state, so a stop or a new play in between cancels the resume.
        if (state == 3 && resumeOnStart) {
            start();
        }
    }

    public void playLocalFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return;
        Logger2.log(TAG, "playFile:" + filePath);
        if (player == null) {
            resetPlayer();
        }

        currentSource = filePath;

        int completed = (state == 2 || state == 3) ? player.getCurrentPosition() : 0;
        int total = (state == 2 || state == 3) ? player.getDuration() : 0;
        try {
            if (stopListener != null) {
                stopListener.onStop();
            }
            // The stream is closed right after setDataSource; preparation then runs asynchronously
            // and the prepared listener starts playback.
            FileInputStream fis = new FileInputStream(filePath);
            player.reset();
            player.setDataSource(fis.getFD());
            fis.close();
            player.prepareAsync();
            state = 1;

        } catch (IOException e) {
            Log.e(TAG, "play error:" + e);
        }
    }

    public void playHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        Logger2.log(TAG, "playHttp:" + url);
        if (player == null) {
            resetPlayer();
        }

        currentSource = url;

        try {
            // Unlike the file path, this path does not notify the stop listener, and a failed
            // setDataSource sets state back to idle.
            player.reset();
            player.setDataSource(url);
            player.prepareAsync();
            state = 1;
        } catch (IOException e) {
            e.printStackTrace();
            state = 0;
        }
    }

    public void setOnStopListener(final PlaybackStopListener listener) {
        if (player != null) {
            // Replaces the completion listener of the current player only; while it is installed,
            // a completion calls listener.onStop and leaves state, position and finishCallback as
            // they are.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.onStop();
                }
            });
        }
        stopListener = listener;
    }


    @Override
    public void start() {
        // Needs a source to have been set; it does not check that preparation has finished.
        if (player != null && !TextUtils.isEmpty(currentSource)) {
            player.start();
            state = 2;
        }
    }

    @Override
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            state = 3;
        }
    }

    @Override
    public void stop() {
        // The position is read before reset, because the player no longer reports it afterwards;
        // notifyFinish at the end passes it on.
        refreshPosition();
        if (stopListener != null) {
            stopListener.onStop();
        }
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        if (player != null) {
            player.reset();
        }
        duration = 0;
        currentSource = null;
        state = 0;
        resumeOnStart = false;
        notifyFinish();
    }

    public int refreshPosition() {
        // When the player is not playing, the stored position comes back unchanged, so a paused or
        // completed track keeps its last value.
        if (player != null && !TextUtils.isEmpty(currentSource) && player.isPlaying()) {
            position = player.getCurrentPosition();
        }
        return position;
    }

    public void seekTo(int msec) {
        // Seeks only while the shared instance is playing; requests made while paused or preparing
        // are dropped.
        if (AudioPlayer.getInstance().isPlaying()) {
            player.seekTo(msec);
        }
    }

    @Override
    public boolean isPrepared() {
        // True only while preparation is pending; it turns false as soon as playback starts.
        return state == 1;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public String getSource() {
        return currentSource;
    }

    @Override
    public void destroy() {
        // Unlike stop, this releases the native player and clears the stop listener, but keeps
        // duration and currentSource; the next play builds a new player through resetPlayer.
        refreshPosition();
        if (player != null) {
            player.release();
            player = null;
        }
        state = 0;
        stopListener = null;
        resumeOnStart = false;
        notifyFinish();
    }
}
