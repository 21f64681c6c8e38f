/*
 * Shows recently used topics as rows built on TopicViewHolder, each with a head image, the name
 * wrapped in #, discuss and follow counts, and a delete area. Taps are not handled here but passed
 * on. The delete area reports the position and model to OnDelTopicCallBack, and the row itself
 * reports the model to OnRecentlyUseTopicCallBack.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.viewholder.TopicViewHolder;
import com.veldato.maiduidui.model.RecentlyUseTopicModel;

import java.util.List;

import app.util5.SvgaImageCache;

public class RecentlyUseTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; getItemCount reports 0 while it is null.
     */
    private List<RecentlyUseTopicModel> mRecentlyUseTopicModels;
    private OnRecentlyUseTopicCallBack mRecentlyUseTopicCallBack;
    private OnDelTopicCallBack mDelTopicCallBack;


    public RecentlyUseTopicAdapter(Context context, List<RecentlyUseTopicModel> models) {
        this.context = context;
        mRecentlyUseTopicModels = models;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast always succeeds; the null check
        // guards the model taken from the list.
        TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        RecentlyUseTopicModel model = mRecentlyUseTopicModels.get(position);
        if (topicViewHolder == null || model == null) {
            return;
        }
        SvgaImageCache.getInstance().loadDefaultLogo(context, topicViewHolder.ivPhoto, model.getHeadImage());
        // A topic named travel shows as #travel#; each count is prefixed with its localized label
        // and a colon.
        topicViewHolder.tvTopicName.setText("#" + model.getName() + "#");
        topicViewHolder.tvDiscussNum.setText(context.getString(R.string.discuss) + ":" + model.getPostNum());
        topicViewHolder.tvAttentionNum.setText(context.getString(R.string.follow) + ":" + model.getFollowNum());
        // Set visible on each bind, since this list always offers deletion.
        topicViewHolder.llDelTopic.setVisibility(View.VISIBLE);
        topicViewHolder.llDelTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mDelTopicCallBack != null) {
                    // Reports the position captured at bind time, so after removing an item the
                    // owner has to refresh the list for later positions to match.
                    mDelTopicCallBack.onDelTopic(position, model);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A tap anywhere else on the row passes only the model, with no position.
        topicViewHolder.mClRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mRecentlyUseTopicCallBack != null) {
                    mRecentlyUseTopicCallBack.onRecentlyUseTopic(model);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A single layout serves all rows; viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_head, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mRecentlyUseTopicModels != null ? mRecentlyUseTopicModels.size() : 0;
    }

    public interface OnRecentlyUseTopicCallBack {
        void onRecentlyUseTopic(RecentlyUseTopicModel useTopicModel);
    }

    public void setRecentlyUseTopicCallBack(OnRecentlyUseTopicCallBack callBack) {
        this.mRecentlyUseTopicCallBack = callBack;
    }

    public interface OnDelTopicCallBack {
        void onDelTopic(int position, RecentlyUseTopicModel model);
    }

    public void setDelTopicCallBack(OnDelTopicCallBack callBack) {
        this.mDelTopicCallBack = callBack;
    }
}
