/*
 * Callback fired when a topic's follow button is clicked, with the item's index and its
 * TopicInfoModel.
 */
package app.callback;

import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;

public interface OnTopicFollowListener {
    void onTopicFollowBtnClick(int index, TopicInfoModel item);
}
