/*
 * Shows a single post and its comments in one RecyclerView and keeps them in step with the server
 * and with other screens. The post arrives from initView's static hand-off or from
 * PostDetailViewModel through postDetailObserver. showPostDetail then builds the shared datas list
 * (post entry plus comment title) and asks commentListController for the first comment page, which
 * postListener passes to showCommentList. datas is the same list the adapter renders and that the
 * comment controller edits through getItems, so every insert or removal must be followed by an
 * adapter notify. Further observers and EventBus subscribers apply likes, follows, votes, deletion
 * and visibility changes, skipping events whose tag equals this instance's hashCode. Scroll
 * callbacks move the video player, voice bar and sort tab into floating top views and slide the
 * bottom bar away and back through handler messages.
 */
package com.veldato.maiduidui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.SendPostActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.adapter.TopicDefaultAdapter;
import com.veldato.maiduidui.adapter.TopicDetialAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.dialog.PostRangeSelectDialog;
import com.veldato.maiduidui.dialog.report.CommonReportDialog;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.LikeCommentModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostDeleteModel;
import com.veldato.maiduidui.http.model.ShareTopicModel;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.GetServiceInfoParam;
import com.veldato.maiduidui.http.params.LikeCommentParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.PostAccusationParam;
import com.veldato.maiduidui.http.params.PostParam;
import com.veldato.maiduidui.http.params.UpdatePostRangeParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.http.params.VoteParam;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentAwardRecord;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.view.ListVoicePlayView;
import com.veldato.maiduidui.view.MeasureTextView;
import com.veldato.maiduidui.view.PostDetialSelectTabView;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.VoiceSVGAImage;
import com.veldato.maiduidui.view.VoteDetailView;
import com.veldato.maiduidui.view.post.component.PostGuessComponentView;
import com.veldato.maiduidui.view.post.component.PostQuestionComponentView;
import com.veldato.maiduidui.view.post.component.PostVoteComponentView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostDetailViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;

import ad.shortvideo.pendant.FeedEntry;
import ad.shortvideo.pendant.CommentList;
import ad.shortvideo.pendant.FeedItem;

import app.event.PostModelEvent;
import app.event.ErrorMessageEvent;
import app.event.PostListEvent;
import app.event.PostDetailInfo;
import app.event.ConversationChangeEvent;
import app.event.PostDeleteResultEvent;
import app.event.PostUpdateEvent;
import app.event.ProgressUpdateEvent;
import app.event.TextEvent2;
import app.event.PlaybackEvent;
import app.event.FollowTopicEvent;
import app.event2.LoginEvent;
import app.event.LoginOutEvent;
import app.event.PairLabelEvent;
import app.event.FollowEvent2;
import app.event.PostRequestEvent;

import cell.PostMorePopup;

import playback.NetworkUtils;
import app.playback.PlayerPool;

import app.util5.DrawableUtils;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.DeviceInfo;
import app.util5.EventBusHelper;
import app.util5.NumberUtils2;
import app.util5.ClickThrottle;

import app.download5.FileSizeFormatter;
import app.account.CommentListBase;
import app.account.DanmuPresenter;
import com.veldato.maiduidui.log.LogManager;
import app.analytics.TopicLogReporter;
import app.common.ListVideoPlayHelper;
import app.common.ShareManager;
import app.common.AudioPlayer;
import app.common.DebugLog2;
import app.common.LiveUtils;
import app.common.ClipboardUtils;
import app.common.toast.ToastUtils;
import app.config13.TaskReporter;
import app.dialog2.CommonDialog;
import app.login.LoginRouter;
import app.network.Resource;
import app.ui.home.PostComponentDelegate;
import ui.state.StateAdapter;
import app.callback.EmptyPostActionCallback;
import theme.ColorResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帖子详情页面
 *
 */
public  class PostDetailFragment extends BaseFragment{
    /**
     * Argument keys. initPageArguments and createPostBundle use matching string literals instead
     * of these constants, so a changed value has to be edited in all three places.
     */
    public static final String COMMENT_UUID = "COMMENT_UUID";
    public static final String CONTENT_UUID = "CONTENT_UUID";
    public static final String FOLLOW_TYPE = "FOLLOW_TYPE";
    public static final String IS_COMMENT_INPUT = "IS_COMMENT_INPUT";
    public static final String IS_REPLY_COMMENT = "IS_REPLY_COMMENT";
    public static final String IS_SELECT_MINE_VOTE_ANSWER = "IS_SELECT_MINE_VOTE_ANSWER";
    public static final String IS_SHOW_COMMENT = "IS_SHOW_COMMENT";
    public static final String IS_SHOW_VOTE_ANSWER = "IS_SHOW_VOTE_ANSWER";
    public static final String POST_UUID = "POST_UUID";
    private static final Log log = LogFactory.getLog(PostDetailFragment.class);

    /**
     * Same text as the literal tag passed to DebugLog2 throughout this class.
     */
    public final String TAG = "NewPostDetailActivity";

    /**
     * 帖子id
     */
    private String postUuid;
    /**
     * 关注类型：0 服务，1 话题，-1 不展示
     */
    private int followType = -1;
    /**
     * Uuid of the service (followType 0) or topic (followType 1) behind the follow card.
     * topicFollow and followEvent compare incoming events against it, and it is the argument of
     * the info and follow requests.
     */
    private String contentUuid;
    /**
     * Comment to scroll to when the first comment page arrives with isShowcomment set;
     * showReplyComment looks for the same uuid.
     */
    private String commentUuid;
    /**
     * 是否是回复评论
     */
    private boolean isReplyComment = false;
    /**
     * 是否自动弹出评论输入
     */
    private boolean isCommentInput = false;
    /**
     * 页面的根节点
     */
    private View root;

    /**
     * 服务信息
     */
    private ServiceInfoModel serviceInfoModel;

    /**
     * 加载占位图
     */
    private View imgLoad;
    /**
     * 评论按钮
     */
    private View btnShowComment;
    /**
     * imgLike's tint is cleared for the selected drawable and restored for the normal one.
     * tvComment and tvLike are hidden whenever their count is zero (see showButtonNum).
     */
    private ImageView imgLike;
    private View imgShare;
    private View viewBottomEdit;
    private TextView tvComment;
    private TextView tvLike;
    /**
     * 页面刷新控件
     */
    private PullToRefreshRecyclerView pull;
    /**
     * ui数据源
     */
    private List<FeedEntry> datas = new ArrayList<>();
    /**
     * Renders datas directly; the adapter holds the same list instance, so this fragment and the
     * comment controller mutate it in place.
     */
    private RecyclerView recyclerView;
    private TopicDetialAdapter adapter;

    /**
     * Supplies the tip text that stateLayout shows after a failed detail request.
     */
    private StateAdapter stateAdapter = new StateAdapter();

    /**
     * Moved to state 0 when the detail loads, 2 on an error, and 1 on retry when the network is
     * reachable.
     */
    private StateLayout stateLayout;
    /**
     * 当前帖子数据
     */
    private PostModel postModel;

    /**
     * 进入页面前传入的帖子数据
     */
    public static PostModel pagePostData = null;

    /**
     * 底部按钮栏view
     */
    private View layoutBottom;

    /**
     * Screen reference line; the video and voice scroll handlers measure their thresholds from its
     * on-screen Y.
     */
    private View titleLine;

    /**
     * Floating voice bar views, inflated once from a ViewStub in initPostTopVoice and shown by
     * handlerItemVoiceScroll.
     */
    private QMUILinearLayout layoutTopVoice;
    private ListVoicePlayView voicePlayView;
    private ViewGroup viewStubPostTopVoice;
    private VoiceSVGAImage svgVoice;

    /**
     * 帖子详情viewmodel（处理数据）
     */
    private PostDetailViewModel viewModel;
    private PostViewModel postViewModel;
    private ServiceCenterViewModel serviceViewModel;
    private MemberPageViewModel mMemberPageViewModel;

    private TextView textSelfRange;
    private ImageView imgSelfRange;
    private ImageView ivPageBack;
    private ImageView ivTopMore;
    private View layoutSelfRange;

    private View layoutTab;
    private View viewTabTopLine;
    /**
     * Floating copy of the comment sort tab. Its selection drives adapter.setSelectType and a
     * reload of the first comment page.
     */
    private PostDetialSelectTabView postSelectTabView;
    private View layoutTopContent;

    private LinearLayoutManager linearLayoutManager;

    private ClipboardManager mClipboardManager;
    private ClipData mClipData;
    /**
     * Last report reason type chosen in the report dialog, kept as a string.
     */
    private String reportType;

    /**
     * Screen Y threshold shared by the video and voice scroll handlers: title line plus 10 dp for
     * video, plus 6 dp for voice. Each handler rewrites it before use.
     */
    private int videoTopLimit = 0;

    /**
     * Gate for autoPlay: cleared when autoplay is scheduled and set again by clearOldData and by a
     * tap on the video. While it is true, the scroll handlers leave the player where it is.
     */
    public boolean isFirstPlay = true;

    /**
     * Floating container at the top that receives the player while the video card is scrolled out;
     * initView sizes its height to 9:16 of the narrower screen edge minus 26 dp.
     */
    private FrameLayout videoTopLayout;
    /**
     * One dialog instance reused for both the post delete and the comment delete confirmation.
     */
    private CommonDialog delDialog;

    private ListVideoPlayHelper listVideoPlayUtil = new ListVideoPlayHelper();
    private TopicLogReporter pageLog = new TopicLogReporter();

    /**
     * Shared sentinel entries that are added to and removed from datas. addNewItem finds
     * commentTitle by reference, so a new FeedEntry with the same type would not be treated as the
     * title there.
     */
    private FeedEntry commentTitle = new FeedEntry(10, "最新评论", null);
    private FeedEntry followTop = new FeedEntry(9);
    private FeedEntry commentEmpty = new FeedEntry(103);
    private FeedEntry hotEndEmpty = new FeedEntry(600);

    /**
     * Makes the detail-show and exposure reports fire once per loaded post; clearOldData resets
     * it.
     */
    private boolean isLogPost= true;

    private PostComponentDelegate componentUiCase = null;
    /**
     * Set in showPostDetail from whether the post carries a component model;
     * checkComponentFloatSubmit hides the floating submit button when it is false.
     */
    private boolean hasPostComponent = false;
    private DanmuPresenter danmuController;
    /**
     * Host for the fullscreen player; onBackPressed treats any child here as fullscreen playback.
     */
    private FrameLayout videoMainLayout;
    private FrameLayout flComponentFloatSubmit;
    private TextView tvComponentFloatSubmit;

    /**
     * Created in initReplyController. It pages top-level comments and replies, and reads and edits
     * datas through the getItems override.
     */
    private CommentListBase<FeedEntry> commentListController;

    /**
     * Reports isBackAutoPlay instead of asking the player. That flag is captured from the player
     * in onPause and cleared on completion, so the result only applies to a video post with an
     * attached player.
     */
    public boolean isPostVideoPlaying() {
        if (this.listVideoPlayUtil.getVideoViewOrNull() == null) {
            return false;
        }
        if (postModel == null) {
            return false;
        }

        if (postModel.getContentType() != 2) {
            return false;
        }
        return this.isBackAutoPlay;
    }

    /**
     * Writes the event text into the hidden measuring view; textMeasure must already be bound by
     * initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answerChange(ErrorMessageEvent event){
        textMeasure.setText(event.getMessage());
    }
    /**
     * Replaces the post, rebinds the first entry that holds a post, and redraws the whole list.
     */
    public void updatePostData(PostModel postModel){
        this.postModel =postModel;
        for (FeedEntry feedEntry : datas) {
            if(feedEntry.post != null){
                feedEntry.bindPost(this.postModel);
                break;
            }
        }
         adapter.notifyDataSetChanged();

         // 更新帖子内容后，触发组件底部悬浮提交按钮刷新
        if (flComponentFloatSubmit != null) {
            // Queued on the view so the check runs after the refreshed items have had a chance to
            // lay out, when the component submit button's screen position reflects the new
            // content.
            flComponentFloatSubmit.post(new Runnable() {
                @Override
                public void run() {
                    checkComponentFloatSubmit();
                }
            });
        }
    }

    /**
     * Inserts a comment that was just sent, either as a top-level comment under the title or as a
     * reply under its parent. Returns true only for a top-level insert; a reply, or any early
     * bail-out, returns false.
     */
    private boolean addNewItem(CommentModel data){
        if (data == null){
            return false;
        }
        if(adapter == null){
            return false;
        }
        // An empty list means the post entry has not been built yet, so there is nowhere to anchor
        // the comment.
        if(this.datas == null || this.datas.isEmpty()){
            return false;
        }
        // The empty placeholder has to go before counting positions, otherwise the new comment
        // would sit below it.
        this.datas.remove(commentEmpty);
        // The controller keeps a current item while the user is replying to a comment; its
        // presence selects the reply branch.
        boolean replyMode = commentListController.getCurrentItem() != null;
        int startInsertPosition = 0;
        int insertPosition = -1;
        // Finds the title by reference. insertPosition becomes the index right after it, so new
        // top-level comments appear newest first.
        for (int i =0 ;i<datas.size();i++){
            if(datas.get(i) == commentTitle){
                insertPosition = i+1;
                break;
            }
        }
        // No title yet: both the title and the comment are appended at the end of the list.
        if(insertPosition == -1){
            this.datas.add(commentTitle);
            this.datas.add(new FeedEntry(FeedItem.ofCommentItem(data)));
            insertPosition =0;
        }else{
            if(!replyMode){
                this.datas.add(insertPosition,new FeedEntry(FeedItem.ofCommentItem(data)));
            }else{
                // Reply branch: the parent is re-read from the list by index, because the current
                // item may be stale after paging.
                FeedItem parentItem = commentListController.getCurrentItem();
                int position = commentListController.findCommentIndex(parentItem);
                if(position == -1){
                    return false;
                }
                parentItem = commentListController.getItem(position);
                startInsertPosition = commentListController.findLastChildIndex(position);
                FeedItem reply = FeedItem.ofCommentWithUuid(data,parentItem.getUuid5());
                reply.setFlagged(true);
                // addLocalReply records the reply in the controller's state and returns the
                // parent's child count after adding it.
                int  childrenSize = commentListController.addLocalReply(position, startInsertPosition, reply);
                //处理子回复更多入口
                if(childrenSize == 1){
                    this.datas.add(startInsertPosition, new FeedEntry(new FeedItem(500002, reply.getCustomUuid())));
                }
                //将新元素添加进去
                this.datas.add(startInsertPosition, new FeedEntry(reply));


                ToastUtils.showPlaceholder(context,"test:"+startInsertPosition);
            }
        }
        // Raises the count locally and broadcasts it so other screens can show the same number;
        // showButtonNum redraws the badge.
        if (postModel != null){
            postModel.setCommentNum(postModel.getCommentNum() + 1);
            showButtonNum();
            ConversationChangeEvent.post(postModel.getUuid(),this.toString(),postModel.getCommentNum());
        }
        adapter.notifyDataSetChanged();
        //自动滚动到该位置，标题上移，隐藏排序按钮
        if(!replyMode){
            for (int i = 0; i < datas.size(); i++) {
                if(datas.get(i).getType() == 10){
                    int topViewHeight = 0;
                    int onTopDistance = 0;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (postModel != null) {
                        if (postModel.getContentType() == 3) {
                            onTopDistance = DisplayUtils.dpToPx(context, 108);
                            topViewHeight = DisplayUtils.dpToPx(context, 108);
                        }
                        if (postModel.getContentType() == 2) {
                            // Example: a 1080 px window at density 3 gives (1080 - 39) * 9 / 16 =
                            // 585, plus 30 px, for an offset of 615.
                            int videoHeight = (DisplayUtils.getWindowWidth(tagActivity) - DisplayUtils.dpToPx(context, 13)) * 9 / 16;
                            topViewHeight = videoHeight + DisplayUtils.dpToPx(context, 10);
                            onTopDistance = videoHeight + DisplayUtils.dpToPx(context, 10);
                        }
                    }
                    // Offset only applies to video and voice posts; for those the floating sort
                    // tab is hidden so it does not cover the title.
                    if (topViewHeight != 0) {
                        layoutTab.setVisibility(View.GONE);
                    }
                    layoutManager.scrollToPositionWithOffset(i, onTopDistance);
                    break;
                }
            }
        }else{
            // A reply scrolls two rows past its insert position, clamped to the last index.
            // Example: insert at 8 in a 9-item list gives 10, clamped to 8.
            DebugLog2.logDetail("NewPostDetailActivity","二级评论滚动位置:"+startInsertPosition);
            int needScroll = startInsertPosition+2;
            if(needScroll > datas.size()-1){
                needScroll = datas.size() - 1;
            }
            recyclerView.smoothScrollToPosition(needScroll);
        }
        return !replyMode;
    }

