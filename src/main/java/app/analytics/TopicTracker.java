package app.analytics;

import android.text.TextUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import ad.shortvideo.pendant.FeedEntry;
import app.common.ShareManager;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.ArrayList;
import java.util.List;
import com.veldato.maiduidui.log.LogManager;

public class TopicTracker extends ContextProvider {
    public List<String> trackedUuids = new ArrayList<>();

    public void trackTopicShow(FeedEntry item, int position) {
        if (item == null) {
            return;
        }
        PostModel data = item.post;
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getUuid()) || trackedUuids.contains(data.getUuid())) {
            return;
        }
        trackedUuids.add(data.getUuid());
        String params = LogFormatter.joinObjects3(
                data.getUuid(), data.getContentFlag(), -1);
        String labels = LogFormatter.joinObjectsWithDefaults(-1, -1, position+1,-1, -1, -1);
        LogManager.addDefaultActionLog(MddApplication.getApp(), "location_page", "topic_show", params, labels);
    }


    public void trackTopicShare(PostModel post,int platform, SHARE_MEDIA media, int entranceType) {
        if (post == null) {
            return;
        }
        DataSourceModel dsData = post.getDataSource();
        String dataSourceUuid = "-1";
        if(dsData!=null) {
            dataSourceUuid = dsData.getUuid();
            dsData.getMddLogContentType();
        }
        String params = LogFormatter.joinObjects4(post.getUuid(), ShareManager.getPlatformPrefix(media), platform, dataSourceUuid);
        String labels = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(entranceType), "-1","-1","-1","-1");
        LogManager.addDefaultActionLog(MddApplication.getApp(), "location_page", "topic_share", params, labels);
    }

    public void trackTopicClick(int position, PostModel post) {
        if (post == null) {
            return;
        }
        String params = LogFormatter.joinObjects3(
                post.getUuid(), post.getContentFlag(), -1);
        String labels = LogFormatter.joinStrings7Padded("-1",  "-1",String.valueOf(position+1), "-1","-1","-1","-1");
        LogManager.addDefaultActionLog(MddApplication.getApp(), "location_page",
                "topic_click", params, labels);
    }

    public void trackLike(String topicUuid,int isLike, int likeState, int position) {
        String eventName = isLike == 1?"topic_like":"c_topic_like";
        String params = LogFormatter.joinObjects2(topicUuid, likeState);
        String labels = LogFormatter.joinStrings7Padded("-1",  "-1",String.valueOf(position), "-1","-1","-1","-1");
        LogManager.addDefaultActionLog(getContext(), "location_page", eventName, params, labels);
    }
}
