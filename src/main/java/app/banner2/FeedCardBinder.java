/*
 * Fills a feed card's header (FlowTopView) and interaction bar (FlowBottomView) from an article,
 * video or post model, with a FlowDisplayPolicy deciding which parts show. bindFlowViews first
 * pulls counts, flags and author info by item type, then writes them to whichever of the two views
 * is non-null. bindFlowHolder finds those views in a holder and delegates to bindFlowViews.
 * Binding also writes back to the models: it sets the member's show-logging flag, clears its
 * follow-change flag and records whether a post's comment input is showing. The factory methods
 * build the FeedActionListener that the views call back into.
 */
package app.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.BaseContentModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.RecommendReason;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.FlowBottomView;
import com.veldato.maiduidui.view.FlowTopView;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import app.callback.ContentActionListener;
import app.callback.ShareCallback;

import option.FlowDisplayPolicy;
import option.PostOption;

public class FeedCardBinder {
    /**
     * Shared policy used by every bind that passes no PostOption.
     */
    public static final FlowDisplayPolicy defaultConfig = new FlowDisplayPolicy();

    public static void bindFlowViews(View itemView, FlowTopView topView, FlowBottomView bottomView,
            int position, Object item, PostOption displayOption, ContentActionListener actionListener) {
        FlowDisplayPolicy config = displayOption == null ? defaultConfig : displayOption.getFlowDisplayPolicy();
        // Only BaseContentModel items carry a recommend reason; it later keeps the header visible
        // even when author info is hidden.
        RecommendReason recommendReason = item instanceof BaseContentModel ? ((BaseContentModel) item).getRecommendReason() : null;

        boolean showPublishTime = config.isShowTime();
        String publishTime = null;
        // Only videos set this numeric timestamp. Articles and posts leave it at 0 and supply the
        // publishTime string instead.
        long createTimestamp = 0;
        boolean showBottomArea = false;
        BaseContentModel bottomData = null;
        MemberInfoModel memberInfo = null;
        MemberInfoModel repostHeader = null;
        int commentNum = 0;
        int likeNum = 0;
        int shareNum = 0;
        int likeStatus = 0;
        long heatScore = 0;
        boolean isTop = false;
        boolean isHot = false;
        boolean isRefine = false;
        // An item of any other type keeps these defaults: zero counts, no member, no badges and no
        // bottom data.
        if (item instanceof ArticleModel) {
            ArticleModel model = (ArticleModel) item;
            memberInfo = model.getOwnerMemberInfo();
            publishTime = model.getPublishTime();
            commentNum = model.getCommentQty();
            likeNum = model.getLikeQty();
            shareNum = model.getShareNum();
            // Each badge is true only for the value 1, so any other value reads as false.
            isTop = model.getArtTop() == 1;
            isHot = model.getHot() == 1;
            isRefine = model.getRecommend() == 1;
            likeStatus = model.getIsLike();
            heatScore = model.getHotValue();
            showBottomArea = false;
        } else if (item instanceof VideoContentModel) {
            VideoContentModel model = (VideoContentModel) item;
            memberInfo = model.getOwnerMemberInfo();
            if (memberInfo != null) {
                memberInfo.setLogMemberShow(true);
            }
            createTimestamp = model.getCreateTimestamp();
            commentNum = model.getCommentNum();
            likeNum = model.getLikeNum();
            shareNum = model.getShareNum();
            isHot = model.getIsHot() == 1;
            isRefine = model.getIsRecommend() == 1;
            likeStatus = model.getIsLike();
            heatScore = model.getHotValue();
            // A video's comment post is bound as hot comments, but its comment input stays hidden.
            bottomData = model.getCommentPost();
            showBottomArea = false;
        } else if (item instanceof PostModel) {
            PostModel model = (PostModel) item;
            memberInfo = model.getOwnerMemberInfo();
            if (memberInfo != null) {
                memberInfo.setLogMemberShow(true);
            }
            // Posts show a time only when both the policy and the post allow it.
            showPublishTime = showPublishTime && model.isShowPostPublishTime();
            publishTime = model.getPublishTime();
            commentNum = model.getCommentNum();
            likeNum = model.getLikeNum();
            shareNum = model.getShareNum();
            isTop = model.getIsTop() == 1;
            isRefine = model.getIsSelected() == 1;
            likeStatus = model.getIsLike();
            heatScore = model.getHotValue();
            bottomData = model.getSubPostComment();
            // the comment input shows only on plain posts that have no sub comment
            showBottomArea = bottomData == null && model.isShowBottomCommentInput() && model.getPostType() == 0 && !model.isCommentPost();
            model.setBottomCommentInputInShowing(showBottomArea);
            // For a repost with no content of its own, the original post's author becomes the
            // repost header.
            if (model.getPost() != null && model.getPost().isNoContentRepost()) {
                repostHeader = model.getPost().getOwnerMemberInfo();
            }
        }

        String uid;
        String name;
        String headerUrl;
        String bgUrl;
        String platLevelIcon;
        float scaleFactor;
        String medalIcon;
        int vipType;
        boolean isVodVip;
        int followState;
        boolean followStateChanged;
        if (memberInfo != null) {
            uid = memberInfo.getUuid();
            name = memberInfo.getNickName();
            headerUrl = memberInfo.getHeadimgurl();
            bgUrl = memberInfo.getHeadPendantUrl();
            vipType = memberInfo.getVipLevel();
            isVodVip = memberInfo.getIsVodVip() == 1;
            followState = memberInfo.getFollowType();
            followStateChanged = memberInfo.isFollowTypeChange();
            // The change flag is read and then cleared, so only the first bind after a follow
            // change passes true to updateFollowType; later binds pass false.
            memberInfo.setFollowTypeChange(false);
            platLevelIcon = memberInfo.getPlatformLevelIcon();
            scaleFactor = memberInfo.getPlatFromRatioSize();
            medalIcon = memberInfo.getMedalIcon();
        } else {
            uid = null;
            name = null;
            headerUrl = null;
            bgUrl = null;
            vipType = 0;
            isVodVip = false;
            followState = 0;
            followStateChanged = false;
            platLevelIcon = null;
            // With no member, 3F is the scale passed with the empty level icon.
            scaleFactor = 3F;
            medalIcon = null;
        }

        boolean showVip = vipType > 0;
        if (topView != null) {
            topView.setIndex(position);
            // Author info needs a non-empty uuid and a policy that does not hide it.
            boolean showUserInfo = !TextUtils.isEmpty(uid) && !config.isUserInfoHidden();
            if (showUserInfo) {
                topView.setVisibility(View.VISIBLE);
                topView.setUserInfoVisible(true);
                topView.setMemberUuid(uid);
                topView.setName(name);
                if (showPublishTime) {
                    // A positive video timestamp is set directly; otherwise the publishTime string
                    // is parsed, so articles and posts take the parse path.
                    if (createTimestamp > 0) {
                        topView.setTime(createTimestamp);
                    } else {
                        topView.setTimeAndParse(publishTime);
                    }
                } else {
                    topView.setTime("");
                }
                topView.setPlatformLevelIcon(platLevelIcon, scaleFactor);
                topView.setMedalPendantIcon(medalIcon);
                topView.setAvater(headerUrl);
                topView.setAvaterBgUrl(bgUrl);
                topView.setVipIcon(vipType);
                topView.setVipPeopleIconVisible(showVip);
                topView.setListener(actionListener);
                topView.updateFollowType(followState, followStateChanged);
                topView.setVodVip(isVodVip);
                // The follow button shows when the policy allows it and the viewer is logged out
                // or is not the author. A logged-in user whose uuid equals uid sees no button.
                boolean followVisible = config.isFollowAllowed() && (!UserSession.isLoggedIn() ||
                        !UserSession.getUuid().equals(uid));
                topView.setFollowButtonVisible(followVisible);
            } else {
                // Without author info, the header is hidden only when there is neither a recommend
                // reason nor a repost header. Otherwise it stays visible with its user-info part
                // turned off.
                boolean showTop = recommendReason == null && repostHeader == null;
                if (showTop) {
                    topView.setVisibility(View.GONE);
                } else {
                    topView.setVisibility(View.VISIBLE);
                    topView.setUserInfoVisible(false);
                }
                // The member is not shown here, so the show-logging flag set earlier for videos
                // and posts is cleared.
                if (memberInfo != null) {
                    memberInfo.setLogMemberShow(false);
                }
            }
            topView.setContent(item);
            topView.setRecommendReason(recommendReason);
            // The policy can drop the repost header even when one was found.
            repostHeader = config.isRepostHeaderShown() ? repostHeader : null;
            topView.setRepostHeader(repostHeader);
            // With top recommendations off, the top, hot and refine badges are all cleared. With
            // them on, refine is still cleared unless the recommend tag is enabled.
            if (config.isTopRecommendShown()) {
                isRefine = config.isRecommendTagEnabled() ? isRefine : false;
                topView.setPostTopInfo(isTop, isHot, isRefine);
            } else {
                topView.setPostTopInfo(false, false, false);
            }
            topView.setItemView(itemView);
            // The close button needs both a logged-in user and the policy.
            if (!UserSession.isLoggedIn()) {
                topView.setCanShowBtnClose(false);
            } else {
                topView.setCanShowBtnClose(config.isCloseButtonShown());
            }
        }

        if (bottomView != null) {
            bottomView.setShowHotTopRecommend(config.isTopRecommendShown());
            bottomView.setCommentNum(commentNum);
            bottomView.setLikeNum(likeNum);
            bottomView.setShareNum(shareNum);
            bottomView.setIsLike(likeStatus);
            bottomView.setHeat(heatScore);
            bottomView.setListener(actionListener);
            bottomView.setContent(item);
            bottomView.setIndex(position);
            bottomView.setContent(item);
            // Hiding comments both drops the hot comment data and hides the bottom area.
            bottomView.bindHotComments(config.isCommentHidden() ? null : bottomData);
            bottomView.setItemView(itemView);
            bottomView.setBottomVisible(!config.isCommentHidden());
            // showBottomArea is computed only for posts, so articles and videos pass false.
            bottomView.setCommentInputVisible(showBottomArea);
        }
    }

