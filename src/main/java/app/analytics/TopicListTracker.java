package app.analytics;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldato.maiduidui.libs.repository.model.PostModel;

import ad.shortvideo.pendant.FeedEntry;
import app.log.SubjectLogger;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.ArrayList;
import java.util.List;
import com.veldato.maiduidui.log.LogManager;

public abstract class TopicListTracker extends ContextProvider {
    public PostModel currentPost;

    public List<String> trackedUuids = new ArrayList<>();

    public abstract LinearLayoutManager getLayoutManager();
    public abstract List<FeedEntry> getItems();
    public abstract String getCurrentUuid();
    public abstract int getPageType();
    public abstract int getListType();

    public void trackShareClick(PostModel post) {
        if (post == null) {
            return;
        }
        String uuid = post.getUuid();
        String labels = LogFormatter.joinObjects7("1",  "2",String.valueOf(post.getSeq()), String.valueOf(getPageType()), "-1", "-1", "-1");
        LogManager.addDefaultActionLog(getContext(), "","topic_share_btn_click", uuid, labels);
    }

    public void trackLikeClick(int likeCount, int position) {
        if (currentPost == null) {
            return;
        }

        String params = LogFormatter.joinObjects2(currentPost.getUuid(), likeCount);
        String labels = LogFormatter.joinObjects7("1", "2", String.valueOf(position), String.valueOf(getPageType()), "-1", "-1", "-1");
        int isLike = currentPost.getIsLike();
        if(likeCount == 0) {
            isLike = isLike == 1? 0 : 1;
        }
        if(isLike == 1) {
            LogManager.addDefaultActionLog(getContext(), "", "topic_like", params, labels);
        }else{
            LogManager.addDefaultActionLog(getContext(), "", "c_topic_like", params, labels);
        }
    }

    public PostModel getCurrentPost() {
        return currentPost;
    }

    public void setCurrentPost(PostModel currentPost) {
        this.currentPost = currentPost;
    }

    public void trackVisibleItems() {
        List<FeedEntry> list = getItems();
        if(list == null){
            return;
        }

        LinearLayoutManager layoutManager = getLayoutManager();
        if(layoutManager == null){
            return;
        }

        List<String> mLogTopicList = trackedUuids;
        List<FeedEntry> mTopicItemList = getItems();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0 || mTopicItemList == null || mTopicItemList.size() == 0) {
            return;
        }
        int visibleCount = lastVisiblePosition - firstVisiblePosition;
        for (int i = 0; i <= visibleCount; i++) {//遍历可见数据，记录曝光
            if (firstVisiblePosition + i < mTopicItemList.size()) {
                FeedEntry item = mTopicItemList.get(firstVisiblePosition + i);
                PostModel topicItem = item.post;
                if (topicItem == null) {
                    continue;
                }

                String uuid = topicItem.getUuid();
                if(TextUtils.isEmpty(uuid)){
                    continue;
                }
                if (mLogTopicList.contains(uuid)) {
                    continue;
                }
                mLogTopicList.add(topicItem.getUuid());

                String params = LogFormatter.joinObjects3(topicItem.getUuid(), topicItem.getContentFlag(), topicItem.getSourceType());
                String labels = LogFormatter.joinObjects7("1",  "2",String.valueOf(topicItem.getSeq()), String.valueOf(getPageType()), "-1", "-1", "-1");
                LogManager.addDefaultActionLog(getContext(), "", "topic_show", params, labels);

                if(topicItem.getTopicUuidArray() == null || topicItem.getTopicUuidArray().size() == 0) {
                    continue;
                }
                SubjectLogger.reportTopicShowWithFlags("",  "1", 2, topicItem.getSeq(), topicItem, null, getCurrentUuid(), String.valueOf(getPageType()), "-1");

                if(topicItem.getDataSource()==null) {
                    continue;
                }
                String p = String.format("", 1, 2);
                String currentUuid = getCurrentUuid();
                if(topicItem.getDataSource().getDataType() == 2){
                    if(currentUuid !=null && currentUuid.equals(topicItem.getDataSource().getUuid())){
                        continue;
                    }
                    String short_drama_uuid = String.format("", topicItem.getDataSource().getUuid());
                    LogManager.logEventDeprecated(getContext(), "", "", short_drama_uuid, p);
                }else {
                    topicItem.getDataSource().getDataType();
                }
            }
        }
    }


    public void trackShare(PostModel post, String platformName, int status) {
        if (post == null) {
            return;
        }
        String params = LogFormatter.joinObjects4(post.getUuid(), platformName, status, post.getLogSourceDataUuid());
        String labels = LogFormatter.joinObjects7("1",  "2",String.valueOf(post.getSeq()), String.valueOf(getPageType()), "-1", "-1", "-1");
        LogManager.addDefaultActionLog(getContext(), "","topic_share", params, labels);
    }
}
