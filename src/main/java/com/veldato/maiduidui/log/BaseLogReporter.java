/*
 * Turns user actions on feed items (posts, videos, articles, lives, members, special themes and
 * downloads) into analytics events for one screen. Subclasses supply the category and the
 * per-position hooks such as tab, module and position ids. Almost every log method first runs
 * prepareLogModel, then builds a content id string and a nine-field detail string through
 * LogFormatter. It merges the item's extension JSON with the reporter's own through
 * buildExtendJson and sends the result through LogManager.logEventType7. Video, like and
 * parent-vod paths also send a structured label/value/detail record through
 * LogManager.recordBaseLog, and composite methods such as logPostExposure and logVodShow fan out
 * into several single-event methods.
 */
package com.veldato.maiduidui.log;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.common.ShareManager;
import app.navigation.MddRouter;
import app.playback.PlaybackStats;
import app.playback.PlayerPool;
import app.reporter.PostLogger;
import app.util5.NumberUtils2;

import com.google.gson.Gson;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.SpecialThemeItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.LikeArticleParam;
import com.veldato.maiduidui.http.params.LikeCommentParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodPlayData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.extenddata.VodExtendData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.ContentModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only getLogCategory must be implemented. The other hooks return "-1" or null until a subclass
 * overrides them, and every event method reads them again on each call, so an override reaches
 * every later event that uses that hook.
 */
public abstract class BaseLogReporter extends AbstractLogReporter {
    /**
     * The one piece of state declared here, shared by all reporters; among the methods below only
     * logDownloadVodShow uses it, to serialise VodExtendData.
     */
    public static Gson gson = new Gson();

    /**
     * Fills the module-sequence slot of the detail string; structured value logs pass it through
     * NumberUtils2.parseIntWithFallback with -1 as the fallback argument.
     */
    public String getModuleSeq(int position) {
        return "-1";
    }

    /**
     * Read only by logPostExposure, which hands it to PostLogger.logTopicShow.
     */
    public String getLogSourceId() {
        return "-1";
    }

    /**
     * Null by default; logPostExposure passes it to PostLogger.logDataSourceShow and to
     * logParentVodExposure.
     */
    public String getRecommendId() {
        return null;
    }

    /**
     * Supplies the category argument of every logEventType7 and recordBaseLog call in this class.
     */
    public abstract String getLogCategory();

    /**
     * The page id of AbstractLogReporter's reports is this reporter's log category.
     */
    @Override
    public String getPageId() {
        return getLogCategory();
    }

    /**
     * First field of the nine-field detail string and the pos id of structured values.
     */
    public String getPosId() {
        // 给展示位置预留
        return "-1";
    }

    /**
     * Second field of the detail string; logParentVodExposure and logParentVodClick receive it as
     * their tab id argument.
     */
    public String getTabId() {
        // 给tab预留
        return "-1";
    }

    /**
     * Ninth field of the detail string, and the parent actual tab id that logParentVodClick writes
     * into the parent-log bean.
     */
    public String getActualTabId() {
        // 当前展示的tab
        return "-1";
    }

    /**
     * Eighth field of the detail string.
     */
    public String getVirtualTabId() {
        return "-1";
    }

    /**
     * Turns a zero-based adapter position into the one-based seq of the third detail field:
     * position 0 gives 1. logVodPlayClick and logVodClickLabel add 1 themselves and logUnlike uses
     * the raw position, so an override of this hook does not reach those three.
     */
    public int getSeq(int position) {
        return position + 1;
    }

    /**
     * Fourth detail field; structured values take it through setModuleId.
     */
    public String getModuleId(int position) {
        return "-1";
    }

    /**
     * When non-null, its JSON is the base layer onto which buildExtendJson merges each item's
     * extra JSON. When it is null, the item JSON, or "-1", is the whole extension.
     */
    public LogFormatter.LogJsonBuilder getExtendParams(){
        return null;
    }

    /**
     * Fills the pthi slot of article and vod content ids (twice in logArticleClick) and of vod
     * labels. logSpecialThemeShow puts the theme uuid in that label slot instead.
     */
    public String getPthiUuid() {
        return "-1";
    }

    /**
     * Second field of article and vod content ids, and the pcsi value of vod labels.
     */
    public String getPcsiUuid() {
        return "-1";
    }

