/*
 * Builds a NewPostDefaultAdapter over feed entries, passing true as that constructor's third
 * argument.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;

import ad.shortvideo.pendant.FeedEntry;

import java.util.List;

public class HotTopicAdapter extends NewPostDefaultAdapter{

    private String moduleSeq = "-1";

    public HotTopicAdapter(Context context, List<FeedEntry> data) {
        super(context, data, true);
    }

}
