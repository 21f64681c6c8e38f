/*
 * Sends fan privilege and effect requests under the userLiveApi prefix. Each call turns its param
 * into a RequestParam for a fixed path and sends it through getMainApi() inside an anonymous
 * RemoteResource. It returns the LiveData from getResult, with no blacklist or flag routing.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.SpecialEffectModel;
import com.veldato.maiduidui.http.params.FansPrivilegeSwitchParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.SpecialEffectParam;
import com.veldato.maiduidui.http.params.UseEffectParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;

import java.util.List;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

public class PrivilegeRepository extends BaseRepository2 {

    /**
     * The path names privilege tabs, but the service method called is listSpecialEffects; the
     * result is a list of SpecialEffectModel.
     */
    public LiveData<Resource<List<SpecialEffectModel>>> getPrivilegeTabList(SpecialEffectParam param) {
        RequestParam requestParam = buildParam("userLiveApi/privilege/tabList",param);
        return new RemoteResource<List<SpecialEffectModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<SpecialEffectModel>>>> createSource() {
                return getMainApi().listSpecialEffects(requestParam);
            }
        }.getResult();
    }

    /**
     * Returns NoneModel, so the caller learns only success or failure from the Resource.
     */
    public LiveData<Resource<NoneModel>> setFansPrivilege(FansPrivilegeSwitchParam param){
        RequestParam requestParam = buildParam("userLiveApi/effect/setFansPrivilege",param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().setFansPrivilege(requestParam);
            }
        }.getResult();
    }

    /**
     * Fixed path on the main API; like setFansPrivilege, it yields only a NoneModel result.
     */
    public LiveData<Resource<NoneModel>> useEffect(UseEffectParam param){
        RequestParam requestParam = buildParam("userLiveApi/effect/useEffect",param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().useEffect(requestParam);
            }
        }.getResult();
    }
}
