/*
 * Fetches more videos for a module as a VideoCategoryModel, building the request with buildParam
 * and calling the main API through a one-off RemoteResource.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.VideoCategoryModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.ListMoreVodsParam;
import com.veldato.maiduidui.http.params.RequestParam;

/**
 * Holds one request method and no state of its own beyond what BaseRepository2 supplies.
 */
public class VideoCategoryRepository2 extends BaseRepository2 {

    public LiveData<Resource<VideoCategoryModel>> listMoreVods(ListMoreVodsParam param) {
        RequestParam requestParam = buildParam("api/module/listMoreVods.action", param);
        return new RemoteResource<VideoCategoryModel>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<VideoCategoryModel>>> createSource() {
                return getMainApi().listMoreVods(requestParam);
            }

            // Declared after createSource, which has no effect because member order in an
            // anonymous class does not matter; it returns the caller's ListMoreVodsParam.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }
}
