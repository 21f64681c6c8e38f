/*
 * Each of the ten boolean click callbacks returns false, and the seven void callbacks are left
 * empty. Arguments are never read, so a null model or an out-of-range int causes no error here.
 */
package app.callback;

import android.view.View;

import com.veldato.maiduidui.libs.repository.model.PostModel;

/**
 * Handles no click and ignores every event, so code using it as a default leaves each click to its
 * caller's own handling.
 */
public class EmptyPostActionCallback implements PostActionCallback {
    /**
     * Returning false means the click is not handled; a subclass returns true from its override to
     * take the click.
     */
    @Override
    public boolean onPostVideoClick(int type, PostModel model) {
        return false;
    }

    @Override
    public boolean onCommentPostClick(int type, PostModel model) {
        return false;
    }

    @Override
    public boolean onLocationClick(int type, PostModel model) {
        return false;
    }

    @Override
    public boolean onHyperLinkClick(int type, PostModel model) {
        return false;
    }

    @Override
    public boolean onPostPicClick(int type, PostModel model, int value) {
        return false;
    }

    /**
     * onHyperLinkShow also returns a handled flag, and false here leaves it unhandled.
     */
    @Override
    public boolean onHyperLinkShow(int type, PostModel model) {
        return false;
    }

    @Override
    public boolean onPostAction(int type, PostModel model) {
        return false;
    }

    @Override
    public boolean onPostContentClick(int type, PostModel model, String targetId) {
        return false;
    }

    @Override
    public boolean onVodClick(int i, PostModel model) {
        return false;
    }

    @Override
    public boolean onSubjectClick(int i, String optionId, PostModel model) {
        return false;
    }

    /**
     * The legacy callbacks are deprecated in PostActionCallback but still need bodies, because the
     * interface gives them no defaults.
     */
    @Override
    public void onLegacyPostEvent(int i, PostModel model) {
    }

    @Override
    public void onTopicVideoPlay(int i, PostModel model) {
    }

    @Override
    public void onLegacyPostAction(int i, PostModel model) {
    }

    @Override
    public void onLegacyPostViewAction(int i, PostModel model, View view) {
    }

    @Override
    public void onPositionAction(int i) {
    }

    @Override
    public void onLegacyPostUpdate(int i, PostModel model) {
    }

    /**
     * isFavorite is ignored, as are the int and the model.
     */
    @Override
    public void onSilentPost(int i, PostModel model, boolean isFavorite) {
    }
}
