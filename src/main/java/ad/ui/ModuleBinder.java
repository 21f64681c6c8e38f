package ad.ui;

import android.os.Bundle;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import cell.PostMorePopup;

/**
 * Receives four view models and a ModuleEventDispatcher, builds a PostMorePopup for a post and type,
 * and follows onCreate and onDestroy.
 */
public interface ModuleBinder {
    void bindViewModels( MemberPageViewModel memberPageViewModel,PostViewModel postViewModel,VideoPlayViewModel videoPlayViewModel,ArticleInfoViewModel articleInfoViewModel);
    PostMorePopup createPostView(PostModel post,int type);
    void bindDispatcher(ModuleEventDispatcher dispatcher);
    void onCreate(Bundle savedInstanceState);
    void onDestroy();
}
