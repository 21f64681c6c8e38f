/*
 * Loads video module categories. getVideoCategories builds the listModules request and stores it
 * in moduleListRequest. It then returns a RemoteResource whose createSource sends the locally held
 * request through the main API.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.VideoCategoryModel;
import com.veldato.maiduidui.http.params.ListModulesParam;
import com.veldato.maiduidui.http.params.RequestParam;

import java.util.List;

/**
 * moduleListRequest is replaced on every call; each source sends the param built by its own
 * call.
 */
public class VideoCategoryRepository extends BaseRepository2 {
    public RequestParam<ListModulesParam> moduleListRequest;

    public LiveData<Resource<List<VideoCategoryModel>>> getVideoCategories(ListModulesParam param) {
        // Kept in an effectively final local so the anonymous createSource can capture it,
        // independent of later writes to the field.
        final RequestParam<ListModulesParam> request = buildParam("api/module/listModules.action", param);
        moduleListRequest = request;
        return new RemoteResource<List<VideoCategoryModel>>(
        ) {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VideoCategoryModel>>>> createSource() {
                return getMainApi().listModules(request);
            }
        }.getResult();
    }
}
