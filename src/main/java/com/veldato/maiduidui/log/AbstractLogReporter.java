/*
 * Reports analytics events for content that a page shows or that the user acts on: feed posts,
 * articles, vods, live rooms, members, comments, special themes, shares and downloads. A subclass
 * supplies getPageId and may override the other context getters. Each report method builds a
 * target id from the model, a nine-field extra-data string from those getters, and an extra JSON
 * from buildExtraJson, then passes them to LogManager.report. Many methods also send a structured
 * dot through LogManager.reportDot, built from a label, a value object and a detail object. Most
 * methods first call prepareLogModel, which copies post fields onto a repost and then runs the
 * onLogModelPrepared hook.
 */
package com.veldato.maiduidui.log;

import app.analytics.ContextProvider;
import com.veldato.maiduidui.log.LogManager;
import app.analytics.ActionCodes;

import android.content.Context;
import android.text.TextUtils;

import app.common.Logger;
import app.common.ShareManager;
import app.common.ListUtils;
import app.log.SubjectLogger;
import app.playback.PlaybackStats;
import app.playback.PlayerPool;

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

import app.navigation.MddRouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ContextProvider, whose getContext supplies the Context passed to most reports;
 * reportMemberEvent and reportVodClickEvent pass MddApplication.getApp() to LogManager.report
 * instead. Every page context getter except getPageId has a default of "-1" or null, so a subclass
 * that overrides nothing still fills each field, with placeholders.
 */
public abstract class AbstractLogReporter extends ContextProvider {
    /**
     * Shared by all reporters; reportDownloadVodShow uses it to serialize a VodExtendData into the
     * JSON string that buildExtraJson merges.
     */
    public static Gson gson = new Gson();

    /**
     * Every event is filed under this id, both in LogManager.report and in LogManager.reportDot.
     */
    public abstract String getPageId();

    public String getPosId() {
        return "-1";
    }

    public String getTabId() {
        return "-1";
    }

    /**
     * Turns a zero-based adapter index into the one-based seq written to logs: index 0 yields 1,
     * index 4 yields 5. reportUnlike, reportServiceShow, reportVodClickEvent and
     * reportVodClickLabel fill some seq slots without it, so an override does not reach those
     * values.
     */
    public int getSeq(int index) {
        return index + 1;
    }

    /**
     * 扩展参数，如果实现该方法，会把对应的参数添加到所有的日志里
     */
    public LogFormatter.LogJsonBuilder getExtendParams() {
        // Returning null leaves buildExtraJson to use only the per-call extra data; a non-null
        // builder is read through getJson and copied key by key when both parts are present.
        return null;
    }

    public String getSourceTypeId() {
        return "-1";
    }

    /**
     * Both module getters receive the same index the caller passes for seq, so an override can map
     * a row position to its module; where a dot needs the module seq as a number it is passed
     * through ListUtils.toInt with -1 as the second argument.
     */
    public String getModuleId(int index) {
        return "-1";
    }

    public String getModuleSeq(int index) {
        return "-1";
    }

    /**
     * These page-level ids fill the second and third fields of vod and article target ids and the
     * matching label fields; reportSpecialThemeShow puts the theme uuid in the pthi position
     * instead.
     */
    public String getPcsiUuid() {
        return "-1";
    }

    public String getPthiUuid() {
        return "-1";
    }

    /**
     * Both style getters default to null rather than "-1"; they are handed only to SubjectLogger
     * calls and to reportParentExposure.
     */
    public String getExtraStyle() {
        return null;
    }

    public String getContentStyle() {
        return null;
    }

    /**
     * 获取虚拟tab id
     */
    public String getVirtualTabId() {
        return "-1";
    }

    /**
     * 获取真实的tab id
     */
    public String getActualTabId() {
        // Both tab ids fill the last two slots of every nine-field extra-data string and the
        // matching fields of each value object.
        return "-1";
    }

    /**
     * Maps DataSourceModel.getDataType to a click event name: 0 article_click, 1 vod_click, 2
     * mda_click, 3 subj_click, any other value "-1". The model must be non-null. reportParentClick
     * compares the result with "vod_click", so only data type 1 leads to a parent click.
     */
    public static String dataTypeToClickEvent(DataSourceModel model) {
        int dataType = model.getDataType();
        if (dataType == 0) {
            return "article_click";
        } else if (dataType == 1) {
            return "vod_click";
        } else if (dataType == 2) {
            return "mda_click";
        } else if (dataType == 3) {
            return "subj_click";
        } else {
            return "-1";
        }
    }

    /**
     * Same mapping as dataTypeToClickEvent with show names; reportParentExposure goes on only when
     * the result is "vod_show", that is for data type 1.
     */
    public static String dataTypeToShowEvent(DataSourceModel dataSourceModel) {
        int dataType = dataSourceModel.getDataType();
        if (dataType == 0) {
            return "article_show";
        } else if (dataType == 1) {
            return "vod_show";
        } else if (dataType == 2) {
            return "mda_show";
        } else if (dataType == 3) {
            return "subj_show";
        } else {
            return "-1";
        }
    }

    /**
     * 当关注会员时的
     */
    public void reportMemberFollow(FollowMemberParam param, int seq) {
        // The content model is optional: without one, prepareLogModel gets null and both the
        // recommendation id and the log extend string fall back to "-1".
        prepareLogModel(param.getContentModel() != null ? param.getContentModel().getRealModel() : null);
        String rcmd = param.getContentModel() != null ? param.getContentModel().getMetaData() : "-1";
        String action;
        // An original follow state above zero means the tap leaves an existing follow, so
        // member_unfollow is logged; zero or a negative value logs member_follow.
        if (param.getOriginFollow() > 0) {
            action = "member_unfollow";
        } else {
            action = "member_follow";
        }
        String logExtend = param.getContentModel() != null ? param.getContentModel().getLogExtend() : "-1";
        reportMemberEvent(action, param.getPosition(), param.getMemberUuid(), seq, rcmd, logExtend);
    }

