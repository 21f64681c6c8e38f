/*
 * Exposes post-detail and comment requests to the UI as LiveData streams backed by one
 * CommentApiRepository. Each request kind pairs an action method, which stores a parameter in its
 * own MutableLiveData, with a result getter that switchMaps that parameter into the LiveData
 * returned by the matching repository call. The report, comment-like, post-like and reply results
 * are built once and cached in fields. The comment list, hot list, filtered list and post detail
 * getters build a new stream on every call. A null parameter yields AbsentLiveData.create()
 * instead of a request.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.LikeCommentModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.params.CommentReplyListFilterParam;
import com.veldato.maiduidui.http.params.CommentReportParam;
import com.veldato.maiduidui.http.params.GetPostCommentParam;
import com.veldato.maiduidui.http.params.LikeCommentParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.http.params.PostParam;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.List;

import app.repository.CommentApiRepository;

import app.network.Resource;

/**
 * Desc : 视频评论页面业务viewModel
 */
public class PostDetailViewModel extends ViewModel {
    /**
     * Request triggers: each holds the latest parameter passed to its action method and is read
     * only as a switchMap source, so every new setValue starts another repository call on any
     * observed result stream.
     */
    private final MutableLiveData<GetPostCommentParam> getPostCommentListParam = new MutableLiveData<>();
    private final MutableLiveData<GetPostCommentParam> getHotCommentListParam = new MutableLiveData<>();
    private final MutableLiveData<PostParam> getPostDetailParam = new MutableLiveData<>();
    private final MutableLiveData<PostCommentParam> mPostCommentParam = new MutableLiveData<>();
    /**
     * Carries the LikeParam from likePostAction into likePostActionResult.
     */
    private final MutableLiveData<LikeParam> listPostParam = new MutableLiveData<>();
    /**
     * Lazily built result streams; once set, the getter hands out this same instance, so several
     * observers share one switchMap and one repository call per parameter.
     */
    private LiveData<Resource<PostCommentModel>> postCommentLiveData;
    private LiveData<Resource<LikeModel>> likePostLiveData;

    private LiveData<Resource<LikeCommentModel>> likeCommentLiveData;
    private final MutableLiveData<LikeCommentParam> likeCommentParam = new MutableLiveData<>();

    private LiveData<Resource> commentReportLiveData;
    private final MutableLiveData<CommentReportParam> commentReportParam = new MutableLiveData<>();

    private final MutableLiveData<CommentReplyListFilterParam> commentFilterParam = new MutableLiveData<>();


    /**
     * Owned by this ViewModel instance and reached through getRepository from inside the anonymous
     * switchMap functions.
     */
    private CommentApiRepository repository = new CommentApiRepository();

    /**
     * Each value set by commentReport is passed to reportComment, and the stream switches to the
     * LiveData that call returns, dropping the previous report's source.
     */
    @VisibleForTesting
    public LiveData<Resource> getCommentReportModel() {
        if (commentReportLiveData == null) {
            commentReportLiveData = Transformations.switchMap(commentReportParam, new Function<CommentReportParam, LiveData<Resource>>() {
                @Override
                public LiveData<Resource> apply(CommentReportParam input) {
                    // A null parameter is answered with AbsentLiveData.create(), so no repository
                    // call is made for it.
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return getRepository(PostDetailViewModel.this)
                            .reportComment(input);
                }
            });
        }
        return commentReportLiveData;
    }

    /**
     * Same cached pattern as the report stream, driven by likeComment here and served by
     * likeComment on the repository.
     */
    @VisibleForTesting
    public LiveData<Resource<LikeCommentModel>> likeCommentResult() {
        if (likeCommentLiveData == null) {
            likeCommentLiveData = Transformations.switchMap(likeCommentParam, new Function<LikeCommentParam, LiveData<Resource<LikeCommentModel>>>() {
                @Override
                public LiveData<Resource<LikeCommentModel>> apply(LikeCommentParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return getRepository(PostDetailViewModel.this)
                            .likeComment(input);
                }
            });
        }
        return likeCommentLiveData;
    }

    /**
     * Static accessor used by the anonymous switchMap functions through PostDetailViewModel.this.
     */
    public static CommentApiRepository getRepository(PostDetailViewModel viewModel) {
        return viewModel.repository;
    }

    /**
     * 评论列表展开更多
     */
    public void commentListFilter(CommentReplyListFilterParam param) {
        // LiveData.setValue must run on the main thread; calling this from a background thread
        // throws.
        commentFilterParam.setValue(param);
    }

