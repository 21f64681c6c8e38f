/*
 * Callbacks for post interactions, most of them given an int and the PostModel. The ten boolean
 * methods report handling. The void ones, four of them deprecated, only notify.
 */
package app.callback;

import android.view.View;

import com.veldato.maiduidui.libs.repository.model.PostModel;

/**
 * The click callbacks return whether they handled the click. EmptyPostActionCallback handles none.
 */
public interface PostActionCallback {
    boolean onPostVideoClick(int i, PostModel postModel);

    boolean onCommentPostClick(int i, PostModel postModel);

    boolean onLocationClick(int i, PostModel postModel);

    boolean onHyperLinkClick(int i, PostModel postModel);

    boolean onPostPicClick(int i, PostModel postModel, int value);

    boolean onHyperLinkShow(int i, PostModel postModel);

    boolean onPostAction(int i, PostModel postModel);

    boolean onPostContentClick(int i, PostModel postModel, String targetId);

    boolean onVodClick(int i, PostModel postModel);

    boolean onSubjectClick(int i, String optionId, PostModel postModel);

    /**
     * Deprecated members still have no default body, so every implementer, EmptyPostActionCallback
     * included, must define them.
     */
    @Deprecated
    void onLegacyPostEvent(int i, PostModel postModel);

    void onTopicVideoPlay(int i, PostModel postModel);

    @Deprecated
    void onLegacyPostAction(int i, PostModel postModel);

    @Deprecated
    void onLegacyPostViewAction(int i, PostModel postModel, View view);

    /**
     * This is the only member without a PostModel; it receives just the int.
     */
    void onPositionAction(int i);

    @Deprecated
    void onLegacyPostUpdate(int i, PostModel postModel);

    void onSilentPost(int i, PostModel postModel, boolean state);
}
