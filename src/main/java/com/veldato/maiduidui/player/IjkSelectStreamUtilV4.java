/*
 * Loads a second player on the target bitrate stream, starting at seekMs, while the current one
 * keeps playing, and reports progress through bitrateChangeListener. prepareAsync builds the
 * player once, resets seekPts and retryCount, sets the URL and signals that loading has started.
 * Its play event listener turns event 40001 into a ready signal carrying the reached time, and
 * turns events -2301 and 2006 into reTryLoad calls. Each reTryLoad schedules a delayed main-thread
 * message that discards the player and runs prepareAsync again, keeping the retry count. Once the
 * limit is passed, the error is reported instead.
 */
package com.veldato.maiduidui.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.player.widget.MddCloudVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.listener.MddVodPlayListener;

public class IjkSelectStreamUtilV4 extends IjkSelectStreamUtil {

    public IjkSelectStreamUtilV4(Context context, MddCloudVideoView mddCloudVideoView, String videoPath, int currentBitrateIndex, int aspectRatioIndex, long seekMs, float speed, int rotateDegrees, MddVodPlayerConfig config) {
        super(context, mddCloudVideoView, videoPath, currentBitrateIndex, aspectRatioIndex, seekMs, speed, rotateDegrees, config);
    }

    /**
     * Message code for a scheduled reload; the handler below acts on no other code.
     */
    private final int NET_ERROR_RELOAD = 342;
    /**
     * Uses the main looper, so a reload runs on the UI thread whichever thread reported the
     * failure.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == NET_ERROR_RELOAD) {
                removeMessages(NET_ERROR_RELOAD);
                // A reload queued before the next player or the context became null does nothing.
                if (nextIjkVideoView != null && context != null) {
                    // prepareAsync resets retryCount to -1, so the count is saved here and
                    // restored afterwards; without this, every retry would count as the first one.
                    int saveRetryCount = retryCount;
                    nextIjkVideoView.stopPlayback();
                    nextIjkVideoView = null;
                    prepareAsync();
                    retryCount = saveRetryCount;
                    if (MddPlayerLog.isLog())
                        MddPlayerLog.dfmt(TAG, "切码率播放器 开始 seek = %s", seekMs);
                }

            }
        }
    };
    private IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // Ignores a prepare that arrives after a reload has discarded the player.
            if (nextIjkVideoView == null) return;
            nextIjkVideoView.openVideoRenderPtsCallback(1);
            nextIjkVideoView.start();
            nextIjkVideoView.setSpeed(speed);
            nextIjkVideoView.setMute(false);
        }
    };
    private final int RELOAD_WAIT_TIME = 2000;

    @Override
    public void clear() {
        // Drops a pending reload so it cannot rebuild a player after clearing.
        handler.removeMessages(NET_ERROR_RELOAD);
        super.clear();
    }

    private void reTryLoad(IMediaPlayer mp, int what, Bundle extra) {
        retryCount++;
        if (MddPlayerLog.isLog())
            MddPlayerLog.vfmt(TAG, "reTryLoad = %s , MAX_RETRY_COUNT = %s", retryCount, IjkSelectStreamUtil.MAX_RETRY_COUNT);
        // The delay grows with the count. retryCount starts at -1, so the first retry waits 2000 +
        // 0 = 2000 ms and the second waits 2000 + 1000 = 3000 ms.
        if (retryCount <= MAX_RETRY_COUNT) {
            handler.removeMessages(NET_ERROR_RELOAD);
            handler.sendEmptyMessageDelayed(NET_ERROR_RELOAD, RELOAD_WAIT_TIME + (retryCount * 1000));
        } else {
            // Out of retries: the cover is hidden and the failure is passed on with the original
            // event.
            mddCloudVideoView.hideCoverBitmap();
            bitrateChangeListener.bitrateChangeError(mp, what, extra);
        }
    }

    @Override
    public void prepareAsync() {
        // The player is created and given its start settings only when absent; a reload nulls it
        // first, so each retry builds a fresh one.
        if (nextIjkVideoView == null) {
            nextIjkVideoView = new MddVodPlayer(context);
            limitMaxHlsListSize = 1;
            nextIjkVideoView.setLimitMaxHLSList(limitMaxHlsListSize);
            nextIjkVideoView.setStartTime(seekMs);
            nextIjkVideoView.setStreamAtStart(nextVideoStreamIndex);
            nextIjkVideoView.setPlayerConfig(config);
            nextIjkVideoView.changeAspectRatio(mCurrentAspectRatioIndex);
        }
        isChangeBitrateLoading = true;
        nextIjkVideoView.setHlsInsertTsAdCallback(hlsInsertTsAdCallback);
        nextIjkVideoView.setHlsHttpLogDisable(hlsHttpLogDisable);
        nextIjkVideoView.setMddTcpReadPerSecByteLimitCallback(mddTcpReadPerSecByteLimitCallback);
        nextIjkVideoView.setMddVideoColorSpaceRecCallback(proxyVideoColorSpaceRecCallback);
        nextIjkVideoView.setEnableInsertAdStartTime(false);
        nextIjkVideoView.setSpeed(speed);
        nextIjkVideoView.setMute(false);
        nextIjkVideoView.setOnPreparedListener(onPreparedListener);
        nextIjkVideoView.setMddVodPlayListener(new MddVodPlayListener() {
            @Override
            public void onPlayEvent(IMediaPlayer mp, int what, Bundle extra) {
                if (MddPlayerLog.isLog())
                    MddPlayerLog.ifmt(TAG, "多码率切换 onPlayEvent %s", what);
                if (bitrateChangeListener == null) return;
                switch (what) {
                    // Events -2301 and 2006 are treated as load failures and retried.
                    case -2301:
                    case 2006:
                        reTryLoad(mp, what, extra);
                        break;
                    // Stores the EVT_TIME value as seekPts and tells the listener the new stream
                    // is ready; the event is dropped if it has no extras.
                    case 40001:
                        if (extra == null) return;
                        int time = extra.getInt("EVT_TIME");
                        seekPts = time;
                        bitrateChangeListener.bitrateChangeReady();
                        break;
                }
            }

            @Override
            public void onNetStatus(IMediaPlayer mp, Bundle extra) {

            }
        });
        // seekPts stays -1 until event 40001 arrives, and retryCount starts at -1 so that the
        // first reTryLoad raises it to 0.
        seekPts = -1;
        retryCount = -1;
        startLoadTime = System.currentTimeMillis();

        //设置渲染层类型
        if (mddVideoColorSpaceRecCallback != null) {
            // Lets the caller choose the render type for the target stream index before the path
            // is set.
            final int newRenderType = mddVideoColorSpaceRecCallback.onPreSwitchBitrateRenderCreate(nextVideoStreamIndex);
            if (MddPlayerLog.isLog())
                MddPlayerLog.v(TAG, String.format("多码率开始前，业务层回调使用渲染层类型 index=%s , renderType=%s ", nextVideoStreamIndex, newRenderType));
            nextIjkVideoView.setRenderType(newRenderType);
        }
        nextIjkVideoView.setVideoPath(url);
        nextIjkVideoView.setBitrateView(mddCloudVideoView);
        bitrateChangeListener.bitrateChangeStartLoad();
        if (MddPlayerLog.isLog())
            MddPlayerLog.v(TAG, "多码率开始加载");
    }
}
