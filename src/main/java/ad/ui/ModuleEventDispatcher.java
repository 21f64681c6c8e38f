/*
 * Fans out callbacks from content modules to optional delegates and logs many of them. It
 * implements eight callback interfaces and keeps one delegate field per interface. Each call is
 * forwarded to that delegate and, for many calls, also recorded on reportListener, before or after
 * the forward as each method orders it. A null delegate is skipped, except contentListener, which
 * the ContentModel callbacks call without a null check. Most boolean callbacks return the
 * delegate's answer, or false when none is set; the three video callbacks, canLike and canDelete
 * always return false.
 */
package ad.ui;

import android.view.View;

import com.veldato.maiduidui.http.model.ExclusiveBenefitsModuleModel;
import com.veldato.maiduidui.http.model.TaskItemModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.AbstractLogReporter;
import com.veldato.maiduidui.model.ContentModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.view.ExclusiveBenefitsModuleView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.jetbrains.annotations.NotNull;

import ad.reward.PostActionListener;
import ad.reward.VoteChooser;
import ad.shortvideo.pendant.FeedItem;
import app.article.listener.ArticleActionListener;
import app.article.listener.ArticleClickListener;
import app.callback.ContentActionListener;
import app.callback.PostActionCallbacks;
import app.callback.ShareCallback;
import app.video.plugin.VideoContentListener;
import rights.RightsActionListener;

public class ModuleEventDispatcher implements PostActionCallbacks, PostActionListener, ContentActionListener, ShareCallback, ArticleActionListener, VideoContentListener, RightsActionListener, ExclusiveBenefitsModuleView.BenefitActionListener {

    /**
     * Optional event sink; when it is null, every callback still forwards but logs nothing.
     */
    public AbstractLogReporter reportListener;

    /**
     * Receives onItemClick and onItemAction for articles.
     */
    public ArticleActionListener articleListener;
    /**
     * Receives onVideoAction, onVideoSelected and onVideoStateChanged, whose return values are
     * discarded.
     */
    public VideoContentListener videoListener;
    /**
     * Must be set before any ContentModel callback arrives, since those callbacks dereference it
     * without a null check and would throw NullPointerException.
     */
    public ContentActionListener contentListener;
    /**
     * Receives onShareTo, onShareFailed and the post, article and video shared callbacks.
     */
    public ShareCallback itemListener;
    /**
     * Receives the PostModel checks such as canReport, canCollect and canFollow, plus item clicks,
     * player state, page changes and the deprecated post callbacks.
     */
    public PostActionCallbacks postListener;
    /**
     * Receives the vote, post view and post click callbacks.
     */
    public PostActionListener detailListener;
    /**
     * rightsListener and benefitsListener only ever receive plain forwards; nothing sent to them
     * is logged.
     */
    public RightsActionListener rightsListener;
    public ExclusiveBenefitsModuleView.BenefitActionListener benefitsListener;

    /**
     * Every delegate starts null; set the ones needed through the fields or setters.
     */
    public ModuleEventDispatcher(AbstractLogReporter reportListener) {
        this.reportListener = reportListener;
    }

    @Override
    public void onLotteryDraw(@NotNull ModuleDataWrapper module, long widgetId, @NotNull ExclusiveBenefitsModuleModel.ActiveBenefitLotteryPoolInfoModel pool) {
        if (benefitsListener != null) {
            benefitsListener.onLotteryDraw(module, widgetId, pool);
        }
    }

    @Override
    public void onMissionClaim(@NotNull ModuleDataWrapper module, @NotNull TaskItemModel task) {
        if (benefitsListener != null) {
            benefitsListener.onMissionClaim(module, task);
        }
    }

    @Override
    public void onLotteryResult(@NotNull LotteryAwardRecordModel lotteryAwardRecordModel) {
        if (benefitsListener != null) {
            benefitsListener.onLotteryResult(lotteryAwardRecordModel);
        }
    }

