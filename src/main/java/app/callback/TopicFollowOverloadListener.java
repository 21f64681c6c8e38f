/*
 * Overloaded follow-button callback: by topic id, or by brand, user id and position.
 */
package app.callback;

public interface TopicFollowOverloadListener {

    void onTopicFollowBtnClick(String topicId);
    void onTopicFollowBtnClick(int brand, String userId, int position);
}
