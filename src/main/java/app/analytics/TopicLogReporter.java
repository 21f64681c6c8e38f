/*
 * Reports analytics events for the topic detail screen, all under PageIds.topicDetailPage. Most
 * methods build a positional parameter string and an extra record string with LogFormatter, then
 * pass both to LogManager.logEvent with the context from getContext. getContext prefers a context
 * set through setHostContext over the one from ContextProvider. The component methods instead fill
 * label, value and detail objects and log them twice, once as a typed event and once as a generic
 * click or exposure. The exposed flag limits reportComponentShow to one report until resetExposure
 * clears it.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import app.common.ListUtils;
import app.common.ShareManager;
import app.reporter.PostLogger;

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

public class TopicLogReporter extends ContextProvider {

    /**
     * Set by the first component show report. Another show is logged only after resetExposure
     * clears it.
     */
    public boolean exposed = false;
    /**
     * When null, getContext falls back to the ContextProvider context.
     */
    public Context hostContext;

    public void reportTopicVideoClick(String topicUid, int mddSeq, CommentModel commentModel) {
        // commentModel must be non-null. Its video url goes in the fourth slot, after the fixed
        // values 12 and 1.
        String ppiUuid = commentModel.getVideoUrl();
        String topicParams = LogFormatter.joinObjects4(
                topicUid,
                12,
                1,
                ppiUuid
        );
        // The sequence is logged as mddSeq + 1, so 0 becomes 1. reportCommentLike logs mddSeq
        // unchanged.
        String rSign = LogFormatter.joinObjectsWithDefaults(
                -1,
                -1,
                mddSeq + 1,
                -1,
                -1,
                -1
        );
        LogManager.logEvent(getContext(), PageIds.topicDetailPage, "topic_video_click", topicParams, rSign);
    }

    public void reportVodClick(PostModel postModel) {
        if (postModel == null) {
            return;
        }
        // Seven slots: redirect vod uuid, three -1 placeholders, post uuid, redirect section
        // number, and a trailing -1.
        String topicParams = LogFormatter.joinObjects7(
                postModel.getRedirectVodUuid(),
                -1,
                -1,
                -1,
                postModel.getUuid(),
                postModel.getRedirectSactionNum(),
                -1
        );
        // The first extra slot is 2 and the other five are -1.
        String rSign = LogFormatter.joinObjectsWithDefaults(
                2,
                -1,
                -1,
                -1,
                -1,
                -1
        );
        LogManager.logEvent(getContext(), PageIds.topicDetailPage, "vod_click", topicParams, rSign);
    }

    public void reportVideoPause(PostModel postModel) {
        if (postModel == null) {
            return;
        }
        // The post uuid comes first and the redirect vod uuid second, the reverse of the order
        // reportVodClick leads with.
        String topicParams = LogFormatter.joinObjects2(postModel.getUuid(), postModel.getRedirectVodUuid());
        LogManager.logEvent(getContext(), PageIds.topicDetailPage, "video_pause", topicParams, LogFormatter.emptyLogRecord());
    }

    /**
     * 详情点击 - 超链上报
     */
    public void reportHyperLinkClick(PostModel postModel) {
        if (postModel == null) {
            return;
        }
        // getPostInfoHyperlink() is used without a check, so the post passed in must have a
        // hyperlink.
        String topicParams = LogFormatter.joinObjects2(
                postModel.getPostInfoHyperlink().getUuid(),
                postModel.getUuid()
        );
        String rSign = LogFormatter.emptyLogRecord();
        LogManager.logEvent(getContext(), PageIds.topicDetailPage, "topic_hyper_link_click", topicParams, rSign);
    }

    public void reportCommentLike(String topicUid, String commentUid, int clickType, int clickStatus, int mddSeq) {
        // clickStatus 1 logs a like; any other value logs the c_-prefixed event.
        String actionType = clickStatus == 1 ? "topic_com_like" : "c_topic_com_like";
        String topicParams = LogFormatter.joinObjects4(
                topicUid,
                clickType,
                commentUid,
                -1
        );
        // mddSeq is used as given, with 2 in the fourth slot.
        String rSign = LogFormatter.joinObjectsWithDefaults(
                -1,
                -1,
                mddSeq,
                2,
                -1,
                -1
        );
        LogManager.logEvent(
                getContext(),
                PageIds.topicDetailPage,
                actionType,
                topicParams,
                rSign
        );
    }

    public void reportTopicLike(String topicUid, int clickStatus, int mddSeq) {
        // clickStatus 1 logs topic_like; any other value logs c_topic_like.
        String actionType = clickStatus == 1 ? "topic_like" : "c_topic_like";
        String topicParams = LogFormatter.joinObjects2(topicUid, mddSeq);
        // A seven-slot record built from strings, with "1" first and "-1" in every other slot.
        String rSign = LogFormatter.joinStrings7Padded("1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(getContext(), PageIds.topicDetailPage, actionType, topicParams, rSign);
    }

    /**
     * 详情点击 - 端内组件点击上报
     */
    public void reportComponentClick(String topicUid, PostModel postModel, List<String> selectedUid) {
        if (postModel == null) {
            return;
        }
        PostComponentModel component = postModel.getComponentModel();
        if (component == null) {
            return;
        }
        List<PostComponentOptionModel> optionList = component.getOptionList();
        // A missing option list is treated as empty: no names match, but the selected uuids are
        // still joined.
        if (optionList == null) {
            optionList = new ArrayList<>();
        }
        String topicComponentUid = component.getUuid();
        // A null component type is logged as -1.
        Integer type = component.getComponentType();
        int componentType = type == null ? -1 : type;
        String componentOptionUids = ListUtils.join(selectedUid, "_");
        List<String> selectedNameList = new ArrayList<>();
        // Names are collected in selection order. A uid with no matching option adds no name, and
        // several options sharing that uid each add one. selectedUid must be non-null.
        for (String uid : selectedUid) {
            for (PostComponentOptionModel optionModel : optionList) {
                if (TextUtils.equals(uid, optionModel.getUuid())) {
                    selectedNameList.add(optionModel.getOptionName());
                }
            }
        }
        String componentOptionNames = ListUtils.join(selectedNameList, "_");

        // The size 4 matches the four putParam calls that follow. reportComponentShow uses 3 with
        // three calls.
        LogLabelJsonData logLabel = LogFormatter.newLogLabel(4);
        logLabel.putParam0("topic_component_uuid", topicComponentUid);
        logLabel.putParam1("topic_component_type", componentType);
        logLabel.putParam2("ppi_uuid", topicUid);
        logLabel.putParam3("topic_component_option_uuid", componentOptionUids);
        logLabel.putData("topic_component_name", component.getTitle());
        logLabel.putData("topic_component_option_name", componentOptionNames);
        logLabel.setSecondActionTypeToV2(26);

        LogValueJsonData logValue = LogFormatter.newLogValue();

        LogDetailJsonData logDetail = LogFormatter.newLogDetail();
        logDetail.putDataV1("topic_component_name", component.getTitle());
        logDetail.putDataV1("topic_component_option_uuid", componentOptionUids);
        logDetail.putDataV1("topic_component_option_name", componentOptionNames);

        // 上报新日志
        LogManager.recordTyped2(
                PageIds.topicDetailPage,
                "topic_component_click",
                logLabel,
                logValue,
                logDetail
        );

        // The same label, value and detail objects are logged again as a generic click, so both
        // logs record this action.
        LogManager.recordBaseLog(
                PageIds.topicDetailPage,
                "click",
                logLabel,
                logValue,
                logDetail
        );
    }

    @Override
    public Context getContext() {
        // Falls back to the ContextProvider context when no host context was set.
        if (hostContext == null) {
            return super.getContext();
        }
        return hostContext;
    }

    public void reportComponentShow(String topicUid, PostModel postModel) {
        if (postModel == null) {
            return;
        }
        PostComponentModel component = postModel.getComponentModel();
        if (component == null) {
            return;
        }
        // Only the first call after construction or after resetExposure reports; later calls stop
        // here, even for a different post.
        if (exposed) {
            return;
        } else {
            exposed = true;
        }
        String componentUid = component.getUuid();

        Integer type = component.getComponentType();
        int componentType = type == null ? -1 : type;

        LogLabelJsonData logLabel = LogFormatter.newLogLabel(3);
        logLabel.putParam0("topic_component_uuid", componentUid);
        logLabel.putParam1("topic_component_type", componentType);
        logLabel.putParam2("ppi_uuid", topicUid);
        logLabel.putData("topic_component_name", component.getTitle());
        logLabel.setSecondActionTypeToV2(26);

        LogValueJsonData logValue = LogFormatter.newLogValue();

        LogDetailJsonData logDetail = LogFormatter.newLogDetail();
        logDetail.putDataV1("topic_component_name", component.getTitle());

        // 上报新日志
        LogManager.recordTyped2(
                PageIds.topicDetailPage,
                "topic_component_show",
                logLabel,
                logValue,
                logDetail
        );

        // Mirrors the click path: the same objects are logged again as a generic exposure.
        LogManager.recordBaseLog(
                PageIds.topicDetailPage,
                "exposure",
                logLabel,
                logValue,
                logDetail
        );
    }

    public void reportTopicShow(PostModel postModel) {
        if (postModel == null) {
            return;
        }
        // Slots are the post uuid, its content flag, and -1.
        String topicParams = LogFormatter.joinObjects3(
                postModel.getUuid(),
                postModel.getContentFlag(),
                -1
        );
        String rSign = LogFormatter.emptyLogRecord();
        LogManager.logEvent(getContext(), PageIds.topicDetailPage, "topic_show", topicParams, rSign);
    }

    public void reportDanmuSend(String topicUid, DanmuModel danmuModel) {
        // danmuModel must be non-null. Its uuid sits between -1 and the fixed value 6.
        String topicParams = LogFormatter.joinObjects4(topicUid, -1, danmuModel.getUuid(), 6);
        String rSign = LogFormatter.joinObjectsWithDefaults(-1, -1, -1, -1, -1, -1);
        LogManager.logEvent(getContext(), PageIds.topicDetailPage, "dm_send", topicParams, rSign);
    }

    public void reportShare(PostModel postModel, int action, ShareResult shareResult) {
        if (postModel == null) {
            return;
        }
        // shareResult must be non-null. Only results whose share platform type is 0 are reported.
        if (shareResult.getSharePlatformType() != 0) {
            return;
        }
        // Slots are the post uuid, the ShareManager platform prefix for the share media, the
        // action code, and the log source data uuid.
        String topicParams = LogFormatter.joinObjects4(
                postModel.getUuid(),
                ShareManager.getPlatformPrefix(shareResult.getmSHARE_media()),
                action,
                postModel.getLogSourceDataUuid()
        );
        String rSign = LogFormatter.joinStrings7Padded("1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(getContext(), PageIds.topicDetailPage, "topic_share", topicParams, rSign);
    }

    /**
     * 详情曝光 - 超链上报
     */
    public void reportHyperLinkShow(PostModel postModel) {
        if (postModel == null) {
            return;
        }
        String topicParams = LogFormatter.joinObjects2(
                postModel.getPostInfoHyperlink().getUuid(),
                postModel.getUuid()
        );
        String rSign = LogFormatter.emptyLogRecord();
        LogManager.logEvent(getContext(), PageIds.topicDetailPage, "topic_hyper_link_show", topicParams, rSign);
    }

    public void reportSubjClick(PostModel postModel, String topicUid, int mddSeq) {
        if (postModel == null) {
            return;
        }
        // The service uuid goes through LogFormatter.nullToDefault before joining, and the third
        // slot is fixed at 0.
        String topicParams = LogFormatter.joinObjects4(
                topicUid,
                postModel.getUuid(),
                0,
                LogFormatter.nullToDefault(postModel.getServiceUuid())
        );
        String rSign = LogFormatter.joinStrings7Padded(
                "-1",
                "-1",
                "-1",
                "0",
                "-1",
                "-1",
                "-1"
        );
        LogManager.logEvent(getContext(), PageIds.topicDetailPage, "subj_click", topicParams, rSign);
    }

    public void reportSubjFollow(String topicUid, int followStatus, int mddSeq) {
        String topicParams = LogFormatter.joinObjects2(topicUid, mddSeq);
        String actionType = followStatus == 1 ? "subj_follow" : "c_subj_follow";
        // followStatus 1 logs subj_follow, otherwise c_subj_follow. The extra record starts with
        // 0.
        String rSign = LogFormatter.joinObjectsWithDefaults(0, -1, -1, -1, -1, -1);
        LogManager.logEvent(getContext(), PageIds.topicDetailPage, actionType, topicParams, rSign);
    }

    public void reportTopicRead(PostModel postModel, long enterTime) {
        if (postModel == null) {
            return;
        }
        // Reading time in whole seconds, truncated; entering 2500 ms ago gives 2.
        long secondDiff = (System.currentTimeMillis() - enterTime) / 1000;
        String topicParams = LogFormatter.joinObjects3(
                postModel.getUuid(),
                postModel.getLogDataSourceType(),
                secondDiff
        );
        String rSign = LogFormatter.emptyLogRecord();
        LogManager.logEvent(getContext(), PageIds.topicDetailPage, "topic_read", topicParams, rSign);
    }

    public void reportPostView(PostModel postModel) {
        // Delegates to PostLogger.logDataSourceClick with -1 placeholders and nulls for the
        // remaining arguments.
        PostLogger.logDataSourceClick(PageIds.topicDetailPage, -1, postModel, "-1", "-1", -1, null, null);
    }

    public void reportPostExposure(PostModel mRecommendPostList) {
        if (mRecommendPostList == null) {
            return;
        }
        // Logs through PostLogger.logPostClick for the given post under the topic detail page.
        PostLogger.logPostClick(PageIds.topicDetailPage, -1, mRecommendPostList, null);
    }

    public void reportPostDetailShow(PostModel postModel) {
        if (postModel == null) {
            return;
        }
        // Uses PostLogger's simple data-source show logger, with -1 for the numeric arguments.
        PostLogger.logDataSourceShowSimple(PageIds.topicDetailPage, -1, -1, postModel, -1, null);
    }

    /**
     * Lets the next reportComponentShow call report again.
     */
    public void resetExposure() {
        this.exposed = false;
    }

    /**
     * Sets the context used by every logEvent call in this class.
     */
    public void setHostContext(Context context) {
        this.hostContext = context;
    }
}
