/*
 * Wraps the task-center, sign-in, award and setting endpoints as LiveData streams. Each method
 * builds a RequestParam with buildParam and returns getResult() of an anonymous RemoteResource
 * whose createSource makes the network call. Three methods choose at call time between a V2 path
 * sent through getExtraApi() and an older path sent through getMainApi(), based on
 * AppInfoModel.isContainsHttpsBlackList. The class declares no fields, so calls share no state
 * here.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.SettingResultModel;
import com.veldato.maiduidui.http.model.TaskAwardResultModel;
import com.veldato.maiduidui.http.model.TaskCenterModel;
import com.veldato.maiduidui.http.model.TaskItemModel;
import com.veldato.maiduidui.http.model.WeChatQRCodeModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.GetFollowWeChatQRCodeParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.SettingParam;
import com.veldato.maiduidui.http.params.TaskActionParam;
import com.veldato.maiduidui.http.params.TaskAwardParam;
import com.veldato.maiduidui.http.params.TaskCenterIncentiveVodInfoParam;
import com.veldato.maiduidui.http.params.TaskCenterMissionProgressParam;
import com.veldato.maiduidui.http.params.TaskCenterParam;
import com.veldato.maiduidui.http.params.TaskGroupParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.model.AppInfoModel;

/**
 * Besides buildParam and getMainApi, this repository uses getExtraApi from BaseRepository2 for the
 * V2 task endpoints.
 */
public class TaskRepository extends BaseRepository2 {

