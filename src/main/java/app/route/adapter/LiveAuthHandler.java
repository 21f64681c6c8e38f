/*
 * Route handler that asks the server whether the current user may go live and reacts once the
 * answer arrives. call starts at most one request at a time, guarded by authRequested, and
 * observes the returned LiveData forever. The shared observer ignores loading states, detaches
 * itself on the first terminal result and clears the guard. It then opens the push room, the
 * certification screen or a login dialog, or shows a toast.
 */
package app.route.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.network.Resource;
import app.repository.MemberApiRepository;
import com.veldato.maiduidui.activity.CertificationActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.http.model.CheckLiveAuthModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.util.UserSession;

import app.common2.PreferenceUtils;
import app.login.LoginRouter;
import app.navigation.MddRouter;
import router.navigation.NavigationRequest;
import routing.RouteHandler;
import app.image.placeholder.Toaster;

/**
 * 检查直播认证，通过后开始直播推流
 */
public class LiveAuthHandler extends RouteHandler {

    /**
     * Stays true from the start of a request until the observer sees a non-loading result, so
     * repeated routes in between start no new request.
     */
    public boolean authRequested;
    public MemberApiRepository authRepository = new MemberApiRepository();
    /**
     * Held so that the observer detaches from exactly the LiveData it was attached to.
     */
    private LiveData<Resource<CheckLiveAuthModel>> pendingLiveData;
    public Observer<Resource<CheckLiveAuthModel>> authObserver = new Observer<Resource<CheckLiveAuthModel>>() {
        @Override
        public void onChanged(final Resource<CheckLiveAuthModel> resource) {
            if (Status.LOADING == resource.status) {
                return;
            }
            // An observeForever registration is never removed automatically, so this detach is
            // what stops further callbacks after the answer.
            if (pendingLiveData != null) {
                pendingLiveData.removeObserver(this);
                pendingLiveData = null;
            }
            authRequested = false;
            final Activity activity = MddRouter.getCurrentActivity();
            // Nothing is shown when there is no usable activity or the user is already in the live
            // room.
            if (activity == null || activity.isFinishing() || activity instanceof LiveRoomActivity) {
                return;
            }
            if (resource.status == Status.SUCCESS) {
                final CheckLiveAuthModel model = resource.data;
                if (model == null) {
                    Toaster.showShortToast(activity, resource.message);
                    // A success without data still sends codes 10001 and 10002 to certification
                    // after the toast.
                    if (10001 == resource.code
                            || 10002 == resource.code) {
                        CertificationActivity.start(activity);
                    }

                } else {
                    //刷新直播认证状态
                    PreferenceUtils.putInt("CHECK_LIVE_AUTH", model.getCanLive());

                    // Only canLive 1 starts pushing; any other value is only stored.
                    if (1 == model.getCanLive()) {
                        LiveRoomActivity.startPush(activity, UserSession.getUuid());
                    }
                }

            } else if (resource.status == Status.TOKEN_EXPIRED) {
                Toaster.showShortToast(activity, resource.message);
                LoginRouter.showDefaultLoginDialog(activity);
            } else {
                if (10001 == resource.code
                        || 10002 == resource.code) {
                    CertificationActivity.start(activity);
                } else if (10006 == resource.code) {
                    Toaster.showShortToast(activity, resource.message);
                } else if (10003 == resource.code) {
                    Toaster.showShortToast(activity, resource.message);
                } else {
                    Toaster.showShortToast(activity, resource.message);
                }
            }
        }
    };

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        if (!authRequested) {
            authRequested = true;
            NoneParam param = new NoneParam();
            // pendingLiveData is assigned before observing, so a result delivered during
            // observeForever can still detach the observer. LiveData requires observeForever to be
            // called on the main thread.
            pendingLiveData = authRepository.fetchLiveAuth(param);
            pendingLiveData.observeForever(authObserver);
        }
        return true;
    }
}
