/*
 * Requests an HxCustomerTokenModel for this device. getHxToken first picks a device id, then wraps
 * the param in a request for api/member/easemob/getToken. It returns the LiveData of a
 * RemoteResource whose createSource sends that request through the main API.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import app.oaid.OaidHelper;
import app.util5.LegacySpUtil;

import com.veldato.maiduidui.http.model.HxCustomerTokenModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.HxCustomerTokenParam;
import com.veldato.maiduidui.http.params.RequestParam;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import org.jetbrains.annotations.NotNull;

public final class HxTokenRepository extends BaseRepository2 {
    @NotNull
    public final LiveData<Resource<HxCustomerTokenModel>> getHxToken() {
        // The param is created with a null argument; its device id is set just below, before
        // buildParam reads it.
        HxCustomerTokenParam hxMemberTokenParam = new HxCustomerTokenParam(null);
        String oaid = OaidHelper.getInstance().getOaid();
            // A non-empty OAID is used as the device id. A null or zero-length OAID falls back to
            // the value stored under ANDROID_UNIQUE_ID, so an empty string from OaidHelper counts
            // as absent.
            if (oaid == null || oaid.length() == 0) {
                hxMemberTokenParam.setDeviceId(LegacySpUtil.getString("ANDROID_UNIQUE_ID"));
            } else {
                hxMemberTokenParam.setDeviceId(oaid);
            }

            RequestParam request = buildParam("api/member/easemob/getToken", hxMemberTokenParam);
        LiveData<Resource<HxCustomerTokenModel>> asLiveData = (new RemoteResource<HxCustomerTokenModel>() {
            @Override
            @NotNull
            public LiveData<ApiResult<ResponseModel<HxCustomerTokenModel>>> createSource() {
                return getMainApi().getHxUserToken(request);
            }
        }).getResult();
        return asLiveData;
    }
}
