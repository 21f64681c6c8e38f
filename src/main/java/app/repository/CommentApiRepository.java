/*
 * Exposes comment and post endpoints of the remote API as LiveData streams of Resource values.
 * Each public method passes an endpoint path and the caller's parameter object to the inherited
 * buildParam to get a RequestParam. It then returns getResult() of an anonymous RemoteResource
 * whose createSource hands that prebuilt request to the matching method on getMainApi(). The class
 * keeps no fields of its own, so calls share no state here, and each call builds exactly one
 * request.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.LikeCommentModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.CommentReplyListFilterParam;
import com.veldato.maiduidui.http.params.CommentReportParam;
import com.veldato.maiduidui.http.params.GetPostCommentParam;
import com.veldato.maiduidui.http.params.LikeCommentParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.http.params.PostParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.List;

/**
 * Adds no state to BaseRepository2; every method here is an independent request factory, and
 * nothing orders the calls.
 */
public class CommentApiRepository extends BaseRepository2 {

    /**
     * Filtered and ordered reply list. The criteria travel inside the CommentReplyListFilterParam,
     * so this method only picks the path; the result is typed as a list of CommentModel, the same
     * payload type as fetchReplyList and fetchHotReplyList.
     */
    public LiveData<Resource<List<CommentModel>>> fetchFilteredReplyList(final CommentReplyListFilterParam param){
        final RequestParam requestParam = buildParam("api/postComment/replyListOrderAndFilter.action", param);
        return new RemoteResource<List<CommentModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<CommentModel>>>> createSource() {
                return getMainApi().getReplyListOrderAndFilter(requestParam);
            }
        }.getResult();
    }

    /**
     * Uses RemoteResource and Resource without a type argument, so the Resource the caller
     * receives declares no payload type and any data in it must be cast by the caller.
     */
    public LiveData<Resource> reportComment(final CommentReportParam param){
        final RequestParam requestParam=buildParam("api/postComment/accusation.action",param);
        return new RemoteResource() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel>> createSource() {
                return getMainApi().commentAccusation(requestParam);
            }
        }.getResult();
    }

    /**
     * Plain reply list. It takes the same GetPostCommentParam as fetchHotReplyList; the two differ
     * only in the endpoint path and the getMainApi() method called.
     */
    public LiveData<Resource<List<CommentModel>>> fetchReplyList(final GetPostCommentParam param){
        final RequestParam requestParam = buildParam("api/postComment/replyList.action", param);
        return new RemoteResource<List<CommentModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<CommentModel>>>> createSource() {
                return getMainApi().getReplyList(requestParam);
            }
        }.getResult();
    }

    /**
     * Post detail. requestParam is not marked final, but it is assigned once, so Java treats it as
     * effectively final and the anonymous class may capture it; a second assignment would break
     * compilation.
     */
    public LiveData<Resource<PostModel>> fetchPostDetail(final PostParam param) {
        RequestParam requestParam = buildParam("api/post/detail.action", param);
        return new RemoteResource<PostModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<PostModel>>> createSource() {
                return getMainApi().getPostDetail(requestParam);
            }
        }.getResult();
    }

    /**
     * Hot reply list, sharing its parameter type and payload type with fetchReplyList, so callers
     * can switch between the two without changing how they read the result.
     */
    public LiveData<Resource<List<CommentModel>>> fetchHotReplyList(final GetPostCommentParam param){
        final RequestParam requestParam = buildParam("api/postComment/hotReplyList.action", param);
        return new RemoteResource<List<CommentModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<CommentModel>>>> createSource() {
                return getMainApi().getHotReplyList(requestParam);
            }
        }.getResult();
    }

    /**
     * Like on a comment. Besides the source, it overrides getRequestParam2 to give RemoteResource
     * the caller's original LikeCommentParam, not the RequestParam built from it.
     */
    public LiveData<Resource<LikeCommentModel>> likeComment(final LikeCommentParam param){
        final RequestParam requestParam=buildParam("api/postComment/like.action",param);
        return new RemoteResource<LikeCommentModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<LikeCommentModel>>> createSource() {
                return getMainApi().likePostComment(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Like on a post, built like likeComment. The two overrides appear in the opposite order,
     * which has no effect, since each is a separate method of the anonymous subclass.
     */
    public LiveData<Resource<LikeModel>> likePost(final LikeParam param){
        final RequestParam requestParam=buildParam("api/post/like.action",param);
        return new RemoteResource<LikeModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<LikeModel>>> createSource() {
                return getMainApi().likePost(requestParam);
            }
        }.getResult();
    }

    /**
     * Reply to a comment. The parameter is not final because only requestParam is captured by the
     * anonymous class and getRequestParam2 is not overridden here.
     */
    public LiveData<Resource<PostCommentModel>> replyToComment(PostCommentParam param){
        final RequestParam requestParam=buildParam("api/postComment/replyComment.action",param);
        return new RemoteResource<PostCommentModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<PostCommentModel>>> createSource() {
                return getMainApi().replyComment(requestParam);
            }
        }.getResult();
    }
}
