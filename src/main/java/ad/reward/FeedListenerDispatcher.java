/*
 * One object implements each callback interface the class declares and routes every incoming event
 * to the single delegate field for that interface group, and for many events also to the
 * BaseLogReporter. Delegates are public fields, also reachable through getters and setters, and
 * any may be null; then the event is dropped and boolean callbacks return false. The order of
 * logging and forwarding differs per method: most post click handlers log first, while vote,
 * video, silent-post and detail handlers forward first. The ContentModel-based handlers do neither
 * when topBottomListener or the model is null.
 */
package ad.reward;

import android.view.View;

import com.veldato.maiduidui.http.model.ExclusiveBenefitsModuleModel;
import com.veldato.maiduidui.http.model.TaskItemModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel;
import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.model.ContentModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.view.ExclusiveBenefitsModuleView;
import com.veldato.maiduidui.view.FollowUpModuleView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ad.shortvideo.pendant.FeedItem;
import app.article.listener.ArticleActionListener;
import app.article.listener.ArticleClickListener;
import app.callback.ContentActionListener;
import app.callback.PostActionCallback;
import app.callback.ShareListener;
import app.video.plugin.VideoContentListener;
import rights.RightsActionListener;

/**
 * Forwards feed callbacks to the registered delegates and reports the matching log events.
 */
