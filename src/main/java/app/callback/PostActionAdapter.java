/*
 * Implements PostActionCallbacks with defaults: each event method does nothing and each boolean
 * query returns false. A subclass overrides only what it supports, and any query it leaves alone
 * answers false for every position and item.
 */
package app.callback;

import android.view.View;

import com.veldato.maiduidui.libs.repository.model.PostModel;

public class PostActionAdapter implements PostActionCallbacks {

    @Override
    public void onItemClick(int position, PostModel model) {

    }

    @Override
    public boolean canDelete(int selectedItemPos, PostModel currentItem) {
        // Returns false whatever position or item is passed, until overridden.
        return false;
    }

    @Override
    public void onLikeClick(int position, PostModel model) {

    }

    @Override
    public void onDislikeClick(int position, PostModel model) {

    }

    @Override
    public boolean canLike(int position, PostModel currentItem) {
        return false;
    }

    @Override
    public boolean canShare(int position, PostModel currentItem) {
        return false;
    }

    @Override
    public boolean canReport(int position, PostModel currentItem) {
        return false;
    }

    @Override
    public boolean canFollow(int position, String currentUserId, PostModel currentItem) {
        return false;
    }

    /**
     * Named like a click handler, yet it is a boolean query and also defaults to false.
     */
    @Override
    public boolean onTopicVideoClick(int position, PostModel currentItem) {
        return false;
    }

    @Override
    public void onMoreClick(int position, PostModel currentItem, View moreContainer) {

    }

    @Override
    public void onStateChanged(int position, PostModel content, boolean isAllowed) {

    }

    @Override
    public void onPageChanged(int position) {

    }

    /**
     * The direction argument is ignored; every direction yields false until overridden.
     */
    @Override
    public boolean canMove(int position, PostModel nativeMoveable, int direction) {
        return false;
    }

    @Override
    public boolean canCollect(int position, PostModel postModel) {
        return false;
    }

    @Override
    public boolean canTop(int position, PostModel nativeTop) {
        return false;
    }

    @Override
    public boolean canSend(int position, PostModel currentItem, String bubblesSwitch) {
        // bubblesSwitch is a String, not a flag; it is ignored and the result is false.
        return false;
    }

    @Override
    public void onCollapse(int position, PostModel postModel) {

    }
}