    @Override
    public void onPromotionJump(@NotNull ModuleDataWrapper module, long widgetId, @NotNull String promotionItems) {
        if (benefitsListener != null) {
            benefitsListener.onPromotionJump(module, widgetId, promotionItems);
        }
    }

    @Override
    public void onRightsAction(@NotNull String entranceType, int widgetId, @NotNull RightsModuleItemModel item, int itemIndex, @NotNull String link) {
        if (rightsListener != null) {
            rightsListener.onRightsAction(entranceType, widgetId, item, itemIndex, link);
        }
    }

    /**
     * contentModel must be non-null. Forwards first, then logs a topic share click only for post
     * content, at the content's own index rather than a passed position.
     */
    @Override
    public void onDetailClick(ContentModel contentModel) {
        contentListener.onDetailClick(contentModel);
        if (reportListener != null && contentModel.getPostModel() != null) {
            reportListener.reportTopicShareClick(contentModel.getPostModel(), contentModel.getIndex());
        }
    }

    /**
     * Logs before forwarding, so the click is recorded even when no detailListener is set.
     */
    @Override
    public void onVoteAllChooseClick(int position, PostModel post) {
        if (reportListener != null) {
            reportListener.reportVoteAllClick(post, position);
        }
        if (detailListener != null) {
            detailListener.onVoteAllChooseClick(position, post);
        }
    }

    /**
     * Vote choices forward without being logged.
     */
    @Override
    public void onVoteChoose(VoteChooser callback, View v, int position, PostModel post, int index) {
        if (detailListener != null) {
            detailListener.onVoteChoose(callback, v, position, post, index);
        }
    }

    /**
     * Forwards first, then logs with the option index and the item position.
     */
    @Override
    public void onVotePicClick(VoteChooser callback, View v, int position, PostModel post, int index) {
        if (detailListener != null) {
            detailListener.onVotePicClick(callback, v, position, post, index);
        }

        if (reportListener != null) {
            reportListener.reportVotePicClick(post, index, position);
        }
    }

    /**
     * Post view clicks forward only.
     */
    @Override
    public void onPostViewClick(View v, int position, PostModel post) {
        if (detailListener != null) {
            detailListener.onPostViewClick(v, position, post);
        }
    }

    /**
     * The topic click is logged before detailListener is asked; with no detailListener the click
     * is logged and false is returned.
     */
    @Override
    public boolean onPostClick(int position, PostModel post) {
        if (reportListener != null) {
            reportListener.reportTopicClick(post, position);
        }
        if (detailListener != null) {
            return detailListener.onPostClick(position, post);
        }
        return false;
    }

    @Override
    public boolean canReport(int position, PostModel post) {
        if (postListener != null) {
            return postListener.canReport(position, post);
        }
        return false;
    }

    /**
     * A topic click is logged only when text is null; postListener is asked in both cases.
     */
    @Override
    public boolean canSend(int position, PostModel post, String text) {
        if (reportListener != null && text == null) {
            reportListener.reportTopicClick(post, position);
        }
        if (postListener != null) {
            return postListener.canSend(position, post, text);
        }
        return false;
    }

    /**
     * Forwards, then logs a topic video play event.
     */
    @Override
    public void onItemClick(int position, PostModel post) {
        if (postListener != null) {
            postListener.onItemClick(position, post);
        }

        if (reportListener != null) {
            reportListener.reportTopicVideoPlay(position, post);
        }
    }

    /**
     * Logs a picture click carrying the item position and picture index before asking
     * postListener.
     */
    @Override
    public boolean canMove(int position, PostModel post, int index) {
        if (reportListener != null) {
            reportListener.reportTopicPicClick(post, position, index);
        }
        if (postListener != null) {
            return postListener.canMove(position, post, index);
        }
        return false;
    }

