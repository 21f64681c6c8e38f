/*
 * Drives a second, muted MddVodPlayer that preloads url at nextVideoStreamIndex, so that a bitrate
 * switch can be signalled once its frames line up with a target pts. prepareAsync builds and
 * configures this preload player; onPrepared then starts it and opens render pts callbacks, and
 * onPlayEvent stores each reported pts in seekPts and pauses the player.
 * handlerRenderFrameCallBack compares a given tagPts with seekPts and reports bitrateChangeReady,
 * pauses, or seeks further ahead and retries, giving up with bitrateChangeError after
 * MAX_RETRY_COUNT retries. A proxy color-space callback lets the business layer veto and switches
 * the preload player's render view between HDR and non-HDR types. clear resets the matching state,
 * and onDestroy also stops and releases the preload player.
 */
package com.veldato.maiduidui.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.veldato.maiduidui.player.widget.MddCloudVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.listener.MddVodPlayListener;

/**
 * 用来处理多码率相关的逻辑类
 */

public class IjkSelectStreamUtil {
    public final String TAG = IjkSelectStreamUtil.class.getSimpleName();
    public String url;
    public int nextVideoStreamIndex;
    public int nextAudioStreamIndex;
    public long seekMs;
    /**
     * Set true by prepareAsync; only clear sets it back to false.
     */
    public boolean isChangeBitrateLoading = false;
    public BitrateChangeListener bitrateChangeListener;
    public Context context;
    public MddCloudVideoView mddCloudVideoView;
    /**
     * The preload player. prepareAsync creates it lazily, and it becomes null when retries run out
     * or in onDestroy, which is why each callback here checks it for null.
     */
    public MddVodPlayer nextIjkVideoView;
    public final int CHANGE_BITRATE_EVENT = 69;
    /**
     * Last rendered pts reported by the preload player through play events 40001 or 40002; -1
     * means none has arrived since prepareAsync or since the last retry.
     */
    public int seekPts = -1;
    public float speed = 1.0F;
    public static int MAX_RETRY_COUNT = 3;
    public int retryCount = 0;
    /**
     * On each retry the preload player seeks to seekPts plus this value plus retryCount × 1000 ms;
     * for example, with seekPts 5000 the first retry seeks to 8000.
     */
    public static int RETRY_SEEK_TIME = 2000;
    public int mCurrentAspectRatioIndex;
    public MddHlsInsertTsAdCallback hlsInsertTsAdCallback;
    public int renderPtsType = 1; // 1:视频渲染 pts 回调 2:音频渲染 pts 回调 其他值：都不回调
    public MddTcpReadPerSecByteLimitCallback mddTcpReadPerSecByteLimitCallback;
    public MddVideoColorSpaceRecCallback mddVideoColorSpaceRecCallback;
    /**
     * Passed to setLimitMaxHLSList only when the preload player is created, so later changes do
     * not reach an existing player.
     */
    public int limitMaxHlsListSize = -1;
    public int hlsHttpLogDisable = 1;

    /**
     * Wraps the business color-space callback for the preload player and chooses its render view
     * type.
     */
    public final MddVideoColorSpaceRecCallback proxyVideoColorSpaceRecCallback = new MddVideoColorSpaceRecCallback() {
        @Override
        public int onVideoColorSpaceRecCallback(int colorSpaceType, int colorSpaceInfo, int colorPrimaries, int colorTrc, int videoMaxnll) {
            if (nextIjkVideoView == null || mddCloudVideoView == null) {
                return 0;
            }

            // The business callback is asked first, always with 1 as colorSpaceType; if it is
            // absent or returns 0, nothing is switched and 0 is returned.
            if (mddVideoColorSpaceRecCallback == null || mddVideoColorSpaceRecCallback.onVideoColorSpaceRecCallback(1, colorSpaceInfo, colorPrimaries, colorTrc, videoMaxnll) == 0) {
                return 0;
            }

            if (nextIjkVideoView == null){
                return 0;
            }

            int currentRenderViewType = nextIjkVideoView.getCurrentRenderViewType();
            // HDR content uses render view type 3 and other content uses type 0. If the player
            // already has the needed type, 0 is returned; otherwise a switch is posted and 1 is
            // returned.
            if (isHDR(colorPrimaries, colorTrc, videoMaxnll)) {
                if (currentRenderViewType != 3) {
                    if (mddCloudVideoView != null){
                        // View.post runs the switch on the UI thread, and the inner null check is
                        // repeated because onDestroy may null the player before the posted task
                        // runs.
                        mddCloudVideoView.post(() -> {
                            if (nextIjkVideoView != null){
                                nextIjkVideoView.switchBitrateRenderView(3);
                            }
                        });
                    }
                    return 1;
                }
            } else {
                if (currentRenderViewType != 0) {
                    if (mddCloudVideoView != null){
                        mddCloudVideoView.post(() -> {
                            if (nextIjkVideoView != null){
                                nextIjkVideoView.switchBitrateRenderView(0);
                            }
                        });
                    }
                    return 1;
                }
            }
            return 0;
        }

        @Override
        public boolean isHDR(int colorPrimaries, int colorTrc, int videoMaxcll) {
            if (mddVideoColorSpaceRecCallback != null){
                return mddVideoColorSpaceRecCallback.isHDR(colorPrimaries, colorTrc, videoMaxcll);
            }
            return false;
        }

        @Override
        public int onPreSwitchBitrateRenderCreate(int subBitrateIndex) {
            if (mddVideoColorSpaceRecCallback != null){
                return mddVideoColorSpaceRecCallback.onPreSwitchBitrateRenderCreate(subBitrateIndex);
            }
            return 0;
        }
    };

