/*
 * Exposes a user's own commented posts, their replies, and comment deletion to the UI as LiveData
 * streams driven by request parameters. Each action method stores a parameter in its own
 * MutableLiveData, and the matching result method maps that parameter through
 * Transformations.switchMap to a CommentRepository call. The request runs only while the result is
 * observed, and a newer parameter replaces the older request's stream. A null parameter yields
 * AbsentLiveData instead of a repository call.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.CommentRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.DeleteCommentResult;
import com.veldato.maiduidui.http.params.DeleteCommentParam;
import com.veldato.maiduidui.http.params.MyCommentListParam;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.List;

public class MyCommentViewModel extends ViewModel {
    /**
     * Built once in the constructor and shared by all three request streams.
     */
    private CommentRepository repository;

    /**
     * Built on first use and kept, so repeated calls to commentDeleteResult return one stream
     * instead of each creating its own.
     */
    private LiveData<Resource<DeleteCommentResult>> commentDeleteObserver;
    private final MutableLiveData<MyCommentListParam> getMyCommentReplyListParam = new MutableLiveData<>();
    private final MutableLiveData<MyCommentListParam> getMyCommentPostListParam = new MutableLiveData<>();

    private final MutableLiveData<DeleteCommentParam> commentDeleteParam = new MutableLiveData<>();

    public MyCommentViewModel() {
        repository = new CommentRepository();
    }

    public LiveData<Resource<DeleteCommentResult>> commentDeleteResult() {
        if (commentDeleteObserver == null) {
            commentDeleteObserver = Transformations.switchMap(commentDeleteParam, new Function<DeleteCommentParam, LiveData<Resource<DeleteCommentResult>>>() {
                @Override
                public LiveData<Resource<DeleteCommentResult>> apply(DeleteCommentParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return repository.deleteComment(input);
                }
            });
        }
        return commentDeleteObserver;
    }

    /**
     * setValue must be called on the main thread, and it dispatches even when the same object is
     * passed again, so repeating a delete with one parameter triggers another repository call.
     */
    public void deleteComment(DeleteCommentParam deleteCommentParam) {
        this.commentDeleteParam.setValue(deleteCommentParam);
    }

    public void getMyCommentPostList(MyCommentListParam mCommentListParam) {
        this.getMyCommentPostListParam.setValue(mCommentListParam);
    }

    @VisibleForTesting
    public LiveData<Resource<List<PostModel>>> getMyCommentPostListResult() {
        // Unlike commentDeleteResult, this builds a new switchMap on each call, so a caller should
        // keep the returned LiveData. Two separately observed results would each query the
        // repository.
        return Transformations.switchMap(getMyCommentPostListParam, new Function<MyCommentListParam, LiveData<Resource<List<PostModel>>>>() {
            @Override
            public LiveData<Resource<List<PostModel>>> apply(MyCommentListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.getMyPosts(input);
            }
        });
    }

    public void getMyCommentReplyList(MyCommentListParam mCommentListParam) {
        this.getMyCommentReplyListParam.setValue(mCommentListParam);
    }

    @VisibleForTesting
    public LiveData<Resource<List<CommentModel>>> getMyCommentReplyListResult() {
        return Transformations.switchMap(getMyCommentReplyListParam, new Function<MyCommentListParam, LiveData<Resource<List<CommentModel>>>>() {
            @Override
            public LiveData<Resource<List<CommentModel>>> apply(MyCommentListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.getMyReplies(input);
            }
        });
    }
}