    /**
     * Neither this method nor canDelete reaches postListener: each only logs a hyperlink event (a
     * click here, a show there) and returns false whatever is set.
     */
    @Override
    public boolean canLike(int position, PostModel post) {
        if (reportListener != null) {
            reportListener.reportHyperLinkClick(position, post);
        }
        return false;
    }

    @Override
    public boolean canDelete(int position, PostModel post) {
        if (reportListener != null) {
            reportListener.reportHyperLinkShow(position, post);
        }
        return false;
    }

    /**
     * canCollect, canShare and canTop follow one pattern: log an event first (a post detail click,
     * a redirect vod click and a location click respectively), then return postListener's answer.
     */
    @Override
    public boolean canCollect(int position, PostModel post) {
        if (reportListener != null) {
            reportListener.reportPostDetailClick(post, position);
        }

        if (postListener != null) {
            return postListener.canCollect(position, post);
        }
        return false;
    }

    @Override
    public boolean canShare(int position, PostModel post) {
        if (reportListener != null) {
            reportListener.reportRedirectVodClick(post, position);
        }

        if (postListener != null) {
            return postListener.canShare(position, post);
        }
        return false;
    }

    @Override
    public boolean canTop(int position, PostModel post) {
        if (reportListener != null) {
            reportListener.reportLocationClick(post, position);
        }

        if (postListener != null) {
            return postListener.canTop(position, post);
        }
        return false;
    }

    /**
     * The content string goes to both the subject click log and the delegate.
     */
    @Override
    public boolean canFollow(int position, String content, PostModel post) {
        if (reportListener != null) {
            reportListener.reportSubjectClick(post, content, position);
        }
        if (postListener != null) {
            return postListener.canFollow(position, content, post);
        }
        return false;
    }

    /**
     * The deprecated post callbacks only forward and log nothing.
     */
    @Override
    @Deprecated()
    public void onMoreClick(int position, PostModel post, View v) {
        if (postListener != null) {
            postListener.onMoreClick(position, post, v);
        }
    }

    @Override
    @Deprecated()
    public void onLikeClick(int position, PostModel post) {
        if (postListener != null) {
            postListener.onLikeClick(position, post);
        }
    }

    @Override
    @Deprecated()
    public void onDislikeClick(int position, PostModel post) {
        if (postListener != null) {
            postListener.onDislikeClick(position, post);
        }
    }

    @Override
    @Deprecated()
    public void onCollapse(int position, PostModel post) {
        if (postListener != null) {
            postListener.onCollapse(position, post);
        }
    }

    /**
     * Logs a topic video click, then returns postListener's answer.
     */
    @Override
    public boolean onTopicVideoClick(int position, PostModel post) {
        if (reportListener != null) {
            reportListener.reportTopicVideoClick(post, position);
        }
        if (postListener != null) {
            return postListener.onTopicVideoClick(position, post);
        }
        return false;
    }

    /**
     * The delegate's answer is discarded: this and the next two video callbacks forward, then log,
     * and return false whatever videoListener says.
     */
    @Override
    public boolean onVideoAction(int position, VideoContentModel video) {
        if (videoListener != null) {
            videoListener.onVideoAction(position, video);
        }

        if (reportListener != null) {
            reportListener.reportVodClickEvent(position, video);
        }
        return false;
    }

    /**
     * As with onVideoAction, always returns false whatever videoListener does.
     */
    @Override
    public boolean onVideoSelected(int position, VideoContentModel video) {
        if (videoListener != null) {
            videoListener.onVideoSelected(position, video);
        }

        if (reportListener != null) {
            reportListener.reportVodPlayEvent(position, video);
        }
        return false;
    }

    /**
     * Logs a silent-vod event with the play flag.
     */
    @Override
    public boolean onVideoStateChanged(int position, boolean play, VideoContentModel video) {
        if (videoListener != null) {
            videoListener.onVideoStateChanged(position, play, video);
        }

        if (reportListener != null) {
            reportListener.reportSilentVod(position, video, play);
        }
        return false;
    }

