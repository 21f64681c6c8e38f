/*
 * Extends MddVodPlayerImpl with bitrate switching: a second player is prepared in the background
 * and then swapped in. setBitrateIndexImpl checks the request and builds an IjkSelectStreamUtil
 * for the target stream at a position about two seconds ahead, scaled by playback speed, then
 * starts its preparation. Its listener either calls switchPlayer on success, which moves listeners
 * onto the new player and makes it vodPlayer, or tears the util down on error. selectStreamUtil
 * holds the single pending switch. start, stopPlay, destroy and clearSwitchStreamUtil discard it,
 * and while it is loading a second switch is refused. mddCloudVideoView comes from setDisplayer
 * and must be set before a switch completes.
 */
package com.veldato.maiduidui.player;

import android.content.Context;
import android.os.Bundle;

import com.veldato.maiduidui.player.widget.MddCloudVideoView;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.listener.IjkAllNativeLogListener;

public class MddVodPlayerV2Impl extends MddVodPlayerImpl {


    /**
     * Null when no switch is pending. It is set in setBitrateIndexImpl and cleared by
     * switchPlayer, the error callback, start, stopPlay, destroy or clearSwitchStreamUtil.
     */
    public IjkSelectStreamUtil selectStreamUtil;
    /**
     * Assigned in setDisplayer by casting, so a displayer of any other MDDPlayerDisplayer type
     * throws ClassCastException there.
     */
    public MddCloudVideoView mddCloudVideoView;

    //默认情况下，要设置成1
    public int bufferDisable = 1;

    public MddVodPlayerV2Impl(Context context) {
        super(context);
    }

