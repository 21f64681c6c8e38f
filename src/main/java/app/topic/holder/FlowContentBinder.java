/*
 * Binds one feed item (an article, video or post model) onto a header view and a bottom action
 * bar, and builds the listener that turns their clicks into follow, like and share requests.
 * bindFlowHolder finds the two views in a list holder and passes them, with the adapter position,
 * to bindFlowItem. bindFlowItem reduces the three model types to one set of local values and then
 * applies them under a display policy. The listener from createActionListenerWithCallback wraps an
 * optional inner listener and forwards most callbacks to it; the favor, hide and detail callbacks
 * also call the supplied view models or the share manager. Binding also changes the model: it
 * clears follow-change flags, sets member-show logging flags and records whether a post's comment
 * input is showing.
 */
package app.topic.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.LikeArticleParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.BaseContentModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.RecommendReason;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.ContentModel;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.FlowBottomView;
import com.veldato.maiduidui.view.FlowTopView;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import ad.shortvideo.pendant.FeedItem;

import app.callback.ContentActionListener;
import app.callback.ShareListener;
import app.common.ShareManager;
import app.config13.TaskReporter;
import app.dialog2.CommonDialog;
import app.login.LoginRouter;

import option.FlowDisplayPolicy;
import option.PostOption;

/**
 * 封装 FlowTopView 和 FlowBottomView 的数据绑定和事件分发
 *
 */
public class FlowContentBinder {

    /**
     * One policy instance is shared by every bind call that receives no PostOption.
     */
    public static final FlowDisplayPolicy defaultPolicy = new FlowDisplayPolicy();

