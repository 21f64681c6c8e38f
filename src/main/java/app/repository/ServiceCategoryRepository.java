/*
 * Fetches service categories and the services listed under them. Both methods build a request from
 * their endpoint and param. Each returns an anonymous RemoteResource whose createSource calls the
 * main API with that captured request. Both also override getRequestParam2 to hand back the
 * caller's original param.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.ServiceNoCategoryModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.GetServiceNoCategoryParam;
import com.veldato.maiduidui.http.params.GetServiceNoParam;
import com.veldato.maiduidui.http.params.RequestParam;

import java.util.List;

public class ServiceCategoryRepository extends BaseRepository2 {
    public LiveData<Resource<List<ServiceNoCategoryModel>>> getServiceCategories(GetServiceNoCategoryParam param) {
        RequestParam request = buildParam("api/service/listMoreClass.action", param);
        return new RemoteResource<List<ServiceNoCategoryModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ServiceNoCategoryModel>>>> createSource() {
                return getMainApi().listMoreServiceClass(request);
            }

            // Returning the raw param here requires GetServiceNoCategoryParam to be a BaseParam;
            // getServices relies on the same for GetServiceNoParam.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    public LiveData<Resource<List<ServiceNoModel>>> getServices(GetServiceNoParam param) {
        RequestParam request = buildParam("api/service/listService.action", param);
        return new RemoteResource<List<ServiceNoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> createSource() {
                return getMainApi().listService(request);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }
}