    public static void bindFlowHolder(BaseHolder holder, Object item, PostOption displayOption,
            ContentActionListener actionListener) {
        // A view that is missing or of another type becomes null, and bindFlowViews then skips
        // that half.
        FlowTopView flowPanel = holder.getView(R.id.v_flow_top) instanceof FlowTopView ?
                (FlowTopView) holder.getView(R.id.v_flow_top) : null;
        FlowBottomView bottomPanel = holder.getView(R.id.layout_bottom) instanceof FlowBottomView ?
                (FlowBottomView) holder.getView(R.id.layout_bottom) : null;
        int pos = holder.getAdapterPosition();
        bindFlowViews(holder.getConvertView(), flowPanel, bottomPanel, pos, item, displayOption, actionListener);
    }

    public static ContentActionListener createActionListener(Activity activity,
            MemberPageViewModel memberVM, VideoPlayViewModel videoVM, ArticleInfoViewModel articleVM,
            PostViewModel postVM, ShareCallback shareCallback) {
        // Passes a null delegate, so the listener runs only its own share, like and follow
        // handling.
        return createActionListener(activity, memberVM, videoVM, articleVM,
                postVM, shareCallback, null);
    }

    public static ContentActionListener createActionListener(Activity activity,
            MemberPageViewModel memberVM, VideoPlayViewModel videoVM, ArticleInfoViewModel articleVM,
            PostViewModel postVM, ShareCallback shareCallback, ContentActionListener listener) {
        // Arguments are reordered to the constructor's order: delegate, share callback, then the
        // article, video, post and member view models.
        return new FeedActionListener(activity, listener, shareCallback, articleVM, videoVM, postVM, memberVM);
    }
}
