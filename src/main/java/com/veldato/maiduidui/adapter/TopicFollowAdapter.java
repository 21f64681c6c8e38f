/*
 * Binds a list of topic models to a recycler list with four row kinds, chosen by each model's item
 * type: a load-more footer, an end footer, a switch row, and topic rows that show an avatar, name,
 * introduction, host line and follow button. Each topic row stores its adapter position as a view
 * tag. Two shared click listeners read that tag back and look up the model in the list kept from
 * the constructor. A follow click is passed on to the registered TopicFollowDetailListener. A row
 * click logs an event, caches the topic name under its uuid and opens the topic's main screen. The
 * listener and log-module fields are read at click time, so a null listener is simply skipped.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.ActionCallback2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.veldato.maiduidui.log.LogManager;
import app.callback.TopicFollowDetailListener;
import app.util5.SvgaImageCache;
import app.util5.StringCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.FollowButton;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

public class TopicFollowAdapter extends BaseAdapter<TopicInfoModel> {

    /**
     * Item-type codes come from TopicInfoModel.getItemType() and getItemViewType returns them
     * unchanged. getLayoutRes maps codes 2, 3 and 4 to their own layouts, and 1 or any unlisted
     * value falls through to the topic row layout.
     */
    public static final int ITEM_CONTENT = 1;
    public static final int STATUS_LOAD = 2;
    public static final int STATUS_END = 3;
    public static final int ITEM_SWITCH_CONTENT = 4;

    private TopicFollowDetailListener onTopicItemListener;
    private Context context;

    /**
     * This is the same reference that is passed to super. getItemCount and both click handlers
     * index into it by adapter position.
     */
    private List<TopicInfoModel> topicInfoModelList;

    /**
     * Goes into the fourth field of the row-click log string. It stays 2 unless setLogModuleID
     * changes it.
     */
    private int logModuleID = 2;
    private ActionCallback2 mOnSwitchListener;
    /**
     * Fixed at construction. It picks follow-button style 8 instead of 7, and it makes follow
     * clicks on an already-followed topic return early.
     */
    private boolean isMember = false;

    public TopicFollowAdapter(Context context, List<TopicInfoModel> data, boolean isMember) {
        super(data);
        this.context = context;
        this.topicInfoModelList = data;
        this.isMember = isMember;
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == STATUS_LOAD) {
            return R.layout.item_load_more_data;
        } else if (viewType == STATUS_END) {
            return R.layout.item_no_more_data_translucent;
        } else if (viewType == ITEM_SWITCH_CONTENT) {
            return R.layout.item_switch_content;
        }
        return R.layout.layout_topic_follow_item;
    }

    @Override
    public void convert(BaseHolder helper, TopicInfoModel item) {
        // A null model leaves the recycled view exactly as it was last bound.
        if (item == null) {
            return;
        }
        if (item.getItemType() == STATUS_LOAD || item.getItemType() == STATUS_END) {
            // Footer rows are hidden when the count is 1 or less, that is, when the footer is the
            // only row. An empty result therefore shows no load or end indicator.
            helper.itemView.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);
        } else if (item.getItemType() == ITEM_SWITCH_CONTENT) {
            // The listener is rebound on every bind and reads mOnSwitchListener only when clicked,
            // so a listener set after binding still takes effect.
            helper.getView(R.id.btn_switch).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (null != mOnSwitchListener) {
                        mOnSwitchListener.run();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            RatioImageView ivAvatar = (RatioImageView) helper.getView(R.id.avatar_imageview);
            String avatarUrl = item.getHeadImage();
            SvgaImageCache.getInstance()
                    .loadImageWithPlaceholder(context, ivAvatar, avatarUrl, PlaceholderDrawable2.createDefault(context));
            // For example, the topic name abc is shown as "#abc#".
            helper.setText(R.id.nickname_view, "#" + item.getName() + "#");
            helper.setText(R.id.topic_detail_view, item.getIntroduction());
            TextView topicHostTextView = (TextView) helper.getView(R.id.topic_host_view);
            FollowButton followButton = (FollowButton) helper.getView(R.id.topic_follow_button);
            followButton.setStyle(isMember ? 8 : 7);
            // The host line is hidden for a null or empty nickname. Otherwise it shows the
            // topic_host string, then ": ", then the nickname.
            if (TextUtils.isEmpty(item.getHostMemberNickName())) {
                topicHostTextView.setVisibility(View.GONE);
            } else {
                topicHostTextView.setVisibility(View.VISIBLE);
                topicHostTextView.setText(
                        helper.itemView.getContext().getString(R.string.topic_host) + ": " + item.getHostMemberNickName());
            }
            // Only getIsFollow() == 1 shows the followed state; any other value shows
            // not-followed. The model's animation flag is passed through in both cases.
            if (item.getIsFollow() == 1) {
                followButton.updateFollowView(true, item.isShowFollowAnim());
            } else {
                followButton.updateFollowView(false, item.isShowFollowAnim());
            }
            // The flag is cleared right after use, so a later rebind of the same row shows the
            // state without replaying the animation.
            item.setShowFollowAnim(false);
            // The tag is reset on every bind because holders are recycled. Both listeners cast it
            // back to Integer and use it as an index into topicInfoModelList.
            followButton.setTag(helper.getAdapterPosition());
            followButton.setOnClickListener(onFollowBtnClickListener);

            helper.itemView.setTag(helper.getAdapterPosition());
            helper.itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return topicInfoModelList != null ? topicInfoModelList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    /**
     * One instance serves every topic row. It returns early, while still reporting the click to
     * tracking, for a null model or for a member clicking an already-followed topic. Otherwise it
     * hands the position, uuid and current follow flag to the listener and leaves the model
     * unchanged.
     */
    private View.OnClickListener onFollowBtnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            TopicInfoModel topicInfoModel = topicInfoModelList.get(position);
            if (topicInfoModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            /** 会员不能取消已关注的话题。*/
            if (isMember && topicInfoModel.getIsFollow() == 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (onTopicItemListener != null) {
                onTopicItemListener.onTopicFollowBtnClick(position, topicInfoModel.getUuid(),
                        topicInfoModel.getIsFollow());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * One instance serves every topic row. It uses the same tag-to-position lookup and null check
     * as the follow button listener.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            TopicInfoModel topicInfoModel = topicInfoModelList.get(position);
            if (topicInfoModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // For position 0 with module id 2, the seven fields are -1, 1, 1, 2, -1, -1, -1,
            // because the position is logged one-based.
            String dT3 = LogFormatter.joinStrings42(topicInfoModel.getUuid(), "-1", "-1", "-1");
            String dT5 = LogFormatter.joinStrings7Padded("-1", "1",
                    String.valueOf(position + 1), String.valueOf(logModuleID), "-1", "-1", "-1");

            LogManager.logEvent(context, getCategory(), "subj_click", dT3, dT5);
            // The name is cached under the uuid before TopicMainActivity is started with that same
            // uuid.
            StringCache.getInstance().putCached(topicInfoModel.getUuid(), topicInfoModel.getName());
            TopicMainActivity.startIntent(context, topicInfoModel.getUuid());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Used as the log category for row clicks. A subclass can override it to log under another
     * page.
     */
    public String getCategory() {
        return "member_follow_page";
    }

    public void setLogModuleID(int logModuleID) {
        this.logModuleID = logModuleID;
    }

    public void setOnSwitchListener(ActionCallback2 onSwitchListener) {
        this.mOnSwitchListener = onSwitchListener;
    }

    public void setOnTopicItemListener(TopicFollowDetailListener onTopicItemListener) {
        this.onTopicItemListener = onTopicItemListener;
    }

}