    public IjkSelectStreamUtil(Context context,
                               MddCloudVideoView mddCloudVideoView,
                               String url,
                               int nextVideoStreamIndex,
                               int nextAudioStreamIndex,
                               long seekMs,
                               float speed,
                               int mCurrentAspectRatioIndex,
                               MddVodPlayerConfig config
    ) {
        this.nextVideoStreamIndex = nextVideoStreamIndex;
        this.nextAudioStreamIndex = nextAudioStreamIndex;
        this.url = url;
        // The start position is moved 60 ms earlier than the value passed in, so seekMs 10000
        // makes the preload player start at 9940.
        this.seekMs = seekMs - 60;
        this.context = context;
        this.mddCloudVideoView = mddCloudVideoView;
        this.speed = speed;
        this.mCurrentAspectRatioIndex = mCurrentAspectRatioIndex;
        this.config = config;
    }

    public void clear() {
        isChangeBitrateLoading = false;
        this.bitrateChangeListener = null;
        this.context = null;
        // Detaching the prepared listener keeps a late onPrepared from restarting playback after a
        // reset; the preload player itself stays alive until onDestroy.
        if (this.nextIjkVideoView != null) {
            this.nextIjkVideoView.setOnPreparedListener(null);
        }
        this.url = null;

        // 一些用于检测的变量需要归零
        this.seekPts = -1;
        this.retryCount = 0;

        //清理多码率预加载遮罩
        if (mddCloudVideoView != null){
            mddCloudVideoView.hideCoverBitmap();
        }
    }

    public interface BitrateChangeListener {
        /**
         * 切码率 预加载失败时会走这里
         */
        void bitrateChangeError(IMediaPlayer mp, int what, Bundle extra);

        /**
         * 切码率播放器画面 pts 已对齐，可以切换
         */
        void bitrateChangeReady();

        /**
         * 切码率播放器开始加载
         */
        void bitrateChangeStartLoad();

    }

    /**
     * Compares the pts the preload player last reported (seekPts) with tagPts. With seekPts 10030
     * and tagPts 10000 the gap is 30, so the switch is signalled; with seekPts 10100 the gap is
     * 100, so the preload player pauses. Any seekPts below tagPts, including -1 when nothing was
     * reported, counts as a failed attempt.
     */
    public void handlerRenderFrameCallBack(int tagPts) {

        // 多码率切换到 准备中
        if (this.nextIjkVideoView == null) {
            return;
        }

        // A gap of exactly 60 satisfies this branch first, so the pause branch only handles gaps
        // above 60.
        if (this.seekPts >= tagPts && (this.seekPts - tagPts <= 60)) {
            String.format("多码率切换匹配中 pts 配对成功 \t\t tagPts(%s)-seekPts(%s) 开始切换播放器 " + "耗时:%s ，失败次数:%s", tagPts,
                    this.seekPts, System.currentTimeMillis() - this.startLoadTime, this.retryCount);
            // 切码执行
            if (this.bitrateChangeListener != null) {
                this.bitrateChangeListener.bitrateChangeReady();
            }
        } else if (this.seekPts > tagPts && (this.seekPts - tagPts >= 60)) {
            // 超过六十毫秒 暂停等待对齐
            this.nextIjkVideoView.pause();
        } else {
            // seekTo 进行重试
            this.retryCount++;
            // With MAX_RETRY_COUNT at 3, the fourth failed attempt gives up: the preload player is
            // stopped and dropped, and the listener gets bitrateChangeError with no player, what
            // -1 and no extras.
            if (this.retryCount > MAX_RETRY_COUNT) {
                // 重试次数超过最大重试次数
                this.nextIjkVideoView.stopPlayback(false);
                this.nextIjkVideoView = null;
                if (this.bitrateChangeListener != null) {
                    this.bitrateChangeListener.bitrateChangeError(null, -1, null);
                }
                return;
            }
            // start undoes the pause that onPlayEvent applies when a pts arrives, before the
            // player seeks further ahead.
            this.nextIjkVideoView.start();
            this.nextIjkVideoView.seekTo(this.seekPts + RETRY_SEEK_TIME + this.retryCount * 1000);
            this.seekPts = -1; // 等待新的时间戳
        }
    }

