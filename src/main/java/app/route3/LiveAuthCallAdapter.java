/*
 * Asks the server whether the current member may start a live broadcast. Depending on the answer
 * it opens the push room, the certification page, a login dialog or a toast. call starts one fetch
 * through MemberApiRepository and observes it with observeForever. The shared checking flag and
 * pendingLiveData tie that fetch to authObserver, which detaches itself on the first result that
 * is not loading. The outcome is applied to whichever activity is on top at that moment, not to
 * the context passed in.
 */
package app.route3;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.veldato.maiduidui.activity.CertificationActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.http.model.CheckLiveAuthModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.util.UserSession;

import app.login.LoginRouter;
import app.navigation.MddRouter;
import app.network.Resource;
import app.repository.MemberApiRepository;
import router.navigation.NavigationRequest;
import routing.RouteHandler;
import app.common.toast.ToastUtils;
import app.util5.LegacySpUtil;

public class LiveAuthCallAdapter extends RouteHandler {

    public MemberApiRepository liveAuthRepo = new MemberApiRepository();
    /**
     * Set from the start of a fetch until its first result that is not loading; while it is set,
     * further calls return true without sending a second request.
     */
    public boolean checking;
    /**
     * Kept so the observer can detach from the exact LiveData it was registered on, because
     * observeForever is never removed by a lifecycle.
     */
    private LiveData<Resource<CheckLiveAuthModel>> pendingLiveData;

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        if (!checking) {
            checking = true;
            NoneParam param = new NoneParam();
            LiveData<Resource<CheckLiveAuthModel>> liveData = liveAuthRepo.fetchLiveAuth(param);
            pendingLiveData = liveData;
            liveData.observeForever(authObserver);
        }
        return true;
    }

    public Observer<Resource<CheckLiveAuthModel>> authObserver = new Observer<Resource<CheckLiveAuthModel>>() {
        @Override
        public void onChanged(Resource<CheckLiveAuthModel> resource) {
            // Loading updates are skipped, so the observer stays attached until a final status
            // arrives.
            if (Status.LOADING == resource.status) {
                return;
            }

            if (pendingLiveData != null) {
                pendingLiveData.removeObserver(this);
                pendingLiveData = null;
            }
            checking = false;

            Activity activity = MddRouter.getCurrentActivity();
            // State has already been reset above, so when a result is dropped here the next call
            // can still fetch again.
            if (activity == null || activity.isFinishing() || activity instanceof LiveRoomActivity) {
                return;
            }

            if (resource.status == Status.SUCCESS) {
                CheckLiveAuthModel model = resource.data;
                // A success without data is handled like a failure: the message is shown, and an
                // index of 10001 or 10002 also opens certification.
                if (model == null) {
                    ToastUtils.showShortMessage(activity, resource.message);
                    if (10001 == resource.index
                            || 10002 == resource.index) {
                        CertificationActivity.start(activity);
                    }
                    return;
                }
                // canLive is stored whatever its value, but only 1 opens the push room with the
                // session uuid.
                LegacySpUtil.putInt("CHECK_LIVE_AUTH", model.getCanLive());
                if (1 == model.getCanLive()) {
                    LiveRoomActivity.startPush(activity, UserSession.getUuid());
                }
            } else if (resource.status == Status.TOKEN_EXPIRED) {
                ToastUtils.showShortMessage(activity, resource.message);
                LoginRouter.showDefaultLoginDialog(activity);
            } else {
                if (10001 == resource.index
                        || 10002 == resource.index) {
                    CertificationActivity.start(activity);
                } else if (10006 == resource.index) {
                    ToastUtils.showShortMessage(activity, resource.message);
                } else if (10003 == resource.index) {
                    ToastUtils.showShortMessage(activity, resource.message);
                } else {
                    ToastUtils.showShortMessage(activity, resource.message);
                }
            }
        }
    };
}
