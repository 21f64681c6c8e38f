/*
 * Four post callbacks for click, comment, like and share, each given an int and the PostModel.
 */
package app.callback;

import com.veldato.maiduidui.libs.repository.model.PostModel;

public interface PostActionListener {
    void onPostClick(int i, PostModel postModel);

    void onPostComment(int i, PostModel postModel);

    void onPostLike(int i, PostModel postModel);

    void onPostShare(int i, PostModel postModel);
}
