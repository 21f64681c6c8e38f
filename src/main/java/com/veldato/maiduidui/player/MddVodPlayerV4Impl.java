/*
 * Switches bitrate by preparing the target stream in a second player, an IjkSelectStreamUtilV4
 * helper, while the current one keeps playing. When the helper reports ready, switchPlayer swaps
 * the two players and carries the listeners and callbacks across. Two pieces of state tie the
 * steps together. selectStreamUtil is non-null only while a switch is in flight.
 * useLastChangeBitrateIndex records the requested index so initBitrateData can restore it after
 * the swap. A separate fast-start option turns accurate seek off for seeks made before playback
 * has advanced.
 */
package com.veldato.maiduidui.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.veldato.maiduidui.player.bean.MddHlsInsertTsAdBean;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.listener.IMddSnapshotListener;
import tv.danmaku.ijk.media.player.listener.IjkAllNativeLogListener;

public class MddVodPlayerV4Impl extends MddVodPlayerV3Impl {

    /**
     * Set to the target index once a switch has passed its checks, and cleared at the start of
     * every setBitrateIndexImpl call; null means no switch to restore.
     */
    private Integer useLastChangeBitrateIndex = null;
    private boolean openFastStartSeek = false;

    public MddVodPlayerV4Impl(Context context) {
        super(context);
        vodPlayer.setLimitMaxHLSList(1);
    }

    public void setOpenFastStartSeek(boolean openFastStartSeek) {
        this.openFastStartSeek = openFastStartSeek;
    }


    @Override
    public void initBitrateData() {
        super.initBitrateData();
        Integer bitrateIndex=this.useLastChangeBitrateIndex;
        // switchPlayer calls initBitrateData after the swap, so this leaves bitrateIndex on the
        // index just switched to rather than on the value the superclass set.
        if(bitrateIndex != null){
            this.bitrateIndex =bitrateIndex;
        }
    }

    @Override
    public void mddStreamSwitchTimeOut(int index) {
        // A timed-out switch is retried through the one-argument setBitrateIndex, and the index
        // and result are logged.
        boolean rs = setBitrateIndex(index);
        actionLog(TAG, String.format("mddStreamSwitch timeOut index=%s  rs=%s", index,rs));
    }

    @Override
    public void seekCompletedCallBack() {
        super.seekCompletedCallBack();
        if(openFastStartSeek && isEnableAccurateSeek()){
            setEnableAccurateSeek(true);
        }
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // With fast-start seek on, a seek issued while the position is still 0 or less runs with
        // accurate seek turned off.
        if(openFastStartSeek && isEnableAccurateSeek() && vodPlayer != null && vodPlayer.getCurrentPosition() <= 0){
            setEnableAccurateSeek(false);
        }
        super.seekTo(msec);
    }

    @Override
    public boolean setBitrateIndex(int index, Map<String, String> mapHeader) {
        if (isChangeBitrateLoading()) {
            return false;
        }
        actionLog(TAG, String.format("mddStreamSwitch start index=%s", index));
        // A current PTS tag of 10000 or more, for example 10003, takes the one-argument path and
        // the headers are not used. Lower tags go to setMddBitrateIndex with the headers.
        if(getCurrentPtsAdTag()>= MddHlsInsertTsAdBean.getAdTagStartIndex()){
            return setBitrateIndex(index);
        }
        return setMddBitrateIndex(index, mapHeader);
    }

