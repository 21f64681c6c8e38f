/*
 * Sends follow, post-like and comment-like requests through two view models taken from the bound
 * activity. Each result becomes listener callbacks, event broadcasts, a toast or token-expiry
 * handling. bind must run before any request, because it sets the activity and view models that
 * the request methods and observers dereference. Each request method only builds a param object.
 * The answer arrives later in the matching observer, which bind registered with the activity as
 * lifecycle owner.
 */
package app.account;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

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

import app.event.FollowEvent;
import app.event.FollowEvent2;
import app.event.PlaybackEvent;
import app.event.ProgressUpdateEvent;
import app.network.Resource;
import app.common.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class LikeFollowPresenter implements LifecycleListener {

    public BaseActivity activity;
    public MemberPageViewModel memberViewModel;
    public PostDetailViewModel postViewModel;


    public LikeFollowListener listener;

    /**
     * ViewModelProviders scopes both view models to the activity, so other code using the same
     * activity shares these instances. Observing with the activity as owner stops delivery once
     * the activity is destroyed.
     */
    public void bind(BaseActivity activity) {
        this.activity = activity;

        memberViewModel = ViewModelProviders.of(activity).get(MemberPageViewModel.class);
        postViewModel = ViewModelProviders.of(activity).get(PostDetailViewModel.class);

        memberViewModel.followMemberResult().observe(activity, followObserver);
        postViewModel.likePostActionResult().observe(activity, likePostObserver);
        postViewModel.likeCommentResult().observe(activity, likeCommentObserver);
    }


    public void setListener(LikeFollowListener listener) {
        this.listener = listener;
    }

    /**
     * Only the member uuid is set; the outcome reaches followObserver.
     */
    public void followMember(String uuid) {

        FollowMemberParam followMemberParam = new FollowMemberParam();

        followMemberParam.setMemberUuid(uuid);
        memberViewModel.followMember(followMemberParam);
    }

    /**
     * isLike is passed through unchanged as the operation type; the outcome reaches
     * likeCommentObserver.
     */
    public void likeComment(String commentUuid, int isLike) {

        LikeCommentParam params = new LikeCommentParam();

        params.setCommentUuid(commentUuid);
        params.setOperationType(isLike);

        postViewModel.likeComment(params);
    }

    /**
     * isLike is copied unchanged; the result is delivered to likePostObserver.
     */
    public void likePost(String postUuid, int isLike) {

        LikeParam likeParam = new LikeParam();

        likeParam.setPostUuid(postUuid);
        likeParam.setIsLike(isLike);


        postViewModel.likePostAction(likeParam);
    }

    /**
     * Both lifecycle hooks are empty; the observers are removed through the activity's lifecycle,
     * not here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * There is no early LOADING return here, but LOADING and a SUCCESS with null data match no
     * branch and do nothing.
     */
    public Observer likeCommentObserver = new Observer<Resource<LikeCommentModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeCommentModel> it) {

            Status status = it.status;

            // On success the listener gets the new like status. A ProgressUpdateEvent then carries
            // the comment uuid, the activity's string form as sender, the status and the like
            // count.
            if (status == Status.SUCCESS && it.data != null) {

                LikeCommentModel commentModel = it.data;

                if (listener != null) {
                    listener.onLikeChanged(commentModel.getLikeStatus());
                }

                // 广播评论点赞状态
                ProgressUpdateEvent.post(commentModel.getCommentUuid(),
                        activity.toString(), commentModel.getLikeStatus(), commentModel.getLikeNum());

            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, it.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                //登录失效
                activity.handleTokenExpired();
            }
        }
    };

    /**
     * Follows the same flow as likeCommentObserver, but broadcasts through PlaybackEvent keyed by
     * post uuid.
     */
    public Observer likePostObserver = new Observer<Resource<LikeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeModel> it) {

            Status status = it.status;
            if (status == Status.LOADING) {
                return;
            }

            if (status == Status.SUCCESS && it.data != null) {
                LikeModel likeModel = it.data;

                if (listener != null) {
                    listener.onLikeChanged(likeModel.getLikeStatus());
                }

                // 广播帖子点赞状态
                PlaybackEvent.post(likeModel.getPostUuid(),
                        activity.toString(), likeModel.getLikeStatus(), likeModel.getLikeNum());
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, it.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                //登录失效
                activity.handleTokenExpired();
            }
        }
    };

    /**
     * The unqualified hashCode() here is the anonymous observer's own, so FollowEvent2 is tagged
     * with this observer. It is posted on every success even when data is null, while FollowEvent
     * and the listener need non-null data. Errors go through activity.toastShort rather than
     * ToastUtils.
     */
    public Observer followObserver = new Observer<Resource<FollowStatusModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowStatusModel> it) {

            Status status = it.status;
            if (status == Status.SUCCESS) {
                FollowEvent2.postFollowResult(hashCode(), it);

                FollowStatusModel result = it.data;

                if (result != null) {
                    EventBus.getDefault().post(new FollowEvent(true, it));
                    if (listener != null) {
                        listener.onFollowChanged(result.getFollowType());
                    }


                }
            } else if (status == Status.ERROR) {
                activity.toastShort(activity, it.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                activity.handleTokenExpired();
            }
        }
    };

    /**
     * Both callbacks receive the raw int status read from the response model.
     */
    public interface LikeFollowListener {
        void onFollowChanged(int followType);

        void onLikeChanged(int likeStatus);
    }
}
