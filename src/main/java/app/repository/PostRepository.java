package app.repository;

import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.SendPostParam;

import retrofit2.Callback;

public class PostRepository extends BaseRepository2 {
    /**
     * Returns nothing and exposes no LiveData; callback is passed straight to enqueue on the API call.
     */
    public void replyComment(PostCommentParam param, Callback callback) {
        RequestParam request = buildParam("api/postComment/replyComment.action", param);
        getMainApi().replyCommentAsync(request).enqueue(callback);
    }

    public void sendPost(SendPostParam param, Callback callback) {
        RequestParam request = buildParam("api/post/post.action", param);
        getMainApi().postPost(request).enqueue(callback);

    }
}
