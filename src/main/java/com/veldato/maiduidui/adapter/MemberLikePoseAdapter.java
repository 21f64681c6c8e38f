/*
 * Post list adapter that reuses its parent's binding, with the flow display policy on and comments
 * hidden. For items of view type 4 it shows the head line view only when the post has no title and
 * hides it otherwise. Other types are bound by the parent unchanged.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import ad.shortvideo.pendant.FeedEntry;

import java.util.List;

public class MemberLikePoseAdapter extends NewPostDefaultAdapter {

    public MemberLikePoseAdapter(Context context, List<FeedEntry> list) {
        super(context, list);
        mOption.getFlowDisplayPolicy().setEnabled(true);
        mOption.getFlowDisplayPolicy().setCommentHidden(true);
    }

    @Override
    public void convert(BaseHolder holder, FeedEntry item) {
        super.convert(holder, item);
        if (getItemViewType(holder.getAdapterPosition()) == 4) {
            View viewHeadLine = holder.getView(R.id.view_head_line);
            PostModel model = item.post;
            if (model != null && viewHeadLine != null) {
                if (TextUtils.isEmpty(model.getTitle())) {
                    viewHeadLine.setVisibility(View.VISIBLE);
                } else {
                    viewHeadLine.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);
    }
}