    /**
     * Forwards to postListener, then logs with the player type and play flag.
     */
    @Override
    public void onStateChanged(int playerType, PostModel post, boolean play) {
        if (postListener != null) {
            postListener.onStateChanged(playerType, post, play);
        }

        if (reportListener != null) {
            reportListener.reportSilentPost(playerType, post, play);
        }
    }

    /**
     * Page changes forward unlogged.
     */
    @Override
    public void onPageChanged(int current) {
        if (postListener != null) {
            postListener.onPageChanged(current);
        }
    }

    /**
     * Forwards without a null check, then logs a comment button click at the content's own index.
     */
    @Override
    public void onShareClick(ContentModel contentModel) {
        contentListener.onShareClick(contentModel);

        if (reportListener != null) {
            reportListener.reportCommentButtonClick(contentModel, contentModel.getIndex());
        }
    }

    /**
     * Logs before forwarding, picking the first model present in the order post, video, live;
     * content with none of them forwards unlogged. For example, content holding both a post and a
     * video logs only a post member click.
     */
    @Override
    public void onTopClick(ContentModel contentModel) {
        if (reportListener != null) {
            if (contentModel.getPostModel() != null) {
                reportListener.reportPostMemberClick(contentModel.getPostModel(), contentModel.getIndex());
            } else if (contentModel.getVideoContentModel() != null) {
                reportListener.reportVideoMemberClick(contentModel.getVideoContentModel(), contentModel.getIndex());
            } else if (contentModel.getLiveInfoModel() != null) {
                reportListener.reportLiveOwnerClick(contentModel.getLiveInfoModel(), contentModel.getIndex());
            }
        }
        contentListener.onTopClick(contentModel);
    }

    /**
     * Report, hide, favor and item clicks only forward, with no null check on contentListener.
     */
    @Override
    public void onReportClick(ContentModel contentModel, View v) {
        contentListener.onReportClick(contentModel, v);
    }

    @Override
    public void onHideClick(ContentModel contentModel) {
        contentListener.onHideClick(contentModel);
    }

    @Override
    public void onFavorClick(ContentModel contentModel) {
        contentListener.onFavorClick(contentModel);
    }

    @Override
    public void onItemClick(ContentModel contentModel, View v) {
        contentListener.onItemClick(contentModel, v);
    }

    /**
     * Logs by content kind with the passed position, not the content index: a post logs a topic
     * click, otherwise a video logs a vod click event, otherwise nothing is logged. The forward
     * always follows.
     */
    @Override
    public void onMoreClick(int position, ContentModel contentModel, View v) {
        if (contentModel.getPostModel() != null) {
            if (reportListener != null) {
                reportListener.reportTopicClick(contentModel.getPostModel(), position);
            }
        } else if (contentModel.getVideoContentModel() != null) {
            if (reportListener != null) {
                reportListener.reportVodClickEvent(position, contentModel.getVideoContentModel());
            }
        }

        contentListener.onMoreClick(position, contentModel, v);
    }

    /**
     * Same selection as onMoreClick, except that a post logs a comment box click.
     */
    @Override
    public void onPlayClick(int position, ContentModel contentModel, View v) {
        if (contentModel.getPostModel() != null) {
            if (reportListener != null) {
                reportListener.reportCommentBoxClick(contentModel.getPostModel(), position);
            }
        } else if (contentModel.getVideoContentModel() != null) {
            if (reportListener != null) {
                reportListener.reportVodClickEvent(position, contentModel.getVideoContentModel());
            }
        }

        contentListener.onPlayClick(position, contentModel, v);
    }

    /**
     * Like, dislike and comment clicks forward unlogged.
     */
    @Override
    public void onLikeClick(int position, ContentModel contentModel, FeedItem item, View v) {
        contentListener.onLikeClick(position, contentModel, item, v);
    }