    /**
     * 统一绑定 BaseContentModel 数据到 FlowTopView 和 FlowBottomView
     * 
     * @param view View
     * @param topView FlowTopView
     * @param bottomView FlowBottomView
     * @param position 列表位置
     * @param item 数据项 (Object 类型，支持动态转换)
     * @param opt 显示配置
     * @param listener 点击事件监听器
     */
    public static void bindFlowItem(View view,
                                   FlowTopView topView, 
                                   FlowBottomView bottomView,
                                   int position,
                                   Object item,
                                   PostOption opt,
                                   ContentActionListener listener) {
        

        // A null option falls back to the shared default policy. A non-null option supplies its
        // own policy, and that result is used as it is by every later policy check in this method.
        FlowDisplayPolicy policy = opt == null ? defaultPolicy : opt.getFlowDisplayPolicy();
        // 推荐理由
        RecommendReason recommendReason = item instanceof BaseContentModel
                ? ((BaseContentModel) item).getRecommendReason() : null;
        // 根据模式配置决定是否显示时间
        boolean showTime = policy.isShowTime();
        // 统一的变量定义
        String memberUuid = null;
        String memberName = null;
        String avatarUrl = null;
        String publishTime = null;
        String headPendantUrl = null;
        String medalUrl = null;
        String plateFormLevelImgUrl = null;
        // The ratio stays at 3 only when no owner member is found; otherwise the member's own
        // ratio replaces it.
        float plateFormLevelImgRatio = 3f;

        // Stays -1 when the item has no owner member or is none of the three handled types, and is
        // passed to updateFollowType unchanged.
        int originfollowType = -1;
        boolean followTypeChange = false;
        int vipLevel = 0;
        long hotPower = 0L;
        int commentNum = 0;
        int likeNum = 0;
        int shareNum = 0;
        // The raw int like status from the model, passed straight to the bottom view.
        int isIsLike = 0;
        boolean isTop = false;
        boolean isHot = false;
        boolean isRecommend = false;
        boolean showBottomCommentInput = false;
        boolean isVipVideo = false;
        
        // 视频创建时间与底部评论目标
        long time = 0L;
        // Only videos and posts set this. It feeds the hot-comment binding and, for posts, also
        // turns off the comment input.
        BaseContentModel commentTarget = null;
        MemberInfoModel ownerMemberInfo = null;
        // 无内容转发动态时，被转发的原作者信息
        MemberInfoModel forwardOriginalMember = null;

        // 使用instanceof进行类型判断和处理
        if (item instanceof ArticleModel) {
            // Articles take their time only from the publish-time string and leave time at 0. They
            // never set a comment target, so the bottom bar gets no hot comment and no input for
            // them.
            ArticleModel article = (ArticleModel) item;
            MemberInfoModel memberInfo = article.getOwnerMemberInfo();

            if (memberInfo != null) {
                memberUuid = memberInfo.getUuid();
                memberName = memberInfo.getNickName();
                avatarUrl = memberInfo.getHeadimgurl();
                headPendantUrl = memberInfo.getHeadPendantUrl();
                originfollowType = memberInfo.getFollowType();
                followTypeChange = memberInfo.isFollowTypeChange();
                // The change flag is read and then cleared. Only the first bind after the flag was
                // set passes true to updateFollowType; any later bind of the same model passes
                // false.
                memberInfo.setFollowTypeChange(false);
                vipLevel = memberInfo.getVipLevel();
                // True only when the field is exactly 1.
                isVipVideo = memberInfo.getIsVodVip() == 1;
                plateFormLevelImgUrl = memberInfo.getPlatformLevelIcon();
                plateFormLevelImgRatio = memberInfo.getPlatFromRatioSize();
                medalUrl = memberInfo.getMedalIcon();
            }
            
            publishTime = article.getPublishTime();
            commentNum = article.getCommentQty();
            likeNum = article.getLikeQty();
            shareNum = article.getShareNum();
            // Each flag counts as true only when its int is exactly 1; 0 or any other value gives
            // false.
            isTop = article.getArtTop() == 1;
            isHot = article.getHot() == 1;
            isRecommend = article.getRecommend() == 1;
            isIsLike = article.getIsLike();
            hotPower = article.getHotValue();
            
            // 文章类型：不显示评论输入框
            ownerMemberInfo = memberInfo;
            
        } else if (item instanceof VideoContentModel) {
            VideoContentModel videoModel = (VideoContentModel) item;
            MemberInfoModel memberInfo = videoModel.getOwnerMemberInfo();
            if (memberInfo != null) {
                // Marks the owner as shown for logging before the header is decided; the
                // hidden-user-info branch below sets this back to false.
                memberInfo.setLogMemberShow(true);
            }
            if (memberInfo != null) {
                memberUuid = memberInfo.getUuid();
                memberName = memberInfo.getNickName();
                avatarUrl = memberInfo.getHeadimgurl();
                headPendantUrl = memberInfo.getHeadPendantUrl();
                originfollowType = memberInfo.getFollowType();
                followTypeChange = memberInfo.isFollowTypeChange();
                memberInfo.setFollowTypeChange(false);
                vipLevel = memberInfo.getVipLevel();
                isVipVideo = memberInfo.getIsVodVip() == 1;
                plateFormLevelImgUrl = memberInfo.getPlatformLevelIcon();
                plateFormLevelImgRatio = memberInfo.getPlatFromRatioSize();
                medalUrl = memberInfo.getMedalIcon();
            }

            // Videos supply a numeric timestamp. When it is positive, the header uses it instead
            // of the publish-time string.
            time = videoModel.getCreateTimestamp();
            commentNum = videoModel.getCommentNum();
            likeNum = videoModel.getLikeNum();
            shareNum = videoModel.getShareNum();
            isHot = videoModel.getIsHot() == 1;
            isRecommend = videoModel.getIsRecommend() == 1;
            isIsLike = videoModel.getIsLike();
            hotPower = videoModel.getHotValue();
            // The video's comment post becomes the hot-comment target for the bottom bar.
            commentTarget = videoModel.getCommentPost();
            ownerMemberInfo = memberInfo;
            
        } else if (item instanceof PostModel) {
            PostModel postModel = (PostModel) item;
            MemberInfoModel memberInfo = postModel.getOwnerMemberInfo();
            if (memberInfo != null) {
                memberInfo.setLogMemberShow(true);
            }
            if (memberInfo != null) {
                memberUuid = memberInfo.getUuid();
                memberName = memberInfo.getNickName();
                avatarUrl = memberInfo.getHeadimgurl();
                headPendantUrl = memberInfo.getHeadPendantUrl();
                originfollowType = memberInfo.getFollowType();
                followTypeChange = memberInfo.isFollowTypeChange();
                memberInfo.setFollowTypeChange(false);
                vipLevel = memberInfo.getVipLevel();
                isVipVideo = memberInfo.getIsVodVip() == 1;
                plateFormLevelImgUrl = memberInfo.getPlatformLevelIcon();
                plateFormLevelImgRatio = memberInfo.getPlatFromRatioSize();
                medalUrl = memberInfo.getMedalIcon();
            }

            // 动态不显示发布时间时，不显示时间
            if (!postModel.isShowPostPublishTime()) {
                // A post can hide its time even when the policy shows times. showTime is a local
                // copy, so the policy itself is not changed.
                showTime = false;
            }
            
            // 只有在显示时间时才设置 publishTime
            if (showTime) {
                // When the time is hidden, publishTime stays null, and the header receives an
                // empty string instead.
                publishTime = postModel.getPublishTime();
            }
            
            commentNum = postModel.getCommentNum();
            likeNum = postModel.getLikeNum();
            shareNum = postModel.getShareNum();
            isTop = postModel.getIsTop() == 1;
            isHot = false; // PostModel 没有 hot 标记
            // For posts, the recommend flag comes from the selected field.
            isRecommend = postModel.getIsSelected() == 1;
            isIsLike = postModel.getIsLike();
            hotPower = postModel.getHotValue();
            // A non-null sub comment is shown as a hot comment and blocks the comment input below.
            commentTarget = postModel.getSubPostComment();
            
            // 决定是否显示评论输入框
            boolean showCommentInMode = postModel.isShowBottomCommentInput()
                    && postModel.getPostType() == 0
                    && !postModel.isCommentPost();
            
            // Example: a post that asks for the input, has post type 0 and is not a comment post
            // shows the input only while it has no sub comment. With a sub comment, the sub
            // comment is bound as a hot comment and the input stays hidden.
            showBottomCommentInput = showCommentInMode && commentTarget == null;
            // Writes the result back so other code reading the model can tell whether the input is
            // showing.
            postModel.setBottomCommentInputInShowing(showBottomCommentInput);

            // 仅“无物品转发动态”在头部显示“转发者 + 原作者”
            if (postModel.getPost() != null && postModel.getPost().isNoContentRepost()) {
                // Takes the nested post's owner only when that nested post is a no-content repost;
                // otherwise this stays null and no repost header is set.
                forwardOriginalMember = postModel.getPost().getOwnerMemberInfo();
            }

            ownerMemberInfo = memberInfo;

        }

        // 统一的绑定逻辑
        boolean isShowVipIcon = vipLevel > 0;
        
        // The index is set before any branch, so the header gets its position even when it ends up
        // hidden.
        if (null != topView) {
            topView.setIndex(position);
            // User info is shown only when a non-empty member uuid was found and the policy does
            // not hide it. Items without an owner member fall to the else branch.
            if (!TextUtils.isEmpty(memberUuid) && !policy.isUserInfoHidden()) {
                topView.setVisibility(View.VISIBLE);
                topView.setUserInfoVisible(true);
                topView.setMemberUuid(memberUuid);
                topView.setName(memberName);

                // 根据模式配置设置时间
                if (showTime) {
                    // Example: a video with a positive timestamp uses setTime(long). Articles and
                    // posts have time 0, so their string is parsed. When the time is hidden, an
                    // empty string is set rather than leaving the field untouched.
                    if (time > 0L) {
                        topView.setTime(time);
                    } else {
                        topView.setTimeAndParse(publishTime);
                    }
                } else {
                    topView.setTime("");
                }

                // 设置平台认证标志
                topView.setPlatformLevelIcon(plateFormLevelImgUrl, plateFormLevelImgRatio);
                // 设置勋章标志
                topView.setMedalPendantIcon(medalUrl);
                // 设置头像
                topView.setAvater(avatarUrl);
                topView.setAvaterBgUrl(headPendantUrl);
                // 设置vip标志
                topView.setVipIcon(vipLevel);

                // The VIP icon shows for any positive level; a missing member leaves level 0 and
                // hides it.
                topView.setVipPeopleIconVisible(isShowVipIcon);

                // Header clicks go to the same listener as the bottom bar.
                topView.setListener(listener);

                // 初始化关注按钮状态
                topView.updateFollowType(originfollowType, followTypeChange);
                topView.setVodVip(isVipVideo);

                // Example: a logged-in user viewing their own item gets no follow button. A
                // logged-out user gets one if the policy allows it, and getUuid is not called
                // because the first test already succeeds.
                topView.setFollowButtonVisible(policy.isFollowAllowed()
                        && (!UserSession.isLoggedIn() || !UserSession.getUuid().equals(memberUuid)));
            } else {
                // Without user info, the header stays visible, with the user part hidden, when
                // there is a recommend reason or a repost original to show; otherwise it is
                // removed from layout.
                if (recommendReason == null && forwardOriginalMember == null) {
                    topView.setVisibility(View.GONE);
                } else {
                    topView.setVisibility(View.VISIBLE);
                    topView.setUserInfoVisible(false);
                }
                if (ownerMemberInfo != null) {
                    // Undoes the member-show logging flag set earlier for videos and posts,
                    // because the owner is not displayed.
                    ownerMemberInfo.setLogMemberShow(false);
                }
            }

            // These run on both branches, so a header without user info still gets the current
            // item, reason and repost data.
            topView.setContent(item);
            topView.setRecommendReason(recommendReason);
            // The policy can suppress the repost header by passing null even when an original
            // member exists.
            topView.setRepostHeader(policy.isRepostHeaderShown() ? forwardOriginalMember : null);
            if (policy.isTopRecommendShown()) {
                // The recommend tag needs both the policy flag and the item flag. When
                // top/recommend info is not shown, all three markers are passed as false.
                topView.setPostTopInfo(isTop, isHot, policy.isRecommendTagEnabled() && isRecommend);
            } else {
                topView.setPostTopInfo(false, false, false);
            }
            topView.setItemView(view);

            // The close button is never offered to logged-out users; for logged-in users, the
            // policy decides.
            if (!UserSession.isLoggedIn()) {
                topView.setCanShowBtnClose(false);
            } else {
                topView.setCanShowBtnClose(policy.isCloseButtonShown());
            }
        }

        // The bottom bar is bound from the same normalised values; missing fields keep their zero
        // defaults.
        if (bottomView != null) {
            bottomView.setShowHotTopRecommend(policy.isTopRecommendShown());
            bottomView.setCommentNum(commentNum);
            bottomView.setLikeNum(likeNum);
            bottomView.setShareNum(shareNum);
            bottomView.setIsLike(isIsLike);
            bottomView.setHeat(hotPower);
            bottomView.setListener(listener);
            bottomView.setContent(item);
            bottomView.setIndex(position);
            
            bottomView.setContent(item);
            // 根据模式配置决定是否显示评论
            bottomView.bindHotComments(policy.isCommentHidden() ? null : commentTarget);
            bottomView.setItemView(view);
            
            // 根据模式配置设置评论输入框可见性
            bottomView.setBottomVisible(!policy.isCommentHidden());
            
            
            // Only posts can compute true here; articles, videos and other types always pass
            // false.
            bottomView.setCommentInputVisible(showBottomCommentInput);
        }
    }
    
