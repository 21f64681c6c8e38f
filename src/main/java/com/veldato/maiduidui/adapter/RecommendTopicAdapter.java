/*
 * Binds recommended topics to TopicViewHolder rows showing a logo, the name wrapped in #, and
 * discussion and follower counts. Tapping a row's root hands that topic, together with the
 * isSearch flag fixed at construction, to the registered callback. A null list yields zero rows.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.viewholder.TopicViewHolder;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;

import app.util5.SvgaImageCache;

import java.util.List;

/**
 * 推荐话题Adapter
 */
public class RecommendTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TopicInfoModel> mRecommendTopicModels;
    private boolean isSearch; //判断是否搜索

    public RecommendTopicAdapter(Context context, List<TopicInfoModel> mRecommendTopicModels, boolean isSearch) {
        this.context = context;
        this.mRecommendTopicModels = mRecommendTopicModels;
        this.isSearch = isSearch;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TopicViewHolder instances.
        TopicViewHolder mViewHolder = (TopicViewHolder) holder;
        TopicInfoModel model = mRecommendTopicModels.get(position);
        if (mViewHolder == null || model == null) return;
        SvgaImageCache.getInstance().loadDefaultLogo(context, mViewHolder.ivPhoto, model.getHeadImage());
        // A topic named abc is shown as #abc#.
        mViewHolder.tvTopicName.setText("#" + model.getName() + "#");
        // The label comes from a string resource and is joined to the count with a colon, giving
        // the form label:count.
        mViewHolder.tvDiscussNum.setText(context.getString(R.string.discuss) + ":" + model.getPostNum());
        mViewHolder.tvAttentionNum.setText(context.getString(R.string.follow) + ":" + model.getFollowNum());
        // The listener is replaced on every bind, so a recycled row reports the topic it currently
        // shows. The callback field is read at click time, so a callback set after binding still
        // receives clicks.
        mViewHolder.mClRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (null != mRecommendTopicCallBack) {
                    mRecommendTopicCallBack.onRecommendTopic(model, isSearch);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mRecommendTopicModels != null ? mRecommendTopicModels.size() : 0;
    }

    private RecommendTopicCallBack mRecommendTopicCallBack;

    public void setRecommendTopicCallBack(RecommendTopicCallBack callBack) {
        mRecommendTopicCallBack = callBack;
    }

    public interface RecommendTopicCallBack {
        void onRecommendTopic(TopicInfoModel model, boolean isSearch);
    }
}
