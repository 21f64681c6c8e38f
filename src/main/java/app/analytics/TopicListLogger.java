/*
 * Base class for feed lists that log topic exposure, share, like and share-button events.
 * Subclasses supply the list type, scene, source uuid, layout manager and items.
 * reportVisibleTopics reads the visible range from the layout manager and logs each post not yet
 * in shownUuids. setCurrentPost must be called before topicLikeClick, which reads the like state
 * of currentPost.
 */
package app.analytics;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import ad.shortvideo.pendant.FeedEntry;
import app.reporter.PostLogger;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.ArrayList;
import java.util.List;
import com.veldato.maiduidui.log.LogManager;

public abstract class TopicListLogger extends ContextProvider {

    /**
     * Post uuids this instance has exposed; empty uuids are never added.
     */
    public List<String> shownUuids = new ArrayList<>();

    /**
     * Post whose like state topicLikeClick reads; while it is null, like clicks are ignored.
     */
    public PostModel currentPost;
    public PostModel getCurrentPost() {
        return currentPost;
    }

    public abstract int getListType();

    public abstract int getScene();

    public abstract String getSourceUuid();

    public abstract LinearLayoutManager getLayoutManager();

    public abstract List<FeedEntry> getItems();

    /**
     * The value holds the uuid, share operation, index and source data uuid, while the record uses
     * the post's seq rather than index.
     */
    public void shareTopic(PostModel postModel, String shareOpType, int index) {
        if (postModel == null) {
            return;
        }
        LogManager.logEvent(getContext(), "", "topic_share",
                LogFormatter.joinObjects4(postModel.getUuid(), shareOpType, index, postModel.getLogSourceDataUuid()),
                LogFormatter.joinStrings7Padded("1", "2", String.valueOf(postModel.getSeq()), String.valueOf(getListType()), "-1", "-1", "-1"));
    }

    public void setCurrentPost(PostModel currentPost) {
        this.currentPost = currentPost;
    }

    /**
     * Returns early when there are no items, no layout manager or no visible range.
     */
    public void reportVisibleTopics() {

        if (getItems() == null) {
            return;
        }
        if (getLayoutManager() == null) {
            return;
        }
        List<String> topicUuids = shownUuids;
        List<FeedEntry> items = getItems();
        int firstVisible = getLayoutManager().findFirstVisibleItemPosition();
        int lastVisible = getLayoutManager().findLastVisibleItemPosition();
        // LinearLayoutManager reports RecyclerView.NO_POSITION (-1) when nothing is laid out,
        // which ends the scan.
        if (firstVisible < 0 || lastVisible < 0) {
            return;
        }

        if (items == null || items.size() == 0) {
            return;
        }

        for (int i = 0; i <= lastVisible - firstVisible; i++) {
            int index = firstVisible + i;

            // A position past the end of items stops the scan.
            if (index >= items.size()) {
                return;
            }

            FeedEntry topicItem = items.get(index);
            // Entries must be non-null; only a null post is skipped.
            PostModel post = topicItem.post;

            if (post == null) {
                continue;
            }

            //已经上报过
            if (!TextUtils.isEmpty(post.getUuid()) && topicUuids.contains(post.getUuid())) {
                continue;
            }

            // A post with an empty uuid is skipped without logging.
            if (!TextUtils.isEmpty(post.getUuid())) {
                topicUuids.add(post.getUuid());
                LogManager.logEvent(getContext(), "", "topic_show",
                        LogFormatter.joinStringsSafe3(post.getUuid(), post.getContentFlag(), post.getSourceType()),
                        LogFormatter.joinStrings7Padded("1", "2", String.valueOf(post.getSeq()), String.valueOf(getListType()), "-1", "-1", "-1"));

                // Posts without topic uuids stop after topic_show; the others also get a post-show
                // record through PostLogger.
                if (post.getTopicUuidArray() == null || post.getTopicUuidArray().size() == 0) {
                    continue;
                }

                PostLogger.logPostShowWithTopic(
                        "",
                        "1",
                        2,
                        post.getSeq(),
                        post,
                        null,
                        getSourceUuid(),
                        String.valueOf(getListType()),
                        "-1"
                );

                // Without a data source, nothing more is logged for this post.
                if (post.getDataSource() == null) {
                    continue;
                }

                String topicInfo = String.format("", Integer.valueOf(1), Integer.valueOf(2));
                String sourceUuid = getSourceUuid();

                // For data type 2, a source equal to this list's own source uuid is skipped; other
                // type 2 sources get a further deprecatedNoopA call.
                if (post.getDataSource().getDataType() == 2) {
                    if (sourceUuid != null && sourceUuid.equals(post.getDataSource().getUuid())) {
                        continue;
                    }

                    String event = String.format("", post.getDataSource().getUuid());
                    LogManager.deprecatedNoopA(getContext(), "", "", event, topicInfo);
                } else {
                    post.getDataSource().getDataType();
                }
            }
        }
    }

    /**
     * isLike 0 inverts currentPost's stored like state before the event is chosen; any other
     * isLike uses the stored state. For example, stored 1 with isLike 0 gives c_topic_like, and
     * stored 0 with isLike 0 gives topic_like.
     */
    public void topicLikeClick(int isLike, int index) {
        if (currentPost == null) {
            return;
        }
        String value = LogFormatter.joinObjects2(currentPost.getUuid(), isLike);
        String tag = LogFormatter.joinStrings7Padded("1", "2", String.valueOf(index), String.valueOf(getListType()), "-1", "-1", "-1");
        int like = currentPost.getIsLike();
        if(isLike == 0){
            int i = 1;
            if(like == 1){
                i = 0;
            }
            like = i;
        }
        if(like == 1){
            LogManager.logEvent(getContext(), "", "topic_like", value, tag);
        }else{
            LogManager.logEvent(getContext(), "", "c_topic_like", value, tag);
        }
    }

    /**
     * 分享
     */
    public void shareClick(PostModel topicModel) {
        // Does nothing for a null post. The value is only the uuid, and the record carries seq and
        // list type.
        if (topicModel == null) {
            return;
        }

        String uuid = topicModel.getUuid();
        LogManager.logEvent(getContext(), "", "topic_share_btn_click", uuid, LogFormatter.joinStrings7Padded("1", "2", String.valueOf(topicModel.getSeq()), String.valueOf(getListType()), "-1", "-1", "-1"));
    }
}
