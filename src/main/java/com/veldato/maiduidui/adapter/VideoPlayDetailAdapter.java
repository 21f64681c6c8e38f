/*
 * Drives the list on the video play page: each VideoPlayDetailInfo row carries an item type, which
 * getItemViewType passes through. getLayoutRes turns that type into a layout, createBaseHolder
 * does one-time setup per new holder, and convert binds the row's data on every bind. The click
 * and scroll listeners kept in fields read the row position and model back from view tags that
 * binding wrote, then log an event and either navigate or hand off to a listener the host
 * registered. videoContentModel, vodPageStyleBean, the night flag and bannerShowedCountMap are
 * shared by every row's binding. The host drives lifecycle work through onPageShowOrHide,
 * handlerOnDestroy and findEpisodesListTopItemHeight, passing in its layout manager and
 * RecyclerView.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.FeedListenerDispatcher;
import ad.reward.ItemActionListener;
import ad.reward.ItemChangeListener;

import ad.shortvideo.pendant.SmallBannerAdBean;
import ad.shortvideo.pendant.TrackedAdInfo;
import ad.shortvideo.pendant.VipBannerAdInfo;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.QuickLoginListener;
import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.callback.PostActionListener;
import app.callback.SearchKeywordFilter;
import app.callback2.EpisodeListAdViewController;
import app.common.CommentTabHelper;
import app.common.DebugLog2;
import app.common.JumpRouter;
import app.common.LiveUtils;
import app.common.NineGridImageAdapter;
import app.login.LoginRouter;
import app.navigation.MddRouter;
import option.PostOption;
import preview.ImagePreview;
import theme.ColorResolver;
import app.util5.ClickSpanUtil;
import app.util5.ClickThrottle;
import app.util5.ClickableLinkMovement;
import app.util5.DateUtils2;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;
import app.util5.ViewEventListener;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.NinePhotoView;
import com.veldato.maiduidui.common.view.PostImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageLayout;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.GetVodPostItemModel;
import com.veldato.maiduidui.http.model.VideoEpisodeSubjectModel;
import com.veldato.maiduidui.http.model.VideoRelevantModel;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.model.VodRecommendHotTipsModel;
import com.veldato.maiduidui.http.model.VodReviewsTabModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostInteractiveContentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.SubscribeModule;
import com.veldato.maiduidui.libs.repository.model.TopicLinkModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.model.bean.PromotionEpisodeNumConfigBean;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ADBannerView;
import com.veldato.maiduidui.view.CommunityCardSectionView;
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView;
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView2;
import app.callback.PlayControl;
import com.veldato.maiduidui.view.LikeView;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.ModuleInfoFlowAdWrapperView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.post.PostCommentView;
import com.veldato.maiduidui.view.post.PostView;
import com.veldato.maiduidui.view.vod.VideoDetailStarView;
import com.veldato.maiduidui.view.vod.VodDetailSelectEpisodesView;
import com.veldato.maiduidui.view.vod.VodDetailSubscribeView;
import com.veldato.maiduidui.view.vod.VodDetailSummaryView;
import com.veldato.maiduidui.view.vod.VodEpisodeSubjectView;
import com.veldato.maiduidui.view.vod.VodRelevantView;
import com.veldato.maiduidui.view.vod.VodServiceNoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Also acts as the episode click listener for the episodes row, so a click inside
 * VodDetailSelectEpisodesView comes back through onEpisodeItemClick before it reaches the host's
 * own listener.
 */
public class VideoPlayDetailAdapter extends BaseAdapter<VideoPlayDetailInfo> implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {
    /**
     * Held as the concrete VideoPlayActivity because bindings and handlers call getVodData,
     * getVodUuid and finish on it, not only Context methods.
     */
    private VideoPlayActivity context;
    /**
     * May be null; every reporting path checks it first and then skips only the report, not the
     * navigation or binding that goes with it.
     */
    private VideoPlayActivityLog activityLog;
    /**
     * Handed unchanged to the summary, subscribe, service and episodes views, which call back
     * through it; it must be set before those rows bind or they get null.
     */
    private VideoPlayDetailListener listener;
    private PostActionListener onPostListListener;
    //分集
    private EpisodeListAdViewController episodeListInnerAdViewProvider;
    /**
     * Used in two places: createBaseHolder gives it to a new episodes view, and renderEpisodes
     * gives it again on each bind.
     */
    private PromotionEpisodeNumConfigBean.ItemBean promotionEpisodeNumConfigItemBean;
    private SortClickListener onSortClickListener;
    private CommentTypeClickListener onCommentTypeClickListener;
    private ClickPostMoreListener clickPostMoreListener;
    private SearchKeywordFilter handlerSpanClickListener;
    private ItemActionListener replyCommentListener;
    private ItemChangeListener commentLogListener;
    /**
     * One shared span builder for all rows: post text and comment text both build clickable spans
     * through it, and the constructor wires its single click handler.
     */
    private ClickSpanUtil clickSpanUtil = new ClickSpanUtil();
    //回复评论 topIndex
    private int titleIndex = -1;
    private BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener onEpisodeItemClickListener;
    //banner展示次数
    private Map<String, Integer> bannerShowedCountMap = new HashMap<>();
    /**
     * Set only by setVodData. It feeds the episodes layout setup in createBaseHolder and the
     * getTagVodUuid and getTagDataId lookups.
     */
    private ServiceInfoModel mServiceInfoModel;
    /**
     * Written by setVodData and overwritten by convertSummary each time the summary row binds. The
     * subscribe, episodes and episode subject rows read whatever value was stored last.
     */
    private VideoContentModel videoContentModel;

    /**
     * Null until configVodPageStyle is called. The views that receive it and getNetConfigColor
     * fall back to their default colours.
     */
    private VodPageStyleBean vodPageStyleBean = null;

    //监听器
    private FeedListenerDispatcher mListener;
    /**
     * A style change can affect every row type, so the whole list is redrawn rather than single
     * items.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void configVodPageStyle(VodPageStyleBean configBean) {
        vodPageStyleBean = configBean;
        notifyDataSetChanged();
    }

    /**
     * Only convertSummary reads this flag, yet configNightStyle still redraws every row.
     */
    private boolean isNightStyle = false;

    public void configNightStyle(boolean isNightStyle) {
        this.isNightStyle = isNightStyle;
        notifyDataSetChanged();
    }

