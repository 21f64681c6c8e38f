/*
 * Logs topic exposure, share, click and like events for posts on the location page. Only exposure
 * is deduplicated, by post uuid in shownUuids; the other events log on every call. Exposure and
 * click report the position as index + 1, while share and like pass index unchanged. topicLike
 * takes its context from ContextProvider.getContext; the others use the application context.
 */
package app.analytics;

import android.text.TextUtils;

import app.common.ShareManager;
import ad.shortvideo.pendant.FeedEntry;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import com.veldato.maiduidui.log.LogManager;

/**
 * 同城页埋点
 */
public class LocationPostLogger extends ContextProvider {

    /**
     * Post uuids already reported; posts without a uuid are never added.
     */
    public List<String> shownUuids = new ArrayList<>();

    public void topicShow(FeedEntry topicItem, int index) {

        // A null item or a null post returns without logging.
        if (topicItem == null) {
            return;
        }

        PostModel post = topicItem.post;

        if (post == null) {
            return;
        }

        //已经上报过
        if (!TextUtils.isEmpty(post.getUuid()) && shownUuids.contains(post.getUuid())) {
            return;
        }

        // A post with an empty uuid is not logged at all.
        if (!TextUtils.isEmpty(post.getUuid())) {
            shownUuids.add(post.getUuid());
            // The position is 1-based: index 0 is logged as 1.
            LogManager.logEvent(MddApplication.getApp(), "location_page", "topic_show",
                    LogFormatter.joinObjects3(post.getUuid(), post.getContentFlag(), -1),
                    LogFormatter.joinObjectsWithDefaults(-1, -1, index + 1, -1, -1, -1));
        }
    }

    /**
     * The value holds the post uuid, the ShareManager prefix for the share platform, the operation
     * type and the data source uuid.
     */
    public void topicShare(PostModel post, int shareOpType, SHARE_MEDIA method, int index) {
        if (post == null) return;
        DataSourceModel dataSource = post.getDataSource();
        String dataUuid;
        if (dataSource != null) {
            dataUuid = dataSource.getUuid();
            dataSource.getMddLogContentType();
        } else {
            // A missing data source is logged as "-1".
            dataUuid = "-1";
        }

        // index is logged as passed, unlike the 1-based position in topicClick.
        LogManager.logEvent(MddApplication.getApp(), "location_page", "topic_share",
                LogFormatter.joinObjects4(post.getUuid(), ShareManager.getPlatformPrefix(method), shareOpType, dataUuid),
                LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(index), "-1", "-1", "-1", "-1"));
    }

    public void topicClick(int index, PostModel post) {
        if (null== post) {
            return;
        }
        // The position is logged 1-based.
        LogManager.logEvent(MddApplication.getApp(), "location_page", "topic_click",
                LogFormatter.joinObjects3(post.getUuid(), post.getContentFlag(), -1),
                LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(index + 1), "-1", "-1", "-1", "-1"));
    }

    public void topicLike(String uuid, int isLike, int type, int index) {
        // isLike 1 logs "topic_like"; any other value logs "c_topic_like".
        String event = isLike == 1 ? "topic_like" : "c_topic_like";

        String value = LogFormatter.joinObjects2(uuid, type);
        String page = "-1";

        LogManager.logEvent(getContext(), "location_page", event, value,
                LogFormatter.joinStrings7Padded(page, "-1", String.valueOf(index), "-1", "-1", "-1", "-1"));
    }

}
