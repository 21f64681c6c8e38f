/*
 * Sends posts and comments through a PostViewModel and turns each result into an EventBus
 * PostRequestEvent plus a toast. On an expired token it sends the user to login. The result
 * observers live in static fields. An activity lifecycle hook clears them on destroy, but only if
 * they are still the ones this instance created. sendPost and postComment record the request and
 * uuid before calling the view model, so the observers can tag events with them.
 */
package post;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.http.params.SendPostParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import app.common.toast.ToastUtils;
import app.event.PostRequestEvent;
import app.network.Resource;

import org.greenrobot.eventbus.EventBus;

public class CommentSubmitter {

    public PostViewModel viewModel;
    /**
     * Static, so only the most recently bound CommentSubmitter's observers are kept here.
     */
    public static Observer postObserver;
    public static Observer commentObserver;
    /**
     * Shared by posts and comments: the last call to either method sets the uuid that the next
     * event carries.
     */
    public volatile String uuid;
    public volatile SendPostParam sendPostParam;
    public volatile PostCommentParam postCommentParam;

    public CommentSubmitter(@NonNull FragmentActivity activity, Fragment fragment) {
        bindViewModel(activity, fragment);
    }

    /**
     * Scopes the view model to the fragment when one is given, otherwise to the activity.
     */
    public void bindViewModel(@NonNull FragmentActivity activity, Fragment fragment) {
        if (fragment != null) {
            viewModel = ViewModelProviders.of(fragment).get(PostViewModel.class);
        } else {
            viewModel = ViewModelProviders.of(activity).get(PostViewModel.class);
        }
        postObserver = new Observer<Resource<PostResultModel>>() {
            @Override
            public void onChanged(@Nullable Resource<PostResultModel> postResultResource) {
                final String msg = postResultResource.message;
                Status status = postResultResource.status;
                if (status == Status.SUCCESS) { // 发布帖子成功
                    // The event needs both a result body and the stored request; the toast is
                    // shown for every SUCCESS, even when no event is sent.
                    if (postResultResource.data != null && sendPostParam != null) {
                        PostRequestEvent event = new PostRequestEvent("0", sendPostParam.getUuidType());
                        event.setPostResult(postResultResource);
                        event.setExtra(uuid);
                        event.setStatus(1);
                        EventBus.getDefault().post(event);
                    }
                    ToastUtils.showShortMessage(MddApplication.getApp(), activity.getString(R.string.comment_success_and_expect_next_tips));
                } else if (status == Status.TOKEN_EXPIRED) {
                    // token失效，跳转到登录页面
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).toLoginActivity();
                    }
                } else if (status == Status.ERROR) {
                    // The failure event carries a null result and the uuidType from the request
                    // that sendPost stored. Statuses not matched above are ignored.
                    PostRequestEvent event = new PostRequestEvent("0", sendPostParam.getUuidType());
                    event.setPostResult(null);
                    event.setExtra(uuid);
                    event.setStatus(1);
                    EventBus.getDefault().post(event);
                    ToastUtils.showShortMessage(activity, postResultResource.message);
                }
            }
        };
        commentObserver = new Observer<Resource<PostCommentModel>>() {
            @Override
            public void onChanged(@Nullable Resource<PostCommentModel> postCommentModelResource) {
                final String msg = postCommentModelResource.message;
                Status status = postCommentModelResource.status;
                if (status == Status.SUCCESS) {
                    if (postCommentModelResource.data != null && postCommentParam != null) {
                        // Type "1" marks a comment result, where "0" marked a post result.
                        PostRequestEvent event = new PostRequestEvent("1", postCommentParam.getUuidType());
                        event.setCommentResult(postCommentModelResource);
                        event.setExtra(uuid);
                        event.setStatus(1);
                        EventBus.getDefault().post(event);
                    }
                    if (status == Status.SUCCESS) {
                        ToastUtils.showShortMessage(activity, activity.getString(R.string.comment_success_and_expect_next_tips));
                    }
                } else if (status == Status.ERROR) {
                    PostRequestEvent event = new PostRequestEvent("1", postCommentParam.getUuidType());
                    event.setCommentResult(null);
                    event.setExtra(uuid);
                    event.setStatus(1);
                    EventBus.getDefault().post(event);
                    ToastUtils.showShortMessage(activity, postCommentModelResource.message);
                } else if (status == Status.TOKEN_EXPIRED) {
                    // token失效，跳转到登录页面
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).toLoginActivity();
                    }
                }

            }
        };
        // Captured so the destroy hook can tell whether the static fields still hold this
        // instance's observers.
        final Observer ownPostObserver = postObserver;
        final Observer ownCommentObserver = commentObserver;
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                // The identity check stops an older activity's destroy from clearing observers
                // that a newer CommentSubmitter installed.
                if (postObserver == ownPostObserver) {
                    postObserver = null;
                }
                if (commentObserver == ownCommentObserver) {
                    commentObserver = null;
                }
            }
        });
    }

    /**
     * The uuid and param are stored before the request starts so the observers can read them when
     * the result arrives.
     */
    public void postComment(@NonNull PostCommentParam param, String uuid) {
        this.uuid = uuid;
        postCommentParam = param;
        viewModel.postComment(param);
    }

    public void sendPost(@NonNull SendPostParam postModel, String uuid) {
        this.uuid = uuid;
        sendPostParam = postModel;
        viewModel.sendPost(postModel);
    }
}
