/*
 * Wraps member-related endpoints of the remote API: live auth, face list, red dot, notifications,
 * setting info and saving install data. Each method turns its parameter into a RequestParam
 * through the inherited buildParam with a fixed path, then returns getResult() of an anonymous
 * RemoteResource whose createSource calls the matching getMainApi() method with that request.
 * Several methods also override getRequestParam2 to pass the caller's parameter object itself to
 * RemoteResource; the return type of that override is RemoteParam for NoneParam arguments and
 * BaseParam for the others.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.CheckLiveAuthModel;
import com.veldato.maiduidui.http.model.FaceListModel;
import com.veldato.maiduidui.http.model.OpeninstallSaveDataResult;
import com.veldato.maiduidui.http.model.RedDotModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.SettingInfoModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.GetNotificationsParam;
import com.veldato.maiduidui.http.params.OpeninstallSaveDataParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.SettingInfoParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.model.PopupInfo;

import java.util.List;

/**
 * Keeps no fields; every method builds its request when it is called and holds it only inside the
 * anonymous RemoteResource it returns.
 */
public class MemberApiRepository extends BaseRepository2 {

    /**
     * Live auth check. It takes a NoneParam, yet still goes through buildParam, so any common
     * fields that buildParam adds are sent as with every other request.
     */
    public LiveData<Resource<CheckLiveAuthModel>> fetchLiveAuth(final NoneParam param) {
        final RequestParam requestParam=buildParam("userLiveApi/live/liveAuth",param);
        return new RemoteResource<CheckLiveAuthModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<CheckLiveAuthModel>>> createSource() {
                return getMainApi().getLiveAuth(requestParam);
            }
        }.getResult();
    }

    /**
     * Face list, returned as a List of FaceListModel. It overrides getRequestParam2 as RemoteParam
     * because its argument is a NoneParam rather than a BaseParam subtype.
     */
    public LiveData<Resource<List<FaceListModel>>> fetchFaceList(final NoneParam param){
        final RequestParam requestParam = buildParam("missionApi/face/list",param);
        return new RemoteResource<List<FaceListModel>>() {
            @Override
            public LiveData<ApiResult<ResponseModel<List<FaceListModel>>>> createSource() {
                return getMainApi().getFaceList(requestParam);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Member red dot state. Unlike fetchFaceList, this NoneParam method does not override
     * getRequestParam2, so RemoteResource receives no parameter object from it.
     */
    public LiveData<Resource<RedDotModel>> fetchRedDot(final NoneParam param){
        final RequestParam requestParam = buildParam("api/member/getMemberRedDot.action",param);
        return new RemoteResource<RedDotModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<RedDotModel>>> createSource() {
                return getMainApi().getMemberRedDot(requestParam);
            }
        }.getResult();
    }

    /**
     * Notifications for popups, as a List of PopupInfo. The GetNotificationsParam is returned from
     * getRequestParam2 through the RemoteParam return type.
     */
    public LiveData<Resource<List<PopupInfo>>> fetchNotifications(final GetNotificationsParam param) {
        final RequestParam requestParam = buildParam("api/notification/getNotifications.action", param);
        return new RemoteResource<List<PopupInfo>>() {
            @Override
            public LiveData<ApiResult<ResponseModel<List<PopupInfo>>>> createSource() {
                return getMainApi().getNotifications(requestParam);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Setting info. The same SettingInfoParam object is passed to buildParam and returned from
     * getRequestParam2, so RemoteResource can see the fields the caller set.
     */
    public LiveData<Resource<SettingInfoModel>> fetchSettingInfo(final SettingInfoParam param){
        final RequestParam requestParam = buildParam("api/memberSetting/settingInfo",param);
        return new RemoteResource<SettingInfoModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<SettingInfoModel>>> createSource() {
                return getMainApi().getSettingInfo(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Sends install attribution data and returns the server's OpeninstallSaveDataResult. The
     * caller's parameter is exposed through getRequestParam2 as a BaseParam.
     */
    public LiveData<Resource<OpeninstallSaveDataResult>> saveOpeninstallData(final OpeninstallSaveDataParam param) {
        final RequestParam requestParam = buildParam("api/openinstall/saveData.action", param);
        return new RemoteResource<OpeninstallSaveDataResult>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<OpeninstallSaveDataResult>>> createSource() {
                return getMainApi().saveOpeninstallData(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }
}
