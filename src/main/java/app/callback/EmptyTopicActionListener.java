/*
 * No-op TopicActionListener: all thirteen callbacks have empty bodies, so a subclass overrides
 * only the ones it needs.
 */
package app.callback;

public class EmptyTopicActionListener implements TopicActionListener {
    @Override
    public void clickToFull() {
    }

    @Override
    public void followService() {
    }

    @Override
    public void onTopicClick(String id) {
    }

    @Override
    public void onTopicCommentClick() {
    }

    /**
     * The follow value is an int state rather than a boolean; it is ignored here, like videoUuid.
     */
    @Override
    public void onTopicFollowChanged(String videoUuid, int follow) {
    }

    @Override
    public void onTopicItemAction(int pos, String action) {
    }

    @Override
    public void onTopicLikeClick(String id, int position) {
    }

    @Override
    public void onTopicPlayClick() {
    }

    @Override
    public void onTopicPostClick() {
    }

    @Override
    public void onTopicRefresh() {
    }

    @Override
    public void onTopicTabSelected(int pos) {
    }

    @Override
    public void shareLive() {
    }

    @Override
    public void onExitRoom() {
    }
}
