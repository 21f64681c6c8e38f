/*
 * Logs "topic_share" events on "home_page" for topics and posts. In both methods the content joins
 * an id, the share-platform prefix, the row index and a second id, and seq goes into the third
 * custom-log slot without +1.
 */
package app.analytics;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.common.ShareManager;
import com.veldato.maiduidui.log.LogManager;

public class TopicShareTracker {


    public static void logTopicShare(String uuid, String pageId, int rowIndex, SHARE_MEDIA platform, int seq){
        String content = LogFormatter.joinObjects4(uuid, ShareManager.getPlatformPrefix(platform), rowIndex, pageId);
        String customLog = LogFormatter.joinObjectsWithDefaults(-1,-1,seq,-1,-1,-1);
        LogManager.logEvent(MddApplication.getApp(), "home_page", "topic_share", content, customLog);
    }

    public static void logPostShare(PostModel model, int rowIndex, SHARE_MEDIA platform, int seq){
        if(model==null) return;
        DataSourceModel dataSourceModel = model.getDataSource();
        // Stays "-1" when the post has no data source.
        String postUuid = "-1";
        if(dataSourceModel != null) {
            postUuid = dataSourceModel.getUuid();
            dataSourceModel.getMddLogContentType();
        }
        String pageUuid = model.getUuid();
        // The post model's uuid comes first and the data source uuid last, the positions
        // logTopicShare uses for uuid and pageId.
        String content = LogFormatter.joinObjects4(pageUuid, ShareManager.getPlatformPrefix(platform), rowIndex, postUuid);
        String customLog = LogFormatter.joinObjectsWithDefaults(-1,-1,seq,-1,-1,-1);
        LogManager.logEvent(MddApplication.getApp(), "home_page", "topic_share", content, customLog);
    }
}
