/*
 * Reuses NewPostDefaultAdapter's post rendering and then adjusts each cell. When a holder is
 * created, the publish-time row is shown and the top flow view hidden; on bind, the publish time
 * and any post tips are filled in and the comment and bottom-bar actions are turned off. Only the
 * more button stays active, forwarding to the feed listener dispatcher.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.model.ContentModel;
import com.veldato.maiduidui.view.FlowBottomView;

import ad.shortvideo.pendant.FeedEntry;

import java.util.List;

import app.util5.DateUtils2;
import app.util5.DisplayUtils;

/**
 * Every override calls super first, so these changes sit on top of the superclass binding.
 */
public class MyCommentPostAdapter extends NewPostDefaultAdapter {
    public MyCommentPostAdapter(Context context, List<FeedEntry> list) {
        super(context, list, true);
        this.context = context;
        // The policy is fetched twice: the first call sets compact mode and a 16 dp top margin
        // converted to pixels for this context, the second turns expansion off.
        this.mOption.getFlowDisplayPolicy().setEnabled(true).setCompact(true).setMarginTop(DisplayUtils.dpToPx(context, 16.0F));
        this.mOption.getFlowDisplayPolicy().setEnabled(true).setExpanded(false);
    }

    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup viewGroup, int viewType) {
        super.createBaseHolder(baseHolder, viewGroup, viewType);
        View view = baseHolder.getView(R.id.ll_publish_time);
        // Null checks allow layouts that lack these views.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = baseHolder.getView(R.id.v_flow_top);
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(final BaseHolder baseHolder, final FeedEntry feedEntry) {
        super.convert(baseHolder, feedEntry);
        final PostModel postModel = feedEntry.post;
        if (postModel == null) {
            // Entries with no post keep only what the superclass bound.
            return;
        }
        ((TextView) baseHolder.getView(R.id.tv_publish_time)).setText(DateUtils2.formatPublishTime(postModel.getPublishTime()));
        TextView textView = (TextView) baseHolder.getView(R.id.tv_publish_content);
        String postTips = postModel.getPostTips();
        // Null or empty tips leave the content text as the superclass set it.
        if (!TextUtils.isEmpty(postTips)) {
            textView.setText(postTips);
        }
        ((ImageView) baseHolder.getView(R.id.icon_comment)).setOnClickListener(null);
        int layoutBottomId = R.id.layout_bottom;
        // Actions are disabled only when the bottom view is a FlowBottomView.
        if (baseHolder.getView(layoutBottomId) instanceof FlowBottomView) {
            ((FlowBottomView) baseHolder.getView(layoutBottomId)).disableActions();
        }
        baseHolder.getView(R.id.iv_publish_more).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SensorsDataInstrumented
            public void onClick(View view) {
                FeedListenerDispatcher contentListenerAdapter = MyCommentPostAdapter.this.getContentListenerAdapter();
                if (contentListenerAdapter != null) {
                    // The position is read when the tap happens, not at bind time, so it reflects
                    // moves since binding.
                    contentListenerAdapter.onMoreClick(baseHolder.getAdapterPosition(), new ContentModel(postModel, baseHolder.getAdapterPosition()), view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