    /**
     * 清理并释放切码率播放器
     */
    public void onDestroy() {

        // clear runs first, so the listeners and the prepared callback are detached before the
        // player is stopped and released.
        this.clear();

        if (this.nextIjkVideoView != null) {
            MddVodPlayer ijkVideoView = this.nextIjkVideoView;
            ijkVideoView.stopPlayback();
            ijkVideoView.release(true);
            this.nextIjkVideoView = null;
        }
    }

    /**
     * 切码率步骤-执行播放器准备，相应事件放到回调中去
     */
    public void prepareAsync() {

        // The player is built only once. Start time, stream index, config, aspect ratio and HLS
        // list limit are applied only at creation, while the callbacks, speed, mute, render type
        // and url below are reapplied on every call.
        if (this.nextIjkVideoView == null) {
            this.nextIjkVideoView = new MddVodPlayer(this.context);
            this.nextIjkVideoView.setLimitMaxHLSList(this.limitMaxHlsListSize);
            this.nextIjkVideoView.setStartTime(this.seekMs);
            this.nextIjkVideoView.setStreamAtStart(this.nextVideoStreamIndex);
            this.nextIjkVideoView.setPlayerConfig(config);
            this.nextIjkVideoView.changeAspectRatio(mCurrentAspectRatioIndex);
        }
        this.isChangeBitrateLoading = true;

        this.nextIjkVideoView.setMddTcpReadPerSecByteLimitCallback(mddTcpReadPerSecByteLimitCallback);

        this.nextIjkVideoView.setMddVideoColorSpaceRecCallback(proxyVideoColorSpaceRecCallback);

        this.nextIjkVideoView.setHlsInsertTsAdCallback(this.hlsInsertTsAdCallback);

        this.nextIjkVideoView.setHlsHttpLogDisable(this.hlsHttpLogDisable);

        // 多码率切换流，无需再向片头插入广告
        this.nextIjkVideoView.setEnableInsertAdStartTime(false);

        this.nextIjkVideoView.setSpeed(this.speed);
        this.nextIjkVideoView.setMute(true); // 预加载先静音
        this.nextIjkVideoView.setOnPreparedListener(this.onPreparedListener);
        this.nextIjkVideoView.setMddVodPlayListener(new MddVodPlayListener() {

            @Override
            public void onNetStatus(IMediaPlayer player, Bundle bundle) {
            }

            @Override
            public void onPlayEvent(IMediaPlayer player, int what, Bundle bundle) {

                // Pts tracking only happens while a BitrateChangeListener is set, so the listener
                // must be attached before these events arrive for matching to work.
                if (bitrateChangeListener == null) {
                    return;
                }

                switch (what) {
                    case 2003:
                        // 切码率播放器加载成功，读取当前视频 pts
                        nextIjkVideoView.getCurrentVideoPts();
                        break;
                    case 40001:
                    case 40002:
                        if (bundle == null) {
                            return;
                        }
                        // seekPts takes the reported time even when it is 0 or negative; only a
                        // positive time pauses the preload player at that frame.
                        int time = bundle.getInt("EVT_TIME");
                        seekPts = time;
                        if (time <= 0) {
                            return;
                        }
                        nextIjkVideoView.pause();
                        String.format("切码率播放器渲染 " + renderPtsType + " pts = %s", time);
                        break;
                    default:
                        break;
                }
            }
        });
        // Matching state is reset on each call, so a repeated prepareAsync restarts the retry
        // count and startLoadTime.
        this.seekPts = -1;
        this.retryCount = 0; // 切码率重置重试次数
        this.startLoadTime = System.currentTimeMillis();

        if (mddVideoColorSpaceRecCallback != null) {
            // The render type is set before setVideoPath, and only when a business color-space
            // callback exists; otherwise setRenderType is not called.
            int nextVideoLayerRenderType = mddVideoColorSpaceRecCallback.onPreSwitchBitrateRenderCreate(this.nextVideoStreamIndex);
            if (MddPlayerLog.isLog()) {
                MddPlayerLog.v(TAG, String.format("多码率开始前，业务层回调使用渲染层类型 index=%s , renderType=%s ", nextVideoStreamIndex,
                        nextVideoLayerRenderType));
            }
            this.nextIjkVideoView.setRenderType(nextVideoLayerRenderType);
        }

        this.nextIjkVideoView.setVideoPath(this.url);

        //开始加载时设置读帧超时时间
        if(config != null){
            // A null config skips the read-frame timeout.
            this.nextIjkVideoView.setReadFrameOutTime(config.getReadFrameOutTime());
        }
        this.nextIjkVideoView.setBitrateView(mddCloudVideoView);
    }

