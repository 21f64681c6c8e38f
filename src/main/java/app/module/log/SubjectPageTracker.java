/*
 * Reports analytics events for the "subject_page" page: follows, topic impressions, clicks, likes
 * and shares. Each event goes through LogManager.reportEvent as a fact string plus a padded extra
 * string holding the page index and a position. Impressions are deduplicated per instance through
 * shownUuids. getPageIndex and getSubjectUuid return fixed defaults, and a subclass can override
 * them to change every event's page index and the subject filter.
 */
package app.module.log;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ContextProvider;
import com.veldato.maiduidui.log.LogManager;

import app.common.ShareManager;

import app.reporter.PostLogger;

public class SubjectPageTracker extends ContextProvider {
    public final String pageKey = "subject_page";
    /**
     * Gains one entry per distinct post uuid shown and is never cleared here, so each uuid is
     * reported at most once per tracker instance.
     */
    public List<String> shownUuids = new ArrayList<>();

    /**
     * An isFollow of 0 means unfollow and any other value means follow. pos is zero-based and
     * written one-based, so pos 2 is sent as 3.
     */
    public void trackFollow(String factUuid, int isFollow, int pos, int actionType) {
        String op = LogFormatter.joinObjects2(factUuid, actionType);
        String action;
        if (isFollow == 0) {
            action = "member_unfollow";
        } else {
            action = "member_follow";
        }
        String extra = LogFormatter.joinObjectsWithDefaults(-1, getPageIndex(), pos + 1, -1, -1, -1);
        LogManager.reportEvent(MddApplication.getApp(), pageKey, action, op, extra);
    }

    public int getPageIndex() {
        return 0;
    }

    public String getSubjectUuid() {
        // Returning null makes every non-null topic uuid differ from it, so each one produces a
        // subj_show event.
        return null;
    }

    public void trackTopicShow(Context context, PostModel post) {
        int pos;
        if (post == null) {
            return;
        }
        if (TextUtils.isEmpty(post.getUuid())) {
            return;
        }
        // The uuid is recorded before any event is sent; a repeated uuid returns here without
        // reporting.
        if (!shownUuids.contains(post.getUuid())) {
            shownUuids.add(post.getUuid());
        } else {
            return;
        }
        // Unlike trackFollow, positions here use the post's seq as-is, without adding one.
        pos = post.getSeq();
        DataSourceModel dataSourceModel = post.getDataSource();
        if (dataSourceModel != null) {
            dataSourceModel.getUuid();
            dataSourceModel.getMddLogContentType();
        }
        String fact = LogFormatter.joinObjects3(post.getUuid(), post.getContentFlag(), post.getSourceType());
        String extra = LogFormatter.joinStrings7Padded("-1", String.valueOf(getPageIndex()), String.valueOf(pos), "-1", "-1", "-1", "-1"); // 展示用位置
        LogManager.reportEvent(context, pageKey, "topic_show", fact, extra);
        // Sends one subj_show per topic uuid, skipping null entries and the page's own subject.
        if (post.getTopicUuidArray() != null && post.getTopicUuidArray().size() > 0) {
            int topicSize = post.getTopicUuidArray().size();
            int j = 0;
            while (j < topicSize) {
                String tUuid = post.getTopicUuidArray().get(j);
                if (tUuid != null) {
                    if (!tUuid.equals(getSubjectUuid())) {
                        LogManager.reportEvent(context, pageKey, "subj_show", LogFormatter.joinObjects4(tUuid, post.getUuid(), "0", "-1"),
                                LogFormatter.joinStrings7Padded("-1", String.valueOf(getPageIndex()), String.valueOf(pos), "-1", "-1", "-1", "-1"));
                    }
                }
                ++j;
            }
        }

        if (post.getDataSource() == null) {
            return;
        }
        // The data-source show is logged only when a data source exists and its type is not 3.
        if (post.getDataSource().getDataType() != 3) {
            PostLogger.logDataSourceShowSimple(pageKey, "-1", String.valueOf(getPageIndex()), post, pos, "-1");
        }
    }

    /**
     * Clicks are not deduplicated; a null topic is ignored.
     */
    public void trackTopicClick(Context context, PostModel topic) {
        if (topic == null) {
            return;
        }
        String fact = LogFormatter.joinObjects3(topic.getUuid(), topic.getContentFlag(), topic.getSourceType());
        String extra = LogFormatter.joinStrings7Padded("-1", String.valueOf(getPageIndex()), String.valueOf(topic.getSeq()), "-1", "-1", "-1", "-1");
        LogManager.reportEvent(context, pageKey, "topic_click", fact, extra);
    }

    /**
     * topic must be non-null. When isLike is 0 the model's flag is inverted; otherwise the flag is
     * used as-is. For example, model 1 with isLike 0 gives c_topic_like, and model 0 with isLike 0
     * gives topic_like.
     */
    public void trackTopicLike(Context context, PostModel topic, int isLike) {
        String fact = LogFormatter.joinObjects2(topic.getUuid(), isLike);
        String extra = LogFormatter.joinStrings7Padded("-1", String.valueOf(getPageIndex()), String.valueOf(topic.getSeq()), "-1", "-1", "-1", "-1");

        int islike = topic.getIsLike();
        if (isLike == 0) {
            islike = islike == 1 ? 0 : 1;
        }
        if (islike == 1) {
            LogManager.reportEvent(context, pageKey, "topic_like", fact, extra);
        } else {
            LogManager.reportEvent(context, pageKey, "c_topic_like", fact, extra);
        }
    }

    public void trackTopicShare(Context context, PostModel post, SHARE_MEDIA shareType, int position) {
        if (shareType == null) {
            return;
        }
        if (post == null) {
            return;
        }
        // pId stays "-1" when there is no data source. The fact carries the caller's position,
        // while the extra uses the post's seq.
        String pId = "-1";
        DataSourceModel dataSourceModel = post.getDataSource();
        if (dataSourceModel != null) {
            pId = dataSourceModel.getUuid();
        }
        String fact = LogFormatter.joinObjects4(post.getUuid(), ShareManager.getShareType(shareType), position, pId);
        String extra = LogFormatter.joinStrings7Padded("-1", String.valueOf(getPageIndex()), String.valueOf(post.getSeq()), "-1", "-1", "-1", "-1");
        LogManager.reportEvent(context, pageKey, "topic_share", fact, extra);
    }

}
