/*
 * Records analytics events for the topic detail page, each one under the page id
 * "topic_detail_page". Most methods pack fields into two positional strings with LogFormatter,
 * with fixed -1 values in many slots, and pass them to LogManager.addDefaultActionLog with the
 * context from getContext. The component click and show methods instead fill label, value and
 * detail objects. They send each event twice: once under its own event id and once as a generic
 * click or exposure. The componentShown flag limits the component show event to one report until
 * resetComponentShown is called, and the last three methods hand off to SubjectLogger.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import app.common.ListUtils;
import app.common.ShareManager;
import app.log.SubjectLogger;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

import java.util.ArrayList;
import java.util.List;
import com.veldato.maiduidui.log.LogManager;

/* 专题详情页属性分析 */
public class TopicDetailLogger extends ContextProvider {
    /**
     * Set by logComponentShow after it reports. While it is true, later calls return early, so
     * only one show event is sent per reset.
     */
    public boolean componentShown = false;
    public Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        // Uses the context given to setContext when there is one, and otherwise the one from
        // ContextProvider.
        return context != null ? context : super.getContext();
    }

    public void logTopicVideoClick(String mdlTopicUuid, int videoIdx, CommentModel model) {
        // model must be non-null because its video URL is read. videoIdx is shifted to one-based,
        // so index 0 is reported as 1.
        String param1 = LogFormatter.joinObjects4(mdlTopicUuid, 12, 1, model.getVideoUrl());
        String param2 = LogFormatter.joinObjectsWithDefaults(-1, -1, videoIdx + 1, -1, -1, -1);
        LogManager.addDefaultActionLog(getContext(), "topic_detail_page", "topic_video_click", param1, param2);
    }

    public void logVodClick(PostModel postModel) {
        if (postModel == null) return;

        String param1 = LogFormatter.joinObjects7(postModel.getRedirectVodUuid(), -1, -1, -1, postModel.getUuid(), postModel.getRedirectSactionNum(), -1);
        String param2 = LogFormatter.joinObjects6(2, -1, -1, -1, -1, -1);
        LogManager.addDefaultActionLog(getContext(), "topic_detail_page", "vod_click", param1, param2);
    }

    public void logHyperLinkClick(PostModel postModel) {
        if (postModel == null) return;
        // getPostInfoHyperlink() must return non-null, because only postModel itself is checked.
        String param1 = LogFormatter.joinObjects2(postModel.getPostInfoHyperlink().getUuid(), postModel.getUuid());
        String param2 = LogFormatter.emptyLogRecord();
        LogManager.addDefaultActionLog(getContext(), "topic_detail_page", "topic_hyper_link_click", param1, param2);
    }

    public void logCommentLike(String mdlTopicUuid, String commentUuid, int type, int status, int replyNum) {
        // Status 1 gives the like event. Any other status, such as 0, reports the "c_"-prefixed
        // event id instead.
        String eventId = status == 1 ? "topic_com_like" : "c_topic_com_like";
        String param1 = LogFormatter.joinObjects4(mdlTopicUuid, type, commentUuid, -1);
        String param2 = LogFormatter.joinObjectsWithDefaults(-1, -1, replyNum, 2, -1, -1);
        LogManager.addDefaultActionLog(getContext(), "topic_detail_page", eventId, param1, param2);
    }

    public void logTopicLike(String topicUUID, int status, int topicType) {
        String eventId = status == 1 ? "topic_like" : "c_topic_like";
        String param1 = LogFormatter.joinObjects2(topicUUID, topicType);
        // The status is carried only by the event id. param2 is the same fixed string for likes
        // and unlikes.
        String param2 = LogFormatter.joinObjects7("1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.addDefaultActionLog(getContext(), "topic_detail_page", eventId, param1, param2);
    }

    /* ------------ 话题组件相关start -------------- */
    public void logComponentClick(String ppiUuid, PostModel postModel, List<String> uuids) {
        // Returns without logging when the post or its component is missing. uuids must be
        // non-null because it is iterated below.
        if (postModel == null) return;
        PostComponentModel model = postModel.getComponentModel();
        if (model == null) return;
        List<PostComponentOptionModel> options = model.getOptionList();
        if (options == null) {
            // A missing option list becomes empty, so the lookup below finds no names instead of
            // failing.
            options = new ArrayList<>();
        }
        String topicComponentUuid = model.getUuid();
        Integer tempType = model.getComponentType();
        // A null component type is reported as -1; logComponentShow does the same.
        int topicComponentType = tempType == null ? -1 : tempType;
        String topicComponentOptionUuid = ListUtils.join(uuids, "_");
        List<String> optionNames = new ArrayList<>();
        // Names follow the order of uuids, and a uuid with no matching option adds nothing.
        // Example: with uuids ["a","b"] where only "a" matches, the uuid field is "a_b" but the
        // name field holds only a's name. An option that appears twice in the list adds its name
        // twice.
        for (String uuid : uuids) {
            for (PostComponentOptionModel option : options) {
                if (TextUtils.equals(uuid, option.getUuid())) {
                    optionNames.add(option.getOptionName());
                }
            }
        }
        final String topicComponentOptionName = ListUtils.join(optionNames, "_");

        // The argument 4 matches the four putParam calls that follow; logComponentShow passes 3
        // for its three.
        LogLabelJsonData labelModel = LogFormatter.newLogLabel(4);
        labelModel.putParam0("topic_component_uuid", topicComponentUuid);
        labelModel.putParam1("topic_component_type", topicComponentType);
        labelModel.putParam2("ppi_uuid", ppiUuid);
        labelModel.putParam3("topic_component_option_uuid", topicComponentOptionUuid);
        labelModel.putData("topic_component_name", model.getTitle());
        labelModel.putData("topic_component_option_name", topicComponentOptionName);
        labelModel.setSecondActionTypeToV2(26);

        LogValueJsonData valueModel = LogFormatter.newLogValue();
        LogDetailJsonData detailModel = LogFormatter.newLogDetail();
        detailModel.putDataV1("topic_component_name", model.getTitle());
        detailModel.putDataV1("topic_component_option_uuid", topicComponentOptionUuid);
        detailModel.putDataV1("topic_component_option_name", topicComponentOptionName);

        // The same three objects are sent first under the specific event id and then under the
        // generic "click" event.
        LogManager.addLabelActionLog("topic_detail_page", "topic_component_click", labelModel, valueModel, detailModel);
        LogManager.addBaseActionLog("topic_detail_page", "click", labelModel, valueModel, detailModel);
    }

    public void logComponentShow(String ppiUuid, PostModel postModel) {
        if (postModel == null) return;
        PostComponentModel model = postModel.getComponentModel();
        if (model == null) return;
        // The flag is checked after the null checks, so a post without a component does not use up
        // the one allowed report.
        if (componentShown) return;
        componentShown = true;
        String topicComponentUuid = model.getUuid();
        Integer tempType = model.getComponentType();
        int topicComponentType = tempType == null ? -1 : tempType;

        LogLabelJsonData labelModel = LogFormatter.newLogLabel(3);
        labelModel.putParam0("topic_component_uuid", topicComponentUuid);
        labelModel.putParam1("topic_component_type", topicComponentType);
        labelModel.putParam2("ppi_uuid", ppiUuid);
        labelModel.putData("topic_component_name", model.getTitle());
        labelModel.setSecondActionTypeToV2(26);

        LogValueJsonData valueModel = LogFormatter.newLogValue();
        LogDetailJsonData detailModel = LogFormatter.newLogDetail();
        detailModel.putDataV1("topic_component_name", model.getTitle());

        LogManager.addLabelActionLog("topic_detail_page", "topic_component_show", labelModel, valueModel, detailModel);
        LogManager.addBaseActionLog("topic_detail_page", "exposure", labelModel, valueModel, detailModel);
    }

    public void resetComponentShown() {
        this.componentShown = false;
    }

    /* ------------ 话题组件相关end -------------- */

    public void logTopicShow(PostModel postModel) {
        if (postModel == null) return;
        String param1 = LogFormatter.joinObjects3(postModel.getUuid(), postModel.getContentFlag(), -1);
        String param2 = LogFormatter.emptyLogRecord();
        LogManager.addDefaultActionLog(getContext(), "topic_detail_page", "topic_show", param1, param2);
    }

    public void logDanmuSend(String mdlTopicUuid, DanmuModel danmuModel) {
        // danmuModel must be non-null; its uuid fills the third slot of param1.
        String param1 = LogFormatter.joinObjects4(mdlTopicUuid, -1, danmuModel.getUuid(), 6);
        String param2 = LogFormatter.joinObjectsWithDefaults(-1, -1, -1, -1, -1, -1);
        LogManager.addDefaultActionLog(getContext(), "topic_detail_page", "dm_send", param1, param2);
    }

    public void logTopicShare(PostModel model, int channel, ShareResult mResult) {
        if (model == null) return;
        // mResult must be non-null. Only shares whose platform type is 0 are logged; any other
        // type returns early.
        if (mResult.getSharePlatformType() != 0) return;

        String param1 = LogFormatter.joinObjects4(model.getUuid(), ShareManager.getPlatformPrefix(mResult.getmSHARE_media()), channel, model.getLogSourceDataUuid());
        String param2 = LogFormatter.joinObjects7("1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.addDefaultActionLog(getContext(), "topic_detail_page", "topic_share", param1, param2);
    }

    public void logHyperLinkShow(PostModel model) {
        if (model == null) return;
        // As in logHyperLinkClick, the hyperlink object must be present.
        String param1 = LogFormatter.joinObjects2(model.getPostInfoHyperlink().getUuid(), model.getUuid());
        String param2 = LogFormatter.emptyLogRecord();
        LogManager.addDefaultActionLog(getContext(), "topic_detail_page", "topic_hyper_link_show", param1, param2);
    }

    public void logSubjClick(PostModel model, String serviceUUID, int moduleIdx) {
        if (model == null) return;
        // Only the service uuid goes through nullToDefault; the other fields are passed as they
        // are.
        String param1 = LogFormatter.joinObjects4(serviceUUID, model.getUuid(), 0,
                LogFormatter.nullToDefault(model.getServiceUuid()));
        String param2 = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "0", "-1", "-1", "-1");
        LogManager.addDefaultActionLog(getContext(), "topic_detail_page", "subj_click", param1, param2);
    }

    public void logSubjFollow(String subjectUUID, int status, int type) {
        String param1 = LogFormatter.joinObjects2(subjectUUID, type);
        String eventId = status == 1 ? "subj_follow" : "c_subj_follow";
        String param2 = LogFormatter.joinObjects6(0, -1, -1, -1, -1, -1);
        LogManager.addDefaultActionLog(getContext(), "topic_detail_page", eventId, param1, param2);
    }

    public void logTopicRead(PostModel model, long startTime) {
        if (model == null) return;
        // Converts elapsed milliseconds to whole seconds. A start 2500 ms ago gives 2, because
        // long division drops the remainder.
        long aveTime = (System.currentTimeMillis() - startTime) / 1000;
        String param1 = LogFormatter.joinObjects3(model.getUuid(), model.getLogDataSourceType(), aveTime);
        String param2 = LogFormatter.emptyLogRecord();
        LogManager.addDefaultActionLog(getContext(), "topic_detail_page", "topic_read", param1, param2);
    }

    /**
     * @param postModel 专题
     */
    public void logPostExposure(final PostModel postModel) {
        if (postModel == null) return;
        // logPostEvent makes this exact call, so both report a data-source show with -1 indexes
        // and a null last argument.
        SubjectLogger.reportDataSourceShowSimple("topic_detail_page", -1, -1, postModel, -1, null);
    }

    /**
     * @param postModel 专题
     */
    public void logPostAction(PostModel postModel) {
        if (postModel == null) return;
        // Unlike the two data-source methods, this one reports a topic show through SubjectLogger.
        SubjectLogger.reportTopicShowSimple("topic_detail_page", -1, postModel, null);
    }

    /**
     * @param postModel 专题
     */
    public void logPostEvent(PostModel postModel) {
        if (postModel == null) return;
        SubjectLogger.reportDataSourceShowSimple("topic_detail_page", -1, -1, postModel, -1, null);
    }

}
