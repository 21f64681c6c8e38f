/*
 * Reuses the default post adapter with its flag argument set to true, switching the flow display
 * policy to fit-center with its flag set.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;

import ad.shortvideo.pendant.FeedEntry;

import java.util.List;

public class FollowTopicAdapter extends NewPostDefaultAdapter {
    public FollowTopicAdapter(Context context, List<FeedEntry> datas) {
        super(context, datas, true);
        mOption.getFlowDisplayPolicy().setFitCenter(true).setFlag(true);
    }
}
