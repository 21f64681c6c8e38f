package app.callback;

import android.view.View;

import com.veldato.maiduidui.libs.repository.model.PostModel;

/**
 * The capability checks return booleans. EmptyPostActionCallback answers false to all of them.
 */
public interface PostActionCallback {
    boolean canCollectPost(int i, PostModel postModel);

    boolean canCommentPost(int i, PostModel postModel);

    boolean canEditPost(int i, PostModel postModel);

    boolean canFollowPost(int i, PostModel postModel);

    boolean canPlayPost(int i, PostModel postModel, int value);

    boolean canReportPost(int i, PostModel postModel);

    boolean canSharePost(int i, PostModel postModel);

    boolean canSharePostTo(int i, PostModel postModel, String targetId);

    boolean canTopPost(int i, PostModel postModel);

    boolean canVoteOption(int i, String optionId, PostModel postModel);

    /**
     * The deprecated callbacks are still part of the interface, so implementers must provide them
     * too.
     */
    @Deprecated
    void onPostClickOld(int i, PostModel postModel);

    void onPostDelete(int i, PostModel postModel);

    @Deprecated
    void onPostEditOld(int i, PostModel postModel);

    @Deprecated
    void onPostMoreOld(int i, PostModel postModel, View view);

    void onPostRemoved(int i);

    @Deprecated
    void onPostReportOld(int i, PostModel postModel);

    void onPostStateChanged(int i, PostModel postModel, boolean state);
}
