/*
 * Submits one post action (an update, a new post, or a comment) through PostViewModel on the UI
 * thread and turns each returned Resource into calls on a PostSubmitCallback. A builder fills the
 * task's fields. Then run or submit picks the first non-null param, attaches the matching observer
 * to it with setCallbackObserver, and calls the view model. voteObserver serves both update and
 * send results and tells them apart by the param type carried in the Resource. It also drops
 * repeated failure messages through the shared lastMessage field, while commentObserver reports
 * comment results without that filtering.
 */
package app.post2;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.http.params.SendPostParam;
import com.veldato.maiduidui.http.params.UpdatePostParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import app.network.Resource;

import app.common.Logger;

/**
 * run only forwards to submit, so whichever thread runs the task, the view model call is still
 * issued on the activity's UI thread.
 */
public class PostSubmitTask implements Runnable {
    public String tag = PostSubmitTask.class.getSimpleName();
    public PostViewModel postViewModel;
    public SendPostParam sendPostParam;
    public UpdatePostParam updatePostParam;
    public PostCommentParam postCommentParam;
    public PostSubmitCallback callback;
    public BaseActivity activity;
    public String postId;
    /**
     * Read by isLastMessage and set to each failure message that is delivered.
     */
    public String lastMessage = null;

    /**
     * onTokenExpired gets true from the update/send observer and false from the comment observer,
     * so one implementation can tell the two sources apart.
     */
    public interface PostSubmitCallback {
        void onUpdateSuccess(Resource<PostResultModel> data);

        void onCommentFailure(String message);

        void onSendSuccess(Resource<PostResultModel> data);

        void onUuid(String uuid);

        void onTokenExpired(boolean flag);

        void onCommentSuccess(Resource<PostCommentModel> data);

        void onError(String message);
    }

    /**
     * Each setter returns the builder for chaining. build copies the seven fields into a new task
     * without checking them, so a task without an activity fails in submit, and one without any
     * param does nothing.
     */
    public static final class PostSubmitBuilder {
        public String postId;
        public PostViewModel postViewModel;
        public PostCommentParam postCommentParam;
        public SendPostParam sendPostParam;
        public UpdatePostParam updatePostParam;
        public BaseActivity activity;
        public PostSubmitCallback callback;

        public static PostSubmitBuilder create() {
            return new PostSubmitBuilder();
        }

        public PostSubmitBuilder withActivity(BaseActivity activity) {
            this.activity = activity;
            return this;
        }

        public PostSubmitBuilder withPostId(String postId) {
            this.postId = postId;
            return this;
        }

        public PostSubmitBuilder withViewModel(PostViewModel postViewModel) {
            this.postViewModel = postViewModel;
            return this;
        }

        public PostSubmitBuilder withCommentParam(PostCommentParam postCommentParam) {
            this.postCommentParam = postCommentParam;
            return this;
        }

        public PostSubmitBuilder withCallback(PostSubmitCallback callback) {
            this.callback = callback;
            return this;
        }

        public PostSubmitBuilder withSendPostParam(SendPostParam sendPostParam) {
            this.sendPostParam = sendPostParam;
            return this;
        }

        public PostSubmitBuilder withUpdatePostParam(UpdatePostParam updatePostParam) {
            this.updatePostParam = updatePostParam;
            return this;
        }

        public PostSubmitTask build() {
            PostSubmitTask postSubmitTask = new PostSubmitTask();
            postSubmitTask.postCommentParam = this.postCommentParam;
            postSubmitTask.postViewModel = this.postViewModel;
            postSubmitTask.sendPostParam = this.sendPostParam;
            postSubmitTask.updatePostParam = this.updatePostParam;
            postSubmitTask.postId = this.postId;
            postSubmitTask.activity = this.activity;
            postSubmitTask.callback = this.callback;
            return postSubmitTask;
        }
    }

