/*
 * Binds a member's activity feed in a RecyclerView, where each MemberDynamicModel's item type
 * picks both the row layout and the binding path. getItemViewType returns that type, getLayoutRes
 * maps it to a layout, createBaseHolder makes the publish header visible, and convert fills the
 * header through setPublishTime before binding the body. Posts, articles and videos are handed to
 * their own view classes, while live-replay cards are bound here. All rows share one PostOption
 * set up in the constructor and the FeedListenerDispatcher given to setContentListenerAdapter;
 * until that setter runs, null is passed to the item views and the header's more button reaches no
 * dispatcher.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LivePlaybackPlayerActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.http.model.MemberDynamicModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ContentModel;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.article.ArticleView;
import com.veldato.maiduidui.view.post.PostView;
import com.veldato.maiduidui.view.vod.VideoItemView;

import com.veldato.maiduidui.log.LogManager;
import ad.reward.FeedListenerDispatcher;
import option.PostOption;
import app.common.JumpRouter;
import app.common.LiveUtils;
import app.util5.ClickSpanUtil;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;
import app.util5.ViewEventListener;

import java.util.List;

public class MemberPageAdapter extends BaseAdapter<MemberDynamicModel> {

    private FeedListenerDispatcher mListener;
    private PlayBackMorePopWindowListener playBackMorePopWindowListener;
    private Context context;
    /**
     * Static, so every instance shares it: each constructor call overwrites it, and getMemberUuid
     * returns the uuid of the most recently built adapter, while pageMemberUuid keeps this
     * instance's own value.
     */
    private static String memberUuid;
    private String pageMemberUuid;
    private int tabId;
    private PostOption mOption;
    private ClickSpanUtil clickSpanUtil=new ClickSpanUtil();


    public MemberPageAdapter(Context context, List<MemberDynamicModel> data, int tabId,String memberUuid) {
        super(data);
        this.context = context;
        this.tabId=tabId;
        this.memberUuid= memberUuid;
        this.pageMemberUuid = memberUuid;
        // One option object is built here and passed to every PostView, ArticleView and
        // VideoItemView this adapter binds, so these display settings apply to all of them.
        mOption=new PostOption(context);
        mOption.getFlowDisplayPolicy().setCompact(true).setShowDivider(true).setCornerRadius(DisplayUtils.dpToPx(context,16));
        mOption.getFlowDisplayPolicy().setClickable(true).setAutoPlay(false);
        // A span click only counts when the clicked view carries an Integer position under
        // tag_first; otherwise the event is dropped. Only event type 1 acts, opening the topic
        // page with the span's text.
        clickSpanUtil.setClickListener(new ViewEventListener() {
            @Override
            public void onViewEvent(View view, String str, int type) {
                Object obj = view.getTag(R.id.tag_first);
                int postionValue = -1;
                if (obj != null && obj instanceof Integer) {
                    postionValue = (int) obj;
                }
                if (postionValue == -1) {
                    return;
                }
                if (type == 1) {
                    TopicMainActivity.startIntent(context, str);
                }
            }
        });
    }


    /**
     * The checks run in this order, so a type that ItemTypeUtils accepts as a post or article is
     * matched before the literal 1, 4 and 2000 cases. Any other type gets none_layout.
     */
    @Override
    public int getLayoutRes(int viewType) {
        if (ItemTypeUtils.isPostType(viewType)) {
            return R.layout.item_post_common;
        } else if (ItemTypeUtils.isArticleType(viewType)) {
            return R.layout.item_article_common;
        } else if (viewType == 1) {
            return R.layout.item_new_list_video;
        } else if (viewType == 4) {
            return R.layout.view_live_post_recorder;
        } else if (viewType == 2000) {
            return R.layout.item_no_more_data;
        }
        return R.layout.none_layout;
    }

    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int layoutResId) {
        // The base holder is created first so that the header view exists. The header is then
        // shown for each new holder, whatever its layout.
        super.createBaseHolder(holder, parent, layoutResId);
        holder.setVisable(R.id.ll_publish_time, View.VISIBLE);
    }

    @Override
    public void convert(BaseHolder holder, MemberDynamicModel item) {

        // The header is filled before the body on every bind, including live rows and types no
        // branch below handles.
        setPublishTime(holder, item);

        if (ItemTypeUtils.isPostType(item.getItemType())) {
            PostView postView = (PostView) holder.getView(R.id.post_view);
            // The adapter position goes to PostView so that its own clicks can report where the
            // row sits.
            postView.bindItem(holder, item.getPostInfo(), holder.getAdapterPosition(), mListener,mOption);
            // Type 100003 is the post variant with a voice player. Its top margin is set to 20 raw
            // pixels, because LayoutParams margins are in pixels and no dp conversion is done.
            if (item.getItemType() == 100003) {
                //语音控件
                View voicePlayView = holder.getView(R.id.voicePlayView);
                if (voicePlayView != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) voicePlayView.getLayoutParams();
                    layoutParams.topMargin = 20;
                    voicePlayView.setLayoutParams(layoutParams);
                }
            }

        } else if (ItemTypeUtils.isArticleType(item.getItemType())) {

            ArticleView articleView = (ArticleView) holder.getView(R.id.article_view);
            articleView.bindWithListener(mOption.getArticleOption(), mListener, item.getArticleInfo(), holder.getAdapterPosition());

        } else if (item.getItemType() == 1) {
            showVideoOne(holder, item);
        } else if (4 == item.getItemType()) {
            // Live replay rows (type 4) are bound directly from vodInfo rather than through a view
            // class.
            VideoContentModel vodInfo = item.getVodInfo();
            RatioImageView imageView = holder.getView(R.id.live_cover_imageview);
            SvgaImageCache.getInstance().loadImageCircle(context, imageView, vodInfo.getCoverImage());

            // The card title uses the replay's name and falls back to the owner's nickname. If
            // neither is available, the text is not touched.
            if (!TextUtils.isEmpty(vodInfo.getName())) {
                holder.setText(R.id.anchor_name_view, vodInfo.getName());
            } else if (vodInfo.getOwnerMemberInfo() != null) {
                holder.setText(R.id.anchor_name_view, vodInfo.getOwnerMemberInfo().getNickName());
            }

            //观看人数
            holder.setText(R.id.hot_value_view, LiveUtils.formatCountCnUnit(vodInfo.getPlayNum()));
            //用户头像
            CircleImageView userImag = holder.getView(R.id.member_imageview);
            // The avatar is hidden unless the owner has a non-empty head image URL.
            if (vodInfo.getOwnerMemberInfo() != null && !TextUtils.isEmpty(vodInfo.getOwnerMemberInfo().getHeadimgurl())) {
                String icon = vodInfo.getOwnerMemberInfo().getHeadimgurl();
                userImag.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadDefaultLogo(context, userImag, icon);
            } else {
                userImag.setVisibility(View.GONE);
            }

            // Each click logs live_replay_click under member_page, then opens the replay player.
            // contentId is the 1-based position read at click time, so a row at adapter position 0
            // logs "1". The second slot is the fixed string "1", and every other id is "-1".
            holder.getView(R.id.item_play_back).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    String uuid = vodInfo.getUuid();
                    String recommendId = "-1";
                    String contentId = String.valueOf(holder.getAdapterPosition() + 1);
                    String categoryId = "-1";
                    String programSetId = "-1";
                    String programId = "-1";
                    String buttonId = "-1";

                    String options = LogFormatter.joinStrings7Padded(recommendId, "1", contentId, categoryId, programSetId, programId, buttonId);
                    LogManager.logEvent(context, "member_page", "live_replay_click", uuid, options);
                    LivePlaybackPlayerActivity.startIntent(view.getContext(), vodInfo.getUuid());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Header text comes from the item type. Posts use their own tip and fall back to a fixed text
     * when postInfo is null. An empty tip clears the text.
     */
    public void setPublishTime(BaseHolder holder, MemberDynamicModel item) {
        if (item == null) {
            return;
        }
        int itemType = item.getItemType();
        TextView tvPublishTime = holder.getView(R.id.tv_publish_time);
        TextView tvPublishContent = holder.getView(R.id.tv_publish_content);
        View ivPublishMore = holder.getView(R.id.iv_publish_more);

        // Starts empty, so a type outside these branches shows an empty header text.
        String postTypeTip = "";
        if (ItemTypeUtils.isPostType(itemType)) {
            PostModel post = item.getPostInfo();
            if (post != null) {
                postTypeTip = post.getPostTips();
            } else {
                postTypeTip = "发布了帖子";
            }
        } else if (ItemTypeUtils.isArticleType(itemType)) {
            postTypeTip = "发布了文章";
        } else if (itemType == 1) {
            postTypeTip = "发布了视频";
        } else if (itemType == 4) {
            postTypeTip = "发布的直播";
            //主动显示隐藏按钮ivPublishMore
            if(TextUtils.equals(pageMemberUuid, UserSession.getUuid())){
                ivPublishMore.setVisibility(View.VISIBLE);
            }else {
                ivPublishMore.setVisibility(View.GONE);
            }
        }

        // The null checks let layouts that lack these views skip them.
        if (tvPublishContent != null) {
            tvPublishContent.setText(postTypeTip);
        }

        if (tvPublishTime != null) {
            tvPublishTime.setText(DateUtils2.formatPublishTime(item.getPublishTime()));
        }

        if (ivPublishMore != null) {
            // A new listener is set on each bind so that it captures this row's item and itemType.
            // It wraps the row's content in a ContentModel with the click-time adapter position.
            // For live items, it also attaches a PostModel carrying pageMemberUuid. The dispatcher
            // is called only when it is set and a model was built; in every case the click is
            // recorded by the tracker.
            ivPublishMore.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ContentModel contentModel = null;
                    if (ItemTypeUtils.isPostType(itemType)) {
                        contentModel = new ContentModel(item.getPostInfo(), holder.getAdapterPosition());
                    } else if (ItemTypeUtils.isArticleType(itemType)) {
                        contentModel = new ContentModel(item.getArticleInfo(), holder.getAdapterPosition());
                    } else if (itemType == 1) {
                        contentModel = new ContentModel(item.getVodInfo(), holder.getAdapterPosition());
                    } else if (itemType == 4) {
                        contentModel = new ContentModel(item.getVodInfo(), holder.getAdapterPosition());

                        PostModel postModel = new PostModel();
                        postModel.setMemberUuid(pageMemberUuid);
                        contentModel.setPostModel(postModel);
                    }

                    if (mListener != null && contentModel != null) {
                        mListener.onMoreClick(holder.getAdapterPosition(), contentModel, v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Expects the clicked view to carry a VideoContentModel under module_item_object and a
     * position under webview. A missing model ends the click after tracking, and a missing
     * position makes the int cast below throw.
     */
    private View.OnClickListener onVodCommentClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(final View view) {

            VideoContentModel vodModel = (VideoContentModel) view.getTag(R.id.module_item_object);
            if (vodModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // contentId is 1-based, so a position tag of 2 logs "3".
            int position = (int) view.getTag(R.id.webview);

            String uuid = vodModel.getUuid();
            String recommendId = "-1";
            String contentId = String.valueOf(position + 1);
            String categoryId = "-1";
            String programSetId = "-1";
            String programId = "-1";
            String buttonId = "-1";
            // Unlike the replay click, this log fills the second slot from getLogTabId and the
            // category from getLogCategory, so the tab given to the constructor is recorded.
            String options = LogFormatter.joinStrings7Padded(recommendId, getLogTabId(), contentId, categoryId, programSetId, programId, buttonId);
            LogManager.logEvent(context, getLogCategory(), "vod_com_btn_click", uuid, options);

            JumpRouter.playVideoDefault(context, vodModel);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Does nothing when the row or its vodInfo is null, leaving the VideoItemView as it was last
     * bound.
     */
    private void showVideoOne(BaseHolder baseHolder, MemberDynamicModel videoModel){
        if (videoModel != null && videoModel.getVodInfo() != null) {
            VideoContentModel vodInfo = videoModel.getVodInfo();
            VideoItemView videoItemView = (VideoItemView) baseHolder.getView(R.id.vod_view);
            videoItemView.setTopLineVisible(true);
            videoItemView.bind(baseHolder, vodInfo, baseHolder.getAdapterPosition(), mListener,mOption);
        }
    }

    public void setContentListenerAdapter(FeedListenerDispatcher listener) {
        mListener = listener;
    }

    public void setPlayBackMorePopWindowListener(PlayBackMorePopWindowListener playBackMorePopWindowListener) {
        this.playBackMorePopWindowListener = playBackMorePopWindowListener;
    }

    /**
     * The raw item type is the view type, so getLayoutRes and convert branch on the same numbers.
     * data is the list held by BaseAdapter.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    /**
     * Fixed category used by the vod comment click log.
     */
    public String getLogCategory() {
        return "member_page";
    }

    /**
     * The constructor's tab id as a string; for example, 3 gives "3".
     */
    public String getLogTabId() {
        return tabId + "";
    }

    /**
     * Static accessors that read an adapter's private fields for callers that hold only the
     * adapter.
     */
    public static FeedListenerDispatcher getListener(MemberPageAdapter memberPageAdapter) {
        return memberPageAdapter.mListener;
    }

    public static Context getContext(MemberPageAdapter memberPageAdapter) {
        return memberPageAdapter.context;
    }

    public static String getMemberUuid(){
        return memberUuid;
    }

    /**
     * Callback type stored by setPlayBackMorePopWindowListener; it receives a string and an int
     * action type.
     */
    public interface PlayBackMorePopWindowListener {
        void onAction(String data, int type);
    }
}