    //播放器切码率加载成功时事件
    private IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            if (IjkSelectStreamUtil.this.nextIjkVideoView == null) {
                return;
            }
            // Types 1 and 2 each open exactly one of the two render pts callbacks and explicitly
            // close the other; any other value closes both.
            if (renderPtsType == 1) {
                IjkSelectStreamUtil.this.nextIjkVideoView.openAudioRenderPtsCallback(0);
                IjkSelectStreamUtil.this.nextIjkVideoView.openVideoRenderPtsCallback(1);
            } else if (renderPtsType == 2) {
                IjkSelectStreamUtil.this.nextIjkVideoView.openAudioRenderPtsCallback(1);
                IjkSelectStreamUtil.this.nextIjkVideoView.openVideoRenderPtsCallback(0);
            } else {
                IjkSelectStreamUtil.this.nextIjkVideoView.openAudioRenderPtsCallback(0);
                IjkSelectStreamUtil.this.nextIjkVideoView.openVideoRenderPtsCallback(0);
            }
            // Playback starts as soon as the player is prepared, and the speed given to the
            // constructor and mute are applied again after start.
            IjkSelectStreamUtil.this.nextIjkVideoView.start();
            IjkSelectStreamUtil.this.nextIjkVideoView.setSpeed(speed);
            IjkSelectStreamUtil.this.nextIjkVideoView.setMute(true); // 确保预加载时静音
        }
    };

    /**
     * nextIjkVideoView 存在时直接调用 start
     */
    public void start() {
        if (this.nextIjkVideoView != null) {
            this.nextIjkVideoView.start();
        }
    }

    public boolean isChangeBitrateLoading() {
        return isChangeBitrateLoading;
    }

    /**
     * Stays -1 until prepareAsync stores the wall-clock time at which loading began.
     */
    public long startLoadTime = -1;

    public int getSeekPts() {
        return this.seekPts;
    }

    public MddVodPlayer getNextIjkVideoView() {
        return this.nextIjkVideoView;
    }

    public void setBitrateChangeListener(BitrateChangeListener bitrateChangeListener) {
        this.bitrateChangeListener = bitrateChangeListener;
    }

    /**
     * Read only in onPrepared, so a change takes effect at the next prepare.
     */
    public void setRenderPtsType(int renderPtsType) {
        this.renderPtsType = renderPtsType;
    }

    public void setMddTcpReadPerSecByteLimitCallback(MddTcpReadPerSecByteLimitCallback mddTcpReadPerSecByteLimitCallback) {
        this.mddTcpReadPerSecByteLimitCallback = mddTcpReadPerSecByteLimitCallback;
    }


    public int getRenderPtsType() {
        return renderPtsType;
    }

    /**
     * The proxy callback reads this field on every call, so it can be replaced while the preload
     * player is running.
     */
    public void setMddVideoColorSpaceRecCallback(MddVideoColorSpaceRecCallback colorSpaceRecCallback) {
        this.mddVideoColorSpaceRecCallback = colorSpaceRecCallback;
    }

    public void setLimitMaxHlsListSize(int limitMaxHlsListSize) {
        this.limitMaxHlsListSize = limitMaxHlsListSize;
    }

    public void setHlsHttpLogDisable(int hlsHttpLogDisable) {
        this.hlsHttpLogDisable = hlsHttpLogDisable;
    }

    public int getHlsHttpLogDisable() {
        return hlsHttpLogDisable;
    }

    /**
     * Read on each prepareAsync, so it must be set before that call for the preload player to
     * receive it.
     */
    public void setHlsInsertTsAdCallback(MddHlsInsertTsAdCallback hlsInsertTsAdCallback) {
        this.hlsInsertTsAdCallback = hlsInsertTsAdCallback;
    }
    /**
     * Given to the constructor and passed to the preload player at creation; it may be null, in
     * which case no read-frame timeout is set.
     */
    public MddVodPlayerConfig config ;
}
