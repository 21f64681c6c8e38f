/*
 * Wraps one shared Android MediaPlayer behind a static instance and tracks a state code, the
 * source path, the duration and the last known position. play sends a path either to URL or to
 * file loading; both reset the player and prepare it asynchronously, and the prepared listener
 * starts playback on its own. stop and release capture the position, then dispatchPosition hands
 * it once to the registered PositionCallback and clears that callback. The nested trackers are
 * such callbacks; they log a play event with the position in whole seconds. pauseAndRemember
 * records whether audio was playing, so that resumeIfPaused restarts only in that case.
 */
package app.common;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.maiduidui.base.MddApplication;

import java.io.FileInputStream;
import java.io.IOException;

import com.veldato.maiduidui.log.LogManager;
import app.common2.DebugLog;

@Deprecated
public class MediaUtil {

    public static final String TAG = "MediaUtil";

    /**
     * Coarse state codes. The listeners and control methods write them, and isPlaying can also
     * force STATE_PLAYING.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;

    /**
     * Eager singleton returned by getInstance; seekTo goes through it rather than through this.
     */
    public static MediaUtil instance = new MediaUtil();

    public MediaPlayer player;
    public PlaybackStopListener stopListener;
    public PositionCallback positionCallback;
    public String sourcePath;

    public int state = STATE_IDLE;

    /**
     * Milliseconds, read from the player in onPrepared and zeroed by stop.
     */
    public int duration;

    public boolean resumeAfterPause = false;
    /**
     * Milliseconds. refreshPosition updates it only while audio plays, completion sets it to
     * duration, and a successful dispatch resets it to 0.
     */
    public int lastPosition = 0;

