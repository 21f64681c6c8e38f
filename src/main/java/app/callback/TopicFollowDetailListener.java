/*
 * Two follow-click overloads: one with position and state, the other with the id alone.
 */
package app.callback;

public interface TopicFollowDetailListener {
    void onTopicFollowBtnClick(int position, String id, int state);

    void onTopicFollowBtnClick(String id);
}