    /**
     * 便捷方法：从 BaseHolder 中获取 View 后直接绑定
     * 
     * @param holder BaseHolder 持有者
     * @param item 数据项 (Object 类型，支持动态转换)
     * @param res 显示配置
     * @param listener 点击事件监听器
     */
    public static void bindFlowHolder(BaseHolder holder, Object item,  PostOption res, ContentActionListener listener) {
        // Each view is used only if it has the expected type; a missing view or one of another
        // type becomes null, and that half of the binding is skipped.
        FlowTopView topView = (holder.getView(R.id.v_flow_top) instanceof FlowTopView) ? (FlowTopView) holder.getView(R.id.v_flow_top) : null;
        FlowBottomView bottomView = (holder.getView(R.id.layout_bottom) instanceof FlowBottomView) ? (FlowBottomView) holder.getView(R.id.layout_bottom) : null;
        // The adapter position is passed to both views as their index.
        int position = holder.getAdapterPosition();
        
        bindFlowItem(holder.getConvertView(), topView, bottomView, position, item, res, listener);
    }


    public static ContentActionListener createActionListener(final Activity activity, final MemberPageViewModel memberPageViewModel,
                                                              final VideoPlayViewModel videoPlayViewModel, final ArticleInfoViewModel articleInfoViewModel, final PostViewModel postViewModel, final ShareListener shareListener) {
        // With no inner listener, the pure forwarding callbacks do nothing, and only the wrapper's
        // own follow, like and share work runs.
        return createActionListenerWithCallback(activity, memberPageViewModel, videoPlayViewModel,  articleInfoViewModel, postViewModel, shareListener, null);
    }