    @Override
    public void onDislikeClick(int position, ContentModel contentModel, FeedItem item, boolean originDislikeState, View v) {
        contentListener.onDislikeClick(position, contentModel, item, originDislikeState, v);
    }

    @Override
    public void onCommentClick(int position, ContentModel contentModel, FeedItem item, View v) {
        contentListener.onCommentClick(position, contentModel, item, v);
    }


    /**
     * Forwards the chosen platform, then logs it with the focus post id and position.
     */
    @Override
    public void onShareTo(SHARE_MEDIA platform, ContentModel item, int focusPostId, int position) {
        if (itemListener != null) {
            itemListener.onShareTo(platform, item, focusPostId, position);
        }

        if (reportListener != null) {
            reportListener.reportShare(platform, item, focusPostId, position);
        }

    }

    /**
     * Share failure and the shared-item callbacks only forward.
     */
    @Override
    public void onShareFailed(int code, String message, int level) {
        if (itemListener != null) {
            itemListener.onShareFailed(code, message, level);
        }
    }

    @Override
    public void onPostShared(PostModel post, int position) {
        if (itemListener != null) {
            itemListener.onPostShared(post, position);
        }
    }

    @Override
    public void onArticleShared(ArticleModel article, int position) {
        if (itemListener != null) {
            itemListener.onArticleShared(article, position);
        }
    }

    @Override
    public void onVideoShared(VideoContentModel video, int position) {
        if (itemListener != null) {
            itemListener.onVideoShared(video, position);
        }
    }

    /**
     * Article item clicks forward without logging.
     */
    @Override
    public void onItemClick(ArticleClickListener holder, View v, ArticleModel article, int position) {
        if (articleListener != null) {
            articleListener.onItemClick(holder, v, article, position);
        }
    }

    /**
     * Logs an article click only when originArticleUuid is null; the forward happens in both
     * cases.
     */
    @Override
    public void onItemAction(ArticleClickListener holder, View v, ArticleModel articleModel, int index, String originArticleUuid) {
        if (articleListener != null) {
            articleListener.onItemAction(holder, v, articleModel, index, originArticleUuid);
        }
        if (reportListener != null && originArticleUuid == null) {
            reportListener.reportArticleClick(articleModel, index);
        }
    }

    // Getter / Setter
    public ArticleActionListener getArticleListener() {
        return articleListener;
    }

    /**
     * Setters replace the delegate. A null leaves that interface's calls unforwarded, except
     * contentListener's, whose callbacks would then throw.
     */
    public void setArticleListener(ArticleActionListener articleListener) {
        this.articleListener = articleListener;
    }

    public ContentActionListener getContentListener() {
        return contentListener;
    }

    public void setContentListener(ContentActionListener contentListener) {
        this.contentListener = contentListener;
    }

    public VideoContentListener getVideoListener() {
        return videoListener;
    }

    public void setVideoListener(VideoContentListener videoListener) {
        this.videoListener = videoListener;
    }

    public ShareCallback getItemListener() {
        return itemListener;
    }

    public void setItemListener(ShareCallback itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Returns postListener.
     */
    public PostActionCallbacks getPostPostListener() {
        return postListener;
    }

    public void setPostListener(PostActionCallbacks postListener) {
        this.postListener = postListener;
    }

    public PostActionListener getDetailListener() {
        return detailListener;
    }

    public void setDetailListener(PostActionListener detailListener) {
        this.detailListener = detailListener;
    }

    public RightsActionListener getRightsListener() {
        return rightsListener;
    }

    public void setRightsListener(RightsActionListener rightsListener) {
        this.rightsListener = rightsListener;
    }

    public ExclusiveBenefitsModuleView.BenefitActionListener getBenefitsListener() {
        return benefitsListener;
    }

    public void setBenefitsListener(ExclusiveBenefitsModuleView.BenefitActionListener benefitsListener) {
        this.benefitsListener = benefitsListener;
    }
}
