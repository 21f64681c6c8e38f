/*
 * Follow-button callback given a topic id, its follow status and its list position.
 */
package app.callback;

public interface TopicFollowStringListener {
    void onTopicFollowBtnClick(String topicId, int followStatus, int position);
}
