/*
 * Wraps an IjkMediaPlayer, held inside a TextureMediaPlayer, for on-demand playback. It ties the
 * player to a swappable render view hosted in an MddCloudVideoView and turns native player events
 * into numbered events for one MddVodPlayListener. Setting a URI makes openVideo release any old
 * player, build a new one, push MddVodPlayerConfig options into it and start asynchronous
 * preparation; the prepared, surface and event callbacks then decide when playback really starts.
 * mCurrentState tracks what the player has reached and mTargetState what the caller asked for, so
 * start, pause and seek requests made too early are replayed later. While a player is active, a
 * Handler-posted runnable reports progress bundles built from the player and from buffer data
 * collected in native events.
 */
package com.veldato.maiduidui.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.PixelCopy;
import android.view.View;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.player.bean.MddHlsInsertTsAdBean;
import com.veldato.maiduidui.player.util.IjkPlayLogEventUtil;
import com.veldato.maiduidui.player.util.VodEventAnalysisHelper;
import com.veldato.maiduidui.player.widget.AlphaTextureRenderView;
import com.veldato.maiduidui.player.widget.FileMediaDataSource;
import com.veldato.maiduidui.player.widget.HDRSurfaceRenderView;
import com.veldato.maiduidui.player.widget.IRenderView;
import com.veldato.maiduidui.player.widget.MddCloudVideoView;
import com.veldato.maiduidui.player.widget.SurfaceRenderView;
import com.veldato.maiduidui.player.widget.TextureRenderView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;
import tv.danmaku.ijk.media.player.bean.SelectCodecParam;
import tv.danmaku.ijk.media.player.listener.FFProxyLogCallback;
import tv.danmaku.ijk.media.player.listener.IJKEventListener;
import tv.danmaku.ijk.media.player.listener.IMddSnapshotListener;
import tv.danmaku.ijk.media.player.listener.IjkAllNativeLogListener;
import tv.danmaku.ijk.media.player.listener.IjkM3U8RequestListener;
import tv.danmaku.ijk.media.player.listener.MddVodPlayListener;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

/**
 * 点播播放器
 */
public class MddVodPlayer {
    private String TAG = "MddVodPlayer";
    /**
     * The states form a simple lifecycle: IDLE after construction or release, PREPARING after
     * prepareAsync, PREPARED from onPrepared, PLAYING and PAUSED from start and pause,
     * PLAYBACK_COMPLETED from onCompletion, and ERROR from any failure. isInPlaybackState treats
     * PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED as usable.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    public static boolean isLog;
    /**
     * mCurrentState is what the native player has actually reached; mTargetState is what the
     * caller last requested. start, pause and setAutoPlay set the target even when the player
     * cannot act yet, and onPrepared and onSurfaceChanged start playback only when the target is
     * STATE_PLAYING.
     */
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    /**
     * 宽高比
     */
    private static final int[] s_allAspectRatio = {0, 1, 2, 3, 4, 5};
    /**
     * SurfaceHolder
     */
    private IRenderView.ISurfaceHolder mSurfaceHolder = null;
    /**
     * player
     */
    private IMediaPlayer mMediaPlayer = null;

    private boolean mCanPause = true;
    private boolean mCanSeekBack = true;
    private boolean mCanSeekForward = true;
    /**
     * Bitrate index chosen in the HLS pre-select callback. -1 means no selection was made for the
     * current player, and both release and stopPlayback put it back to -1.
     */
    private int mddDefBitrateIndex = -1;

    /**
     * mBufferPosition is filled by native event 3 and reported as EVT_PLAYABLE_DURATION_MS.
     * mPosition and mDuration are refreshed each time a progress bundle is built, and they are
     * reused when native event 2 reports the end of playback.
     */
    private long mBufferPosition = 0;
    private long mPosition = 0;
    private long mDuration = 0;

    /**
     * Elapsed-realtime stamp of the last native event 3. createProcessBundle compares it with the
     * current time to find out whether no buffer update arrived within the configured read-frame
     * timeout. Zero means unset, and the next progress bundle seeds it with the current time.
     */
    private long bufferCbLastTime = 0;

    private boolean isLoading = false;

    /**
     * Start options that setConfig pushes into the player. A negative seekAtStartMs skips
     * seek-at-start and both ad flags, and a negative streamAtStart skips stream-at-start.
     * stopPlayback sets seekAtStartMs to 0, which is not negative, so the next configuration still
     * sends seek-at-start with 0.
     */
    private long seekAtStartMs = -1;
    private boolean enableInsertAdStartTime = true;
    private boolean enableSeekAtFirstAd = false;

    private int streamAtStart = -1;

    /**
     * limitMaxHlsListSize is handed to the player on every setConfig call and is -1 by default.
     * hlsHttpLogDisable starts at 1; setConfig applies it, and setHlsHttpLogDisable also applies
     * it at once when a player exists.
     */
    private int limitMaxHlsListSize = -1;
    private int hlsHttpLogDisable = 1;

    /**
     * Render type code used whenever a render view has to be created: 0 texture, 1 alpha texture,
     * 2 surface, 3 HDR surface. The switch methods compare against it and ignore requests for the
     * type already in use; setRenderType changes it without replacing the current view.
     */
    private int renderType = 0;
    /**
     * 是否使释放
     */
    private boolean isUseTextureRelease = false;

    /**
     * Set when the HLS ad-segment callback produced a non-null bundle for the current player.
     * createPlayer clears it, so it only describes the latest player.
     */
    private boolean isAddMddTsAd = false;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs this player. The progress runnable and every postDelayed call run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * progressInterval is the progress report period in milliseconds. lastProgressTime is the
     * wall-clock time of the last report; it is -1 after createPlayer or stopPlayback, so the next
     * run reports at once.
     */
    private int progressInterval = 500;
    private long lastProgressTime = -1L;