    public static ContentActionListener createActionListenerWithCallback(final Activity activity, final MemberPageViewModel memberPageViewModel,
                                                              final VideoPlayViewModel videoPlayViewModel, final ArticleInfoViewModel articleInfoViewModel, final PostViewModel postViewModel,
                                                              final ShareListener shareListener, final ContentActionListener contentActionListener) {
        // Any argument may be null; each handler checks the references it uses before calling
        // them.
        ContentActionListener listenerNew = new DefaultContentActionListener(activity,contentActionListener,shareListener,articleInfoViewModel,videoPlayViewModel,postViewModel,memberPageViewModel);
        return listenerNew;
    }

    /**
     * Wraps an inner listener and routes some clicks to view models. One instance is created per
     * factory call and keeps its references for its lifetime.
     */
    private static class DefaultContentActionListener implements ContentActionListener {
        private final Activity activity;
        private final ContentActionListener listener;
        private final ShareListener shareListener;
        private final ArticleInfoViewModel articleInfoViewModel;
        private final VideoPlayViewModel videoPlayViewModel;
        private final PostViewModel postViewModel;
        private final MemberPageViewModel memberPageViewModel;



        /**
         * Stores the references as given; none is checked here.
         */
        DefaultContentActionListener(final Activity activity,final ContentActionListener listener,final ShareListener shareListener, ArticleInfoViewModel articleInfoViewModel,final VideoPlayViewModel videoPlayViewModel,
                              final PostViewModel postViewModel,final MemberPageViewModel memberPageViewModel) {
            this.activity = activity;
            this.listener = listener;
            this.shareListener = shareListener;
            this.articleInfoViewModel = articleInfoViewModel;
            this.videoPlayViewModel = videoPlayViewModel;
            this.postViewModel = postViewModel;
            this.memberPageViewModel = memberPageViewModel;
        }