    /**
     * Runs after prepareAsync finishes and starts playback at once, so a play call needs no
     * separate start call.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            DebugLog.printLine(TAG, "preparedListener:" + mediaPlayer.getDuration());
            MediaUtil.this.duration = mediaPlayer.getDuration();
            state = STATE_PLAYING;
            mediaPlayer.start();
        }
    };

    /**
     * Returning false makes MediaPlayer go on to call the completion listener, so on an error the
     * state normally ends as STATE_COMPLETED.
     */
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            DebugLog.printLine(TAG, "errorListener:" + what + " " + extra);
            state = STATE_ERROR;
            return false;
        }
    };

    public interface PositionCallback {
        void onPosition(int position);
    }

    public interface PlaybackStopListener {
        void onStop();
    }

    public MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
            DebugLog.printLine(TAG, "bufferingUpdateListener:" + i);
        }
    };

    /**
     * The player has stopped playing here, so refreshPosition would not update lastPosition;
     * setting it to duration first makes the dispatch report the full length.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            DebugLog.printLine(TAG, "completionListener:");
            state = STATE_COMPLETED;
            lastPosition = duration;
            mediaPlayer.getCurrentPosition();
            dispatchPosition();
        }
    };

    public MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            DebugLog.printLine(TAG, "seekCompleteListener:");
        }
    };

    /**
     * The position is read before the player is released, because refreshPosition needs a live
     * player. The stop listener is dropped without being called.
     */
    public void release() {
        refreshPosition();
        if (player != null) {
            player.release();
            player = null;
        }
        state = STATE_IDLE;
        stopListener = null;
        resumeAfterPause = false;
        dispatchPosition();
    }

    public void clearHooks() {
    }

    /**
     * Returns the stored value when there is no player, no source, or no active playback; a paused
     * player therefore reports the value from the last refresh taken while it was playing.
     */
    public int refreshPosition() {
        if (player != null && !TextUtils.isEmpty(sourcePath) && player.isPlaying()) {
            lastPosition = player.getCurrentPosition();
        }
        return lastPosition;
    }

    /**
     * Stops and releases any existing player, then builds a new one with all five default
     * listeners. This also undoes a completion listener installed by setStopListener. sourcePath
     * is left unchanged.
     */
    public final void createPlayer() {
        state = STATE_IDLE;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        player = new MediaPlayer();
        player.setOnErrorListener(errorListener);
        player.setOnBufferingUpdateListener(bufferingListener);
        player.setOnCompletionListener(completionListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
    }

    /**
     * A false result does not change state; a true result sets state to STATE_PLAYING.
     */
    public boolean isPlaying() {
        if (player != null && player.isPlaying()) {
            state = STATE_PLAYING;
            return true;
        }
        return false;
    }

    /**
     * With no callback registered this returns at once and leaves lastPosition as it is. Otherwise
     * the callback gets one report and is then cleared. Example: a stop at 65400 ms passes 65400,
     * which a tracker logs as 65.
     */
    public void dispatchPosition() {
        if (positionCallback == null) {
            return;
        }
        // refreshPosition 采集当前的进度
        refreshPosition();
        if (positionCallback != null) {
            // 尝试通知进度
            positionCallback.onPosition(lastPosition);
            // 只能通知一次
            positionCallback = null;
        }
        lastPosition = 0;
    }

    /**
     * The flag has to be read before pause(), because pause() makes isPlaying false.
     */
    public void pauseAndRemember() {
        if (player != null && player.isPlaying()) {
            resumeAfterPause = true;
        } else {
            resumeAfterPause = false;
        }
        pause();
    }

    /**
     * Restarts only if nothing has moved the state away from STATE_PAUSED since the pause; after
     * stop, for example, the state is IDLE and the flag is false.
     */
    public void resumeIfPaused() {
        if (state == STATE_PAUSED && resumeAfterPause) {
            start();
        }
    }

    /**
     * Does nothing unless audio is playing, so state stays unchanged when paused, idle or
     * preparing.
     */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            state = STATE_PAUSED;
        }
    }

    /**
     * Any path starting with "http", including "https", is treated as a URL; any other value is
     * opened as a local file.
     */
    public void play(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.startsWith("http")) {
            playHttp(path);
        } else {
            playFile(path);
        }
    }

    /**
     * Creates the player lazily and notifies the stop listener before switching source. reset is
     * needed before setDataSource when the player is not idle. Only IOException is caught and
     * logged, and in that case state keeps its previous value.
     */
    public void playFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        DebugLog.printLine(TAG, "playFile:" + path);
        if (player == null) {
            // 首轮播放
            createPlayer();
        }
        sourcePath = path;
        int currentPlayingPosition = player.getCurrentPosition();
        int currentPlayingDuration = player.getDuration();
        try {
            PlaybackStopListener localStopListener = stopListener;
            if (localStopListener != null) {
                localStopListener.onStop();
            }
            // MediaPlayer allows the descriptor to be closed as soon as setDataSource returns, so
            // the finally block closes the stream right away.
            FileInputStream fis = new FileInputStream(path);
            try {
                player.reset();
                player.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            player.prepareAsync();
            state = STATE_PREPARING;
        } catch (IOException e) {
            Log.e(TAG, "play error:" + e);
        }
    }

    /**
     * Unlike playFile, this does not notify the stop listener before replacing the source.
     */
    public void playHttp(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DebugLog.printLine(TAG, "playHttp:" + url);
        if (player == null) {
            // 首轮播放
            createPlayer();
        }
        sourcePath = url;
        try {
            player.reset();
            player.setDataSource(url);
            player.prepareAsync();
            state = STATE_PREPARING;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Milliseconds. The seek happens only while playing; otherwise the request is dropped.
     */
    public void seekTo(int mseconds) {
        if (MediaUtil.getInstance().isPlaying()) {
            player.seekTo(mseconds);
        }
    }

    /**
     * Logs on every onPosition call without clearing itself; being sent at most once comes from
     * dispatchPosition clearing the callback.
     */
    public static class PlayAudioTracker implements PositionCallback {

        public String pageName;
        public String eventName;
        public String extra;

        public Object albumId;
        public Object sectionId;
        public Object vodId;
        public Object episodeNum;
        public Object memberId;
        public Object playType;
        public Object spare;

        public PlayAudioTracker(String pageName) {
            this.pageName = pageName;
            eventName = "play_audio";
        }

        @Override
        public void onPosition(int position) {
            // The fields are written in the order album, section, vod, seconds, episode, member,
            // play type; a null field is formatted as "null". For 65400 ms, integer division gives
            // 65.
            String description = String.format("%s,%s,%s,%s,%s,%s,%s",
                    albumId,
                    sectionId,
                    vodId,
                    position / 1000,
                    episodeNum,
                    memberId,
                    playType
            );
            LogManager.logEventDeprecated(MddApplication.getApp(), pageName, eventName, description, extra);
        }

        public void setParams(
                Object albumId,
                Object sectionId,
                Object vodId,
                Object episodeNum,
                Object memberId,
                Object playType) {
            this.albumId = albumId;
            this.sectionId = sectionId;
            this.vodId = vodId;
            this.episodeNum = episodeNum;
            this.memberId = memberId;
            this.playType = playType;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /**
     * 用户收听日志
     */
    public static class SimplePlayAudioTracker implements PositionCallback {

        /**
         * Constructed with a keyword, which is stored as extra.
         */
        public String pageName;
        public String topicId;
        public String vodId;
        public String extra;

        public final String eventName = "play_audio";
        public final String playFlag = "1";

        public SimplePlayAudioTracker(String pageName, String topicId, String vodId, String keyWord) {
            this.pageName = pageName;
            this.topicId = topicId;
            this.vodId = vodId;
            this.extra = keyWord;
        }

        @Override
        public void onPosition(int position) {
            if (TextUtils.isEmpty(pageName)) {
                return;
            }
            String description = String.format("%s,%s,%s,%s",
                    topicId,
                    vodId,
                    playFlag,
                    position / 1000
            );
            LogManager.logEventDeprecated(MddApplication.getApp(), pageName, eventName, description, extra);
            // 只上报一次
            pageName = null;
            topicId = null;
            vodId = null;
        }
    }

    /**
     * The albumId argument of both constructors is stored in sectionId.
     */
    public static class TopicAudioTracker implements PositionCallback {
        public String sectionId, topicId;
        public String pageName;
        public String extra;

        public String eventName = "topic_audio_play";

        /**
         * Keeps the default event name "topic_audio_play".
         */
        public TopicAudioTracker(String topicId, String albumId, String pageName, String extra) {
            this.topicId = topicId;
            this.sectionId = albumId;
            this.pageName = pageName;
            this.extra = extra;
        }

        public TopicAudioTracker(String topicId, String albumId, String pageName, String eventName, String extra) {
            this.topicId = topicId;
            this.sectionId = albumId;
            this.pageName = pageName;
            this.extra = extra;
            this.eventName = eventName;
        }


        @Override
        public void onPosition(int position) {
            // Produces topic, section and whole seconds, for example "t,s,65" for 65400 ms.
            String description = String.format("%s,%s,%s", topicId, sectionId, position / 1000);
            LogManager.logEventDeprecated(MddApplication.getApp(), pageName, eventName, description, extra);
        }

    }

    /**
     * If a player exists, its completion listener is replaced by one that only calls onStop. A
     * natural end then no longer sets STATE_COMPLETED or dispatches the position, until
     * createPlayer installs the defaults again.
     */
    public void setStopListener(PlaybackStopListener listener) {
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    listener.onStop();
                }
            });
        }
        stopListener = listener;
    }

    /**
     * Requires only a player and a non-empty source; it does not check that preparation has
     * finished.
     */
    public void start() {
        if (player != null && !TextUtils.isEmpty(sourcePath)) {
            player.start();
            state = STATE_PLAYING;
        }
    }

    /**
     * Unlike release, this calls the stop listener and keeps it registered afterwards.
     */
    public void stop() {
        // 清理数据之前,要采集进度
        refreshPosition();
        PlaybackStopListener $stopListener = stopListener;
        if ($stopListener != null) {
            $stopListener.onStop();
        }
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
        }
        // 重置播放器
        if (player != null) {
            // reset would lose the playback position, which is why the position is captured first.
            // Inside dispatchPosition, refreshPosition finds sourcePath null and keeps the
            // captured value.
            player.reset();
        }
        duration = 0;
        sourcePath = null;
        state = STATE_IDLE;
        resumeAfterPause = false;
        // 清理数据之后，要通知进度
        dispatchPosition();
    }

    /**
     * Returns 0 before the first prepare and after stop.
     */
    public int getDuration() {
        return duration;
    }

    public static MediaUtil getInstance() {
        return instance;
    }

    public int getState() {
        return state;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setPositionCallback(PositionCallback positionCallback) {
        this.positionCallback = positionCallback;
    }

}
