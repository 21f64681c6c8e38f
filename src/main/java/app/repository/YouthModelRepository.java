/*
 * Sends the youth-mode password check, password reset and mode switch requests through the main
 * API, each returned as LiveData from an anonymous RemoteResource. Each method builds its
 * RequestParam before creating the resource, so createSource only forwards the prebuilt request
 * and returns the API's LiveData unchanged. checkPassword and resetPassword also return their
 * original parameter from getRequestParam2, while switchModel does not override it.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.CheckChildModelPasswordResultModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.CheckChildModelPasswordParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.ResetChildModelPasswordParam;
import com.veldato.maiduidui.http.params.SwitchChildModelParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class YouthModelRepository extends BaseRepository2 {

    @NotNull
    /**
     * 校验青少年模式密码
     *
     * @param dataParam 密码参数
     * @return 密码认证结果
     */
    public final LiveData<Resource<CheckChildModelPasswordResultModel>> checkPassword(
            @NotNull CheckChildModelPasswordParam dataParam) {
        // dataParam is not declared final yet is captured by getRequestParam2 below; this compiles
        // because it is never reassigned.
        final RequestParam requestParam = buildParam("api/youthModel/checkPassword", dataParam);
        LiveData<Resource<CheckChildModelPasswordResultModel>> data = new RemoteResource<CheckChildModelPasswordResultModel>() {
            @Override
            @NotNull
            public LiveData<ApiResult<ResponseModel<CheckChildModelPasswordResultModel>>> createSource() {
                LiveData<ApiResult<ResponseModel<CheckChildModelPasswordResultModel>>> result = getMainApi().checkYouthModelPassword(requestParam);
                return result;
            }

            @NotNull
            @Override
            public BaseParam getRequestParam2() {
                return dataParam;
            }
        }.getResult();
        return data;
    }

    /**
     * 重置密码
     */
    @NotNull
    public final LiveData<Resource<NoneModel>> resetPassword(
            @NotNull ResetChildModelPasswordParam dataParam) {
        // Same pattern as checkPassword: the request is built first, and dataParam is captured as
        // effectively final for getRequestParam2.
        final RequestParam requestParam = buildParam("api/youthModel/resetPassword", dataParam);
        LiveData<Resource<NoneModel>> data = new RemoteResource<NoneModel>() {
            @Override
            @NotNull
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                LiveData<ApiResult<ResponseModel<NoneModel>>> result = getMainApi().resetYouthModelPassword(requestParam);
                return result;
            }

            @NotNull
            @Override
            public BaseParam getRequestParam2() {
                return dataParam;
            }
        }.getResult();
        return data;
    }

    /**
     * 开关青少年模式
     *
     * @param param 开关参数，可为null
     */
    @NotNull
    public final LiveData<Resource<NoneModel>> switchModel(@Nullable SwitchChildModelParam param) {
        // param may be null according to its annotation and is passed to buildParam unchanged,
        // since this method does no null check of its own.
        final RequestParam requestParam = buildParam("api/youthModel/setModel", param);
        LiveData<Resource<NoneModel>> data = new RemoteResource<NoneModel>() {
            @Override
            @NotNull
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                LiveData<ApiResult<ResponseModel<NoneModel>>> result = getMainApi().switchChildModel(requestParam);
                return result;
            }
        }.getResult();
        return data;
    }

}
