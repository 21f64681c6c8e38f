/*
 * Callbacks keyed by list position and PostModel: click, state and page events, plus boolean
 * queries that report whether an action such as deleting, liking, sharing, following or moving
 * applies to that item.
 */
package app.callback;

import android.view.View;

import com.veldato.maiduidui.libs.repository.model.PostModel;

public interface PostActionCallbacks {

    void onItemClick(int position, PostModel likeType);
    boolean canDelete(int selectedItemPos, PostModel currentItem);

    /**
     * Deprecated but still abstract, so each concrete implementer, PostActionAdapter included,
     * must keep providing it.
     */
    @Deprecated
    void onLikeClick(int position, PostModel currentItem);

    @Deprecated
    void onDislikeClick(int position, PostModel currentItem);


    boolean canLike(int position, PostModel currentItem);

    boolean canShare(int position, PostModel currentItem);

    boolean canReport(int position, PostModel currentItem);
    /**
     * Unlike the other queries it also receives the current user's id.
     */
    boolean canFollow(int position, String currentUserId, PostModel currentItem);

    boolean onTopicVideoClick(int position, PostModel currentItem);

    @Deprecated
    void onMoreClick(int position, PostModel currentItem, View moreContainer);

    void onStateChanged(int position, PostModel content, boolean isAllowed);
    void onPageChanged(int position);
    boolean canMove(int position, PostModel nativeMoveable, int direction);
    boolean canCollect(int position, PostModel postModel);
    boolean canTop(int position, PostModel nativeTop);
    boolean canSend(int position, PostModel currentItem, String bubblesSwitch);
    @Deprecated
    void onCollapse(int position, PostModel postModel);
}
