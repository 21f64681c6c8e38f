/*
 * Sends follow, post-like and comment-like requests for an activity and passes on their results.
 * bind gets the activity-scoped MemberPageViewModel and PostDetailViewModel and subscribes three
 * observers, and the request methods wrap their arguments in param objects for those view models.
 * Each observer shows a toast on ERROR and calls handleTokenExpired on TOKEN_EXPIRED. On SUCCESS
 * it posts bus events and informs the optional InteractionListener. bind must run before any
 * request method, because those methods use the view models without null checks.
 */
package quicklogin;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.network.Resource;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.LikeCommentModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.LikeCommentParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostDetailViewModel;

import app.event2.FollowStatusEvent;
import app.event2.FollowStatusEvent2;
import app.event2.ItemEvent;
import app.event2.PagedTitleEvent;

import app.bus.EventDispatcher;

import app.image.placeholder.Toaster;

public class MemberInteractionPresenter implements LifecycleListener {
    public BaseActivity activity;
    public MemberPageViewModel memberViewModel;

    public PostDetailViewModel postDetailViewModel;
    /**
     * Optional; every observer checks it for null before calling it.
     */
    public InteractionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
    }

    public interface InteractionListener {
        void onFollowTypeChanged(int followType);
        void onLikeStatusChanged(int likeStatus);
    }

    public void bind(BaseActivity activity) {
        this.activity = activity;
        // Both view models are scoped to the activity, so other components of the same activity
        // share these instances and their result streams.
        memberViewModel = ViewModelProviders.of(this.activity).get(MemberPageViewModel.class);
        postDetailViewModel = ViewModelProviders.of(this.activity).get(PostDetailViewModel.class);

        memberViewModel.followMemberResult().observe(activity, followObserver);
        postDetailViewModel.likePostActionResult().observe(activity, postLikeObserver);
        postDetailViewModel.likeCommentResult().observe(activity, commentLikeObserver);
    }

    public void followMember(String memberUuid) {
        FollowMemberParam param = new FollowMemberParam();
        param.setMemberUuid(memberUuid);
        memberViewModel.followMember(param);
    }

    /**
     * status goes into the param unchanged as its operation type.
     */
    public void likeComment(String commentUuid, int status) {
        LikeCommentParam param = new LikeCommentParam();
        param.setCommentUuid(commentUuid);
        param.setOperationType(status);
        postDetailViewModel.likeComment(param);
    }

    public void likePost(String postUuid, int status) {
        LikeParam param = new LikeParam();
        param.setPostUuid(postUuid);
        param.setIsLike(status);
        postDetailViewModel.likePostAction(param);
    }

    public Observer followObserver = new Observer<Resource<FollowStatusModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowStatusModel> response) {
            if (response.status == Status.SUCCESS) {
                // Posted on every success, even without data. Inside the anonymous class,
                // hashCode() is this observer's own, not the presenter's.
                FollowStatusEvent2.post(hashCode(), response);
                if (response.data != null) {
                    EventDispatcher.getDefault().post(new FollowStatusEvent(true, response));
                    if (listener != null) listener.onFollowTypeChanged(response.data.getFollowType());
                }
            } else if (response.status == Status.ERROR) {
                // Error toasts here go through the activity's toastShort, while the two like
                // observers use Toaster.
                activity.toastShort(activity, response.message);
            } else if( response.status == Status.TOKEN_EXPIRED) {
                activity.handleTokenExpired();
            }
        }
    };


    /**
     * A success without data matches no branch and is ignored, as is LOADING.
     */
    public Observer commentLikeObserver = (Observer<Resource<LikeCommentModel>>) response -> {
        if (response.status == Status.SUCCESS && response.data != null) {
            if (listener != null) listener.onLikeStatusChanged(response.data.getLikeStatus());
            // The comment's new like status and count are posted together with the activity's
            // toString().
            PagedTitleEvent.post(response.data.getCommentUuid(), activity.toString(), response.data.getLikeStatus(), response.data.getLikeNum());
        } else if (response.status == Status.ERROR) {
            Toaster.showShortToast(activity, response.message);
        } else if (response.status == Status.TOKEN_EXPIRED) {
            activity.handleTokenExpired();
        }
    };

    public Observer postLikeObserver = (Observer<Resource<LikeModel>>) response -> {
        // LOADING returns early; the branches below would skip it as well.
        if (response.status == Status.LOADING) {
            return;
        }

        if (response.status == Status.SUCCESS && response.data != null) {
            if (listener != null) listener.onLikeStatusChanged(response.data.getLikeStatus());
            ItemEvent.post(response.data.getPostUuid(), activity.toString(), response.data.getLikeStatus(), response.data.getLikeNum());
        } else if (response.status == Status.ERROR) {
            Toaster.showShortToast(activity, response.message);
        } else if (response.status == Status.TOKEN_EXPIRED) {
            activity.handleTokenExpired();
        }
    };

    public void setListener(InteractionListener listener) {
        this.listener = listener;
    }
}
