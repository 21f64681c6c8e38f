/*
 * Topic page callbacks carrying ids, positions, an action string or a follow state;
 * EmptyTopicActionListener implements them all as no-ops.
 */
package app.callback;

public interface TopicActionListener {
    void clickToFull();

    void followService();

    void onTopicClick(String id);

    void onTopicCommentClick();

    void onTopicFollowChanged(String id, int state);

    void onTopicItemAction(int position, String action);

    void onTopicLikeClick(String id, int position);

    void onTopicPlayClick();

    void onTopicPostClick();

    void onTopicRefresh();

    void onTopicTabSelected(int position);

    void shareLive();

    void onExitRoom();
}
