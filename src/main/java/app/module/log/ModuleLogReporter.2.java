package app.module.log;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.veldato.maiduidui.http.model.HotContentModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.SingleRecommendModel;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.http.model.UserGuideModel;
import com.veldato.maiduidui.http.model.VipModuleSignTaskModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ThirdRecommendModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ExclusiveBenefitsModuleView;
import com.veldato.maiduidui.view.FollowUpModuleView;
import com.veldato.maiduidui.view.ModuleNewVipCardView;
import com.veldato.maiduidui.view.ModuleThreeCardBannerView;
import com.veldato.maiduidui.view.VipRightsModuleView;
import com.veldato.maiduidui.view.yearVipModuleItem.ModuleYearVipAnimCardView;

import java.util.ArrayList;
import java.util.List;

import app.util5.SvgaImageCache;

import app.analytics.ActionCodes;
import app.analytics.ContextProvider;
import analytics.LogManager;
import app.callback.BooleanCallback;
import app.navigation.MddRouter;
import app.reporter.PostLogger;

public class ModuleLogReporter extends ContextProvider {

    /**
     * One shared list holds keys of every kind: vod uuids, post, topic and article uuids,
     * hash-code strings and composite module keys. Equal strings from different kinds suppress
     * each other. Entries are only ever added in this class, and each lookup is a linear scan.
     */
    public final List<String> exposedKeys = new ArrayList<>();

    public String tabId;

    public String pageName;

    public String actualTabId;

    public String virtualTabId;

    public Context context;