    /**
     * The target pairs the member uuid with seq, while position drives the page getters, so the
     * two may differ. The log extend string goes to buildExtraJson as is; "-1" is not empty, so
     * with extension params present new JSONObject("-1") fails, is caught, and only the extension
     * params remain.
     */
    public void reportMemberEvent(String action, int position, String memberUuid,
                                  int seq, String rcmdId, String logExtend) {
        String targetId = LogFormatter.joinObjects2(memberUuid, seq);
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                getModuleId(position), getModuleSeq(position), "-1", rcmdId, getVirtualTabId(), getActualTabId());
        // The sixth extra-data slot is "-1" here; show events fill that slot with an ActionCodes
        // constant.
        LogManager.report(MddApplication.getApp(), getPageId(), action, targetId, extraData, buildExtraJson(logExtend));
    }

    public void reportArticleLike(LikeArticleParam param, int seq) {
        prepareLogModel(param.getArticleModel());
        String rcmdId = param.getArticleModel() == null ? "-1" :param.getArticleModel().getMetaData();
        String action;
        // An original like status of exactly 1 picks the c_-prefixed action; any other status,
        // including unknown values, picks article_like.
        if (param.getOriginLikeStatus() == 1) {
            action = "c_article_like";
        } else {
            action = "article_like";
        }
        reportArticleLikeEvent(action, param.getPosition(), param.getUuid(), seq, rcmdId);
    }

    public void reportArticleLikeEvent(String action, int position, String uuid, int seq, String rcmdId) {
        String targetId = LogFormatter.joinObjects2(uuid, seq);
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                getModuleId(position), getModuleSeq(position), "-1", rcmdId, getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), action, targetId, extraData, buildExtraJson(null));
    }

    public void reportCommentLike(LikeCommentParam param, int seq) {
        // getCommentData() must be non-null, but the comment inside it may be null; every field
        // read from it then falls back to "-1".
        CommentModel comment = param.getCommentData().comment;
        prepareLogModel(comment);
        String rcmdId = comment == null ? "-1" : comment.getMetaData();
        String action;
        if (param.getOriginLikeStatus() == 1) {
            action = "c_topic_com_like";
        } else {
            action = "topic_com_like";
        }
        int position = param.getPosition();
        // Four target fields: the comment's post uuid ("-1" when the comment is absent or that
        // uuid is empty), seq, the comment uuid, and the uuid of the post's data source model.
        String targetId = LogFormatter.joinObjects4(comment != null && !TextUtils.isEmpty(comment.getPostUuid()) ? comment.getPostUuid() : "-1",
                seq, comment != null ? comment.getUuid() : "-1", param.getPostDataSourceModel() != null ? param.getPostDataSourceModel().getUuid() : "-1");

        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                getModuleId(position), getModuleSeq(position), "-1", rcmdId, getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), action, targetId, extraData, buildExtraJson(null));
    }

    public void reportPostLike(LikeParam param, int seq) {
        prepareLogModel(param.getPostModel());
        String rcmdId = param.getPostModel() == null ? "-1" : param.getPostModel().getMetaData();
        String action;
        // Same rule as the article like: a status of 1 picks c_topic_like, anything else
        // topic_like.
        if (param.getOriginLikeStatus() == 1) {
            action = "c_topic_like";
        } else {
            action = "topic_like";
        }
        reportPostLikeEvent(action, param.getPosition(), param.getPostUuid(), seq, rcmdId);
    }

    public void reportPostLikeEvent(String action, int position, String uuid, int seq, String rcmdId) {
        String targetId = LogFormatter.joinObjects2(uuid, seq);
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                getModuleId(position), getModuleSeq(position), "-1", rcmdId, getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), action, targetId, extraData, buildExtraJson(null));
    }

    public void reportVodLike(LikeVodParam param, int seq) {
        prepareLogModel(param.getVideoContentModel());
        String rcmdId = param.getVideoContentModel() == null ? "-1" :param.getVideoContentModel().getMetaData();
        String action;
        if (param.getOriginLikeStatus() == 1) {
            action = "c_vod_like";
        } else {
            action = "vod_like";
        }
        reportVodLikeEvent(action, param.getPosition(), param.getVodUuid(), seq, rcmdId);
    }

    public void reportVodLikeEvent(String action, int position, String uuid, int seq, String rcmdId) {
        String targetId = LogFormatter.joinObjects2(uuid, seq);
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)),
                getModuleId(position), getModuleSeq(position), "-1", rcmdId, getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), action, targetId, extraData, buildExtraJson(null));

        // Only the plain like, not the c_-prefixed action, sends this second structured dot; its
        // label names the vod uuid as current_media_id and fills is_success from seq as text, and
        // the value object repeats the page context used in extraData above.
        if (TextUtils.equals(action, "vod_like")) {
            LogLabelJsonData label = LogFormatter.createLogLabel(getContext(), 2)
                    .putParam0("current_media_id", uuid)
                    .putParam1("is_success", String.valueOf(seq));
            LogValueJsonData log = LogFormatter.createLogValue(getContext())
                    .setPosId(getPosId())
                    .setTabId(getTabId())
                    .setSeq(getSeq(position))
                    .setModuleId(getModuleId(position))
                    .setModuleSeq(getModuleSeq(position))
                    .setRcmdId(rcmdId)
                    .setVirtualTabId(getVirtualTabId())
                    .setActualTabId(getActualTabId());
            LogDetailJsonData extra = LogFormatter.createLogDetail(getContext());
            LogManager.reportDot(getPageId(), "like", label, log, extra);
        }
    }

    /**
     * 直播曝光
     */
    public void reportLiveShow(LiveInfoModel liveInfoModel, int index) {
        // A null live model is dropped before prepareLogModel, so the hook does not run for it.
        if (liveInfoModel == null) return;
        prepareLogModel(liveInfoModel);

        // Prefers the service uuid; when it is null or empty the numeric live uuid is turned into
        // text instead.
        String uuid = TextUtils.isEmpty(liveInfoModel.getServiceUuid()) ?
                String.valueOf(liveInfoModel.getLiveUuid()) : liveInfoModel.getServiceUuid();

        String targetId = LogFormatter.joinObjects3(uuid,
                liveInfoModel.getMemberUuid(), liveInfoModel.getSourceType());
        // Live shows put CODE_STATUS_60 in the sixth slot and carry the live model's own metadata
        // as the recommendation field.
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index), ActionCodes.CODE_STATUS_60, liveInfoModel.getMetaData(), getVirtualTabId(),
                getActualTabId());
        LogManager.report(getContext(), getPageId(), "live_show", targetId, extraData, buildExtraJson(null));
    }

    public void reportMemberClick(MemberInfoModel model, String rcmdId, int seq) {
        // model must be non-null; its vod VIP flag is the second target field. The seq argument
        // goes through getSeq, so callers pass the zero-based index.
        String targetId = LogFormatter.joinObjects2(model.getUuid(), model.getIsVodVip());
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                getModuleId(seq), getModuleSeq(seq), "-1", rcmdId, getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "member_click", targetId, extraData, buildExtraJson(null));
    }

    public void reportMemberShow(MemberInfoModel model, String rcmdId, int index) {
        // Logs only when the model opts in through isLogMemberShow; a null model or a false flag
        // sends nothing, which lets reportPostExposure and reportVodShow call this without checks
        // of their own.
        if (model != null && model.isLogMemberShow()) {
            String targetId = LogFormatter.joinObjects2(model.getUuid(), model.getIsVodVip());
            String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                    getModuleId(index), getModuleSeq(index), "-1", rcmdId, getVirtualTabId(), getActualTabId());
            LogManager.report(getContext(), getPageId(), "member_show", targetId, extraData, buildExtraJson(null));
        }
    }

    public void reportSilentPost(int seq, PostModel model, boolean show) {
        prepareLogModel(model);
        // Content type 20 marks a post; show true is written as 0 and false as 1, so a hidden post
        // yields uuid, 20, 1.
        String targetId = LogFormatter.joinObjects3(model.getUuid(), 20, show?0:1);
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                getModuleId(seq), getModuleSeq(seq), "-1", model.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "silent", targetId, extraData, buildExtraJson(null));
    }

    public void reportSilentVod(int seq, VideoContentModel model, boolean show) {
        prepareLogModel(model);
        // Same layout as reportSilentPost, with content type 16 for a vod.
        String targetId = LogFormatter.joinObjects3(model.getUuid(), 16, show?0:1);
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                getModuleId(seq), getModuleSeq(seq), "-1", model.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "silent", targetId, extraData, buildExtraJson(null));
    }

    public void reportHyperLinkShow(int seq, PostModel model) {
        prepareLogModel(model);
        // getPostInfoHyperlink() must be non-null; the link uuid comes first and the owning post
        // uuid second.
        String targetId = LogFormatter.joinObjects2(model.getPostInfoHyperlink().getUuid(), model.getUuid());
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                getModuleId(seq), getModuleSeq(seq), "-1", model.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "topic_hyper_link_show", targetId, extraData, buildExtraJson(null));
    }

    public void reportTopicVideoPlay(int seq, PostModel model) {
        prepareLogModel(model);
        // The player is looked up by post uuid; a post without a pooled player logs nothing,
        // though prepareLogModel has already run.
        MddVideoPlayer videoPlayer =
                PlayerPool.getInstance().getPlayer(model.getUuid());
        if (videoPlayer == null) {
            return;
        }
        // The ad stat time is divided by 1000 with truncation, e.g. 12750 becomes 12, and is read
        // before resetStats so the reset cannot change the logged value.
        long v_time = videoPlayer.getAdStatTime();
        v_time /= 1000L;
        videoPlayer.resetStats();

        DataSourceModel dataSourceModel = model.getDataSource();
        // Without a data source the content type stays -1 and the source id "-1"; with one, both
        // come from it.
        int contentType = -1;
        String fromId = "-1";
        if (dataSourceModel != null) {
            dataSourceModel.getMddLogContentType();
            fromId = dataSourceModel.getUuid();
            contentType = dataSourceModel.getMainSourceLogType();
        }
        // Target fields: post uuid, content type 17, 0, the ad seconds, video url, data source
        // uuid and main source log type.
        String targetId = LogFormatter.joinObjects7(model.getUuid(), 17, 0, v_time, model.getVideoUrl(),
                fromId, contentType);
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                getModuleId(seq), getModuleSeq(seq), "-1", model.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "topic_video_play", targetId, extraData, buildExtraJson(null));
    }

    public void reportLiveExposure(LiveInfoModel model, int index) {
        if (model == null) return;
        prepareLogModel(model);
        String uuid = TextUtils.isEmpty(model.getServiceUuid()) ?
                String.valueOf(model.getLiveUuid()) : model.getServiceUuid();
        String targetId = LogFormatter.joinObjects3(uuid, model.getMemberUuid(), model.getSourceType());
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index), ActionCodes.CODE_STATUS_60,
                model.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "live_show", targetId, extraData, buildExtraJson(null));
    }

    /**
     * model must be non-null, and reportMemberClick also needs its owner member info to be
     * non-null.
     */
    public void reportLiveOwnerClick(LiveInfoModel model, int index) {
        prepareLogModel(model);
        reportMemberClick(model.getOwnerMemberInfo(), model.getMetaData(), index);
    }

    public void reportLocationClick(PostModel model, int seq) {
        prepareLogModel(model);
        // The target is the current session location from UserSession, not a field of the post; a
        // null or empty location becomes "-1".
        String targetId = UserSession.getLocation();
        targetId = TextUtils.isEmpty(targetId) ? "-1" : targetId;
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                getModuleId(seq), getModuleSeq(seq), "-1",
                model.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "location_click", targetId, extraData, buildExtraJson(null));
    }

    public void reportRedirectVodClick(PostModel postModel, int index) {
        prepareLogModel(postModel);
        // Seven fields: redirect vod uuid, page pcsi and pthi uuids, post source type, post uuid,
        // episode number and "-1". An episode number of 0 becomes "-1"; 3 becomes "3".
        String targetId = LogFormatter.joinStrings7(postModel.getRedirectVodUuid(), getPcsiUuid(), getPthiUuid(),
                postModel.getSourceType(), postModel.getUuid(),
                postModel.getRedirectSactionNum() == 0 ? "-1" : "" + postModel.getRedirectSactionNum(), "-1");
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index), "-1", postModel.getMetaData(), getVirtualTabId(),
                getActualTabId());
        LogManager.report(getContext(), getPageId(), "vod_click", targetId, extraData,
                buildExtraJson(postModel.getLogExtendData()));
        // recordClick gets the raw index, not getSeq(index), while reportVodClickEvent records
        // serviceId + 1.
        LogManager.INSTANCE.recordClick(getContext(), getPageId(), index);
        LogVodShowClickLabelData label = LogVodShowClickLabelData
                .createDef(getContext(), postModel.getRedirectVodUuid())
                .setPcsiUuid(getPcsiUuid())
                .setPthiUuid(getPthiUuid())
                .setContextSourceId(postModel.getSourceType())
                .setContextCarrierId(postModel.getUuid());
        // The episode number reaches the label only when positive, matching the "-1" written for 0
        // in the target; a negative number appears in the target but not in the label.
        if (postModel.getRedirectSactionNum() > 0) {
            label.setVodNum(postModel.getRedirectSactionNum());
        }
        LogValueJsonData log = LogFormatter.createLogValue(getContext())
                .setPosId(getPosId())
                .setTabId(getTabId())
                .setSeq(getSeq(index))
                .setModuleId(getModuleId(index))
                .setModuleSeq(ListUtils.toInt(getModuleSeq(index), -1))
                .setRcmdId(postModel.getMetaData())
                .setVirtualTabId(getVirtualTabId())
                .setActualTabId(getActualTabId());
        // The same merged JSON sent with vod_click is appended to the dot's detail object.
        LogDetailJsonData extra = LogFormatter.createLogDetail(getContext()).append(buildExtraJson(postModel.getLogExtendData()));
        LogManager.reportDot(getPageId(), "click", label, log, extra);
    }

    public void reportPostMemberShow(PostModel postModel, int index) {
        // Calls no prepareLogModel of its own; reportPostExposure has run it before reaching here.
        this.reportMemberShow(postModel.getOwnerMemberInfo(), postModel.getMetaData(), index);
    }

    public void reportVideoMemberClick(VideoContentModel videoContentModel, int index) {
        prepareLogModel(videoContentModel);
        this.reportMemberClick(videoContentModel.getOwnerMemberInfo(), videoContentModel.getMetaData(), index);
    }

    public void reportPostMemberClick(PostModel postModel, int index) {
        prepareLogModel(postModel);
        this.reportMemberClick(postModel.getOwnerMemberInfo(), postModel.getMetaData(), index);
    }

    public void reportTopicShow(PostModel postModel, int index) {
        prepareLogModel(postModel);
        // joinStringsSafe3 builds the uuid, content flag and source type trio shared by topic_show
        // and topic_click, which both put CODE_UNKNOWN in the sixth slot.
        String targetId = LogFormatter.joinStringsSafe3(postModel.getUuid(), postModel.getContentFlag(), postModel.getSourceType());
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index), ActionCodes.CODE_UNKNOWN,
                postModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "topic_show", targetId, extraData,
                buildExtraJson(postModel.getLogExtendData()));
    }

    public void reportPostExposure(PostModel postModel, int index) {
        prepareLogModel(postModel);
        // Order: the comment box show goes first when the bottom input is visible; then, for
        // non-comment posts only, member, topic, SubjectLogger topic and inline comment shows; the
        // data source show and the parent exposure are sent for every post.
        if (postModel.isBottomCommentInputInShowing()) {
            reportCommentBoxShow(postModel, index);
        }
        boolean isCommentPost = postModel.isCommentPost();
        if (!isCommentPost) {
            reportPostMemberShow(postModel, index);
            reportTopicShow(postModel, index);
            SubjectLogger.reportTopicShow(getPageId(), getPosId(), getTabId(), String.valueOf(getSeq(index)), postModel, postModel.getMetaData(),
                    getSourceTypeId(), getModuleId(index), getModuleSeq(index), getExtraStyle());

            // Passing null for the vod sends reportCommentShow into its post branch.
            reportCommentShow(postModel, null, index);
        }

        SubjectLogger.reportDataSourceShow(getPageId(), getPosId(), getTabId(), postModel, getModuleId(index),
                getSeq(index),
                postModel.getMetaData(), getContentStyle(), getExtraStyle(), buildExtraJson(postModel.getLogExtendData()),
                getVirtualTabId(), getActualTabId());
        // reportParentExposure logs nothing unless the post's data source has data type 1, so for
        // most posts only SubjectLogger's data source show goes out here.
        reportParentExposure(getPageId(), getPosId(), getTabId(), postModel, getModuleId(index), getSeq(index), postModel.getMetaData(),
               getContentStyle(), getExtraStyle(), buildExtraJson(postModel.getLogExtendData()), getVirtualTabId(), getActualTabId());
    }

    /**
     * Final, so subclasses cannot change it. The context is checked before the data source, and
     * either being null ends the call without logging. Page id, tab ids and recommendation id come
     * from the parameters, not this reporter's getters; style and extraStyle are accepted but not
     * read.
     */
    public final void reportParentExposure(String pageId, Object posId, Object tabId, PostModel postModel, String moduleId,
                                           int seq, String rcmdId, String style, String extraStyle, String extraData,
                                           String virtualTabId, String actualTabId) {
        DataSourceModel dataSourceModel = postModel.getDataSource();
        Context context = getContext();
        if (context == null) return;
        if (dataSourceModel == null) return;
        String event = AbstractLogReporter.dataTypeToShowEvent(dataSourceModel);
        if (!TextUtils.equals(event, "vod_show")) {
            return;
        }

        // The label is created for the data source uuid, and the post that shows it is set as the
        // carrier.
        LogVodShowClickLabelData label = LogVodShowClickLabelData
                .createDef(context, dataSourceModel.getUuid())
                .setContextCarrierId(postModel.getUuid());
        // posId and tabId arrive as Objects and go through valueOrDefault with a null default
        // before reaching the value object.
        LogValueJsonData log = LogFormatter.createLogValue(context)
                .setPosId(LogFormatter.valueOrDefault(posId, null))
                .setTabId(LogFormatter.valueOrDefault(tabId, null))
                .setSeq(seq)
                .setModuleId(moduleId)
                .setRcmdId(rcmdId)
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);
        LogDetailJsonData extra = LogFormatter.createLogDetail(context).append(extraData);
        LogManager.reportDot(pageId, "exposure", label, log, extra);
    }

    /**
     * Logs through SubjectLogger for every post, then through reportParentClick, which adds a dot
     * only for vod data sources; both get the same merged JSON.
     */
    public void reportPostDetailClick(PostModel postModel, int index) {
        prepareLogModel(postModel);
        SubjectLogger.reportDataSourceClick(getPageId(), getTabId(), postModel, getModuleId(index),
                getModuleSeq(index),
                getSeq(index), postModel.getMetaData(),
                buildExtraJson(postModel.getLogExtendData()));
        reportParentClick(getPageId(), getTabId(), postModel, getModuleId(index),
                getModuleSeq(index),
                getSeq(index), postModel.getMetaData(), buildExtraJson(postModel.getLogExtendData()));
    }

    /**
     * Mirrors reportParentExposure for clicks, but takes the pos id and both tab ids from this
     * reporter's getters, and the moduleSeq parameter is not read.
     */
    public final void reportParentClick(String pageId, Object tabId, PostModel postModel, Object moduleId,
                                        Object moduleSeq, int seq, String rcmdId, String extraData) {
        DataSourceModel dataSourceModel = postModel.getDataSource();
        Context context = getContext();
        if (context == null) return;
        if (dataSourceModel == null) return;
        String event = AbstractLogReporter.dataTypeToClickEvent(dataSourceModel);
        if (!TextUtils.equals(event, "vod_click")) {
            return;
        }
        // When LogManager has a parent bean for this context, it is filled with the page id, seq,
        // actual tab id and module id and begun before the click dot goes out; with no bean this
        // step is skipped and the dot is still sent.
        final MddParentLogCommonBean parentBean = LogManager.INSTANCE.getParentLogBean(context);
        if(parentBean != null) {
            parentBean.setParentCategory(pageId)
                    .setParentSeq(seq)
                    .setParentActualTabId(getActualTabId())
                    .setParentModuleId(LogFormatter.valueOrDefault(moduleId, null))
                    .begin();
        }
        LogVodShowClickLabelData label = LogVodShowClickLabelData
                .createDef(context, dataSourceModel.getUuid())
                .setContextCarrierId(postModel.getUuid());
        LogValueJsonData log = LogFormatter.createLogValue(context)
                .setPosId(LogFormatter.valueOrDefault(getPosId(), null))
                .setTabId(LogFormatter.valueOrDefault(tabId, null))
                .setSeq(seq)
                .setModuleId(LogFormatter.valueOrDefault(moduleId, null))
                .setRcmdId(rcmdId)
                .setVirtualTabId(getVirtualTabId())
                .setActualTabId(getActualTabId());
        LogDetailJsonData extra = LogFormatter.createLogDetail(context).append(extraData);
        LogManager.reportDot(pageId, "click", label, log, extra);
    }

    public void reportTopicClick(PostModel postModel, int index) {
        // Comment posts log as a data source click instead of topic_click, and prepareLogModel
        // then runs inside reportPostDetailClick.
        if (postModel.isCommentPost()) {
            reportPostDetailClick(postModel, index);
            return;
        }
        prepareLogModel(postModel);
        String targetId = LogFormatter.joinStringsSafe3(postModel.getUuid(), postModel.getContentFlag(), postModel.getSourceType());
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index), ActionCodes.CODE_UNKNOWN, postModel.getMetaData(), getVirtualTabId(),
                getActualTabId());
        LogManager.report(getContext(), getPageId(), "topic_click", targetId, extraData,
                buildExtraJson(postModel.getLogExtendData()));
    }

    public void reportTopicPicClick(PostModel postModel, int index, int imgIndex) {
        prepareLogModel(postModel);
        // imgIndex must be a valid index into getImageArray(); the image entry itself, not its
        // position, is the second target field.
        String targetId = LogFormatter.joinObjects2(postModel.getUuid(),
                postModel.getImageArray().get(imgIndex));
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index), "-1", postModel.getMetaData(), getVirtualTabId(),
                getActualTabId());
        LogManager.report(getContext(), getPageId(), "topic_pic_click", targetId, extraData, buildExtraJson(null));
    }

    public void reportVotePicClick(PostModel postModel, int pos, int index) {
        prepareLogModel(postModel);
        // The vote choice position becomes one-based, so pos 0 logs as 1.
        String targetId = LogFormatter.joinObjects2(postModel.getUuid(), pos + 1);
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index), "-1", postModel.getMetaData(), getVirtualTabId(),
                getActualTabId());
        LogManager.report(getContext(), getPageId(), "vote_pic_click", targetId, extraData, buildExtraJson(null));
    }

    public void reportTopicVideoClick(PostModel postModel, int seq) {
        // A null post is dropped before prepareLogModel.
        if (postModel == null) {
            return;
        }
        prepareLogModel(postModel);
        // Target fields: post uuid, content type 17, "1" and the video url.
        String targetId = LogFormatter.joinObjects4(postModel.getUuid(), 17, "1", postModel.getVideoUrl());
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                getModuleId(seq), getModuleSeq(seq), "-1", postModel.getMetaData(), getVirtualTabId(),
                getActualTabId());
        LogManager.report(getContext(), getPageId(), "topic_video_click", targetId, extraData,
                buildExtraJson(postModel.getLogExtendData()));
    }

    public void reportCommentBoxClick(PostModel postModel, int index) {
        prepareLogModel(postModel);
        // Comment box events use the bare post uuid as target.
        String targetId = postModel.getUuid();
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index), ActionCodes.CODE_UNKNOWN, postModel.getMetaData(), getVirtualTabId(),
                getActualTabId());
        LogManager.report(getContext(), getPageId(), "comment_box_click", targetId, extraData, buildExtraJson(null));
    }

    public void reportCommentBoxShow(PostModel postModel, int index) {
        prepareLogModel(postModel);
        String targetId = postModel.getUuid();
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index), ActionCodes.CODE_UNKNOWN, postModel.getMetaData(), getVirtualTabId(),
                getActualTabId());
        LogManager.report(getContext(), getPageId(), "comment_box_show", targetId, extraData, buildExtraJson(null));
    }


    // 曝光
    public void reportCommentShow(PostModel postModel, VideoContentModel videoContentModel, int seq) {
        // Posts take precedence: when both models are given only the post branch runs.
        if (postModel != null) {
            CommentModel commentModel = postModel.getSubPostComment();
            // A post without a sub-comment logs nothing.
            if (!(commentModel != null)) {
                return;
            }
            String uuid = postModel.getUuid();
            // Post type 1 logs content type "19"; any other post type logs "20".
            String contentType = postModel.getPostType() == 1 ? "19" : "20";
            // Target fields: comment uuid, post uuid, content type, level "1" for the top comment,
            // and "2".
            String targetId = LogFormatter.joinObjects5(commentModel.getUuid(), uuid, contentType,"1", "2");
            String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                    getModuleId(seq), getModuleSeq(seq), "-1", postModel.getMetaData(),
                    getVirtualTabId(), getActualTabId());
            LogManager.report(getContext(), getPageId(), "comment_show", targetId, extraData,
                    buildExtraJson(postModel.getLogExtendData()));
            // At most two levels are logged; a sub-comment of the child is not read.
            CommentModel childComment = commentModel.getSubPostComment();
            if (childComment != null) {
                String childTargetId = LogFormatter.joinObjects5(childComment.getUuid(), uuid, contentType,"2", "2");
                String childExtraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                        getModuleId(seq), getModuleSeq(seq), "-1", postModel.getMetaData(),
                        getVirtualTabId(), getActualTabId());
                LogManager.report(getContext(), getPageId(), "comment_show", childTargetId, childExtraData,
                        buildExtraJson(postModel.getLogExtendData()));
            }
        } else if (videoContentModel != null) {
            // For a vod, the top-level target is the comment post itself, and the child is that
            // post's sub-comment. Position code CODE_STATUS_20 takes the place of "-1".
            PostModel vodComment = videoContentModel.getCommentPost();
            if (!(vodComment != null)) {
                return;
            }
            // A vod comment post without a sub-comment still logs its top-level entry; only the
            // child event is skipped.
            CommentModel commentModel = vodComment.getSubPostComment();
            String uuid = videoContentModel.getUuid();
            String targetId = LogFormatter.joinObjects5(vodComment.getUuid(), uuid, "16","1", "1");
            String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                    getModuleId(seq), getModuleSeq(seq),
                    ActionCodes.CODE_STATUS_20, videoContentModel.getMetaData(), getVirtualTabId(),
                    getActualTabId());
            LogManager.report(getContext(), getPageId(), "comment_show", targetId, extraData,
                    buildExtraJson(videoContentModel.getLogExtendData()));
            if (commentModel != null) {
                String childTargetId = LogFormatter.joinObjects5(commentModel.getUuid(), uuid, "16","2", "2");
                String childExtraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                        getModuleId(seq), getModuleSeq(seq),
                        ActionCodes.CODE_STATUS_20, videoContentModel.getMetaData(), getVirtualTabId(),
                        getActualTabId());
                LogManager.report(getContext(), getPageId(), "comment_show", childTargetId, childExtraData,
                        buildExtraJson(videoContentModel.getLogExtendData()));
            }
        }

    }

    //--专题模块--
    public void reportSubjectShow(TopicInfoModel model, int index) {
        // A null topic is dropped. The target is the topic uuid with three "-1" fields, and the
        // recommendation slot is "-1" rather than the topic's metadata.
        if (model == null) return;
        prepareLogModel(model);
        String targetId = LogFormatter.joinStrings4(model.getUuid(), "-1", "-1", "-1");
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index), ActionCodes.CODE_UNKNOWN, "-1", getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "subj_show", targetId, extraData, buildExtraJson(null));
    }

    public void reportSubjectClick(PostModel postModel, String subjUuid, int index) {
        prepareLogModel(postModel);
        // The subject uuid comes from the caller, not the post; the post uuid is the second field
        // and the third is fixed at "0".
        String targetId = LogFormatter.joinStrings4(subjUuid,
                postModel.getUuid(), "0", "-1");
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index), "-1", postModel.getMetaData(), getVirtualTabId(),
                getActualTabId());
        LogManager.report(getContext(), getPageId(), "subj_click", targetId, extraData, buildExtraJson(postModel.getLogExtendData()));
    }

    public void reportHyperLinkClick(int seq, PostModel model) {
        prepareLogModel(model);
        String targetId = LogFormatter.joinObjects2(model.getPostInfoHyperlink().getUuid(), model.getUuid());
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                getModuleId(seq), getModuleSeq(seq), "-1", model.getMetaData(), getVirtualTabId(),
                getActualTabId());
        LogManager.report(getContext(), getPageId(), "topic_hyper_link_click", targetId, extraData, buildExtraJson(null));
    }

    public void reportTopicShareClick(PostModel postModel, int index) {
        prepareLogModel(postModel);
        String topic = postModel.getUuid();
        // deviceId holds the same nine-field extra data as elsewhere; the target is the bare post
        // uuid.
        String deviceId = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)), getModuleId(index),
                getModuleSeq(index), "-1", postModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "topic_share_btn_click", topic,
                deviceId, buildExtraJson(null));
    }

    public void reportVoteAllClick(PostModel postModel, int index) {
        prepareLogModel(postModel);
        String targetId = postModel.getUuid();
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index), "-1", postModel.getMetaData(), getVirtualTabId(),
                getActualTabId());
        LogManager.report(getContext(), getPageId(), "vote_all_choose_click", targetId, extraData, buildExtraJson(null));
    }

    public void reportVoteChoose(PostModel postModel, int index, String choiceId, int type, int codeType) {
        prepareLogModel(postModel);
        // Target fields: post uuid, choice id, then type and codeType as given by the caller.
        String targetId = LogFormatter.joinObjects4(postModel.getUuid(), choiceId, type, codeType);
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index), "-1", postModel.getMetaData(), getVirtualTabId(),
                getActualTabId());
        LogManager.report(getContext(), getPageId(), "vote_choose", targetId, extraData, buildExtraJson(null));
    }

    public void reportUnlike(ContentModel contentModel, String dislikeTag, int seq) {
        // contentModel must be non-null: prepareLogModel accepts null, but the getters on the
        // following lines do not.
        prepareLogModel(contentModel);
        String tabId = "-1";
        String targetId = "-1";
        String rcmdId = "-1";
        ArticleModel dataModel = contentModel.getArticleModel();
        PostModel post = contentModel.getPostModel();
        VideoContentModel vod = contentModel.getVideoContentModel();
        LiveInfoModel live = contentModel.getLiveInfoModel();
        // The first non-null of article, post, vod and live supplies the target and recommendation
        // id; with none, all three stay "-1". Only an article sets the sixth-slot code, from its
        // show mode and redirect type.
        if (dataModel != null) {
            targetId = dataModel.getUuid();
            tabId = ActionCodes.codeFor(dataModel.getShowModeEnum(), dataModel.getRedirectType());
            rcmdId = dataModel.getMetaData();
        } else if (post != null) {
            targetId = post.getUuid();
            rcmdId = post.getMetaData();
        } else if (vod != null) {
            targetId = vod.getUuid();
            rcmdId = vod.getMetaData();
        } else if (live != null) {
            targetId = String.valueOf(live.getLiveUuid());
            rcmdId = live.getMetaData();
        }

        String logTargetId = LogFormatter.joinStrings4Plain(targetId, contentModel.getLogContentType(), String.valueOf(dislikeTag),
                "-1");

        // Seq is written as given, not through getSeq, so a caller passing index 0 logs "0" here
        // where other methods log "1"; the module getters also get the raw value.
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(seq), getModuleId(seq),
                getModuleSeq(seq), tabId, rcmdId, getVirtualTabId(),
                getActualTabId());

        LogManager.report(getContext(), getPageId(), "unlike", logTargetId, extraData, buildExtraJson(null));
    }


    /**
     * 视频日志
     */
    public void reportVodShow(VideoContentModel videoContentModel, int seq) {
        prepareLogModel(videoContentModel);
        String eventId = "vod_show";
        // Vod type 5 switches to live_replay_show, and the vod exposure dot below is then skipped;
        // member and comment shows go out in both cases.
        if (videoContentModel.getVodType() == 5) {
            eventId = "live_replay_show";
        }
        // Target fields: vod uuid, page pcsi and pthi uuids, source type, then three "-1".
        String targetId = LogFormatter.joinStrings7(videoContentModel.getUuid(), getPcsiUuid(),
                getPthiUuid(), videoContentModel.getSourceType(), "-1", "-1", "-1");
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                getModuleId(seq), getModuleSeq(seq), ActionCodes.CODE_STATUS_20,
                videoContentModel.getMetaData(), getVirtualTabId(),
                getActualTabId());

        LogManager.report(getContext(), getPageId(), eventId, targetId, extraData, buildExtraJson(videoContentModel.getLogExtendData()));
        //视频曝光
        if (TextUtils.equals(eventId, "vod_show")) {
            reportVodExposure(videoContentModel, seq);
        }
        //会员曝光
        reportMemberShow(videoContentModel.getOwnerMemberInfo(), videoContentModel.getMetaData(), seq);
        //评论曝光
        reportCommentShow(null, videoContentModel, seq);
    }


    /**
     * 点播曝光
     */
    public void reportVodExposure(VideoContentModel videoContentModel, int seq) {
        // Route log info is built from the vod's route URL with two null arguments and handed to
        // the label, which the two-argument createDef calls elsewhere do without.
        RouteLogInfo info = MddRouter.buildLogInfo(videoContentModel.getMddUrl(), null, null);
        LogVodShowClickLabelData label = LogVodShowClickLabelData
                .createDef(getContext(), videoContentModel.getUuid(), info)
                .setPcsiUuid(getPcsiUuid())
                .setPthiUuid(getPthiUuid())
                .setContextSourceId(videoContentModel.getSourceType());
        // The style is CODE_STATUS_20, matching the sixth slot of the vod_show event.
        LogValueJsonData log = LogFormatter.createLogValue(getContext())
                .setPosId(getPosId())
                .setTabId(getTabId())
                .setSeq(getSeq(seq))
                .setModuleId(getModuleId(seq))
                .setModuleSeq(ListUtils.toInt(getModuleSeq(seq), -1))
                .setStyle(ActionCodes.CODE_STATUS_20)
                .setRcmdId(videoContentModel.getMetaData())
                .setVirtualTabId(getVirtualTabId())
                .setActualTabId(getActualTabId());
        LogDetailJsonData extra = LogFormatter.createLogDetail(getContext()).append(buildExtraJson(videoContentModel.getLogExtendData()));
        LogManager.reportDot(getPageId(), "exposure", label, log, extra);
    }

    public void reportArticleShow(ArticleModel dataModel, int index) {
        prepareLogModel(dataModel);
        // Six fields: article uuid, pcsi, pthi, source type, "-1", "-1"; the sixth extra-data slot
        // comes from ActionCodes.codeFor on show mode and redirect type.
        String targetId = LogFormatter.joinStrings6(dataModel.getUuid(),
                getPcsiUuid(), getPthiUuid(), dataModel.getSourceType(), "-1", "-1");
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index),
                ActionCodes.codeFor(dataModel.getShowModeEnum(), dataModel.getRedirectType()),
                dataModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "article_show", targetId, extraData, buildExtraJson(dataModel.getLogExtendData()));
    }

    public void reportArticleClick(ArticleModel dataModel, int index) {
        prepareLogModel(dataModel);
        // Unlike reportArticleShow, the click repeats the pthi uuid in the fifth target field.
        String targetId = LogFormatter.joinStrings6(dataModel.getUuid(),
                getPcsiUuid(), getPthiUuid(), dataModel.getSourceType(), getPthiUuid(), "-1");
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                getModuleId(index), getModuleSeq(index),
                ActionCodes.codeFor(dataModel.getShowModeEnum(), dataModel.getRedirectType()),
                dataModel.getMetaData(), getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "article_click", targetId, extraData, buildExtraJson(dataModel.getLogExtendData()));
    }



    public void reportServiceShow(ServiceInfoModel mddServiceInfoModel, int pos, int serviceId, Object row) {
        prepareLogModel(mddServiceInfoModel);
        String targetId = LogFormatter.joinObjects3(mddServiceInfoModel.getUuid(),
                mddServiceInfoModel.getServiceType(), mddServiceInfoModel.getSourceType());
        // The slot order differs from the other methods: serviceId sits in the seq slot, row in
        // the module slot, and getSeq(pos) in the module seq slot, with CODE_STATUS_50 as style.
        // String.valueOf turns a null row into "null"; pos 2 puts "3" in the module seq slot.
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(serviceId),
                String.valueOf(row), String.valueOf(getSeq(pos)), ActionCodes.CODE_STATUS_50, mddServiceInfoModel.getMetaData(),
                getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "mda_show", targetId, extraData, buildExtraJson(null));
    }

    public void reportVodClickEvent(int serviceId, VideoContentModel videoContentModel) {
        // prepareLogModel runs before the null check; it accepts null and passes it on to the
        // hook.
        prepareLogModel(videoContentModel);
        if (videoContentModel == null) {
            return;
        }
        String actionId = "vod_click";
        if (videoContentModel.getVodType() == 5) {
            actionId = "live_replay_click";
        }
        String targetId = LogFormatter.joinStrings7(videoContentModel.getUuid(), getPcsiUuid(),
                getPthiUuid(), videoContentModel.getSourceType(), "-1", "-1", "-1");
        // seq is serviceId + 1 computed here, not through getSeq, so an overridden getSeq has no
        // effect on it; the module getters receive serviceId itself.
        int seq = serviceId + 1;
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(seq),
                getModuleId(serviceId), getModuleSeq(serviceId),
                ActionCodes.CODE_STATUS_20, videoContentModel.getMetaData(), getVirtualTabId(),
                getActualTabId());
        // The report uses the application context while recordClick uses getContext().
        LogManager.report(MddApplication.getApp(), getPageId(), actionId, targetId, extraData, buildExtraJson(null));
        LogManager.INSTANCE.recordClick(getContext(), getPageId(), seq);

        // Only a plain vod click sends the structured dot; reportVodClickLabel adds 1 to the same
        // serviceId, so both records carry the same seq.
        if (TextUtils.equals(actionId, "vod_click")) {
            reportVodClickLabel(videoContentModel, serviceId);
        }
    }

    /**
     * 点播点击
     */
    public void reportVodClickLabel(VideoContentModel videoContentModel, int seq) {
        // seq is zero-based here; the value object uses seq + 1 rather than getSeq, and the module
        // getters get the raw value.
        RouteLogInfo info = MddRouter.buildLogInfo(videoContentModel.getMddUrl(), null, null);
        LogVodShowClickLabelData label = LogVodShowClickLabelData
                .createDef(getContext(), videoContentModel.getUuid(), info)
                .setPcsiUuid(getPcsiUuid())
                .setPthiUuid(getPthiUuid())
                .setContextSourceId(videoContentModel.getSourceType());
        LogValueJsonData log = LogFormatter.createLogValue(getContext())
                .setPosId(getPosId())
                .setTabId(getTabId())
                .setSeq(seq + 1)
                .setModuleId(getModuleId(seq))
                .setModuleSeq(ListUtils.toInt(getModuleSeq(seq), -1))
                .setStyle(ActionCodes.CODE_STATUS_20)
                .setRcmdId(videoContentModel.getMetaData())
                .setVirtualTabId(getVirtualTabId())
                .setActualTabId(getActualTabId());
        LogDetailJsonData extra = LogFormatter.createLogDetail(getContext()).append(buildExtraJson(null));
        LogManager.reportDot(getPageId(), "click", label, log, extra);
    }

    public void reportVodPlayEvent(int serviceId, VideoContentModel videoContentModel) {
        prepareLogModel(videoContentModel);
        // Without a pooled player for the vod uuid nothing is logged and neither stats object is
        // reset.
        MddVideoPlayer videoPlayer =
                PlayerPool.getInstance().getPlayer(videoContentModel.getUuid());
        if (videoPlayer == null) {
            return;
        }
        String actionId = "vod_play";
        if (videoContentModel.getVodType() == 5) {
            actionId = "live_replay_play";
        }
        // Each playback time is divided by 1000 and truncated to int, e.g. a total watch of 95400
        // gives 95. A first position under 1000 truncates to 0, which later sets the start play
        // type to 0.
        PlaybackStats stats = PlaybackStats.fromPlayer(videoPlayer);
        int totalWatchTime = (int) (stats.getTotalWatchMs() / 1000L);
        int firstPosition = (int) (stats.getFirstPosition() / 1000L);
        int maxPosition = (int) (stats.getMaxPosition() / 1000L);
        long v_time = videoPlayer.getAdStatTime();
        v_time /= 1000L;
        // Every value is read before the player reset, because the dot below reuses totalWatchTime
        // and firstPosition.
        videoPlayer.resetStats();
        // Ten fields: uuid, 16, 0, ad seconds, -1, source type, -1, total watch, first position
        // and max position.
        String targetId = LogFormatter.joinObjects10(videoContentModel.getUuid(),
                16, 0, v_time, -1, videoContentModel.getSourceType(), -1,
                totalWatchTime, firstPosition, maxPosition);
        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(serviceId)),
                getModuleId(serviceId), getModuleSeq(serviceId), "-1", videoContentModel.getMetaData(),
                getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), actionId, targetId, extraData, buildExtraJson(null));

        if (TextUtils.equals(actionId, "vod_play")) {
            // 点播播放
            LogVodPlayData label = LogVodPlayData
                    .createDef(getContext())
                    .setCurrentMediaId(videoContentModel.getUuid())
                    .setContentType(String.valueOf(16))
                    .setPlayType(String.valueOf(0))
                    .setPlayDuration((long) totalWatchTime)
                    .setVodSactionIsPositive(1)
                    .setContextSourceId(videoContentModel.getSourceType())
                    .setStartPlayType(firstPosition == 0 ? 0 : 1);
            LogValueJsonData log = LogFormatter.createLogValue(getContext())
                    .setPosId(getPosId())
                    .setTabId(getTabId())
                    .setSeq(getSeq(serviceId))
                    .setModuleId(getModuleId(serviceId))
                    .setModuleSeq(getModuleSeq(serviceId))
                    .setRcmdId(videoContentModel.getMetaData())
                    .setVirtualTabId(getVirtualTabId())
                    .setActualTabId(getActualTabId());

            LogDetailJsonData extra = LogFormatter.createLogDetail(getContext()).append(buildExtraJson(null));
            LogManager.reportDot(getPageId(), "playover", label, log, extra);
        }
        // Runs last, after both reports have read the values, and also for live replays that skip
        // the dot.
        stats.reset();
    }

    /**
     * 首页 -- 下载管理 下载点播专辑（电影电视剧）日志
     */
    public void reportDownloadVodShow(DownloadTaskModel taskModel, int seq) {
        prepareLogModel(taskModel);
        String targetId = LogFormatter.joinStrings7(taskModel.getVodId(), getPcsiUuid(),
                getPthiUuid(), "-1", "-1", String.valueOf(taskModel.getEpisodeNum()), "-1");
        String deviceId = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                getModuleId(seq), getModuleSeq(seq), ActionCodes.CODE_STATUS_20, "-1", getVirtualTabId(),
                getActualTabId());
        // The view count is always 0 here; the cache flag is 1 only for a finished task status and
        // 0 for every other status.
        int view = 0;
        VodExtendData extendInfo = new VodExtendData();
        extendInfo.setVod_view(view);
        extendInfo.setVod_vip(taskModel.getIsVipSaction());
        // 是否缓存：0 未缓存；1 已缓存
        int cache = taskModel.getTaskStatus() == TaskStatus.finished ? 1 : 0;
        extendInfo.setVod_cache(cache);

        // The serialized VodExtendData is the extra data for buildExtraJson and is merged with any
        // extension params. The target carries "-1" for source type and carrier, the episode
        // number as sixth field, and the recommendation slot is "-1".
        LogManager.report(getContext(), getPageId(), "vod_show", targetId, deviceId, buildExtraJson(gson.toJson(extendInfo)));
        LogVodShowClickLabelData label = LogVodShowClickLabelData
                .createDef(getContext(), taskModel.getVodId())
                .setPcsiUuid(getPcsiUuid())
                .setPthiUuid(getPthiUuid())
                .setVodNum(taskModel.getEpisodeNum());
        LogValueJsonData log = LogFormatter.createLogValue(getContext())
                .setPosId(getPosId())
                .setTabId(getTabId())
                .setSeq(getSeq(seq))
                .setModuleId(getModuleId(seq))
                .setModuleSeq(ListUtils.toInt(getModuleSeq(seq), -1))
                .setStyle(ActionCodes.CODE_STATUS_20)
                .setVirtualTabId(getVirtualTabId())
                .setActualTabId(getActualTabId());
        LogDetailJsonData extra = LogFormatter.createLogDetail(getContext());
        LogManager.reportDot(getPageId(), "exposure", label, log, extra);
    }

    public void reportSpecialThemeShow(SpecialThemeModel model, int seq) {
        // A null theme is dropped before prepareLogModel.
        if (model == null) {
            return;
        }
        prepareLogModel(model);

        // The theme's data source is the second target field and is reused below as the source
        // type of each entry.
        String targetId = LogFormatter.joinObjects2(model.getUuid(), model.getDataSource());

        String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                getModuleId(seq), getModuleSeq(seq), model.getLogStyle(), model.getMetaData(),
                getVirtualTabId(), getActualTabId());
        LogManager.report(getContext(), getPageId(), "st_show", targetId,
                extraData, buildExtraJson(null));

        // 类型为0时，对前两个条目额外曝光
        if (model.getType() == 0) {
            // st_show has already gone out, so a null or empty entry list only skips the per-entry
            // events.
            if (model.getEntries() == null || model.getEntries().isEmpty()) {
                return;
            }

            ArticleModel dataModel;
            VideoContentModel vod;
            PostModel post;

            int size = model.getEntries().size();
            for (int i = 0; i < size; i++) {
                // The loop stops after index 1, so at most entries 0 and 1 are reported; a null
                // entry still uses up its place.
                if (i > 1) {
                    break;
                }

                SpecialThemeItemModel item = model.getEntries().get(i);
                if (item == null) {
                    continue;
                }
                dataModel = item.getArticle();
                vod = item.getVod();
                post = item.getPost();

                // Each entry logs one kind, checked in the order article, vod, post; an entry with
                // several set logs only the first, one with none logs nothing. All entries share
                // the theme's seq and metadata rather than positions of their own.
                if (dataModel != null) {
                    prepareLogModel(dataModel);
                    // The theme uuid fills both the pthi slot and the fifth field.
                    targetId = LogFormatter.joinStrings6(dataModel.getUuid(),
                            getPcsiUuid(), model.getUuid(), model.getDataSource(), model.getUuid(), "-1");
                    extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                            getModuleId(seq), getModuleSeq(seq),
                            ActionCodes.codeFor(dataModel.getShowModeEnum(),dataModel.getRedirectType()),
                            model.getMetaData(), getVirtualTabId(), getActualTabId());
                    LogManager.report(getContext(), getPageId(), "article_show", targetId, extraData, buildExtraJson(null));
                } else if (vod != null) {
                    prepareLogModel(vod);
                    targetId = LogFormatter.joinStrings7(vod.getUuid(), getPcsiUuid(), model.getUuid(),
                            model.getDataSource(), model.getUuid(), "-1", "-1");
                    extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                            getModuleId(seq), getModuleSeq(seq),
                            ActionCodes.CODE_STATUS_20, model.getMetaData(),
                            getVirtualTabId(), getActualTabId());
                    LogManager.report(getContext(), getPageId(), "vod_show", targetId, extraData, buildExtraJson(null));

                    RouteLogInfo info = MddRouter.buildLogInfo(vod.getMddUrl(), null, null);
                    // Vod entries also send an exposure dot whose label uses the theme uuid as
                    // pthi uuid and carrier id.
                    LogVodShowClickLabelData label = LogVodShowClickLabelData
                            .createDef(getContext(), vod.getUuid(), info)
                            .setPcsiUuid(getPcsiUuid())
                            .setPthiUuid(model.getUuid())
                            .setContextSourceId(model.getDataSource())
                            .setContextCarrierId(model.getUuid());
                    LogValueJsonData log = LogFormatter.createLogValue(getContext())
                            .setPosId(getPosId())
                            .setTabId(getTabId())
                            .setSeq(getSeq(seq))
                            .setModuleId(getModuleId(seq))
                            .setModuleSeq(ListUtils.toInt(getModuleSeq(seq), -1))
                            .setStyle(ActionCodes.CODE_STATUS_20)
                            .setRcmdId(model.getMetaData())
                            .setVirtualTabId(getVirtualTabId())
                            .setActualTabId(getActualTabId());
                    LogDetailJsonData extra = LogFormatter.createLogDetail(getContext());
                    LogManager.reportDot(getPageId(), "exposure", label, log, extra);

                } else if (post != null) {
                    prepareLogModel(post);
                    // Post entries log topic_show with "-1" as style and the theme's data source
                    // as source type.
                    targetId = LogFormatter.joinStringsSafe3(post.getUuid(), post.getContentFlag(), model.getDataSource());
                    extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(seq)),
                            getModuleId(seq), getModuleSeq(seq),
                            "-1", model.getMetaData(),
                            getVirtualTabId(), getActualTabId());
                    LogManager.report(getContext(), getPageId(), "topic_show", targetId, extraData, buildExtraJson(null));
                }
            }
        }
    }


    /**
     * 分享日志
     * @param method 分享方式
     * @param index 位置
     */
    public void reportShare(SHARE_MEDIA method, ContentModel model, int type, int index) {
        // prepareLogModel runs before both checks, so it sees the model even when the share is
        // then dropped.
        prepareLogModel(model != null ? model.getRealModel() : null);
        String method_transform = ShareManager.getPlatformPrefix(method);
        // A platform whose prefix is "-1" is not logged.
        if ("-1".equals(method_transform)) {
            return;
        }
        if (model == null) {
            return;
        }

        // Type 0 is an article, 1 a vod and 2 a post; other types log nothing. The getter matching
        // the type must return non-null.
        switch (model.getType()) {
            case 0:
                ArticleModel articleModel = model.getArticleModel();
                // Target fields: uuid, platform prefix and share type. Article and post shares put
                // "-1" as recommendation id, while vod shares use the vod's metadata.
                String targetId = LogFormatter.joinObjects3(articleModel.getUuid(), ShareManager.getPlatformPrefix(method), type);
                String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                        getModuleId(index), getModuleSeq(index), "-1", "-1", getVirtualTabId(),
                        getActualTabId());
                LogManager.report(getContext(), getPageId(), "article_share", targetId, extraData, buildExtraJson(null));
                break;
            case 1:
                VideoContentModel contentModel = model.getVideoContentModel();
                targetId = LogFormatter.joinObjects3(contentModel.getUuid(), ShareManager.getPlatformPrefix(method), type);
                extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                        getModuleId(index), getModuleSeq(index), "-1", contentModel.getMetaData(), getVirtualTabId(),
                        getActualTabId());
                LogManager.report(getContext(), getPageId(), "vod_share", targetId, extraData, buildExtraJson(null));
                break;
            case 2:
                PostModel post = model.getPostModel();
                DataSourceModel sourceModel = post.getDataSource();
                // The post's data source uuid is the fourth target field, "-1" when there is none.
                String fromId = sourceModel != null ? sourceModel.getUuid() : "-1";
                targetId = LogFormatter.joinObjects4(post.getUuid(), ShareManager.getPlatformPrefix(method), type, fromId);
                extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                        getModuleId(index), getModuleSeq(index), "-1", "-1", getVirtualTabId(),
                        getActualTabId());
                LogManager.report(getContext(), getPageId(), "topic_share", targetId, extraData, buildExtraJson(null));
                break;
            default:
                break;
        }
    }

    public void reportCommentButtonClick(ContentModel model, int index) {
        prepareLogModel(model != null ? model.getRealModel() : null);
        if (model == null) {
            return;
        }
        // Same type mapping as reportShare; the target is the bare content uuid and the
        // recommendation id its metadata.
        switch (model.getType()) {
            case 0:
                ArticleModel articleModel = model.getArticleModel();
                String extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                        getModuleId(index), getModuleSeq(index), "-1", articleModel.getMetaData(), getVirtualTabId(),
                        getActualTabId());
                LogManager.report(getContext(), getPageId(), "article_com_btn_click", articleModel.getUuid(), extraData,
                        buildExtraJson(null));
                break;
            case 1:
                VideoContentModel videoContentModel = model.getVideoContentModel();
                extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                        getModuleId(index), getModuleSeq(index), "-1", videoContentModel.getMetaData(), getVirtualTabId(),
                        getActualTabId());
                LogManager.report(getContext(), getPageId(), "vod_com_btn_click", videoContentModel.getUuid(), extraData,
                        buildExtraJson(null));
                break;
            case 2:
                PostModel postModel = model.getPostModel();
                extraData = LogFormatter.joinStrings9Padded(getPosId(), getTabId(), String.valueOf(getSeq(index)),
                        getModuleId(index), getModuleSeq(index), "-1", postModel.getMetaData(), getVirtualTabId(),
                        getActualTabId());
                LogManager.report(getContext(), getPageId(), "topic_com_btn_click", postModel.getUuid(), extraData,
                        buildExtraJson(null));
                break;
            default:
                break;
        }
    }

    /**
     * 生成log 扩展字段
     */
    public final String buildExtraJson(String extraData) {
        // Four outcomes: neither part gives "-1"; only extension params gives their text; only
        // extraData returns it as given, unparsed; both are merged into a fresh builder.
        LogFormatter.LogJsonBuilder logParams = getExtendParams();
        if (TextUtils.isEmpty(extraData) && logParams == null) {
            return "-1";
        } else if (TextUtils.isEmpty(extraData)) {
            return logParams.toString();
        } else if (logParams == null){
            return extraData;
        } else {
            try {
                // Extension keys are copied first and extraData keys second, so for a name in
                // both, the extraData value is put last. E.g. params {"a":1} and extra
                // {"a":2,"b":3} put a=1, a=2, then b=3.
                final LogFormatter.LogJsonBuilder params = LogFormatter.newLogJsonBuilder();
                JSONObject json = logParams.getJson();
                final Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    final String name = it.next();
                    params.putValue(name, json.get(name));
                }
                // If extraData is not a JSON object, such as "-1", the parse failure is caught and
                // the result holds only the extension params.
                try {
                    json = new JSONObject(extraData);
                    final Iterator<String> next = json.keys();
                    while (next.hasNext()) {
                        final String name = next.next();
                        params.putValue(name, json.get(name));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return params.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "-1";
    }

    /**
     * 模型准备时的，为日志上报做一些前置准备工作
     */
    public void prepareLogModel(Object o) {
        // A repost takes the outer post's source type and metadata, so logs about the repost carry
        // the values of the post that wraps it. This writes to the model itself on every report
        // that passes a post.
        if (o instanceof PostModel) {
            PostModel postModel = (PostModel) o;
            if (postModel.getRepost() != null) {
                postModel.getRepost().setSourceType(postModel.getSourceType());
                postModel.getRepost().setMetaData(postModel.getMetaData());
            }
        }
        // The hook runs after the repost sync for every object, null included; Logger.e then logs
        // the class simple name or "null".
        onLogModelPrepared(o);
        Logger.e("onBeforeLogModel", o != null ? o.getClass().getSimpleName() : "null");
    }

    /**
     * Empty hook; since most report methods call prepareLogModel before reading the model, a
     * subclass can override this to adjust the model first.
     */
    public void onLogModelPrepared(Object model) {

    }


}