        @Override
        public void onLikeClick(int position, ContentModel contentModel,FeedItem feedItem,View itemView) {
            // Forwarding callbacks drop the event when there is no inner listener or the model is
            // null.
            if (listener!=null && contentModel!=null) listener.onLikeClick(position,contentModel,feedItem,itemView);
        }

        @Override
        public void onReportClick(ContentModel model, View viewclick) {
            if (listener!=null && model!=null) listener.onReportClick(model,viewclick);
        }

        @Override
        public void onPlayClick(int position, ContentModel contentModel, View itemView) {
            if (listener!=null && contentModel!=null) listener.onPlayClick(position,contentModel,itemView);
        }

        @Override
        public void onMoreClick(int position, ContentModel contentModel, View more) {
            if (listener!=null && contentModel!=null) listener.onMoreClick(position,contentModel,more);
        }

        @Override
        public void onDislikeClick(int position, ContentModel contentModel,FeedItem feedItem,boolean isExpanded, View expandView) {
            if (listener!=null && contentModel!=null) listener.onDislikeClick(position,contentModel,feedItem,isExpanded,expandView);
        }

        @Override
        public void onItemClick(ContentModel model, View more) {
            if (listener!=null && model!=null) listener.onItemClick(model,more);
        }

        @Override
        public void onTopClick(ContentModel model) {
            if (listener!=null && model!=null) listener.onTopClick(model);
        }

        @Override
        public void onCommentClick(int position, ContentModel contentModel,FeedItem feedItem, View commentsView) {
            if (listener!=null && contentModel!=null) listener.onCommentClick(position,contentModel,feedItem,commentsView);
        }

        @Override
        public void onShareClick(ContentModel model) {
            if (listener!=null && model!=null) listener.onShareClick(model);
        }

        @Override
        public void onFavorClick(ContentModel contentModel) {
            // 1) 先做未登录拦截
            if (memberPageViewModel == null) return;
            // Stops when the activity is gone or finishing, because a dialog may be shown on it
            // below.
            if (activity == null || activity.isFinishing()) return;
            // checkLoggedIn also opens the login dialog as a side effect when the user is logged
            // out.
            if (!checkLoggedIn()) return;

            // 2) 处理关注逻辑
            if (contentModel != null && contentModel.getOwnerMemberInfo() != null){
                // The inner listener and shareListener are notified before any request, with the
                // follow type as it was before the change.
                if (listener!=null) listener.onFavorClick(contentModel);

                if (shareListener!=null) shareListener.onShareResult(contentModel.getOwnerMemberInfo().getFollowType(), contentModel.getOwnerMemberInfo().getUuid(), contentModel.getIndex());

                int followixgtype = contentModel.getOwnerMemberInfo().getFollowType();
                // A positive follow type means already followed, which asks for confirmation
                // first. Zero or a negative value sends the follow request at once.
                if (followixgtype > 0) {
                    // 已关注：弹窗确认取消关注
                    showCancelFollowDialog(contentModel, contentModel.getOwnerMemberInfo().getUuid(), contentModel.getOwnerMemberInfo().getNickName(), contentModel.getOwnerMemberInfo().getFollowType(),contentModel.getIndex());
                } else {
                    // 未关注：直接去关注
                    followMember(contentModel,contentModel.getOwnerMemberInfo().getUuid(),contentModel.getOwnerMemberInfo().getFollowType(),contentModel.getIndex());
                }
            }
        }

