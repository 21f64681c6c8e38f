/*
 * Wraps an optional delegate ContentActionListener for feed cards. Most clicks are only forwarded
 * to the delegate, but detail, hide and favor clicks run their own work after forwarding. A detail
 * click starts a share through ShareManager, chosen by content type, and routes the outcome to the
 * ShareCallback. A hide click builds a like request for the matching view model. A favor click
 * follows the content owner, either at once or after a confirmation dialog. Hide and favor first
 * need a login through checkLogin, and every follow request goes through followMember, which
 * UnfollowClickListener also calls.
 */
package app.banner2;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.LikeArticleParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.ContentModel;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import app.common.ShareManager;

import dialog2.CommonDialog;

import app.config13.TaskReporter;

import app.callback.ShareCallback;
import app.callback.ContentActionListener;

import ad.shortvideo.pendant.FeedItem;

import app.login.LoginRouter;

/**
 * Feed卡片组件动作监听器
 */
public class FeedActionListener implements ContentActionListener {
    /**
     * Host screen for the share UI, the confirmation dialog and the login prompt. onDetailClick
     * and onFavorClick do nothing while it is null or finishing.
     */
    public final Activity activity;

    /**
     * Delegate that receives each forwarded click before this class does its own handling. It may
     * be null, in which case only the built-in actions run.
     */
    public final ContentActionListener listener;

    public final ShareCallback shareCallback;

    /**
     * View models that carry the requests built here. The article, video and post ones are picked
     * by content type in onHideClick and passed to ShareManager in onDetailClick. The member one,
     * used by followMember, must be non-null there; onFavorClick checks it, and that method is the
     * only entry to followMember and the dialog.
     */
    public final ArticleInfoViewModel articleViewModel;

    public final VideoPlayViewModel videoViewModel;

    public final PostViewModel postViewModel;

    public final MemberPageViewModel memberViewModel;

    /**
     * Pure pass-through: the click reaches the delegate only when both the delegate and the
     * content are non-null. The like, dislike, comment, more, report, play, share and top clicks
     * below follow the same rule.
     */
    @Override
    public void onItemClick(ContentModel content, View itemView) {
        if (listener != null && content != null) {
            listener.onItemClick(content, itemView);
        }
    }

