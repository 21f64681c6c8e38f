/*
 * Logs like and unlike events for topics under the page name given to the constructor, which
 * serves as the event category. pageId defaults to "-1" and can be replaced through setPageId.
 */
package app.analytics;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;

/**
 * 话题埋点
 */
public class TopicLogger {
    /**
     * Starts as "-1" until setPageId is called.
     */
    public String pageId = "-1";
    public String pageName;

    public TopicLogger(String pageName) {
        this.pageName = pageName;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void logCommentLike(int likeStatus, CommentModel CommentModel, int pos, int type) {

    }

    /**
     * A null post returns without logging. likeStatus 1 logs topic_like and anything else logs
     * c_topic_like. The record's position is 1-based, so pos 0 is logged as 1.
     */
    public void logTopicLike(int pos, PostModel postModel, int type, int likeStatus) {
        if (postModel == null) {
            return;
        }

        String eventValue = String.format("", postModel.getUuid(), Integer.valueOf(type));
        String event = likeStatus == 1 ? "topic_like" : "c_topic_like";

        String tag = LogFormatter.joinObjectsWithDefaults(-1, -1,  pos + 1, 1,-1,-1);
        LogManager.logEvent(MddApplication.getApp(), pageName, event, eventValue, tag);
    }
}
