/*
 * Post-level actions from a feed item: a post click, choices of a vote option or vote picture
 * together with the VoteChooser, choosing all votes, and a click on a view inside the post.
 */
package ad.reward;

import android.view.View;

import com.veldato.maiduidui.libs.repository.model.PostModel;

public interface PostActionListener {

    /**
     * Returns true when the click was handled here.
     */
    boolean onPostClick(int position, PostModel model);

    void onVoteChoose(VoteChooser chooser, View itemView, int position, PostModel model, int option);

    void onVotePicClick(VoteChooser chooser, View itemView, int position, PostModel model, int option);

    void onVoteAllChooseClick(int position, PostModel model);

    void onPostViewClick(View view, int position, PostModel model);
}
