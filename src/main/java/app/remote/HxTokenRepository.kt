package app.remote

import androidx.lifecycle.LiveData
import app.api.ApiResponse
import app.api.BaseLiveRequest
import app.network.Resource
import app.common2.PreferenceUtils
import com.veldato.maiduidui.http.model.HxCustomerTokenModel
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.HxCustomerTokenParam
import app.oaid.OaidHelper

class HxTokenRepository : BaseRepository2() {
    fun getHxUserToken(): LiveData<Resource<HxCustomerTokenModel>> {
        // The param is created with null and then given a device id below.
        val hxCustomerTokenParam = HxCustomerTokenParam(null)
        val oaid = OaidHelper.getInstance().getOaid()
        // A non-empty OAID is preferred. Otherwise the stored ANDROID_UNIQUE_ID preference is
        // used.
        if (oaid == null || oaid.isEmpty()) {
            hxCustomerTokenParam.setDeviceId(PreferenceUtils.getString("ANDROID_UNIQUE_ID"))
        } else {
            hxCustomerTokenParam.setDeviceId(oaid)
        }
        val param = wrapParam("api/member/easemob/getToken", hxCustomerTokenParam)
        return object : BaseLiveRequest<HxCustomerTokenModel>() {
            override fun request(): LiveData<ApiResponse<ResponseModel<HxCustomerTokenModel>>> {
                return retrofitService.getHxUserToken(param)
            }
        }.asLiveData()
    }
}
