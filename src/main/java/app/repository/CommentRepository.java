/*
 * Exposes three comment requests as a LiveData of Resource: deleting a comment, fetching the
 * user's own posts, and fetching the user's replies. Each method first builds a RequestParam with
 * buildParam from a fixed endpoint path and the caller's param. It then returns getResult() of a
 * one-off RemoteResource whose createSource calls the matching main API method with that request.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.DeleteCommentResult;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.DeleteCommentParam;
import com.veldato.maiduidui.http.params.MyCommentListParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.List;

/**
 * 评论相关（我发布的评论列表，我回复的评论列表以及删除我发出的评论）
 */
public class CommentRepository extends BaseRepository2 {

    /**
     * 删除评论
     *
     * @param param 参数
     */
    public LiveData<Resource<DeleteCommentResult>> deleteComment(DeleteCommentParam param) {
        // Built once, before the anonymous resource exists, so the effectively final value is
        // captured and every createSource call sends this same request object.
        final RequestParam requestParam = buildParam("api/postComment/delete.action", param);

        return new RemoteResource<DeleteCommentResult>() {
            // Only the delete call in this class overrides getRequestParam2, handing back the
            // caller's DeleteCommentParam itself rather than the built RequestParam.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<DeleteCommentResult>>> createSource() {
                return getMainApi().deleteComment(requestParam);
            }

        }.getResult();
    }

    /**
     * 我发布的帖子说的评论列表
     *
     * @param param 参数
     */
    public LiveData<Resource<List<PostModel>>> getMyPosts(MyCommentListParam param) {
        // Takes the same MyCommentListParam type as getMyReplies; the two differ only in path, API
        // method and the element type of the returned list.
        final RequestParam requestParam = buildParam("api/post/myPostInfos.action", param);

        return new RemoteResource<List<PostModel>>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().getMyPosts(requestParam);
            }

        }.getResult();
    }

    /**
     * 我回复的评论列表
     *
     * @param param 参数
     */
    public LiveData<Resource<List<CommentModel>>> getMyReplies(MyCommentListParam param) {
        final RequestParam requestParam = buildParam("api/postComment/myReplyList.action", param);

        return new RemoteResource<List<CommentModel>>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<CommentModel>>>> createSource() {
                return getMainApi().getMyReplies(requestParam);
            }

        }.getResult();
    }
}