    /**
     * Comment posts go to logCommentPostClick and never produce topic_click; any other post logs
     * one topic_click event.
     */
    public void logPostClick(PostModel data, int position) {
        if (data.isCommentPost()) {
            logCommentPostClick(data, position);
            return;
        }
        // Runs the shared pre-log step (repost sync, then the onBeforeLog hook) before any field
        // of the post is read.
        prepareLogModel(data);
        String event = "topic_click";
        // The content id joins the uuid, content flag and source type through joinStringsSafe3.
        String logContentId = LogFormatter.joinStringsSafe3(data.getUuid(), data.getContentFlag(),data.getSourceType());

        // Detail fields in order: pos, tab, one-based seq, module id, module seq, style, recommend
        // metadata, virtual tab, actual tab; the other detail strings in this class fill the same
        // nine slots.
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId()
                , String.valueOf(getSeq(position)), getModuleId(position), getModuleSeq(position),
                ActionCodes.STYLE_TOPIC, data.getMetaData(),getVirtualTabId(),getActualTabId());
        // The post's own log extend data is merged with the reporter's getExtendParams JSON before
        // sending.
        LogManager.logEventType7(getContext(), getLogCategory(), event,
                logContentId, detail, buildExtendJson(data.getLogExtendData()));
    }

    /**
     * The content id is the post uuid alone, and buildExtendJson(null) sends only the
     * reporter-level extension JSON, or "-1" when there is none.
     */
    public void logCommentBoxClick(PostModel dataSourceModel, int position) {
        prepareLogModel(dataSourceModel);
        String eventName = "comment_box_click";
        // 当输入类型为帖子时，传该帖子的uuid
        String contentId = dataSourceModel.getUuid();

        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(),
                String.valueOf(getSeq(position)), getModuleId(position), getModuleSeq(position),
                ActionCodes.STYLE_TOPIC, dataSourceModel.getMetaData(),getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), eventName,
                contentId, detail, buildExtendJson(null));
    }

    /**
     * Logs comment_show for the first visible comment of a post or a video. When that comment
     * holds a nested comment, a second comment_show follows for it. The post branch wins when both
     * arguments are non-null, and nothing is sent when both are null. prepareLogModel is not
     * called here, so onBeforeLog does not run for these events.
     */
    public void logCommentShow(PostModel postModel, VideoContentModel videoContentModel, int position) {
        if (postModel != null) {
            CommentModel commentModel = postModel.getSubPostComment();
            if (commentModel != null) {
                String event = "comment_show";
                String styleCode;
                // Chooses the style field of the content id: post type 1 gives "19", and any other
                // type, e.g. 0, gives "20".
                if (postModel.getPostType() == 1) {
                    styleCode = "19";
                } else {
                    styleCode = "20";
                }
                // The content id has five fields: comment uuid, post uuid, style code, "1" for the
                // outer comment, and "2".
                String contentId = LogFormatter.joinObjects5(commentModel.getUuid(),
                        postModel.getUuid(), styleCode, "1", "2");
                String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(),
                        String.valueOf(getSeq(position)), getModuleId(position), getModuleSeq(position),
                        "-1", postModel.getMetaData(), getVirtualTabId(), getActualTabId());
                LogManager.logEventType7(getContext(), getLogCategory(), event,
                        contentId, detail, buildExtendJson(postModel.getLogExtendData()));
                // The nested comment reuses the same event name and detail, but its content id has
                // "2" in the fourth field.
                CommentModel reCommentModel = commentModel.getSubPostComment();
                if (reCommentModel != null) {
                    String replyContentId = LogFormatter.joinObjects5(reCommentModel.getUuid(),
                            postModel.getUuid(), styleCode, "2", "2");
                    String replyDetail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(),
                            String.valueOf(getSeq(position)), getModuleId(position), getModuleSeq(position),
                            "-1", postModel.getMetaData(), getVirtualTabId(), getActualTabId());
                    LogManager.logEventType7(getContext(), getLogCategory(), event,
                            replyContentId, replyDetail, buildExtendJson(postModel.getLogExtendData()));
                }
            }
        } else if (videoContentModel != null) {
            // On a video the first comment is itself a PostModel; the content ids use "16" with
            // "1","1" for the outer comment and "2","2" for the nested one.
            PostModel commentPost = videoContentModel.getCommentPost();
            if (commentPost != null) {
                String event = "comment_show";
                String contentId = LogFormatter.joinObjects5(commentPost.getUuid(),
                        videoContentModel.getUuid(), "16", "1", "1");
                // Unlike the post branch, the style slot here is ActionCodes.STYLE_VOD.
                String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(),
                        String.valueOf(getSeq(position)), getModuleId(position), getModuleSeq(position),
                        ActionCodes.STYLE_VOD, videoContentModel.getMetaData(), getVirtualTabId(), getActualTabId());
                LogManager.logEventType7(getContext(), getLogCategory(), event,
                        contentId, detail, buildExtendJson(videoContentModel.getLogExtendData()));
                CommentModel subCommentModel = commentPost.getSubPostComment();
                if (subCommentModel != null) {
                    String replyContentId = LogFormatter.joinObjects5(subCommentModel.getUuid(),
                            videoContentModel.getUuid(), "16", "2", "2");
                    String replyDetail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(),
                            String.valueOf(getSeq(position)), getModuleId(position), getModuleSeq(position),
                            ActionCodes.STYLE_VOD, videoContentModel.getMetaData(), getVirtualTabId(), getActualTabId());
                    LogManager.logEventType7(getContext(), getLogCategory(), event,
                            replyContentId, replyDetail, buildExtendJson(videoContentModel.getLogExtendData()));
                }
            }
        }
    }

    /**
     * Has the same shape as logCommentBoxClick, but the style slot is "-1".
     */
    public void logTopicShareClick(PostModel dataSourceModel, int position) {
        prepareLogModel(dataSourceModel);
        String eventName = "topic_share_btn_click";
        String contentId = dataSourceModel.getUuid();
        String detail = LogFormatter.joinStrings9Padded(
                getPosId(),
                getTabId(),
                String.valueOf(getSeq(position)),
                getModuleId(position),
                getModuleSeq(position),
                "-1",
                dataSourceModel.getMetaData(),
                getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), eventName,
                contentId, detail, buildExtendJson(null));
    }

    /**
     * Sends two clicks for the same comment post: the data-source click through PostLogger, and
     * the parent video click, which logParentVodClick only sends when the data source maps to
     * "vod_click". Each call computes the same extension JSON separately.
     */
    public void logCommentPostClick(PostModel postModel, int position) {
        prepareLogModel(postModel);
        PostLogger.logDataSourceClick(getLogCategory(), getTabId(), postModel,
                getModuleId(position), getModuleSeq(position),
                getSeq(position), postModel.getMetaData(), buildExtendJson(postModel.getLogExtendData()));
        logParentVodClick(getLogCategory(), getTabId(), postModel,
                getModuleId(position), getModuleSeq(position),
                getSeq(position), postModel.getMetaData(), buildExtendJson(postModel.getLogExtendData()));
    }

    /**
     * Delegates to logMemberClick with the post owner and the post's metadata as the recommend id.
     */
    public void logPostMemberClick(PostModel postModel, int position) {
        prepareLogModel(postModel);
        logMemberClick(postModel.getOwnerMemberInfo(), postModel.getMetaData(), position);
    }

    /**
     * Delegates to logMemberClick with the video owner and the video's metadata.
     */
    public void logVideoMemberClick(VideoContentModel videoContentModel, int position) {
        prepareLogModel(videoContentModel);
        MemberInfoModel memberInfoModel = videoContentModel.getOwnerMemberInfo();
        logMemberClick(memberInfoModel, videoContentModel.getMetaData(), position);
    }

    /**
     * Delegates to logMemberClick with the live owner and the live's metadata.
     */
    public void logLiveMemberClick(LiveInfoModel liveInfoModel, int position) {
        prepareLogModel(liveInfoModel);
        logMemberClick(liveInfoModel.getOwnerMemberInfo(), liveInfoModel.getMetaData(), position);
    }

    /**
     * An empty hook that prepareLogModel calls for every model it receives, null included, after
     * the repost sync and before the debug print.
     */
    public void onBeforeLog(Object object) {
    }

    /**
     * The content id holds the post uuid, vote type, question position and option id exactly as
     * passed; none of these values is shifted.
     */
    public void logVoteChoose(PostModel postModel, int currentPosition, String type, int currentQuestionPosition, int optionID) {
        prepareLogModel(postModel);
        String event = "vote_choose";
        String contentId = LogFormatter.joinObjects4(postModel.getUuid(), type, currentQuestionPosition, optionID);
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition), "-1", postModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event,
                contentId, detail, buildExtendJson(null));
    }

    /**
     * Only the picture index is made one-based: picPosition 0 is logged as 1.
     */
    public void logVotePicClick(PostModel postModel, int picPosition, int currentPosition) {
        prepareLogModel(postModel);
        String event = "vote_pic_click";
        String contentId = LogFormatter.joinObjects2(postModel.getUuid(), picPosition + 1);
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition), "-1", postModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event,
                contentId, detail, buildExtendJson(null));
    }

    /**
     * The content id is the post uuid alone.
     */
    public void logVoteAllChooseClick(PostModel postModel, int currentPosition) {
        prepareLogModel(postModel);
        String event = "vote_all_choose_click";
        String contentId = postModel.getUuid();
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition), "-1", postModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event,
                contentId, detail, buildExtendJson(null));
    }

    /**
     * 合并公共扩展参数与传入的扩展json
     */
    public final String buildExtendJson(String extra) {
        LogFormatter.LogJsonBuilder builder = getExtendParams();
        if(TextUtils.isEmpty(extra)){
            if (builder == null) {
                return "-1";
            } else {
                return builder.toString();
            }
        } else {
            if (builder == null) {
                return extra;
            } else {
                try {
                    // Builder keys are copied first and extra keys after, so for a shared key the
                    // value from extra is put last; builder {"a":1} plus extra {"b":2} yields an
                    // object with both a and b.
                    LogFormatter.LogJsonBuilder result = LogFormatter.newLogJsonBuilder();
                    JSONObject jsonObject = builder.getJson();
                    for (Iterator it = jsonObject.keys(); it.hasNext(); ) {
                        String key = (String) it.next();
                        Object val = jsonObject.get(key);
                        result.putValue(key, val);
                    }
                    try {
                        // Extra that is not a JSON object, such as the "-1" that logMemberFollow
                        // can pass, throws here; the catch prints the trace and the result keeps
                        // only the builder's keys.
                        JSONObject extraObj = new JSONObject(extra);
                        for (Iterator it = extraObj.keys(); it.hasNext(); ) {
                            String key = (String) it.next();
                            Object val = extraObj.get(key);
                            result.putValue(key, val);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return result.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any other failure while copying discards both sources and sends "-1".
                    return "-1";
                }
            }
        }
    }

    /**
     * 记录文章点赞的日志
     */
    public void logLikeEvent(String originLike, int itemPosition,
                              String postUuid, int currentPosition, String rcmdId) {
        String event = originLike;
        String contentId = LogFormatter.joinObjects2(postUuid, currentPosition);
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(itemPosition)),
                getModuleId(itemPosition), getModuleSeq(itemPosition), "-1", rcmdId, getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(getContext(),getLogCategory(), event, contentId, detail, buildExtendJson(null));
    }

    /**
     * The content id pairs the hyperlink's uuid with the post uuid, so the post must carry a
     * hyperlink object.
     */
    public void logHyperLinkClick(int currentPosition, PostModel postModel) {
        prepareLogModel(postModel);
        String event = "topic_hyper_link_click";
        String contentId = LogFormatter.joinObjects2(postModel.getPostInfoHyperlink().getUuid(), postModel.getUuid());
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition), "-1", postModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event,
                contentId, detail, buildExtendJson(null));
    }

    /**
     * Logs topic_video_play for a post's inline video, using the pooled player keyed by the post
     * uuid.
     */
    public void logTopicVideoPlay(int currentPosition, PostModel mPostModel) {
        prepareLogModel(mPostModel);
        String event = "topic_video_play";
        MddVideoPlayer player = PlayerPool.getInstance().getPlayer(mPostModel.getUuid());
        // With no player there is no event, and no player stats are reset.
        if (player == null) {
            // 上报时播放器为空则不上报
            return;
        }
        // Ad time is read in milliseconds and cut to whole seconds by integer division: 2500 ms
        // becomes 2.
        long adTime = player.getAdStatTime() / 1000L;
        // Stats are reset only after the ad time has been read.
        player.resetStats();

        // 内容来源的uuid
        String contentId;
        int type;
        // Without a data source, the source uuid and the source type both fall back to -1.
        DataSourceModel dataSourceModel = mPostModel.getDataSource();
        if (dataSourceModel != null) {
            dataSourceModel.getMddLogContentType();
            contentId = dataSourceModel.getUuid();
            type = dataSourceModel.getMainSourceLogType();
        } else {
            contentId = "-1";
            type = -1;
        }

        // The content id has seven fields: post uuid, 17, 0, ad seconds, video url, source uuid
        // and source type.
        String contentPositionLabel = LogFormatter.joinObjects7(mPostModel.getUuid(),17, 0, adTime, mPostModel.getVideoUrl(), contentId, type);
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition), "-1", mPostModel.getMetaData(),getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event,
                contentPositionLabel, detail, buildExtendJson(null));
    }

    /**
     * 处理公共部分
     */
    @Override
    public final void prepareLogModel(Object model){
        if (model instanceof PostModel){
            PostModel postModel = (PostModel) model;
            // A reposted post copies the outer post's source type and metadata onto the inner
            // post, so events built from the inner post carry the outer values.
            if (postModel.getRepost() != null){
                postModel.getRepost().setSourceType(postModel.getSourceType());
                postModel.getRepost().setMetaData(postModel.getMetaData());
            }
        }

        onBeforeLog(model);
        // Null input is allowed; the debug line then prints "null" in place of a class name.
        String modelType = model == null ? "null" : model.getClass().getSimpleName();
        DebugLog2.printMessage("onBeforeLogModel",modelType);
    }

    /**
     * Sends one share event for content type 0 (article model), 1 (video model) or 2 (post model);
     * any other type sends nothing.
     */
    public void logShareClick(SHARE_MEDIA share_media, ContentModel contentModel, int parentPosition, int currentPosition){
        // prepareLogModel runs before both early returns, so onBeforeLog fires even when nothing
        // is logged.
        prepareLogModel(contentModel == null ? null : contentModel.getRealModel());
        String platform = ShareManager.getPlatformPrefix(share_media);
        // A platform prefix of "-1" ends the call before any event is built.
        if ("-1".equals(platform)) {
            // 过滤掉其它不支持的分享type
            return;
        }
        if (contentModel == null) {
            return;
        }
        switch (contentModel.getType()) {
            case 0: {
                ArticleModel articleModel = contentModel.getArticleModel();
                // The content id joins the article uuid, platform prefix and parentPosition; for
                // articles and posts the recommend slot of the detail stays "-1".
                String uuid = LogFormatter.joinObjects3(articleModel.getUuid(),ShareManager.getPlatformPrefix(share_media),parentPosition);
                String logEventType = "article_share";
                String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                        getModuleId(currentPosition), getModuleSeq(currentPosition),
                        "-1", "-1", getVirtualTabId(),getActualTabId());
                LogManager.logEventType7(getContext(), getLogCategory(), logEventType, uuid, detail, buildExtendJson(null));
                break;
            }
            case 2: {
                PostModel postModel = contentModel.getPostModel();
                DataSourceModel dataSource = postModel.getDataSource();
                // The post content id adds a fourth field: the data source uuid, or "-1" when
                // there is no data source.
                String uuid = LogFormatter.joinObjects4(postModel.getUuid(),ShareManager.getPlatformPrefix(share_media),parentPosition,dataSource != null ? dataSource.getUuid() : "-1");
                String logEventType = "topic_share";
                String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                        getModuleId(currentPosition), getModuleSeq(currentPosition),
                        "-1", "-1", getVirtualTabId(),getActualTabId());
                LogManager.logEventType7(getContext(), getLogCategory(), logEventType, uuid, detail, buildExtendJson(null));
                break;
            }
            case 1: {
                VideoContentModel videoContentModel = contentModel.getVideoContentModel();
                String uuid = LogFormatter.joinObjects3(videoContentModel.getUuid(),ShareManager.getPlatformPrefix(share_media),parentPosition);
                String logEventType = "vod_share";
                // Only the video branch puts the item's metadata into the recommend slot.
                String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                        getModuleId(currentPosition), getModuleSeq(currentPosition),
                        "-1", videoContentModel.getMetaData(), getVirtualTabId(),getActualTabId());
                LogManager.logEventType7(getContext(), getLogCategory(), logEventType, uuid, detail, buildExtendJson(null));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Original status 1 selects "c_article_like" and any other value selects "article_like"; a
     * missing article model gives recommend id "-1". The param's own position drives the detail
     * seq, and the position argument goes into the content id.
     */
    public void logArticleLike(LikeArticleParam likeArticleParam, int position) {
        prepareLogModel(likeArticleParam.getArticleModel());
        String rcmdId = likeArticleParam.getArticleModel() == null ? "-1" : likeArticleParam.getArticleModel().getMetaData();
        String originLike = (likeArticleParam.getOriginLikeStatus() == 1) ? "c_article_like" : "article_like";
        logLikeEvent(originLike, likeArticleParam.getPosition(), likeArticleParam.getUuid(), position, rcmdId);
    }

    /**
     * Uses the same split as logArticleLike, with "c_topic_like" or "topic_like", and sends
     * through logTopicLikeEvent.
     */
    public void logTopicLike(LikeParam likeParam, int position) {
        prepareLogModel(likeParam.getPostModel());
        String rcmdId = likeParam.getPostModel() == null ? "-1" : likeParam.getPostModel().getMetaData();
        String originLike = (likeParam.getOriginLikeStatus() == 1) ? "c_topic_like" : "topic_like";
        logTopicLikeEvent(originLike, likeParam.getPosition(), likeParam.getPostUuid(), position, rcmdId);
    }

    /**
     * Uses the same split, with "c_vod_like" or "vod_like", and sends through logVodLikeEvent.
     */
    public void logVodLike(LikeVodParam likeParam, int position) {
        prepareLogModel(likeParam.getVideoContentModel());
        String rcmdId = likeParam.getVideoContentModel() == null ? "-1" : likeParam.getVideoContentModel().getMetaData();
        String originLike = (likeParam.getOriginLikeStatus() == 1) ? "c_vod_like" : "vod_like";
        logVodLikeEvent(originLike, likeParam.getPosition(), likeParam.getVodUuid(), position, rcmdId);
    }

    /**
     * 记录视频点赞的日志
     */
    public void logVodLikeEvent(String originLike, int itemPosition, String postUuid, int currentPosition, String rcmdId) {
        String event = originLike;
        String contentId = LogFormatter.joinObjects2(postUuid, currentPosition);
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(itemPosition)),
                getModuleId(itemPosition), getModuleSeq(itemPosition), "-1", rcmdId, getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event, contentId, detail, buildExtendJson(null));
        if(TextUtils.equals(event,"vod_like")){
            // Label param 0 is the video uuid; param 1, keyed is_success, is currentPosition as
            // text.
            LogLabelJsonData label = LogFormatter.createLogLabel(getContext(),2)
                    .putParam0("current_media_id",postUuid)
                    .putParam1("is_success", String.valueOf(currentPosition));
            // The structured value repeats the detail string's fields, and setStyle is not called
            // on it.
            LogValueJsonData value = LogFormatter.createLogValue(getContext())
                    .setPosId(getPosId())
                    .setTabId(getTabId())
                    .setSeq(getSeq(itemPosition))
                    .setModuleId(getModuleId(itemPosition))
                    .setModuleSeq(getModuleSeq(itemPosition))
                    .setRcmdId(rcmdId)
                    .setVirtualTabId(getVirtualTabId())
                    .setActualTabId(getActualTabId());

            LogDetailJsonData logDetailJsonData = LogFormatter.createLogDetail(getContext());
            LogManager.recordBaseLog(getLogCategory(),"like",label,value,logDetailJsonData);
        }
    }


    /**
     * 记录帖子点赞的日志
     */
    public void logTopicLikeEvent(String originLike, int itemPosition, String postUuid, int currentPosition, String rcmdId) {
        String event = originLike;
        String contentId = LogFormatter.joinObjects2(postUuid, currentPosition);
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(itemPosition)),
                getModuleId(itemPosition), getModuleSeq(itemPosition), "-1", rcmdId, getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event, contentId, detail, buildExtendJson(null));
    }

    /**
     * 记录评论点赞的日志
     */
    public void logCommentLike(LikeCommentParam likeCommentParam, int position) {
        CommentModel commentModel = likeCommentParam.getCommentData().comment;
        prepareLogModel(commentModel);
        String rcmdId = commentModel == null ? "-1" : commentModel.getMetaData();
        // Original status 1 selects "c_topic_com_like"; any other value selects "topic_com_like".
        String originLike = (likeCommentParam.getOriginLikeStatus() == 1) ? "c_topic_com_like" : "topic_com_like";
        String event = originLike;
        int currentPosition = likeCommentParam.getPosition();
        // Uses the comment's post uuid, or "-1" when the comment is missing or that uuid is empty.
        String commentUuid = commentModel != null && !TextUtils.isEmpty(commentModel.getPostUuid()) ? commentModel.getPostUuid() : "-1";
        // The content id holds the post uuid, the position argument, the comment uuid and the data
        // source uuid or "-1". The detail seq comes from the param's own position instead.
        String contentId = LogFormatter.joinObjects4(commentUuid, position, commentModel == null ? "-1" : commentModel.getUuid(),
                likeCommentParam.getPostDataSourceModel() != null ?
                        likeCommentParam.getPostDataSourceModel().getUuid() : "-1");
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition), "-1", rcmdId, getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event, contentId, detail, buildExtendJson(null));
    }

    /**
     * 记录关注成员的日志
     */
    public void logMemberFollow(FollowMemberParam followMemberParam, int position) {
        // Gets the content's real model, or null when the param has no content model.
        prepareLogModel(
                followMemberParam.getContentModel() != null ? followMemberParam.getContentModel().getRealModel() : null
        );
        String rcmdId = followMemberParam.getContentModel() != null ? followMemberParam.getContentModel().getMetaData() : "-1";
        // A positive original follow value selects "member_unfollow"; zero or a negative value
        // selects "member_follow".
        String originLike = (followMemberParam.getOriginFollow() > 0) ? "member_unfollow" : "member_follow";
        // Without a content model the extra extension is "-1". buildExtendJson returns that
        // unchanged when there is no builder, and otherwise cannot parse it and keeps only the
        // builder keys.
        String logExtend = followMemberParam.getContentModel() != null ? followMemberParam.getContentModel().getLogExtend() : "-1";
        logMemberEvent(originLike, followMemberParam.getPosition(), followMemberParam.getMemberUuid(), position, rcmdId, logExtend);
    }

    /**
     * 记录关注成员的日志
     */
    public void logMemberEvent(String originFollow, int itemPosition, String memberUuid, int currentPosition, String rcmdId, String logExtend) {
        // Sends with MddApplication.getApp() as the context, whereas most methods here pass
        // getContext().
        String event = originFollow;
        // The content id pairs the member uuid with currentPosition.
        String contentId = LogFormatter.joinObjects2(memberUuid, currentPosition);
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(itemPosition)),
                getModuleId(itemPosition), getModuleSeq(itemPosition), "-1", rcmdId, getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(MddApplication.getApp(), getLogCategory(), event, contentId, detail, buildExtendJson(logExtend));
    }

    /**
     * Sends a comment-button click for article, post or video content, using the item's uuid alone
     * as content id. Other types and null content send nothing, after prepareLogModel has already
     * run.
     */
    public void logCommentButtonClick(ContentModel contentModel, int position) {
        prepareLogModel(contentModel == null ? null : contentModel.getRealModel());
        if (contentModel == null) {
            return;
        }
        switch (contentModel.getType()) {
            case 0: {
                ArticleModel articleModel = contentModel.getArticleModel();
                String event = "article_com_btn_click";
                String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                        getModuleId(position), getModuleSeq(position),
                        "-1", articleModel.getMetaData(),getVirtualTabId(),getActualTabId());
                LogManager.logEventType7(getContext(), getLogCategory(), event, articleModel.getUuid(),
                        detail, buildExtendJson(null));
                break;
            }
            case 2: {
                PostModel postModel = contentModel.getPostModel();
                String event = "topic_com_btn_click";
                String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                        getModuleId(position), getModuleSeq(position),
                        "-1", postModel.getMetaData(), getVirtualTabId(),getActualTabId());
                LogManager.logEventType7(getContext(), getLogCategory(), event, postModel.getUuid(),
                        detail, buildExtendJson(null));
                break;
            }
            case 1: {
                VideoContentModel videoContentModel = contentModel.getVideoContentModel();
                String event = "vod_com_btn_click";
                String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                        getModuleId(position), getModuleSeq(position), "-1",
                        videoContentModel.getMetaData(), getVirtualTabId(),getActualTabId());
                LogManager.logEventType7(getContext(), getLogCategory(), event,
                        videoContentModel.getUuid(), detail, buildExtendJson(null));
                break;
            }
            default:
        }
    }

    public void logSubjectClick(PostModel postModel, String subjectId, int position) {
        prepareLogModel(postModel);
        // The content id holds the subject id, post uuid, "0" and "-1"; the extension includes the
        // post's own log extend data.
        String event = "subj_click";
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                getModuleId(position), getModuleSeq(position), "-1", postModel.getMetaData(), getVirtualTabId(),getActualTabId());
        String contentId = LogFormatter.joinStrings4(subjectId, postModel.getUuid(), "0", "-1");
        LogManager.logEventType7(getContext(), getLogCategory(), event,
                contentId, detail, buildExtendJson(postModel.getLogExtendData()));
    }

    public void logPostExposure(PostModel data, int currentPosition) {
        // Fans one post exposure out into several events. Most of them call prepareLogModel again,
        // so onBeforeLog fires several times per exposure.
        prepareLogModel(data);
        // The comment-box show is sent whenever the bottom input is showing, comment posts
        // included.
        if (data.isBottomCommentInputInShowing()) {
            logCommentBoxShow(data, currentPosition);
        }
        // Comment posts skip the owner, topic and comment-show events.
        if (!data.isCommentPost()) {
            logOwnerMemberShow(data, currentPosition);
            logPostShow(data, currentPosition);
            PostLogger.logTopicShow(getLogCategory(), getPosId(), getTabId(),
                    String.valueOf(getSeq(currentPosition)), data,
                    data.getMetaData(), getLogSourceId(),
                    getModuleId(currentPosition),
                    getModuleSeq(currentPosition),
                    getStyle());
            logCommentShow(data, null, currentPosition);
        }
        // The data-source exposure and the parent video exposure are attempted for every post; the
        // parent one is only recorded when the data source maps to "vod_show".
        PostLogger.logDataSourceShow(getLogCategory(), getPosId(), getTabId(), data,
                getModuleId(currentPosition), getSeq(currentPosition),
                data.getMetaData(), getRecommendId(),getStyle(), buildExtendJson(data.getLogExtendData()), getVirtualTabId(), getActualTabId());
        logParentVodExposure(getLogCategory(), getPosId(), getTabId(), data,
                getModuleId(currentPosition), getSeq(currentPosition),
                data.getMetaData(), getRecommendId(),getStyle(), buildExtendJson(data.getLogExtendData()), getVirtualTabId(), getActualTabId());
    }

    /**
     * Sends the same fields as logCommentBoxClick under "comment_box_show".
     */
    public void logCommentBoxShow(PostModel dataSourceModel, int position) {
        prepareLogModel(dataSourceModel);
        String eventName = "comment_box_show";
        // 当输入类型为帖子时，传该帖子的uuid
        String contentId = dataSourceModel.getUuid();
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                getModuleId(position), getModuleSeq(position), ActionCodes.STYLE_TOPIC, dataSourceModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), eventName,
                contentId, detail, buildExtendJson(null));
    }

    /**
     * Sends the exposure twin of logHyperLinkClick, with the same content id, so the post must
     * carry a hyperlink object.
     */
    public void logHyperLinkShow(int currentPosition, PostModel postModel) {
        prepareLogModel(postModel);
        String event = "topic_hyper_link_show";
        String contentId = LogFormatter.joinObjects2(postModel.getPostInfoHyperlink().getUuid(), postModel.getUuid());
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition),
                "-1", postModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event, contentId, detail, buildExtendJson(null));
    }

    /**
     * picIndex is used as given, unlike in logVotePicClick, and must be a valid index into the
     * image array. The content id pairs the post uuid with that image entry.
     */
    public void logPostPicClick(PostModel postModel, int currentPosition, int picIndex) {
        prepareLogModel(postModel);
        String event = "topic_pic_click";
        String contentId = LogFormatter.joinObjects2(postModel.getUuid(), postModel.getImageArray().get(picIndex));
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition),
                "-1", postModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event, contentId, detail, buildExtendJson(null));
    }

    /**
     * The exposure twin of logPostClick, with the same content id and style under "topic_show",
     * and without the comment-post diversion.
     */
    public void logPostShow(PostModel data, int currentPosition) {
        prepareLogModel(data);
        String event = "topic_show";
        String contentId = LogFormatter.joinStringsSafe3(data.getUuid(), data.getContentFlag(),data.getSourceType());
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition),
                ActionCodes.STYLE_TOPIC, data.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event,
                contentId, detail, buildExtendJson(data.getLogExtendData()));
    }

    public void logSilentVideo(int currentPosition, VideoContentModel videoContentModel,
                               boolean isMute) {
        prepareLogModel(videoContentModel);
        String event = "silent";
        // The content id holds the video uuid, 16, and 0 when isMute is true or 1 when it is
        // false.
        String contentId = LogFormatter.joinObjects3(videoContentModel.getUuid(),  16, (isMute ? 0 : 1));
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition), "-1",
                videoContentModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event,
                contentId, detail, buildExtendJson(null));
    }

    public void logSilentPost(int currentPosition, PostModel postModel,
                              boolean isMute) {
        prepareLogModel(postModel);
        String event = "silent";
        // Same shape as logSilentVideo, with 20 in the second field.
        String contentId = LogFormatter.joinObjects3(postModel.getUuid(), 20, (isMute ? 0 : 1));
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition),
                "-1", postModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event,
                contentId, detail, buildExtendJson(null));
    }

    public void logMemberShow(MemberInfoModel model, String rcmdId, int currentPosition) {
        // Sends nothing when the member is null or its isLogMemberShow flag is false. No
        // prepareLogModel runs here.
        if (model == null || !model.isLogMemberShow()) {
            return;
        }
        String event = "member_show";
        // The content id pairs the member uuid with its getIsVodVip value.
        String contentId = LogFormatter.joinObjects2(model.getUuid(), model.getIsVodVip());
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition), "-1",
                rcmdId, getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event, contentId, detail, buildExtendJson(null));
    }

    public void logPostVideoClick(PostModel postModel, int position) {
        // The null check comes before prepareLogModel, so a null post fires no hook.
        if (postModel == null) {
            return;
        }
        prepareLogModel(postModel);
        String event = "topic_video_click";
        // The content id holds the post uuid, 17, "1" and the video url.
        String contentId = LogFormatter.joinObjects4(postModel.getUuid(), 17, "1", postModel.getVideoUrl());
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                getModuleId(position), getModuleSeq(position),
                "-1", postModel.getMetaData(), getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event,
                contentId, detail, buildExtendJson(postModel.getLogExtendData()));
    }

    public void logTopicShow(TopicInfoModel topicInfoModel, int currentPosition) {
        if (topicInfoModel == null) {
            return;
        }
        prepareLogModel(topicInfoModel);
        // Sends "subj_show" with the topic uuid followed by three "-1" fields, and "-1" in the
        // recommend slot.
        String event = "subj_show";
        String contentId = LogFormatter.joinStrings4(topicInfoModel.getUuid(), "-1", "-1", "-1");
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition),
                ActionCodes.STYLE_TOPIC, "-1", getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event, contentId, detail, buildExtendJson(null));
    }

    /**
     * The detail slots differ from the other methods here. The third is the seq argument as given,
     * the fourth is String.valueOf(moduleId), where null becomes "null", and the fifth is
     * getSeq(currentPosition). For example, seq 3 and currentPosition 0 give "3", the module id,
     * then "1".
     */
    public void logServiceShow(ServiceInfoModel model, int currentPosition, int seq, Object moduleId) {
        prepareLogModel(model);
        String event = "mda_show";
        // The content id holds the service uuid, service type and source type.
        String contentId = LogFormatter.joinObjects3(model.getUuid(), model.getServiceType(), model.getSourceType());
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(seq), String.valueOf(moduleId), String.valueOf(getSeq(currentPosition)),
                ActionCodes.STYLE_MDA, model.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event, contentId, detail, buildExtendJson(null));
    }

    public void logLiveShow(LiveInfoModel liveInfoModel, int currentPosition) {
        if (liveInfoModel == null) {
            return;
        }
        prepareLogModel(liveInfoModel);
        String event = "live_show";
        // Prefers the service uuid, and falls back to the live uuid as text when the service uuid
        // is null or empty; logLiveCardShow builds the same event.
        String liveId = TextUtils.isEmpty(liveInfoModel.getServiceUuid()) ?
                String.valueOf(liveInfoModel.getLiveUuid()) : liveInfoModel.getServiceUuid();
        String contentId = LogFormatter.joinObjects3(liveId, liveInfoModel.getMemberUuid(), liveInfoModel.getSourceType());
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition),
                ActionCodes.STYLE_LIVE, liveInfoModel.getMetaData(), getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event,  contentId, detail, buildExtendJson(null));
    }

    public void logArticleClick(ArticleModel articleModel, int currentPosition) {
        prepareLogModel(articleModel);
        String event = "article_click";
        // The content id has six fields: uuid, pcsi, pthi, source type, pthi again, "-1".
        // logArticleShow matches it, except that its fifth field is "-1".
        String contentId = LogFormatter.joinStrings6(articleModel.getUuid(), getPcsiUuid(), getPthiUuid(),
                articleModel.getSourceType(), getPthiUuid(), "-1");
        // The style comes from show mode and redirect type through ActionCodes.codeFor, as in
        // logArticleShow, logUnlike and special-theme articles.
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition),
                ActionCodes.codeFor(articleModel.getShowModeEnum(), articleModel.getRedirectType()),
                articleModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event,
                contentId, detail, buildExtendJson(articleModel.getLogExtendData()));
    }

    public void logArticleShow(ArticleModel articleModel, int currentPosition) {
        prepareLogModel(articleModel);
        String event = "article_show";
        String contentId = LogFormatter.joinStrings6(articleModel.getUuid(), getPcsiUuid(), getPthiUuid(),
                articleModel.getSourceType(), "-1", "-1");
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition),
                ActionCodes.codeFor(articleModel.getShowModeEnum(), articleModel.getRedirectType()),
                articleModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), event,
                contentId, detail, buildExtendJson(articleModel.getLogExtendData()));
    }


    /**
     * Records a structured exposure for the video behind a post. It only does so when a context
     * exists, the post has a data source, and getShowEvent maps that source to "vod_show" (data
     * type 1).
     */
    public final void logParentVodExposure(String logCategory, Object posId, Object tabId, PostModel data, String moduleId, int seq
            , String rcmdId, String style, String container, String extendParams, String virtualTabId, String actualTabId) {
        DataSourceModel dataSource = data.getDataSource();
        Context context = getContext();
        if(context!=null && dataSource != null && TextUtils.equals(getShowEvent(dataSource), "vod_show")){
            // The label is keyed by the data source uuid and carries the post uuid as context
            // carrier.
            LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(context,dataSource.getUuid())
                    .setContextCarrierId(data.getUuid())
                    ;
            // posId and tabId arrive as Objects and pass through LogFormatter.valueOrDefault with
            // null before being set.
            LogValueJsonData value = LogFormatter.createLogValue(context)
                    .setPosId(LogFormatter.valueOrDefault(posId, null))
                    .setTabId(LogFormatter.valueOrDefault(tabId, null))
                    .setSeq(seq)
                    .setModuleId(moduleId)
                    .setRcmdId(rcmdId)
                    .setVirtualTabId(virtualTabId)
                    .setActualTabId(actualTabId);

            // The extension string built by the caller is appended to the detail.
            LogDetailJsonData detailData = LogFormatter.createLogDetail(context)
                    .append(extendParams);
            LogManager.recordBaseLog(logCategory, "exposure", label, value, detailData);
        }

    }

    /**
     * The click counterpart of logParentVodExposure, gated on getClickEvent returning "vod_click".
     * Pos id and virtual and actual tab come from this reporter's hooks, not from parameters.
     */
    public final void logParentVodClick(String logCategory, Object tabId, PostModel data,Object moduleId, Object moduleSeq, int seq, String rcmdId, String extendParams) {
        DataSourceModel dataSource = data.getDataSource();
        Context context = getContext();
        if(context == null || dataSource == null || !TextUtils.equals(getClickEvent(dataSource), "vod_click")) {
            return;
        }
        // Before the click is recorded, LogManager's parent-log bean for this context receives the
        // category, seq, actual tab and module id, and begin() is called. A null bean skips this
        // step, but the click is still sent.
        MddParentLogCommonBean bean = LogManager.INSTANCE.getParentLogBean(context);
        if(bean!=null){
            bean.setParentCategory(logCategory)
                    .setParentSeq(seq)
                    .setParentActualTabId(getActualTabId())
                    .setParentModuleId(LogFormatter.valueOrDefault(moduleId, null))
                    .begin();
        }
        LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(context, dataSource.getUuid())
                .setContextCarrierId(data.getUuid());
        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setPosId(LogFormatter.valueOrDefault(getPosId(), null))
                .setTabId(LogFormatter.valueOrDefault(tabId, null))
                .setSeq(seq)
                .setModuleId(LogFormatter.valueOrDefault(moduleId, null))
                .setRcmdId(rcmdId)
                .setVirtualTabId(getVirtualTabId())
                .setActualTabId(getActualTabId());

        LogDetailJsonData detailData = LogFormatter.createLogDetail(context)
                .append(extendParams);

        LogManager.recordBaseLog(logCategory, "click", label, value, detailData);
    }

    /**
     * Null unless overridden; logPostExposure passes it to PostLogger and to logParentVodExposure.
     */
    public String getStyle() {
        return null;
    }

    public void logUnlike(ContentModel contentModel, String selectedKey, int position) {
        // Unlike the other methods, prepareLogModel receives the ContentModel wrapper, not its
        // real model, so the repost sync never applies here. contentModel must be non-null.
        prepareLogModel(contentModel);
        ArticleModel articleModel = contentModel.getArticleModel();
        PostModel postModel = contentModel.getPostModel();
        VideoContentModel videoContentModel = contentModel.getVideoContentModel();
        LiveInfoModel liveInfoModel = contentModel.getLiveInfoModel();

        String contentId = "-1";
        String rcmdId = "-1";
        String style = "-1";
        // The first non-null of article, post, video and live is used. Only an article yields a
        // style code; the others keep "-1".
        if(articleModel!=null){
            contentId = articleModel.getUuid();
            style = ActionCodes.codeFor(articleModel.getShowModeEnum(), articleModel.getRedirectType());
            rcmdId = articleModel.getMetaData();
        } else if (postModel!=null) {
            contentId = postModel.getUuid();
            rcmdId = postModel.getMetaData();
        } else if(videoContentModel!=null){
            contentId = videoContentModel.getUuid();
            rcmdId = videoContentModel.getMetaData();
        } else if(liveInfoModel!=null){
            // The live uuid is logged as text.
            contentId = String.valueOf(liveInfoModel.getLiveUuid());
            rcmdId = liveInfoModel.getMetaData();
        }

        // The event label holds the content id, content type, selectedKey as text ("null" when
        // null) and "-1".
        String eventLabel = LogFormatter.joinStrings4Plain(contentId,contentModel.getLogContentType(),
                String.valueOf(selectedKey), "-1");
        // The seq slot takes the raw position, so position 0 is logged as "0", not "1".
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(position),
                getModuleId(position), getModuleSeq(position),
                style, rcmdId, getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), "unlike",
                eventLabel, detail, buildExtendJson(null));

    }

    /**
     * Does not call prepareLogModel itself; logPostMemberClick, logVideoMemberClick and
     * logLiveMemberClick run it first. The content id pairs the member uuid with getIsVodVip.
     */
    public void logMemberClick(MemberInfoModel memberInfoModel,String recomId, int position) {

        String contentId = LogFormatter.joinObjects2(memberInfoModel.getUuid(),memberInfoModel.getIsVodVip());
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                getModuleId(position), getModuleSeq(position),
                "-1", recomId, getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), "member_click",
                contentId, detail, buildExtendJson(null));
    }

    /**
     * Passes the post owner and the post metadata to logMemberShow, which applies the null and
     * flag filter.
     */
    public void logOwnerMemberShow(PostModel data, int currentPosition) {
        MemberInfoModel memberInfoModel = data.getOwnerMemberInfo();
        String rcmdId = data.getMetaData();
        logMemberShow(memberInfoModel, rcmdId, currentPosition);
    }

    /**
     * Sends only the structured click, with route info built from the video's mdd url. The
     * zero-based seq argument gets +1 directly, not through getSeq, while module id and module seq
     * use the raw value.
     */
    public void logVodClickLabel(VideoContentModel videoContentModel, int seq) {
        RouteLogInfo info = MddRouter.buildLogInfo(videoContentModel.getMddUrl(), null, null);
        LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(getContext(), videoContentModel.getUuid(), info)
                .setPcsiUuid(getPcsiUuid())
                .setPthiUuid(getPthiUuid())
                .setContextSourceId(videoContentModel.getSourceType())
        ;
        LogValueJsonData value = LogFormatter.createLogValue(getContext())
                .setPosId(getPosId())
                .setTabId(getTabId())
                .setSeq(seq + 1)
                .setModuleId(getModuleId(seq))
                .setModuleSeq(NumberUtils2.parseIntWithFallback(getModuleSeq(seq), -1))
                .setStyle(ActionCodes.STYLE_VOD)
                .setRcmdId(videoContentModel.getMetaData())
                .setVirtualTabId(getVirtualTabId())
                .setActualTabId(getActualTabId())
        ;

        LogDetailJsonData detail = LogFormatter.createLogDetail(getContext())
                .append(buildExtendJson(null));

        LogManager.recordBaseLog(getLogCategory(), "click", label, value, detail);
    }

    public void logLocationClick(PostModel model, int position) {
        prepareLogModel(model);
        String mdd_uuid = UserSession.getUuid();
        // eventLabel
        String contentId = TextUtils.isEmpty(mdd_uuid) ? "-1": mdd_uuid;
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                getModuleId(position), getModuleSeq(position),
                "-1", model.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), "location_click",
                contentId, detail, buildExtendJson(null));
    }

    //-------------------------------------- 下载 start ------------------------------------------

    public void logDownloadVodShow(DownloadTaskModel downloadTaskModel, int position) {
        // Exposes a download-list entry like a video: a legacy vod_show, then a structured
        // exposure, both carrying the episode number and no recommend id.
        prepareLogModel(downloadTaskModel);
        String eventName = "vod_show";
        String vod_num = String.valueOf(downloadTaskModel.getEpisodeNum());
        String vodUuid = downloadTaskModel.getVodId();
        // The content id has seven fields: vod id, pcsi, pthi, "-1", "-1", episode number, "-1".
        String contentId = LogFormatter.joinStrings7(vodUuid, getPcsiUuid(), getPthiUuid(), "-1", "-1", vod_num, "-1");
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                getModuleId(position), getModuleSeq(position), ActionCodes.STYLE_VOD,
                "-1", getVirtualTabId(), getActualTabId());

        // The extension JSON is VodExtendData serialised by gson: vod_view 0, the task's VIP
        // value, and vod_cache 1 only when the task status is finished.
        VodExtendData vodExtendData = new VodExtendData();
        vodExtendData.setVod_view(0);
        vodExtendData.setVod_vip(downloadTaskModel.getIsVipSaction());
        vodExtendData.setVod_cache(downloadTaskModel.getTaskStatus() == TaskStatus.finished ? 1 : 0);
        LogManager.logEventType7(getContext(), getLogCategory(), eventName,
                contentId, detail, buildExtendJson(gson.toJson(vodExtendData)));

        // The episode number is set on the label unconditionally here, unlike logVodClick, which
        // only sets a positive number.
        LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(getContext(), downloadTaskModel.getVodId())
                .setPcsiUuid(getPcsiUuid())
                .setPthiUuid(getPthiUuid())
                .setVodNum(downloadTaskModel.getEpisodeNum())
                ;
        LogValueJsonData value = LogFormatter.createLogValue(getContext())
                .setPosId(getPosId())
                .setTabId(getTabId())
                .setSeq(getSeq(position))
                .setModuleId(getModuleId(position))
                .setModuleSeq(NumberUtils2.parseIntWithFallback(getModuleSeq(position), -1))
                .setStyle(ActionCodes.STYLE_VOD)
                .setVirtualTabId(getVirtualTabId())
                .setActualTabId(getActualTabId())
                ;

        LogDetailJsonData detailData = LogFormatter.createLogDetail(getContext());

        LogManager.recordBaseLog(getLogCategory(), "exposure",label,value,detailData);
    }
    //-------------------------------------- 下载 end --------------------------------------------

    public void logVodShow(VideoContentModel videoContentModel, int currentPosition) {
        // Video type 5 is logged as "live_replay_show" and gets no structured exposure. Any other
        // type sends "vod_show" plus logVodExposure.
        prepareLogModel(videoContentModel);
        String eventName = videoContentModel.getVodType() == 5 ?
                "live_replay_show" : "vod_show";

        String vodUuid = videoContentModel.getUuid();
        String contentId = LogFormatter.joinStrings7(vodUuid, getPcsiUuid(), getPthiUuid(), videoContentModel.getSourceType(), "-1", "-1", "-1");
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition), ActionCodes.STYLE_VOD,
                videoContentModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), eventName,
                contentId, detail, buildExtendJson(videoContentModel.getLogExtendData()));

        if (TextUtils.equals(eventName, "vod_show")) {
            logVodExposure(videoContentModel, currentPosition);
        }
        // The owner member show and the comment show follow for every video type.
        logMemberShow(videoContentModel.getOwnerMemberInfo(), videoContentModel.getMetaData(), currentPosition);
        logCommentShow(null, videoContentModel, currentPosition);
    }

    /**
     * Sends only the structured exposure. Its seq argument is a zero-based position passed through
     * getSeq, so position 2 logs seq 3 by default.
     */
    public void logVodExposure(VideoContentModel videoContentModel, int seq) {
        RouteLogInfo info = MddRouter.buildLogInfo(videoContentModel.getMddUrl(), null, null);
        LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(getContext(),videoContentModel.getUuid(), info)
                .setPcsiUuid(getPcsiUuid())
                .setPthiUuid(getPthiUuid())
                .setContextSourceId(videoContentModel.getSourceType())
        ;
        LogValueJsonData value = LogFormatter.createLogValue(getContext())
                .setPosId(getPosId())
                .setTabId(getTabId())
                .setSeq(getSeq(seq))
                .setModuleId(getModuleId(seq))
                .setModuleSeq(NumberUtils2.parseIntWithFallback(getModuleSeq(seq), -1))
                .setStyle(ActionCodes.STYLE_VOD)
                .setRcmdId(videoContentModel.getMetaData())
                .setVirtualTabId(getVirtualTabId())
                .setActualTabId(getActualTabId())
        ;

        // The detail carries the video's own extension merged with the reporter's.
        LogDetailJsonData detail = LogFormatter.createLogDetail(getContext())
                .append(buildExtendJson(videoContentModel.getLogExtendData()))
        ;

        LogManager.recordBaseLog(getLogCategory(), "exposure", label, value, detail);
    }


    /**
     * Builds the same "live_show" event as logLiveShow.
     */
    public void logLiveCardShow(LiveInfoModel mLiveModel, int position) {
        if (mLiveModel == null) {
            return;
        }
        prepareLogModel(mLiveModel);
        String eventName = "live_show";
        String serviceId =
                (TextUtils.isEmpty(mLiveModel.getServiceUuid())) ? String.valueOf(mLiveModel.getLiveUuid()) : mLiveModel.getServiceUuid();
        String contentId = LogFormatter.joinObjects3(serviceId, mLiveModel.getMemberUuid(), mLiveModel.getSourceType());
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                getModuleId(position), getModuleSeq(position), ActionCodes.STYLE_LIVE,
                mLiveModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), eventName,
                contentId, detail, buildExtendJson(null));
    }

    /**
     * Reports a click on a post that redirects to a video in three ways: a legacy vod_click, a
     * click record in LogManager, and a structured click.
     */
    public void logVodClick(PostModel mPostModel, int currentPosition) {
        prepareLogModel(mPostModel);
        String eventName = "vod_click";
        // The content id holds the redirect vod uuid, pcsi, pthi, the post's source type, the post
        // uuid, the redirect saction number or "-1" when it is 0, and "-1".
        String contentId = LogFormatter.joinStrings7(mPostModel.getRedirectVodUuid(), getPcsiUuid(), getPthiUuid(),
                mPostModel.getSourceType(), mPostModel.getUuid(),
                mPostModel.getRedirectSactionNum() == 0 ? "-1" : String.valueOf(mPostModel.getRedirectSactionNum()),
                "-1");
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(currentPosition)),
                getModuleId(currentPosition), getModuleSeq(currentPosition),
                "-1", mPostModel.getMetaData(), getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), eventName,
                contentId, detail, buildExtendJson(mPostModel.getLogExtendData()));

        // Records the raw zero-based position, whereas logVodPlayClick passes position + 1.
        LogManager.INSTANCE.recordClick(getContext(),getLogCategory(),currentPosition);

        LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(getContext(), mPostModel.getRedirectVodUuid())
                .setPcsiUuid(getPcsiUuid())
                .setPthiUuid(getPthiUuid())
                .setContextSourceId(mPostModel.getSourceType())
                .setContextCarrierId(mPostModel.getUuid())

        ;
        // The label gets a vod number only when the redirect number is positive.
        if (mPostModel.getRedirectSactionNum() > 0) {
            label.setVodNum(mPostModel.getRedirectSactionNum());
        }

        LogValueJsonData value = LogFormatter.createLogValue(getContext())
                .setPosId(getPosId())
                .setTabId(getTabId())
                .setSeq(getSeq(currentPosition))
                .setModuleId(getModuleId(currentPosition))
                .setModuleSeq(NumberUtils2.parseIntWithFallback(getModuleSeq(currentPosition), -1))
                .setRcmdId(mPostModel.getMetaData())
                .setVirtualTabId(getVirtualTabId())
                .setActualTabId(getActualTabId())
                ;

        LogDetailJsonData detailData = LogFormatter.createLogDetail(getContext())
                .append(buildExtendJson(mPostModel.getLogExtendData()));

        LogManager.recordBaseLog(getLogCategory(), "click", label, value, detailData);

    }

    /**
     * Sends st_show for the theme, then, for type 0 themes with entries, item exposures for at
     * most the first two entries.
     */
    public void logSpecialThemeShow(SpecialThemeModel specialThemeModel, int seq) {
        if (specialThemeModel == null) {
            return;
        }
        prepareLogModel(specialThemeModel);
        String eventName = "st_show";
        // The content id pairs the theme uuid with its data source.
        String contentId = LogFormatter.joinObjects2(specialThemeModel.getUuid(),  specialThemeModel.getDataSource());
        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)), getModuleId(seq), getModuleSeq(seq), specialThemeModel.getLogStyle(), specialThemeModel.getMetaData(), getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), eventName,  contentId, detail, buildExtendJson(null));

        // 仅对 type=0 的专题上报前两个条目
        if(specialThemeModel.getType() != 0 ||  specialThemeModel.getEntries() == null || specialThemeModel.getEntries().isEmpty()){
            return;
        }
        int size = specialThemeModel.getEntries().size();
        for (int i = 0; i < size; i++) {
            // Only indices 0 and 1 are visited, and a null entry still uses up one of them:
            // entries [null, article, vod] log the article and never reach the vod.
            if(i>1){
                break;
            }
            SpecialThemeItemModel model = specialThemeModel.getEntries().get(i);
            if(model == null){
                continue;
            }
            ArticleModel article = model.getArticle();
            VideoContentModel vod = model.getVod();
            PostModel topic = model.getPost();
            // Article, video and post are checked in that order, and only the first present one is
            // logged for an entry.
            if(article != null){
                prepareLogModel(article);
                String pc_id = getPcsiUuid();
                String thematic_id = specialThemeModel.getUuid();
                String data_source = specialThemeModel.getDataSource();
                String card_id = specialThemeModel.getUuid();
                String msg = "-1";
                // The article content id holds the article uuid, pcsi, theme uuid, data source,
                // theme uuid again and "-1". Every entry uses the theme's seq and metadata, not
                // its own.
                String detailArticle = LogFormatter.joinStrings6(article.getUuid(), pc_id, thematic_id, data_source, card_id, msg);
                String styleCode = ActionCodes.codeFor(article.getShowModeEnum(),
                        article.getRedirectType());

                String contentStr = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)), getModuleId(seq), getModuleSeq(seq),styleCode, specialThemeModel.getMetaData(), getVirtualTabId(), getActualTabId());
                LogManager.logEventType7(getContext(), getLogCategory(), "article_show",  detailArticle, contentStr, buildExtendJson(null));

            }else if(vod != null){
                prepareLogModel(vod);
                String pc_id = getPcsiUuid();
                String thematic_id = specialThemeModel.getUuid();
                String data_source = specialThemeModel.getDataSource();
                String card_id = specialThemeModel.getUuid();
                String num_msg = "-1";
                String msg = "-1";
                // The vod content id follows the same pattern, with seven fields.
                String detailVod = LogFormatter.joinStrings7(vod.getUuid(), pc_id, thematic_id, data_source, card_id, num_msg, msg);
                String vodStyleCode = ActionCodes.STYLE_VOD;
                String contentStr = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)), getModuleId(seq), getModuleSeq(seq),vodStyleCode, specialThemeModel.getMetaData(), getVirtualTabId(), getActualTabId());
                LogManager.logEventType7(getContext(), getLogCategory(), "vod_show",  detailVod, contentStr, buildExtendJson(null));

                RouteLogInfo info = MddRouter.buildLogInfo(vod.getMddUrl(), null, null);
                // The label puts the theme uuid in the pthi and carrier slots and the theme data
                // source in the source id.
                LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(getContext(), vod.getUuid(), info)
                        .setPcsiUuid(getPcsiUuid())
                        .setPthiUuid(specialThemeModel.getUuid())
                        .setContextSourceId(specialThemeModel.getDataSource())
                        .setContextCarrierId(specialThemeModel.getUuid())
                        ;
                LogValueJsonData value = LogFormatter.createLogValue(getContext())
                        .setPosId(getPosId())
                        .setTabId(getTabId())
                        .setSeq(getSeq(seq))
                        .setModuleId(getModuleId(seq))
                        .setModuleSeq(NumberUtils2.parseIntWithFallback(getModuleSeq(seq), -1))
                        .setStyle(ActionCodes.STYLE_VOD)
                        .setRcmdId(specialThemeModel.getMetaData())
                        .setVirtualTabId(getVirtualTabId())
                        .setActualTabId(getActualTabId())
                ;

                LogDetailJsonData detailData = LogFormatter.createLogDetail(getContext());

                LogManager.recordBaseLog(getLogCategory(), "exposure", label, value, detailData);
            }else if(topic != null){
                prepareLogModel(topic);
                // The post content id uses the theme's data source in place of the post's source
                // type, and the style slot is "-1".
                String contentId2 = LogFormatter.joinStringsSafe3(topic.getUuid(), topic.getContentFlag(), specialThemeModel.getDataSource());
                String contentId1 = "-1";
                String contentId3 = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)), getModuleId(seq),
                        getModuleSeq(seq), contentId1,specialThemeModel.getMetaData(), getVirtualTabId(), getActualTabId());
                LogManager.logEventType7(getContext(), getLogCategory(), "topic_show",
                        contentId2, contentId3, buildExtendJson(null));
            }
        }
    }


    public void logVodPlayClick(int position, VideoContentModel mVideoContentModel) {
        prepareLogModel(mVideoContentModel);
        if (mVideoContentModel == null) {
            return;
        }
        // Video type 5 sends live_replay_click; any other type sends vod_click followed by a
        // structured click.
        String eventName = mVideoContentModel.getVodType() == 5 ?
                "live_replay_click" : "vod_click";
        String contentId = LogFormatter.joinStrings7(mVideoContentModel.getUuid(), getPcsiUuid(), getPthiUuid(),
                mVideoContentModel.getSourceType(), "-1", "-1", "-1");
        // The seq slot uses position + 1 directly, not getSeq.
        String contentPositionLabel = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(position + 1), getModuleId(position),
                getModuleSeq(position), ActionCodes.STYLE_VOD,
                mVideoContentModel.getMetaData(), getVirtualTabId(),getActualTabId());


        // Sends with MddApplication.getApp() as the context, while recordClick below uses
        // getContext().
        LogManager.logEventType7(MddApplication.getApp(), getLogCategory(), eventName,
                contentId, contentPositionLabel, buildExtendJson(null));

        LogManager.INSTANCE.recordClick(getContext(),getLogCategory(),position+1);

        if(TextUtils.equals(eventName,"vod_click")){
            // logVodClickLabel adds 1 itself, so it receives the zero-based position, and both
            // records carry the same one-based seq.
            logVodClickLabel(mVideoContentModel, position);
        }

    }

    /**
     * Reports play time for a video from its pooled player; when the pool has no player for the
     * uuid, nothing is sent or reset.
     */
    public void logVodPlay(int position, VideoContentModel mVideoContentModel) {
        prepareLogModel(mVideoContentModel);
        MddVideoPlayer player = PlayerPool.getInstance().getPlayer(mVideoContentModel.getUuid());
        if(player == null){
            return;
        }

        String eventName = mVideoContentModel.getVodType() == 5 ?
                "live_replay_play" : "vod_play";
        PlaybackStats stats = PlaybackStats.fromPlayer(player);
        // Millisecond stats are cut to whole seconds: a total watch of 65400 ms becomes 65.
        int playDuration = (int)(stats.getTotalWatchMs() / 1000);
        int initPlayDuration = (int) (stats.getFirstPosition() / 1000);
        int endPlayDuration = (int) (stats.getMaxPosition() / 1000);

        long adTime = player.getAdStatTime() / 1000;

        // The reset runs after PlaybackStats.fromPlayer and getAdStatTime have been called.
        player.resetStats();

        // The content id has ten fields: uuid, 16, 0, ad seconds, -1, source type, -1, watched
        // seconds, first-position seconds, max-position seconds.
        String contentId = LogFormatter.joinObjects10(mVideoContentModel.getUuid(),
                16, 0,
                adTime, -1,
                mVideoContentModel.getSourceType(), -1,
                playDuration, initPlayDuration, endPlayDuration);

        String detail = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                getModuleId(position), getModuleSeq(position), "-1",
                mVideoContentModel.getMetaData(), getVirtualTabId(),getActualTabId());
        LogManager.logEventType7(getContext(), getLogCategory(), eventName,
                contentId, detail, buildExtendJson(null));


        if(TextUtils.equals(eventName,"vod_play")){
            // The structured playover record is sent only for vod_play. Start play type is 1 when
            // the first position is at least one whole second; for example, 800 ms gives 0 s and
            // type 0.
            LogVodPlayData vodPlayData = LogVodPlayData.createDef(getContext())
                    .setCurrentMediaId(mVideoContentModel.getUuid())
                    .setContentType(String.valueOf(16))
                    .setPlayType(String.valueOf(0))
                    .setPlayDuration((long) playDuration)
                    .setVodSactionIsPositive(1)
                    .setContextSourceId(mVideoContentModel.getSourceType())
                    .setStartPlayType(initPlayDuration != 0 ? 1 : 0);

            // Module seq is passed here as the returned string, whereas other structured values
            // parse it to an int.
            LogValueJsonData value = LogFormatter.createLogValue(getContext())
                    .setPosId(getPosId())
                    .setTabId(getTabId())
                    .setSeq(getSeq(position))
                    .setModuleId(getModuleId(position))
                    .setModuleSeq(getModuleSeq(position))
                    .setRcmdId(mVideoContentModel.getMetaData())
                    .setVirtualTabId(getVirtualTabId())
                    .setActualTabId(getActualTabId())
            ;
            LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(getContext())
                    .append(buildExtendJson(null));

            LogManager.recordBaseLog(getLogCategory(),"playover",vodPlayData,value,detailJsonData);
        }

        // Stats are cleared for both event names, after everything has been sent.
        stats.clear();
    }

    /**
     * Maps data types 0 to 3 to show event names, and any other type to "-1". The argument must be
     * non-null, and logParentVodExposure gates on this result.
     */
    public static String getShowEvent(DataSourceModel dataSourceModel){
        return dataSourceModel.getDataType()==0 ? "article_show" :
                dataSourceModel.getDataType()==1 ? "vod_show":
                        dataSourceModel.getDataType()==2 ? "mda_show":
                                dataSourceModel.getDataType()==3 ? "subj_show" :"-1";
    }

    /**
     * The click counterpart of getShowEvent, used by logParentVodClick with the same type mapping.
     */
    public static String getClickEvent(DataSourceModel dataSourceModel){
        return dataSourceModel.getDataType()==0 ? "article_click" :
                dataSourceModel.getDataType()==1 ? "vod_click":
                        dataSourceModel.getDataType()==2 ? "mda_click":
                                dataSourceModel.getDataType()==3 ? "subj_click" :"-1";
    }
}
