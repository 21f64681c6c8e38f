/*
 * Builds joined analytics log values for posts and reports them through LogManager. Post click and
 * show calls all funnel into logTopicShow, which emits one subj_show event per topic uuid on the
 * post; a topic click emits a single subj_click. Data-source show and click calls pick a log-value
 * layout from the data source's type (0 to 3) and log under event names that BaseLogReporter
 * derives from that data source. Absent values are filled with the placeholder "-1".
 */
package app.reporter;

import com.veldato.maiduidui.log.LogManager;
import app.common.ShareManager;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class PostLogger {

    /**
     * A click goes through the same topic-show path: position becomes "-1", actionId fills the
     * channel slot and the post's seq fills the title slot.
     */
    public static void logPostClick(String pageName, Object actionId, PostModel postModel, String recommendId) {
        logPostShow(pageName, "-1", actionId, postModel.getSeq(), postModel, recommendId, null);
    }

    public static void logPostShow(String pageName,Object position, Object channelId, Object title, PostModel postModel, String requestId, String recommendationSource) {
        // Topic order and topic source default to "-1" when the caller has no topic context.
        logPostShowWithTopic(pageName, position, channelId, title, postModel, requestId, recommendationSource, "-1", "-1");
    }

    public static void logPostShowWithTopic(String pageName,Object position, Object channelId, Object title, PostModel postModel, String requestId, String recommendationSource, String topicOrder, String topicSource) {
        // A null excluded topic id never equals a topic uuid, so every topic of the post is
        // logged.
        logTopicShow(pageName, position, channelId, title, postModel, requestId, recommendationSource, topicOrder, topicSource, null);
    }

    public static String buildPostLog(PostModel postModel) {
        return LogFormatter.joinObjects3(postModel.getUuid(), postModel.getContentFlag(), postModel.getSourceType());
    }

    public static String buildShareLog(PostModel postModel, int shareAction, SHARE_MEDIA media) {
        // A post without a data source logs "-1" in the last slot instead of a data-source uuid.
        DataSourceModel dataSourceModel = postModel.getDataSource();
        return LogFormatter.joinObjects4(postModel.getUuid(), ShareManager.getShareType(media), shareAction, dataSourceModel != null ? dataSourceModel.getUuid() : "-1");
    }

    /**
     * Emits one subj_show per topic uuid except the one equal to excludeTopicId, and nothing when
     * the post has no topics. For example, topics [a, b, c] with excludeTopicId b give two events,
     * for a and c.
     */
    public static void logTopicShow(String pageName,Object position, Object channelId, Object title, PostModel postModel, String requestId, String recommendationSource, String topicOrder, String topicSource, String excludeTopicId) {
        List<String> postTopicList = postModel.getTopicUuidArray();
        // A null recommendation source is written as "-1", so the value has no null slot.
        if (recommendationSource == null) {
            recommendationSource = "-1";
        }
        if (postTopicList != null && postTopicList.size() > 0) {
            for (String item : postTopicList) {
                if (!item.equals(excludeTopicId)) {
                    String topicLog = LogFormatter.joinObjects4(item, postModel.getUuid(), "0", recommendationSource);
                    // The layout is position, channel, title, topic order, topic source, a fixed
                    // "-1" and the request id; String.valueOf turns a null object into "null".
                    String showValueJson = LogFormatter.joinObjects7(String.valueOf(position), String.valueOf(channelId), String.valueOf(title), topicOrder, topicSource, "-1", requestId);
                    LogManager.logEvent(MddApplication.getApp(), pageName, "subj_show", topicLog, showValueJson);
                }
            }
        }
    }

    /**
     * Logs a single subj_click for topicId as given. It returns silently for a null model or a
     * null topic list.
     */
    public static void logTopicClick(String pageName, Object actionId, PostModel model, String topicId, int topicClickAction, String topicSource) {
        if (model == null) {
            return;
        }
        List<String> postTopicList = model.getTopicUuidArray();
        if (postTopicList == null) {
            return;
        }
        String logValue = LogFormatter.joinObjects4(topicId, model.getUuid(), 0, -1);
        String reportValueJson = LogFormatter.joinObjectsWithString(-1, actionId, topicClickAction, -1, -1, -1, topicSource);
        LogManager.logEvent(MddApplication.getApp(), pageName, "subj_click", logValue, reportValueJson);
    }

    /**
     * The log-value layout depends on the data type: type 0 has six fields, type 1 seven, type 2
     * three, and type 3 four, including the post uuid. Any other type, or a missing data source,
     * logs nothing.
     */
    public static void logDataSourceShow(String pageName,Object position, Object channelId, PostModel model, String topLeftName, int titleType, String titleName,
                                         String excludeTitleUuid, String currentUuid, String playbackSeconds, String playbackMonetId, String playbackUrlName) {
        DataSourceModel dataSourceModel = model.getDataSource();
        if (dataSourceModel == null) return;
        String triggeredLogValue;
        int sourceType = model.getDataSource().getDataType();
        if (sourceType == 0) {
            triggeredLogValue = LogFormatter.joinObjects6(dataSourceModel.getUuid(), "-1", "-1", "-1", model.getUuid(), "-1");
        } else if (sourceType == 1) {
            triggeredLogValue = LogFormatter.joinObjects7(dataSourceModel.getUuid(), "-1", "-1", "-1", model.getUuid(), "-1", "-1");
        } else if (sourceType == 2) {
            // Type 2 sources are skipped when their uuid equals excludeTitleUuid, and type 3
            // sources when it equals currentUuid; null arguments match nothing.
            if(dataSourceModel.getUuid().equals(excludeTitleUuid)){
                return;
            }
            triggeredLogValue = LogFormatter.joinObjects3(dataSourceModel.getUuid(), "-1", "-1");
        } else if (sourceType == 3) {
            if(dataSourceModel.getUuid().equals(currentUuid)){
                return;
            }
            triggeredLogValue = LogFormatter.joinObjects4(dataSourceModel.getUuid(), model.getUuid(), "0", "-1");
        } else {
            return;
        }
        // playbackSeconds is passed to logEventWithExtra as the extra argument.
        String showValueJson = LogFormatter.joinObjects9(String.valueOf(position), String.valueOf(channelId), String.valueOf(titleType), topLeftName, "-1", "-1", titleName, playbackMonetId, playbackUrlName);
        LogManager.logEventWithExtra(MddApplication.getApp(), pageName, BaseLogReporter.getShowEvent(dataSourceModel), triggeredLogValue, showValueJson, playbackSeconds);
    }

    /**
     * The top-left name is "-1" and all exclusion and playback arguments are null, so no type 2 or
     * 3 source is skipped.
     */
    public static void logDataSourceShowSimple(String pageName,Object position, Object channelId,  PostModel model, int titleType, String titleName) {
        logDataSourceShow(pageName, position, channelId,  model, "-1", titleType, titleName,
                null, null, null, null, null);
    }

    /**
     * Uses the same per-type layouts as logDataSourceShow but has no exclusion checks.
     * excludeTopicId goes into the click value and topicSource is the extra argument.
     */
    public static void logDataSourceClick(String pageName, Object position, PostModel model, Object channelId, Object postOrder, int clickAction, String excludeTopicId, String topicSource) {
        if (model == null) {
            return;
        }
        DataSourceModel dataSourceModel = model.getDataSource();
        if (dataSourceModel == null) {
            return;
        }
        int sourceType = dataSourceModel.getDataType();
        String triggeredLogValue;
        if (sourceType == 0) {
            triggeredLogValue = LogFormatter.joinObjects6(dataSourceModel.getUuid(), "-1", "-1", "-1", model.getUuid(), "-1");
        } else if (sourceType == 1) {
            triggeredLogValue = LogFormatter.joinObjects7(dataSourceModel.getUuid(), "-1", "-1", "-1", model.getUuid(), "-1", "-1");
        } else if (sourceType == 2) {
            triggeredLogValue = LogFormatter.joinObjects3(dataSourceModel.getUuid(), "-1", "-1");
        } else if (sourceType == 3) {
            triggeredLogValue = LogFormatter.joinObjects4(dataSourceModel.getUuid(), model.getUuid(), "0", "-1");
        } else {
            return;
        }
        String clickModuleValueJson = LogFormatter.joinObjectsWithString(-1, position, clickAction, channelId, postOrder, -1, excludeTopicId);
        LogManager.logEventWithExtra(MddApplication.getApp(), pageName, BaseLogReporter.getClickEvent(dataSourceModel), triggeredLogValue, clickModuleValueJson, topicSource);
    }
}
