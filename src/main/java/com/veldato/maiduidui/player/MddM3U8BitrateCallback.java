package com.veldato.maiduidui.player;

import java.util.List;

/**
 * The returned index refers to the list as passed, not to a re-sorted copy.
 */
public interface MddM3U8BitrateCallback {
    /**
     * 业务层可以参考播放器现有的码率列表处理，自己处理码率列表（列表可能有顺序问题，自己重新以传输码率或者宽高排序，HDR码率会同时包含SDR的码率），返回要切换的真实数组下标
     *
     * @return 要切换返回的码率真实数组下标 -1 无变化 0 自动码率  自定义
     */
    int onSelectBitrateIndex(List<MddBitrateItem> list);
}