    /**
     * Reads the whole task center; getTaskGroupInfo returns the same TaskCenterModel type for one
     * group.
     */
    public LiveData<Resource<TaskCenterModel>> getTaskCenter(final TaskCenterParam param) {
        final RequestParam request = buildParam("missionApi/mission/center", param);
        return new RemoteResource<TaskCenterModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<TaskCenterModel>>> createSource() {
                return getMainApi().getTaskCenter(request);
            }
        }.getResult();
    }

    /**
     * 获取任务分组信息
     */
    public LiveData<Resource<TaskCenterModel>> getTaskGroupInfo(final TaskGroupParam param) {
        final RequestParam request = buildParam("missionApi/mission/groupInfo", param);
        return new RemoteResource<TaskCenterModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<TaskCenterModel>>> createSource() {
                return getMainApi().getTaskGroupInfo(request);
            }
        }.getResult();
    }

    /**
     * 签到
     */
    public LiveData<Resource<TaskAwardResultModel>> signIn(final NoneParam param) {

        // Takes a NoneParam, unlike vipSignIn, which takes a TaskAwardParam and also exposes it
        // through getRequestParam2.
        final RequestParam request = buildParam("missionApi/signIn/sign", param);

        return new RemoteResource<TaskAwardResultModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> createSource() {
                return getMainApi().signIn(request);
            }
        }.getResult();
    }

    /**
     * VIP签到
     */
    public LiveData<Resource<TaskAwardResultModel>> vipSignIn(final TaskAwardParam param) {
        // Both sign-in methods return TaskAwardResultModel, the same type as acceptAward and
        // acceptAllAward.
        final RequestParam request = buildParam("missionApi/signIn/vipsign", param);
        return new RemoteResource<TaskAwardResultModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> createSource() {
                return getMainApi().vipSignIn(request);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * 更新资料
     */
    public LiveData<Resource<SettingResultModel>> updateSetting(final SettingParam param) {
        // A member setting update placed in this repository, though its path is under api/member
        // rather than missionApi.
        final RequestParam request = buildParam("api/member/updateSetting.action", param);
        return new RemoteResource<SettingResultModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<SettingResultModel>>> createSource() {
                return getMainApi().updateSetting(request);
            }
        }.getResult();
    }

    /**
     * 上报行为
     */
    public LiveData<Resource<NoneModel>> uploadAction(final TaskActionParam param) {

        // The lookup is keyed by the V2 path, and its answer picks both the path and the API
        // below. Example: if "missionApi/action/uploadActionV2" is in the list, blackList is true,
        // so the request targets "missionApi/action/uploadAction" and goes through
        // getMainApi().uploadAction.
        final boolean blackList = AppInfoModel.isContainsHttpsBlackList("missionApi/action/uploadActionV2");
        // Computing the flag once and capturing it keeps the path chosen here and the API chosen
        // in createSource in agreement even if the list changes before the call starts.
        final RequestParam request = blackList ? buildParam("missionApi/action/uploadAction", param) : buildParam("missionApi/action/uploadActionV2", param);
        // When blackList is false the V2 path is used and the call goes through
        // getExtraApi().uploadTaskAction instead.
        return new RemoteResource<NoneModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                // 黑名单域名
                return blackList ? getMainApi().uploadAction(request) : getExtraApi().uploadTaskAction(request);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();

    }

    /**
     * 领取奖励
     */
    public LiveData<Resource<TaskAwardResultModel>> acceptAward(final TaskAwardParam param) {

        // Same switch as uploadAction: a listed "missionApi/award/acceptV2" sends the request to
        // "missionApi/award/accept" on getMainApi(); otherwise the V2 path goes to
        // getExtraApi().acceptTaskAward.
        final boolean blackList = AppInfoModel.isContainsHttpsBlackList("missionApi/award/acceptV2");
        final RequestParam request = blackList ? buildParam("missionApi/award/accept", param) : buildParam("missionApi/award/acceptV2", param);
        return new RemoteResource<TaskAwardResultModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> createSource() {
                // 黑名单域名
                return blackList ? getMainApi().acceptAward(request) : getExtraApi().acceptTaskAward(request);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();

    }

    /**
     * 领取所有奖励
     */
    public LiveData<Resource<TaskAwardResultModel>> acceptAllAward(final NoneParam param) {

        // Same switch again, keyed by "missionApi/award/acceptAllV2"; unlike acceptAward this
        // method does not override getRequestParam2.
        final boolean blackList = AppInfoModel.isContainsHttpsBlackList("missionApi/award/acceptAllV2");
        final RequestParam request = blackList ? buildParam("missionApi/award/acceptAll", param) : buildParam("missionApi/award/acceptAllV2", param);
        return new RemoteResource<TaskAwardResultModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> createSource() {
                // 黑名单域名
                return blackList ? getMainApi().acceptAllAward(request) : getExtraApi().acceptAllTaskAwards(request);
            }
        }.getResult();

    }

    /**
     * Single endpoint on getMainApi() that returns a WeChatQRCodeModel and also hands the caller's
     * param back through getRequestParam2.
     */
    public LiveData<Resource<WeChatQRCodeModel>> getFollowWeChatQrCode(final GetFollowWeChatQRCodeParam param) {
        final RequestParam request = buildParam("api/wechatPlat/getQrcode.action", param);
        return new RemoteResource<WeChatQRCodeModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<WeChatQRCodeModel>>> createSource() {
                return getMainApi().getFollowWeChatQrCode(request);
            }
        }.getResult();
    }


    /**
     * 获取激励视频信息
     */
    public LiveData<Resource<TaskItemModel>> getIncentiveVodInfo(final TaskCenterIncentiveVodInfoParam param) {
        // Returns one TaskItemModel, the same type getMissionProgress returns from its own path.
        final RequestParam request = buildParam("missionApi/mission/incentiveVod/info", param);
        return new RemoteResource<TaskItemModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<TaskItemModel>>> createSource() {
                return getMainApi().getIncentiveVodInfo(request);
            }
        }.getResult();
    }

    /**
     * 获取任务进度
     */
    public LiveData<Resource<TaskItemModel>> getMissionProgress(final TaskCenterMissionProgressParam param) {
        // Of the two TaskItemModel methods, only this one overrides getRequestParam2, returning
        // the TaskCenterMissionProgressParam.
        final RequestParam request = buildParam("missionApi/mission/missionProgress", param);
        return new RemoteResource<TaskItemModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<TaskItemModel>>> createSource() {
                return getMainApi().getMissionProgress(request);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Calls getExtraApi() only for its side effect in BaseRepository2; the returned value is
     * discarded.
     */
    public void reload() {
        getExtraApi();
    }
}