        /**
         * Shows the dialog first, then fills in its texts and buttons. Confirm sends the follow
         * request with the captured original follow type; cancel only dismisses.
         */
        private void showCancelFollowDialog(final ContentModel contentModel,final String memberUuid, final String nickName, final int originFollow, final int position) {
            final CommonDialog dialog = new CommonDialog(activity);
            dialog.show();
            // The nickname is inserted into the formatted confirmation message.
            dialog.setMessageText(activity.getString(R.string.cancel_follow_dialog_content, nickName));
            dialog.setConfirmText(activity.getString(R.string.ok));
            dialog.setCancelText(activity.getString(R.string.cancel));
            // A separate static listener carries the captured values to the confirm button.
            dialog.setOK(new CancelFollowClickListener(this, dialog, contentModel, memberUuid, originFollow, position));
            dialog.setNo(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    // Records the click for analytics after dismissing.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * Holds the owning listener and the values captured when the dialog opened, so the confirm
         * click can issue the follow request later.
         */
        private static final class CancelFollowClickListener implements View.OnClickListener {

            private DefaultContentActionListener owner;
            private CommonDialog dialog;
            private ContentModel contentModel;
            private String memberUuid;
            private int originFollow;
            private int position;

            public CancelFollowClickListener(DefaultContentActionListener owner, CommonDialog dialog, ContentModel contentModel, String memberUuid, int originFollow, int position) {
                this.owner = owner;
                this.dialog = dialog;
                this.contentModel = contentModel;
                this.memberUuid = memberUuid;
                this.originFollow = originFollow;
                this.position = position;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses first, then sends the same followMember request as the direct path,
                // carrying the originFollow value captured when the dialog opened.
                dialog.dismiss();
                forwardFollow(owner, contentModel, memberUuid, originFollow, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

        /**
         * Returns false and opens the login dialog when no user is logged in.
         */
        public boolean checkLoggedIn() {
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(activity);
                return false;
            }
            return true;
        }

        /**
         * Packs the values into one request marked as coming from the flow header.
         * memberPageViewModel is non-null here because onFavorClick returns early otherwise, and
         * it is the only path into this method.
         */
        private void followMember(ContentModel contentModel, String memberUuid, int originFollow, int position) {
            //关注接口
            FollowMemberParam followMemberParam = new FollowMemberParam();
            followMemberParam.setMemberUuid(memberUuid);
            followMemberParam.setOriginFollow(originFollow);
            followMemberParam.setPosition(position);
            followMemberParam.setContentModel(contentModel);
            followMemberParam.setFromFlowTopView(true);
            memberPageViewModel.followMember(followMemberParam);
        }

        /**
         * Static bridge that lets the static click listener call the private instance method on
         * its owner.
         */
        private static void forwardFollow(final DefaultContentActionListener owner, final ContentModel contentModel, final String memberUuid, final int originFollow, final int position) {
            owner.followMember(contentModel, memberUuid, originFollow, position);
        }

        @Override
        public void onHideClick(ContentModel contentModel) {
            // Login is checked before the null model check, so a logged-out user sees the login
            // dialog even for a null model.
            if (!checkLoggedIn()) return;
            if (contentModel == null) return;
            // The inner listener is told first; each type branch below then builds a like request
            // from the model's current like status.
            if (listener!=null) listener.onHideClick(contentModel);

            int type = contentModel.getType();
            switch (type) {
                case 0: // 文章
                    // A missing view model ends the call after the inner listener was already
                    // notified.
                    if (articleInfoViewModel == null) return;
                    ArticleModel item = contentModel.getArticleModel();
                    LikeArticleParam likeArticleParam = new LikeArticleParam();
                    likeArticleParam.setUuid(item.getUuid());
                    likeArticleParam.setPosition(contentModel.getIndex());
                    likeArticleParam.setOriginLikeStatus(item.getIsLike());
                    likeArticleParam.setArticleModel(item);
                    articleInfoViewModel.likeArticle(likeArticleParam);
                    if (shareListener != null) shareListener.onArticleShare(item, contentModel.getIndex());
                    break;
                case 2: // 动态
                    if (postViewModel == null) return;
                    PostModel postModel = contentModel.getPostModel();
                    LikeParam likeParam = new LikeParam();
                    likeParam.setPostUuid(postModel.getUuid());
                    // The requested status toggles: 0 becomes 1, and 1 or any other non-zero value
                    // becomes 0.
                    likeParam.setIsLike(postModel.getIsLike() == 0 ? 1 : 0);
                    likeParam.setOriginLikeStatus(postModel.getIsLike());
                    likeParam.setPosition(contentModel.getIndex());
                    likeParam.setPostModel(postModel);
                    postViewModel.likePostAction(likeParam);
                    if (shareListener != null) shareListener.onPostShare(postModel, contentModel.getIndex());
                    break;
                case 1: // 视频
                    if (videoPlayViewModel == null) return;
                    VideoContentModel videoItem = contentModel.getVideoContentModel();
                    // The video request is built with a fixed second argument and handed over
                    // through a setter rather than an action call.
                    LikeVodParam likeVodParam = new LikeVodParam(videoItem.getUuid(), "1");
                    likeVodParam.setPosition(contentModel.getIndex());
                    likeVodParam.setOriginLikeStatus(videoItem.getIsLike());
                    likeVodParam.setVideoContentModel(videoItem);
                    videoPlayViewModel.setLikeVodParam(likeVodParam);
                    // The share listener receives the video and its index after the request is
                    // handed over; a type other than 0, 1 or 2 does nothing here.
                    if (shareListener != null) shareListener.onVideoShare(videoItem, contentModel.getIndex());
                    break;
            }
        }

        @Override
        public void onDetailClick(ContentModel contentModel) {
            // 仅做空判断
            if (contentModel == null) return;
            // The inner listener is only notified when the activity can still host the share flow.
            if (activity == null || activity.isFinishing()) return;
            if (listener!=null) listener.onDetailClick(contentModel);

            // 统一分享结果处理
            ShareManager.ShareCallback shareCallback = new ShareManager.ShareCallback() {
                @Override
                public void onShareResult(@NonNull ShareResult shareResult) {
                    // Code 0 is reported with status 1; codes 1 and 2 are reported with status 0;
                    // any other code reports nothing.
                    switch (shareResult.getResultCode()) {
                        case 0:
                            // 分享成功
                            if (shareListener != null) shareListener.onShareMedia(shareResult.getmSHARE_media(), contentModel, 1, contentModel.getIndex());
                            // The task report runs only for a post (type 2) shared with platform
                            // type 0 that has a non-null post model.
                            if (shareResult.getSharePlatformType() == 0 && contentModel.getType() == 2) {
                                if (contentModel.getPostModel() != null) {
                                    TaskReporter.getInstance().sharePost(contentModel.getPostModel().getUuid());
                                }
                            }
                            break;
                        case 1:
                            if (shareListener != null) shareListener.onShareMedia(shareResult.getmSHARE_media(), contentModel, 0, contentModel.getIndex());
                            break;
                        case 2:
                            if (shareListener != null) shareListener.onShareMedia(shareResult.getmSHARE_media(), contentModel, 0, contentModel.getIndex());
                            break;
                    }
                }
            };

            // 根据类型委托具体实现
            switch (contentModel.getType()) {
                case 0: // 文章
                    // Each share call passes null as its fourth argument and the same callback.
                    ShareManager.getInstance().shareArticle(activity, articleInfoViewModel, contentModel.getArticleModel(), null, shareCallback);
                    break;
                case 2: // 动态
                    ShareManager.getInstance().sharePost(activity, postViewModel, contentModel.getPostModel(), null, shareCallback);
                    break;
                case 1: // 视频
                // Type 4 shares through the same video path as type 1. Any other type starts no
                // share, although the inner listener was already called.
                case 4:
                    ShareManager.getInstance().shareVideo(activity, videoPlayViewModel, contentModel.getVideoContentModel(), null, shareCallback);
                    break;
                default:
                    break;
            }
        }
    }

}