    /**
     * Periodic progress reporter. It returns without reposting while the player is idle, preparing
     * or in error, or when no player exists. It is posted again only by itself, by onPrepared and
     * by the native info cases 3, 10004 and 10008.
     */
    private final Runnable mShowProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == STATE_IDLE ||
                    mCurrentState == STATE_ERROR ||
                    mCurrentState == STATE_PREPARING) {
                return;
            }
            if (mMediaPlayer == null) {
                return;
            }
            // Throttle: several paths post this runnable, so a run that comes less than
            // progressInterval after the last report removes every pending copy and posts a single
            // one. Example with interval 500: last report at 1000 and a run at 1300 give a
            // difference of 300, so the report is put off until 1800. Math.abs also stops a
            // backward clock jump from blocking reports indefinitely.
            long timeDiff = Math.abs(lastProgressTime - System.currentTimeMillis());
            if (timeDiff < progressInterval) {
                handler.removeCallbacks(mShowProgressRunnable);
                handler.postDelayed(mShowProgressRunnable, progressInterval);
                return;
            }
            // The timestamp is taken before the listener check, so a run with no listener still
            // counts as a report. That run then returns without reposting, which ends the loop
            // until one of the posting paths fires again.
            lastProgressTime = System.currentTimeMillis();
            if (mddVodPlayListener == null) {
                return;
            }
            if (null == mMediaPlayer) {
                return;
            }
            Bundle bundle = createProcessBundle();

            mddVodPlayListener.onPlayEvent(mMediaPlayer, 2005, bundle);
            // Each successful report schedules the next one progressInterval later.
            handler.postDelayed(mShowProgressRunnable, progressInterval);
        }
    };


    private Context mContext;
    private Context mAppContext;
    private MddCloudVideoView mVideoView;
    private IRenderView mRenderView;

    /**
     * Video geometry is cached from the size-change and prepared callbacks so that a newly
     * attached render view can be given the current size, sample aspect ratio and rotation.
     * mSurfaceWidth and mSurfaceHeight come from onSurfaceChanged and are compared with the video
     * size before auto-start.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoRotationDegree;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Index into s_allAspectRatio and the value at that index. The constructor resets them to
     * index 1, and every render view attached later receives mCurrentAspectRatio.
     */
    private int mCurrentAspectRatioIndex = 0;
    private int mCurrentAspectRatio = s_allAspectRatio[0];
    private int mCurrentBufferPercentage;
    /**
     * Position requested by seekTo before the player could seek; 0 means none. setVideoURI clears
     * it, and onPrepared or onSurfaceChanged replays it.
     */
    private long mSeekWhenPrepared;

    private Uri mUri;
    private Map<String, String> mHeaders;
    private boolean mSnapshotRunning;
    /**
     * When true, texture snapshots are flipped horizontally.
     */
    private boolean mMirror;
    private MddVodPlayerConfig mConfig;
    /**
     * 播放器事件监听
     */
    private MddVodPlayListener mddVodPlayListener;
    /**
     * 播放器码率回调
     */
    private MddM3U8BitrateCallback mddM3U8BitrateCallback;
    /**
     * hls ts 广告插入回调
     */
    private MddHlsInsertTsAdCallback hlsInsertTsAdCallback;

    private MddTcpReadPerSecByteLimitCallback mddTcpReadPerSecByteLimitCallback;

    public MddVideoColorSpaceRecCallback mddVideoColorSpaceRecCallback;
    /**
     * OnPreparedListener
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    /**
     * OnCompletionListener
     */
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    /**
     * OnErrorListener
     */
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    /**
     * OnInfoListener
     */
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    /**
     * 是否循环播放
     */
    private boolean mLooping = false;
    private float mLeftVolume = 1.0F;
    private float mRightVolume = 1.0F;
    /**
     * 是否静音
     */
    private boolean mMute = false;
    public IjkAllNativeLogListener allNativeLogListener;
    private IjkM3U8RequestListener ijkM3U8RequestListener;

    /**
     * Receives every native event first while it reports isOpen(), before this class translates
     * the event. getEventAnalysisHelper exposes it to callers.
     */
    private final VodEventAnalysisHelper eventAnalysisHelper = new VodEventAnalysisHelper();

    // ==================================  ***    Constructor    ***  ==================================

    public MddVodPlayer(@NonNull Context context) {
        // Only stores the contexts and resets geometry and state. No player or render view exists
        // until a URI is set or a render view is attached.
        initVideoView(context);
    }

    // ==================================  ***    Initial    ***  ==================================
    /**
     * 初始化视频
     *
     * @param context
     */
    private void initVideoView(Context context) {
        mContext = context;
        mAppContext = context.getApplicationContext();
        mVideoWidth = 0;
        mVideoHeight = 0;
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        // The default starts at index 1 instead of the field initializer's 0, so a render view
        // attached before any toggle uses s_allAspectRatio[1].
        mCurrentAspectRatioIndex = 1;
        mCurrentAspectRatio = s_allAspectRatio[1];
    }

    // ==================================  ***    Public    ***  ==================================

    /**
     * 停止播放
     */
    public void stopPlayback() {
        stopPlayback(true);
    }

    /**
     * 切换码率时渲染的view
     *
     * @param type 0 texture, 1 alpha texture, 2 surface, 3 hdr surface
     */
    public void switchBitrateRenderView(int type) {
        // The same type is a no-op. renderType is updated before the view is built, so an unknown
        // code is stored anyway and a null view is passed on, which only detaches the current
        // render view. The new view goes through switchBitrateRenderViewImpl, which hosts it with
        // setBitrateRenderView instead of setRenderView.
        if (type == this.renderType) {
            return;
        }
        this.renderType = type;
        IRenderView newRender = null;
        if (type == 0) {
            newRender = new TextureRenderView(mAppContext);
            ((TextureRenderView) newRender).setUseTextureRelease(isUseTextureRelease());
        } else if (type == 1) {
            newRender = new AlphaTextureRenderView(mAppContext);
        } else if (type == 2) {
            newRender = new SurfaceRenderView(mAppContext);
        } else if (type == 3) {
            newRender = new HDRSurfaceRenderView(mAppContext);
        }
        switchBitrateRenderViewImpl(newRender);
    }

    /**
     * 切换渲染view
     *
     * @param type 0 texture, 1 alpha texture, 2 surface, 3 hdr surface
     */
    public void switchRenderView(int type) {
        // Works like switchBitrateRenderView, except that the new view is attached through
        // setRenderView and so replaces the main render view in the host. A TextureRenderView is
        // given the current texture-release flag before it is attached.
        if (type == this.renderType) {
            return;
        }
        this.renderType = type;
        IRenderView newRender = null;
        if (type == 0) {
            newRender = new TextureRenderView(mAppContext);
            ((TextureRenderView) newRender).setUseTextureRelease(isUseTextureRelease());
        } else if (type == 1) {
            newRender = new AlphaTextureRenderView(mAppContext);
        } else if (type == 2) {
            newRender = new SurfaceRenderView(mAppContext);
        } else if (type == 3) {
            newRender = new HDRSurfaceRenderView(mAppContext);
        }
        setRenderView(newRender);
    }

    /**
     * 设置文件
     *
     * @param path
     */
    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    /**
     * 设置播放地址
     *
     * @param uri
     */
    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    /**
     * 设置播放地址
     *
     * @param uri
     * @param mHeaders
     */
    private void setVideoURI(Uri uri, Map<String, String> mHeaders) {
        // Logs the URI, with a call-trace string when method-trace logging is configured. Headers
        // passed here are replaced by the config's headers if the config has any, because
        // openVideo calls updateConfig before setDataSource.
        saveActionFormatLog("setVideoURI = %s", uri, isLogJavaMethodTrace() ? IjkPlayLogEventUtil.getExceptionTree() : "");
        mUri = uri;
        this.mHeaders = mHeaders;
        // A new source drops any seek that was queued for the previous one.
        mSeekWhenPrepared = 0;
        // openVideo does nothing without a URI. With one, it replaces any current player, so
        // calling this during playback restarts on the new source.
        openVideo();
        if (mVideoView != null) {
            mVideoView.requestLayout();
            mVideoView.invalidate();
        }
    }

    /**
     * True only when the unwrapped player reports the MediaCodec decoder. Without a player
     * getVideoDecoder returns -1, so this is false.
     */
    public boolean isUseMediaCodec() {
        return getVideoDecoder() == IjkMediaPlayer.FFP_PROPV_DECODER_MEDIACODEC;
    }

    public int getCurrentPtsAdTag() {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            return playerProxy.getCurrentPtsAdTag();
        }
        return -1;
    }

    public void setAutoPlay(boolean autoPlay) {
        // Has an effect only once a player exists and before it is prepared. After preparation the
        // target has already been acted on, so start or pause must be used instead. Example:
        // setAutoPlay(false) while PREPARING makes onPrepared skip start().
        if (mMediaPlayer != null && (mCurrentState == STATE_IDLE || mCurrentState == STATE_PREPARING)) {
            if (autoPlay) {
                mTargetState = STATE_PLAYING;
            } else {
                mTargetState = STATE_IDLE;
            }
        }
    }

    public void updateConfig() {
        // Re-applies the stored config to the current player. setConfig also creates a default
        // config when none was set, so mConfig is non-null afterwards.
        setConfig(mConfig);
    }

    public void setReadFrameOutTimeFormConfig() {
        if (mConfig != null) {
            // The config value is multiplied by 1000 here and again in setReadFrameOutTime, so a
            // config value of 10 reaches the player as 10,000,000.
            setReadFrameOutTime((mConfig.getReadFrameOutTime() * 1000));
        }
    }

    /**
     * Applies only to the current player and passes the value as given. The configured
     * seek-max-deviation is sent separately by setConfig, multiplied by 1000.
     */
    public void setSeekMaxDeviation(int ms) {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            playerProxy.setSeekMaxDeviation(ms);
        }
    }

    public long getMddFirstAdTsInsertTime(int streamIndex) {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            return playerProxy.getMddFirstAdTsInsertTime(streamIndex);
        }
        return -1;
    }

    /**
     * 重置播放器
     *
     * @param transfer
     */
    public void release(boolean transfer) {
        // Buffer tracking and the bitrate choice are cleared whether or not a player exists. With
        // a player, it is reset and released and the state drops to IDLE. mTargetState is cleared
        // only when transfer is true, so suspend, which passes false, keeps a pending play request
        // for resume or a recreated surface.
        mBufferPosition = 0;
        bufferCbLastTime = 0;
        mddDefBitrateIndex = -1;
        if (mMediaPlayer != null) {
            String trace = isLogJavaMethodTrace() ? IjkPlayLogEventUtil.getExceptionTree() : "";
            saveActionFormatLog("mdd_release [%s] [%s] \n", transfer, trace);
            // reset runs before release, and the field is nulled straight after, so every later
            // call sees no player.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (transfer) {
                mTargetState = STATE_IDLE;
            }
        }
        // Pending progress reports are removed even without a player, so a player that openVideo
        // creates right afterwards starts with no queued report.
        if (handler != null) {
            handler.removeCallbacks(mShowProgressRunnable);
        }
    }
    /**
     * 设置配置文件
     *
     * @param config
     */
    public void setPlayerConfig(MddVodPlayerConfig config) {
        this.mConfig = config;
    }
    /**
     * 暂停
     */
    public void suspend() {
        // Releases the player but keeps mTargetState, mUri and the render view, so resume() can
        // reopen the same source.
        release(false);
    }
    /**
     * 重新开始
     */
    public void resume() {
        saveActionLog("resume");
        // openVideo builds a fresh player for mUri and prepares it. Playback restarts only if
        // mTargetState is still STATE_PLAYING when preparation or the surface allows.
        openVideo();
    }
    /**
     * 设置渲染view
     *
     * @param renderView
     */
    public void setRenderView(IRenderView renderView) {
        // The player's display is cleared first, so the player stops drawing to the old surface
        // before that view's callback is removed and its view is taken out of the host.
        if (mRenderView != null) {
            if (mMediaPlayer != null)
                mMediaPlayer.setDisplay(null);

            View renderUIView = mRenderView.getView();
            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView = null;
            if (mVideoView != null) {
                mVideoView.removeView(renderUIView);
            }
        }

        // A null argument only detaches; removeRenderView relies on this.
        if (renderView == null) {
            return;
        }

        // The new view gets the cached aspect ratio. It gets the video size and the sample aspect
        // ratio only when both parts are positive, so a view attached before the first size
        // callback keeps its own defaults.
        mRenderView = renderView;
        renderView.setAspectRatio(mCurrentAspectRatio);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            renderView.setVideoSize(mVideoWidth, mVideoHeight);
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
        }
        if (mVideoView != null) {
            mVideoView.setRenderView(mRenderView.getView());
        }

        // The render callback is registered after the view is hosted. Its surface callbacks then
        // bind the surface holder to the player or reopen the video.
        renderView.addRenderCallback(mSHCallback);
        renderView.setVideoRotation(mVideoRotationDegree);
        refreshLog();
    }

    /**
     * @param renderView
     */
    public void setTextureRenderView(TextureRenderView renderView) {
        // With a player present, the view's surface holder is bound and given the player's current
        // size and sample aspect ratio before setRenderView attaches it. Without a player the view
        // is attached unbound, and the surface callbacks bind it later.
        if (mMediaPlayer != null) {
            renderView.getSurfaceHolder().bindToMediaPlayer(mMediaPlayer);
            renderView.setVideoSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
            renderView.setVideoSampleAspectRatio(mMediaPlayer.getVideoSarNum(), mMediaPlayer.getVideoSarDen());
            renderView.setAspectRatio(mCurrentAspectRatio);
        }

        setRenderView(renderView);
    }

    /**
     * 移除渲染view
     */
    public void removeRenderView() {
        // No-op when nothing is attached; otherwise setRenderView(null) detaches the display, the
        // callback and the view.
        if (mRenderView == null) {
            return;
        }
        setRenderView(null);
    }

    /**
     * 更新宽高比，返回当前设置
     *
     * @return
     */
    public int toggleAspectRatio() {
        // Cycles through s_allAspectRatio and wraps after the last entry, so index 5 goes to 0.
        // Each entry holds a distinct value, so every step changes the ratio.
        mCurrentAspectRatioIndex++;
        mCurrentAspectRatioIndex %= s_allAspectRatio.length;

        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex];
        if (mRenderView != null) {
            mRenderView.setAspectRatio(mCurrentAspectRatio);
        }
        return mCurrentAspectRatio;
    }
    /**
     * 启动播放器
     */
    public void start() {
        // Logs the request together with the state it was made in.
        String trace = isLogJavaMethodTrace() ? IjkPlayLogEventUtil.getExceptionTree() : "";
        saveActionFormatLog("start ======================= [mCurrentState=%s][%s]",mCurrentState, trace);
        // Starts only when the player is prepared, playing, paused or completed, and then reports
        // event 2004 with a fresh progress bundle. In any other state it only records the target,
        // and onPrepared or onSurfaceChanged calls start() again later.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            if (mddVodPlayListener != null) {
                mddVodPlayListener.onPlayEvent(mMediaPlayer, 2004, createProcessBundle());
            }
        }
        mTargetState = STATE_PLAYING;
    }

    /**
     * 暂停
     */
    public void pause() {
        String trace = isLogJavaMethodTrace() ? IjkPlayLogEventUtil.getExceptionTree() : "";
        saveActionFormatLog("pause [mCurrentState = %s][%s]",mCurrentState, trace);

        // A player that is prepared but not playing is left alone and mCurrentState does not
        // change. The target still becomes PAUSED, so onPrepared and onSurfaceChanged will not
        // auto-start.
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
            }
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * 是否正在播放
     *
     * @return
     */
    public boolean isPlaying() {
        // False whenever isInPlaybackState is false, without asking the native player.
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * 获得进度
     *
     * @return
     */
    public int getCurrentPosition() {
        // The position is narrowed to int milliseconds. Outside the playback states, position
        // reads 0 and duration reads -1.
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 获得视频时长
     *
     * @return
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getDuration();
        }
        return -1;
    }

    /**
     * 获得缓冲进度百分比，按照视频时长算
     *
     * @return
     */
    public int getBufferPercentage() {
        // Returns the last value from the buffering-update callback, which openVideo resets to 0.
        // Returns 0 when no player exists.
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    /**
     * 进度
     *
     * @param msec
     */
    public void seekTo(long msec) {
        String trace = isLogJavaMethodTrace() ? IjkPlayLogEventUtil.getExceptionTree() : "";
        saveActionFormatLog("seekTo = %s [mCurrentState = %s] [%s]", msec, mCurrentState, trace);
        // In a playback state the seek goes straight to the player and clears any queued seek.
        // Otherwise the position is queued: onPrepared replays it, and onSurfaceChanged replays it
        // before starting. Because 0 means no queued seek, seekTo(0) before preparation leaves
        // nothing to replay.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    /**
     * 平滑切换码流
     *
     * @param index
     */
    public boolean setSmoothStreamIndex(int index) {
        // The return value tells whether a native player received the index, not whether the
        // switch succeeded.
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            playerProxy.setSmoothStreamIndex(index);
            return true;
        }
        return false;
    }

    public MediaInfo getMediaInfo() {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            return playerProxy.getMediaInfo();
        }
        return null;
    }

    /**
     * The native value is multiplied by 1000, and -1 means there is no native player.
     * createProcessBundle uses the same factor for its cache fields.
     */
    public long getVideoCachedDuration() {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            return playerProxy.getVideoCachedDuration() * 1000;
        }
        return -1;
    }

    public long getAudioCachedDuration() {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            return playerProxy.getAudioCachedDuration() * 1000;
        }
        return -1;
    }
    /**
     * 是否试用texture
     *
     * @return
     */
    public boolean isUseTextureRelease() {
        return isUseTextureRelease;
    }
    /**
     * 设置是否适用texture
     *
     * @param isUseTextureRelease
     */
    public void setUseTextureRelease(boolean isUseTextureRelease) {
        this.isUseTextureRelease = isUseTextureRelease;
    }

    /**
     * 设置player
     *
     * @param playerType
     */
    public void setRenderType(int playerType) {
        // Only changes the type used the next time openVideo has to create a render view. A later
        // switch to this type is then ignored because it counts as current.
        this.renderType = playerType;
    }

    /**
     * 获得player
     *
     * @return
     */
    public IRenderView getRenderView() {
        return mRenderView;
    }

    /**
     * canpause
     *
     * @return
     */
    public boolean canPause() {
        return mCanPause;
    }

    /**
     * 能回退
     *
     * @return
     */
    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    /**
     * 能前进
     *
     * @return
     */
    public boolean canSeekForward() {
        return mCanSeekForward;
    }

    /**
     * Like the other forwarders here, it unwraps the player twice, and the call is dropped when no
     * native player exists.
     */
    public void setBufferDisable(int level) {
        if (changeToIjk(mMediaPlayer) != null) {
            changeToIjk(mMediaPlayer).setBufferDisable(level);
        }
    }

    public void openVideoRenderPtsCallback(int state) {
        if (changeToIjk(mMediaPlayer) != null) {
            changeToIjk(mMediaPlayer).openVideoRenderPtsCallback(state);
        }
    }

    public void openAudioRenderPtsCallback(int state) {
        if (changeToIjk(mMediaPlayer) != null) {
            changeToIjk(mMediaPlayer).openAudioRenderPtsCallback(state);
        }
    }

    public void forceRefreshNextVideoFrame() {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            playerProxy.forceRefreshNextVideoFrame();
        }
    }

    public void setEnableAccurateSeek(int state) {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            playerProxy.setEnableAccurateSeek(state);
        }
    }

    public void enableVolumeFilter(int enable) {
        if (changeToIjk(mMediaPlayer) != null) {
            changeToIjk(mMediaPlayer).enableVolumeFilter(enable);
        }
    }

    public long getCurrentSeek() {
        if (changeToIjk(mMediaPlayer) != null) {
            return changeToIjk(mMediaPlayer).getCurrentSeek();
        }
        return -1L;
    }

    public long getBufferSwitchShutdownCount() {
        long count = 0;
        // Any exception from the native call is swallowed and the count stays 0, the same as when
        // there is no player.
        try {
            IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
            if (playerProxy != null) {
                count = playerProxy.getBufferSwitchShutdownCount();
            }
        } catch (Exception e) {

        }
        return count;
    }

    public long getBufferQueueCloseCount() {
        long count = 0;
        try {
            IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
            if (playerProxy != null) {
                count = playerProxy.getBufferQueueCloseCount();
            }
        } catch (Exception e) {

        }
        return count;
    }

    /**
     * Exceptions are swallowed, so a failing native refresh simply does nothing.
     */
    public void refreshBufferCount() {
        try {
            IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
            if (playerProxy != null) {
                playerProxy.refreshBufferCount();
            }
        } catch (Exception e) {
        }

    }

    public int getIsReadOutTime() {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            return playerProxy.getIsReadOutTime();
        }
        return -1;
    }

    public int changeAspectRatio(int aspectRatio) {
        // Unlike toggleAspectRatio, this jumps to a given index reduced modulo the table size, so
        // 7 selects index 1. The argument must not be negative, because a negative remainder is
        // out of range for the array.
        mCurrentAspectRatioIndex = aspectRatio;
        mCurrentAspectRatioIndex %= s_allAspectRatio.length;

        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex];
        if (mRenderView != null) {
            mRenderView.setAspectRatio(mCurrentAspectRatio);
        }

        return mCurrentAspectRatio;
    }

    public IjkTrackInfo[] getTrackInfo() {
        if (changeToIjk(mMediaPlayer) != null) {
            return changeToIjk(mMediaPlayer).getTrackInfo();
        }
        return null;
    }

    public void selectTrack(int stream) {
        if (changeToIjk(mMediaPlayer) != null) {
            changeToIjk(mMediaPlayer).selectTrack(stream);
        }
    }

    public void deselectTrack(int stream) {
        if (changeToIjk(mMediaPlayer) != null) {
            changeToIjk(mMediaPlayer).deselectTrack(stream);
        }
    }

    public int getSelectedTrack(int trackType) {
        if (changeToIjk(mMediaPlayer) != null) {
            return changeToIjk(mMediaPlayer).getSelectedTrack(trackType);
        }
        return -1;
    }

    public void sendPlayEvent(int event, Bundle bundle) {
        // Lets callers inject an event into the same listener path. The event is dropped when
        // there is no listener or no player.
        if (mddVodPlayListener != null && mMediaPlayer != null) {
            mddVodPlayListener.onPlayEvent(mMediaPlayer, event, bundle);
        }
    }

    // ========================  ***    P U B L I C   W A K E     ***  ==========================

    /**
     * 根据uri创建player
     *
     * @return
     */
    public IMediaPlayer createPlayer() {
        saveActionLog("createPlayer");
        // Per-player state, the progress throttle and the ad flag, is cleared before the new
        // player exists. Every callback and listener owned by this class is attached here, so each
        // new player gets them. The log and M3U8 listeners set later are also pushed to the live
        // player by their setters.
        lastProgressTime = -1;
        isAddMddTsAd = false;
        IMediaPlayer player = null;
        if (mUri != null) {
            IjkMediaPlayer ijkPlayer = new IjkMediaPlayer();
            ijkPlayer.setEventListener(ijkEventListener);
            ijkPlayer.setHlSonSelectBitrateCallback(hlsPreSelectBitrateCallback);
            ijkPlayer.setAllNativeLogListener(allNativeLogListener);
            ijkPlayer.setIjkM3U8HttpListener(ijkM3U8RequestListener);
            ijkPlayer.setHlsInsertAdSegmentListCallback(hlsInsertAdSegmentListCallback);
            ijkPlayer.setTcpReadPerSecByteLimitCallback(tcpReadPerSecByteLimitCallback);
            ijkPlayer.setVideoColorSpaceRecCallback(videoColorSpaceRecCallback);
            // Re-applies the stored process-wide FF log proxy setting, if there is one, so each
            // new player starts with it.
            if (IjkMediaPlayer.getFFLogProxyLogEnableStatus() != null) {
                IjkMediaPlayer.setFFLogProxyLogEnable(IjkMediaPlayer.getFFLogProxyLogEnableStatus());
            }
            player = ijkPlayer;
        }
        // The native player is always wrapped. With a null URI the wrapper holds null, and
        // changeToIjk then finds no native player.
        TextureMediaPlayer _player = new TextureMediaPlayer(player);
        return _player;
    }

    private void bindSurfaceHolder(IMediaPlayer mp, IRenderView.ISurfaceHolder holder) {
        // A null holder clears the display instead of binding. An open that happens before any
        // surface exists therefore leaves the player without output until onSurfaceCreated binds
        // one.
        if (mp == null)
            return;

        if (holder == null) {
            mp.setDisplay(null);
            return;
        }

        holder.bindToMediaPlayer(mp);
    }

    /**
     * 打开视频
     */
    private void openVideo() {
        // Without a URI nothing happens, including when called from onSurfaceCreated.
        if (mUri == null) {
            return;
        }

        // Creates a render view of renderType when none is attached.
        if (mRenderView == null) {
            initTextureRenderView();
        }

        if (mVideoView != null) {
            mVideoView.setRenderView(mRenderView.getView());
        }
        // release(false) disposes of any previous player but keeps mTargetState, so a play request
        // made before this open still applies.
        release(false);

        try {
            mMediaPlayer = createPlayer();
            if (mVideoView != null) {
                IjkMediaPlayer ijkMediaPlayer = changeToIjk(mMediaPlayer);
                mVideoView.setLogMp(ijkMediaPlayer);
            }
            // setConfig writes options only into a live native player, and they must be in place
            // before prepareAsync. This call therefore sits between createPlayer and the data
            // source setup.
            updateConfig();

            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
            mMediaPlayer.setOnTimedTextListener(mOnTimedTextListener);
            mCurrentBufferPercentage = 0;

            String scheme = mUri.getScheme();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    (TextUtils.isEmpty(scheme) || scheme.equalsIgnoreCase("file"))) {
                FileMediaDataSource dataSource = new FileMediaDataSource(new File(TextUtils.isEmpty(scheme) ? mUri.toString() : mUri.getPath()));
                mMediaPlayer.setDataSource(dataSource);
            } else {
                mMediaPlayer.setDataSource(mAppContext, mUri, mHeaders);
            }

            // Binds the current surface holder, or clears the display when none exists yet.
            bindSurfaceHolder(mMediaPlayer, mSurfaceHolder);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation is asynchronous; playback continues in onPrepared.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException ex) {
            // Open failures set both states to error and are reported through this class's own
            // error listener, which forwards them to the caller's listener.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException ex) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private int toNum(String str, int defVal) {
        // Empty input, or text that Integer.valueOf rejects, gives defVal. For example "720" gives
        // 720 and "720p" gives defVal.
        if (TextUtils.isEmpty(str)) {
            return defVal;
        }
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {

        }
        return defVal;
    }

    private void initTextureRenderView() {
        IRenderView newRender = null;
        // Builds the view for renderType. An unknown code yields null, and setRenderView then only
        // detaches.
        if (renderType == 0) {
            newRender = new TextureRenderView(mAppContext);
            ((TextureRenderView) newRender).setUseTextureRelease(isUseTextureRelease());
        } else if (renderType == 1) {
            newRender = new AlphaTextureRenderView(mAppContext);
        } else if (renderType == 2) {
            newRender = new SurfaceRenderView(mAppContext);
        } else if (renderType == 3) {
            newRender = new HDRSurfaceRenderView(mAppContext);
        }

        setRenderView(newRender);
    }

    // ==================================  ***    Call Listener   ***  ==================================
    /**
     * 视频分辨率变化监听
     */
    public IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            // Geometry is read back from the player instead of from the callback arguments. The
            // view is resized only when both dimensions are non-zero; a 0x0 report just updates
            // the cached fields.
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            mVideoSarNum = mp.getVideoSarNum();
            mVideoSarDen = mp.getVideoSarDen();
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                    mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                }
                if (mRenderView != null) {
                    mRenderView.getView().requestLayout();
                }
                if (mVideoView != null) {
                    mVideoView.requestLayout();
                }
            }
        }
    };
    /**
     * 准备结束监听
     */
    public IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            // Mute, looping and the volume filter are re-applied because they may have been set
            // before this player existed. mConfig is non-null here because openVideo ran
            // setConfig, which creates a default config.
            mCurrentState = STATE_PREPARED;
            setMute(mMute);
            setLooping(mLooping);
            enableVolumeFilter(mConfig.isEnableVolumeFilter() ? 1 : 0);
            // Starts the progress loop; the runnable reports once the state allows.
            if (handler != null) {
                handler.postDelayed(mShowProgressRunnable, progressInterval);
            }
            // The caller's listener runs before the queued seek and the auto-start, so it sees the
            // player prepared but not yet started.
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mMediaPlayer);
            }
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();

            // seekTo succeeds now because the state is PREPARED, and it also clears
            // mSeekWhenPrepared.
            long seekToPosition = mSeekWhenPrepared;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                    mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                    // Auto-start waits for the surface when the render view needs a resize and the
                    // surface does not yet match the video. For example, a 1280x720 video on a
                    // 1920x1080 surface defers to onSurfaceChanged. With a known size but no
                    // render view, nothing starts here.
                    if (!mRenderView.shouldWaitForResize() || mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                        if (mTargetState == STATE_PLAYING) {
                            start();
                        }
                    }
                }
            } else {
                // With an unknown video size, playback starts straight away when it was requested.
                if (mTargetState == STATE_PLAYING) {
                    start();
                }
            }
        }
    };

    /**
     * video pts
     *
     * @return
     */
    public float getCurrentVideoPts() {
        if (changeToIjk(mMediaPlayer) != null) {
            return changeToIjk(mMediaPlayer).getCurrentVideoPts();
        }
        return 0f;
    }

    public float getCurrentMddSourcePts() {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            return playerProxy.getCurrentMddSourcePts();
        }
        return -1f;
    }

    /**
     *     IMediaPlayer.OnCompletionListener
     */
    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer mp) {
            // Both states become COMPLETED, so a later surface change does not restart playback.
            // isInPlaybackState still allows an explicit start() from COMPLETED.
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    };

    /**
     * 返回信息监听
     */
    private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
            // The caller's info listener always sees the event first, and its return value is
            // ignored. This listener always reports the info as handled.
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mp, arg1, arg2);
            }
            switch (arg1) {
                // 视频旋转角度变化
                case 10001:
                    // The rotation is cached so that a render view attached later gets it too.
                    mVideoRotationDegree = arg2;
                    if (mRenderView != null)
                        mRenderView.setVideoRotation(arg2);
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    /**
     * 错误信息回调
     */
    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            // An error sets both states to ERROR: isInPlaybackState turns false and no auto-start
            // happens until a new open. Returning true reports the error to the player as handled.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mMediaPlayer, framework_err, impl_err);
            }
            return true;
        }
    };
    /**
     * 缓冲进度回调
     */
    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            mCurrentBufferPercentage = percent;
        }
    };
    /**
     * seek 制动回调
     */
    private IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {

        }
    };
    /**
     * 定时文本监听
     */
    private IMediaPlayer.OnTimedTextListener mOnTimedTextListener = new IMediaPlayer.OnTimedTextListener() {
        @Override
        public void onTimedText(IMediaPlayer mp, IjkTimedText text) {

        }
    };

    /**
     * surface创建销毁监听
     */
    public IRenderView.IRenderCallback mSHCallback = new IRenderView.IRenderCallback() {
        @Override
        public void onSurfaceChanged(@NonNull IRenderView.ISurfaceHolder holder, int format, int w, int h) {
            // Callbacks from a render view that has since been replaced are ignored, so an old
            // surface cannot rebind or restart the player.
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "SurfaceRenderView onSurfaceChanged: unmatched render callback\n");
                return;
            }

            mSurfaceWidth = w;
            mSurfaceHeight = h;
            // Playback starts here when the caller wants it and the surface is usable: either the
            // view does not wait for a resize, or the new surface size equals the video size. A
            // queued seek is replayed first.
            boolean isValidState = (mTargetState == STATE_PLAYING);
            boolean hasValidSize = !mRenderView.shouldWaitForResize() || (mVideoWidth == w && mVideoHeight == h);
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                }
                start();
            }
        }

        @Override
        public void onSurfaceCreated(@NonNull IRenderView.ISurfaceHolder holder, int width, int height) {
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "SurfaceRenderView onSurfaceCreated: unmatched render callback\n");
                return;
            }

            Log.e(TAG, "SurfaceRenderView onSurfaceCreated\n");
            // The holder is kept so that openVideo can bind it to players created later.
            mSurfaceHolder = holder;
            // An existing player is bound to the new surface. With no player, for example after
            // suspend, the video is reopened from mUri.
            if (mMediaPlayer != null) {
                bindSurfaceHolder(mMediaPlayer, holder);
            } else {
                openVideo();
            }
        }

        @Override
        public void onSurfaceDestroyed(@NonNull IRenderView.ISurfaceHolder holder) {
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "SurfaceRenderView onSurfaceDestroyed: unmatched render callback\n");
                return;
            }
            Log.e(TAG, "SurfaceRenderView onSurfaceDestroyed\n");
            // The holder is dropped first so that no later open binds the dead surface. HDR
            // surfaces that support replacement move the player onto a dummy surface; every other
            // case just clears the display. Neither path releases the player.
            mSurfaceHolder = null;
            // after we return from this we can't use the surface any more
            if (HDRSurfaceRenderView.isReplaceSurface && mMediaPlayer != null && mMediaPlayer instanceof TextureMediaPlayer && mRenderView instanceof HDRSurfaceRenderView) {
                ((TextureMediaPlayer) mMediaPlayer).replaceSurface(((HDRSurfaceRenderView) mRenderView).createDummySurface(), true);
            } else {
                releaseWithoutStop();
            }
        }
    };

    public void releaseWithoutStop() {
        // Only clears the display; the player object and mCurrentState are left unchanged.
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(null);
    }

    private void saveActionLog(String log) {
        // Action logs are dropped when no native log listener is set.
        if (allNativeLogListener != null) {
            allNativeLogListener.actionLog(TAG, log);
        }
    }

    private void saveActionFormatLog(String format, Object... args) {
        if (allNativeLogListener != null) {
            allNativeLogListener.actionLogFormat(TAG, format, args);
        }
    }

    /**
     * 设置播放速率
     *
     * @param speed
     */
    public void setSpeed(float speed) {
        saveActionFormatLog("setSpeed %s", speed);
        if (changeToIjk(mMediaPlayer) != null) {
            changeToIjk(mMediaPlayer).setSpeed(speed);
        }
    }

    public float getSpeed() {
        if (changeToIjk(mMediaPlayer) != null) {
            // Passes 0 as the native default. Without a player, 0 is returned.
            return changeToIjk(mMediaPlayer).getSpeed(0f);
        }
        return 0.0f;
    }

    public int getVideoDecoder() {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            return playerProxy.getVideoDecoder();
        }
        return -1;
    }

    public SelectCodecParam getSelectCodecParam() {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            return playerProxy.getSelectCodecParam();
        }
        return null;

    }

    public long getTcpSpeed() {
        if (changeToIjk(mMediaPlayer) != null) {
            return changeToIjk(mMediaPlayer).getTcpSpeed();
        }
        return 0;
    }

    public long getNativeMediaPlayer() {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            return playerProxy.getNativeMediaPlayer();
        }
        return 0;

    }

    public void setMaxFrameDuration(double duration) {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            playerProxy.setMaxFrameDuration(duration);
        }
    }

    public void setLimitMinBufferDurationMs(long duration) {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            playerProxy.setLimitMinBufferDuration(duration);
        }
    }

    public long getLastReadPacketTime() {
        if (changeToIjk(mMediaPlayer) != null) {
            return changeToIjk(mMediaPlayer).getLastReadPacketTime();
        }
        return 0;
    }

    public long getAdTotalDuration() {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            return playerProxy.getAdTotalDuration();
        }
        return -1;
    }

    public long getExpendStatisticByteCount() {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            return playerProxy.getExpendStatisticByteCount();
        }
        return -1;
    }

    public long getTrafficStatisticByteCount() {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);

        if (playerProxy != null) {
            return playerProxy.getTrafficStatisticByteCount();
        }
        return -1;
    }

    public void setEnableSeekAtFirstAd(boolean enableSeekAtFirstAd) {
        this.enableSeekAtFirstAd = enableSeekAtFirstAd;
    }

    public void setEnableInsertAdStartTime(boolean enableInsertAdStartTime) {
        this.enableInsertAdStartTime = enableInsertAdStartTime;
    }

    public void setStartTime(long startTime) {
        this.seekAtStartMs = startTime;
    }

    public void setStreamAtStart(int streamAtStart) {
        this.streamAtStart = streamAtStart;
    }

    public VodEventAnalysisHelper getEventAnalysisHelper() {
        return eventAnalysisHelper;
    }

    public void setAllNativeLogListener(IjkAllNativeLogListener allNativeLogListener) {
        // The listener is stored for future players, because createPlayer attaches it, and it is
        // also applied to the live player.
        this.allNativeLogListener = allNativeLogListener;

        if (changeToIjk(mMediaPlayer) != null) {
            changeToIjk(mMediaPlayer).setAllNativeLogListener(allNativeLogListener);
        }
    }

    public void setIjkM3U8HttpListener(IjkM3U8RequestListener ijkM3U8RequestListener) {
        this.ijkM3U8RequestListener = ijkM3U8RequestListener;

        if (changeToIjk(mMediaPlayer) != null) {
            changeToIjk(mMediaPlayer).setIjkM3U8HttpListener(ijkM3U8RequestListener);
        }
    }

    public void destroy() {
        // Only drops the two log listeners. The player, the render view and the other callbacks
        // are left for stopPlayback or release.
        allNativeLogListener = null;
        ijkM3U8RequestListener = null;
    }

    private IJKEventListener ijkEventListener = new IJKEventListener() {

        private void startLoading(IMediaPlayer mp) {
            // Marks loading and sends event 2007 with no bundle. Both native event 0 and info 701
            // lead here.
            isLoading = true;

            loadTime = System.currentTimeMillis();

            if (mddVodPlayListener != null) {
                mddVodPlayListener.onPlayEvent(mp, 2007, null);
            }
        }

        private long loadTime = 0;

        // The cache bundle is attached only when a positive buffer position has been recorded;
        // otherwise the event carries no bundle.
        private void endLoading(IMediaPlayer mp) {
            isLoading = false;

            if (mddVodPlayListener != null) {
                if (mBufferPosition > 0) {
                    Bundle cacheBundle = createCacheBundle();
                    mddVodPlayListener.onPlayEvent(mp, 2014, cacheBundle);
                } else {
                    mddVodPlayListener.onPlayEvent(mp, 2014, null);
                }
            }
        }

        @Override
        public void onPlayEvent(IMediaPlayer mp, Message msg, int event, int param1, int param2) {

            // The analysis helper sees each event before translation, but only while it reports
            // open. The switch then maps native event and info codes to listener event codes,
            // sometimes with a bundle; codes that are not listed send nothing.
            if (mp == null) {
                return;
            }
            if (eventAnalysisHelper != null) {
                if (eventAnalysisHelper.isOpen()) {
                    eventAnalysisHelper.onPlayEvent(mp, msg, event, param1, param2);
                }
            }
            // 原生事件转换为点播事件回调
            switch (event) {
                // -10000 is passed on unchanged. It is reported against the wrapper in
                // mMediaPlayer, not against the native mp.
                case -10000:
                    if (mddVodPlayListener != null && mMediaPlayer != null) {
                        mddVodPlayListener.onPlayEvent(mMediaPlayer, -10000, null);
                    }
                    break;
                case 100:
                    if (mddVodPlayListener != null && mMediaPlayer != null) {
                        // param1 values -10000, -10001 and -10002 map to -2301, -2303 and -2306;
                        // any other param1 sends nothing.
                        if (param1 == -10000) {
                            mddVodPlayListener.onPlayEvent(mMediaPlayer, -2301, null);
                        } else if (param1 == -10001) {
                            mddVodPlayListener.onPlayEvent(mMediaPlayer, -2303, null);
                        } else if (param1 == -10002) {
                            mddVodPlayListener.onPlayEvent(mMediaPlayer, -2306, null);
                        }
                    }
                    break;
                case 200:
                    // Native info codes. The first group of cases is accepted and ignored.
                    switch (param1) {
                        case 10001:
                        case 10002:
                        case 10003:
                        case 10005:
                        case 10006:
                        case 10007:
                        case 10009:
                        case 10100:
                            break;
                        // 10004 and 10008 report event 2004 with a progress bundle unless paused.
                        // They restart the progress loop even while paused.
                        case 10004:
                        case 10008:
                            if (mddVodPlayListener != null && mCurrentState != STATE_PAUSED) {
                                mddVodPlayListener.onPlayEvent(mp, 2004, createProcessBundle());
                            }
                            handler.postDelayed(mShowProgressRunnable, progressInterval);
                            break;
                        // Info 3 ends any loading state first, so listeners see 2014 before 2003.
                        // It then restarts the progress loop.
                        case 3:
                            endLoading(mp);
                            if (mddVodPlayListener != null) {
                                mddVodPlayListener.onPlayEvent(mp, 2003, null);
                            }
                            handler.postDelayed(mShowProgressRunnable, progressInterval);
                            break;
                        case 701:
                            startLoading(mp);
                            break;
                        case 702:
                            endLoading(mp);
                            break;
                        // 99001 and 99002 carry a time in param2, which is passed on as EVT_TIME
                        // in events 40001 and 40002.
                        case 99001:
                            if (mddVodPlayListener != null) {
                                Bundle trace_bundle = new Bundle();
                                trace_bundle.putInt("EVT_TIME", param2);
                                mddVodPlayListener.onPlayEvent(mp, 40001, trace_bundle);
                            }
                            break;
                        case 99002:
                            if (mddVodPlayListener != null) {
                                Bundle trace_err_bundle = new Bundle();
                                trace_err_bundle.putInt("EVT_TIME", param2);
                                mddVodPlayListener.onPlayEvent(mp, 40002, trace_err_bundle);
                            }
                            break;
                        // param2 values 1 and 2 map to 2021 and 2022; other values send nothing.
                        case 10010:
                            if (mddVodPlayListener != null) {
                                if (param2 == 1) {
                                    mddVodPlayListener.onPlayEvent(mp, 2021, null);
                                } else if (param2 == 2) {
                                    mddVodPlayListener.onPlayEvent(mp, 2022, null);
                                }
                            }
                            break;
                        case 10011:
                            if (mddVodPlayListener != null) {
                                mddVodPlayListener.onPlayEvent(mp, -2023, null);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // Reads its two values from msg, not from param1 and param2.
                case 10002:
                    if (mddVodPlayListener != null) {
                        mddVodPlayListener.onPlayEvent(mp, 4001, createSegTagChangeBundle(msg.arg1, msg.arg2));
                    }
                    break;
                case 11003:
                    if (mddVodPlayListener != null && mMediaPlayer != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("EVT_PARAM1", param1);
                        bundle.putInt("EVT_PARAM2", param2);
                        mddVodPlayListener.onPlayEvent(mMediaPlayer, 11003, bundle);
                    }
                    break;
                // Native event 0 starts loading in the same way as info 701.
                case 0:
                    startLoading(mp);
                    break;
                case 1:
                    if (mddVodPlayListener != null) {
                        mddVodPlayListener.onPlayEvent(mp, 2013, null);
                    }
                    break;
                // Final progress report: every field is set from mDuration, so listeners see a
                // position equal to the duration. The progress loop is then cancelled and 2006
                // follows. mDuration is whatever the last progress bundle or event 3 stored; for
                // example 95400 gives EVT_PLAY_PROGRESS 95.
                case 2:
                    if (mddVodPlayListener != null && mMediaPlayer != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("EVT_PLAY_PROGRESS_MS", (int) mDuration);
                        bundle.putInt("EVT_PLAY_DURATION_MS", (int) mDuration);
                        bundle.putInt("EVT_PLAYABLE_DURATION_MS", (int) mDuration);
                        bundle.putInt("EVT_PLAY_PROGRESS", (int) mDuration / 1000);
                        bundle.putInt("EVT_PLAY_DURATION", (int) mDuration / 1000);
                        if (mddVodPlayListener != null) {
                            mddVodPlayListener.onPlayEvent(mMediaPlayer, 2005, bundle);
                        }
                        handler.removeCallbacks(mShowProgressRunnable);
                        if (mddVodPlayListener != null) {
                            mddVodPlayListener.onPlayEvent(mMediaPlayer, 2006, null);
                        }
                    }
                    break;
                // Buffer update: msg.arg1 is the buffered position. When it is 0, the position is
                // estimated as the audio cache plus the previous position. getAudioCachedDuration
                // already multiplied by 1000, so dividing by 1000 restores the native value.
                // mPosition is read before it is refreshed below; cache 3 with mPosition 10000
                // gives 10003. With no native player the estimate is just mPosition, because -1 /
                // 1000 is 0.
                case 3:
                    mBufferPosition = msg.arg1;
                    if (mBufferPosition == 0) {
                        mBufferPosition = getAudioCachedDuration() / 1000 + mPosition;
                    }
                    mDuration = mp.getDuration();
                    mPosition = mp.getCurrentPosition();
                    // Negative results are clamped to 0, which also makes endLoading send 2014
                    // without a bundle.
                    if (mBufferPosition < 0) {
                        mBufferPosition = 0;
                    }
                    // Stamps the buffer callback time that createProcessBundle uses for the
                    // read-frame timeout check.
                    bufferCbLastTime = uptimeMillis();
                    break;
                case 4:
                    if (mddVodPlayListener != null) {
                        mddVodPlayListener.onPlayEvent(mp, 2019, null);
                    }
                    break;
                case 5:
                    // The video size comes from msg.arg1 and msg.arg2; a null msg sends nothing.
                    if (mddVodPlayListener != null && msg != null) {
                        Bundle bundle = createVideoSizeBundle(msg.arg1, msg.arg2);
                        mddVodPlayListener.onPlayEvent(mp, 2009, bundle);
                    }
                    break;
                case 12004:
                    if (mddVodPlayListener != null && mMediaPlayer != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("EVT_PARAM1", param1);
                        bundle.putInt("EVT_PARAM2", param2);
                        mddVodPlayListener.onPlayEvent(mMediaPlayer, 12004, bundle);
                    }
                    break;
                case 12005:
                    if (mddVodPlayListener != null && mMediaPlayer != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("EVT_PARAM1", param1);
                        mddVodPlayListener.onPlayEvent(mMediaPlayer, 12005, bundle);
                    }
                    break;
                // These codes are forwarded with their own value and no bundle.
                case 13000:
                case 13001:
                case 13002:
                case 13003:
                case 13004:
                case 13005:
                case 13006:
                case 13007:
                case 13008:
                case 13009:
                case 13010:
                case 13011:
                    if (mddVodPlayListener != null && mMediaPlayer != null) {
                        mddVodPlayListener.onPlayEvent(mMediaPlayer, event, null);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each bundle builder returns an empty bundle when no player exists. This one holds only the
     * buffered position.
     */
    private Bundle createCacheBundle() {
        Bundle bundle = new Bundle();
        if (null == mMediaPlayer) {
            return bundle;
        }
        bundle.putInt("EVT_PLAYABLE_DURATION_MS", (int) mBufferPosition);
        return bundle;
    }

    private Bundle createSegTagChangeBundle(int param1, int param2) {
        Bundle bundle = new Bundle();
        if (null == mMediaPlayer) {
            return bundle;
        }
        bundle.putInt("EVT_PARAM1", param1);
        bundle.putInt("EVT_PARAM2", param2);
        return bundle;
    }

    private Bundle createVideoSizeBundle(int width, int height) {
        Bundle bundle = new Bundle();
        if (null == mMediaPlayer) {
            return bundle;
        }
        bundle.putInt("EVT_PARAM1", width);
        bundle.putInt("EVT_PARAM2", height);
        return bundle;
    }

    /**
     * Refreshes mPosition and mDuration from the player, so every caller also updates the values
     * that later events reuse. The seconds fields come from integer division of the millisecond
     * values: 95400 ms gives 95.
     */
    private Bundle createProcessBundle() {
        Bundle bundle = new Bundle();
        if (null == mMediaPlayer) {
            return bundle;
        }
        mDuration = mMediaPlayer.getDuration();
        mPosition = mMediaPlayer.getCurrentPosition();
        bundle.putInt("EVT_PLAY_PROGRESS_MS", (int) mPosition);
        bundle.putInt("EVT_PLAY_DURATION_MS", (int) mDuration);
        bundle.putInt("EVT_PLAYABLE_DURATION_MS", (int) mBufferPosition);
        bundle.putInt("EVT_PLAY_PROGRESS", (int) mPosition / 1000);
        bundle.putInt("EVT_PLAY_DURATION", (int) mDuration / 1000);

        // A zero stamp is seeded with the current time, so the first bundle after a reset never
        // reports a timeout.
        long uptimeMillis = uptimeMillis();
        if (bufferCbLastTime <= 0) {
            bufferCbLastTime = uptimeMillis;
        }
        // The timeout defaults to 10 seconds when there is no config. A configured value of 0 or
        // less, or a paused state, turns the check off.
        int timeOut = 10;

        if (mConfig != null) {
            timeOut = mConfig.getReadFrameOutTime();
        }
        boolean enableEvt = mCurrentState != STATE_PAUSED && timeOut > 0;
        if (enableEvt) {
            // Example: a timeout of 10 gives 10000 ms. If the last buffer callback was 12000 ms
            // ago, the bundle also gets the video pts in ms, the video and audio cache figures and
            // the timeout flag, and the timeout is pushed to the player.
            long timeoutMsValue = Math.abs(uptimeMillis - bufferCbLastTime);
            long timeoutValue = timeOut * 1000;
            if (timeoutMsValue > timeoutValue) {
                float currentVideoPts = getCurrentVideoPts();
                bundle.putInt("EVT_PLAY_VOD_PTS_MS", (int) (currentVideoPts * 1000));
                IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
                if (null != playerProxy) {
                    // Through setReadFrameOutTime, which scales the millisecond value for the player.
                    setReadFrameOutTime(timeoutValue);
                    long playableVideoCacheTime = playerProxy.getVideoCachedDuration();
                    long playableAudioCacheTime = playerProxy.getAudioCachedDuration();
                    bundle.putInt("EVT_PLAYABLE_VIDEO_CACHE_MS", (int) (playableVideoCacheTime * 1000));
                    bundle.putInt("EVT_PLAYABLE_AUDIO_CACHE_MS", (int) (playableAudioCacheTime * 1000));
                }
                if (Math.abs(uptimeMillis - bufferCbLastTime) > timeoutValue) {
                    bundle.putInt("EVT_PLAY_READ_FRAME_OUT_TIME", 1);
                }
            }
        }
        return bundle;
    }

    private IjkMediaPlayer.HLSPreSelectBitrateCallback hlsPreSelectBitrateCallback = new IjkMediaPlayer.HLSPreSelectBitrateCallback() {
        @Override
        public int onSelectBitrateIndex(int prevIndex, Bundle bundle) {
            // The default index is set to 0 before anything else, so getMddDefBitrateIndex reports
            // 0 even when the bundle is null or no callback is set. With a callback, its choice is
            // stored and returned to the native player without a range check.
            mddDefBitrateIndex = 0;
            if (null == bundle) {
                return 0;
            }
            List<MddBitrateItem> list = parseBitrate(bundle);
            if (mddM3U8BitrateCallback != null) {
                mddDefBitrateIndex = mddM3U8BitrateCallback.onSelectBitrateIndex(list);
                return mddDefBitrateIndex;
            }
            return 0;
        }
    };

    private final IjkMediaPlayer.HlsInsertAdSegmentListCallback hlsInsertAdSegmentListCallback = new IjkMediaPlayer.HlsInsertAdSegmentListCallback() {
        @Override
        public Bundle onHlsInsertAdSegmentListCallback() {
            if (null == hlsInsertTsAdCallback) {
                return null;
            }
            // Ads are inserted only when the callback returns a non-empty list. Whether the
            // wrapped bundle is non-null decides isAddMddTsAd.
            List<MddHlsInsertTsAdBean> callbackList = hlsInsertTsAdCallback.onHlsInsertAdSegmentListCallback();
            if (callbackList != null && !callbackList.isEmpty()) {
                Bundle bundle = MddHlsInsertTsAdBean.wrapper(callbackList);
                isAddMddTsAd = bundle != null;
                return bundle;
            }
            return null;
        }
    };

    private final IjkMediaPlayer.TcpReadPerSecByteLimitCallback tcpReadPerSecByteLimitCallback = new IjkMediaPlayer.TcpReadPerSecByteLimitCallback() {
        @Override
        public long onTcpReadPerSecByteLimitCallback(long prevByteLimit, long duration) {
            // With no callback, 0 is returned to the native player.
            if (mddTcpReadPerSecByteLimitCallback != null) {
                return mddTcpReadPerSecByteLimitCallback.onTcpReadPerSecByteLimitCallback(prevByteLimit, duration);
            }
            return 0;
        }
    };

    private final IjkMediaPlayer.VideoColorSpaceRecCallback videoColorSpaceRecCallback = new IjkMediaPlayer.VideoColorSpaceRecCallback() {
        @Override
        public int onVideoColorSpaceRecCallback(int prevColorSpaceValue, int width, int height, int duration) {
            if (mddVideoColorSpaceRecCallback != null) {
                // A fixed 0 is passed as the first argument, ahead of the native values.
                return mddVideoColorSpaceRecCallback.onVideoColorSpaceRecCallback(0, prevColorSpaceValue, width, height, duration);
            }
            return 0;
        }
    };

    private List<MddBitrateItem> parseBitrate(Bundle bundle) {
        if (null == bundle) {
            return null;
        }
        // Reads n_playlists entries keyed by index; a missing count reads as 0 and gives an empty
        // list. A variant such as "1280x720" sets width 1280 and height 720. A value that does not
        // split into exactly two parts leaves both unset, and a non-numeric part becomes 0 through
        // toNum.
        int playListSize = bundle.getInt("n_playlists");
        List<MddBitrateItem> tempList = new ArrayList<>();
        for (int i = 0; i < playListSize; i++) {
            int bandwidth = bundle.getInt(String.format("bandwidth_index_%d", i));
            String variant = bundle.getString(String.format("variant_index_%d", i));
            MddBitrateItem item = new MddBitrateItem();
            item.index = i;
            item.bitrate = bandwidth;
            if (!TextUtils.isEmpty(variant)) {
                String[] split = variant.split("x");
                if (split != null && split.length == 2) {
                    item.width = toNum(split[0], 0);
                    item.height = toNum(split[1], 0);
                }
            }
            tempList.add(item);
        }
        return tempList;
    }

    public List<MddBitrateItem> getBitrateInfo() {
        if (changeToIjk(mMediaPlayer) != null) {
            // Parses the native bitrate bundle on each call. Returns null without a native player.
            return parseBitrate(changeToIjk(mMediaPlayer).getBitrateInfo());
        }
        return null;
    }

    public void setBitrateView(MddCloudVideoView view) {
        // When the host changes, the bitrate view is removed from the old host. The current render
        // view is then placed as the bitrate render view in the host, even if the host did not
        // change.
        if (mVideoView != view) {
            if (mVideoView != null) {
                mVideoView.removeBitrateView();
            }
            mVideoView = view;
        }
        if (mRenderView != null && mVideoView != null) {
            mVideoView.setBitrateRenderView(mRenderView.getView());
        }
    }

    /**
     * 设置播放器显示视频
     *
     * @param view
     */
    public void setVideoView(MddCloudVideoView view) {
        // When the host changes, the old host loses the render view and the new host clears its
        // own video view before taking this player's render view. Passing the same host only
        // re-attaches the render view.
        if (mVideoView != view) {
            if (mVideoView != null) {
                mVideoView.removeRenderView();
            }

            if (view != null) {
                view.removeVideoView();
            }
            mVideoView = view;
        }
        if (mRenderView != null && mVideoView != null) {
            mVideoView.setRenderView(mRenderView.getView());
        }
    }

    public void setMaxBufferTime(int timeS) {
        // The value is stored in the config, so later players get it through setConfig, and it is
        // also applied to the live player.
        if (mConfig != null) {
            mConfig.setMaxBufferTimeMs(timeS);
        }

        if (changeToIjk(mMediaPlayer) != null) {
            changeToIjk(mMediaPlayer).setMaxBufferTime(timeS);
        }
    }

    public void setBufferControlEnable(boolean isEnable) {
        if (mConfig != null) {
            mConfig.setBufferControlEnable(isEnable);
        }
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            playerProxy.setBufferControlEnable(isEnable ? 1 : 0);
        }
    }

    public void setBufferCheckPercent(int percent) {
        if (mConfig != null) {
            mConfig.setBufferCheckPercent(percent);
        }
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        if (playerProxy != null) {
            playerProxy.setBufferCheckPercent(percent);
        }
    }

    public void stopPlayback(boolean stopRenderer) {
        String trace = isLogJavaMethodTrace() ? IjkPlayLogEventUtil.getExceptionTree() : "";
        saveActionFormatLog("stopPlayback =========== %s [mMediaPlayer = %s][%s]", stopRenderer,mMediaPlayer, trace);
        // Unlike release, this calls stop before release and always clears both states when a
        // player exists. It then resets the listener, the bitrate callback and selection, the
        // start options and the buffer tracking, so the next playback needs its listener and start
        // options set again. stopLog runs in every case; the host itself is stopped only when
        // stopRenderer is true.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
        if (mVideoView != null) {
            mVideoView.stopLog();
        }
        if (stopRenderer && mVideoView != null) {
            mVideoView.stop();
        }
        if (handler != null) {
            handler.removeCallbacks(mShowProgressRunnable);
        }
        mddDefBitrateIndex = -1;

        //各种回调的重置
        mddVodPlayListener = null;
        mddM3U8BitrateCallback = null;

        lastProgressTime = -1L;
        seekAtStartMs = 0;
        enableInsertAdStartTime = true;
        enableSeekAtFirstAd = false;
        streamAtStart = -1;

        bufferCbLastTime = 0;
        isLoading = false;
    }

    public boolean isLooping() {
        // Reads the live player when one exists; otherwise it returns the stored flag, which
        // onPrepared applies to the next player.
        if (mMediaPlayer != null) {
            return mMediaPlayer.isLooping();
        } else {
            return mLooping;
        }
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(mLooping);
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        // Volumes are not stored. onPrepared's setMute call sets 1,1 or 0,0 on each new player.
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    public void setMute(boolean isMute) {
        // The flag outlives the player. Mute maps to volume 0,0 and unmute to 1,1, which replaces
        // any levels set earlier with setVolume.
        mMute = isMute;
        if (mMediaPlayer != null) {
            if (mMute) {
                setVolume(0, 0);
            } else {
                setVolume(1, 1);
            }
        }
    }

    public int getAudioSessionId() {
        // Always 0; no session id is read from the player.
        return 0;
    }

    public void setReadFrameOutTime(long ms) {
        IjkMediaPlayer playerProxy = changeToIjk(mMediaPlayer);
        // The argument is multiplied by 1000 before it reaches the player; for example, 10000
        // arrives as 10,000,000.
        if (playerProxy != null) {
            playerProxy.setReadFrameOutTime(ms * 1000);
        }
    }

    public static boolean setFFLogProxyLogEnable(boolean mIsOpen) {
        // These static methods forward to IjkMediaPlayer's static settings, so they act on shared
        // native state, not on this instance.
        return IjkMediaPlayer.setFFLogProxyLogEnable(mIsOpen);
    }

    public static void setFfProxyLogCallback(FFProxyLogCallback callback) {
        IjkMediaPlayer.setFfProxyLogCallback(callback);
    }

    public static int setDomainDnsCache(int type, String domain, String ip, int port, int live) {
        return IjkMediaPlayer.setDomainDnsCache(type, domain, ip, port, live);
    }

    public static int removeDomainDnsCache(String key, int port) {
        return IjkMediaPlayer.removeDomainDnsCache(key, port);
    }

    public static int removeAllDnsCache() {
        return IjkMediaPlayer.removeAllDnsCache();
    }

    public void setMddVodPlayListener(MddVodPlayListener mddVodPlayListener) {
        this.mddVodPlayListener = mddVodPlayListener;
    }

    public MddVodPlayListener getMddVodPlayListener() {
        return mddVodPlayListener;
    }

    public void setMddM3U8BitrateCallback(MddM3U8BitrateCallback mddM3U8BitrateCallback) {
        this.mddM3U8BitrateCallback = mddM3U8BitrateCallback;
    }

    public void setHlsInsertTsAdCallback(MddHlsInsertTsAdCallback hlsInsertTsAdCallback) {
        this.hlsInsertTsAdCallback = hlsInsertTsAdCallback;
    }

    public MddHlsInsertTsAdCallback getHlsInsertTsAdCallback() {
        return hlsInsertTsAdCallback;
    }

    public void setMddTcpReadPerSecByteLimitCallback(MddTcpReadPerSecByteLimitCallback mddTcpReadPerSecByteLimitCallback) {
        this.mddTcpReadPerSecByteLimitCallback = mddTcpReadPerSecByteLimitCallback;
    }

    public MddTcpReadPerSecByteLimitCallback getMddTcpReadPerSecByteLimitCallback() {
        return mddTcpReadPerSecByteLimitCallback;
    }

    public void setMddVideoColorSpaceRecCallback(MddVideoColorSpaceRecCallback mddVideoColorSpaceRecCallback) {
        this.mddVideoColorSpaceRecCallback = mddVideoColorSpaceRecCallback;
    }

    public MddVideoColorSpaceRecCallback getMddVideoColorSpaceRecCallback() {
        return mddVideoColorSpaceRecCallback;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }

    public void setLimitMaxHLSList(int limitMaxHlsListSize) {
        this.limitMaxHlsListSize = limitMaxHlsListSize;
    }

    public void setHlsHttpLogDisable(int logDisable) {
        hlsHttpLogDisable = logDisable;

        if (changeToIjk(mMediaPlayer) != null) {
            changeToIjk(mMediaPlayer).setHlsHttpLogDisable(logDisable);
        }
    }

    public int getHlsHttpLogDisable() {
        return hlsHttpLogDisable;
    }

    public int getMddDefBitrateIndex() {
        return mddDefBitrateIndex;
    }

    /**
     * Unwraps recursively through nested TextureMediaPlayer layers until an IjkMediaPlayer is
     * found. Any other type, or a null inner player, gives null, and the forwarding methods treat
     * that as no player.
     */
    private IjkMediaPlayer changeToIjk(Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof IjkMediaPlayer) {
            return (IjkMediaPlayer) object;
        }
        if (object instanceof TextureMediaPlayer) {
            return changeToIjk(((TextureMediaPlayer) object).getInternalMediaPlayer());
        }

        return null;
    }

    private static long uptimeMillis() {
        // Uses elapsedRealtime, which keeps counting during deep sleep, so time asleep counts
        // toward the read-frame timeout.
        return SystemClock.elapsedRealtime();
    }

    public long getBufferCbLastTime() {
        return bufferCbLastTime;
    }

    public long getBufferPosition() {
        return mBufferPosition;
    }

    public MddVodPlayerConfig getConfig() {
        return mConfig;
    }

    public void refreshLog() {
        // Acts only when the static MddCloudVideoView.isLog is set and a host exists; the host
        // then receives the unwrapped native player.
        if (MddCloudVideoView.isLog && mVideoView != null) {
            if (changeToIjk(mMediaPlayer) != null) {
                IjkMediaPlayer ijkMediaPlayer = changeToIjk(mMediaPlayer);

                mVideoView.setLogMp(ijkMediaPlayer);
            }
        }
    }

    private boolean isLogJavaMethodTrace() {
        // Without a config, action logs carry no call-trace string.
        if (mConfig == null) {
            return false;
        }
        return mConfig.isLogJavaMethodTrace();
    }

    private void postBitmapToMainThread(final IMddSnapshotListener listener, final Bitmap bitmap) {
        // Delivery happens on the main looper and clears mSnapshotRunning after the listener runs.
        // With a null listener nothing is posted.
        if (null != listener) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onSnapshot(bitmap);
                    }
                    mSnapshotRunning = false;
                }
            });
        }
    }

    public void snapshot(IMddSnapshotListener listener) {
        // Works only on the render view captured at entry. Texture views are captured
        // synchronously on the calling thread. Surface views use PixelCopy, which needs API 24,
        // and older versions get a null bitmap. A view that is neither a TextureRenderView nor a
        // SurfaceRenderView gets no callback.
        IRenderView renderView = this.mRenderView;
        if (renderView == null) return;

        if (renderView instanceof TextureRenderView) {
            // While mSnapshotRunning is set, a new texture capture is skipped. The flag is cleared
            // again at the end of this branch and in the posted delivery.
            if (!mSnapshotRunning && listener != null) {
                mSnapshotRunning = true;
                TextureRenderView textureRenderView = (TextureRenderView) renderView;
                // A null bitmap produces no callback at all.
                Bitmap bitmap = textureRenderView.getBitmap();
                if (bitmap != null) {
                    // The view's current transform is applied so that the capture matches what is
                    // displayed, and a horizontal flip is added when mMirror is set. createBitmap
                    // with filtering makes a new bitmap, after which the source is recycled.
                    Matrix transform = textureRenderView.getTransform(null);
                    if (mMirror) {
                        boolean mMirror = this.mMirror;
                        if (mMirror) {
                            transform.postScale(-1f, 1f);     // 水平镜像翻转
                        }
                    }
                    Bitmap mirror = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), transform, true);
                    bitmap.recycle();
                    postBitmapToMainThread(listener, mirror);
                }
            }
            mSnapshotRunning = false;
        } else {
            if (renderView instanceof SurfaceRenderView) {
                final SurfaceRenderView surfaceRenderView = (SurfaceRenderView) renderView;
                // The bitmap matches the view's current size; a view with zero width or height
                // makes createBitmap throw.
                final Bitmap bitmap = Bitmap.createBitmap(surfaceRenderView.getWidth(), surfaceRenderView.getHeight(), Bitmap.Config.ARGB_8888);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    PixelCopy.request(surfaceRenderView, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                        @Override
                        public void onPixelCopyFinished(int copyResult) {
                            // A PixelCopy failure is reported as a null bitmap, so a non-null
                            // listener gets exactly one call on this path.
                            if (copyResult == PixelCopy.SUCCESS) {
                                postBitmapToMainThread(listener, bitmap);
                            } else {
                                postBitmapToMainThread(listener, null);
                            }
                        }
                    }, handler);
                } else {
                    postBitmapToMainThread(listener, null);
                }
            }
        }
    }

    private void setConfig(MddVodPlayerConfig config) {
        // A null config is replaced by a default one, which is also stored. Headers from the
        // config, when present, replace mHeaders. Options are written only into a live native
        // player, so this must run after createPlayer and before prepareAsync to affect that
        // player.
        this.mConfig = config;
        if (mConfig == null) {
            mConfig = new MddVodPlayerConfig();
        }
        if (mConfig.getHeaders() != null) {
            this.mHeaders = mConfig.getHeaders();
        }
        if (changeToIjk(mMediaPlayer) != null) {

            IjkMediaPlayer ijkMediaPlayer = changeToIjk(mMediaPlayer);
            // The native log level follows MddPlayerLog.isLog() and is set through a static call,
            // not on this player instance.
            if (MddPlayerLog.isLog()) {
                IjkMediaPlayer.native_setLogLevel(3);
            } else {
                IjkMediaPlayer.native_setLogLevel(6);
            }

            ijkMediaPlayer.setHlsHttpLogDisable(hlsHttpLogDisable);
            ijkMediaPlayer.setOption(4, "enable-accurate-seek", mConfig.isEnableAccurateSeek() ? 1 : 0); //精准 快速 请求
            // The configured deviation is multiplied by 1000 before it is set; the
            // wait-for-surface timeouts below use the same scaling.
            ijkMediaPlayer.setOption(4, "seek-max-deviation", mConfig.getSeekMaxDeviation() * 1000L);
            // With MediaCodec on, the codec sub-options are set as well, including all-videos and
            // HEVC. With MediaCodec off, only mediacodec is set to 0 and the sub-options are left
            // unset.
            if (mConfig.isUsingMediaCodec()) {
                ijkMediaPlayer.setOption(4, "mediacodec", 1);
                if (mConfig.isUsingMediaCodecAutoRotate()) {
                    ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1);
                } else {
                    ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 0);
                }
                if (mConfig.isMediaCodecHandleResolutionChange()) {
                    ijkMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 1);
                } else {
                    ijkMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 0);
                }
                ijkMediaPlayer.setOption(4, "mediacodec-mdd-switch-cache", mConfig.isMediacodecMddSwitchCache() ? 1 : 0);
                ijkMediaPlayer.setOption(4, "mediacodec-all-videos", 1);
                ijkMediaPlayer.setOption(4, "mediacodec-hevc", 1);
                ijkMediaPlayer.setOption(4, "mediacodec_sync", mConfig.isMediacodecSync() ? 1 : 0);
            } else {
                ijkMediaPlayer.setOption(4, "mediacodec", 0);
            }

            if (mConfig.isUsingOpenSLES()) {
                ijkMediaPlayer.setOption(4, "opensles", 1);
            } else {
                ijkMediaPlayer.setOption(4, "opensles", 0);
            }

            if (mConfig.isUsingSoundTouch()) {
                ijkMediaPlayer.setOption(4, "soundtouch", 1);
            } else {
                ijkMediaPlayer.setOption(4, "soundtouch", 0);
            }

            // An empty pixel format falls back to RV32 overlay output.
            String pixelFormat = mConfig.getPixelFormat();
            if (TextUtils.isEmpty(pixelFormat)) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
            } else {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", pixelFormat);
            }
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", mConfig.getFrameDrap());

            // start-on-prepared is 0, so the native player waits after preparing. Playback then
            // starts only through start(), from onPrepared or onSurfaceChanged.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", mConfig.isSkipLoopFilter() ? 48 : 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "max-fps", mConfig.getMaxFps()); //最高fps

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", mConfig.getProbesize());

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", mConfig.isPacketBuffering() ? 1 : 0);

            // Any positive configured value enables the option with that value.
            if (mConfig.getStartPlayMinFrames() > 0) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-play-min-frames", mConfig.getStartPlayMinFrames());
            }
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", mConfig.getMaxBufferSize()); // 最大缓冲大小

            if (mConfig.getMaxBufferTimeMs() > 0) { //最大缓冲时长,单位ms
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-time", mConfig.getMaxBufferTimeMs());
            }
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_multiple", mConfig.getHttpMultiple());

            // The start position is sent whenever seekAtStartMs is not negative. The two ad flags
            // are only ever set to 1 and are never sent as 0.
            if (seekAtStartMs >= 0) {
                ijkMediaPlayer.setOption(4, "seek-at-start", seekAtStartMs);
                if (enableInsertAdStartTime) {
                    ijkMediaPlayer.setOption(4, "enable-insert-ad-start-time", 1);
                }

                if (enableSeekAtFirstAd) {
                    ijkMediaPlayer.setOption(4, "enable-seek-at-first-ad", 1);
                }
            }

            // streamAtStart is consumed: once sent it goes back to -1, so only the next player
            // created starts on that stream. seekAtStartMs, by contrast, stays set for later
            // players.
            if (streamAtStart >= 0) {
                ijkMediaPlayer.setOption(4, "stream-at-start", streamAtStart);
                streamAtStart = -1;
            }

            //1代表使用ipv6 0 代表使用ipv4
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "support_ipv6", mConfig.isSupportIpv6() ? 1 : 0);
            //控制ijk dns内存的过期时间
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", mConfig.getDnsCacheOutTime() * 1000000L);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fps_probe_size", mConfig.getFpsProbeSize()); // fps 探测大小

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "multiple_requests", mConfig.getMultipleRequests());
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_persistent", mConfig.getHttpPersistent());
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max_reload", mConfig.getHlsTsMaxReload());
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", mConfig.isReconnect() ? 1 : 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect_delay_max", mConfig.getReconnectDelayMax());
            // The volume filter string is set only when non-empty, and cache seek only when
            // enabled; otherwise the native defaults stay.
            if (!TextUtils.isEmpty(mConfig.getVolumeFilter())) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "af", mConfig.getVolumeFilter());
            }
            if (mConfig.isEnableCacheSeek()) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "seek-in-cache", mConfig.isEnableCacheSeek() ? 1 : 0);
            }

            // Only positive values are sent, as with max-buffer-time and start-play-min-frames.
            if (mConfig.getMaxFrameDurationMs() > 0) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-frame-duration-ms", mConfig.getMaxFrameDurationMs());
            }

            // These three calls go through player setters instead of setOption. They apply
            // limitMaxHlsListSize and the buffer control settings held in the config.
            ijkMediaPlayer.setLimitMaxHLSList(limitMaxHlsListSize);

            ijkMediaPlayer.setBufferControlEnable(mConfig.isBufferControlEnable() ? 1 : 0);
            ijkMediaPlayer.setBufferCheckPercent(mConfig.getBufferCheckPercent());

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "limit-min-cache-duration", mConfig.getLimitMinCacheDuration());

            // Smooth HLS switching and its timeout are set only when the feature is enabled.
            if (mConfig.isEnableMddSwitchStream()) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "hls-smooth-switch-enable", 1);
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "hls-switch-timeout-ms", mConfig.getHlsMddSwitchTimeoutMs());
            }

            // The ad decoder thread count is sent as a string, and only when it is at least 1.
            if (mConfig.getAdAvCodeThreadValue() >= 1) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "ad-avcodec-threads-value", String.valueOf(mConfig.getAdAvCodeThreadValue()));
            }
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "wait-for-surface-change-end-timeout", mConfig.getWaitForSurfaceChangeEndTimeoutMs() * 1000L);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "wait-for-set-surface-timeout", mConfig.getWaitForSetSurfaceTimeoutMs() * 1000L);
        }
    }

    private void switchBitrateRenderViewImpl(IRenderView newRenderView) {
        // Follows the same detach and attach steps as setRenderView, but hosts the new view with
        // setBitrateRenderView. The two methods need to stay in step when either one is changed.
        if (mRenderView != null) {
            if (mMediaPlayer != null)
                mMediaPlayer.setDisplay(null);

            View renderUIView = mRenderView.getView();
            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView = null;
            if (mVideoView != null) {
                mVideoView.removeView(renderUIView);
            }
        }

        if (newRenderView == null) {
            return;
        }

        mRenderView = newRenderView;
        newRenderView.setAspectRatio(mCurrentAspectRatio);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            newRenderView.setVideoSize(mVideoWidth, mVideoHeight);
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            newRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
        }
        if (mVideoView != null) {
            mVideoView.setBitrateRenderView(mRenderView.getView());
        }

        newRenderView.addRenderCallback(mSHCallback);
        newRenderView.setVideoRotation(mVideoRotationDegree);
        refreshLog();
    }

    public int getCurrentAspectRatioIndex() {
        return mCurrentAspectRatioIndex;
    }

    public Uri getUri() {
        return mUri;
    }

    /**
     * @return 0 texture, 1 alpha texture, 2 surface, 3 hdr surface, -1 none
     */
    public int getCurrentRenderViewType() {
        if (mRenderView == null) {
            return -1;
        }
        // The HDR check comes before the surface check, so an HDRSurfaceRenderView that is also a
        // SurfaceRenderView reports 3.
        if (mRenderView instanceof TextureRenderView) {
            return 0;
        } else if (mRenderView instanceof HDRSurfaceRenderView) {
            return 3;
        } else if (mRenderView instanceof SurfaceRenderView) {
            return 2;
        } else if (mRenderView instanceof AlphaTextureRenderView) {
            return 1;
        }

        return -1;
    }

    public boolean isAddMddTsAd() {
        return isAddMddTsAd;
    }

    /**
     * True for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED while a player exists. start,
     * pause, seekTo, isPlaying, getCurrentPosition and getDuration all check this first.
     */
    private boolean isInPlaybackState() {
        return (mMediaPlayer != null &&
                mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING);
    }
}
