/*
 * Follow-button callback given a follow status and the TopicInfoModel involved.
 */
package app.callback;

import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;

public interface TopicInfoFollowListener {
    void onTopicFollowBtnClick(int followStatus, TopicInfoModel model);
}