    /**
     * Wires the span click handler, caches the screen size for later layout maths, and builds the
     * shared PostOption with its flow display policy switched on.
     */
    public VideoPlayDetailAdapter(VideoPlayActivity context, List<VideoPlayDetailInfo> list, VideoPlayActivityLog activityLog) {
        super(list);
        this.context = context;
        this.useRecycled = false;
        this.activityLog = activityLog;
        clickSpanUtil.setClickListener(new ViewEventListener() {
            @Override
            public void onViewEvent(View view, String str, int type) {
                // Type 1 opens the topic named by str, then logs the click only if the tapped view
                // carries a PostModel under tag_object. Type 2 opens the member page for str.
                // Other types do nothing.
                if (type == 1) {
                    //话题
                    TopicMainActivity.startIntent(context, str);
                    PostModel postModel = (PostModel) view.getTag(R.id.tag_object);
                    if (postModel == null) {
                        return;
                    }
                    // The log value is the topic string and the post uuid joined by a comma. The
                    // detail puts the post's item position in the third slot.
                    String logValue = String.format("%s,%s", str, postModel.getUuid());
                    String logDetail = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(postModel.getItemPosition()), "1", "-1", "-1", "-1");
                    LogManager.logEvent(context, "drama_detail_page", "subj_click", logValue, logDetail);
                } else if (type == 2) {
                    //用户
                    MemberPageActivity.startIntent(context, str);
                }
            }
        });
        // The screen width is needed later: createBaseHolder sizes the video frame of type 84 rows
        // from viewPortWidth.
        int[] size = DeviceInfo.getScreenSize(context.getResources());
        viewPortWidth = size[0];
        viewPortHeight = size[1];
        mOption = new PostOption(context);
        mOption.getFlowDisplayPolicy().
                setEnabled(true);
    }

    private int viewPortWidth = 0;
    private int viewPortHeight = 0;

    /**
     * Reports the card to activityLog first, then routes by card type: 0 opens a member page, 1 a
     * topic and 2 a people home page, each only when its info object is present; 3 navigates to
     * the card's redirect route. Any other type is reported but goes nowhere.
     */
    private final CommunityCardAdapter.OnCardClickListener communityCardClickListener = new CommunityCardAdapter.OnCardClickListener() {
        @Override
        public void onCardClick(@NotNull PostInteractiveContentModel model) {
            if (activityLog != null) {
                activityLog.reportInteractiveContent(model, context.getVodData(), true);
            }

            if (model.getType() == 0/*user*/ && model.getMemberInfo() != null) {
                MddRouter.getService().memberPage(model.getMemberInfo().getMemberUuid());
            } else if (model.getType() == 1/*topic*/ && model.getTopicInfo() != null) {
                MddRouter.getService().topic(model.getTopicInfo().getUuid());
            } else if (model.getType() == 2 && model.getServiceNumInfo() != null) {
                PeopleHomeActivity.startIntent(context, model.getServiceNumInfo().getUuid());
            } else if (model.getType() == 3) {
                MddRouter.getInstance().createRequest(model.getRedirectRoute()).navigate();
            }
        }

        // Passes a follow tap to the host's card listener by calling its onCardExpose method.
        // Nothing happens when no listener is set.
        @Override
        public void onFollowClick(@NotNull PostInteractiveContentModel model) {
            if (communityCardFollowListener != null) {
                communityCardFollowListener.onCardExpose(model);
            }
        }
    };
    /**
     * Set by the host through setOnCommunityCardFollowListener and read lazily on every follow
     * tap, so it may be set after the section has bound.
     */
    private CommunityCardAdapter.OnCardExposeListener communityCardFollowListener;

    public void setOnCommunityCardFollowListener(CommunityCardAdapter.OnCardExposeListener listener) {
        this.communityCardFollowListener = listener;
    }

    //点击帖子
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        // Reads the adapter position from the view's plain tag and the post from tag_object, both
        // written in showPostCommend. The row click listener gets them first, then a topic_click
        // event is logged. The auto-track helper runs on every exit path, early returns included.
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag();
            PostModel model = (PostModel) v.getTag(R.id.tag_object);
            if (model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (onPostListListener != null) {
                onPostListListener.onPostClick(position, model);
            }
            String logValue = LogFormatter.joinStringsSafe3(model.getUuid(), model.getContentFlag(), model.getSourceType());
            String logDetail = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(model.getItemPosition()), "1", "-1", ActionCodes.SHOW_MODE_POST, "-1");
            LogManager.logEvent(context, "drama_detail_page", "topic_click", logValue, logDetail);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Tapping the option already selected does nothing. The hot option maps to sort 1 and the new
     * option to 0; any other view id also falls back to 1. The list itself is not changed here:
     * the host's sort listener is expected to reload and rebind.
     */
    private View.OnClickListener onSortViewClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (view.isSelected()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (onSortClickListener != null) {
                int sort;
                if (view.getId() == R.id.text_sort_hot) {
                    sort = 1;
                } else if (view.getId() == R.id.text_sort_new) {
                    sort = 0;
                } else {
                    sort = 1;
                }
                onSortClickListener.onSortChanged(sort);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Tab styling is updated on every select, unselect and reselect. Only a select whose tab tag
     * is an Integer is passed on as a comment type, so a tab with no tag changes its look and
     * nothing else.
     */
    private final TabLayout.OnTabSelectedListener commentTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        @SensorsDataInstrumented
        public void onTabSelected(TabLayout.Tab tab) {
            CommentTabHelper.updateTabSelection(tab, true);
            Object tagObj = tab.getTag();
            if (tagObj instanceof Integer && onCommentTypeClickListener != null) {
                onCommentTypeClickListener.onCommentTypeClick((Integer) tagObj);
            }
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            CommentTabHelper.updateTabSelection(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            CommentTabHelper.updateTabSelection(tab, true);
        }
    };
    /**
     * The post comes from tag_object on the more icon, written in showPostCommend. It is passed as
     * it is, null included, to the host's more listener.
     */
    private View.OnClickListener clickPostMore = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            PostModel model = (PostModel) v.getTag(R.id.tag_object);
            if (clickPostMoreListener != null) {
                clickPostMoreListener.onClickPostMore(v, model);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    /**
     * Reads the post from tag_data on the link layout. showPostCommend shows that layout and sets
     * this listener only when the post has a hyperlink, and the null check here covers a post
     * whose link has since been removed.
     */
    private View.OnClickListener clickLinkListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            PostModel model = (PostModel) v.getTag(R.id.tag_data);
            int position = (int) v.getTag(R.id.tag_index);
            TopicLinkModel link = model.getPostInfoHyperlink();
            if (link == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            JumpRouter.openTopicLink(context, link);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Runs the checks in a fixed order: a 500 ms global click throttle, then login (a login dialog
     * opens when logged out), a valid index, and a post for the row. Only after that does it
     * update the view and hand off to the listener.
     */
    private View.OnClickListener onLikeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (!ClickThrottle.isClickAllowed(500)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int position = (int) v.getTag();
            if (!NumberUtils2.isValidIndex(position, data)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            PostModel model = data.get(position).getPostModel();
            if (model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // 点赞防抖
            BaseHolder holder = (BaseHolder) v.getTag(R.id.tag_first);
            TextView likeNumber = (TextView) holder.getView(R.id.textGood);
            LikeView imgLike = (LikeView) holder.getView(R.id.imgLike);
            // A second tap is dropped only while isLikeLoad is set and less than 5000 ms have
            // passed since the first. Once that window is over, a new tap goes through even if the
            // first request is still pending.
            if (model.isLikeLoad() && (System.currentTimeMillis() - model.getLikeStartTime() <= 5000)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            model.setLikeLoad(true);
            model.setLikeStartTime(System.currentTimeMillis());
            // The screen changes before the request is made. For example, with likeNum 10 and
            // isLike 0 the count shows 11 and the like animation plays; with isLike 1 it shows 9.
            // The model's count and state are left for the listener to change.
            if (model.getIsLike() == 0) {  // 点赞数+1
                likeNumber.setText(LiveUtils.formatCountWanPlus(model.getLikeNum() + 1));
                likeNumber.setTextColor(context.getResources().getColor(R.color.yellow_v300));
                imgLike.startLikeAnim();
            } else { // 点赞数-1
                likeNumber.setText(LiveUtils.formatCountWanPlus(model.getLikeNum() - 1));
                likeNumber.setTextColor(Color.parseColor("#222222"));
                imgLike.showLikeIconDefault(false);
            }

            if (onPostListListener != null) {
                onPostListListener.onPostLike(position, model);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    /**
     * Takes the position from the plain tag on the comment layout and hands the row's post to the
     * listener's onPostComment. A stale position or a row with no post is ignored.
     */
    private View.OnClickListener toCommentClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (!NumberUtils2.isValidIndex(position, data)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            VideoPlayDetailInfo detailInfo = data.get(position);
            if (detailInfo == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            PostModel model = detailInfo.getPostModel();
            if (model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (onPostListListener != null) {
                onPostListListener.onPostComment(position, model);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Public so other code can attach it. It expects the member uuid under tag_data, which
     * showPostCommend sets on both the name and the avatar.
     */
    public View.OnClickListener toMemberPageClick = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            String memberUuid = (String) v.getTag(R.id.tag_data);
            MemberPageActivity.startIntent(context, memberUuid);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Shared by every post row of types 901 and isPostType. Each bind resets its span click
     * listener before it is handed to PostView.bindItem.
     */
    public PostOption mOption;

    /**
     * 点击图片
     */
    public NinePhotoView.NinePhotoClickListener itemImageClick = new NinePhotoView.NinePhotoClickListener() {
        // object is the adapter position, handed over through setPhotoClickListener; position is
        // the tapped tile's index within the image list. The preview is given the post's full
        // image list, not the three tiles shown, so tapping tile 2 opens the preview at image 2
        // and the user can swipe on to the rest.
        @Override
        public void onPhotoClick(NinePhotoView ninePhotoView, int position, Object object, View view) {
            int itemPosition = (int) object;
            if (!NumberUtils2.isValidIndex(itemPosition, data)) {
                return;
            }
            VideoPlayDetailInfo detailInfo = data.get(itemPosition);
            if (detailInfo == null) {
                return;
            }
            PostModel model = detailInfo.getPostModel();
            if (model == null) {
                return;
            }
            List<String> list = model.getImageArray();
            if (list == null || list.isEmpty()) {
                return;
            }

            String logValue = String.format("%s,%s", list.get(position), model.getUuid());
            String logDetail = LogManager.joinSixDefault(-1, -1, model.getItemPosition(), 1, -1, -1);
            LogManager.logEventLegacy(context, "drama_detail_page", "topic_img_click", logValue, logDetail);

            new ImagePreview.ImagePreviewBuilder(context).setImages(list).setCurrentIndex(position).
                    setHeadImage(model.getHeadImage()).
                    setNickName(model.getNickName()).
                    setContent(model.getContent()).show();

        }
    };

    /**
     * The adapter position comes from tag_index, set in showPostImage once an image exists.
     */
    private View.OnClickListener clickOnePhoto = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_index);
            toClickOnePhoto(position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Logs a topic_img_click and opens the preview with only the first image of the post. Any
     * invalid index, missing row, missing post or empty image list makes it return without doing
     * anything.
     */
    public void toClickOnePhoto(int position) {
        if (!NumberUtils2.isValidIndex(position, data)) {
            return;
        }
        VideoPlayDetailInfo detailInfo = data.get(position);
        if (detailInfo == null) {
            return;
        }
        PostModel model = detailInfo.getPostModel();
        if (model == null) {
            return;
        }
        if (model.getImageArray() == null || model.getImageArray().size() == 0) {
            return;
        }

        String img = model.getImageArray().get(0);
        String logValue = String.format("%s,%s", img, model.getUuid());
        String logDetail = LogManager.joinSixDefault(-1, -1, model.getItemPosition(), 1, -1, -1);
        LogManager.logEventLegacy(context, "drama_detail_page", "topic_img_click", logValue, logDetail);

        ArrayList<String> list = new ArrayList<>();
        list.add(img);
        new ImagePreview.ImagePreviewBuilder(context).setImages(list).setCurrentIndex(0).
                setHeadImage(model.getHeadImage()).
                setNickName(model.getNickName()).
                setContent(model.getContent()).show();
    }

    /**
     * Checks that the voice view's index still points at a row holding a post.
     */
    public ListVoicePlayView.LogCallBack audioLogCallBack = new ListVoicePlayView.LogCallBack() {
        @Override
        public void onIndexSelected(int index) {
            if (!NumberUtils2.isValidIndex(index, data)) {
                return;
            }

            VideoPlayDetailInfo detailInfo = data.get(index);
            if (detailInfo == null) {
                return;
            }
            PostModel model = detailInfo.getPostModel();
            if (model == null) {
                return;
            }
        }
    };

    /**
     * Builds an AutoVideoItem from the row's post and opens the auto-play page with it. Inside
     * this block the local named data hides the adapter's data list.
     */
    private View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int index = (int) v.getTag();
            if (!NumberUtils2.isValidIndex(index, data)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            VideoPlayDetailInfo info = data.get(index);
            if (info == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            PostModel model = info.getPostModel();
            if (model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            AutoVideoItem data = new AutoVideoItem();
            data.setUuid(model.getUuid());
            data.setPhotoUrl(model.getHeadImage());
            data.setPhotoName(model.getNickName());
            data.setLikeQty(model.getLikeNum());
            data.setCommentQty(model.getCommentNum());
            List<String> thums = new ArrayList<>();
            thums.add(model.getCoverImg());
            data.setThumb(thums);
            data.setServiceName(model.getServiceName());
            data.setServiceUuid(model.getServiceUuid());
            // When the post has no title, its content is used as the title, so the player always
            // has some text to show.
            if (TextUtils.isEmpty(model.getTitle())) {
                data.setTitle(model.getContent());
            } else {
                data.setTitle(model.getTitle());
            }
            data.setVideoUrl(model.getVideoUrl());
            data.setOpenType(1);
            //是否点赞 0未点赞 1点赞
            data.setPostLikeStatus(model.getIsLike());
            data.setDataType(model.getDataType());
            data.setShareTitle(model.getShareTitle());
            data.setShareSubTitle(model.getShareSubTitle());
            data.setShareImage(model.getShareImage());
            data.setShareUrl(model.getShareUrl());
            NewAutoPlayActivity.startPostAutoPlay(context, model.getUuid(), data);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Reads the row's detail info from tag_first on the inner RecyclerView and needs the subject,
     * its theme object and the theme's list to all be present. It then plays the tapped video and
     * finishes the current activity. The report comes after that, with a one-based item index: the
     * first card is sent as "1".
     */
    private VideoPlayEpisodeSubjectAdapter.EpisodeSubjectClickListener onVideoEpisodeSubjectClick = new VideoPlayEpisodeSubjectAdapter.EpisodeSubjectClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, int itemPosition, VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean bean) {
            VideoPlayDetailInfo info = (VideoPlayDetailInfo) recyclerView.getTag(R.id.tag_first);
            if (info == null) {
                return;
            }
            VideoEpisodeSubjectModel videoEpisodeSubjectModel = info.getVideoEpisodeSubjectModel();
            if (videoEpisodeSubjectModel == null) {
                return;
            }
            VideoEpisodeSubjectModel.VodThemeVoBean vodData = videoEpisodeSubjectModel.getVodThemeVo();
            if (vodData == null) {
                return;
            }
            if (vodData.getVodList() == null) {
                return;
            }

            JumpRouter.playVodByUuid(context, bean.getVodUuid(), bean.getVodType());
            context.finish();
            if (activityLog == null) {
                return;
            }
            activityLog.reportThemeClick(
                    bean,
                    getVodUuid(),
                    vodData.getUuid(),
                    videoEpisodeSubjectModel.getAdId(),
                    videoEpisodeSubjectModel.getResourceId(),
                    String.valueOf(info.getItemPosition()),
                    String.valueOf(itemPosition + 1),
                    videoEpisodeSubjectModel.getExperimentalGroupUuid(),
                    videoEpisodeSubjectModel.getExperimentalGroupName());
        }
    };

    /**
     * Runs on every scroll callback of the inner list. It reports the first to last visible
     * positions against the list of exposed items kept under tag_second on the RecyclerView. A
     * missing layout manager of the right kind, a missing log, missing info or a missing list each
     * stop it quietly.
     */
    private RecyclerView.OnScrollListener onVideoEpisodeSubjectScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (activityLog == null) {
                return;
            }

            VideoPlayDetailInfo info = (VideoPlayDetailInfo) recyclerView.getTag(R.id.tag_first);
            if (info == null) {
                return;
            }

            VideoEpisodeSubjectModel videoEpisodeSubjectModel = info.getVideoEpisodeSubjectModel();
            if (videoEpisodeSubjectModel == null) {
                return;
            }
            VideoEpisodeSubjectModel.VodThemeVoBean vodData = videoEpisodeSubjectModel.getVodThemeVo();
            if (vodData == null) {
                return;
            }

            List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> exposedLeagalList = (List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean>) recyclerView.getTag(R.id.tag_second);
            if (exposedLeagalList == null) {
                return;
            }
            activityLog.reportThemeShow(
                    exposedLeagalList,
                    linearLayoutManager.findFirstVisibleItemPosition(),
                    linearLayoutManager.findLastVisibleItemPosition(),
                    getVodUuid(),
                    vodData.getUuid(),
                    videoEpisodeSubjectModel.getResourceId()
            );
        }
    };
    /**
     * Receives the VIP banner events: onFailure when one is selected, onSuccess when it is tapped
     * and onCancel when it is closed. The banner listener routes them here in place of the normal
     * logging.
     */
    private QuickLoginListener onCmccAdItemClickListener;

    public QuickLoginListener getOnCmccAdItemClickListener() {
        return onCmccAdItemClickListener;
    }

    public void setOnCmccAdItemClickListener(QuickLoginListener onCmccAdItemClickListener) {
        this.onCmccAdItemClickListener = onCmccAdItemClickListener;
    }

    /**
     * Selections only count in portrait. A VIP ad goes to onCmccAdItemClickListener and is not
     * counted. For other banners, the first selection of a uuid stores 1 and is reported with
     * isFirstShow "1"; the second stores 2 and reports "0". Counting happens only when activityLog
     * is set.
     */
    private ADBannerView.BannerListener bannerListener = new ADBannerView.BannerListener() {
        @Override
        public void onBannerSelected(int position, TrackedAdInfo entity) {
            if(!DisplayUtils.isPortrait(context)){
                return;
            }

            if (entity instanceof VipBannerAdInfo) {
                VipBannerAdInfo item = (VipBannerAdInfo) entity;
                if (item.isVipAd()) {
                    if (onCmccAdItemClickListener != null) {
                        onCmccAdItemClickListener.onFailure(item);
                    }
                    return;
                }
            }
            if (activityLog != null) {
                if (!bannerShowedCountMap.containsKey(entity.getUuid())) {
                    bannerShowedCountMap.put(entity.getUuid(), 1);
                } else {
                    int addCount = bannerShowedCountMap.get(entity.getUuid());
                    bannerShowedCountMap.put(entity.getUuid(), addCount + 1);
                }
                Integer count = bannerShowedCountMap.get(entity.getUuid());
                String isFirstShow = (count != null && count == 1) ? "1" : "0";
                activityLog.reportTrackedBannerShow(entity, isFirstShow);
            }
        }

        @Override
        public void onBannerClicked(int position, TrackedAdInfo entity) {
            if (entity instanceof VipBannerAdInfo) {
                VipBannerAdInfo item = (VipBannerAdInfo) entity;
                if (item.isVipAd()) {
                    if (onCmccAdItemClickListener != null) {
                        onCmccAdItemClickListener.onSuccess(item);
                    }
                    return;
                }
            }
            // Reads the same counter, so a banner tapped during its first portrait show is logged
            // with isFirstShow "1". A banner that was never counted, for example because it was
            // selected only in landscape, is logged with "0".
            Integer btnShowCount = bannerShowedCountMap.get(entity.getUuid());
            String isFirstShow = (btnShowCount != null && btnShowCount == 1) ? "1" : "0";

            RouteLogInfo logItem = MddRouter.buildLogInfo(entity.getMddUrl(), "-1", "-1");
            String logValue = LogFormatter.joinObjects8(entity.getUuid(), "5", logItem.getRouteId(), logItem.getLogValue(), isFirstShow, entity.getRequestLogId(), entity.getExperimentalGroupUuid(), entity.getDataSourceType());
            String logDetail = LogFormatter.joinStrings10("-1", "-1", String.valueOf(entity.getItemPosition()), "1", "-1", "-1", "-1", "-1", "-1", entity.getAdResourceId());
            LogFormatter.LogJsonBuilder logExtra = LogFormatter.newLogJsonBuilder();
            if (!TextUtils.isEmpty(entity.getExperimentalGroupName())) {
                logExtra.putText("experimental_group_name", entity.getExperimentalGroupName());
            }
            LogManager.logEventWithExtra(context, "drama_detail_page", "banner_click", logValue, logDetail, logExtra.toString());
            // The parent log bean, when there is one, is stamped with this page and the banner's
            // position before the base click log is recorded and the route is opened.
            MddParentLogCommonBean logCommonBean = LogManager.Companion.getParentLogBean(context);
            if (logCommonBean != null) {
                logCommonBean.setParentCategory("drama_detail_page").setParentSeq(entity.getItemPosition()).begin();
            }
            LogManager.recordBaseLog("drama_detail_page", "click",
                    LogBannerData.createDef(context, logItem).setBannerId(entity.getUuid())
                            .setBannerType("5").setIsFirstShow(isFirstShow)
                            .setIsUniqueId(entity.getRequestLogId()).setExperimentalGroupId(entity.getExperimentalGroupUuid() + "")
                            .setExperimentalGroupName(entity.getExperimentalGroupName()).setResourcePosition(entity.getDataSourceType() == null ? 0 : entity.getDataSourceType()),
                    LogFormatter.createLogValue(context).setSeq(entity.getItemPosition()).setPositionId(entity.getAdResourceId()),
                    LogFormatter.createLogDetail(context));

            MddRouter.getInstance().createRequest(entity.getMddUrl()).navigate();
        }

        // Only VIP banners react to close. For every other banner, closing does nothing here.
        @Override
        public void onBannerCloseClicked(int position, TrackedAdInfo entity) {
            if (entity instanceof VipBannerAdInfo) {
                VipBannerAdInfo item = (VipBannerAdInfo) entity;
                if (item.isVipAd()) {
                    if (onCmccAdItemClickListener != null) {
                        onCmccAdItemClickListener.onCancel(item);
                    }
                }
            }
        }
    };

    /**
     * Builds the tabs first, then reports one show per tab with positions counting up from 3:
     * three tabs are reported as 3, 4 and 5. It runs on every bind of the tab row.
     */
    private void bindCommentTabBar(TabLayout tabView, VideoPlayDetailInfo detailInfo) {
        List<VodReviewsTabModel.VodReviewsTabItem> tabList = detailInfo.getReviewsTabList();
        CommentTabHelper.setupTabs(tabView, tabList, detailInfo.getCommentType(), commentTabSelectedListener);
        if (activityLog == null || tabList == null || context == null) {
            return;
        }
        int position = 3;
        for (VodReviewsTabModel.VodReviewsTabItem tabItem : tabList) {
            activityLog.reportReviewsTabShow(null, null, position, tabItem, context.getVodData());
            position++;
        }
    }

    /**
     * The section view is the holder's root view, so the cast depends on
     * view_community_card_section having CommunityCardSectionView as its root.
     */
    private void convertCommunityCardSection(BaseHolder helper, VideoPlayDetailInfo detailInfo) {
        CommunityCardSectionView communityView = (CommunityCardSectionView) helper.itemView;
        communityView.setLog(activityLog);
        communityView.setData(detailInfo.getCommunityCards());
        communityView.setOnCardClickListener(communityCardClickListener);
    }

    /**
     * Gives the wrapper the start slot of the row's flow config and marks the root view with
     * tag_video set to true.
     */
    private void convertInfoFlowAd(BaseHolder helper, VideoPlayDetailInfo detailInfo) {
        ModuleInfoFlowAdWrapperView infoFlowAdWrapperView = (ModuleInfoFlowAdWrapperView) helper.getView(R.id.flAdWrapper);
        infoFlowAdWrapperView.setAdConfig(detailInfo.getInfoFlowStateConfig().getStartSlot());
        helper.itemView.setTag(R.id.tag_video, true);
    }

    /**
     * Every colour comes from getNetConfigColor. Title and description fall back to theme colours,
     * with alphas of 1 and 0.35 used when a configured colour is taken. The close button falls
     * back to Integer.MAX_VALUE, which the view receives when no colour is configured. customType
     * is 0 for type 4001 and 1 for type 4002.
     */
    private void convertTopOnBannerAd(BaseHolder helper, VideoPlayDetailInfo detailInfo, int customType) {
        InfoFlowAdComprehensiveView2 infoFlowAdComprehensiveView2 = (InfoFlowAdComprehensiveView2) helper.getView(R.id.info_flow_ad_comprehensive_view2);
        infoFlowAdComprehensiveView2.setVodConfigTitleColor(getNetConfigColor(1, ColorResolver.getColor(infoFlowAdComprehensiveView2.getContext(), R.color.def_t1_text_color)));
        infoFlowAdComprehensiveView2.setVodConfigDescColor(getNetConfigColor(0.35f, ColorResolver.getColor(infoFlowAdComprehensiveView2.getContext(), R.color.def_t4_text_color)));
        infoFlowAdComprehensiveView2.setVodConfigCloseBtnColorFilter(getNetConfigColor(1, Integer.MAX_VALUE));
        infoFlowAdComprehensiveView2.applyVodConfig();
        infoFlowAdComprehensiveView2.setCustomType(customType);
        infoFlowAdComprehensiveView2.setInfoFlowStateConfig(detailInfo.getInfoFlowStateConfig());
        helper.itemView.setTag(R.id.tag_video, true);
    }

    /**
     * Integer.MAX_VALUE serves as the "not configured" sentinel. When the style bean yields that
     * value, or there is no bean, the caller's default is returned; otherwise the configured
     * colour is returned with the given alpha applied.
     */
    @ColorInt
    private int getNetConfigColor(float defaultAlpha, @ColorInt int defaultColor) {
        int color = VodPageStyleBean.Companion.getConfigTitleColor(defaultAlpha, vodPageStyleBean, Integer.MAX_VALUE);
        if (color != Integer.MAX_VALUE) {
            return color;
        }
        return defaultColor;
    }

    /**
     * 汇总
     */
    private void convertSummary(BaseHolder holder, VideoPlayDetailInfo info) {
        // Replaces the shared videoContentModel with this row's model, so rows that bind after the
        // summary use its data. A null model leaves the field null and skips the binding.
        videoContentModel = info.getVideoContentModel();
        if (videoContentModel == null) {
            return;
        }
        boolean shortRole = false;
        // shortRole is true only when the activity's vod data says the short vod tab is active.
        // Without vod data it stays false.
        if (context != null && context.getVodData() != null) {
            shortRole = context.getVodData().getTabType() == VodDetailData.MultiTabType.SHORT_VOD;
        }

        VodDetailSummaryView summaryView = holder.getView(R.id.vod_detail_summary_view);
        summaryView.setListener(listener);
        summaryView.bindData(videoContentModel, info, vodPageStyleBean, isNightStyle, shortRole);
    }

    /**
     * Uses the shared videoContentModel rather than anything on the row, and reports a subscribe
     * show on every bind.
     */
    private void convertVodSubscribe(BaseHolder holder, VideoPlayDetailInfo detailInfo) {
        VodDetailSubscribeView subscribeView = holder.getView(R.id.vod_detail_subscribe);
        subscribeView.setListener(listener);
        subscribeView.bindSubscribe(videoContentModel, detailInfo, vodPageStyleBean);
        if (activityLog != null) {
            activityLog.reportSubscribeShow(videoContentModel);
        }
    }

    /**
     * 展示分集
     */
    private void renderEpisodes(BaseHolder helper, VideoPlayDetailInfo detailInfo) {
        // The episodes view is the holder root. Every setter must run before bindEpisodes, because
        // binding reads the model, ad provider, listeners and style that were just set.
        VodDetailSelectEpisodesView episodesView = (VodDetailSelectEpisodesView) helper.itemView;
        episodesView.setVideoContentModel(videoContentModel);
        episodesView.setEpisodeListInnerAdViewProvider(episodeListInnerAdViewProvider);
        episodesView.setListener(listener);
        episodesView.setTagActivity(context);
        episodesView.setActivityLog(activityLog);
        episodesView.setPromotionEpisodeNumConfigItemBean(promotionEpisodeNumConfigItemBean);
        episodesView.setVodPageStyleBean(vodPageStyleBean);
        episodesView.setOnEpisodeItemClickListener(this);
        episodesView.bindEpisodes(detailInfo);
    }

    /**
     * 展示角色帖子
     */
    private void showHorizontalPostList(BaseHolder helper, VideoPlayDetailInfo detailInfo) {
        // The inner adapter is created in createBaseHolder, so a missing adapter means the holder
        // did not come from there and nothing is bound.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycleView);
        if (recyclerView.getAdapter() == null) {
            return;
        }

        if (detailInfo.getRolePostList() == null || detailInfo.getRolePostList().isEmpty()) {
            return;
        }
        VideoHorizontalPostAdapter postAdapter = (VideoHorizontalPostAdapter) recyclerView.getAdapter();
        List<GetVodPostItemModel> postList = postAdapter.getData();
        // The post list is filled once: the first bind copies the row's role posts into the empty
        // adapter. Later binds only refresh it when the activity's dark mode no longer matches the
        // adapter's dark style flag.
        if (postList != null && !postList.isEmpty()) {
            if (ColorResolver.isDarkMode(context) != postAdapter.isDarkStyle()) {
                postAdapter.notifyDataSetChanged();
                postAdapter.setDarkStyle(ColorResolver.isDarkMode(context));
            }
            return;
        }
        List<GetVodPostItemModel> list = new ArrayList<>();
        list.addAll(detailInfo.getRolePostList());
        postAdapter.setData(list);
        postAdapter.notifyDataSetChanged();
    }

    /**
     * 显示音频帖子
     */
    private void showPostAudio(BaseHolder helper, PostModel model) {
        // The audio length is in seconds and becomes milliseconds for formatting: 75 gives 75000
        // ms. The voice view keeps the adapter position as its index for audioLogCallBack.
        int position = helper.getAdapterPosition();
        if (model == null) {
            return;
        }
        showPostCommend(helper, model);
        ListVoicePlayView listVoicePlayView = (ListVoicePlayView) helper.getView(R.id.voicePlayView);
        listVoicePlayView.setPlayUrl(model.getAudioUrl());
        listVoicePlayView.setVoiceTime(DateUtils2.formatDuration(model.getAudioTime() * 1000L));
        listVoicePlayView.setIndex(position);
        listVoicePlayView.setLogCallBack(audioLogCallBack);
        String logDetail = LogManager.joinSixDefault(-1, -1, model.getItemPosition(), 1, -1, -1);
        listVoicePlayView.bindPostAudioSwapped("drama_detail_page", logDetail, "play_audio", model);
    }

    /**
     * Shared base binding for text, image, multi-image, video and audio posts. It writes the tags
     * that the click handlers read back (plain position, tag_object, tag_data, tag_index,
     * tag_first) and resets the visibility of each optional view, because holders are recycled
     * between posts.
     */
    private void showPostCommend(BaseHolder helper, PostModel model) {
        if (model == null) return;

        int pos = helper.getAdapterPosition();
        helper.itemView.setTag(pos);
        helper.itemView.setTag(R.id.tag_object, model);
        helper.itemView.setOnClickListener(onItemClickListener);

        TopicLinkModel linkModel = model.getPostInfoHyperlink();
        View linkLayout = helper.getView(R.id.layout_to_link);
        // Layouts that have no link area return null here and are skipped. When the post has no
        // hyperlink, the link area is hidden so a recycled row does not show an old link.
        if (linkLayout != null) {
            if (linkModel == null) {
                linkLayout.setVisibility(View.GONE);
            } else {
                linkLayout.setVisibility(View.VISIBLE);
                TextView linkText = (TextView) helper.getView(R.id.text_to_link);
                linkLayout.setTag(R.id.tag_index, helper.getAdapterPosition());
                linkLayout.setTag(R.id.tag_data, model);
                linkLayout.setOnClickListener(clickLinkListener);
                linkText.setText(linkModel.getTitle());
            }
        }
        ImageView autoTopView = (ImageView) helper.getView(R.id.img_auto_top);
        if (autoTopView != null) {
            autoTopView.setVisibility(model.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        }

        VipCircleImageLayout imgHeadView = (VipCircleImageLayout) helper.getView(R.id.logo);
        TextView nameView = (TextView) helper.getView(R.id.textName);
        TextView textView = (TextView) helper.getView(R.id.text);
        TextView textTime = (TextView) helper.getView(R.id.textTime);

        LinearLayout likeLayout = (LinearLayout) helper.getView(R.id.likeLayout);
        LinearLayout commentLayout = (LinearLayout) helper.getView(R.id.to_comment_button_layout);
        likeLayout.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.VISIBLE);
        LikeView likeView = (LikeView) helper.getView(R.id.imgLike);
        TextView textLike = (TextView) helper.getView(R.id.textGood);
        TextView commentView = (TextView) helper.getView(R.id.comment_sum_view);

        textView.setTag(pos);
        textView.setTag(R.id.tag_object, model);
        textView.setOnClickListener(onItemClickListener);
        nameView.setText(model.getNickName());
        // When the time cannot be parsed (a result of 0), the raw publish string is shown with the
        // publish suffix; otherwise a relative time is shown.
        long time = DateUtils2.parseDateTime(model.getPublishTime());
        if (time == 0) {
            textTime.setText(model.getPublishTime() + context.getString(R.string.publish));
        } else {
            textTime.setText(DateUtils2.formatRelativeTime(time) + context.getString(R.string.publish));
        }
        textLike.setText(LiveUtils.formatCountWanPlus(model.getLikeNum()));
        commentView.setText(LiveUtils.formatCountWanPlus(model.getCommentNum()));
        SvgaImageCache.getInstance().loadImageWithDefault(context, imgHeadView.getLogo(), model.getHeadImage());
        ImageView userVipView = (ImageView) helper.getView(R.id.img_user_vip);
        if (userVipView != null) {
            userVipView.setVisibility(model.getMemberVipLevel() > 0 ? View.VISIBLE : View.GONE);
        }
        imgHeadView.setVodVip(model.isOwmerMemberVodVip());

        likeLayout.setTag(pos);
        likeLayout.setTag(R.id.tag_index, helper.getAdapterPosition());
        likeLayout.setTag(R.id.tag_first, helper);
        likeLayout.setOnClickListener(onLikeClickListener);

        commentLayout.setTag(pos);
        commentLayout.setOnClickListener(toCommentClickListener);
        nameView.setTag(R.id.tag_data, model.getMemberUuid());
        nameView.setOnClickListener(toMemberPageClick);
        imgHeadView.setTag(R.id.tag_data, model.getMemberUuid());
        imgHeadView.setOnClickListener(toMemberPageClick);

        commentLayout.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(model.getContent())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // Topic names and uuids are turned into clickable spans that go to the constructor's
            // handler. When the builder returns null, the plain content is used and the link
            // movement method is not set.
            SpannableStringBuilder builder = clickSpanUtil.buildWithSplit(model.getUuid(),
                    model.getContent(),
                    model.getTopicNameArray(),
                    model.getTopicUuidArray(),
                    model.getOriTopicNameArray(),
                    true);
            if (builder != null) {
                textView.setText(builder);
                textView.setMovementMethod(new ClickableLinkMovement(Color.parseColor("#eeeeee"), Color.parseColor("#00000000")));
            } else {
                textView.setText(model.getContent());
            }
        }

        // The icon and colour are always set from isLike, in both states, so a recycled row never
        // keeps the look of another post's like.
        if (model.getIsLike() == 1) {
            //点赞状态 0未点赞 1点赞
            likeView.showLikeIconDefault(true);
            textLike.setTextColor(context.getResources().getColor(R.color.yellow_v300));
        } else {
            likeView.showLikeIconDefault(false);
            textLike.setTextColor(Color.parseColor("#222222"));
        }

        View moreView = helper.getView(R.id.icon_more);
        if (moreView != null) {
            moreView.setTag(R.id.tag_object, model);
            moreView.setVisibility(View.VISIBLE);
            moreView.setOnClickListener(clickPostMore);
        }
    }

    /**
     * 一张图
     */
    private void showPostImage(BaseHolder helper, PostModel model) {
        // Runs before the null check, so the base binding has already happened for this row when a
        // null post reaches the return.
        showPostCommend(helper, model);
        PostImageView postImageView = (PostImageView) helper.getView(R.id.img);
        if (model == null) {
            return;
        }
        if (model.getImageArray() == null || model.getImageArray().size() == 0) {
            postImageView.setImageResource(R.drawable.default_img);
            postImageView.setTag(R.id.tag_first, null);
        } else {
            String img = model.getImageArray().get(0);
            postImageView.setGif(img.endsWith("gif"));

            // tag_first keeps the URL last loaded into this view. Rebinding the same URL skips the
            // load; a new URL or an empty tag loads the image at 99 by 231 dp, with memory caching
            // off and a placeholder.
            Object tagObject = postImageView.getTag(R.id.tag_first);
            if (tagObject == null || !tagObject.toString().equals(img)) {
                DebugLog2.printToConsole("img", "缓存使用nnnnnn");
                postImageView.setTag(R.id.tag_first, img);
                int width = DisplayUtils.dpToPx(context, 99);
                int height = DisplayUtils.dpToPx(context, 231);
                postImageView.setImageResource(0);
                postImageView.setImageResource(0);
                SvgaImageCache.getInstance().loadUrlResizeView(postImageView.getContext(), img,
                        postImageView,
                        width, height,
                        false,
                        ImageLoaderOption.create()
                                .memoryCacheDisabled()
                                .downloadOnly()
                                .withPlaceholder(PlaceholderDrawable2.createDefault(context)));
            } else {
                DebugLog2.printToConsole("img", "缓存使用");
            }

            postImageView.setTag(R.id.tag_index, helper.getAdapterPosition());
            postImageView.setOnClickListener(clickOnePhoto);
        }
    }

    /**
     * 展示多图帖子
     */
    private void showPostImageMuti(BaseHolder helper, PostModel model) {
        if (model == null) {
            return;
        }
        showPostCommend(helper, model);
        TextView textPhotoNum = (TextView) helper.getView(R.id.text_photo_num);
        textPhotoNum.setVisibility(View.GONE);
        if (model.getImageArray() == null) {
            return;
        }

        NinePhotoView ninePhotoView = (NinePhotoView) helper.getView(R.id.gallery);
        // Reuses a grid adapter kept on the holder under tag 0 when there is one; otherwise builds
        // a new one with 24 dp padding on each bind.
        NineGridImageAdapter adapter = (NineGridImageAdapter) helper.getTag(0);
        List<String> images = model.getImageArray();
        // At most three tiles are shown. With five images, the first three are displayed and the
        // counter reads 共5图. Exactly three images also show the counter.
        if (images.size() >= 3) {
            images = images.subList(0, 3);
            textPhotoNum.setText("共" + model.getImageArray().size() + "图");
            textPhotoNum.setVisibility(View.VISIBLE);
        } else {
            textPhotoNum.setVisibility(View.GONE);
        }

        if (adapter == null) {
            adapter = new NineGridImageAdapter(context, images);
            adapter.setPaddingDp(24);
        }
        adapter.setItems(images);
        ninePhotoView.setAdapter(adapter);
        ninePhotoView.setPhotoClickListener(helper.getAdapterPosition(), itemImageClick);
    }

    /**
     * 显示视频帖子
     */
    private void showPostVideo(BaseHolder helper, PostModel model) {
        int pos = helper.getAdapterPosition();
        if (model == null) {
            return;
        }
        showPostCommend(helper, model);
        RatioImageView imageView = (RatioImageView) helper.getView(R.id.img);
        // Without a cover image, the default background is shown and the play icon is hidden; with
        // a cover, it loads with a placeholder and the icon is shown.
        if (TextUtils.isEmpty(model.getCoverImg())) {
            imageView.setImageResource(R.mipmap.bg_topic_load_vod);
            helper.setVisable(R.id.startPlay, View.GONE);
        } else {
            SvgaImageCache.getInstance().
                    loadImageWithPlaceholder(context, imageView, model.getCoverImg(),
                            PlaceholderDrawable2.createDefault(context));

            helper.setVisable(R.id.startPlay, View.VISIBLE);
        }

        RelativeLayout videoParentLayout = (RelativeLayout) helper.getView(R.id.videoParentLayout);
        videoParentLayout.setTag(pos);
        videoParentLayout.setOnClickListener(onVideoClickListener);
    }

    private void showPostText(BaseHolder helper, PostModel model) {
        showPostCommend(helper, model);
    }

    /**
     * Opens the article and then logs an article_click with the given index and the current vod
     * uuid.
     */
    private void toArticleDetailActivity(int index, ArticleModel model) {
        JumpRouter.openArticleDefault(context, model);
        String logValue = LogFormatter.joinStrings6(model.getUuid(), "-1", "-1", "-1", getVodUuid(), "-1");
        String logDetail = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(index), "1", "-1",
                ActionCodes.getShowMode(model.getShowModeEnum(), model.getRedirectType()), "-1");
        LogManager.logEvent(context, "drama_detail_page", "article_click", logValue, logDetail);
    }

    @Override
    public void convert(BaseHolder helper, VideoPlayDetailInfo detailInfo) {
        if (detailInfo == null) {
            return;
        }
        int type = detailInfo.getItemType();
        if (type == 1000) {
            TextView titleView = (TextView) helper.getView(R.id.common_title_textview);
            titleView.setText(detailInfo.getTitle());
            VodPageStyleBean.updateConfigTitleColor(vodPageStyleBean, titleView, 1.0f, R.color.biz_vod_title_item_color);
        } else if (type == 1) {
            convertSummary(helper, detailInfo);
        } else if (type == 2) {
            VodServiceNoView serviceNoView = (VodServiceNoView) helper.getView(R.id.vod_service_no);
            serviceNoView.setData(detailInfo, vodPageStyleBean, listener);
        } else if (type == 3) {
            renderEpisodes(helper, detailInfo);
        } else if (type == 4) {
            List<VideoStarModel> stars = detailInfo.getVideoStars();
            VideoDetailStarView starView = (VideoDetailStarView) helper.itemView;
            starView.bindStars(stars, vodPageStyleBean);
        } else if (type == 5) {
            List<SmallBannerAdBean> list = detailInfo.getSmallBannerList();
            ADBannerView bannerView = helper.getView(R.id.activity_banner_view);
            // The indicator colours use alpha 0.6 for the selected dot and 0.2 for the others when
            // a configured colour applies, and theme colours otherwise.
            bannerView.updateIndicator(getNetConfigColor(0.6f, ColorResolver.getColor(context, R.color.def_sliding_cursor_select_color)),
                    getNetConfigColor(0.2f, context.getResources().getColor(R.color.def_sliding_cursor_default_color)));
            bannerView.setConfigurationChangedStart(true);
            bannerView.setOnBannerListener(bannerListener);
            bannerView.setData(list);
        } else if (type == 6) {
            VodRelevantView vodRelevantView = (VodRelevantView) helper.getView(R.id.vod_detail_relevant);
            vodRelevantView.setData(detailInfo, vodPageStyleBean);
        } else if (type == 800) {
            // Sort 1 selects the hot option and 0 the new option. Any other value leaves both
            // unselected, and a tap on either then counts as a change.
            int sortType = detailInfo.getSortType();
            View hotSortView = helper.getView(R.id.text_sort_hot);
            View newSortView = helper.getView(R.id.text_sort_new);
            hotSortView.setSelected(sortType == 1);
            newSortView.setSelected(sortType == 0);
            hotSortView.setOnClickListener(onSortViewClickListener);
            newSortView.setOnClickListener(onSortViewClickListener);
        } else if (type == 900) {
            TabLayout tabView = helper.getView(R.id.tab_layout);
            bindCommentTabBar(tabView, detailInfo);
        } else if (type == 901) {
            PostModel postModel = detailInfo.getPostModel();
            if (postModel == null) {
                return;
            }
            PostView postView = helper.getView(R.id.post_view);
            postView.setHideLine(true);
            // The span listener is written into the shared mOption just before each bind, so every
            // post view is bound with the current listener.
            mOption.setSpanClickListener(handlerSpanClickListener);
            postView.bindItem(helper, postModel, helper.getAdapterPosition(),
                    getContentListenerAdapter(),
                    mOption);
            // The last post ends with a 5 dp band in topic_bg. The others keep theirs hidden.
            if (detailInfo.isItemLastPosition()) {
                postView.setHideLine(false);
                int color = context.getResources().getColor(R.color.topic_bg);
                postView.updateItemCount(true, DisplayUtils.dpToPx(context, 5), color);
            } else {
                postView.updateItemCount(false, DisplayUtils.dpToPx(context, 0.4f), Color.parseColor("#F5F6F7"));
            }
        } else if (type == 82) {
            showPostImage(helper, detailInfo.getPostModel());
        } else if (type == 83) {
            showPostImageMuti(helper, detailInfo.getPostModel());
        } else if (type == 84) {
            showPostVideo(helper, detailInfo.getPostModel());
        } else if (type == 85) {
            //这里展示音频
            showPostAudio(helper, detailInfo.getPostModel());
        } else if (ItemTypeUtils.isNewCommentItem(getItemViewType(helper.getAdapterPosition()))) {
            PostCommentView commentView = helper.getView(R.id.view_comment);
            commentView.setHideLine(true);
            commentView.setReplyCommentListener(replyCommentListener);
            // The reply listener, the top index and the span builder are set on each bind. The log
            // listener is also told about the comment at its adapter position on every bind, so
            // the same comment can be reported again when it rebinds.
            commentView.setTopIndex(titleIndex + 1);
            commentView.bindComment(helper, detailInfo.getCommentData(), clickSpanUtil);
            if (commentLogListener != null) {
                commentLogListener.onItemInserted(helper.getAdapterPosition(), detailInfo.getCommentData());
            }
            commentView.setCommentLogListener(commentLogListener);
        } else if (ItemTypeUtils.isPostType(type)) {
            PostView postView = helper.getView(R.id.post_view);
            postView.setHideLine(true);
            mOption.setSpanClickListener(handlerSpanClickListener);
            postView.bindItem(helper, detailInfo.getPostModel(), helper.getAdapterPosition(),
                    getContentListenerAdapter(), mOption);

            if (detailInfo.isItemLastPosition()) {
                postView.setHideLine(false);
                int color = context.getResources().getColor(R.color.topic_bg);
                postView.updateItemCount(true, DisplayUtils.dpToPx(context, 5), color);
            } else {
                postView.updateItemCount(false, DisplayUtils.dpToPx(context, 0.4f), Color.parseColor("#F5F6F7"));
            }

            // Only the item at position 1 gets a 6 dp top padding. Every other post row resets its
            // padding to zero, so a recycled holder loses padding it got before.
            if (detailInfo.getItemPosition() == 1) {
                helper.itemView.setPadding(DisplayUtils.dpToPxCompat(context, 0),
                        DisplayUtils.dpToPxCompat(context, 6),
                        DisplayUtils.dpToPxCompat(context, 0),
                        DisplayUtils.dpToPxCompat(context, 0));
            } else {
                helper.itemView.setPadding(DisplayUtils.dpToPxCompat(context, 0),
                        DisplayUtils.dpToPxCompat(context, 0),
                        DisplayUtils.dpToPxCompat(context, 0),
                        DisplayUtils.dpToPxCompat(context, 0));
            }
        } else if (type == 3000) {
            //这里展示帖子
            showHorizontalPostList(helper, detailInfo);
        } else if (type == 10) {
            VodEpisodeSubjectView episodeSubjectView = helper.getView(R.id.vod_episode_subject);
            episodeSubjectView.bindData(videoContentModel != null ? videoContentModel.getUuid() : null,
                    detailInfo,
                    vodPageStyleBean,
                    onVideoEpisodeSubjectClick,
                    onVideoEpisodeSubjectScroll);
            helper.itemView.setTag(R.id.tag_video, true);
        } else if (type == 4000) {
            convertInfoFlowAd(helper, detailInfo);
        } else if (type == 4001) {
            convertTopOnBannerAd(helper, detailInfo, 0);
        } else if (type == 4002) {
            convertTopOnBannerAd(helper, detailInfo, 1);
        } else if (type == 4003) {
            convertVodSubscribe(helper, detailInfo);
        } else if (type == 810) {
            convertCommunityCardSection(helper, detailInfo);
        }
    }


    /**
     * Out-of-range positions and null rows map to 0, which getLayoutRes turns into none_layout.
     * Every comment-load type shares view type 500000, so those rows share a single recycled view
     * pool.
     */
    @Override
    public int getItemViewType(int position) {
        if (data == null || position >= data.size() || position < 0 || data.get(position) == null) {
            return 0;
        }
        int type = data.get(position).getItemType();
        if (ItemTypeUtils.isCommentLoad(type)) {
            return 500000;
        }
        return type;
    }

    /**
     * Banner rows register the banner listener again on attach, because detach clears it. Episodes
     * rows refresh their inner adapter each time they reappear.
     */
    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder.getItemViewType() == 5) {
            ADBannerView bannerView = (ADBannerView) holder.getView(R.id.activity_banner_view);
            bannerView.onViewAttachedToWindow();
            bannerView.setOnBannerListener(bannerListener);
        } else if (holder.getItemViewType() == 3) {
            VodDetailSelectEpisodesView episodesView = (VodDetailSelectEpisodesView) holder.itemView;
            episodesView.notifyAdapterChanged();
        }
    }

    @Override
    public void createBaseHolder(BaseHolder baseViewHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseViewHolder, parent, viewType);

        if (viewType == 3) {
            VodDetailSelectEpisodesView itemView = (VodDetailSelectEpisodesView) baseViewHolder.itemView;
            itemView.setPromotionEpisodeNumConfigItemBean(promotionEpisodeNumConfigItemBean);
            itemView.setupEpisodesLayout(mServiceInfoModel);
        } else if (viewType == 84) {
            View view = baseViewHolder.getView(R.id.videoParentLayout);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The video frame is two thirds of the screen width at 16:9. A 1080 px wide screen
            // gives 720 by 405 px.
            params.width = viewPortWidth * 2 / 3;
            params.height = params.width * 9 / 16;
            view.setLayoutParams(params);
        } else if (viewType == 83) {
            TextView textView = (TextView) baseViewHolder.getView(R.id.text_photo_num);
            if (textView != null) {
                DrawableUtils.applyBackground(textView, DrawableUtils.strokedRoundedColored(context, context.getResources().getColor(R.color.biz_alpha_40_000000), context.getResources().getColor(R.color.biz_alpha_40_000000), 0f, 30f));
            }
        } else if (viewType == 3000) {
            // Sets up the horizontal role post list with an empty adapter; showHorizontalPostList
            // fills it later.
            RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.recycleView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            List<GetVodPostItemModel> list = new ArrayList<>();
            VideoHorizontalPostAdapter postAdapter = new VideoHorizontalPostAdapter(context, list);
            postAdapter.setListener(videoHorizontalPostClickListener);
            recyclerView.setAdapter(postAdapter);
        } else if (viewType == 4002) {
            InfoFlowAdComprehensiveView adComprehensiveView = (InfoFlowAdComprehensiveView) baseViewHolder.getView(R.id.vod_detail_flow_banner_ad);
            adComprehensiveView.setCustomType(1);
        }
    }

    /**
     * Read when a role post row's holder is created, so it must be set before those holders exist
     * to take effect.
     */
    private VideoHorizontalPostAdapter.PostItemListener videoHorizontalPostClickListener;

    public void setVideoHorizontalPostClickListener(VideoHorizontalPostAdapter.PostItemListener listener) {
        this.videoHorizontalPostClickListener = listener;
    }

    @Override
    public int getLayoutRes(int type) {
        int res = R.layout.none_layout;
        if (type == 1000) {
            res = R.layout.layout_video_detail_common_title;
        } else if (type == 1) {
            res = R.layout.video_detail_summary;
        } else if (type == 2) {
            res = R.layout.layout_video_detail_mda;
        } else if (type == 3) {
            res = R.layout.video_detail_episodes;
        } else if (type == 4) {
            res = R.layout.layout_video_detail_star;
        } else if (type == 5) {
            res = R.layout.layout_video_ad_banner;
        } else if (type == 6) {
            res = R.layout.video_detail_relevant_item;
        } else if (type == 800) {
            res = R.layout.layout_new_post_sort_bar;
        } else if (type == 900) {
            res = R.layout.layout_comment_type_tab_bar;
        } else if (type == 901) {
            res = R.layout.item_post_common;
        } else if (type == 902) {
            res = R.layout.item_loading;
        } else if (type == 810) {
            res = R.layout.view_community_card_section;
        } else if (type == 81) {
            res = R.layout.layout_new_post_list_adapter_item_text;
        } else if (type == 82) {
            res = R.layout.layout_new_post_list_adapter_item_image_one;
        } else if (type == 83) {
            res = R.layout.layout_new_post_list_adapter_item_image;
        } else if (type == 84) {
            res = R.layout.layout_new_post_list_adapter_item_video;
        } else if (type == 85) {
            res = R.layout.layout_new_post_list_adapter_item_audio;
        } else if (type == 86) {
            res = R.layout.item_topic_comment_empty;
        } else if (type == 300000) {
            res = R.layout.item_topic_new_comment;
        } else if (type == 300001) {
            res = R.layout.item_topic_new_comment;
        } else if (type == 300002) {
            res = R.layout.item_topic_new_comment;
        } else if (type == 300003) {
            res = R.layout.item_topic_new_comment;
        } else if (type == 300004) {
            res = R.layout.item_topic_new_comment;
        } else if (type == 400000) {
            res = R.layout.item_topic_new_comment;
        } else if (type == 400001) {
            res = R.layout.item_topic_new_comment;
        } else if (type == 400002) {
            res = R.layout.item_topic_new_comment;
        } else if (type == 400003) {
            res = R.layout.item_topic_new_comment;
        } else if (type == 400004) {
            res = R.layout.item_topic_new_comment;
        } else if (type == 400005) {
            res = R.layout.item_topic_new_comment;
        } else if (type == 300005) {
            res = R.layout.item_topic_new_comment;
        } else if (type == 500000) {
            res = R.layout.item_topic_new_comment;

        } else if (ItemTypeUtils.isPostType(type)) {
            res = R.layout.item_post_common;
        } else if (type == 3000) {
            res = R.layout.item_video_post_horizontal_list;
        } else if (type == 10) {
            res = R.layout.layout_video_episode_subject;
        } else if (type == 4000) {
            res = R.layout.layout_item_info_flow_ad;
        } else if (type == 4001) {
            res = R.layout.item_info_flow_ad_comprehensive_view2;
        } else if (type == 4002) {
            res = R.layout.item_video_top_on_flow_banner_ad;
        } else if (type == 4003) {
            res = R.layout.item_video_detail_subscribe;
        }
        return res;
    }


    /**
     * Walks the visible positions from first to last inclusive: first 2 and last 5 visit 2 through
     * 5. Each holder gets a page resume or pause call. When the page is shown, episodes rows also
     * refresh their adapter in a posted task, after the current layout pass.
     */
    public void onPageShowOrHide(LinearLayoutManager layoutManager, RecyclerView recyclerView, boolean show) {
        if (layoutManager == null) return;

        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        if (firstIndex < 0 || lastIndex < 0) {
            return;
        }
        int size = lastIndex - firstIndex;

        for (int i = 0; i <= size; i++) {
            int index = i + firstIndex;
            if (!NumberUtils2.isValidIndex(index, data)) {
                continue;
            }
            BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (holder == null) {
                continue;
            }
            if (show) {
                holder.callPageResume();
            } else {
                holder.callPagePause();
            }

            if (holder.getItemViewType() == 3) {
                VodDetailSelectEpisodesView itemView = (VodDetailSelectEpisodesView) holder.itemView;
                if (show) {
                    itemView.post(() -> {
                        itemView.notifyAdapterChanged();
                    });
                }
            }
        }
    }

    @Override
    public void onEpisodeItemClick(VideoEpisode episode) {
        if (onEpisodeItemClickListener != null) {
            if (episode != null) {
                episode.userClickTime = System.currentTimeMillis();
            }
            onEpisodeItemClickListener.onEpisodeItemClick(episode);
        }
    }

    /**
     * Shuts down banner rows that are on screen by detaching them and clearing their listener.
     * Non-banner rows are skipped; a banner whose holder or view cannot be found ends the whole
     * pass.
     */
    public void handlerOnDestroy(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        if (layoutManager == null || recyclerView == null) return;

        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        if (firstIndex < 0 || lastIndex < 0) {
            return;
        }
        int size = lastIndex - firstIndex;

        for (int i = 0; i <= size; i++) {
            int index = i + firstIndex;
            if (getData().get(index).getItemType() != 5) {
                continue;
            }
            BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (holder == null) {
                return;
            }
            ADBannerView bannerView = holder.getView(R.id.activity_banner_view);
            if (bannerView == null) {
                return;
            }
            bannerView.onViewDetachedFromWindow();
            bannerView.setOnBannerListener(null);
        }
    }

    /**
     * Adds up the heights of the visible episodes and summary rows, pairing layout child i with
     * adapter position first plus i. It returns -1 when nothing is visible or an argument is null,
     * and 0 when neither row type is on screen.
     */
    public int findEpisodesListTopItemHeight(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        if (layoutManager == null || recyclerView == null) return -1;

        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        if (firstIndex < 0 || lastIndex < 0) {
            return -1;
        }
        int size = lastIndex - firstIndex;

        int itemHeight = 0;

        for (int i = 0; i <= size; i++) {
            int index = i + firstIndex;

            View itemView = layoutManager.getChildAt(i);
            if (itemView == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (holder == null) {
                continue;
            }

            if (holder.getItemViewType() == 3) {
                itemHeight += itemView.getHeight();
            } else if (holder.getItemViewType() == 1) {
                itemHeight += itemView.getHeight();
            }
        }

        return itemHeight;
    }

    /**
     * Returns the dispatcher set by setContentListenerAdapter, null until then. Post views receive
     * it on every bind.
     */
    public FeedListenerDispatcher getContentListenerAdapter() {
        return mListener;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Callbacks for the host that convert passes as they are to the summary, service, subscribe
     * and episodes views, which call them.
     */
    public interface VideoPlayDetailListener {
        void onTitleChanged(String title);

        void onVodUuidChanged(String vodUuid);

        void onLanguagesUpdated(List<VodLanguageModel> list);

        void onHotTipsUpdated(VodRecommendHotTipsModel hotTipsBean);

        void onSubscribeChanged(boolean isSubscribe, SubscribeModule subscribeModule);

        void onShare();

        void onBack();

        void onRetry();
    }

    public void setOnSortClickListener(SortClickListener listener) {
        onSortClickListener = listener;
    }
    public void setOnCommentTypeClickListener(CommentTypeClickListener listener) {
        onCommentTypeClickListener = listener;
    }

    public void setClickPostMoreListener(ClickPostMoreListener listener) {
        this.clickPostMoreListener = listener;
    }

    public void setOnPostListListener(PostActionListener onPostListListener) {
        this.onPostListListener = onPostListListener;
    }

    public void setOnVideoPlayDetailListener(VideoPlayDetailListener listener) {
        this.listener = listener;
    }

    /**
     * 设置监听器
     */
    public void setContentListenerAdapter(FeedListenerDispatcher mListener) {
        this.mListener = mListener;
    }

    public interface SortClickListener {
        void onSortChanged(int sort);
    }

    public interface CommentTypeClickListener {
        void onCommentTypeClick(int commentType);
    }

    public interface ClickPostMoreListener {
        void onClickPostMore(View v, PostModel model);
    }

    public void setHandlerSpanClickListener(SearchKeywordFilter listener) {
        this.handlerSpanClickListener = listener;
    }

    public void setReplyCommentListener(ItemActionListener replyCommentListener) {
        this.replyCommentListener = replyCommentListener;
    }

    public void setCommentLogListener(ItemChangeListener commentLogListener) {
        this.commentLogListener = commentLogListener;
    }

    public void setTitleIndex(int titleIndex) {
        this.titleIndex = titleIndex;
    }

    public void setOnEpisodeItemClickListener(BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener onEpisodeItemClickListener) {
        this.onEpisodeItemClickListener = onEpisodeItemClickListener;
    }

    public void setEpisodeListInnerAdViewProvider(EpisodeListAdViewController episodeListInnerAdViewProvider) {
        this.episodeListInnerAdViewProvider = episodeListInnerAdViewProvider;
    }

    public void configPromotionEpisodeNumConfigItem(PromotionEpisodeNumConfigBean.ItemBean promotionEpisodeNumConfigItemBean) {
        this.promotionEpisodeNumConfigItemBean = promotionEpisodeNumConfigItemBean;
    }

    public void clearBannerShowedCount() {
        bannerShowedCountMap.clear();
    }

    /**
     * 查找分集条目的索引
     */
    public int getVideoEpisodeItemIndex() {
        // Does the same as findFirstItemIndexByType(3): it returns the first episodes row, or -1
        // when there is none or the list is empty.
        if (data == null || data.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            VideoPlayDetailInfo info = data.get(i);
            if (info.getItemType() == 3) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 查找指定类型条目的索引
     */
    public int findFirstItemIndexByType(int itemType) {
        if (data == null || data.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            VideoPlayDetailInfo info = data.get(i);
            if (info.getItemType() == itemType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the vod uuid only when the service type is 2; any other type, or no model at all,
     * gives "-1".
     */
    public String getTagVodUuid() {
        if (mServiceInfoModel == null) {
            return "-1";
        }
        if (mServiceInfoModel.getServiceType() == 2) {
            return mServiceInfoModel.getVodUuid();
        }
        return "-1";
    }

    /**
     * Service type 1 returns the star uuid and type 2 the drama uuid; anything else gives "-1".
     */
    public String getTagDataId() {
        if (mServiceInfoModel == null) {
            return "-1";
        }
        if (mServiceInfoModel.getServiceType() == 1) {
            return mServiceInfoModel.getStarUuid();
        } else if (mServiceInfoModel.getServiceType() == 2) {
            return mServiceInfoModel.getDramaUuid();
        }
        return "-1";
    }

    /**
     * Only stores the two models and triggers no redraw. The next bind of the summary row replaces
     * videoContentModel again.
     */
    public void setVodData(ServiceInfoModel serviceInfoModel, VideoContentModel videoContentModel) {
        this.mServiceInfoModel = serviceInfoModel;
        this.videoContentModel = videoContentModel;
    }

    /**
     * Returns an empty string when there is no activity, while the tag getters use "-1".
     */
    public String getVodUuid() {
        if (context == null) {
            return "";
        }
        return context.getVodUuid();
    }

    public void onVideoRelevantItemClick(int index, VideoRelevantModel model) {
        if (model == null) return;
        String logValue = LogFormatter.joinStrings7(
                model.getRelaVodUuid(), "-1", "-1", model.getRcmdDataSource(), getVodUuid(), "-1", "-1");
        String logDetail = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(index), "-1", "-1", ActionCodes.SHOW_MODE_VOD,
                model.getMetaData());
        LogManager.logEvent(context, "drama_detail_page", "vod_click", logValue, logDetail);

        // The model built for the jump holds only the related video's type and uuid.
        VideoContentModel videoContentModel = new VideoContentModel();
        videoContentModel.setVodType(model.getVodType());
        videoContentModel.setUuid(model.getRelaVodUuid());
        JumpRouter.playVideoDefault(context, videoContentModel);
    }

    /**
     * Pauses ad players as their rows leave the screen. Type 4000 pauses the wrapper; types 4001
     * and 4002 look up vod_detail_flow_banner_ad as a PlayControl and pause it only when it is
     * found.
     */
    public void adPlayLog(BaseHolder holder) {
        if (holder == null) {
            return;
        }
        if (holder.getItemViewType() == 4000) {
            ModuleInfoFlowAdWrapperView infoFlowAdWrapperView = (ModuleInfoFlowAdWrapperView) holder.getView(R.id.flAdWrapper);
            if (infoFlowAdWrapperView != null) {
                infoFlowAdWrapperView.pause();
            }
        } else if (holder.getItemViewType() == 4001 ||
                holder.getItemViewType() == 4002) {
            PlayControl infoFlowAdComprehensiveView2 = (PlayControl) holder.getView(R.id.vod_detail_flow_banner_ad);
            if (infoFlowAdComprehensiveView2 != null) {
                infoFlowAdComprehensiveView2.pause();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder.getItemViewType() == 5) {
            ADBannerView bannerView = holder.getView(R.id.activity_banner_view);
            bannerView.onViewDetachedFromWindow();
            bannerView.setOnBannerListener(null);
        }

        adPlayLog(holder);
    }
}
