/*
 * Shows recommended topics, each with an image, a #-wrapped name, an introduction and a follow
 * button. onBindViewHolder writes the row position into the row and button tags, and the two
 * shared listeners read it back to find the TopicInfoModel in the list. A row click logs with a
 * 1-based rank and the module id, caches the topic name by uuid, and opens the topic by route url
 * or by uuid. A follow click only reports the uuid to the TopicFollowDetailListener; this adapter
 * never changes a model's follow flag itself.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.adapter.viewholder.HotTopicRecommendItemViewHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.List;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.callback.TopicFollowDetailListener;
import app.util5.StringCache;

public class HotTopicRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<TopicInfoModel> topicInfoModelList;
    /**
     * Goes into the lid of row-click logs; it is 5 unless setLogModuleID changes it, and is read
     * at click time.
     */
    private int logModuleID = 5;
    private TopicFollowDetailListener onTopicItemListener;

    public HotTopicRecommendAdapter(Context context, List<TopicInfoModel> topicInfoModelList) {

        this.context = context;
        // The list is kept by reference and indexed again at click time, so it must still hold the
        // bound positions when a row is clicked.
        this.topicInfoModelList = topicInfoModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type gets the same layout; attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_topic_recommend_adapter_item, parent, false);

        return new HotTopicRecommendItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TopicInfoModel topicInfo = topicInfoModelList.get(position);

        // A null entry returns before binding, leaving the recycled holder as it was last bound.
        if (null == topicInfo) {
            return;
        }

        if (holder instanceof HotTopicRecommendItemViewHolder) {

            HotTopicRecommendItemViewHolder itemViewHolder = (HotTopicRecommendItemViewHolder)holder;

            ImageLoaderHelper.getInstance().loadImageWithOption( context,
                    itemViewHolder.imageView,
                    topicInfo.getHeadImage(),
                    ImageLoaderOption.create().withErrorRes(R.drawable.ic_default_logo));

            // The name is wrapped in # on both sides, so "news" shows as "#news#".
            itemViewHolder.nameView.setText("#"+topicInfo.getName()+"#");
            itemViewHolder.introView.setText(topicInfo.getIntroduction());

            // Position tags are set on every bind, so they follow the holder through recycling.
            itemViewHolder.itemView.setTag(position);
            itemViewHolder.itemView.setOnClickListener(onClickListener);

            itemViewHolder.followButton.setStyle(1);

            // Followed topics get a non-clickable button with no listener, others get the follow
            // listener; both branches set the tag and the view state so a recycled holder drops
            // its previous state.
            if (topicInfo.getIsFollow() == 1) {
                itemViewHolder.followButton.setTag(position);
                itemViewHolder.followButton.setOnClickListener(null);
                itemViewHolder.followButton.setClickable(false);
                itemViewHolder.followButton.setFollowView(true);
            } else {
                itemViewHolder.followButton.setTag(position);
                itemViewHolder.followButton.setOnClickListener(onFollowBtnClickListener);
                itemViewHolder.followButton.setClickable(true);
                itemViewHolder.followButton.setFollowView(false);
            }

            // The divider is hidden only on the last row: with 3 topics, positions 0 and 1 show it
            // and position 2 hides it.
            if (position < topicInfoModelList.size()-1) {
                itemViewHolder.bottomLineView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.bottomLineView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return null != topicInfoModelList ? topicInfoModelList.size() : 0;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            // The position comes from the bind-time Integer tag, so the list must still contain
            // that index.
            int position = (int)view.getTag();
            TopicInfoModel topicInfo = topicInfoModelList.get(position);
            if (null == topicInfo) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            String activityId = LogFormatter.joinStrings42(
                    topicInfo.getUuid(),
                    "-1",
                    "-1",
                    "-1");

            // The third slot is the 1-based rank, so position 0 logs "1"; the fourth is the module
            // id.
            String lid = LogFormatter.joinStrings7Padded(
                    "-1",
                    "-1",
                    String.valueOf(position + 1),
                    String.valueOf(logModuleID),
                    "-1",
                    ActionCodes.CODE_UNKNOWN,
                    "-1");

            LogManager.logEvent(context, "subject_list_page", "subj_click", activityId, lid);

            // The name is cached under the uuid before navigating.
            StringCache.getInstance().putCached(topicInfo.getUuid(), topicInfo.getName());
            String routeUrl = topicInfo.getRouteUrl();

            // An empty or null route url falls back to opening TopicMainActivity by uuid;
            // otherwise the route url is navigated through MddRouter.
            if (TextUtils.isEmpty(routeUrl)) {
                TopicMainActivity.startIntent(context, topicInfo.getUuid());
            } else {
                MddRouter.getInstance().createRequest(routeUrl).navigate();
            }


            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    private View.OnClickListener onFollowBtnClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            int position = (int)view.getTag();
            TopicInfoModel topicInfo = topicInfoModelList.get(position);
            if (null == topicInfo) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (null != onTopicItemListener) {
                // Only the uuid is forwarded; the button stays clickable until the model's follow
                // flag changes and the row is bound again.
                onTopicItemListener.onTopicFollowBtnClick(topicInfo.getUuid());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    public void setLogModuleID(int logModuleID) {
        this.logModuleID = logModuleID;
    }


    public void setOnTopicItemListener(TopicFollowDetailListener listener) {
        this.onTopicItemListener = listener;
    }

}