    /**
     * Requires activity and postViewModel. Only one request is made: an update param wins over a
     * send param, which wins over a comment param; for example, a task holding both sendPostParam
     * and postCommentParam only sends the post.
     */
    public void submit() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (updatePostParam != null) {
                    updatePostParam.setCallbackObserver(voteObserver);
                    postViewModel.updatePost(updatePostParam);
                } else if (sendPostParam != null) {
                    sendPostParam.setCallbackObserver(voteObserver);
                    postViewModel.sendPost(sendPostParam);
                } else if (postCommentParam != null) {
                    postCommentParam.setCallbackObserver(commentObserver);
                    postViewModel.postComment(postCommentParam);
                }
            }
        });
    }

    /**
     * A null message never matches, so failures with a null message are always delivered; only
     * text equal to the last delivered failure returns true.
     */
    public final boolean isLastMessage(final String msg) {
        return msg != null && msg.equals(lastMessage);
    }

    public void setPostViewModel(PostViewModel viewModel) {
        this.postViewModel = viewModel;
    }

    /**
     * isUpdate comes from the param stored in the Resource, not from the task's own fields.
     * Success needs status SUCCESS and getResult() equal to 1; any other result value is reported
     * through onError just like a request error.
     */
    public Observer voteObserver = new Observer<Resource<PostResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostResultModel> resource) {
            final String msg = resource.message;
            final Status status = resource.status;
            final boolean isUpdate = resource.param instanceof UpdatePostParam;
            if (status == Status.SUCCESS) {
                if (resource.data.getResult() == 1) {
                    if (callback != null) {
                        Logger.e("SendVotePostActivity", "VotePostTask  SUCCESS");
                        if (isUpdate) {
                            callback.onUpdateSuccess(resource);
                        } else {
                            callback.onSendSuccess(resource);
                        }
                    }

                } else {
                    if (callback != null) {
                        // The same failure text twice in a row is reported once: after
                        // onError("timeout") a second "timeout" returns here, but "timeout" after
                        // a different message is delivered again. A success in between does not
                        // reset lastMessage, and lastMessage is only written when a callback
                        // exists.
                        if (isLastMessage(msg)) {
                            return;
                        }
                        lastMessage = msg;
                        if (isUpdate) {
                            callback.onError(msg);
                        } else {
                            callback.onError(msg);
                        }
                    }
                }
            } else if (status == Status.ERROR) {
                if (callback != null) {
                    if (isLastMessage(msg)) {
                        return;
                    }
                    lastMessage = msg;
                    if (isUpdate) {
                        callback.onError(msg);
                    } else {
                        callback.onError(msg);
                    }
                }
            } else if (status == Status.TOKEN_EXPIRED) {
                // Token expiry is never filtered and does not touch lastMessage.
                if (callback != null) {
                    callback.onTokenExpired(true);
                }
            }

        }
    };
    /**
     * Comment success needs SUCCESS with isResult() true. A false result and ERROR both go to
     * onCommentFailure with no repeat filtering, and expiry reports onTokenExpired(false).
     */
    public Observer commentObserver = new Observer<Resource<PostCommentModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostCommentModel> resource) {
            final String msg = resource.message;
            final Status status = resource.status;
            if (status == Status.SUCCESS) {
                if (resource.data.isResult()) {
                    if (callback != null) {
                        callback.onCommentSuccess(resource);
                    }
                } else {

                    if (callback != null) {
                        callback.onCommentFailure(msg);
                    }
                }
            } else if (status == Status.ERROR) {
                if (callback != null) {
                    callback.onCommentFailure(msg);
                }
            } else if (status == Status.TOKEN_EXPIRED) {
                if (callback != null) {
                    callback.onTokenExpired(false);
                }
            }

        }
    };

    @Override
    public void run() {
        submit();
    }

    /**
     * Empty here; VotePostTask overrides it to detach its LiveData observer.
     */
    public void release() {

    }
}
