/*
 * Lets the caller supply the list of ad segments to insert into HLS playback.
 */
package com.veldato.maiduidui.player;

import com.veldato.maiduidui.player.bean.MddHlsInsertTsAdBean;

import java.util.List;

public interface MddHlsInsertTsAdCallback {
    /**
     * 回调音视频插帧广告列表
     */
    List<MddHlsInsertTsAdBean> onHlsInsertAdSegmentListCallback();
}
