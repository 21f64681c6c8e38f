/*
 * Fetches a PlatformLevelDTO from the myPlatformLevel action. It signs a NoneParam request with
 * the inherited buildParam and returns the LiveData of a RemoteResource that sends that request
 * through the main API.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.PlatformLevelDTO;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

public class PlatformLevelRepository extends BaseRepository2 {

    public LiveData<Resource<PlatformLevelDTO>> getPlatformLevel(@NonNull NoneParam param) {
        // The request is built and signed once here, before the RemoteResource exists, and
        // createSource reuses that object.
        final RequestParam<NoneParam> requestParam = buildParam(
                "missionApi/platformLevel/myPlatformLevel", param);
        return new RemoteResource<PlatformLevelDTO>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PlatformLevelDTO>>> createSource() {
                return getMainApi().getPlatformLevel(requestParam);
            }
        }.getResult();
    }
}