    /**
     * 评论列表检索结果
     */
    @VisibleForTesting
    public LiveData<Resource<List<CommentModel>>> commentListFilterResult() {
        // Builds a new stream on each call; an observed stream takes the current filter parameter
        // at once, so a second observed copy issues its own fetchFilteredReplyList call for the
        // same value.
        return Transformations.switchMap(commentFilterParam, new Function<CommentReplyListFilterParam, LiveData<Resource<List<CommentModel>>>>() {
            @Override
            public LiveData<Resource<List<CommentModel>>> apply(CommentReplyListFilterParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(PostDetailViewModel.this)
                        .fetchFilteredReplyList(input);
            }
        });
    }

    /**
     * 评论举报
     */
    public void commentReport(CommentReportParam param){
        commentReportParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<CommentModel>>> getHotCommentListResult() {
        // Hot replies stream fed by hotComment; uncached like the comment list getter, so each
        // returned stream is independent.
        return Transformations.switchMap(getHotCommentListParam, new Function<GetPostCommentParam, LiveData<Resource<List<CommentModel>>>>() {
            @Override
            public LiveData<Resource<List<CommentModel>>> apply(GetPostCommentParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(PostDetailViewModel.this)
                        .fetchHotReplyList(param);
            }
        });
    }

    public void getPostCommentList(GetPostCommentParam param) {
        getPostCommentListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<CommentModel>>> getPostCommentListResult() {
        // Fed by getPostCommentList; switchMap keeps only the latest request, so a fetchReplyList
        // result for an older parameter that arrives after a newer one is not delivered.
        return Transformations.switchMap(getPostCommentListParam, new Function<GetPostCommentParam, LiveData<Resource<List<CommentModel>>>>() {
            @Override
            public LiveData<Resource<List<CommentModel>>> apply(GetPostCommentParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(PostDetailViewModel.this)
                        .fetchReplyList(param);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<PostCommentModel>> getPostCommentResult() {
        // Cached stream fed by postComment; every new PostCommentParam, even one equal to the
        // last, triggers another replyToComment call while observed.
        if (postCommentLiveData == null) {
            postCommentLiveData = Transformations.switchMap(mPostCommentParam, new Function<PostCommentParam, LiveData<Resource<PostCommentModel>>>() {
                @Override
                public LiveData<Resource<PostCommentModel>> apply(PostCommentParam param) {
                    if (param == null) {
                        return AbsentLiveData.create();
                    }
                    return getRepository(PostDetailViewModel.this)
                            .replyToComment(param);
                }
            });
        }
        return postCommentLiveData;
    }

    public void getPostDetail(PostParam param) {
        // Only stores the parameter; nothing is fetched until a stream from getPostDetailResult is
        // observed.
        getPostDetailParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<PostModel>> getPostDetailResult() {
        return Transformations.switchMap(getPostDetailParam, new Function<PostParam, LiveData<Resource<PostModel>>>() {
            @Override
            public LiveData<Resource<PostModel>> apply(PostParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(PostDetailViewModel.this)
                        .fetchPostDetail(param);
            }
        });
    }


    /**
     * 获取热门回复
     */
    public void hotComment(GetPostCommentParam param) {
        // Triggers getHotCommentListResult; setting null gives an absent stream instead of a
        // fetch.
        getHotCommentListParam.setValue(param);
    }


    /**
     * 评论点赞
     */
    public void likeComment(LikeCommentParam param) {
        likeCommentParam.setValue(param);
    }

    public void likePostAction(LikeParam requestParam) {
        listPostParam.setValue(requestParam);
    }

    @VisibleForTesting
    public LiveData<Resource<LikeModel>> likePostActionResult() {
        // Cached like-post stream; likePost on the repository runs for each LikeParam set by
        // likePostAction.
        if (likePostLiveData == null) {
            likePostLiveData = Transformations.switchMap(listPostParam, new Function<LikeParam, LiveData<Resource<LikeModel>>>() {
                @Override
                public LiveData<Resource<LikeModel>> apply(LikeParam param) {
                    if (param == null) {
                        return AbsentLiveData.create();
                    }
                    return getRepository(PostDetailViewModel.this)
                            .likePost(param);
                }
            });
        }
        return likePostLiveData;
    }


    /**
     * 评论
     */
    public void postComment(PostCommentParam param) {
        // Triggers getPostCommentResult; like the other action methods, it only records the
        // parameter.
        mPostCommentParam.setValue(param);
    }
}
