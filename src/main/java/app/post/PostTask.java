/*
 * Sends a new post, updates an existing one or submits a comment through PostViewModel, and
 * reports the result to PostCallback. As a Runnable, run calls dispatch, which switches to the
 * activity's UI thread, attaches the matching observer to the chosen parameter and starts the
 * request. Update takes precedence over send, and send over comment. postObserver and
 * commentObserver each turn an emitted Resource into at most one callback call. postObserver also
 * uses retryMessage to drop failures whose message matches it. AudioUploadTask and PhotoUploadTask
 * extend this class and replace dispatch.
 */
package app.post;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.network.Resource;

import app.common.DebugLog2;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.http.params.SendPostParam;
import com.veldato.maiduidui.http.params.UpdatePostParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.PostViewModel;

public class PostTask implements Runnable {

    /**
     * Holds "PostTask" even in subclasses, because it is fixed by a class literal rather than by
     * getClass.
     */
    public String tag = PostTask.class.getSimpleName();
    private PostViewModel viewModel;
    private BaseActivity activity;
    /**
     * Failure message to swallow. It starts empty and is reassigned only to a message that already
     * equals it.
     */
    private String retryMessage = "";
    private String postId;
    private PostCommentParam commentParam;
    private SendPostParam sendParam;
    private UpdatePostParam updateParam;
    public PostCallback callback;
    /**
     * LOADING matches no branch and is ignored. SUCCESS with result 1 goes to onUpdateSuccess or
     * onSendSuccess, depending on whether the Resource's param is an UpdatePostParam. Any other
     * result, or ERROR, goes to onPostFailure unless the message matches retryMessage.
     */
    public Observer<Resource<PostResultModel>> postObserver = new Observer<Resource<PostResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostResultModel> resource) {
            String message = resource.message;
            Status status = resource.status;

            boolean isUpdate = resource.param instanceof UpdatePostParam;

            if (status == Status.SUCCESS) {
                int result = resource.data.getResult();
                if (result == 1) {
                    // 发贴成功
                    if (callback == null) {
                        return;
                    }
                    DebugLog2.printMessage("SendVotePostActivity", "VotePostTask  SUCCESS");
                    if (isUpdate) {
                        callback.onUpdateSuccess(resource);
                        // 修改贴子成功
                    } else {
                        // 发帖成功
                        callback.onSendSuccess(resource);
                    }

                } else {
                    if (callback == null) {
                        return;
                    }
                    // For example, while retryMessage is still empty, a failure whose message is
                    // "" is swallowed, but "timeout" or null reaches onPostFailure.
                    if (matchesRetryMessage(message)) {
                        retryMessage = message;
                        return;
                    }

                    if (isUpdate) {
                        callback.onPostFailure(message);
                    } else {
                        callback.onPostFailure(message);
                    }
                }

            } else if (status == Status.ERROR) {
                if (callback == null) {
                    return;
                }
                if (matchesRetryMessage(message)) {
                    retryMessage = message;
                    return;
                }

                if (isUpdate) {
                    callback.onPostFailure(message);
                } else {
                    callback.onPostFailure(message);
                }

            } else if (status == Status.TOKEN_EXPIRED) {
                if (callback == null) {
                    return;
                }

                // true marks the expiry as coming from a post request; commentObserver passes
                // false.
                callback.onTokenExpired(true);
            }
        }
    };
    /**
     * Success requires isResult to be true. A false result or ERROR ends in onCommentFailure with
     * the message, and TOKEN_EXPIRED ends in onTokenExpired(false). retryMessage is not checked
     * here.
     */
    public Observer<Resource<PostCommentModel>> commentObserver = new Observer<Resource<PostCommentModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostCommentModel> resource) {
            String message = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                boolean result = resource.data.isResult();
                if (result) {
                    // 提交成功
                    if (callback == null) {
                        return;
                    }
                    callback.onCommentSuccess(resource);
                } else {
                    // 提交失败
                    if (callback == null) {
                        return;
                    }
                    callback.onCommentFailure(message);

                }
            } else if (status == Status.ERROR) {
                if (callback == null) {
                    return;
                }
                callback.onCommentFailure(message);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (callback == null) {
                    return;
                }
                callback.onTokenExpired(false);
            }
        }
    };

    private boolean matchesRetryMessage(String message) {
        // retryMessage is never null, so a null message simply fails to match.
        return retryMessage.equals(message);
    }

    public void prepare() {

    }

    /**
     * Only one request is sent even when several parameters are set, and nothing happens when all
     * of them are null.
     */
    public void dispatch() {
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // In each branch the observer is set on the parameter before the view
                        // model receives it.
                        if (updateParam != null) {
                            updateParam.setCallbackObserver(postObserver);
                            viewModel.updatePost(updateParam);
                        } else if (sendParam != null) {
                            sendParam.setCallbackObserver(postObserver);
                            viewModel.sendPost(sendParam);
                        } else if (commentParam != null) {
                            commentParam.setCallbackObserver(commentObserver);
                            viewModel.postComment(commentParam);

                        }
                    }
                }
        );

    }

    public void setViewModel(PostViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Lets the task be handed to an executor or thread, while this class's dispatch still posts
     * the actual work to the UI thread.
     */
    @Override
    public void run() {
        dispatch();
    }

    /**
     * Post results use onPostFailure, onUpdateSuccess and onSendSuccess, comment results use the
     * two comment methods, and both observers share onTokenExpired.
     */
    public interface PostCallback {
        void onPostFailure(String message);

        void onUpdateSuccess(Resource<PostResultModel> resource);

        void onSendSuccess(Resource<PostResultModel> resource);

        void onCommentSuccess(Resource<PostCommentModel> resource);

        void onCommentFailure(String message);

        void onWarning(String message);

        void onTokenExpired(boolean warning);

    }

    public static final class PostTaskBuilder {
        private BaseActivity activity;
        private PostCallback callback;
        private SendPostParam sendParam;
        private UpdatePostParam updateParam;
        private PostViewModel viewModel;
        private PostCommentParam commentParam;
        private String postId;

        public static PostTaskBuilder create() {
            return new PostTaskBuilder();
        }

        public PostTaskBuilder setActivity(BaseActivity activity) {
            this.activity = activity;
            return this;
        }

        public PostTaskBuilder setPostId(String postId) {
            this.postId = postId;
            return this;
        }

        public PostTaskBuilder setViewModel(PostViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }

        public PostTaskBuilder setCommentParam(PostCommentParam commentParam) {
            this.commentParam = commentParam;
            return this;
        }

        public PostTaskBuilder setCallback(PostCallback callback) {
            this.callback = callback;
            return this;
        }

        public PostTaskBuilder setSendParam(SendPostParam sendParam) {
            this.sendParam = sendParam;
            return this;
        }

        public PostTaskBuilder setUpdateParam(UpdatePostParam updateParam) {
            this.updateParam = updateParam;
            return this;
        }

        /**
         * Every update, send and comment parameter that was set is copied, and dispatch picks one
         * of them at run time.
         */
        public PostTask build() {
            PostTask postTask = new PostTask();
            postTask.commentParam = commentParam;
            postTask.setViewModel(viewModel);
            postTask.sendParam = sendParam;
            postTask.updateParam = updateParam;
            postTask.postId = postId;
            postTask.activity = activity;

            postTask.callback = this.callback;
            return postTask;
        }
    }
}
