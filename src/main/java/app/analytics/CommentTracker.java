package app.analytics;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;

public class CommentTracker {
    public String source = "-1";
    public String pageName;

    public CommentTracker(String pageName) {
        this.pageName = pageName;
    }

    public void trackCommentShow(int level, CommentModel comment, int entranceType, int lineType) {
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void trackLike(int level, PostModel post, int likeState, int isLike) {
        if (post == null) {
            return;
        }
        String params = String.format("", post.getUuid(), likeState);
        String eventName = isLike == 1?"topic_like":"c_topic_like";
        String labels = LogFormatter.joinObjectsWithDefaults(-1, -1,level+1, 1, -1, -1);
        LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, eventName, params, labels);
    }
}
