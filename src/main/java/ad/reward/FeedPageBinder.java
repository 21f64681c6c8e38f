/*
 * Contract for a feed page helper tied to its host's create and destroy, given the member, post,
 * video and article view models and the shared FeedListenerDispatcher, and able to build a
 * PostMorePopup for a post at a position.
 */
package ad.reward;

import android.os.Bundle;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import cell.PostMorePopup;

public interface FeedPageBinder {

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void bindViewModels(MemberPageViewModel memberPageViewModel, PostViewModel postViewModel,
                        VideoPlayViewModel videoPlayViewModel, ArticleInfoViewModel articleInfoViewModel);

    PostMorePopup createFeedItem(PostModel postModel, int position);

    void attachListener(FeedListenerDispatcher listener);
}