    /**
     * Resets the page so another post can be shown in the same fragment: drops the post and
     * hand-off, stops and detaches the video, resets the like icon and counters, vote selection
     * and logging flags, empties datas and the comment controller's paging. Null checks let it run
     * whether or not the views and helpers exist yet.
     */
    public void clearOldData(){
        postModel = null;
        pagePostData =null;
        if(layoutTopContent != null){
            layoutTopContent.setVisibility(View.GONE);
        }
        if(postSelectTabView != null){
            postSelectTabView.updateTabStyle(0);
        }
        isFirstPlay = true;
        if(listVideoPlayUtil != null){
            listVideoPlayUtil.stopVideo(true);
            listVideoPlayUtil.detachVideoView();
        }
        if(tvComment != null){
            tvComment.setVisibility(View.GONE);
        }
        if(tvLike != null){
            tvLike.setVisibility(View.GONE);
        }
        if(imgLike != null){
            imgLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.biz_post_share_icon_tint)));
            imgLike.setImageResource(R.drawable.ic_like_video_normal);
        }

        if (adapter != null){
            adapter.lastSelectVote = new ArrayList<>();
        }

        isLogPost = true;

        datas.clear();
        if(adapter != null){
            adapter.setAutoPlay(false);
            adapter.setSelectType(0);
            adapter.notifyDataSetChanged();
        }
        if (commentListController != null){
            commentListController.resetList();
        }
        if(pageLog != null){
            pageLog.resetExposure();
        }

    }

    /**
     * SHOW_ADD brings the bottom bar back after a hide; REFRESH_LIST redraws the list.
     */
    private static final int SHOW_ADD = 19;
    private static final int REFRESH_LIST = 20;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Any message cancels a pending SHOW_ADD first, so a REFRESH_LIST also drops a
            // scheduled bottom bar restore.
            handler.removeMessages(SHOW_ADD);
            switch (msg.what){

                case SHOW_ADD:
                    showButtonView(true);
                    break;
                case REFRESH_LIST:
                    handler.removeMessages(REFRESH_LIST);
                    if(adapter!= null){
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * Re-runs the floating header layout. onDataChanged posts it three times and destroyPage
     * removes it.
     */
    private Runnable handerTitleStyleRunable = new Runnable() {
        @Override
        public void run() {
            handlerItemScroll();
        }
    };

    /**
     * 话题关注状态变化
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicFollow(FollowTopicEvent data){
        if (followType != 1) {
            return;
        }
        if (adapter == null){
            return;
        }
        if (!data.getUuid().equals(contentUuid)){
            return;
        }
        if(data.getFollow() == 1){
            datas.remove(followTop);
            adapter.notifyDataSetChanged();
        }else if (data.getFollow() == 0) {
            if(TextUtils.isEmpty(adapter.getServiceUuid())){
                return;
            }
            adapter.setServiceInfo(false);
            showFollowData();
            adapter.notifyDataSetChanged();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(PairLabelEvent data){
        if (followType != 0) {
            return;
        }
        if (adapter == null){
            return;
        }
        if (!data.getLabel().equals(contentUuid)){
            return;
        }
        if(data.getFirst() == 1){
            datas.remove(followTop);
            adapter.notifyDataSetChanged();
        }else if(data.getFirst() == 0){
            if(TextUtils.isEmpty(adapter.getServiceUuid())){
                return;
            }
            adapter.setServiceInfo(false);
            showFollowData();
            adapter.notifyDataSetChanged();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voteOptionSelectEvent(PostDetailInfo data){
        if(data == null){
            return;
        }
        if(adapter == null){
            return;
        }
        if(!TextUtils.equals(data.getTag(),postUuid)){
            return;
        }
        adapter.lastSelectVote = data.getTags();
        adapter.notifyDataSetChanged();
    }

    /**
     * 其他页面对帖子点赞后同步点赞状态
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likePostEvent(PlaybackEvent data){
        if(TextUtils.equals(data.getLabel(),String.valueOf(hashCode()))){
            return;
        }
        if(!TextUtils.equals(data.getName(),postUuid)){
            return;
        }
        if(postModel == null){
            return;
        }
        postModel.setLikeNum(data.getHeight());
        postModel.setIsLike(data.getWidth());
        //页面数据更新同步
        if(postModel.getIsLike() > 0){
            imgLike.setImageTintList(null);
            imgLike.setImageResource(R.drawable.ic_like_video_selected);
        }else{
            imgLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.biz_post_share_icon_tint)));
            imgLike.setImageResource(R.drawable.ic_like_video_normal);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCommentEvent(TextEvent2 data){
        if(!TextUtils.equals(data.getText(),postUuid)){
            return;
        }
        if(btnShowComment == null){
            return;
        }
        btnShowComment.performClick();
    }

    /**
     * 评论发送结果
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentResult(PostRequestEvent data){
        if (!commentListController.containsTag(data.getExtra())) {
            return;
        }
        commentListController.removeTag(data.getExtra());
        hideLoadingDialog();
        // A result carrying a comment clears the saved draft, inserts the comment and logs
        // success; anything else is logged as a failure.
        if (data.getCommentResult() != null
                && data.getCommentResult().data != null
                && data.getCommentResult().data.getComment() != null){
            commentListController.draftSpan = null;
            addNewItem(data.getCommentResult().data.getComment());
            logComment(data.getCommentResult().data);
        }else {
            logComment(null);
        }
    }

    //视频播放日志统计

    private long readTime = 0;

    /**
     * Sends one play report per playback start. The started flag is cleared before any other
     * check, so a second call does nothing until the helper reports a new start.
     */
    private void endPlayLog() {
        if(!listVideoPlayUtil.isStarted()){
            return;
        }
        listVideoPlayUtil.setStarted(false);
        if(postModel == null){
            return;
        }
        if(postModel.getContentType() != 2){
            return;
        }
        //可以进行埋点上报
        String sourceUuid = "-1";
        int sourceLogType = -1;
        int contentLogType = -1;
        DataSourceModel mainSourceModel = postModel.getDataSource();
        if (mainSourceModel != null) {
            contentLogType = mainSourceModel.getMddLogContentType();
            sourceUuid = mainSourceModel.getUuid();
            sourceLogType = mainSourceModel.getMainSourceLogType();
        }

        // 5 marks a playback paused by the user; otherwise 0 is sent.
        int isAutoStop = 0;
        if(listVideoPlayUtil.isPausedByUser){
            isAutoStop = 5;
        }
        String postUuid =postModel.getUuid();
        String header = LogFormatter.joinObjects7(postUuid,17,isAutoStop,listVideoPlayUtil.getTotalDuration(),postModel.getVideoUrl(),sourceUuid,sourceLogType);
        LogManager.logEvent(context,"topic_detail_page", "topic_video_play",header, LogFormatter.emptyLogRecord());
        listVideoPlayUtil.isPausedByUser = true;


    }

    /**
     * Reads the launch arguments. Missing booleans default to false and followType to -1, which
     * hides the follow card. Called from initView and again from reLoadData after the arguments
     * are replaced.
     */
    private void initPageArguments(){
        if (getArguments() != null) {
            postUuid = getArguments().getString("POST_UUID");
            isShowcomment = getArguments().getBoolean("IS_SHOW_COMMENT", false);
            isShowVoteAnswer = getArguments().getBoolean("IS_SHOW_VOTE_ANSWER", false);
            isSelectMineAnswer = getArguments().getBoolean("IS_SELECT_MINE_VOTE_ANSWER", false);
            followType =  getArguments().getInt("FOLLOW_TYPE",-1);
            contentUuid = getArguments().getString("CONTENT_UUID");
            commentUuid = getArguments().getString("COMMENT_UUID");
            isReplyComment = getArguments().getBoolean("IS_REPLY_COMMENT", false);
            isCommentInput = getArguments().getBoolean("IS_COMMENT_INPUT", false);
        }
    }

    /**
     * Schedules autoplay once per isFirstPlay cycle. Without a tap it is skipped inside
     * VideoPlayActivity.
     */
    private void autoPlay(boolean isClick) {
        if(!isClick && getActivity() instanceof VideoPlayActivity){
            return;
        }
        if(!isFirstPlay){
            return;
        }
        if(postModel == null){
            return;
        }
        isFirstPlay = false;
        //延时操作
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setAutoPlay(true);
                adapter.notifyDataSetChanged();
            }
        },100);
    }

    /**
     * Uses the owner info's uuid when present, otherwise the post's memberUuid, and compares it
     * with the signed-in user's uuid.
     */
    private boolean isOwnerPost(PostModel postModel) {
        MemberInfoModel memberInfoModel = postModel.getOwnerMemberInfo();
        String memberUuid = memberInfoModel == null ? postModel.getMemberUuid() : memberInfoModel.getUuid();
        return TextUtils.equals(memberUuid, UserSession.getUuid());
    }
    /**
     * The range option is hidden for postType 1 and for pinned posts (isTop 1); otherwise only the
     * owner gets it.
     */
    private boolean isShowRangeType(PostModel data){
        if(data.getPostType() == 1){
            return false;
        }
        //置顶帖子，不显示设置
        if(data.getIsTop() == 1){
            return false;
        }
        return isOwnerPost(data);
    }

    /**
     * Created lazily in showMoreDialog and reused. Delete, modify, range and copy read the post or
     * position back from it, so they act on whatever the popup last showed.
     */
    private PostMorePopup morePopWindow;
    private PostRangeSelectDialog postRangeSelectDialog;

    public PostMorePopup.PostMenuListener popWindowListener = new PostMorePopup.EmptyPostMenuListener() {
        @Override
        public void onDelete(int position) {
            showDelPostDialog();
        }

        @Override
        public void onCopy(int position) {
            toCopyPost();
        }

        @Override
        public void onReport(int position) {
            toReportPost();
        }

        // Opens the editor for the popup's post and logs the click with its uuid.
        @Override
        public void onModify(int position) {
            super.onModify(position);
            if(morePopWindow == null){
                return;
            }
            PostModel postModel = morePopWindow.getPost();
            if (postModel == null) {
                return;
            }
            SendPostActivity.startModifyPost(tagActivity, postModel);

            String uuid =postModel.getUuid();
            LogManager.logEvent(tagActivity.getApplicationContext(), "topic_detail_page", "topic_alter_click",uuid, LogFormatter.emptyLogRecord());
        }

        @Override
        public void onRangeType(int position) {
            super.onRangeType(position);
            if(morePopWindow == null){
                return;
            }
            toShowShareRangeDialog();
        }

    };

    /**
     * Opens the visibility dialog for the popup's post. The dialog and its listener are created
     * once; later calls only refresh the range and post before showing it again.
     */
    private void toShowShareRangeDialog(){
        PostModel postModel = morePopWindow.getPost();
        FragmentActivity activity = getActivity();
        if (postModel == null || activity == null) {
            return;
        }

        if (postRangeSelectDialog == null) {
            PostDetailFragment _this = this;
            postRangeSelectDialog = new PostRangeSelectDialog();

            postRangeSelectDialog.setOnPostRangeSelectListener((postRangeType, model, position) -> {
                if (model == null) {
                    return;
                }
                // A non-zero range is refused when the post is in a topic or a service. Example:
                // range 1 on a post with two topics shows the toast and sends no request.
                if((postRangeType != 0) &&
                        (model.getTopicUuidSize() > 0 || !TextUtils.isEmpty(model.getServiceUuid()))){
                    ToastUtils.showShort(activity,"非公开的帖子不可以发布到小组或话题哦");
                    return;
                }


                _this.postViewModel.updatePostRange(postRangeType,model.getUuid(),0);
            });
        }

        postRangeSelectDialog.setRangeType(postModel.getRangeType());
        postRangeSelectDialog.setPostModel(postModel);
        postRangeSelectDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Routes taps on the post card: the header opens the author's page, a video tap forces
     * autoplay, the more button opens the popup, and like and share reuse the bottom bar actions.
     */
    private EmptyPostActionCallback adapterListener = new EmptyPostActionCallback(){
        @Override
        public boolean onPostAction(int position, PostModel data) {
            MemberPageActivity.startIntent(context,data.getMemberUuid());
            return true;
        }

        @Override
        public boolean onPostVideoClick(int position, PostModel data) {
            // Resetting isFirstPlay lets a tap replay autoplay even after the first automatic
            // start.
            isFirstPlay = true;
            autoPlay(true);
            if (clickPostVideoPlayListener != null) {
                clickPostVideoPlayListener.onVideoPlay();
            }
            return true;
        }

        @Override
        public void onPositionAction(int position) {
            super.onPositionAction(position);

            toClickVoicePlayEvent(position);
        }

        @Override
        public void onLegacyPostViewAction(int position, PostModel data, View more) {
            super.onLegacyPostViewAction(position, data, more);


            showMoreDialog(position, data, more);
        }

        public void onLikeClick(int position, PostModel data) {
            toLikeTopic();
        }

        @Override
        public boolean onPostContentClick(int position, PostModel data, String action) {
            return true;
        }
        public boolean onLongClick(int position, PostModel data) {
            return false;
        }
        public void onShareClick(int position, PostModel data) {
           toShare();
        }

    };

    private PostVideoPlayListener clickPostVideoPlayListener;
    private ListVideoPlayHelper.FullscreenListener clickVideoPageFullListener;

    /**
     * A listener supplied by the host takes over fullscreen handling; without one the fragment
     * restyles the player itself.
     */
    private ListVideoPlayHelper.FullscreenListener clickVideoFullListener = new ListVideoPlayHelper.FullscreenListener() {
        @Override
        public void onFullscreenChanged(boolean isFull) {
            if (clickVideoPageFullListener != null) {
                clickVideoPageFullListener.onFullscreenChanged(isFull);
                return;
             }else if (isFull) {
                changeVideoLandscapeStyle();
             } else {
                changeVideoPortrait();
             }
        }
    };
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        if(v == btnShowComment){
            // On video posts the floating tab and header are shown first and the player is moved
            // to the top bar, so it stays visible while the list scrolls to the comments.
            if(isVideoType()){
                layoutTab.setVisibility(View.VISIBLE);
                layoutTopContent.setVisibility(View.VISIBLE);
                handlerFastVideoScroll();
            }

            toLogClickComment();

            // With no comments the comment button opens the input popup instead of scrolling. A
            // click within one second of readTime is not logged.
            if (datas.contains(commentEmpty)){
                commentListController.showReplyPopup(recyclerView,false,postUuid);
                //页面刚打开时不上报
                if(System.currentTimeMillis() - readTime < 1000){
                    return;
                }
                //空评论点击log
                LogManager.deprecatedNoopA(context,"topic_detail_page","topic_cmt_input_click",postUuid,"-1");
            }else{
                // Otherwise it scrolls to the first title entry (type 10), or to the top when no
                // title exists.
                listVideoPlayUtil.recordClickTime();
                boolean isFind = false;
                //滚动到评论标题
                for (int i = 0; i < datas.size(); i++) {
                    if(datas.get(i).getType() == 10){
                        moveToPosition(i);
                        isFind = true;
                        break;
                    }
                }
                if(!isFind){
                    moveToPosition(0);
                }
            }
        }else if ( v == viewBottomEdit) {
            commentListController.showReplyPopup(recyclerView,false,postUuid);
            LogManager.deprecatedNoopA(context,"topic_detail_page","topic_cmt_input_click",postUuid,"-1");
        }else if(v == imgLike){
            toLikeTopic();
        }else if(v == imgShare){
          // A non-zero range blocks sharing. The toast names the range to the owner (1 is shown as
          // visible only to self, others as visible to followed users) and a generic reason to
          // everyone else.
          if(postModel != null && postModel.getRangeType() != 0) {
              MemberInfoModel memberInfoModel = postModel.getOwnerMemberInfo();
              String memberUuid = memberInfoModel == null ? postModel.getMemberUuid() : memberInfoModel.getUuid();
              String rangeTpe = postModel.getRangeType() == 1 ? "仅自己可见" : "仅我关注的人可见";
              if (TextUtils.equals(memberUuid, UserSession.getUuid())) {
                  ToastUtils.showShort(getContext(), "由于您设置了" +
                          rangeTpe + "，该内容不可进行分享");
              } else {
                  ToastUtils.showShort(getContext(), "由于发布者设置，该内容不可进行分享");
              }
              return;
          }
          toShare();
        }else if(v == ivTopMore){
            // The popup needs the list index of the current post's entry; nothing opens when the
            // post is not in datas.
            int position = -1;
            int count  = datas.size();
            for(int i =0;i <count;i++){
                FeedEntry feedEntry = datas.get(i);
                if(feedEntry.post != null && feedEntry.post.getUuid() != null && postModel != null && feedEntry.post.getUuid().equals(postModel.getUuid())){
                    position = i;
                    break;
                }
            }
            if(postModel != null && position >=0){
                showMoreDialog(position,postModel,v);
            }
        }else if (v == tvComponentFloatSubmit) {
            handleComponentFloatSubmitClick();
        }
    }
    /**
     * Sends the selections from the floating submit button. The component kind is chosen by which
     * view id exists in the page: vote submits as single, question as multi, and otherwise the
     * guess view as rank.
     */
    public void handleComponentFloatSubmitClick() {
        //组件数据放置在 postModel 对象中
        if (postModel != null && postModel.getComponentModel() != null) {
            String componentUuid = postModel.getComponentModel().getUuid();

            // 判断帖子当前展示的组件类型，做分别处理
            PostVoteComponentView componentVoteView = findViewById(R.id.vPostVoteComponentView);
            if (componentVoteView != null) {
                //投票组件
                if (componentUiCase != null) {
                    componentUiCase.submitSingleOption(componentUuid, componentVoteView.getSelectOptionUuidList());
                }
            } else {
                // 问答组件
                PostQuestionComponentView questionComponentView = findViewById(R.id.vPostQuestionComponentView);
                if (questionComponentView != null) {
                    if (componentUiCase != null) {
                        componentUiCase.submitMultiOption(componentUuid, questionComponentView.getSelectOptionUuidList());
                    }
                } else {
                    PostGuessComponentView guessView = findViewById(R.id.vPostGuessComponentView);
                    if (componentUiCase != null) {
                        componentUiCase.submitRankOption(componentUuid, guessView.getSelectOptionUuidList());
                    }
                }
            }
        }
    }

    /**
     * 根据组件提交按钮在屏幕中的位置，决定是否显示底部悬浮提交按钮
     */
    public void checkComponentFloatSubmit() {
        // 帖子没有组件，不需要显示悬浮的提交按钮
        if (!hasPostComponent) {
            flComponentFloatSubmit.setVisibility(View.GONE);
            return;
        }
        // Each component's status is reduced to 1 or 0; only status 1 provides a submit button to
        // track.
        int componentStatus = 0;
        View targetComponent = null;
        //1、投票组件信息
        PostVoteComponentView componentView = findViewById(R.id.vPostVoteComponentView);
        if (componentView != null ) {
            componentStatus = componentView.getComponentStatus();
            if (componentStatus != 1) {
                componentStatus = 0;
            } else {
                componentStatus = 1;
                targetComponent = componentView.getSubmitButton();
            }
        } else {
            // 2、问答组件信息
            PostQuestionComponentView questionComponentView = findViewById(R.id.vPostQuestionComponentView);
            if (questionComponentView != null) {
                componentStatus = questionComponentView.getComponentStatus();
                if (componentStatus != 1) {
                    componentStatus = 0;
                } else {
                    componentStatus = 1;
                    targetComponent = questionComponentView.getSubmitButton();
                }
            } else {
                //3、猜歌组件信息
                PostGuessComponentView guessComponentView = findViewById(R.id.vPostGuessComponentView);
                if (guessComponentView != null) {
                    componentStatus = guessComponentView.getComponentStatus();
                    if (componentStatus != 1) {
                        componentStatus = 0;
                    } else {
                        componentStatus = 1;
                        targetComponent = guessComponentView.getSubmitButton();
                    }
                }
            }
        }

        if (componentStatus == 0) {
            flComponentFloatSubmit.setVisibility(View.GONE);
            return;
        }

        // The threshold is the list bottom minus the 58 dp float and the 49 dp comment bar.
        // Example: list top 200 and height 2000 at density 3 give 2200 - 174 - 147 = 1879. A
        // button at Y 1500 hides the float; at 2000 it shows.
        if (targetComponent != null) {
            int[] componentPos = new int[2];
            targetComponent.getLocationOnScreen(componentPos);
            //组件位置
            int componentButtonY = componentPos[1];

            int[] listPos = new int[2];
            pull.getLocationOnScreen(listPos);
            //列表底部在屏幕中的位置
            int listBomPostY = listPos[1] + pull.getMeasuredHeight();

            //悬浮提交按钮的高度
            int flComponentFloatHeight = DisplayUtils.dpToPxCompat(context, 58);
            //底部评论栏的高度
            int flBtnCommentHeight = DisplayUtils.dpToPxCompat(context, 49);
            int flBtnPosY = listBomPostY - flComponentFloatHeight - flBtnCommentHeight;

            if (componentButtonY <= flBtnPosY) {
                changeFloatCommitButtonAlphaByAnimator(false);
            } else {
                changeFloatCommitButtonAlphaByAnimator(true);
            }
        } else {
            changeFloatCommitButtonAlphaByAnimator(true);
        }
    }

    /**
     * With a component delegate the change is a fade, started only when the visibility would
     * actually change. Without one, visibility is set directly.
     */
    public void changeFloatCommitButtonAlphaByAnimator(boolean show) {
        if (show) {
            if (componentUiCase != null) {
                if (flComponentFloatSubmit.getVisibility() != View.VISIBLE) {
                    if (componentUiCase != null) {
                        componentUiCase.toggleFrameFade(true);
                    }
                }

            } else {
                flComponentFloatSubmit.setVisibility(View.VISIBLE);
            }
        } else {
            if (componentUiCase != null) {
                if (flComponentFloatSubmit.getVisibility() != View.GONE) {
                    if (componentUiCase != null) {
                        componentUiCase.toggleFrameFade(false);
                    }
                }
            } else {
                flComponentFloatSubmit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs a sent comment, using uuid "-1" and status 0 when the send failed.
     */
    private void logComment(PostCommentModel commentModel) {
        String commentUuid = "-1";
        int likeStatus = 0;
        if(commentModel != null && commentModel.getComment() != null){
            likeStatus = 1;
            commentUuid = commentModel.getComment().getUuid();
        }
        // When no comment is being replied to, the controller's reply state for this uuid is
        // ensured and comment numbering rebuilt before logging.
        boolean firstReplyMode = commentListController.getCurrentItem() == null;
        //若为主评论回复
        if(firstReplyMode){
            commentListController.ensureState(commentUuid);
            commentListController.renumberComments();
        }
        if(postModel != null) {
            commentListController.sendCommentWithSource(commentUuid, likeStatus, postModel.getLogSourceDataUuid());
        }

    }



    /**
     * Vote choices reported by onVoteSubmitted.
     */
    private List<String> selectVoteUuid;
    /**
     * Last legacy vote request, kept so toVoteLog can report what was chosen and whether it was
     * anonymous.
     */
    public VoteParam voteParam;
    private boolean isShowVoteAnswer = false;
    private boolean isSelectMineAnswer;
    /**
     * Vote callbacks from the adapter. A legacy vote becomes a VoteParam request; component
     * selections are passed to componentUiCase, which does nothing while it is null.
     */
    public TopicDetialAdapter.VoteEventListener voteDetailListener = new TopicDetialAdapter.VoteEventListener() {
        @Override
        public void onVoteSelected(int isVoteAnonymous, List<String> selectVoteUuid) {
            VoteParam voteParam = new VoteParam();
            voteParam.setIsAnonymous(isVoteAnonymous);
            voteParam.setChooseUuidList(selectVoteUuid);
            voteParam.setPostUuid(postUuid);
            PostDetailFragment.this.voteParam = voteParam;
            postViewModel.vote(voteParam);
         }

        @Override
        public void onVoteSubmitted(List<String> selectUuids) {
            PostDetailFragment.this.selectVoteUuid = selectUuids;
        }

        @Override
        public void onComponentToggled(@StringRes int btnTextResId, String btnTextText, boolean enable) {
            // A resource id other than -1 wins over the text, and empty text leaves the label
            // unchanged. Disabled is shown as 0.3 alpha only; the click still reaches
            // handleComponentFloatSubmitClick.
            if (tvComponentFloatSubmit != null) {
                if (btnTextResId != -1) {
                    tvComponentFloatSubmit.setText(btnTextResId);
                } else if (!btnTextText.isEmpty()) {
                    tvComponentFloatSubmit.setText(btnTextText);
                }

                if (enable) {
                    tvComponentFloatSubmit.setAlpha(1.0f);
                } else {
                    tvComponentFloatSubmit.setAlpha(0.3f);
                }
            }
        }

        @Override
        public void onGuessTapped(String contentUuid) {
            if (componentUiCase != null) {
                componentUiCase.showInputContactInfoDialog(contentUuid);
            }
        }

        @Override
        public void onGuessSelected(String contentUuid, List<String> options) {
            if (componentUiCase != null) {
                componentUiCase.submitRankOption(contentUuid, options);
            }
        }

        @Override
        public void onVoteComponentSelected(String componentId, List<String> selectUuids) {
            if (componentUiCase != null) {
                componentUiCase.submitSingleOption(componentId, selectUuids);
            }
        }

        @Override
        public void onGuessSubmitted(String componentId, String userId, String matchUuid, String rankJson) {
            if (componentUiCase != null) {
                componentUiCase.showContactInfoDialog(componentId, userId, matchUuid, rankJson);
            }
        }

        @Override
        public void onQuestionSelected(String componentId, List<String> selectUuids) {
            if (componentUiCase != null) {
                componentUiCase.submitMultiOption(componentId, selectUuids);
            }
        }
    };



    /**
     * Logs the last legacy vote. The int passed in is 1 from the success branch of
     * voteActionObserver and 0 from its failure branches.
     */
    private void toVoteLog(int position) {
        if(voteParam == null){
            return;
        }
        if(voteParam.getChooseUuidList() == null){
            return;
        }
        if(postModel == null){
            return;
        }

        int isAnonymous = voteParam.getIsAnonymous();
        String chooseUuid = null;
        // Choice uuids are joined with "|": ["a","b"] gives "a|b". An empty list or an empty
        // result is sent as "-1".
        if(!voteParam.getChooseUuidList().isEmpty()){
            StringBuffer bf = new StringBuffer();
            for (int i =0; i < voteParam.getChooseUuidList().size();i++){
                bf.append(voteParam.getChooseUuidList().get(i));
                if(i < voteParam.getChooseUuidList().size() - 1){
                    bf.append("|");
                }
            }
            chooseUuid = bf.toString();
        }
        if(TextUtils.isEmpty(chooseUuid)){
            //避免空列表问题
            chooseUuid = "-1";
        }
        String header = LogFormatter.joinObjects4(postModel.getUuid(),chooseUuid, String.valueOf(isAnonymous),position);
        LogManager.logEvent(context,"topic_detail_page","vote_choose", header, LogFormatter.emptyLogRecord());
    }
    //用于测量投票答案文字高度
    private MeasureTextView textMeasure;
    /**
     * Measures the answer text of an ended vote so the adapter can size the answer pages before
     * they are drawn. Without an answer or a choice list it returns early and the runnable never
     * runs.
     */
    private void measureAnswerText(Runnable runnable) {
        if(postModel != null && postModel.isEndVote()){
            if(postModel.getHasAnswer() == 0){
                return;
            }
            if(null ==  postModel.getVoteChooseList()){
                return;
            }
            // The measuring view is made visible so it can lay out, but with near-transparent
            // colors so the user does not see it.
            textMeasure.setVisibility(View.VISIBLE);
            textMeasure.setBackgroundColor(Color.parseColor("#02000000"));
            textMeasure.setTextColor(Color.parseColor("#02ffffff"));
            textMeasure.clearHeight();
            int index =0;
            for (VoteChooseModel item: postModel.getVoteChooseList()) {
                textMeasure.measureText(index,item.getChooseResult());
                index++;
            }
            // When measuring finishes, the heights go to the adapter, the view is hidden again and
            // the runnable is posted to the handler.
            textMeasure.setListener(new MeasureTextView.OnMeasureCompleteListener() {
                @Override
                public void onMeasureComplete() {
                    DebugLog2.logDetail("NewPostDetailActivity","MeasureTextView:"+textMeasure.getHeights());
                    adapter.setVoteAnswerheights(textMeasure.getHeights());


                    textMeasure.setVisibility(View.GONE);
                    if (runnable != null) {
                        handler.post(runnable);
                    }
                }
            });
            textMeasure.startMeasure();
        }

    }
    /**
     * A sort change resets paging to zero, drops the stored reply states and requests the first
     * page with the adapter's current sort type.
     */
    public TopicDetialAdapter.SortClickListener clickSortListener = new TopicDetialAdapter.SortClickListener() {
        @Override
        public void onSortSelected(int index) {
            postSelectTabView.updateTabStyle(index);
            commentListController.loadedCount = 0;
            commentListController.clearStates();
            commentListController.sendPostFirstReply(commentListController.loadedCount,commentListController.pageSize,postUuid,adapter.getSelectType());

        }

        @Override
        public void onSortClick(View view) {

        }
    };

    private PostDetialSelectTabView.OnTabSelectListener postSelectTabListener = new PostDetialSelectTabView.OnTabSelectListener() {
        @Override
        public void onTabLocated(int y) {

        }

        // The adapter's sort type is set before the reload so the request uses the new sort.
        @Override
        public void onTabSelected(int index) {
            adapter.setSelectType(index);
            clickSortListener.onSortSelected(index);

        }

        @Override
        public void onSelectClick(View view) {

        }
    };

    /**
     * Receives each comment page. While an ended vote's answer heights are still unmeasured,
     * showing is delayed 500 ms so the vote card is laid out with its heights.
     */
    private CommentListBase.CommentListCallback postListener = new CommentListBase.CommentListCallback() {
        @Override
        public void onCommentListLoaded(List<CommentModel> list) {
            pull.onRefreshComplete();

            //投票答案高度未测量完成时延迟展示
            if(postModel != null && postModel.isEndVote() && postModel.getHasAnswer() == 1 && adapter.getVoteAnswerheights() == null){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCommentList(list);
                    }
                },500);

            }else{
                showCommentList(list);
            }
        }
    };

    /**
     * 展示评论列表
     */
    private void showCommentList(List<CommentModel> list) {
        datas.remove(commentEmpty);
        datas.remove(hotEndEmpty);
        //第一页时清除旧评论
        if (commentListController.loadedCount == 0) {
            Iterator<FeedEntry> iterator = datas.iterator();
            while (iterator.hasNext()) {
                FeedEntry feedEntry = iterator.next();
                if (feedEntry != null && feedEntry.source != null) {
                    iterator.remove();
                }
            }
        }
        if (list != null && !list.isEmpty()) {
            // A full page enables pulling up for more. Example with pageSize 20: 20 items allow
            // loading more, 7 allow pull-down only.
            if (list.size() == commentListController.pageSize) {
                pull.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            if (!datas.contains(commentTitle)) {
                datas.add(commentTitle);
            }
            for (CommentModel model : list) {
                datas.add(new FeedEntry(FeedItem.ofCommentItem(model)));
                // Replies already loaded for this comment are put back under it, followed by an
                // expand entry (500001) or a collapse entry (500002).
                CommentList state = commentListController.getState(model.getUuid());
                if (state != null && state.getPageSize() != 0) {
                    for (FeedItem item : state.getItems()) {
                        datas.add(new FeedEntry(item));
                    }
                    // Remaining replies = reply count (pageSize; totalCount is the comment's
                    // ordinal) - loaded. For example 5 - 3 = 2 shows the expand entry with 2.
                    // When nothing remains, the collapse entry is added instead.
                    int remainCount = state.getPageSize() - state.getSize();
                    if (remainCount > 0) {
                        //展开更多回复入口
                        datas.add(new FeedEntry(new FeedItem(500001, model.getUuid(), remainCount)));
                        continue;
                    }
                    datas.add(new FeedEntry(new FeedItem(500002, model.getUuid())));
                }
            }
            // With sort type 1 the end marker is added once, after the first page.
            if (commentListController.loadedCount == 0 && adapter.getSelectType() == 1) {
                datas.add(hotEndEmpty);
            }
            adapter.notifyDataSetChanged();
            if (postModel != null && postModel.getContentType() == 2) {
                autoPlay(false);
            }
            if (postModel != null && postModel.isEndVote() && isShowVoteAnswer) {
                toScrollVoteResult(0);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showReplyComment();
                }
            }, 500);
            // The scroll to a comment happens once per launch, because isShowcomment is cleared
            // here. Video posts wait 2000 ms, others 250 ms.
            if (!isShowcomment) {
                return;
            }
            isShowcomment = false;
            int delay = postModel != null && postModel.getContentType() == 2 ? 2000 : 250;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //优先定位到指定评论，否则定位到评论标题
                    int target = -1;
                    // The title is taken only while no match exists, and a later matching comment
                    // overwrites it. The result is the requested comment if present, otherwise the
                    // first title.
                    for (int i = 0; i < datas.size(); i++) {
                        if (!TextUtils.isEmpty(commentUuid)
                                && datas.get(i).comment != null
                                && TextUtils.equals(commentUuid, datas.get(i).comment.getUuid())) {
                            target = i;
                        }
                        if (datas.get(i).getType() == 10 && target == -1) {
                            target = i;
                        }
                    }
                    moveToPosition(target != -1 ? target : 0);
                }
            }, delay);
            return;
        }
        // Empty page: adds the placeholder if no comments are present and limits the pull mode to
        // refresh only.
        showCommentEmpty();
        if (commentListController.loadedCount == 0 && adapter.getSelectType() == 1) {
            datas.add(hotEndEmpty);
        }
        adapter.notifyDataSetChanged();
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        if (postModel != null && postModel.getContentType() == 2) {
            autoPlay(false);
        }
        if (postModel != null && postModel.isEndVote() && isShowVoteAnswer) {
            toScrollVoteResult(0);
        }
    }

    /**
     * 没有评论时添加空评论占位
     * @return 是否添加了空评论占位
     */
    private boolean showCommentEmpty() {
        datas.remove(commentEmpty);
        if (datas.isEmpty()) {
            return false;
        }
        boolean hasComment = false;
        Iterator<FeedEntry> iterator = datas.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().source != null) {
                hasComment = true;
                break;
            }
        }
        if (!hasComment) {
            datas.add(commentEmpty);
            return true;
        }
        return false;
    }

    /**
     * Runs once per load: isReplyComment is cleared whether or not the comment was found.
     */
    private void showReplyComment() {
        if (isReplyComment && !TextUtils.isEmpty(commentUuid)) {
            CommentModel model = null;
            for (FeedEntry feedEntry : datas) {
                CommentModel comment = feedEntry.comment;
                if (comment != null && TextUtils.equals(commentUuid, comment.getUuid())) {
                    model = feedEntry.comment;
                    break;
                }
            }
            if (model != null) {
                model.getMemberName();
            }
            isReplyComment = false;
        }
    }

    /**
     * Scrolls an entry to the top. For video and voice posts the offset leaves room below the
     * floating player or voice bar, and the floating tab is hidden. Negative positions are
     * ignored.
     */
    private void moveToPosition(int position) {
        if (position <= -1) {
            return;
        }
        boolean hideTab = false;
        int offset = 0;
        if (postModel != null) {
            if (postModel.getContentType() == 3) {
                offset = DisplayUtils.dpToPx(context, 108);
                hideTab = true;
            }
            if (postModel.getContentType() == 2) {
                // Same height as in addNewItem: 1080 px at density 3 gives 585 + 30 = 615 px.
                int videoHeight = (DisplayUtils.getWindowWidth(tagActivity) - DisplayUtils.dpToPx(context, 13)) * 9 / 16;
                offset = DisplayUtils.dpToPx(context, 10) + videoHeight;
                hideTab = true;
            }
        }
        if (hideTab) {
            layoutTab.setVisibility(View.GONE);
        }
        // The plain scroll makes sure the item is laid out; the offset scroll then fixes its final
        // place.
        recyclerView.scrollToPosition(position);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    //初始化回复布局
    private void initReplyController(){
           (commentListController = new CommentListBase<FeedEntry>() {

            @Override
            public void showReplies(int position, List<FeedItem> list) {
                if (list == null) {
                    return;
                }
                List<FeedEntry> entries = new ArrayList<>();
                for (FeedItem item : list) {
                    entries.add(new FeedEntry(item));
                }
                datas.addAll(position, entries);
                adapter.notifyItemChanged(position);
                adapter.notifyItemRangeInserted(position, entries.size());
            }

            @Override
            public String getDefaultReplyId() {
                String mainSourceModelUuid = "-1";
                if (postModel != null) {
                    mainSourceModelUuid = postModel.getLogSourceDataUuid();
                }
                return mainSourceModelUuid;
            }

            @Override
            public String getLogCategory() {
                return "topic_detail_page";
            }

            @Override
            public void onPopupShow() {
                super.onPopupShow();
                pauseVideo();
            }

            @Override
            public void onPopupDismiss() {
                super.onPopupDismiss();
                resumeVideo();
            }

            @Override
            public void onCommentCountChanged(int add) {
                super.onCommentCountChanged(add);
                if(showCommentEmpty()){
                    datas.remove(hotEndEmpty);
                    adapter.notifyDataSetChanged();
                }
                if (postModel != null) {
                    if (add <= 0) {
                        add = 1;
                    }
                    //评论数不低于零
                    int delVier =  postModel.getCommentNum() - add;
                    if(delVier <= 0){
                        delVier = 0;
                    }
                    postModel.setCommentNum(delVier);
                    showButtonNum();
                    ConversationChangeEvent.post(postModel.getUuid(),PostDetailFragment.this.toString(),postModel.getCommentNum());
                }
            }

            @Override
            public void onDataChanged() {
                super.onDataChanged();
                handler.postDelayed(handerTitleStyleRunable,300);
                handler.postDelayed(handerTitleStyleRunable,600);
                handler.postDelayed(handerTitleStyleRunable,1000);
            }

            @Override
            public void onSecondReplyClick() {
                super.onSecondReplyClick();
                commentListController.showReplyPopup(recyclerView,true,postUuid);
            }

            @Override
            public void onCommentClick() {
                super.onCommentClick();
                commentListController.showReplyPopup(recyclerView,true,postUuid);
            }

            @Override
            public List<FeedEntry> getItems() {
                return PostDetailFragment.this.datas;
            }

            @Override
            public BaseAdapter getAdapter() {
                return PostDetailFragment.this.adapter;
            }

            @Override
            public int getItemPosition(FeedItem item) {
                if(datas == null || datas.isEmpty()){
                    return -1;
                }
                int position =-1;
                for (int i = 0; i<datas.size(); i++ ) {
                    FeedEntry current = datas.get(i);
                    if(current.source == item){
                        position = i;
                        break;
                    }
                }
                return position;
            }

            @Override
            public FeedItem getItem(int position) {
                if(!NumberUtils2.isValidIndex(position,datas)){
                    return null;
                }
                return datas.get(position).source;
            }

            @Override
            public int getParentIndex(String item) {
                int position = 0;
                for (FeedEntry feedEntry:datas) {
                    if(feedEntry.source != null && !feedEntry.source.isTopHot()
                            && TextUtils.equals(feedEntry.source.getCustomUuid(),item)){
                        return position;
                    }
                    position++;
                }
                return -1;
            }

            @Override
            public List<FeedEntry> getChildrenOf(String item) {
                List<FeedEntry> replies = new ArrayList<>();
                for (FeedEntry feedEntry:datas) {
                    if(feedEntry.source != null&& ItemTypeUtils.isReplyType(feedEntry.source.getType())){
                        if(!TextUtils.equals(feedEntry.source.getCustomUuid(),item)){
                            continue;
                        }
                        if(feedEntry.source.isTopHot()){
                            continue;
                        }
                        replies.add(feedEntry);
                    }
                }

                return replies;
            }

            @Override
            public List<FeedEntry> getChildItems(String item) {
                List<FeedEntry> replies = new ArrayList<>();
                for (FeedEntry feedEntry:datas) {
                    if(feedEntry.source != null && TextUtils.equals(feedEntry.source.getCustomUuid(),item)){
                        replies.add(feedEntry);
                    }
                }

                return replies;
            }
            @Override
            public void onReloadItem(int position) {
                 FeedItem parentItem = getItem(position);
                 if (parentItem == null){
                     return;
                 }
                CommentList state = commentListController.getState(parentItem.getCustomUuid());
                if(state == null){
                    return;
                }
                boolean isAllPage = state.allItemsLoaded();
                int offset = state.getOffset();
                int currentPageSize  = state.getPageLimit();

                commentListController.sendPostSecondReply(offset,currentPageSize,parentItem.getCustomUuid(),state.getNextCursor(),isAllPage? 1 : 0);
            }
        })
        .attachFragment((BaseActivity) tagActivity,this,"topic_detail_page",null,postListener);

           // Starts the controller's logging for this page and post; the numbers are passed
           // through as given.
           commentListController.initLogger("topic_detail_page",postUuid,20,2);



    }
    /**
     * Applies an award record to the component of the first post entry and redraws. The loop stops
     * at that entry even if it has no component.
     */
    public void updateComponentAwardRecord(PostComponentAwardRecord awardRecord) {
        // 同时更新原数据对象中数据
        for (FeedEntry feedEntry: datas) {
            if (feedEntry.post == null) {
                continue;
            }
            PostComponentModel componentModel = feedEntry.post.getComponentModel();
            if (componentModel != null) {
                componentModel.setAwardRecord(awardRecord);
                adapter.notifyDataSetChanged();
            }
            // 只需要修改第一条帖子数据的奖励信息
            break;
        }
    }
    /**
     * Last style applied to the player; onConfigurationChanged does nothing when the new
     * orientation matches it.
     */
    private boolean lastPortraitStatus  =true;
    //进入全屏横屏播放
    public void changeVideoLandscapeStyle(){
        lastPortraitStatus = false;
        MddVideoView videoView = listVideoPlayUtil.getVideoViewRef();
        if (videoView == null) {
            return;
        }
        videoView.setFullScreen(true);
        videoView.setLocked(false);
        videoView.setDanmuOn(false);
        videoView.setControllerVisibility(false, false);
        videoView.setCoverVisible(false);
        videoView.setAutoRotate(true);
        videoView.requestLayout();
    }

    /**
     * Portrait style is the same as fullscreen except not fullscreen, with the controller title
     * row hidden as well.
     */
    public void changeVideoPortrait(){
        lastPortraitStatus = true;
        MddVideoView videoView = listVideoPlayUtil.getVideoViewRef();
        if (videoView == null) {
            return;
        }
        videoView.setFullScreen(false);
        videoView.setLocked(false);
        videoView.setDanmuOn(false);
        videoView.setControllerVisibility(false, false);
        videoView.setCoverVisible(false);
        videoView.setLocked(false);
        videoView.getVideoControllerView().setTitleContainerVisible(false);
        videoView.setAutoRotate(true);
        videoView.requestLayout();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MddVideoView videoView = listVideoPlayUtil.getVideoViewRef();
        if (videoView == null) {
            return;
        }
        if(lastPortraitStatus == (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)){
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            tagActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //竖屏状态样式
            changeVideoPortrait();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            tagActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //横屏样式处理
            changeVideoLandscapeStyle();
        }
        if(listVideoPlayUtil != null){
            listVideoPlayUtil.toggleFullscreen();
        }
    }

    public Observer<Resource<ShareTopicModel>> shareTopicObserver = new Observer<Resource<ShareTopicModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ShareTopicModel> uiModelResource) {
            if(uiModelResource.status == Status.SUCCESS){


            }
        }
    };

    /**
     * 服务信息
     * */
    public Observer<Resource<ServiceInfoModel>> infoObserver = new Observer<Resource<ServiceInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ServiceInfoModel> serviceInfoModel) {
            if(serviceInfoModel.status != Status.LOADING){
                hideLoadingDialog();
            }
            if(serviceInfoModel.status == Status.SUCCESS){
                if(serviceInfoModel.data != null){
                    PostDetailFragment.this.serviceInfoModel = serviceInfoModel.data;
                    if (serviceInfoModel.data.getIsFollow() == 0){
                        adapter.setServiceInfo(serviceInfoModel.data.getUuid(),serviceInfoModel.data.getName(),serviceInfoModel.data.getFollowNum() + "人关注",serviceInfoModel.data.getHeadImage(),false);
                        showFollowData();
                        if(adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };
    /**
     * Result of following or unfollowing the service. Success removes the card in both cases and
     * broadcasts the new state. The toast and log need serviceInfoModel; a token expiry opens
     * login and logs a failed follow.
     */
    public Observer<Resource<FollowServiceResultModel>> serviceFollowObserver = new Observer<Resource<FollowServiceResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowServiceResultModel> followServiceResultModelResource) {
            if(followServiceResultModelResource.status != Status.LOADING){
                hideLoadingDialog();
            }
            if(followServiceResultModelResource.status == Status.SUCCESS){
                datas.remove(followTop);
                adapter.notifyDataSetChanged();
                if(followServiceResultModelResource.data != null){
                    PairLabelEvent.post(followServiceResultModelResource.data.getServiceUuid(), followServiceResultModelResource.data.getIsFollow(), followServiceResultModelResource.data.getFollowNum());
                }


                if(serviceInfoModel == null){
                    return;
                }

                if(followServiceResultModelResource.data.getIsFollow() == 1){
                    //关注成功
                    toastShort(tagActivity,context.getString(R.string.follow_success_tips));
                    followMdaLog(1,1);
                } else {
                    followMdaLog(0,1);
                }



            }else if(followServiceResultModelResource.status == Status.TOKEN_EXPIRED){
                toLoginActivity();
                followMdaLog(1,0);

            }
        }
    };


    /**
     * 话题信息
     * */
    public Observer<Resource<TopicInfoModel>> topicInfoObserver = new Observer<Resource<TopicInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<TopicInfoModel> topicInfoModelResource) {
            if(topicInfoModelResource.status != Status.LOADING){
                hideLoadingDialog();
            }
            if(topicInfoModelResource.status == Status.SUCCESS){
                if(topicInfoModelResource.data != null){
                    if (topicInfoModelResource.data.getIsFollow() == 0){
                        adapter.setServiceInfo(topicInfoModelResource.data.getUuid(),"#"+ topicInfoModelResource.data.getName() +"#",getString(R.string.post_topic_member_num, String.valueOf(topicInfoModelResource.data.getFollowNum())),topicInfoModelResource.data.getHeadImage(),false);
                        showFollowData();
                        if(adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };

    /**
     * 用户关注刷新
     * @param data 关注数据信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowPersonalEvent(FollowEvent2 data) {

        if (this.hashCode() == data.getFollowType()) {
            //此包为本页面请求，不处理
            return;
        }
        if(data.getResult() != null && data.getResult().status == Status.SUCCESS){
            // The flag stops followObserver from broadcasting the replayed result again; finally
            // clears it even if the replay throws.
            isApplyingFollowEvent = true;
            try {
                followObserver.onChanged(data.getResult()) ;
            } finally {
                isApplyingFollowEvent = false;
            }
        }
    }

    //话题关注刷新
    public Observer<Resource<FollowTopicModel>> topicFollowObserver = new Observer<Resource<FollowTopicModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowTopicModel> followTopicModelResource) {
            if(followTopicModelResource.status != Status.LOADING){
                hideLoadingDialog();
            }
            if(followTopicModelResource.status == Status.SUCCESS){
                datas.remove(followTop);
                adapter.notifyDataSetChanged();
                if(followTopicModelResource.data != null){
                    FollowTopicEvent.postFromModel(followTopicModelResource.data);
                }
                if(followTopicModelResource.data.getIsFollow() == 1){
                    toastShort(tagActivity,context.getString(R.string.follow_success_tips));
                    pageLog.reportSubjFollow(followTopicModelResource.data.getUuid(),1,1);
                } else {
                    pageLog.reportSubjFollow(followTopicModelResource.data.getUuid(),0,1);

                }
            }else if(followTopicModelResource.status == Status.TOKEN_EXPIRED){
                toLoginActivity();
                pageLog.reportSubjFollow(contentUuid,1,0);

            }
        }
    };
    //帖子点赞
    public Observer<Resource<LikeModel>> likeObserver = new Observer<Resource<LikeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeModel> likeModelResource) {

                if(likeModelResource.status != Status.LOADING && postModel != null){
                    postModel.setLikeLoad(false);
                }
                if(likeModelResource.status == Status.SUCCESS && likeModelResource.data != null){
                    postModel.setIsLike(likeModelResource.data.getLikeStatus());
                    if(likeModelResource.data.getLikeStatus() == 1){
                        postModel.setLikeNum(postModel.getLikeNum() + 1);

                        pageLog.reportTopicLike(postModel.getUuid(),1,1);
                    }else{
                        postModel.setLikeNum(postModel.getLikeNum() - 1);

                        pageLog.reportTopicLike(postModel.getUuid(),0,1);
                    }

                    //同步给其他页面
                    PlaybackEvent.post(likeModelResource.data.getPostUuid(),String.valueOf(hashCode()), likeModelResource.data.getLikeStatus(),likeModelResource.data.getLikeNum());
                    adapter.notifyDataSetChanged();
                }else if (likeModelResource.status == Status.ERROR){
                    if(postModel == null){
                        return;
                    }
                    int reOpt = postModel.getIsLike() == 1 ? 0 : 1;
                    pageLog.reportTopicLike(postModel.getUuid(),reOpt,0);
                }
        }
    };

    //评论点赞
    public Observer<Resource<LikeCommentModel>> likeCommentObserver = new Observer<Resource<LikeCommentModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeCommentModel> likeCommentModelResource) {
            if(likeCommentModelResource.status != Status.LOADING){
                hideLoadingDialog();
            }
            if(likeCommentModelResource.status == Status.SUCCESS && likeCommentModelResource.data != null){
                ProgressUpdateEvent.post(likeCommentModelResource.data.getCommentUuid(), String.valueOf(hashCode()),likeCommentModelResource.data.getLikeStatus(),likeCommentModelResource.data.getLikeNum());

                //原界面刷新，m 为评论在当前分组内的序号
                int m=0;
                for (FeedEntry feedEntry : datas) {
                    if(  feedEntry.comment != null && feedEntry.comment.getUuid().equals(likeCommentModelResource.data.getCommentUuid())) {
                        feedEntry.comment.setIsLike(likeCommentModelResource.data.getLikeStatus());
                        feedEntry.comment.setLikeLoad(false);
                        if (likeCommentModelResource.data.getLikeStatus() == 1) {
                            feedEntry.comment.setLikeNum(feedEntry.comment.getLikeNum() + 1);

                            pageLog.reportCommentLike(postUuid, feedEntry.comment.getUuid(), 1,1,m+1);
                        } else {
                            feedEntry.comment.setLikeNum(feedEntry.comment.getLikeNum() - 1);

                            pageLog.reportCommentLike(postUuid, feedEntry.comment.getUuid(), 1,0,m+1);
                        }
                    }
                    if(feedEntry.getType() == 10){
                        m = 0;
                        continue;
                    }
                    if(feedEntry.comment != null){
                        m++;
                    }
                }
            }else if(likeCommentModelResource.status == Status.ERROR){
                ToastUtils.showShort(context,likeCommentModelResource.message);
                likeCommentErrorLog(likeCommentModelResource.param);
            }else if(likeCommentModelResource.status == Status.TOKEN_EXPIRED){
                toLoginActivity();
                likeCommentErrorLog(likeCommentModelResource.param);

            }
        }
    };
    /**
     * Logs a failed comment like at the same grouped position as likeCommentObserver, stopping at
     * the first match and sending "-1" as the uuid.
     */
    private void likeCommentErrorLog(RemoteParam paramz){
        if(paramz == null){
            return;
        }
        if(paramz instanceof LikeCommentParam){
            LikeCommentParam param = (LikeCommentParam) paramz;
            int m=0;
            for (FeedEntry feedEntry : datas) {
                if(  feedEntry.comment != null && TextUtils.equals( feedEntry.comment.getUuid(),param.getCommentUuid())){
                   pageLog.reportCommentLike(postUuid,"-1",0,param.getOperationType(),m+1);
                   return;
                }
                if(feedEntry.getType() == 10){
                    m = 0;
                    continue;
                }
                if(feedEntry.comment != null){
                    m++;
                }
            }
        }

    }

    //帖子详情数据
    public Observer<Resource<PostModel>> postDetailObserver = new Observer<Resource<PostModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostModel> postModelResource) {
            if(postModelResource.status != Status.LOADING){
                hideLoadingDialog();
                hideDefaultLoad();
                pull.onRefreshComplete();
            }
            if(postModelResource.status == Status.SUCCESS){
                stateLayout.setState(0);
                if (pageLog != null) {
                    pageLog.resetExposure();
                }
                // isInit is true when a previous post was loaded and its vote had not ended, so
                // showPostDetail redraws and scrolls to the vote result.
                boolean isInit = false;
                if(postModel != null  && !postModel.isEndVote()){
                    isInit = true;
                }
                postModel = postModelResource.data;

                if(postModel != null){
                    // Posts flagged invisible show the range notice instead of the content.
                    if(postModel.isUnvisible() != null && postModel.isUnvisible()){
                        hidePostDetail();
                    }else{
                        showPostDetail(isInit);
                    }
                }
            }else if(postModelResource.status == Status.ERROR){
                stateAdapter.setTipText(postModelResource.message);
                stateLayout.setState(2);
            }
        }
    };
    /**
     * Renders the current post: builds or rebinds the post entry, reloads the first comment page,
     * updates the bottom bar, requests follow info by followType and logs the view. It does
     * nothing without a post.
     */
    private void showPostDetail(boolean isInit) {
        if (postModel == null) {
            return;
        }

        if(listVideoPlayUtil != null){
            listVideoPlayUtil.setVideoUrl(postModel.getVideoUrl(),postModel.isPortraitVideo());
        }

        ivTopMore.setVisibility(View.VISIBLE);
        layoutSelfRange.setVisibility(View.GONE);

        imgLoad.setVisibility(View.GONE);

        measureAnswerText(null);
        danmuController.setPost(postModel);
        FeedEntry mainFeedEntry = null;
        // On first render the list becomes post entry plus comment title. Later renders rebind the
        // existing post entry and keep the other entries.
        if(this.datas.isEmpty()){
            mainFeedEntry = new FeedEntry(postModel);
            this.datas.add(mainFeedEntry);
            this.datas.add(commentTitle);
        }else{

            for (FeedEntry feedEntry : datas) {
                if(feedEntry.post !=null){
                    mainFeedEntry = feedEntry;
                    break;
                }
            }
            if(mainFeedEntry ==null){
                return;
            }
            //内容数据替换
            mainFeedEntry.post = this.postModel;
            mainFeedEntry.bindPost(this.postModel);
        }



        // Paging is reset on each render, so a pull-to-refresh reloads the comments from the
        // start.
        commentListController.loadedCount = 0;
        commentListController.clearStates();
        commentListController.sendPostFirstReply(commentListController.loadedCount,commentListController.pageSize,postUuid,adapter.getSelectType());
        showButtonNum();

        if(isInit){
            adapter.notifyDataSetChanged();
            toScrollVoteResult(500);
        }
        if(followType == 0){
            //服务信息
            serviceViewModel.setServiceInfo(new GetServiceInfoParam(contentUuid));
        }else if(followType == 1){
            //话题信息
            postViewModel.topicShowInfo(new UuidParam(contentUuid));
        }
        // A voice post (entry type 3) also gets the floating voice bar.
        if(mainFeedEntry.getType() ==3){
            initPostTopVoice(postModel);
        }

        postModel.setSeq(-1);

        // 详情页是否存在组件
        hasPostComponent = postModel.getComponentModel() != null;

        // Detail and exposure are reported once per load; the component report is sent on each
        // render.
        if(pageLog != null){
            if (isLogPost) {
                pageLog.reportPostDetailShow(postModel);
                pageLog.reportPostExposure(postModel);
                isLogPost = false;
            }

            pageLog.reportComponentShow(postUuid,postModel);
        }

    }
    /**
     * Shows the range notice image (falling back to a placeholder drawable) and the post's tips in
     * place of the content.
     */
    private void hidePostDetail(){
        if (postModel == null) {
            return;
        }
        this.ivTopMore.setVisibility(View.GONE);
        this.layoutSelfRange.setVisibility(View.VISIBLE);
        ImageLoaderHelper.getInstance().loadImageWithOption(getActivity(), imgSelfRange, postModel.getRangeTypeUrl(), ImageLoaderOption.create().centerCrop().withErrorRes(R.drawable.icon_state_no_data_new_9));
        this.textSelfRange.setText(postModel.getTips());
    }

    /**
     * Opens the input popup through the same path as a tap on the bottom input field.
     */
    private void showCommentInput() {
        if (!isCommentInput) {
            return;
        }
        viewBottomEdit.performClick();
    }

    /**
     * 显示、隐藏底部按钮
     * @param show
     */
    private void showButtonView(boolean show){
        DebugLog2.logDetail("NewPostDetailActivity","showButtonView:"+show);
        // A hide schedules an automatic show 3 s later, even when the throttle drops the hide
        // itself.
        if(!show){
            //自动恢复显示
            handler.removeMessages(SHOW_ADD);
            handler.sendEmptyMessageDelayed(SHOW_ADD,3000);
        }
        if(!ClickThrottle.isClickAllowed(500)){
            return;
        }
        if(show && layoutBottom.getVisibility() == View.VISIBLE){
            return;
        }
        if(!show && layoutBottom.getVisibility() == View.GONE){
            return;
        }
        layoutBottom.clearAnimation();
        // Slide distance is the bar height plus 100 px, plus 58 dp when the float button exists.
        // Example: 147 px at density 3 gives 147 + 100 + 174 = 421.
        float moveDistance = layoutBottom.getMeasuredHeight()+100;
        if (flComponentFloatSubmit != null) {
            // 还需要加上悬浮提交按钮的高度
            moveDistance += DisplayUtils.dpToPx(context, 58);
        }

        if(show){
            layoutBottom.setVisibility(View.VISIBLE);
             layoutBottom.startAnimation(moveToViewLocation(moveDistance));
            // componentUiCase must be set (onCreateView creates it) because the component float
            // moves with the bar.
            componentUiCase.toggleTranslation(true,moveDistance);
             handler.removeMessages(SHOW_ADD);
        }else{
            layoutBottom.setVisibility(View.GONE);
             layoutBottom.startAnimation(moveToViewBottom(moveDistance));
            handler.removeMessages(SHOW_ADD);
             componentUiCase.toggleTranslation(false,moveDistance);
             handler.sendEmptyMessageDelayed(SHOW_ADD,3000);
        }
    }
    /**
     * Animates from the current place down by y over 500 ms.
     */
    public static TranslateAnimation moveToViewBottom(float y) {
        TranslateAnimation mHiddenAction = new TranslateAnimation(0.0f, 0.0f, 0.0f,
                y);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * Animates from y below back to the current place over 500 ms.
     */
    public static TranslateAnimation moveToViewLocation(float y) {
        TranslateAnimation mHiddenAction = new TranslateAnimation(0.0f, 0.0f, y,
                0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * root is assigned before initView because findViewById resolves against it. The component
     * delegate is created afterwards so postViewModel and the float views already exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_detial, container, false);
        root = view;
        initView(view);
        componentUiCase = new PostComponentDelegate(this, postViewModel, pageLog, flComponentFloatSubmit);
        componentUiCase.observeResults();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (componentUiCase != null) {
            componentUiCase.dismissAllDialogs();
        }
    }

    /**
     * Binds the views and listeners, configures the video helper, starts the detail request and
     * draws any post handed over through pagePostData.
     */
    private void initView(View view){
        layoutSelfRange = findViewById(R.id.layout_self_range);
        imgSelfRange = findViewById(R.id.img_self_range);
        textSelfRange = findViewById(R.id.text_self_range);
        int statusBarId = R.id.status_bar;
        // The status bar spacer is sized to the real status bar height.
        findViewById(statusBarId).getLayoutParams().height = DisplayUtils.getStatusBarHeight(context);
        layoutBottom = findViewById(R.id.layoutBottom);
        tvComment = findViewById(R.id.tv_comment);
        tvLike = findViewById(R.id.tv_like);
        DrawableUtils.applyBackground(tvComment, DrawableUtils.roundedGradientDp(context,
                ContextCompat.getColor(context, R.color.theme_color),
                ContextCompat.getColor(context, R.color.theme_color_tint), 30, GradientDrawable.Orientation.BOTTOM_TOP));
        DrawableUtils.applyBackground(tvLike, DrawableUtils.roundedGradientDp(context,
                ContextCompat.getColor(context, R.color.theme_color),
                ContextCompat.getColor(context, R.color.theme_color_tint), 30, GradientDrawable.Orientation.BOTTOM_TOP));
        btnShowComment = findViewById(R.id.img_comment);
        imgLike = findViewById(R.id.imgLike);
        imgLike.setOnClickListener(this);
        imgShare = findViewById(R.id.imgShare);
        imgShare.setOnClickListener(this);
        stateLayout = findViewById(R.id.state_layout);
        stateLayout.setAdapter(stateAdapter);
        titleLine = findViewById(R.id.title_line);
        videoTopLayout = findViewById(R.id.video_top_layout);
        layoutTab = findViewById(R.id.layout_tab_select);
        viewTabTopLine = findViewById(R.id.view_tab_top_line);
        postSelectTabView = findViewById(R.id.post_select_tab_view);
        postSelectTabView.setListener(postSelectTabListener);
        postSelectTabView.setShowIndicatorView(false);
        layoutTopContent = findViewById(R.id.layout_top_content);
        ivTopMore = findViewById(R.id.iv_top_more);
        textMeasure = findViewById(R.id.text_measure);
        ivPageBack = findViewById(R.id.iv_page_back);
        ivTopMore.setOnClickListener(this);
        refreshTopMoreIconStyle();
        //拦截标题点击
        findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A host-supplied back listener replaces finishing the activity, and the status bar spacer
        // is hidden in that mode.
        if (clickHidePageListener != null) {
            ivPageBack.setOnClickListener(clickHidePageListener);
            findViewById(statusBarId).setVisibility(View.GONE);
        } else {
            ivPageBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagActivity.finish();
                }
            });
        }
        layoutTab.setVisibility(View.GONE);
        findViewById(R.id.view_comment_title_top).setVisibility(View.GONE);
        imgShare.setOnClickListener(this);
        btnShowComment.setOnClickListener(this);
        flComponentFloatSubmit = findViewById(R.id.flComponentFloatSubmit);
        tvComponentFloatSubmit = findViewById(R.id.tvComponentFloatSubmit);
        tvComponentFloatSubmit.setOnClickListener(this);
        // Creates the view models, adapter and comment controller; the adapter calls below rely on
        // that.
        initView();
        EventBusHelper.register(this);
        readTime = System.currentTimeMillis();
        ((BaseActivity) getActivity()).setLoadingCancelable(true);
        adapter.setTopicAdapterListener(adapterListener);
        adapter.setVoteListener(voteDetailListener);
        adapter.setSelectMineAnswer(isSelectMineAnswer);
        listVideoPlayUtil.setSourceId(postUuid);
        listVideoPlayUtil.setActivity(((BaseActivity)getActivity()));

        listVideoPlayUtil.setFullscreenListener(clickVideoFullListener);

        // On completion auto-resume is disabled and the play report is sent.
        listVideoPlayUtil.setCompletionListener(() -> {

            isBackAutoPlay = false;
            endPlayLog();


        });
        // Playback is allowed only for a loaded post with watermarkStatus 0.
        listVideoPlayUtil.setPlayPermissionChecker(() -> {
            return postModel != null && postModel.getWatermarkStatus() == 0;

        });
        // The video height uses the narrower screen edge minus 26 dp at 16:9. Example: 1080 x 2340
        // at density 3 gives (1080 - 78) * 9 / 16 = 563.
        int screenWidth = DeviceInfo.getScreenSize(context.getResources())[0];
        int minSize = DeviceInfo.getScreenSize(context.getResources())[1];
        if(minSize > screenWidth){
            minSize = screenWidth;
        }
        int videoLandWidth = minSize - DisplayUtils.dpToPx(context, 26);

        ViewGroup.LayoutParams layoutParams = videoTopLayout.getLayoutParams();
        layoutParams.height = videoLandWidth * 9 / 16;
        videoTopLayout.setLayoutParams(layoutParams);
        danmuController = new DanmuPresenter(((BaseActivity)getActivity()),this, listVideoPlayUtil);
        danmuController.setContainer(videoMainLayout);
        pageLog.setHostContext(getActivity());
        danmuController.setCache(pageLog);
        EventBusHelper.register(this);

        changeBottomBarGraduallyShadow();
        // Inside VideoPlayActivity the first request waits 300 ms.
        if (getActivity() instanceof VideoPlayActivity) {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewModel.getPostDetail(new PostParam(postUuid));

                }
            }, 300);
        }else {
            viewModel.getPostDetail(new PostParam(postUuid));
        }
        // Draws the hand-off post right away, if any; otherwise showPostDetail returns at its null
        // check.
        showPostDetail(true);

        // The input popup opens 500 ms later, after the first layout.
        if (isCommentInput) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCommentInput();
                }
            },500);
        }
    }

    /**
     * Reads the arguments, takes over the hand-off post, and wires the view models, pull refresh,
     * list, scroll handling, follow and log callbacks and the comment controller.
     */
    private void initView(){
        initPageArguments();
        PostModel transfer = pagePostData;
        if(transfer != null){
            postModel = transfer;
            pagePostData = null;
            listVideoPlayUtil.setVideoUrl(transfer.getVideoUrl(),postModel.isPortraitVideo());
            DebugLog2.logDetail("NewPostDetailActivity","设置播放地址:"+postModel.getVideoUrl());
        }else{
            DebugLog2.logDetail("NewPostDetailActivity","无初始化帖子");
        }

        imgLoad = findViewById(R.id.img_load);
        // All view models are scoped to this fragment and observed with the view lifecycle, so
        // observers stop when the view is destroyed.
        viewModel = ViewModelProviders.of(this).get(PostDetailViewModel.class);
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        serviceViewModel = ViewModelProviders.of(this).get(ServiceCenterViewModel.class);

        viewModel.getPostDetailResult().observe(getViewLifecycleOwner(),postDetailObserver);
        viewModel.likePostActionResult().observe(getViewLifecycleOwner(),likeObserver);
        viewModel.likeCommentResult().observe(getViewLifecycleOwner(),likeCommentObserver);
        viewModel.getCommentReportModel().observe(getViewLifecycleOwner(),commentReportObserver);

        postViewModel.getUpdateShareRangeResult().observe(getViewLifecycleOwner(),updatePostRangeObserver);
        //话题信息
        postViewModel.topicShowInfoResult().observe(getViewLifecycleOwner(),topicInfoObserver);

        serviceViewModel.getDetialResults().observe(getViewLifecycleOwner(),infoObserver);
        serviceViewModel.getFollowResults().observe(getViewLifecycleOwner(),serviceFollowObserver);
        //关注话题
        postViewModel.followTopicResult().observe(getViewLifecycleOwner(),topicFollowObserver);
        //分享话题
        postViewModel.shareTopicResult().observe(getViewLifecycleOwner(),shareTopicObserver);
        //贴子删除
        postViewModel.postDeleteResult().observe(getViewLifecycleOwner(), postDelObserver);
        //用户关注
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        mMemberPageViewModel.followMemberResult().observe(getViewLifecycleOwner(), followObserver);
        //帖子举报
        postViewModel.postAccusationResult().observe(getViewLifecycleOwner(),postAccusationObserver);

        postViewModel.getVoteResult().observe(getViewLifecycleOwner(), voteActionObserver);


        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                // The loading state is shown only when the network is available; the request is
                // sent either way.
                if(NetworkUtils.isNetworkAvailable(getContext())){
                    stateLayout.setState(1);
                }
                viewModel.getPostDetail(new PostParam(postUuid));
            }
        });
        viewBottomEdit = findViewById(R.id.view_bottom_edit);
        viewBottomEdit.setOnClickListener(this);
        pull = findViewById(R.id.pull);
        // Pull up loads the next comment page; pull down reloads the whole post, which restarts
        // comment paging in showPostDetail.
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //加载更多评论
                commentListController.sendPostFirstReply(commentListController.loadedCount,commentListController.pageSize,postUuid,adapter.getSelectType());
            }
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //重新加载帖子详情
                viewModel.getPostDetail(new PostParam(postUuid));

            }
        });
        videoMainLayout = findViewById(R.id.video_main_layout);

        pull.setMode( PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView = pull.getRefreshableView();


        adapter = new TopicDetialAdapter(context, datas);
        adapter.setListVideoPlayUtil(listVideoPlayUtil);
        listVideoPlayUtil.setContainer(videoMainLayout);
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the fourth item or later at the top, the floating tab
                // is shown.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    DebugLog2.logDetail("NewPostDetailActivity","滚动状态:"+newState+" "+ position);

                    if(position >= 3){
                        layoutTab.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handlerItemScroll();

                if(datas.isEmpty()){
                    return;
                }

                // Scrolling down the content hides the bottom bar and scrolling up shows it.
                if(dy > 0){
                    showButtonView(false);
                } else{
                    showButtonView(true);
                }

            }
        });
        // Follow buttons on the card; both require a signed-in user and open login otherwise.
        adapter.setFollowCallBack(new TopicDetialAdapter.FollowCallBack() {
            /**
             * 关注个人
             * @param memberUuid
             */
            @Override
            public void onFollowPersonal(String memberUuid) {
                if (!UserSession.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }

                if(mMemberPageViewModel == null){
                    return;
                }
                FollowMemberParam followParam = new FollowMemberParam();
                followParam.setMemberUuid(memberUuid);

                mMemberPageViewModel.followMember( followParam );
            }

            /**
             * 关注话题/服务
             */
            @Override
            public void onFollowTop() {
                if (!UserSession.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                showLoadingDialog();
                // followType chooses the service or topic request; -1 sends none, though the
                // loading dialog is still shown.
                if(followType == 0){
                    serviceViewModel.setFollowParam(new FollowServiceParam(contentUuid));

                }else if(followType == 1){
                    //关注话题
                    postViewModel.followTopicParam(new UuidParam(contentUuid));

                }
            }
        });
        adapter.setTopicLogCallBack(new TopicDefaultAdapter.TopicLogCallback() {

            @Override
            public void onMoreClick(int position) {
            }

            @Override
            public void onCommentAction(int position, CommentModel data) {
            }

            @Override
            public void onVoicePlay(int position) {
            }

            @Override
            public void onPageChanged(int arg0, int arg1) {
            }

            // Logs a tap on the post card with its data source; -1 fills unknown fields.
            @Override
            public void onFollowClick(int position) {

                if(datas == null || datas.isEmpty()){
                    return;
                }
                FeedEntry feedItem = datas.get(position);
                PostModel post = feedItem.post;
                if(post == null){
                    return;
                }
                //视频埋点
                DataSourceModel mainSourceModel = post.getDataSource();
                int contentLogType = -1;
                String sourceUuid = "-1";
                if (mainSourceModel != null) {
                    sourceUuid = mainSourceModel.getUuid();
                    contentLogType = mainSourceModel.getMddLogContentType();
                }

                String postHeader = String.format("%s,%s",sourceUuid,contentLogType);
                String logBody = String.format("%s,%s,%s,%s",-1,-1,-1, 0);
                LogManager.deprecatedNoopA(context,"topic_detail_page","topic_video_click",postHeader, logBody);
            }

            @Override
            public void onLinkClick(String value, int position) {

                pageLog.reportSubjClick(postModel,value,position);
            }

            @Override
            public void onHeaderClick(int position) {
                if(!NumberUtils2.isValidIndex(position,datas)){
                    return;
                }
                FeedEntry feedItem = datas.get(position);
                PostModel data = feedItem.post;
                pageLog.reportPostView(data);
            }

            @Override
            public void onVideoPause(int position) {
                if(!NumberUtils2.isValidIndex(position,datas)){
                    return;
                }
                FeedEntry feedItem = datas.get(position);
                PostModel post = feedItem.post;
                if(post == null){
                    return;
                }
                pageLog.reportVideoPause(post);
            }

            @Override
            public void onVideoPlay(int position) {
                if(!NumberUtils2.isValidIndex(position,datas)){
                    return;
                }
                FeedEntry feedItem = datas.get(position);
                PostModel post = feedItem.post;
                pageLog.reportVodClick(post);
            }

            @Override
            public void onTopicTagClick(int position) {
                if(!NumberUtils2.isValidIndex(position,datas)){
                    return;
                }
                FeedEntry feedItem = datas.get(position);
                PostModel post = feedItem.post;
                pageLog.reportSubjClick(post, post.getTopicIdsLogs(), position);
            }
        });
        // Must run before the adapter takes the controller's item and exposure listeners below.
        initReplyController();

        adapter.setReplyCommentListener(commentListController.getItemListener());
        adapter.setCommentLogListener(commentListController.getExposureListener());
        adapter.setClickSortListener(clickSortListener);
    }
    /**
     * Paints the gradient shadow above the bottom bar; re-run on theme change so its colors follow
     * the theme.
     */
    private void changeBottomBarGraduallyShadow() {
        View viewgra = findViewById(R.id.view_gradually);
        if (viewgra != null) {
            DrawableUtils.applyBackground(viewgra, DrawableUtils.roundedGradientDp(this.context,
                    ContextCompat.getColor(this.context, R.color.biz_post_detail_bottom_bg_top_shadow_start_color),
                    ContextCompat.getColor(this.context, R.color.biz_post_detail_bottom_bg_top_shadow_end_color),0, GradientDrawable.Orientation.TOP_BOTTOM));
        }
    }

    /**
     * Builds the floating voice bar for a voice post and points it at the post's audio. The stub
     * is inflated once and reused.
     */
    private void initPostTopVoice(PostModel model) {
        ViewStub viewStub = findViewById(R.id.view_stub_post_voice);
        if(viewStubPostTopVoice == null){
            viewStubPostTopVoice = (ViewGroup) viewStub.inflate();
        }
        ViewGroup.LayoutParams layoutParams;
        LinearLayout.LayoutParams paramss = (LinearLayout.LayoutParams) viewStubPostTopVoice.getLayoutParams();
        paramss.leftMargin = DisplayUtils.dpToPx(context,13);
        paramss.rightMargin = DisplayUtils.dpToPx(context,13);
        paramss.topMargin = DisplayUtils.dpToPx(context,6);
        paramss.bottomMargin = DisplayUtils.dpToPx(context,6);
        viewStubPostTopVoice.setLayoutParams(paramss);
        svgVoice = viewStubPostTopVoice.findViewById(R.id.svg_voice);
        layoutTopVoice = viewStubPostTopVoice.findViewById(R.id.layout_top_voice);
        layoutTopVoice.setRadiusAndShadow(20,20, 0.4f);

        // Height follows the 108:334 ratio of the width minus 26 dp. Example: (1080 - 78) * 108 /
        // 334 = 324 px.
        int screenWidth = DeviceInfo.getScreenSize(context.getResources())[0];
        screenWidth -= DisplayUtils.dpToPx(context,26);
        //按 334:108 比例设置高度
        layoutParams = layoutTopVoice.getLayoutParams();
        layoutParams.height = screenWidth * 108 / 334;


        layoutTopVoice.setLayoutParams(layoutParams);
        voicePlayView = viewStubPostTopVoice.findViewById(R.id.voicePlayView);
        voicePlayView.applyFullLayout();

        // Starts hidden; handlerItemVoiceScroll shows it once the voice card scrolls past the
        // title line.
        layoutTopVoice.setVisibility(View.GONE);

        voicePlayView.setTagInfo("detialvoice");
        voicePlayView.setLogCallBack(new ListVoicePlayView.LogCallBack() {
            @Override
            public void onIndexSelected(int index) {
                toClickVoicePlayEvent(index);
            }
        });
        voicePlayView.setPlayUrl(model.getAudioUrl());

        svgVoice.setUrl(model.getAudioUrl());
        voicePlayView.setVoiceTime(DateUtils2.formatDuration(model.getAudioTime()*1000L));
        voicePlayView.setCloseVisible(false);
        voicePlayView.scheduleRefresh();
    }

    /**
     * Stops the voice animation in the floating bar and in every visible voice item (type 3) of
     * the list.
     */
    private void toClickVoicePlayEvent(int position) {

        if(svgVoice != null){
            svgVoice.stopAnimation();
        }
        if(linearLayoutManager ==null){
            return ;
        }
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition  = linearLayoutManager.findLastVisibleItemPosition();
        if(firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0){
            int count = lastVisibleItemPosition - firstVisibleItemPosition;
            // Child index i of the layout manager corresponds to adapter position first + i.
            for (int i = 0; i <= count; i++) {
                int pos = firstVisibleItemPosition + i;
                if(linearLayoutManager.getChildAt(i) != null && NumberUtils2.isValidIndex(pos,datas)){
                    if(datas.get(pos).getType() == 3){
                        //停止列表中语音动画
                        BaseHolder baseHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(pos);
                        if (baseHolder != null) {
                            VoiceSVGAImage itemSvg = (VoiceSVGAImage) baseHolder.getView(R.id.svg_voice);
                            if (itemSvg != null) {
                                itemSvg.stopAnimation();
                            }
                        }
                    }
                }
            }

        }else{
            DebugLog2.logErrorTag("NewPostDetailActivity","停止执行");
        }

    }
    /**
     * 滚动时处理顶部悬浮布局
     */
    private void handlerItemScroll(){
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition  = linearLayoutManager.findLastVisibleItemPosition();
        if(firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0){
            int count = lastVisibleItemPosition - firstVisibleItemPosition;
            boolean commentTop = false;
            showTopView = 0;
            for (int i = 0; i <= count; i++) {
                int pos = firstVisibleItemPosition + i;
                if(linearLayoutManager.getChildAt(i) != null && NumberUtils2.isValidIndex(pos,datas)){
                    FeedEntry feedItem =datas.get(pos);
                    // A comment title in the first visible slot is noted; on video and voice posts
                    // it forces the tab and header visible and ends the pass.
                    if(i ==0){
                        if(feedItem.getType() == 10){
                            commentTop = true;
                        }
                    }

                    DebugLog2.logDetail("NewPostDetailActivity","滚动handler:"+i+" "+feedItem.getType() +" "+ pos);
                    if(feedItem.getType() == 0){
                        if(handlerItemVideoScroll(pos)){
                            showTopView ++;
                        }

                    }else if(feedItem.getType() == 10){
                        DebugLog2.logDetail("NewPostDetailActivity","标题限制:");
                        if(handlerItemSelectTabScroll(pos)){
                            showTopView++;
                        }

                    }else if(feedItem.getType() == 3){
                        //语音
                        if(handlerItemVoiceScroll(pos)){
                            showTopView ++;
                        }
                    }



                }
            }

            boolean onHotType = false;
            if(postModel != null){
                if(postModel.getContentType() == 2 || postModel.getContentType() == 3){
                    onHotType = true;
                }
            }
            if(commentTop && onHotType){
                layoutTab.setVisibility(View.VISIBLE);
                layoutTopContent.setVisibility(View.VISIBLE);
                return;
            }

            DebugLog2.logDetail("NewPostDetailActivity","快速滚动:"+firstVisibleItemPosition+" "+showTopView);
            // Past the seventh item the header is always shown, and a video post's player is moved
            // to the top.
            if(firstVisibleItemPosition > 6){
                layoutTab.setVisibility(View.VISIBLE);
                layoutTopContent.setVisibility(View.VISIBLE);
                if(isVideoType()){
                    handlerFastVideoScroll();
                }
            }else if(firstVisibleItemPosition < 4){

                FeedEntry feedItem = datas.get(firstVisibleItemPosition);
                if(feedItem.comment != null || feedItem.source != null){
                    layoutTopContent.setVisibility(View.VISIBLE);
                    DebugLog2.logDetail("NewPostDetailActivity","快速滚动:"+1111);
                    return;
                }

                if(showTopView <= 0 && layoutTopContent.getVisibility() == View.VISIBLE){
                    layoutTopContent.setVisibility(View.GONE);
                    DebugLog2.logDetail("NewPostDetailActivity","快速滚动:"+2222);
                }else if(showTopView > 0){
                    if(isHalfWindow()){
                        videoTopLayout.setVisibility(View.GONE);
                    }else{
                        if(videoTopLayout.getChildCount() > 0){
                            videoTopLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    layoutTopContent.setVisibility(View.VISIBLE);
                }
            }

            // 滚动的时候，能够触发组件底部悬浮提交按钮刷新
            checkComponentFloatSubmit();

        }else{
            DebugLog2.logErrorTag("NewPostDetailActivity","停止执行");
        }
    }
    private void toScrollLittle() {
        ToastUtils.showShort(context,"111");
        layoutTab.setVisibility(View.VISIBLE);
        layoutTopContent.setVisibility(View.VISIBLE);
        videoTopLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Floating views needed by the last handlerItemScroll pass; reset to 0 at each pass.
     */
    private int showTopView = -1;
    /**
     * 快速滚动时把播放器移到顶部
     */
    private void handlerFastVideoScroll(){
        if(isHalfWindow()){
            videoTopLayout.setVisibility(View.GONE);
            return;

        }else{
            videoTopLayout.setVisibility(View.VISIBLE);
        }
        View videoView = listVideoPlayUtil.getVideoViewRef();
        if(videoView == null){
            return;
        }
        if(isFirstPlay){
            return;
        }

        if(videoView.getParent() == videoTopLayout){
            return;
        }
        if(videoView.getParent() != null){
            ((ViewGroup)videoView.getParent()).removeView(videoView);
        }
        videoTopLayout.addView(videoView,new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 根据视频卡片位置，把播放器挂到顶部悬浮布局或列表中
     * @param position 列表位置
     */
    private boolean handlerItemVideoScroll(int position){
        if(isHalfWindow()){
            return  false;
        }
        if(!DisplayUtils.isPortrait(context)){
            return false;
        }
        BaseHolder baseHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if(baseHolder == null){
            return false;
        }
        View videoContainer;
        int viewId = R.id.group_content;
        videoContainer = baseHolder.getView(viewId);
        if(videoContainer == null){
            return false;
        }
        int[] topLineLocation = new int[2];
        titleLine.getLocationOnScreen(topLineLocation);
        videoTopLimit = topLineLocation[1] + DisplayUtils.dpToPx(context, 10);
        int[] videoLocation = new int[2];
        videoContainer.getLocationOnScreen(videoLocation);
        DebugLog2.logDetail("NewPostDetailActivity","video位置: "+videoLocation[1]+" "+videoTopLimit);
        // The limit is computed before this return, so videoTopLimit is updated even before the
        // first play.
        if(isFirstPlay){
            return false;
        }
        View videoView = listVideoPlayUtil.getVideoViewRef();
        if(videoView == null){
            return false;
        }
        View videoPlayer =listVideoPlayUtil.createDefaultVideoView(context);

        ViewGroup playerParent = (FrameLayout) baseHolder.getView(viewId);
        //播放器未挂载
        if(videoPlayer.getParent() == null){
            return false;
        }
        if(videoTopLimit > videoLocation[1]){
            videoTopLayout.setVisibility(View.VISIBLE);
            if(videoPlayer.getParent() == videoTopLayout){
                return true;
            }
            ((ViewGroup)videoPlayer.getParent()).removeView(videoPlayer);
            videoTopLayout.addView(videoPlayer,new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            return true;

        }else{
            videoTopLayout.setVisibility(View.GONE);
            if(videoPlayer.getParent() == playerParent){
                return false;
            }
            ((ViewGroup)videoPlayer.getParent()).removeView(videoPlayer);
            playerParent.addView(videoPlayer,new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return false;
    }


    /**
     * 处理顶部悬浮语音条
     * @param position
     */
    private boolean handlerItemVoiceScroll(int position){
        BaseHolder baseHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if(baseHolder == null){
            return false;
        }
        if(layoutTopVoice == null){
            return false;
        }

        int[] topLineLocation = new int[2];
        titleLine.getLocationOnScreen(topLineLocation);

        videoTopLimit = topLineLocation[1] + DisplayUtils.dpToPx(context, 6);
        View videoContainer = baseHolder.getView(R.id.layout_top_voice);
        int[] voiceLocation = new int[2];
        videoContainer.getLocationOnScreen(voiceLocation);
        if(videoTopLimit > voiceLocation[1]){
            layoutTopVoice.setVisibility(View.VISIBLE);
            return true;
        }else{
            layoutTopVoice.setVisibility(View.GONE);
            return false;
        }
    }


    /**
     * Shows the floating tab while the title item's own tab is above the floating tab's top line,
     * and returns whether it is shown.
     */
    private boolean handlerItemSelectTabScroll(int position){
        BaseHolder baseHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if(baseHolder == null){
            return false;
        }

        View layoutTab = baseHolder.getView(R.id.layoutTab);
        if(layoutTab == null){
            return false;
        }

        int[] topLineLocation = new int[2];
        viewTabTopLine.getLocationOnScreen(topLineLocation);
        int lineTopYPos = topLineLocation[1];

        int[] tabLocation = new int[2];
        layoutTab.getLocationOnScreen(tabLocation);
        if(lineTopYPos > tabLocation[1]){
            this.layoutTab.setVisibility(View.VISIBLE);
            DebugLog2.logDetail("NewPostDetailActivity","标题限制 show:"+tabLocation[1]+"  "+lineTopYPos);
            return true;
        }
        this.layoutTab.setVisibility(View.GONE);
        DebugLog2.logDetail("NewPostDetailActivity","标题限制 hide:"+tabLocation[1]+"  "+lineTopYPos);
        return false;
    }


    /**
     * 展示评论数量
     */
    private void showButtonNum(){
        if(postModel == null){
            return;
        }
        if(postModel.getCommentNum() == 0){
            tvComment.setVisibility(View.GONE);
        }else{
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(FileSizeFormatter.formatTime(postModel.getCommentNum()));
        }
        if(postModel.getLikeNum() == 0){
            tvLike.setVisibility(View.GONE);

        }else{
            tvLike.setVisibility(View.VISIBLE);
            tvLike.setText(FileSizeFormatter.formatTime(postModel.getLikeNum()));
        }
        if(postModel.getIsLike() == 1){
            imgLike.setImageTintList(null);
            SkinPage.setImageRes(imgLike,R.drawable.ic_like_post_selected );

        }else{
            imgLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.biz_post_share_icon_tint)));
            SkinPage.setImageRes(imgLike,R.drawable.ic_like_post_normal );


        }

    }

    /**
     * 是否为视频帖子
     * @return
     */
    public boolean isVideoType(){
        if(postModel == null){
            return false;
        }
        if(postModel.getContentType() == 2){
            return true;
        }
        return false;
    }

    /**
     * 置顶展示关注入口
     */
    private void showFollowData(){
        if(followType == -1){
            return;
        }
        datas.remove(followTop);
        //置顶
        datas.add(0,followTop);
    }

    /**
     * Skipped while the splash ad flag is set; otherwise resumes voice refresh, resumes the video
     * if it was playing at pause, and notifies the danmu presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MddApplication.isNeedShowSplashAd) {
            return;
        }
        resumeVideo();
        if ( danmuController != null) {
            danmuController.onVipPayResumed();
        }

    }
    @Override
    public void onStop() {
        super.onStop();
        AudioPlayer.getInstance().stop();
        /**
         * 帖子关闭后处理卡片刷新
         */
        if(postModel != null && postModel.getPostType() == 1){
            if(tagActivity.isFinishing()){
                PostUpdateEvent.post(new PostUpdateEvent(postModel));
            }
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        if (MddApplication.isNeedShowSplashAd) {
            return;
        }
        if (listVideoPlayUtil.getVideoViewRef() != null) {
            isBackAutoPlay = listVideoPlayUtil.getVideoViewRef().isPlaying();
        }

        pauseVideo();
    }
    /**
     * Rebinds the player only if it was playing at the last pause.
     */
    private void resumeVideo() {
        if (this.voicePlayView != null) {
            this.voicePlayView.scheduleRefresh();
        }
        if (isBackAutoPlay) {
            listVideoPlayUtil.bindPlayer();
        }
    }

    /**
     * Stops audio and the voice refresh and pauses a playing video; it does not change
     * isBackAutoPlay.
     */
    private void pauseVideo() {
        AudioPlayer.getInstance().stop();
        if (this.voicePlayView != null) {
            this.voicePlayView.cancelRefresh();
        }
        if (listVideoPlayUtil.getVideoViewOrNull() == null) {
            return;
        }

        if(listVideoPlayUtil.getVideoViewOrNull().isPlaying()){
            listVideoPlayUtil.getVideoViewOrNull().pausePlayer();
        }

    }
    /**
     * True when the video should be rebound on resume; set in onPause and cleared when playback
     * completes.
     */
    public boolean isBackAutoPlay = false;

    public boolean isStatusBarDarkFont() {
        return true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyPage(true);
    }
    /**
     * @param isDestroy 是否同时释放播放器等资源
     */
    public void destroyPage(boolean isDestroy) {
        if(isDestroy){
            EventBusHelper.unregister(this);
        }
        if(postModel != null){
            pageLog.reportTopicRead(postModel,readTime);
        }
        handler.removeCallbacks(handerTitleStyleRunable);
        if(isDestroy){

            AudioPlayer.getInstance().stop();
            AudioPlayer.getInstance().destroy();
            listVideoPlayUtil.release();
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            }

        }

        handler.removeMessages(SHOW_ADD);
        handler.removeCallbacksAndMessages(null);
        // Called after the handler is cleared, so the report does not depend on queued work.
        endPlayLog();
        if(isHalfWindow()){
            PlayerPool.getInstance().releaseAllPlayers("NewPostDetailActivity finish");
        }
        if(isDestroy){
            ShareManager.getInstance().clearShareCallback();
        }
    }

    /**
     * 帖子更多操作：修改，删除，复制，举报
     * @param position
     * @param data
     * @param more
     */
    private void showMoreDialog(int position, PostModel data,View more) {
        //判断是否连续点击
        if(! ClickThrottle.isFastClickAllowed()) {
            return;
        }
        if(morePopWindow == null){
            morePopWindow = new PostMorePopup(context){
                @Override
                public int computeTopMargin(boolean isDark, int offset) {
                    if (isDark) {
                        return offset - DisplayUtils.dpToPx(context, 10);
                    }
                    return super.computeTopMargin(isDark, offset);
                }
            };
            morePopWindow.setListener(popWindowListener);
        }
        morePopWindow.setTopVisible(false);
        morePopWindow.setSelectVisible(false);
        morePopWindow.setReplyVisible(false);
        morePopWindow.setPosition(position);
        morePopWindow.setPost(data);
        morePopWindow.setRangeIcon(data.getRangeType());

        // Owners can delete but not report; everyone else can report but not delete.
        if ( isOwnerPost(data)) {
            morePopWindow.setReportVisible(false);
            morePopWindow.setDeleteVisible(true);
        } else {
            morePopWindow.setReportVisible(true);
            morePopWindow.setDeleteVisible(false);
        }
        morePopWindow.setRangeVisible(isShowRangeType(data));

        // Modify needs a signed-in user who may edit posts, a postType 0 post and the same
        // memberUuid as the user.
        morePopWindow.setModifyVisible(
                UserSession.isLoggedIn() && UserSession.getInstance().getUser().getAllowModifyPost() == 1
                        && data.getPostType() == 0
                        && UserSession.getUuid().equals(data.getMemberUuid()));

        morePopWindow.setCopyVisible(!TextUtils.isEmpty(data.getContent()));
        morePopWindow.showAtCenter(more);
    }


    /**
     * Puts the text on the system clipboard under the label "text" and confirms with a toast.
     */
    public void clickCopyText(String content) {
        mClipboardManager = (ClipboardManager) tagActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        mClipData = ClipData.newPlainText("text", content);
        mClipboardManager.setPrimaryClip(mClipData);
        toastShort(tagActivity,"已复制至剪贴板");
    }
    /**
     * 删除帖子确认
     */
    private void showDelPostDialog(){
        if (delDialog == null) {
            delDialog = new CommonDialog(context);
        }
        delDialog.show();
        delDialog.setMessage(R.string.post_confirm_delete_post);
        delDialog.setOK(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog.dismiss();
                if (!UserSession.isLoggedIn()) {
                    return;
                }

                if (morePopWindow == null) {
                    return;
                }
                morePopWindow.getPosition();
                PostModel postModel = morePopWindow.getPost();
                if (postModel == null) {
                    return;
                }

                PostParam delPost = new PostParam();
                delPost.setPostUuid(postModel.getUuid());

                postViewModel.postDelete(delPost);
            }
        });
    }

    /**
     * 显示评论删除dialog
     */
    private void showDelDialog(){
        if (delDialog == null) {
            delDialog = new CommonDialog(tagActivity);
        }
        delDialog.show();
        delDialog.setMessageText("是否删除该评论");
        delDialog.setOK(v -> {
            delDialog.dismiss();
        });
    }


    /**
     * Copies the content of the post at the popup's position, labelled with the post uuid; nothing
     * happens for empty content.
     */
    private void toCopyPost() {
        if (morePopWindow == null) {
            return;
        }
        int position = morePopWindow.getPosition();
        if (!NumberUtils2.isValidIndex(position, datas)) {
            return;
        }

        PostModel data = datas.get(position).post;
        if (data == null) {
            return;
        }

        if (TextUtils.isEmpty(data.getContent())) {
            return;
        }
        ClipboardUtils.copyTextWithLabel(context, data.getUuid(), data.getContent());
    }
    /**
     * Opens the report dialog for the popup's post; a signed-out user is sent to login.
     */
    private void toReportPost() {
        if (!UserSession.isLoggedIn()) {
            ToastUtils.showShort(context, getString(R.string.login_no_login_tips));
            toLoginActivity();
            return;
        }

        if (morePopWindow == null) {
            return;
        }
        int position = morePopWindow.getPosition();
        if (!NumberUtils2.isValidIndex(position, datas)) {
            return;
        }
        FeedEntry indexModel = datas.get(position);
        PostModel data = indexModel.post;
        if (data == null) {
            return;
        }
        CommonReportDialog reportDialog = CommonReportDialog.create(ReportReasonType.getCommunityList());

        reportDialog.setReportCallback(type -> {
            reportType = String.valueOf(type.getType());
            // The index is checked again when a reason is picked, because datas can change while
            // the dialog is open.
            if (!NumberUtils2.isValidIndex(position, datas)) {
                return;
            }
            FeedEntry indexModel1 = datas.get(position);
            if (indexModel1 ==null || indexModel1.post ==null) {
                return;
            }
            PostAccusationParam params = new PostAccusationParam();
            params.setAccusationType((type.getType()));
            params.setPostUuid(indexModel1.post.getUuid());
            postViewModel.postAccusation(params);
        });
        reportDialog.show(getChildFragmentManager());

    }
    /**
     * Logs a comment button tap with a fixed body; the data source is read but not added to the
     * log.
     */
    private void toLogClickComment() {
        if (postModel == null) {
            return;
        }
        DataSourceModel mainSourceModel = postModel.getDataSource();
        if (mainSourceModel != null) {
            mainSourceModel.getUuid();
            mainSourceModel.getMddLogContentType();
        }

        String logBody = LogFormatter.joinObjects6(1,-1,-1,-1,-1,-1);

        LogManager.deprecatedNoopA(context,"topic_detail_page","topic_com_btn_click",postUuid,logBody);
    }
    //评论举报
    public Observer<Resource> commentReportObserver = new Observer<Resource>() {
        @Override
        public void onChanged(@Nullable Resource resource) {
            if(resource.status != Status.LOADING){
                hideLoadingDialog();
            }
            if(resource.status == Status.SUCCESS){

                ToastUtils.showResString(context,R.string.vod_report_success_tips);
            }
        }
    };
    //贴子删除
    public Observer<Resource<PostDeleteModel>> postDelObserver = new Observer<Resource<PostDeleteModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostDeleteModel> resource) {
            if(resource.status == Status.SUCCESS){

                ToastUtils.showShort(context,"删除成功");
                PostDeleteResultEvent.postDeleted(PostDetailFragment.this.hashCode(), resource);
                tagActivity.finish();
            }else if ( resource.status == Status.ERROR){
                ToastUtils.showShort(context,resource.message);
            }else if (resource.status == Status.TOKEN_EXPIRED){
                ToastUtils.showShort(context,resource.message);
            }
        }
    };


    /***
     * 检测登录状态
     * @return true 登录 false 未登录
     */
    @Override
    public boolean checkLogin() {
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(context);
            return false;
        }
        return true;
    }
    /**
     * 点赞
     */
    private void toLikeTopic(){
        if(!ClickThrottle.isClickAllowed(500)){
            return;
        }
        if(postModel == null){
            return;
        }
        //未登录
        if (!UserSession.isLoggedIn()){
            toLoginActivity();
            return;
        }
        //请求中且未超时则不重复请求
        if(postModel.isLikeLoad() && System.currentTimeMillis() - postModel.getLikeStartTime() <= 5 *1000 ){
            return;
        }
        postModel.setLikeLoad(true);
        postModel.setLikeStartTime(System.currentTimeMillis());
        if(postModel.getIsLike() == 0){
            imgLike.setImageTintList(null);
            imgLike.setImageResource(R.drawable.ic_like_video_selected);

            tvLike.setVisibility(View.VISIBLE);
            tvLike.setText(LiveUtils.formatCountWanPlus(postModel.getLikeNum() +1));
        }else{
            imgLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.biz_post_share_icon_tint)));
            imgLike.setImageResource(R.drawable.ic_like_video_normal);
            // Example: unliking with a count of 1 shows 0 and hides the badge.
            if((postModel.getLikeNum() - 1) == 0){
                tvLike.setVisibility(View.GONE);
            }else{
                tvLike.setVisibility(View.VISIBLE);
            }
            tvLike.setText(LiveUtils.formatCountWanPlus(postModel.getLikeNum() -1));
        }
        LikeParam likeParam = new LikeParam();
        // Requests the opposite of the stored state, which is not changed until the result
        // arrives.
        likeParam.setIsLike(postModel.getIsLike() == 1 ? 0 : 1);
        likeParam.setPostUuid(postUuid);
        viewModel.likePostAction(likeParam);
    }

    /**
     * Vote result. Success replaces the post, rebinds its entry, measures an ended vote's answer
     * before redrawing and scrolling, logs and broadcasts with this instance's hashCode. An error
     * logs and, for index 1001, reloads the detail.
     */
    public Observer<Resource<PostModel>> voteActionObserver = new Observer<Resource<PostModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostModel> resource) {
            if (resource.status == Status.LOADING) {
                showLoadingDialog();
                return;
            }
            hideLoadingDialog();
            if (resource.status == Status.SUCCESS) {
                if(resource.data != null){
                    postModel = resource.data;
                    for (FeedEntry feedEntry : datas) {
                        if(feedEntry.post  !=null){
                            feedEntry.bindPost(postModel);
                            break;
                        }
                    }
                    if(postModel.getHasAnswer() == 1 && postModel.isEndVote()){
                        measureAnswerText(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                                toScrollVoteResult(500);
                            }
                        });
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                    // After a successful vote the adapter marks the user's own answer.
                    adapter.setSelectMineAnswer(true);
                }
                toVoteLog(1);

                toastShort(tagActivity, "感谢你神圣的一票！");
                PostListEvent.post(PostDetailFragment.this.hashCode(),resource );
            } else if (resource.status == Status.ERROR) {
                toVoteLog(0);

                if(resource.index == 1001){
                    viewModel.getPostDetail(new PostParam(postUuid));
                }
                toastShort(tagActivity, resource.message);
            } else if(resource.status == Status.TOKEN_EXPIRED) {
                ((BaseActivity)tagActivity).handleTokenExpired();

                toVoteLog(0);
            }
        }
    };

    //更新帖子分享范围
    public Observer<Resource<Boolean>> updatePostRangeObserver = new Observer<Resource<Boolean>>() {
        @Override
        public void onChanged(@Nullable Resource<Boolean> booleanResource) {
            if (booleanResource == null) {
                return;
            }
            if (booleanResource.status == Status.SUCCESS) {
                if(booleanResource.param instanceof UpdatePostRangeParam) {
                    PostModel postModel = morePopWindow.getPost();
                    int rangeType = ((UpdatePostRangeParam) booleanResource.param).getRangeType();
                    postModel.setRangeType(rangeType);
                    //刷新界面UI
                    morePopWindow.setRangeIcon(rangeType);
                    ToastUtils.showShort(getActivity(), "修改成功");
                }
            } else if (booleanResource.status == Status.ERROR) {
                ToastUtils.showShort(getActivity(), booleanResource.message);
            }else if(booleanResource.status == Status.TOKEN_EXPIRED) {

                ToastUtils.showShort(getActivity(), booleanResource.message);
            }


        }
    };
    /**
     * 分享内容
     */
    private void toShare(){
        if(postModel == null){
            ToastUtils.showResString(context,R.string.share_error_tips);
            return;
        }
        ShareManager.getInstance().sharePost(
            tagActivity,
            postViewModel,
            postModel,
            null,
            new ShareManager.ShareCallback() {
              @Override
              public void onShareResult(@NonNull ShareResult result) {
                switch (result.getResultCode()) {
                  case 0:
                    PostModel tPostModel = postModel;
                    pageLog.reportShare(tPostModel, 1, result);
                    if(result.getSharePlatformType() == 0){
                        TaskReporter.getInstance().sharePost(tPostModel.getUuid());
                    }
                    break;
                  case 1:
                    pageLog.reportShare(postModel, 0, result);
                    break;
                  case 2:
                    pageLog.reportShare(postModel, 0, result);
                    break;
                }
              }
            }
        );
    }

    /**
     * Sign-in and sign-out both start the pull widget's refresh so the page reflects the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginEvent(LoginEvent event) {
        // 列表更新
        if(pull != null){
            pull.setRefreshing();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginOutEvent(LoginOutEvent event) {
        // 列表更新
        if(pull != null){
            pull.setRefreshing();
        }
    }
    /**
     * One-shot flag from the arguments; showCommentList clears it after scrolling to the comments.
     */
    private boolean isShowcomment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(commentListController != null){
            commentListController.onPopupResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns true and leaves fullscreen when videoMainLayout holds the player; otherwise the host
     * handles back.
     */
    public boolean onBackPressed() {
        if (videoMainLayout.getChildCount() > 0) {
            if (listVideoPlayUtil != null) {
                listVideoPlayUtil.exitFullscreen();
            }
            return true;
        }
        return false;
    }

    /**
     * True when the host is VideoPlayActivity; several video paths then keep the player out of the
     * floating top container.
     */
    private boolean isHalfWindow(){
        return getActivity() != null && getActivity()  instanceof VideoPlayActivity;
    }

    public Observer<Resource<NoneModel>> postAccusationObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> postModelResource) {
            if (postModelResource.status == Status.SUCCESS) {
                ToastUtils.showResString(context, R.string.vod_report_success_tips);
            } else if (postModelResource.status == Status.ERROR) {
                ToastUtils.showShort(context, postModelResource.message);
            }
        }
    };

    /**
     * True only while onFollowPersonalEvent replays another screen's result through
     * followObserver.
     */
    private boolean isApplyingFollowEvent = false;

    /**
     * Member follow result. It updates the follow type on every post entry whose owner matches and
     * redraws only if something changed. Results from this screen are broadcast unless a replay is
     * in progress.
     */
    public Observer<Resource<FollowStatusModel>> followObserver = new Observer<Resource<FollowStatusModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowStatusModel> resource) {
            if (resource.status == Status.SUCCESS) {
                FollowStatusModel data = resource.data;

                if (data == null) {
                    return;
                }
                if(data.getFollowMemberUuid() == null){
                    return;
                }
                if (!isApplyingFollowEvent) {
                    FollowEvent2.postFollowResult(PostDetailFragment.this.hashCode(), resource);
                }
                int followType  = data.getFollowType();
                boolean hasUpdate = false;
                int SIZE = datas.size();
                for(int i =0; i<SIZE;i++){
                    FeedEntry feedEntry = datas.get(i);
                    PostModel postModel = feedEntry.post;
                    if(postModel == null){
                        continue;
                    }

                    MemberInfoModel memberInfoModel = postModel.getOwnerMemberInfo();
                    if(memberInfoModel != null && data.getFollowMemberUuid().equals(memberInfoModel.getUuid()) ){
                        memberInfoModel.setFollowType(followType);
                        memberInfoModel.setFollowTypeChange(true);
                        postModel.setFollowType(followType);
                        hasUpdate = true;
                    }else if(data.getFollowMemberUuid().equals(postModel.getMemberUuid())){
                        postModel.setFollowType(followType);
                        hasUpdate = true;
                    }

                }
                if(hasUpdate){
                    adapter.notifyDataSetChanged();
                }

            } else if (resource.status == Status.ERROR) {
                ToastUtils.showShort(tagActivity, resource.message);
            }
        }
    };

    /**
     * Refreshes the page when another screen reports a change to the same post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePostEvent(PostModelEvent event) {
        if (pull == null || event.getPostModel() == null) {
            return;
        }
        if (event.getPostModel().getUuid() == null) {
            return;
        }
        if (postModel == null) {
            return;
        }
        if (event.getPostModel().getUuid().equals(postModel.getUuid())) {
            pull.setRefreshing();
        }
    }

    /**
     * Applies a vote made on another screen. Events from this instance carry its hashCode and are
     * skipped; postModel is replaced only when an entry with the same uuid exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(PostListEvent event) {
        if (adapter == null) {
            return;
        }
        if (this.hashCode() == event.getPosition()) {
            return;
        }

        if (event.getResult() == null || event.getResult().data == null) {
            return;
        }
        if (event.getResult().status != Status.SUCCESS) {
            return;
        }
        PostModel post = event.getResult().data;
        FeedEntry feedEntry = null;
        for (FeedEntry feedEntry1 : datas) {
            PostModel postModel = feedEntry1.post;
            if(postModel ==null)
                continue;
            if (TextUtils.equals(postModel.getUuid(), post.getUuid())) {
                feedEntry = feedEntry1;
                this.postModel = post;
                break;
            }
        }
        if (feedEntry != null) {
            feedEntry.bindPost(post);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Scrolls so the vote card's answer pages are in view. Scrolling to the top first makes sure
     * item 0 is laid out when the delayed step looks it up.
     */
    private void toScrollVoteResult(int delayMillis) {

        if (linearLayoutManager.findFirstVisibleItemPosition() != 0) {
            recyclerView.scrollToPosition(0);
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);

                if (holder == null) {
                    return;
                }
                VoteDetailView voteDetailView = (VoteDetailView) ((BaseHolder) holder).getView(R.id.vote_detail_view);
                if(voteDetailView == null){
                    return;
                }
                View viewPagerParent = voteDetailView.getViewPagerParent();
                if (viewPagerParent == null) {
                    return;
                }
                // A negative offset pushes item 0 up by the pager's Y plus 50 dp. Example: Y 600
                // at density 3 places it 750 px above the top.
                int offset = (int) (viewPagerParent.getY() + DisplayUtils.dpToPx(context, 50));
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, -offset);
            }
        }, delayMillis);
    }
    //服务关注日志
    private void followMdaLog(int type,int status){
        if(serviceInfoModel == null){
            return;
        }
        String index = "c_mda_follow";
        if(type == 1){
            index = "mda_follow";
        }
        String reportBody = LogFormatter.joinObjects2(serviceInfoModel.getUuid(),status);
        String extendBody = LogFormatter.joinObjects6(-1,-1,-1,3,-1,-1);
        LogManager.logEvent(context,"topic_detail_page",index,reportBody,extendBody);
    }

    /**
     * Builds a fragment whose arguments come from createPostBundle.
     */
    public static PostDetailFragment create(String postUuid, boolean isShowcomment, boolean isShowVoteAnswer, boolean isSelectMineAnswer, String serviceUuid, String commentUuid, boolean isReplyComment, int followType) {
        PostDetailFragment fragment = new PostDetailFragment();
        fragment.setArguments(createPostBundle(postUuid, isShowcomment, isShowVoteAnswer, isSelectMineAnswer, serviceUuid, commentUuid, isReplyComment, followType));
        return fragment;
    }

    /**
     * serviceUuid is stored under CONTENT_UUID. IS_COMMENT_INPUT gets the same isShowcomment
     * value, so opening with comments also queues the input popup in initView.
     */
    public static Bundle createPostBundle(String postUuid, boolean isShowcomment, boolean isShowVoteAnswer, boolean isSelectMineAnswer, String serviceUuid, String commentUuid, boolean isReplyComment, int followType) {
        Bundle bundle = new Bundle();
        bundle.putString("POST_UUID", postUuid);
        bundle.putBoolean("IS_SHOW_COMMENT", isShowcomment);
        bundle.putBoolean("IS_SHOW_VOTE_ANSWER", isShowVoteAnswer);
        bundle.putBoolean("IS_SELECT_MINE_VOTE_ANSWER", isSelectMineAnswer);
        bundle.putBoolean("IS_REPLY_COMMENT", isReplyComment);
        bundle.putBoolean("IS_COMMENT_INPUT", isShowcomment);
        bundle.putString("CONTENT_UUID", serviceUuid);
        bundle.putString("COMMENT_UUID", commentUuid);
        bundle.putInt("FOLLOW_TYPE", followType);
        return bundle;
    }

    /**
     * Points the fragment at another post: replaces and re-reads the arguments, then requests the
     * detail 500 ms later. The existing list is not cleared here.
     */
    public void reLoadData(String postUuid, boolean isShowcomment, boolean isShowVoteAnswer,boolean isSelectMineAnswer,String serviceUuid,String commentUuid,boolean isReplyComment,int followType) {
        Bundle bundle = createPostBundle(postUuid, isShowcomment, isShowVoteAnswer,isSelectMineAnswer,serviceUuid,commentUuid,isReplyComment,followType);
        setArguments(bundle);
        initPageArguments();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                viewModel.getPostDetail(new PostParam(postUuid));
            }
        }, 500);
    }

    /**
     * 隐藏骨架屏图
     */
    private void hideDefaultLoad() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(imgLoad != null && imgLoad.getVisibility() == View.VISIBLE){
                    AlphaAnimation animation = new AlphaAnimation(1,0);
                    animation.setDuration(1000);

                    imgLoad.setVisibility(View.GONE);
                    imgLoad.startAnimation(animation);
                }
            }
        }, 500);
    }

    //暗黑适配
    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        changeBottomBarGraduallyShadow();
        refreshTopMoreIconStyle();
        if(recyclerView!= null && adapter != null){
            //延时刷新列表
            recyclerView.postDelayed(() -> {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            },300);
        }
        if(componentUiCase != null){
            componentUiCase.clearDialogs();
        }
    }

    /**
     * The more icon is tinted white in dark mode and black otherwise.
     */
    private void refreshTopMoreIconStyle() {
        if (ivTopMore == null) {
            return;
        }
        if (ColorResolver.isDarkMode(context)) {
            ivTopMore.setColorFilter(0xffffffff);
        } else {
            ivTopMore.setColorFilter(0xff000000);
        }
    }


    /**
     * Looks views up under root, so it only works after onCreateView has assigned it.
     */
    public <T extends View> T findViewById(int id) {
        return root.findViewById(id);
    }

    public PostModel getPostModel() {
        return postModel;
    }

    public FrameLayout getVideoMainLayout() {
        return videoMainLayout;
    }

    /**
     * Asks the helper for playback state, returning false when no player view exists.
     */
    public boolean isPlaying() {
        if (this.listVideoPlayUtil.getVideoViewOrNull() == null) {
            return false;
        }
        return  this.listVideoPlayUtil.isVideoPlaying();
    }


    public void setUserTouchPlayActionListener(ListVideoPlayHelper.ControlVisibilityListener audioPlayActionListener) {
        if (this.listVideoPlayUtil != null) {
            this.listVideoPlayUtil.setControlVisibilityListener(audioPlayActionListener);
        }
    }

     /**
      * Must be set before onCreateView, since initView reads it to decide how the back button
      * behaves.
      */
     public void setClickHidePageListener(View.OnClickListener clickHidePageListener) {
        this.clickHidePageListener = clickHidePageListener;
    }
    private View.OnClickListener clickHidePageListener;

    /**
     * Called after a tap on the post's video has scheduled autoplay.
     */
    public void setClickPostVideoPlayListener(PostVideoPlayListener listener) {
        this.clickPostVideoPlayListener = listener;
    }
    public interface PostVideoPlayListener {
        void onVideoPlay();
    }


    /**
     * Takes over fullscreen handling from the fragment's own portrait and landscape styles.
     */
    public void setVideoClickFullListener(ListVideoPlayHelper.FullscreenListener clickVideoPageFullListener) {
        this.clickVideoPageFullListener = clickVideoPageFullListener;
    }
}