    @Override
    public boolean setBitrateIndexImpl(int index,int kpSeekPosition) {
        // Cleared first, so a rejected request leaves no stale index behind for initBitrateData.
        useLastChangeBitrateIndex = null;
        //noinspection ConstantConditions
        if (vodPlayer == null || bitrateItems == null || bitrateItems.isEmpty()) {
            return false;
        }
        if (isChangeBitrateLoading()) {
            return false;
        }
        MddBitrateItem targetBitrateItem = null;
        MddBitrateItem currentBitrateItem = null;

        // A single pass finds both the requested item and the currently playing item by index; if
        // two items share an index, the last one wins.
        for (MddBitrateItem bitrateItem : bitrateItems) {
            if (bitrateItem.index == index) {
                targetBitrateItem = bitrateItem;
            }
            if (bitrateItem.index == bitrateIndex) {
                currentBitrateItem = bitrateItem;
            }
        }

        // Nothing happens when either item is missing or when the target is already playing.
        if (targetBitrateItem == null || currentBitrateItem == null || targetBitrateItem == currentBitrateItem) {
            return false;
        }
        useLastChangeBitrateIndex = index;
        //获取当前视频播放到的时间
        long positionMs = kpSeekPosition;
        // A negative kpSeekPosition means resume from the current position. For example, -1 reads
        // getCurrentPosition, while 30000 starts the new stream at 30000 ms.
        if(positionMs<0){
            positionMs = vodPlayer.getCurrentPosition();
        }
        // Only one helper exists at a time. If a switch is already in flight, no new helper is
        // built, but the method still returns true.
        if (selectStreamUtil == null) {
            vodPlayer.openVideoRenderPtsCallback(0);//切换码率 不做pts校准
            vodPlayer.setBufferDisable(bufferDisable);
            float currentPlaySpeed = vodPlayer.getSpeed();
            MddVodPlayerConfig config = vodPlayer.getConfig();
            int aspectRatio = vodPlayer.getCurrentAspectRatioIndex();
            int videoTrackIndex = getVideoTrackIndex(index,targetBitrateItem);
            int audioTrackIndex = targetBitrateItem.getAudioIndex();//音频流
            // The helper receives the current URI, speed, aspect ratio and config, so the new
            // stream opens with the same playback settings at positionMs.
            selectStreamUtil = new IjkSelectStreamUtilV4(context, mddCloudVideoView, vodPlayer.getUri().toString(), videoTrackIndex, audioTrackIndex, positionMs, currentPlaySpeed,aspectRatio,config);
            IjkSelectStreamUtil selectStreamUtil=this.selectStreamUtil;
            // These callbacks are copied from the old player so they keep firing while the helper
            // prepares.
            selectStreamUtil.setHlsInsertTsAdCallback(vodPlayer.getHlsInsertTsAdCallback());
            selectStreamUtil.setHlsHttpLogDisable(vodPlayer.getHlsHttpLogDisable());
            selectStreamUtil.setMddTcpReadPerSecByteLimitCallback(vodPlayer.getMddTcpReadPerSecByteLimitCallback());
            selectStreamUtil.setMddVideoColorSpaceRecCallback(vodPlayer.getMddVideoColorSpaceRecCallback());

            // Subclass hook: V3 sets the playlist limit to 1 here, and V5 also sets render PTS
            // type 2.
            afterSelectStreamUtilCreate(selectStreamUtil);

            selectStreamUtil.setBitrateChangeListener(new IjkSelectStreamUtil.BitrateChangeListener() {
                @Override
                public void bitrateChangeError(IMediaPlayer mp, int what, Bundle bundle) {
                    // On failure the helper is destroyed and cleared so a later switch can start.
                    // The listener then gets -2301, and the callback gets 2014 followed by -2307.
                    MddVodPlayerV4Impl.this.selectStreamUtil.onDestroy();
                    MddVodPlayerV4Impl.this.selectStreamUtil = null;
                    Toast.makeText(context, "切换码率失败", Toast.LENGTH_SHORT).show();
                    mddVodPlayListener.onPlayEvent(mp, -2301, null);
                    if (callback != null) {
                        callback.onPlayEvent(2014, null);
                    }
                    if (callback != null) {
                        callback.onPlayEvent(-2307, null);
                    }
                }

                @Override
                public void bitrateChangeStartLoad() {
                    if (callback != null) {
                        callback.onPlayEvent(2007, null);
                    }
                }

                @Override
                public void bitrateChangeReady() {
                    // The players are swapped before events 2015 and 2014 are sent, and
                    // bitrateIndex changes only after both events.
                    switchPlayer();

                    if (callback != null) {
                        callback.onPlayEvent(2015, null);
                    }
                    if (callback != null) {
                        callback.onPlayEvent(2014, null);
                    }
                    bitrateIndex = index;
                }
            });

            // The last frame of the old player is shown as the view's cover, then its playback is
            // stopped; the new player is not shown until switchPlayer runs.
            vodPlayer.snapshot(new IMddSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bitmap) {
                    mddCloudVideoView.showCoverBitmap(bitmap);
                    vodPlayer.stopPlayback(false);
                }
            });
            // Loading starts only after the listener and snapshot are in place.
            selectStreamUtil.prepareAsync();
            actionLog(TAG, String.format("setBitrateIndex start index=%s", index));
        }
        return true;
    }

    @Override
    public void switchPlayer() {
        // These two values are read from the old player before it is released, because the new
        // player needs them.
        MddVideoColorSpaceRecCallback mddVideoColorSpaceRecCallback =null;
        IjkAllNativeLogListener listener = null;
        if (vodPlayer != null) {
            listener = vodPlayer.allNativeLogListener;
            mddVideoColorSpaceRecCallback = vodPlayer.mddVideoColorSpaceRecCallback;
            vodPlayer.release(true);
            vodPlayer = null;
        }

        if(listener!=null){
            String TAG = "MddVodPlayerImpl";
            listener.actionLog(TAG,"switchPlayer_v4");
        }

        // 切换成已经完成的新码率播放
        IjkSelectStreamUtil ssu = selectStreamUtil;
        //noinspection ConstantConditions
        MddVodPlayer nextPlayer = ssu.getNextIjkVideoView();
        nextPlayer.setMute(false);
        nextPlayer.setMddVodPlayListener(mddVodPlayListener);
        nextPlayer.setAllNativeLogListener(listener);
        nextPlayer.setMddVideoColorSpaceRecCallback(mddVideoColorSpaceRecCallback);
        nextPlayer.refreshLog();
        vodPlayer = nextPlayer;

        vodPlayer.openVideoRenderPtsCallback(0);//切换码率 不做pts校准
        // Its start seek was the switch's own: the next episode it opens starts at 0.
        vodPlayer.setStartTime(-1);
        // Reapplied because the callback was set on the released player, not on the helper's
        // player.
        vodPlayer.setMddM3U8BitrateCallback(mddM3U8BitrateCallback);

        MddVodPlayerConfig config = vodPlayer.getConfig();
        //探测大小设为 2MB
        if(config!=null){
            // 2048 * 1024 = 2,097,152 bytes; updateConfig applies the changed config to the
            // player.
            config.setProbesize(2048*1024);
            vodPlayer.updateConfig();
        }
        // Runs after vodPlayer points to the new player; the override restores
        // useLastChangeBitrateIndex.
        initBitrateData();
        if (selectStreamUtil != null) {
            // On success the helper is cleared rather than destroyed as in the error path, then
            // dropped so the next switch builds a fresh one.
            selectStreamUtil.clear();
            selectStreamUtil = null;
        }
        mddCloudVideoView.changeBitrateToRenderView();
    }


}
