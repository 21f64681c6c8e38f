/*
 * Shows a same-city feed through the parent feed adapter, turning location labels on and topic
 * labels off in the shared display policy.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;

import ad.shortvideo.pendant.FeedEntry;

import java.util.List;

/**
 * 同城列表
 */
public class CityTopicAdapter extends NewPostDefaultAdapter {

    public CityTopicAdapter(Context context, List<FeedEntry> data) {
        super(context, data, true);
        mOption.getFlowDisplayPolicy().setLocationVisible(true);
        mOption.getFlowDisplayPolicy().setTopicVisible(false);
    }
}