    /**
     * Logs exposure events for adapter positions startIndex through endIndex inclusive. The loop
     * index is an offset from startIndex, so startIndex 3 and endIndex 5 visit positions 3, 4 and
     * 5 as index 0, 1 and 2. If endIndex is below startIndex, nothing runs. Each branch records a
     * key in exposedKeys before logging, so a piece of content is reported once per reporter
     * however often it scrolls back into view.
     */
    public void logVisibleItems(Rect logVisibleRectCache, LinearLayoutManager llm, List<ModuleDataWrapper> itemList, int startIndex, int endIndex) {
        // Read once per pass and used only by the task center branch. The vip module branch
        // queries the session again itself.
        boolean isUserLogin = UserSession.isLoggedIn();
        // The same offset is passed to llm.getChildAt for the view-driven types below. Those
        // branches rely on layout child 0 being the view for startIndex.
        for (int index = 0; index <= endIndex - startIndex; index++) {
            int itemIndex = startIndex + index;
            // The caller's range can run past the end of the list. Stop at the last real item
            // rather than index out of bounds.
            if (itemIndex >= itemList.size()) {
                break;
            }

            ModuleDataWrapper item = itemList.get(itemIndex);
            if (item == null) continue;
            int itemType = item.getItemType();

            if (itemType == 2 || itemType == 1) {
                List<VideoContentModel> videoContentModelList = item.getContentModelList();
                if (videoContentModelList != null && videoContentModelList.size() > 0) {
                    for (int i = 0; i < videoContentModelList.size(); i++) {
                        VideoContentModel videoContentModel = videoContentModelList.get(i);
                        if (videoContentModel == null) {
                            continue;
                        }
                        String uuid = videoContentModel.getVodUuid();
                        // With no vod uuid, the model's hash code becomes the key, so dedupe then
                        // depends on that object's hashCode rather than on content identity.
                        if (TextUtils.isEmpty(uuid)) {
                            uuid = String.valueOf(videoContentModel.hashCode());
                        }
                        if (exposedKeys.contains(uuid)) {
                            continue;
                        } else {
                            exposedKeys.add(uuid);
                        }

                        // Types 1 and 2 default to style 20. Type 2 replaces it below with 62 for
                        // GIF images or 61 otherwise, and also adds title_2.
                        String style = ActionCodes.CODE_STATUS_20;
                        ThirdRecommendModel recommendModel = videoContentModel.getRecommendData();

                        final LogDetailJsonData logDetail = LogFormatter.createLogDetail(this.context);
                        logDetail.putDataV1("title_1", videoContentModel.getName());

                        // Recommendation ids are only attached when recommend data is present.
                        // Without it the detail carries just title_1.
                        if (recommendModel != null) {
                            logDetail.setScm(item.getScm())
                                    .setRecommendFieldId(item.getRecommendFieldId())
                                    .setVolcengineRequestId(recommendModel.getRequestId())
                                    .setVolcengineTransData(recommendModel.getTransData())
                                    .setItemId(recommendModel.getItemId())
                                    .putDataV1("item_id", recommendModel.getItemId());
                        }
                        if (itemType == 2) {
                            style = SvgaImageCache.isGifUrl(videoContentModel.getImageV2(false)) ?
                                    ActionCodes.CODE_STATUS_62 : ActionCodes.CODE_STATUS_61;

                            logDetail.putDataV1("title_2", videoContentModel.getSubTitle());
                        }

                        String reportMddUrl = videoContentModel.getMddUrl();
                        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoWithIndex(reportMddUrl, null, null, videoContentModel.getVodType(), videoContentModel.getVodUuid());

                        LogVodShowClickLabelData logData = LogVodShowClickLabelData.createDef(this.context, videoContentModel.getVodUuid(), routeLogInfo)
                                .setContextSourceId(videoContentModel.getSourceType());
                        if (recommendModel != null && videoContentModel.getRecommendData() != null) {
                            logData.setItemId(videoContentModel.getRecommendData().getItemId());
                        }
                        LogValueJsonData value = LogFormatter.buildLogValue(this.context)
                                .setTabId(tabId)
                                .setSeq(videoContentModel.getItemPosition())
                                .setModuleId(videoContentModel.getModuleUuid())
                                .setModuleSeq(videoContentModel.getModuleItemPosition())
                                .setStyle(style)
                                .setRcmdId(videoContentModel.getMetaData())
                                .setVirtualTabId(virtualTabId)
                                .setActualTabId(actualTabId);

                        // The same label, value and detail are written twice: once as a typed
                        // vod_show record and once as a base exposure record.
                        LogManager.recordTyped2(pageName, "vod_show", logData, value, logDetail);
                        LogManager.recordBaseLog(pageName, "exposure", logData, value, logDetail);
                    }
                }
            }

            // The type checks are separate ifs, not an else-if chain. A `continue` inside any
            // branch skips every later check for this item, not just its own branch.
            if (ItemTypeUtils.isPostType(itemType)) {
                PostModel postModel = item.getPostModel();
                if (postModel == null) continue;

                // A post with an empty uuid is never logged. Everything nested below is only
                // logged the first time the parent post's uuid is seen: the comment box, repost,
                // owner, comments and data source. A later change to those parts of an
                // already-seen post is not reported.
                if (!TextUtils.isEmpty(postModel.getUuid()) && !exposedKeys.contains(postModel.getUuid())) {
                    exposedKeys.add(postModel.getUuid());

                    String param0 = LogFormatter.joinStringsSafe3(postModel.getUuid(),
                            postModel.getContentFlag(), postModel.getSourceType());
                    String param1 = LogFormatter.joinStrings9Padded("-1",
                            tabId,
                            String.valueOf(postModel.getItemPosition()),
                            postModel.getModuleUuid(),
                            String.valueOf(postModel.getModuleItemPosition()),
                            ActionCodes.CODE_UNKNOWN,
                            postModel.getMetaData(),
                            this.virtualTabId,
                            this.actualTabId);

                    LogManager.logEvent(getContext(), pageName, "topic_show", param0, param1);

                    //comment_box_show
                    if (postModel.isBottomCommentInputInShowing()) {
                        // The comment box event sends the bare post uuid, unlike topic_show, which
                        // joins uuid, content flag and source type.
                        param0 = postModel.getUuid();
                        param1 = LogFormatter.joinStrings9Padded("-1",
                                tabId,
                                String.valueOf(postModel.getItemPosition()),
                                postModel.getModuleUuid(),
                                String.valueOf(postModel.getModuleItemPosition()),
                                ActionCodes.CODE_UNKNOWN,
                                postModel.getMetaData(),
                                this.virtualTabId,
                                this.actualTabId);

                        LogManager.logEvent(getContext(), this.getCategory(), "comment_box_show", param0, param1);
                    }
                    PostLogger.logPostShowWithTopic(pageName, "-1", tabId, postModel.getItemPosition(), postModel, postModel.getMetaData(), "-1"
                            , postModel.getModuleUuid(), String.valueOf(postModel.getModuleItemPosition())
                    );

                    PostModel repost = postModel.getRepost();
                    if (repost != null) {
                        param0 = LogFormatter.joinStringsSafe3(repost.getUuid(),
                                repost.getContentFlag(), repost.getSourceType());
                        // The repost is placed at the parent post's position and module, but it
                        // uses its own uuid, flags and meta data.
                        param1 = LogFormatter.joinStrings9Padded("-1",
                                tabId,
                                String.valueOf(postModel.getItemPosition()),
                                postModel.getModuleUuid(),
                                String.valueOf(postModel.getModuleItemPosition()),
                                ActionCodes.CODE_UNKNOWN,
                                repost.getMetaData(),
                                this.virtualTabId,
                                this.actualTabId);

                        LogManager.logEvent(getContext(), pageName, "topic_show", param0, param1);

                        PostLogger.logPostShowWithTopic(pageName, "-1", tabId, postModel.getItemPosition(), repost, repost.getMetaData(), "-1"
                                , postModel.getModuleUuid(), String.valueOf(postModel.getModuleItemPosition())
                        );
                    }

                    // member show log
                    MemberInfoModel memberInfoModel = postModel.getOwnerMemberInfo();
                    if (memberInfoModel != null) {
                        param0 = LogFormatter.joinObjects2(memberInfoModel.getUuid(),
                                memberInfoModel.getIsVodVip());
                        param1 = LogFormatter.joinStrings9Padded("-1",
                                tabId,
                                String.valueOf(postModel.getItemPosition()),
                                postModel.getModuleUuid(),
                                String.valueOf(postModel.getModuleItemPosition()),
                                ActionCodes.CODE_UNKNOWN,
                                "-1",
                                this.virtualTabId,
                                this.actualTabId);
                        LogManager.logEvent(getContext(), pageName, "member_show", param0, param1);
                    }

                    // comment_show
                    CommentModel subPostCommentModel = postModel.getSubPostComment();
                    if (subPostCommentModel != null) {
                        // Comment type is "19" for post type 1 and "20" for any other. In param0,
                        // the fourth field is "1" for the top comment and "2" for its reply.
                        String commentType = postModel.getPostType() == 1 ? "19" : "20";
                        param0 = LogFormatter.joinObjects5(subPostCommentModel.getUuid(),
                                postModel.getUuid(),
                                commentType,
                                "1",
                                "2");
                        param1 = LogFormatter.joinStrings9Padded("-1",
                                tabId,
                                String.valueOf(postModel.getItemPosition()),
                                postModel.getModuleUuid(),
                                String.valueOf(postModel.getModuleItemPosition()),
                                ActionCodes.CODE_UNKNOWN,
                                "-1",
                                this.virtualTabId,
                                this.actualTabId);
                        LogManager.logEvent(getContext(), pageName, "comment_show", param0, param1);

                        // Only one reply level under the comment is reported.
                        CommentModel commentReplyModel = subPostCommentModel.getSubPostComment();
                        if (commentReplyModel != null) {
                            param0 = LogFormatter.joinObjects5(commentReplyModel.getUuid(),
                                    postModel.getUuid(),
                                    commentType,
                                    "2",
                                    "2");
                            param1 = LogFormatter.joinStrings9Padded("-1",
                                    tabId,
                                    String.valueOf(postModel.getItemPosition()),
                                    postModel.getModuleUuid(),
                                    String.valueOf(postModel.getModuleItemPosition()),
                                    ActionCodes.CODE_UNKNOWN,
                                    "-1",
                                    this.virtualTabId,
                                    this.actualTabId);
                            LogManager.logEvent(getContext(), pageName, "comment_show", param0, param1);
                        }
                    }

                    // This position string, with "-1" for meta data, is shared by every data
                    // source event below.
                    param1 = LogFormatter.joinStrings9Padded("-1",
                            tabId,
                            String.valueOf(postModel.getItemPosition()),
                            postModel.getModuleUuid(),
                            String.valueOf(postModel.getModuleItemPosition()),
                            ActionCodes.CODE_UNKNOWN,
                            "-1",
                            this.virtualTabId,
                            this.actualTabId);
                    LogValueJsonData value = LogFormatter.buildLogValue(context)
                            .setTabId(tabId)
                            .setSeq(postModel.getItemPosition())
                            .setModuleId(postModel.getModuleUuid())
                            .setModuleSeq(postModel.getModuleItemPosition())
                            .setStyle(ActionCodes.CODE_UNKNOWN)
                            .setVirtualTabId(this.virtualTabId)
                            .setActualTabId(this.actualTabId);
                    // Data types map as follows: 0 to article_show, 1 to vod_show, 2 to mda_show
                    // and 3 to subj_show. Any other value logs nothing.
                    DataSourceModel dataSourceModel = postModel.getDataSource();
                    if (dataSourceModel != null) {
                        LogVodShowClickLabelData logTmp = null;
                        if (dataSourceModel.getDataType() == 2) {
                            param0 = LogFormatter.joinStrings3(dataSourceModel.getUuid(), "-1", "-1");
                            LogManager.logEvent(context, pageName, "mda_show", param0, param1);
                        } else if (dataSourceModel.getDataType() == 3) {
                            param0 = LogFormatter.joinStrings42(dataSourceModel.getUuid(),
                                    postModel.getUuid(),
                                    "0",
                                    "-1");
                            LogManager.logEvent(context, pageName, "subj_show", param0, param1);

                        } else if (dataSourceModel.getDataType() == 1) {
                            param0 = LogFormatter.joinStrings7(dataSourceModel.getUuid(),
                                    "-1",
                                    "-1",
                                    "-1",
                                    postModel.getUuid(),
                                    "-1",
                                    "-1");

                            LogVodShowClickLabelData ld = LogVodShowClickLabelData.createDef(context, dataSourceModel.getUuid(), dataSourceModel.getVodType())
                                    .setContextCarrierId(postModel.getUuid());
                            logTmp = ld;

                            LogManager.logEvent(context, pageName, "vod_show", param0, param1);
                        } else if (dataSourceModel.getDataType() == 0) {
                            param0 = LogFormatter.joinStrings6(dataSourceModel.getUuid(),
                                    "-1",
                                    "-1",
                                    "-1",
                                    postModel.getUuid(),
                                    "-1");
                            LogManager.logEvent(context, pageName, "article_show", param0, param1);
                        }

                        // 视频数据源另记一条曝光
                        if (logTmp != null) {
                            // Only data type 1 sets logTmp, so only vod data sources also get a
                            // base exposure record.
                            if (value != null) {
                                LogDetailJsonData detail = LogFormatter.createLogDetail(context);
                                LogManager.recordBaseLog(pageName, "exposure", logTmp, value, detail);
                            }
                        }
                    }
                }
            }

            if (itemType == 6) {
                List<TopicInfoModel> topicInfoModels = item.getTopicInfoModelList();
                // A null topic list ends all checks for this item.
                if (topicInfoModels == null) continue;
                for (int i = 0; i < topicInfoModels.size(); i++) {
                    TopicInfoModel topicInfoModel = topicInfoModels.get(i);
                    if (topicInfoModel == null) continue;
                    // Topics with an empty uuid are skipped and are not recorded as exposed.
                    if (!TextUtils.isEmpty(topicInfoModel.getUuid())) {
                        if (exposedKeys.contains(topicInfoModel.getUuid())) {
                            continue;
                        } else {
                            exposedKeys.add(topicInfoModel.getUuid());
                        }
                        // 话题模块展示日志上报
                        String param0 = LogFormatter.joinStrings42(topicInfoModel.getUuid(),
                                "-1",
                                "-1",
                                "-1");
                        String param1 = LogFormatter.joinStrings9Padded("-1",
                                tabId,
                                String.valueOf(topicInfoModel.getItemPosition()),
                                topicInfoModel.getModuleUuid(),
                                String.valueOf(topicInfoModel.getModuleItemPosition()),
                                ActionCodes.CODE_UNKNOWN,
                                "-1",
                                this.virtualTabId,
                                this.actualTabId);
                        LogManager.logEvent(getContext(), pageName, "subj_show", param0, param1);
                    }
                }
            }

            if (itemType == 7) {
                TopicInfoModel hotTopicInfoModel = item.getHotTopicInfoModel();
                if (hotTopicInfoModel == null) continue;
                // The hot topic uses the same subj_show event and field layout as type 6 topics.
                if (!TextUtils.isEmpty(hotTopicInfoModel.getUuid()) && !exposedKeys.contains(hotTopicInfoModel.getUuid())) {
                    exposedKeys.add(hotTopicInfoModel.getUuid());
                    // 话题模块展示日志上报
                    String param0 = LogFormatter.joinStrings42(hotTopicInfoModel.getUuid(),
                            "-1",
                            "-1",
                            "-1");
                    String param1 = LogFormatter.joinStrings9Padded("-1",
                            tabId,
                            String.valueOf(hotTopicInfoModel.getItemPosition()),
                            hotTopicInfoModel.getModuleUuid(),
                            String.valueOf(hotTopicInfoModel.getModuleItemPosition()),
                            ActionCodes.CODE_UNKNOWN,
                            "-1",
                            this.virtualTabId,
                            this.actualTabId);
                    LogManager.logEvent(getContext(), pageName, "subj_show", param0, param1);
                }
            }

            if (ItemTypeUtils.isArticleType(itemType)) {
                HotContentModel hotContentModel = item.getHotContentModel();
                if (hotContentModel == null) continue;

                ArticleModel articleModel = hotContentModel.getArticleInfo();
                if (articleModel == null) continue;
                // The key is the article uuid. An article with an empty uuid is never logged.
                if (!TextUtils.isEmpty(articleModel.getUuid()) && !exposedKeys.contains(articleModel.getUuid())) {
                    exposedKeys.add(articleModel.getUuid());
                    String param0 = LogFormatter.joinStrings6(articleModel.getUuid(),
                            "-1",
                            "-1",
                            articleModel.getSourceType(),
                            "-1",
                            "-1");
                    String param1 = LogFormatter.joinStrings9Padded(
                            "-1",
                            tabId,
                            String.valueOf(articleModel.getItemPosition()),
                            articleModel.getModuleUuid(),
                            String.valueOf(articleModel.getModuleItemPosition()),
                            ActionCodes.codeFor(articleModel.getShowModeEnum(), articleModel.getRedirectType()),
                            articleModel.getMetaData(),
                            this.virtualTabId,
                            this.actualTabId);
                    LogManager.logEvent(getContext(), pageName, "article_show", param0, param1);
                }

            }

            if (itemType == 1001) {
                HotContentModel hotContentModel = item.getHotContentModel();
                if (hotContentModel == null) continue;
                VideoContentModel videoContentModel = hotContentModel.getVodInfo();
                if (videoContentModel == null) continue;

                // This branch keys on getUuid, with a hash code fallback, while types 1 and 2 key
                // on getVodUuid. The same video can therefore be logged by both paths.
                String uuid = videoContentModel.getUuid();
                if (TextUtils.isEmpty(uuid)) {
                    uuid = String.valueOf(videoContentModel.hashCode());
                }
                if (!exposedKeys.contains(uuid)) {
                    exposedKeys.add(uuid);
                    MemberInfoModel memberInfoModel = videoContentModel.getOwnerMemberInfo();
                    if (memberInfoModel != null) {
                        String param0 = LogFormatter.joinObjects2(memberInfoModel.getUuid(), memberInfoModel.getIsVodVip());
                        String param1 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(videoContentModel.getItemPosition()), videoContentModel.getModuleUuid(), String.valueOf(videoContentModel.getModuleItemPosition()), ActionCodes.CODE_UNKNOWN, "-1", this.virtualTabId, this.actualTabId);
                        LogManager.logEvent(getContext(), pageName, "member_show", param0, param1);
                    }

                    PostModel commentPost = videoContentModel.getCommentPost();
                    if (commentPost != null) {
                        // Video comments use type "16", with "1","1" for the top comment and
                        // "2","2" for its reply.
                        String param0 = LogFormatter.joinObjects5(commentPost.getUuid(),
                                videoContentModel.getUuid(),
                                "16",
                                "1",
                                "1");
                        String param1 = LogFormatter.joinStrings9Padded("-1",
                                tabId,
                                String.valueOf(videoContentModel.getItemPosition()),
                                videoContentModel.getModuleUuid(),
                                String.valueOf(videoContentModel.getModuleItemPosition()),
                                ActionCodes.CODE_UNKNOWN,
                                "-1",
                                this.virtualTabId,
                                this.actualTabId);
                        LogManager.logEvent(getContext(), pageName, "comment_show", param0, param1);
                        CommentModel subPostCommentModel = commentPost.getSubPostComment();
                        if (subPostCommentModel != null) {
                            param0 = LogFormatter.joinObjects5(subPostCommentModel.getUuid(),
                                    videoContentModel.getUuid(),
                                    "16",
                                    "2",
                                    "2");
                            param1 = LogFormatter.joinStrings9Padded("-1",
                                    tabId,
                                    String.valueOf(videoContentModel.getItemPosition()),
                                    videoContentModel.getModuleUuid(),
                                    String.valueOf(videoContentModel.getModuleItemPosition()),
                                    ActionCodes.CODE_UNKNOWN,
                                    "-1",
                                    this.virtualTabId,
                                    this.actualTabId);

                            LogManager.logEvent(getContext(), pageName, "comment_show", param0, param1);

                        }
                    }

                    // Owner, comments, vod_show and the base exposure are all gated on the first
                    // sighting of this video key.
                    String mddUrl = videoContentModel.getMddUrl();
                    RouteLogInfo routeLogInfo = MddRouter.buildLogInfoWithIndex(mddUrl, null, null, videoContentModel.getVodType(), videoContentModel.getVodUuid());
                    String param0 = LogFormatter.joinStrings9(videoContentModel.getUuid(),
                            "-1",
                            "-1",
                            videoContentModel.getSourceType(), // 数据来源
                            "-1",
                            "-1",
                            "-1",
                            routeLogInfo.getRouteId(),
                            routeLogInfo.getLogValue());

                    String param1 = LogFormatter.joinStrings9Padded("-1",
                            tabId,
                            String.valueOf(videoContentModel.getItemPosition()),
                            videoContentModel.getModuleUuid(),
                            String.valueOf(videoContentModel.getModuleItemPosition()),
                            ActionCodes.CODE_STATUS_20,
                            videoContentModel.getMetaData(),
                            this.virtualTabId,
                            this.actualTabId);
                    LogManager.logEvent(getContext(), pageName, "vod_show", param0, param1);

                    LogVodShowClickLabelData ld = LogVodShowClickLabelData.createDef(context, videoContentModel.getUuid(), routeLogInfo)
                            .setContextSourceId(videoContentModel.getSourceType())
                            ;

                    LogValueJsonData value = LogFormatter.buildLogValue(context)
                            .setTabId(tabId)
                            .setSeq(videoContentModel.getItemPosition())
                            .setModuleId(videoContentModel.getModuleUuid())
                            .setModuleSeq(videoContentModel.getModuleItemPosition())
                            .setStyle(ActionCodes.CODE_STATUS_20)
                            .setRcmdId(videoContentModel.getMetaData())
                            .setVirtualTabId(this.virtualTabId)
                            .setActualTabId(this.actualTabId);
                    LogDetailJsonData detail = LogFormatter.createLogDetail(context);

                    LogManager.recordBaseLog(pageName, "exposure", ld, value, detail);
                }
            }

            if (itemType == 1201) {
                VideoContentModel liveInfoModel = item.getLiveInfoModel();
                if (liveInfoModel == null) continue;
                String uuid = liveInfoModel.getVodUuid();
                if (TextUtils.isEmpty(uuid)) {
                    // Here the fallback key is the model's string form, not its hash code. param0
                    // below still carries the possibly empty vod uuid.
                    uuid = String.valueOf(liveInfoModel);
                }
                if (!exposedKeys.contains(uuid)) {
                    exposedKeys.add(uuid);
                    String param0 = LogFormatter.joinStrings7(liveInfoModel.getVodUuid(),
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1");
                    String param1 = LogFormatter.joinStrings9Padded("-1",
                            tabId,
                            String.valueOf(liveInfoModel.getItemPosition()),
                            liveInfoModel.getModuleUuid(),
                            String.valueOf(liveInfoModel.getModuleItemPosition()),
                            ActionCodes.CODE_STATUS_20,
                            "-1",
                            this.virtualTabId,
                            this.actualTabId);
                    LogManager.logEvent(getContext(), pageName, "vod_show", param0, param1);

                    // The live route info is built without vod type or uuid, unlike the vod
                    // branches.
                    RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(liveInfoModel.getMddUrl(), null, null);
                    LogVodShowClickLabelData ld = LogVodShowClickLabelData.createDef(context, liveInfoModel.getVodUuid(), routeLogInfo);
                    LogValueJsonData value = LogFormatter.buildLogValue(context)
                            .setTabId(this.tabId)
                            .setSeq(liveInfoModel.getItemPosition())
                            .setModuleId(liveInfoModel.getModuleUuid())
                            .setModuleSeq(liveInfoModel.getModuleItemPosition())
                            .setStyle(ActionCodes.CODE_STATUS_20)
                            .setVirtualTabId(this.virtualTabId)
                            .setActualTabId(this.actualTabId);

                    LogDetailJsonData detail = LogFormatter.createLogDetail(context);

                    LogManager.recordBaseLog(pageName, "exposure", ld, value, detail);
                }
            }
            // vip行模块曝光日志上报
            if (itemType == 17) {
                // The key is the module uuid. It is shared with type 38, which also keys on the
                // bare item uuid. Login and vip state are captured at first exposure only: isVip
                // is "1" when getIsVodVip() is above zero, and uuid stays "-1" when logged out.
                if (!exposedKeys.contains(item.getUuid())) {
                    exposedKeys.add(item.getUuid());
                    String uuid = "-1";
                    String isVip = "0";
                    if (UserSession.isLoggedIn()) {
                        uuid = UserSession.getUuid();
                        User user = UserSession.getInstance().getUser();
                        if (user != null && user.getIsVodVip() > 0) {
                            isVip = "1";
                        }
                    }
                    String param0 = LogFormatter.joinObjects3(
                            item.getUuid(),
                            uuid,
                            isVip
                    );
                    String param1 = LogFormatter.joinStrings9Padded("-1",
                            tabId,
                            String.valueOf(item.getItemPosition()),
                            item.getUuid(),
                            String.valueOf(item.getModuleItemPosition()),
                            "-1",
                            "-1",
                            this.virtualTabId,
                            this.actualTabId);
                    LogManager.logEvent(getContext(), pageName, "vip_module_show", param0, param1);
                }
            }
            // 直播模块 live_show
            if (itemType == 19) {
                // The key is the module uuid followed directly by the adapter position. For
                // example, "m1" at position 4 gives "m14". The same live module shown at another
                // position is therefore reported again.
                String key = item.getUuid() + itemIndex;
                if (exposedKeys.contains(key)) continue;
                exposedKeys.add(key);

                List<LiveInfoModel> memberLiveModelList = item.getMemberLiveModelList();
                if (memberLiveModelList != null) {
                    // Entries in the list are not deduplicated one by one. Every live entry is
                    // logged whenever the module-plus-position key is new.
                    for (LiveInfoModel liveInfoModel : memberLiveModelList) {
                        String param0 = LogFormatter.joinObjects3(liveInfoModel.getLiveUuid(), liveInfoModel.getMemberUuid(), liveInfoModel.getSourceType());
                        String param1 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(liveInfoModel.getItemPosition()), liveInfoModel.getModuleUuid(), String.valueOf(liveInfoModel.getModuleItemPosition()), ActionCodes.CODE_UNKNOWN, "-1", this.virtualTabId, this.actualTabId);
                        LogManager.logEvent(getContext(), pageName, "live_show", param0, param1);
                    }
                }
            }

            // 多bannerview模块
            if (itemType == 21) {
                List<MultiBannerModel> multiBannerList = item.getMultiBannerList();
                item.getUuid();
                item.getItemPosition();
                item.getModuleItemPosition();
                // Only the first banner of the list is reported.
                if (multiBannerList != null && multiBannerList.size() > 0) {
                    logBannerShow(item, multiBannerList.get(0));
                }
            }

            if (itemType == 35) { // 任务中心模块曝光
                VipModuleSignTaskModel vipModuleSignTaskModel = null;
                int moduleItemPosition = -1;
                int itemPosition = -1;
                String moduleUUid = null;
                ModuleDataWrapper dataWrapper = null;
                // If the item and its nested sign wrapper both carry a task model, the nested
                // wrapper wins because it is assigned second. Module position and uuid come from
                // whichever source supplied the model.
                if (item.getVipModuleSignTaskModel() != null) {
                    dataWrapper = item;
                    vipModuleSignTaskModel = item.getVipModuleSignTaskModel();
                    moduleItemPosition = item.getModuleItemPosition();
                    itemPosition = item.getItemPosition();
                    moduleUUid = item.getUuid();
                }
                if (item.getVipModuleSignDataWrapper() != null && item.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
                    dataWrapper = item.getVipModuleSignDataWrapper();
                    vipModuleSignTaskModel = item.getVipModuleSignDataWrapper().getVipModuleSignTaskModel();
                    moduleItemPosition = item.getVipModuleSignDataWrapper().getModuleItemPosition();
                    itemPosition = item.getVipModuleSignDataWrapper().getItemPosition();
                    moduleUUid = item.getVipModuleSignDataWrapper().getUuid();
                }

                // The key uses the outer item's uuid even when the task model came from the nested
                // wrapper. At least one of the two sources is expected to carry a task model,
                // because its uuid is read here.
                String key = item.getUuid() + "_" + vipModuleSignTaskModel.getUuid() + "_" + itemType;
                if (exposedKeys.contains(key)) continue;
                exposedKeys.add(key);
                // Login state comes from the start of this pass, and the key above is stored
                // either way. If the first exposure happens while logged out, the buy button is
                // not reported after a later login until the key is removed.
                if (isUserLogin) {
                    reportSignBuyButton(dataWrapper);
                }
                // param0 is the module uuid joined with the literal type 35.
                String param0 = LogFormatter.joinObjects2(moduleUUid, 35);
                String param1 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), moduleUUid, String.valueOf(moduleItemPosition), "-1", "-1", this.virtualTabId, this.actualTabId);
                LogManager.logEvent(getContext(), pageName, "module_show", param0, param1);
            }
            if (itemType == 38) { // 购买按钮曝光
                // The plain module uuid collides with the type 17 key for the same uuid.
                String key = item.getUuid();
                if (exposedKeys.contains(key)) continue;
                exposedKeys.add(key);
                logVipBuyButtonShow(item);
            }

            if (itemType == 22) {
                UserGuideModel userGuideModel = item.getUserGuideModel();
                if (userGuideModel == null) continue;
                // The guide type is part of the key, so a module switching guide type is logged
                // again.
                String key = item.getUuid() + userGuideModel.getType();
                if (exposedKeys.contains(key)) continue;
                exposedKeys.add(key);

                String param0 = LogFormatter.joinObjects3(userGuideModel.getGuidePlanUuid(), userGuideModel.getRedirectType(), userGuideModel.getRedirectValue());
                String param1 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(item.getItemPosition()), item.getUuid(), String.valueOf(item.getModuleItemPosition()), "-1", "-1", this.virtualTabId, this.actualTabId);
                LogManager.logEvent(getContext(), pageName, "guideline_show", param0, param1);
            }


            // 单条推荐（直接推荐）曝光
            if (itemType == 29) {
                SingleRecommendModel singleRecommendModel = item.getSingleRecommendModel();
                if (singleRecommendModel == null) continue;
                // Module uuid plus recommendation uuid. A new recommendation in the same module is
                // logged again.
                String key = item.getUuid() + singleRecommendModel.getUuid();
                if (exposedKeys.contains(key)) continue;
                exposedKeys.add(key);
                RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(singleRecommendModel.getMddUrl(), singleRecommendModel.getRedirectType(), singleRecommendModel.getRedirectValue(), "");
                String param0 = LogFormatter.joinObjects3(singleRecommendModel.getUuid(), routeLogInfo.getLogValue(), routeLogInfo.getRouteId());
                String param1 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(item.getItemPosition()), item.getUuid(), String.valueOf(item.getModuleItemPosition()), "-1", "-1", this.virtualTabId, this.actualTabId);
                LogManager.logEvent(getContext(), pageName, "rcmd_module_show", param0, param1);
                LogLabelJsonData labelJsonData = LogFormatter.createLogLabel(context, 3)
                        .setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", routeLogInfo))
                        .setSecondActionTypeToV2(6)
                        .putParam0("content_id", String.valueOf(singleRecommendModel.getUuid()))
                        .putParam1("target_id", routeLogInfo.getLogValue())
                        .putParam2("target_type", routeLogInfo.getRouteId())
                        .setTargetMediaIdToV2(LogFormatter.resolveRouteLog(null, routeLogInfo));
                LogValueJsonData valueJsonData = createModuleValueData(item);
                LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(context);

                LogManager.recordBaseLog(pageName, "exposure", labelJsonData, valueJsonData, detailJsonData);


                // The subscribe button event is only sent when getButtonResponse() is 0. It reuses
                // the module's param1 for position.
                if (singleRecommendModel.getButtonResponse() == 0) {
                    String logValue = LogFormatter.joinObjects4(singleRecommendModel.getSourceUuid(), singleRecommendModel.getSubscribeStatus(), singleRecommendModel.getIsSub() ? 1 : 0, 0);
                    LogManager.logEvent(getContext(), pageName, "subscribe_btn_show", logValue, param1);
                }

            }

            // 新vodbanner视频曝光
            if (itemType == 2701 || itemType == 2703) {
                // This branch has no exposedKeys check, so it calls the vod exposure report on
                // every pass.
                item.getVodBannerThemeModel();
                reportVodExposure(item, 0);
            }

            // These types, including 40, have no key check here, so the module show report runs on
            // every pass. Type 40 additionally reports its small icons below.
            if (itemType == 34 || itemType == 33 || itemType == 32 || itemType == 2706 || itemType == 2707
            || itemType == 40) {
                reportModuleShow2(item);
            }
            if (itemType == 40) {
                reportSmallIconExposure(item);
            }

            if (itemType == 48) {
                reportModuleShow(item);
            }

            // The view-driven types (44, 43, 45, 42, 46, 47) report only when the child at this
            // offset has the expected view class. A missing or different view logs nothing, and
            // there is no key check here.
            if (itemType == 44) {
                View childAt = llm.getChildAt(index);
                if (childAt instanceof ModuleYearVipAnimCardView) {
                    ModuleYearVipAnimCardView moduleYearVipAnimCardView = (ModuleYearVipAnimCardView) childAt;
                    moduleYearVipAnimCardView.saveItemShowLog();
                }
            }

            //新会员卡上报曝光
            if (itemType == 43) {
                View childAt = llm.getChildAt(index);
                if (childAt instanceof ModuleNewVipCardView) {
                    ModuleNewVipCardView moduleNewVipCardView = (ModuleNewVipCardView) childAt;
                    moduleNewVipCardView.saveItemShowLogForScroll();
                }
            }

            // 广告banner 图模块曝光上报
            if (itemType == 45) {
                View childAt = llm.getChildAt(index);
                if (childAt instanceof ModuleThreeCardBannerView) {
                    ModuleThreeCardBannerView moduleThreeCardBannerView = (ModuleThreeCardBannerView) childAt;
                    moduleThreeCardBannerView.saveItemShowLogForScroll();
                }
            }

            // vip权益模块曝光
            if (itemType == 42) {
                // Only the rights module receives the shared visible-rect cache.
                if (llm.getChildAt(index)instanceof VipRightsModuleView){
                    this.reportRightsVisible(item, (VipRightsModuleView) llm.getChildAt(index), logVisibleRectCache);
                }
            }

            if (itemType == 46) {
                if (llm.getChildAt(index)instanceof ExclusiveBenefitsModuleView){
                    reportExclusiveBenefitShow(item, (ExclusiveBenefitsModuleView) llm.getChildAt(index));
                }
            }

            // 跟进流
            if (itemType == 47) {
                // The view is only type-checked. Reporting is done from the item data.
                if (llm.getChildAt(index)instanceof FollowUpModuleView){
                    reportFollowUpShow(item);
                }
            }

        }
    }

    /**
     * Bridges a boolean callback to onSignTipsCancel, passing along the wrapper and task captured
     * at construction. The boolean is forwarded as fromPlayer.
     */
    public static class SignTaskCallback implements BooleanCallback {

        public ModuleLogReporter reporter;

        public ModuleDataWrapper dataWrapper;

        public TaskSignModel taskSignModel;

        public SignTaskCallback(ModuleLogReporter reporter, ModuleDataWrapper dataWrapper,
                TaskSignModel taskSignModel) {
            this.reporter = reporter;
            this.dataWrapper = dataWrapper;
            this.taskSignModel = taskSignModel;
        }

        @Override
        public void onResult(boolean fromPlayer) {
            // The reporter must be set, because it is dereferenced without a check.
            reporter.onSignTipsCancel(this.dataWrapper, this.taskSignModel, fromPlayer);
        }
    }

}
