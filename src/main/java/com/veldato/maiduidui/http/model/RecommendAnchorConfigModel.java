/*
 * Holds two integer settings for a live-entrance display, a show count and a show time. It has
 * plain getters and setters with no checks, and both values stay zero until set.
 */
package com.veldato.maiduidui.http.model;

public class RecommendAnchorConfigModel
{
    private int liveEntranceShowCount;
    private int liveEntranceShowTime;

    public RecommendAnchorConfigModel ()
    {
    }


    public int getLiveEntranceShowCount ()
    {
        return liveEntranceShowCount;
    }

    public int getLiveEntranceShowTime ()
    {
        return liveEntranceShowTime;
    }

    public void setLiveEntranceShowCount (int liveEntranceShowCount)
    {
        this.liveEntranceShowCount = liveEntranceShowCount;
    }

    public void setLiveEntranceShowTime (int liveEntranceShowTime)
    {
        this.liveEntranceShowTime = liveEntranceShowTime;
    }
}
