package com.veldato.maiduidui.videoplayer.live.mdd.model;

/**
 * The beauty settings handed to the live pusher, copied by field name from BeautyConfig: the
 * filter's drawable resource and how strongly it is mixed in (0 to 10).
 */
public class BeautyParams {
    public int mFilterRecsorceId;
    public int mFilterMixLevel;
}
