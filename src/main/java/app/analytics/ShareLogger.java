/*
 * Logs share actions for topics and posts as "topic_share" events on "home_page". Each builds a
 * four-part target and a value whose third slot is sid. Post shares use the post's data source
 * uuid as the fourth target part.
 */
package app.analytics;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.common.ShareManager;
import com.veldato.maiduidui.log.LogManager;

/**
 * 分享相关日志记录器
 * 处理各种分享类型的日志记录
 */
public class ShareLogger {
    
    /**
     * 记录话题分享日志
     */
    public static void logShareTopic(String uuid, String title, int flag, SHARE_MEDIA shareMedia, int sid) {
        String target = LogFormatter.joinObjects4(uuid, ShareManager.getPlatformPrefix(shareMedia), flag, title);
        String value = LogFormatter.joinObjectsWithDefaults(-1, -1, sid, -1, -1, -1);
        LogManager.addDefaultActionLog(MddApplication.getApp(), "home_page", "topic_share", target, value);
    }
    
    /**
     * 记录帖子/文章分享日志
     */
    public static void logPostShare(PostModel post, int src, SHARE_MEDIA shareMedia, int sid) {
        if (post == null) {
            return;
        }
        DataSourceModel data = post.getDataSource();
        // Falls back to the string "-1" when the post has no data source.
        String id = -1 + "";
        if (data != null) {
            id = data.getUuid();
            data.getMddLogContentType();
        }
        String target = LogFormatter.joinObjects4(post.getUuid(), ShareManager.getPlatformPrefix(shareMedia), src, id);
        String value = LogFormatter.joinObjectsWithDefaults(-1, -1, sid, -1, -1, -1);
        LogManager.addDefaultActionLog(MddApplication.getApp(), "home_page", "topic_share", target, value);
    }
    
}
