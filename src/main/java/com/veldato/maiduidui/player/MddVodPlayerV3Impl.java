/*
 * Extends the V2 player so the main player and each stream-switch helper are opened with an HLS
 * playlist limit of 1. It also keeps the M3U8 bitrate callback on this object, so the callback can
 * be reapplied to whichever player is current. start() reapplies both the limit and the callback
 * before each playback, and destroy() drops the callback. Supported bitrates come from the V3
 * lookup, and bitrate indexes are used directly as video track indexes.
 */
package com.veldato.maiduidui.player;

import android.content.Context;

import java.util.List;

public class MddVodPlayerV3Impl extends MddVodPlayerV2Impl {

    public MddM3U8BitrateCallback mddM3U8BitrateCallback;

    public MddVodPlayerV3Impl(Context context) {
        super(context);
        vodPlayer.setLimitMaxHLSList(1);
    }

    @Override
    public void afterSelectStreamUtilCreate(IjkSelectStreamUtil selectStreamUtil) {
        super.afterSelectStreamUtilCreate(selectStreamUtil);
        selectStreamUtil.setLimitMaxHlsListSize(1);
    }

    @Override
    public void destroy() {
        super.destroy();
        mddM3U8BitrateCallback = null;
    }

    @Override
    public void refreshBitrateArr() {
        super.refreshBitrateArr();
        if (MddPlayerLog.isLog()) {
            new StringBuilder().append("refreshBitrateArr ").append(bitrateItems);
        }
        // Clears the cached list and then asks for it again through the V3 lookup that
        // getSupportedBitrates now uses.
        bitrateItems = null;
        getSupportedBitrates();
    }

    @Override
    public List<MddBitrateItem> getSupportedBitrates() {
        return getSupportedBitratesV3();
    }

    public void setMddM3U8BitrateCallback(MddM3U8BitrateCallback mddM3U8BitrateCallback) {
        // Stored even when no player exists yet; start() applies it to the player later.
        this.mddM3U8BitrateCallback = mddM3U8BitrateCallback;
        MddVodPlayer vodPlayer = this.vodPlayer;
        if (vodPlayer != null) {
            vodPlayer.setMddM3U8BitrateCallback(mddM3U8BitrateCallback);
        }
    }

    @Override
    public int start(String url) throws IllegalStateException {
        MddVodPlayer vodPlayer = this.vodPlayer;
        if (vodPlayer != null) {
            vodPlayer.setLimitMaxHLSList(1);
            // Reapplied on each start, so a callback set before the player existed still reaches
            // it.
            vodPlayer.setMddM3U8BitrateCallback(mddM3U8BitrateCallback);
        }
        return super.start(url);
    }

    @Override
    public int getVideoTrackIndex(int index, MddBitrateItem item){
        // The bitrate item's index is returned as the video track index; the item itself is not
        // consulted.
        return index;
    }


}