public class FeedListenerDispatcher implements CombinedPostListener, ContentActionListener,
        ShareListener, ArticleActionListener, VideoContentListener, RightsActionListener,
        ExclusiveBenefitsModuleView.BenefitActionListener, FollowUpModuleView.FollowUpModuleListener {

    /**
     * Receives post, article and video shares, share results and share media events; of these only
     * onShareMedia also writes a log entry.
     */
    public ShareListener topBottomLogListener;
    /**
     * Target of the ContentModel-based handlers; while it is null those handlers neither forward
     * nor log, even if logListener is set.
     */
    public ContentActionListener topBottomListener;
    /**
     * Target of most PostModel callbacks, including the four legacy ones; boolean handlers return
     * its answer when it is set.
     */
    public PostActionCallback postListener;
    /**
     * Target of post click, the three vote callbacks and post view click.
     */
    public PostActionListener actionListener;
    /**
     * Target of the two article item callbacks; only onItemAction also logs.
     */
    public ArticleActionListener contentListener;
    /**
     * Target of the three video callbacks; none of them hands this listener's return value back to
     * the caller.
     */
    public VideoContentListener videoListener;
    /**
     * Target of onRightsAction alone, with no logging.
     */
    public RightsActionListener rightsListener;
    /**
     * Target of the four benefit callbacks (mission claim, promotion jump, lottery result, lottery
     * draw), none of which logs.
     */
    public ExclusiveBenefitsModuleView.BenefitActionListener exclusiveBenefitsListener;
    /**
     * Target of the follow-up module callbacks, including the ModuleDataWrapper overload of
     * onDetailClick.
     */
    public FollowUpModuleView.FollowUpModuleListener followUpListener;

    /**
     * Reporter used by every logging path; it has no setter, only this field and the constructor,
     * and when null only logging stops while forwarding goes on.
     */
    public BaseLogReporter logListener;

    /**
     * A null reporter is accepted; each log call checks it first.
     */
    public FeedListenerDispatcher(BaseLogReporter logListener) {
        this.logListener = logListener;
    }

    /**
     * Logs before forwarding, so the click is reported even when no action listener is set.
     * Returns whether the action listener handled the click.
     */
    @Override
    public boolean onPostClick(int position, PostModel model) {
        if (logListener != null) {
            logListener.logPostClick(model, position);
        }
        if (actionListener != null) {
            return actionListener.onPostClick(position, model);
        }
        return false;
    }

    /**
     * A post wins over a video when the model holds both, so only logPostClick runs; with neither,
     * nothing is logged but the click is still forwarded. Example: a model with only a video at
     * position 3 logs logVodPlayClick(3, video), then calls topBottomListener.onMoreClick.
     */
    @Override
    public void onMoreClick(int position, ContentModel contentModel, View itemView) {

        if (topBottomListener != null && contentModel != null) {
            if (contentModel.getPostModel() != null) {
                if (logListener != null) {
                    logListener.logPostClick(contentModel.getPostModel(), position);
                }
            } else if (contentModel.getVideoContentModel() != null) {
                if (logListener != null) {
                    logListener.logVodPlayClick(position, contentModel.getVideoContentModel());
                }
            }
            topBottomListener.onMoreClick(position, contentModel, itemView);
        }
    }

    /**
     * Uses the same gating and post-over-video order as onMoreClick. Video content is reported
     * as a vod play click, not a comment box click.
     */
    @Override
    public void onPlayClick(int position, ContentModel contentModel, View itemView) {
        // The post branch here logs through logCommentBoxClick, where onMoreClick uses
        // logPostClick.
        if (topBottomListener != null && contentModel != null) {
            if (contentModel.getPostModel() != null) {
                if (logListener != null) {
                    logListener.logCommentBoxClick(contentModel.getPostModel(), position);
                }
            } else if (contentModel.getVideoContentModel() != null) {
                if (logListener != null) {
                    logListener.logVodPlayClick(position, contentModel.getVideoContentModel());
                }
            }
            topBottomListener.onPlayClick(position, contentModel, itemView);
        }
    }

    /**
     * Forwards first, then logs; the log runs even when postListener is null.
     */
    @Override
    public void onTopicVideoPlay(int position, PostModel model) {

        if (postListener != null) {
            postListener.onTopicVideoPlay(position, model);
        }

        if (logListener != null) {
            logListener.logTopicVideoPlay(position, model);
        }
    }

    /**
     * Forwards, then logs a vod play; false is returned on every path and the delegate's answer is
     * discarded.
     */
    @Override
    public boolean onVideoSelected(int position, VideoContentModel model) {

        if (videoListener != null) {
            videoListener.onVideoSelected(position, model);
        }

        if (logListener != null) {
            logListener.logVodPlay(position, model);
        }
        return false;
    }

    /**
     * The creat flag moves to the last argument of logSilentVideo, after position and model.
     */
    @Override
    public boolean onVideoStateChanged(int position, boolean creat, VideoContentModel model) {

        if (videoListener != null) {
            videoListener.onVideoStateChanged(position, creat, model);
        }

        if (logListener != null) {
            logListener.logSilentVideo(position, model, creat);
        }
        return false;
    }

    /**
     * Reports the action as a vod play click; the result is false whatever videoListener returns.
     */
    @Override
    public boolean onVideoAction(int position, VideoContentModel model) {

        if (videoListener != null) {
            videoListener.onVideoAction(position, model);
        }

        if (logListener != null) {
            logListener.logVodPlayClick(position, model);
        }
        return false;
    }

    /**
     * Logs before asking postListener, so the click is recorded even when the delegate handles it
     * or is absent.
     */
    @Override
    public boolean onPostVideoClick(int position, PostModel model) {

        if (logListener != null) {
            logListener.logPostVideoClick(model, position);
        }
        if (postListener != null) {
            return postListener.onPostVideoClick(position, model);
        }
        return false;
    }

    /**
     * Same log-then-delegate order as onPostVideoClick, returning postListener's answer or false.
     */
    @Override
    public boolean onLocationClick(int position, PostModel model) {
        if (logListener != null) {
            logListener.logLocationClick(model, position);
        }
        if (postListener != null) {
            return postListener.onLocationClick(position, model);
        }
        return false;
    }

    /**
     * Forwards first, then logs only when the content holds a post, using context.getIndex() as
     * the position; video content is forwarded without a log.
     */
    @Override
    public void onDetailClick(ContentModel context) {
        if (topBottomListener != null && context != null) {
            topBottomListener.onDetailClick(context);
            if (logListener != null && context.getPostModel() != null) {
                logListener.logTopicShareClick(context.getPostModel(), context.getIndex());
            }
        }
    }

    /**
     * Forwards before logging; the log call takes picIndex before position, unlike the forward
     * call.
     */
    @Override
    public void onVotePicClick(VoteChooser voteChooser, View view, int position, PostModel model, int picIndex) {
        if (actionListener != null) {
            actionListener.onVotePicClick(voteChooser, view, position, model, picIndex);
        }
        if (logListener != null) {
            logListener.logVotePicClick(model, picIndex, position);
        }
    }

    /**
     * Pure pass-through with no logging, gated on both the delegate and the model.
     */
    @Override
    public void onItemClick(ContentModel model, View view) {
        if (topBottomListener != null && model != null) {
            topBottomListener.onItemClick(model, view);
        }
    }

    /**
     * No log entry is written for a single vote choice, only for picture clicks and the all-choose
     * action.
     */
    @Override
    public void onVoteChoose(VoteChooser voteChooser, View view, int position, PostModel model, int choosePos) {
        if (actionListener != null) {
            actionListener.onVoteChoose(voteChooser, view, position, model, choosePos);
        }
    }

    /**
     * Logs before forwarding, so the all-choose click is recorded even with no actionListener.
     */
    @Override
    public void onVoteAllChooseClick(int position, PostModel model) {

        if (logListener != null) {
            logListener.logVoteAllChooseClick(model, position);
        }

        if (actionListener != null) {
            actionListener.onVoteAllChooseClick(position, model);
        }
    }


    /**
     * Forwards then logs; the close flag reaches both unchanged.
     */
    @Override
    public void onSilentPost(int position, PostModel model, boolean close) {
        if (postListener != null) {
            postListener.onSilentPost(position, model, close);
        }
        if (logListener != null) {
            logListener.logSilentPost(position, model, close);
        }
    }

    /**
     * Forward only; nothing is logged for a view click inside a post.
     */
    @Override
    public void onPostViewClick(View view, int position, PostModel model) {
        if (actionListener != null) {
            actionListener.onPostViewClick(view, position, model);
        }
    }

    /**
     * Passes only the position on, with no logging.
     */
    @Override
    public void onPositionAction(int position) {
        if (postListener != null) {
            postListener.onPositionAction(position);
        }
    }

    /**
     * This and the next three legacy callbacks pass straight through to postListener with no
     * logging.
     */
    @Override
    @Deprecated
    public void onLegacyPostEvent(int position, PostModel model) {
        if (postListener != null) {
            postListener.onLegacyPostEvent(position, model);
        }
    }

    @Override
    @Deprecated
    public void onLegacyPostViewAction(int position, PostModel model, View itemView) {
        if (postListener != null) {
            postListener.onLegacyPostViewAction(position, model, itemView);
        }
    }

    @Override
    @Deprecated
    public void onLegacyPostAction(int position, PostModel model) {
        if (postListener != null) {
            postListener.onLegacyPostAction(position, model);
        }
    }

    @Override
    @Deprecated
    public void onLegacyPostUpdate(int position, PostModel model) {
        if (postListener != null) {
            postListener.onLegacyPostUpdate(position, model);
        }
    }

    /**
     * Logs only and never consults a delegate, so it always returns false.
     */
    @Override
    public boolean onHyperLinkClick(int position, PostModel model) {
        if (logListener != null) {
            logListener.logHyperLinkClick(position, model);
        }
        return false;
    }

    /**
     * Like onHyperLinkClick, it only logs and always returns false; the log call takes position
     * before model.
     */
    @Override
    public boolean onHyperLinkShow(int position, PostModel model) {
        if (logListener != null) {
            logListener.logHyperLinkShow(position, model);
        }
        return false;
    }

    /**
     * Delegates without logging and returns postListener's answer, or false when it is null.
     */
    @Override
    public boolean onPostAction(int position, PostModel model) {
        if (postListener != null) {
            return postListener.onPostAction(position, model);
        }
        return false;
    }

    /**
     * A null extra is the only case logged as a post click; any non-null extra skips the log but
     * is still forwarded. Example: extra "x" at position 2 forwards (2, model, "x") with no log
     * entry.
     */
    @Override
    public boolean onPostContentClick(int position, PostModel model, String extra) {
        if (logListener != null && extra == null) {
            logListener.logPostClick(model, position);
        }
        if (postListener != null) {
            return postListener.onPostContentClick(position, model, extra);
        }
        return false;
    }

    /**
     * Logs with picIndex after position, then returns postListener's answer or false.
     */
    @Override
    public boolean onPostPicClick(int position, PostModel model, int picIndex) {
        if (logListener != null) {
            logListener.logPostPicClick(model, position, picIndex);
        }
        if (postListener != null) {
            return postListener.onPostPicClick(position, model, picIndex);
        }
        return false;
    }

    /**
     * Log first, then delegate; false when no postListener is set.
     */
    @Override
    public boolean onCommentPostClick(int position, PostModel model) {
        if (logListener != null) {
            logListener.logCommentPostClick(model, position);
        }
        if (postListener != null) {
            return postListener.onCommentPostClick(position, model);
        }
        return false;
    }

    /**
     * Log first, then delegate; false when no postListener is set.
     */
    @Override
    public boolean onVodClick(int position, PostModel model) {
        if (logListener != null) {
            logListener.logVodClick(model, position);
        }
        if (postListener != null) {
            return postListener.onVodClick(position, model);
        }
        return false;
    }

    /**
     * The tag is logged between model and position, then forwarded between position and model.
     */
    @Override
    public boolean onSubjectClick(int position, String tag, PostModel model) {
        if (logListener != null) {
            logListener.logSubjectClick(model, tag, position);
        }
        if (postListener != null) {
            return postListener.onSubjectClick(position, tag, model);
        }
        return false;
    }

    /**
     * Share notifications are forwarded without a log entry here; the share log comes from
     * onShareMedia.
     */
    @Override
    public void onPostShare(PostModel model, int position) {
        if (topBottomLogListener != null) {
            topBottomLogListener.onPostShare(model, position);
        }
    }

    @Override
    public void onArticleShare(ArticleModel model, int position) {
        if (topBottomLogListener != null) {
            topBottomLogListener.onArticleShare(model, position);
        }
    }

    @Override
    public void onVideoShare(VideoContentModel model, int position) {
        if (topBottomLogListener != null) {
            topBottomLogListener.onVideoShare(model, position);
        }
    }

    @Override
    public void onShareResult(int position, String type, int size) {
        if (topBottomLogListener != null) {
            topBottomLogListener.onShareResult(position, type, size);
        }
    }

    /**
     * Forwards to the share delegate, then writes the share log with the same four values.
     */
    @Override
    public void onShareMedia(SHARE_MEDIA media, ContentModel contentModel, int type, int position) {

        if (topBottomLogListener != null) {
            topBottomLogListener.onShareMedia(media, contentModel, type, position);
        }

        if (logListener != null) {
            logListener.logShareClick(media, contentModel, type, position);
        }
    }

    /**
     * Article item click is forwarded without logging; the article log comes from onItemAction.
     */
    @Override
    public void onItemClick(ArticleClickListener clickListener, View view, ArticleModel model, int position) {
        if (contentListener != null) {
            contentListener.onItemClick(clickListener, view, model, position);
        }
    }

    /**
     * Forwards first; an article click is logged only when extra is null, mirroring
     * onPostContentClick.
     */
    @Override
    public void onItemAction(ArticleClickListener clickListener, View view, ArticleModel articleInfo, int position, String extra) {
        if (contentListener != null) {
            contentListener.onItemAction(clickListener, view, articleInfo, position, extra);
        }
        if (logListener != null) {
            if (extra == null) {
                logListener.logArticleClick(articleInfo, position);
            }
        }
    }

    /**
     * These getters and the setters below only read or replace delegate fields; handlers read the
     * field on each call, so a replacement applies from the next event on.
     */
    public ArticleActionListener getContentListener() {
        return contentListener;
    }

    public ExclusiveBenefitsModuleView.BenefitActionListener getExclusiveBenefitsListener() {
        return exclusiveBenefitsListener;
    }

    public FollowUpModuleView.FollowUpModuleListener getFollowUpListener() {
        return followUpListener;
    }

    public RightsActionListener getRightsListener() {
        return rightsListener;
    }

    public ContentActionListener getTopBottomListener() {
        return topBottomListener;
    }

    public ShareListener getTopBottomLogListener() {
        return topBottomLogListener;
    }

    public PostActionCallback getPostListener() {
        return postListener;
    }

    public VideoContentListener getVideoListener() {
        return videoListener;
    }

    public PostActionListener getActionListener() {
        return actionListener;
    }

    public void setContentListener(ArticleActionListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setFollowUpListener(FollowUpModuleView.FollowUpModuleListener followUpListener) {
        this.followUpListener = followUpListener;
    }

    public void setPostListener(PostActionCallback postListener) {
        this.postListener = postListener;
    }

    public void setVideoListener(VideoContentListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setActionListener(PostActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Setter names differ from the fields they write: this one sets exclusiveBenefitsListener.
     */
    public void setOnExclusiveBenefitsModuleListener(ExclusiveBenefitsModuleView.BenefitActionListener listener) {
        this.exclusiveBenefitsListener = listener;
    }

    /**
     * Sets rightsListener.
     */
    public void setOnRightsActionListener(RightsActionListener listener) {
        this.rightsListener = listener;
    }

    /**
     * Sets topBottomListener, which gates all the ContentModel-based handlers.
     */
    public void setOnTopBottomListenerDelegate(ContentActionListener topBottomDelegate) {
        this.topBottomListener = topBottomDelegate;
    }

    /**
     * Sets topBottomLogListener, the share delegate.
     */
    public void setOnTopBottomLogDelegate(ShareListener topBottomLogDelegate) {
        this.topBottomLogListener = topBottomLogDelegate;
    }

    /**
     * Forwards, then logs through logCommentButtonClick with the whole context and its index; the
     * log needs no post or video inside.
     */
    @Override
    public void onShareClick(ContentModel context) {
        if (topBottomListener != null && context != null) {
            topBottomListener.onShareClick(context);
            if (logListener != null) {
                logListener.logCommentButtonClick(context, context.getIndex());
            }
        }
    }

    /**
     * Forwarded with the FeedItem and view, with no logging.
     */
    @Override
    public void onCommentClick(int position, ContentModel contentModel, FeedItem feedItem, View view) {
        if (topBottomListener != null && contentModel != null) {
            topBottomListener.onCommentClick(position, contentModel, feedItem, view);
        }
    }

    /**
     * Forward only, gated on delegate and context.
     */
    @Override
    public void onHideClick(ContentModel context) {
        if (topBottomListener != null && context != null) {
            topBottomListener.onHideClick(context);
        }
    }

    /**
     * Forward only, gated on delegate and context.
     */
    @Override
    public void onReportClick(ContentModel context, View view) {
        if (topBottomListener != null && context != null) {
            topBottomListener.onReportClick(context, view);
        }
    }

    /**
     * The success flag is passed through as given.
     */
    @Override
    public void onDislikeClick(int position, ContentModel contentModel, FeedItem feedItem, boolean success, View view) {
        if (topBottomListener != null && contentModel != null) {
            topBottomListener.onDislikeClick(position, contentModel, feedItem, success, view);
        }
    }

    /**
     * Forward only, gated on delegate and model.
     */
    @Override
    public void onLikeClick(int position, ContentModel contentModel, FeedItem feedItem, View view) {
        if (topBottomListener != null && contentModel != null) {
            topBottomListener.onLikeClick(position, contentModel, feedItem, view);
        }
    }

    /**
     * Forward only, gated on delegate and context.
     */
    @Override
    public void onFavorClick(ContentModel context) {
        if (topBottomListener != null && context != null) {
            topBottomListener.onFavorClick(context);
        }
    }

    /**
     * Picks one member-click log by content kind, post first, then video, then live, before
     * forwarding. Example: content with a video and a live model at index 5 logs
     * logVideoMemberClick(video, 5) only.
     */
    @Override
    public void onTopClick(ContentModel context) {
        if (topBottomListener != null && context != null) {
            if (logListener != null) {
                if (context.getPostModel() != null) {
                    logListener.logPostMemberClick(context.getPostModel(), context.getIndex());
                } else if (context.getVideoContentModel() != null) {
                    logListener.logVideoMemberClick(context.getVideoContentModel(), context.getIndex());
                } else if (context.getLiveInfoModel()!=null) {
                    logListener.logLiveMemberClick(context.getLiveInfoModel(), context.getIndex());
                }
            }
            topBottomListener.onTopClick(context);
        }
    }

    /**
     * Forwarded unchanged; the arguments are declared non-null.
     */
    @Override
    public void onRightsAction(@NotNull String moduleCode, int id, @NotNull RightsModuleItemModel model, int column, @NotNull String pageSign) {
        if (rightsListener != null) {
            rightsListener.onRightsAction(moduleCode, id, model, column, pageSign);
        }
    }

    /**
     * The four benefit callbacks from here on go only to exclusiveBenefitsListener, with no
     * logging.
     */
    @Override
    public void onMissionClaim(@NotNull ModuleDataWrapper moduleDataWrapper, @NotNull TaskItemModel taskDetail) {
        if (exclusiveBenefitsListener != null) {
            exclusiveBenefitsListener.onMissionClaim(moduleDataWrapper, taskDetail);
        }
    }

    @Override
    public void onPromotionJump(@NotNull ModuleDataWrapper wrapper, long benefitLevelId, @NotNull String jumpUr) {
        if (exclusiveBenefitsListener != null) {
            exclusiveBenefitsListener.onPromotionJump(wrapper, benefitLevelId, jumpUr);
        }
    }

    @Override
    public void onLotteryResult(@NotNull LotteryAwardRecordModel model) {
        if (exclusiveBenefitsListener != null) {
            exclusiveBenefitsListener.onLotteryResult(model);
        }
    }

    @Override
    public void onLotteryDraw(@NotNull ModuleDataWrapper moduleDataWrapper, long benefitLevelId, @NotNull ExclusiveBenefitsModuleModel.ActiveBenefitLotteryPoolInfoModel lotteryPoolInfo) {
        if (exclusiveBenefitsListener != null) {
            exclusiveBenefitsListener.onLotteryDraw(moduleDataWrapper, benefitLevelId, lotteryPoolInfo);
        }
    }

    /**
     * All nine arguments pass through in the same order.
     */
    @Override
    public void onClaimMission(@NotNull ModuleDataWrapper moduleDataWrapper, @NotNull String mapKey, long benefitLevelId, int missionId, long missionPeriod, @NotNull List<Long> typeIds, @NotNull List<FollowUpModuleModel.LadderMissionAwardModel> missionRewards, @NotNull String missionTitle,boolean isShowPopup) {
        if (followUpListener != null) {
            followUpListener.onClaimMission(moduleDataWrapper, mapKey, benefitLevelId, missionId, missionPeriod, typeIds, missionRewards, missionTitle,isShowPopup);
        }
    }

    /**
     * Forward only to followUpListener.
     */
    @Override
    public void onOpenMission(@NotNull ModuleDataWrapper moduleDataWrapper) {
        if (followUpListener != null) {
            followUpListener.onOpenMission(moduleDataWrapper);
        }
    }

    /**
     * This ModuleDataWrapper overload goes to followUpListener, not to topBottomListener like the
     * ContentModel overload.
     */
    @Override
    public void onDetailClick(@NotNull ModuleDataWrapper moduleDataWrapper) {
        if (followUpListener != null) {
            followUpListener.onDetailClick(moduleDataWrapper);
        }
    }
}