    @Override
    public void clearSwitchStreamUtil() {
        // The base cleanup runs first, and then the pending util is destroyed and dropped.
        super.clearSwitchStreamUtil();
        if (selectStreamUtil != null) {
            selectStreamUtil.onDestroy();
            selectStreamUtil = null;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (selectStreamUtil != null) {
            selectStreamUtil.onDestroy();
            selectStreamUtil = null;
        }
    }


    /**
     * Hook invoked after the util is built and the player callbacks are copied onto it, but before
     * render pts callbacks are set and prepareAsync runs. Subclasses can override it to configure
     * the util further.
     */
    public void afterSelectStreamUtilCreate(IjkSelectStreamUtil selectStreamUtil) {

    }

    @Override
    public void renderFrameCallBack(int pts_ms, Bundle bundle) {
        super.renderFrameCallBack(pts_ms, bundle);
        // Forwards only while a pending switch has a seek pts above 0. The pts is read from the
        // bundle's EVT_TIME value rather than pts_ms, so the bundle must be non-null in that case.
        if (selectStreamUtil != null && selectStreamUtil.getSeekPts() > 0) {
            int pts = bundle.getInt("EVT_TIME");
            selectStreamUtil.handlerRenderFrameCallBack(pts);
        }
    }

    public int getVideoTrackIndex(int toIndex, MddBitrateItem mddBitrateItem) {
        if (mddBitrateItem != null) {
            // Returns the item's video index, or -1 when no item is given.
            return  mddBitrateItem.getVideoIndex();
        }
        return -1;
    }


    @Override
    public boolean setBitrateIndexImpl(int toIndex, int expectPlayPos) {
        if (vodPlayer == null) {
            return false;
        }
        if (bitrateItems == null || bitrateItems.isEmpty()) {
            return false;
        }

        if (selectStreamUtil != null && selectStreamUtil.isChangeBitrateLoading()) {
            return false;
        }

        MddBitrateItem toBitrateItem = null;
        MddBitrateItem preBitrateItem = null;
        // Matches on each item's index field; if indices repeat, the last matching item wins.
        for (MddBitrateItem itemLoop : bitrateItems) {
            int loopIndex = itemLoop.index;
            if (loopIndex == toIndex) {
                toBitrateItem = itemLoop;
            }
            if (loopIndex == bitrateIndex) {
                preBitrateItem = itemLoop;
            }
        }
        if (toBitrateItem == null || preBitrateItem == null) {
            return false;
        }
        if (toBitrateItem == preBitrateItem) {
            return false;
        }
        float currentSpeed = vodPlayer.getSpeed();
        //切换时，基于当前播放位置+2s实现无缝切换，如果指定切换位置，就按照指定位置来
        int expectSwitchPlayerTime = 2000;
        // A negative position means "pick one": for example, position 10000 at speed 1.5 gives
        // 10000 + 2000 * 1.5 = 13000.
        if (expectPlayPos < 0) {
            expectPlayPos = vodPlayer.getCurrentPosition() + (int) (expectSwitchPlayerTime * currentSpeed);
        }
        if (selectStreamUtil == null) {
            vodPlayer.setBufferDisable(bufferDisable);

            MddVodPlayerConfig config = vodPlayer.getConfig();
            int surfaceAspectRatio = vodPlayer.getCurrentAspectRatioIndex();
            int videoIndex = getVideoTrackIndex(toIndex, toBitrateItem);
            // The new util receives the current player's URI, aspect ratio index and config, so
            // the replacement opens the same source with the target tracks.
            selectStreamUtil = new IjkSelectStreamUtil(context, mddCloudVideoView,
                    vodPlayer.getUri().toString(), videoIndex,
                    toBitrateItem.getAudioIndex(), expectPlayPos, currentSpeed,
                    surfaceAspectRatio, config);
            selectStreamUtil.setHlsInsertTsAdCallback(vodPlayer.getHlsInsertTsAdCallback());
            selectStreamUtil.setHlsHttpLogDisable(vodPlayer.getHlsHttpLogDisable());
            selectStreamUtil.setMddTcpReadPerSecByteLimitCallback(vodPlayer.getMddTcpReadPerSecByteLimitCallback());
            selectStreamUtil.setMddVideoColorSpaceRecCallback(vodPlayer.getMddVideoColorSpaceRecCallback());
            afterSelectStreamUtilCreate(selectStreamUtil);

            //按渲染pts类型设置回调默认值
            if (selectStreamUtil.getRenderPtsType() == 1) {
                    vodPlayer.openAudioRenderPtsCallback(0);
                vodPlayer.openVideoRenderPtsCallback(1);
            } else if (selectStreamUtil.getRenderPtsType() == 2) {
                vodPlayer.openAudioRenderPtsCallback(1);
                vodPlayer.openVideoRenderPtsCallback(0);
            } else {
                vodPlayer.openAudioRenderPtsCallback(0);
                vodPlayer.openVideoRenderPtsCallback(0);
            }
            //始终打开视频渲染pts回调
            vodPlayer.openVideoRenderPtsCallback(1);

            selectStreamUtil.prepareAsync();
            selectStreamUtil.setBitrateChangeListener(new IjkSelectStreamUtil.BitrateChangeListener() {
                @Override
                public void bitrateChangeStartLoad() {
                    if (callback != null) {
                        callback.onPlayEvent(2007, null);
                    }
                }


                @Override
                public void bitrateChangeError(IMediaPlayer mp, int what, Bundle bundle) {
                    //结束缓冲状态，并恢复到之前的码率
                    if (vodPlayer != null) {
                        // The old player is still active here, so its buffering is re-enabled and
                        // its video pts callback is closed before the util is discarded.
                        vodPlayer.setBufferDisable(0);
                        vodPlayer.openVideoRenderPtsCallback(0);
                    }

                    if (selectStreamUtil != null) {
                        selectStreamUtil.clear();
                        selectStreamUtil.onDestroy();
                        //切换失败之后，弃用当前切换任务
                        selectStreamUtil = null;
                    }
                    if (mddCloudVideoView != null) {
                        mddCloudVideoView.changeBitrateError();
                    }
                    if (callback != null) {
                        // Reports event 2014 and then -2307, in that order.
                        callback.onPlayEvent(2014, null);
                    }
                    if (callback != null) {
                        callback.onPlayEvent(-2307, null);
                    }
                }

                @Override
                public void bitrateChangeReady() {
                    // The players are swapped before events 2015 and then 2014 are reported.
                    switchPlayer();
                    if (callback != null) {
                        callback.onPlayEvent(2015, null);
                    }
                    if (callback != null) {
                        callback.onPlayEvent(2014, null);
                    }
                }
            });
        }
        return true;
    }

    @Override
    public void setDisplayer(MDDPlayerDisplayer displayer) {
        super.setDisplayer(displayer);
        if (displayer != null) {
            mddCloudVideoView = (MddCloudVideoView) displayer;
        } else {
            mddCloudVideoView = null;
        }
    }

    @Override

    public int start(String url) throws IllegalStateException {
        //开始新的播放时，立马停掉切码率任务
        if (selectStreamUtil != null) {
            // Cancels any pending switch so it cannot swap players into the new playback.
            selectStreamUtil.onDestroy();
            selectStreamUtil = null;
        }
        return super.start(url);
    }

    @Override
    public int stopPlay(boolean async) {
        if (selectStreamUtil != null) {
            selectStreamUtil.onDestroy();
            selectStreamUtil = null;
        }
        return super.stopPlay(async);
    }

    /**
     * Requires selectStreamUtil and mddCloudVideoView to be non-null; otherwise the calls below
     * throw NullPointerException. The old player is paused, stopped and released before the new
     * one starts.
     */
    public void switchPlayer() {
        vodPlayer.openVideoRenderPtsCallback(0);
        vodPlayer.pause();
        MddVodPlayer nextVideoView = selectStreamUtil.getNextIjkVideoView();
        /**
         * 只能在更新vodPlayer之前调用changeBitrateToRenderView
         * */
        mddCloudVideoView.changeBitrateToRenderView();
        nextVideoView.setMute(false);
        vodPlayer.stopPlayback(false);
        vodPlayer.release(true);
        // Read from the old player before vodPlayer is reassigned, so the same log listener and
        // listeners carry over to the new player.
        IjkAllNativeLogListener allNativeLogListener = vodPlayer.allNativeLogListener;
        nextVideoView.setMddVodPlayListener(mddVodPlayListener);
        nextVideoView.setAllNativeLogListener(allNativeLogListener);
        if (allNativeLogListener != null) {
            allNativeLogListener.actionLog("MddVodPlayerImpl", "switchPlayer_v2");
        }
        // Still reads the old player, because vodPlayer is replaced only on the following lines.
        nextVideoView.setMddVideoColorSpaceRecCallback(vodPlayer.getMddVideoColorSpaceRecCallback());
        nextVideoView.refreshLog();
        vodPlayer = nextVideoView;

        /**
         * 更新mddCloudVideoView之后，再设置渲染回调
         * */
        vodPlayer.openVideoRenderPtsCallback(0);
        vodPlayer.openAudioRenderPtsCallback(0);
        vodPlayer.start();
        //恢复probesize
        MddVodPlayerConfig config = vodPlayer.getConfig();
        if (config != null  ) {
            // Restores the probe size to 2097152 bytes on the new player's config and pushes it
            // with updateConfig; this is skipped when the config is null.
            config.setProbesize(MddVodPlayerConfig.DEF_PROBE_SIZE);
            vodPlayer.updateConfig();
        }

        // Rebuilds the bitrate data from the new player before the util is released.
        initBitrateData();

        /**
         * 最后一个步骤完成后，才释放selectStreamUtil
         * */
        if (selectStreamUtil != null) {
            // Here the util is only cleared, not destroyed, because its player is now vodPlayer.
            selectStreamUtil.clear();
            selectStreamUtil = null;
        }
    }



    @Override
    public List<MddBitrateItem> getSupportedBitrates() {
        return getSupportedBitratesV2();
    }

    @Override
    public boolean isChangeBitrateLoading() {
        // Reports loading if either the base class or the pending util is loading.
        return super.isChangeBitrateLoading() || (selectStreamUtil != null && selectStreamUtil.isChangeBitrateLoading());
    }
}
