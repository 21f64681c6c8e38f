package app.callback;

import android.view.View;

import com.veldato.maiduidui.libs.repository.model.PostModel;

/**
 * Denies every capability check and ignores every event, so code using it as a default offers no
 * post actions.
 */
public class EmptyPostActionCallback implements PostActionCallback {
    @Override
    public boolean canCollectPost(int type, PostModel model) {
        return false;
    }

    @Override
    public boolean canCommentPost(int type, PostModel model) {
        return false;
    }

    @Override
    public boolean canEditPost(int type, PostModel model) {
        return false;
    }

    @Override
    public boolean canFollowPost(int type, PostModel model) {
        return false;
    }

    @Override
    public boolean canPlayPost(int type, PostModel model, int value) {
        return false;
    }

    @Override
    public boolean canReportPost(int type, PostModel model) {
        return false;
    }

    @Override
    public boolean canSharePost(int type, PostModel model) {
        return false;
    }

    @Override
    public boolean canSharePostTo(int type, PostModel model, String targetId) {
        return false;
    }

    @Override
    public boolean canTopPost(int i, PostModel model) {
        return false;
    }

    @Override
    public boolean canVoteOption(int i, String optionId, PostModel model) {
        return false;
    }

    /**
     * The deprecated callbacks are no-ops too, since the interface still requires them.
     */
    @Override
    public void onPostClickOld(int i, PostModel model) {
    }

    @Override
    public void onPostDelete(int i, PostModel model) {
    }

    @Override
    public void onPostEditOld(int i, PostModel model) {
    }

    @Override
    public void onPostMoreOld(int i, PostModel model, View view) {
    }

    @Override
    public void onPostRemoved(int i) {
    }

    @Override
    public void onPostReportOld(int i, PostModel model) {
    }

    @Override
    public void onPostStateChanged(int i, PostModel model, boolean isFavorite) {
    }
}