    @Override
    public void onDetailClick(ContentModel content) {
        // A missing or finishing activity cannot host the share UI, so the click is dropped before
        // even the delegate sees it.
        if (content == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (listener != null) {
            listener.onDetailClick(content);
        }
        // shares the content and reports the result code to the share callback
        ShareManager.ShareCallback shareCallback2 = new ShareManager.ShareCallback() {
            @Override
            public void onShareResult(@NonNull ShareResult shareResult) {
                // Result code 0 reports flag 1 to onShareTo, codes 1 and 2 report flag 0, and any
                // other code reports nothing.
                switch (shareResult.getResultCode()) {
                    case 0:
                        if (FeedActionListener.this.shareCallback != null) {
                            FeedActionListener.this.shareCallback.onShareTo(shareResult.getmSHARE_media(),
                                    content, 1, content.getIndex());
                        }
                        // On result 0, a share of a post (content type 2) to platform type 0 is
                        // also reported to TaskReporter with the post's uuid.
                        if (shareResult.getSharePlatformType() == 0
                                && content.getType() == 2
                                && content.getPostModel() != null) {
                            TaskReporter.getInstance().sharePost(content.getPostModel().getUuid());
                        }
                        break;
                    case 1:
                        if (FeedActionListener.this.shareCallback != null) {
                            FeedActionListener.this.shareCallback.onShareTo(shareResult.getmSHARE_media(),
                                    content, 0, content.getIndex());
                        }
                        break;
                    case 2:
                        if (FeedActionListener.this.shareCallback != null) {
                            FeedActionListener.this.shareCallback.onShareTo(shareResult.getmSHARE_media(),
                                    content, 0, content.getIndex());
                        }
                    default:
                        break;
                }
            }
        };
        // Types 1 and 4 both share as video. Any type other than 0, 1, 2 or 4 starts no share, so
        // shareCallback2 is never invoked.
        switch (content.getType()) {
            case 0:
                ShareManager.getInstance().shareArticle(activity, articleViewModel, content.getArticleModel(),
                        null, shareCallback2);
                break;
            case 1:
            case 4:
                ShareManager.getInstance().shareVideo(activity, videoViewModel, content.getVideoContentModel(),
                        null, shareCallback2);
                break;
            case 2:
                ShareManager.getInstance().sharePost(activity, postViewModel, content.getPostModel(),
                        null, shareCallback2);
                break;
        }
    }

    @Override
    public void onLikeClick(int position, ContentModel contentModel, FeedItem commentItem, View v) {
        if (listener != null && contentModel != null) {
            listener.onLikeClick(position, contentModel, commentItem, v);
        }
    }

    @Override
    public void onDislikeClick(int position, ContentModel contentModel, FeedItem commentItem,
            boolean isSecondLevel, View v) {
        if (listener != null && contentModel != null) {
            listener.onDislikeClick(position, contentModel, commentItem, isSecondLevel, v);
        }
    }

    @Override
    public void onCommentClick(int position, ContentModel contentModel, FeedItem commentItem, View v) {
        if (listener != null && contentModel != null) {
            listener.onCommentClick(position, contentModel, commentItem, v);
        }
    }

    @Override
    public void onMoreClick(int position, ContentModel contentModel, View v) {
        if (listener != null && contentModel != null) {
            listener.onMoreClick(position, contentModel, v);
        }
    }

    @Override
    public void onHideClick(ContentModel content) {
        // checkLogin runs before the null check, so a logged-out user sees the login dialog even
        // for null content. The delegate is not called in either failing case.
        if (!checkLogin() || content == null) {
            return;
        }

        if (listener != null) {
            listener.onHideClick(content);
        }

        // Each case stops silently when its view model is null, and the share callback is then not
        // notified either.
        switch (content.getType()) {
            case 0:
                if (articleViewModel == null) {
                    break;
                }
                final ArticleModel articleModel = content.getArticleModel();
                LikeArticleParam likeArticleParam = new LikeArticleParam();
                likeArticleParam.setUuid(articleModel.getUuid());
                likeArticleParam.setPosition(content.getIndex());
                likeArticleParam.setOriginLikeStatus(articleModel.getIsLike());
                likeArticleParam.setArticleModel(articleModel);
                articleViewModel.likeArticle(likeArticleParam);
                if (shareCallback != null) {
                    shareCallback.onArticleShared(articleModel, content.getIndex());
                }
                break;
            case 1:
                if (videoViewModel == null) {
                    break;
                }
                final VideoContentModel videoContentModel = content.getVideoContentModel();
                // The video request is stored through setLikeVodParam, not sent by a direct call
                // as in the article and post cases.
                LikeVodParam likeVodParam = new LikeVodParam(videoContentModel.getUuid(), "1");
                likeVodParam.setPosition(content.getIndex());
                likeVodParam.setOriginLikeStatus(videoContentModel.getIsLike());
                likeVodParam.setVideoContentModel(videoContentModel);
                videoViewModel.setLikeVodParam(likeVodParam);
                if (shareCallback != null) {
                    shareCallback.onVideoShared(videoContentModel, content.getIndex());
                }
                break;
            case 2:
                if (postViewModel == null) {
                    break;
                }
                final PostModel postModel = content.getPostModel();
                LikeParam likeParam = new LikeParam();
                likeParam.setPostUuid(postModel.getUuid());
                // Only posts set the target state here, by flipping the current one: 0 becomes 1,
                // and any nonzero value such as 1 or 2 becomes 0.
                likeParam.setIsLike(postModel.getIsLike() != 0 ? 0 : 1);
                likeParam.setOriginLikeStatus(postModel.getIsLike());
                likeParam.setPosition(content.getIndex());
                likeParam.setPostModel(postModel);
                postViewModel.likePostAction(likeParam);
                if (shareCallback != null) {
                    shareCallback.onPostShared(postModel, content.getIndex());
                }
                break;
        }
    }

    @Override
    public void onReportClick(ContentModel contentModel, View v) {
        if (listener != null && contentModel != null) {
            listener.onReportClick(contentModel, v);
        }
    }

    @Override
    public void onPlayClick(int position, ContentModel contentModel, View v) {
        if (listener != null && contentModel != null) {
            listener.onPlayClick(position, contentModel, v);
        }
    }

    @Override
    public void onFavorClick(ContentModel content) {
        // The owner's member info must exist, because its uuid, nickname and follow type drive
        // both the callback notice and the follow request.
        if (memberViewModel == null || activity == null || activity.isFinishing()
                || !checkLogin() || content == null || content.getOwnerMemberInfo() == null) {
            return;
        }

        if (listener != null) {
            listener.onFavorClick(content);
        }
        // The callback receives the follow type as it was before this click.
        if (shareCallback != null) {
            shareCallback.onShareFailed(content.getOwnerMemberInfo().getFollowType(),
                    content.getOwnerMemberInfo().getUuid(), content.getIndex());
        }
        // A positive follow type sends the change through a confirmation dialog. Example: type 0
        // calls followMember at once; type 1 opens the dialog and sends the same request, with
        // originFollow 1, only on confirm.
        if (content.getOwnerMemberInfo().getFollowType() > 0) {
            showUnfollowDialog(content, content.getOwnerMemberInfo().getUuid(),
                    content.getOwnerMemberInfo().getNickName(), content.getOwnerMemberInfo().getFollowType(),
                    content.getIndex());
        } else {
            followMember(content, content.getOwnerMemberInfo().getUuid(), content.getOwnerMemberInfo().getFollowType(),
                    content.getIndex());
        }
    }

    @Override
    public void onShareClick(ContentModel contentModel) {
        if (listener != null && contentModel != null) {
            listener.onShareClick(contentModel);
        }
    }

    @Override
    public void onTopClick(ContentModel contentModel) {
        if (listener != null && contentModel != null) {
            listener.onTopClick(contentModel);
        }
    }

    public final void showUnfollowDialog(final ContentModel contentModel, final String memberId, final String nickname,
            final int originFollow, final int position) {
        // The dialog is shown before its text and listeners are set. The message formats the
        // owner's nickname into cancel_follow_dialog_content.
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.show();
        dialog.setMessageText(activity.getString(R.string.cancel_follow_dialog_content, nickname));
        dialog.setConfirmText(activity.getString(R.string.ok));
        dialog.setCancelText(activity.getString(R.string.cancel));
        dialog.setConfirmListener(new UnfollowClickListener(this, dialog, contentModel, memberId, originFollow,
                position));
        // Cancel only dismisses the dialog and reports the click to the Sensors auto-track helper;
        // it sends no request.
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Side effect: when no user is logged in, it opens the default login dialog on the activity
     * before returning false.
     */
    public boolean checkLogin() {
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(activity);
            return false;
        }
        return true;
    }

    /**
     * Packs the member uuid, the follow state before the change, the feed index and the content
     * into one request. It sets the fromFlowTopView flag on every request built here, and it needs
     * a non-null memberViewModel.
     */
    public final void followMember(ContentModel contentModel, String uuid, int originFollow, int position) {
        FollowMemberParam param = new FollowMemberParam();
        param.setMemberUuid(uuid);
        param.setOriginFollow(originFollow);
        param.setPosition(position);
        param.setContentModel(contentModel);
        param.setFromFlowTopView(true);
        memberViewModel.followMember(param);
    }

    /**
     * Any argument may be null. The methods check each one, except that followMember and
     * showUnfollowDialog rely on the checks done in onFavorClick.
     */
    public FeedActionListener(Activity activity, ContentActionListener listener, ShareCallback shareCallback,
            ArticleInfoViewModel articleVM, VideoPlayViewModel videoVM,
            PostViewModel postVM, MemberPageViewModel memberVM) {
        this.activity = activity;
        this.listener = listener;
        this.shareCallback = shareCallback;
        this.articleViewModel = articleVM;
        this.videoViewModel = videoVM;
        this.postViewModel = postVM;
        this.memberViewModel = memberVM;
    }
}
