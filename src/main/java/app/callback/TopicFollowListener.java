/*
 * Follow-button callback with the id, the position and the new int state.
 */
package app.callback;

public interface TopicFollowListener {
    void onTopicFollowBtnClick(String id, int position, int newState);
}
