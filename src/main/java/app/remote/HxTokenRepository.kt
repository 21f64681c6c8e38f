/*
 * Requests a token for the current device and returns it as LiveData of Resource. Before sending,
 * it picks a device id: the OAID when one is available, otherwise the value stored under
 * ANDROID_UNIQUE_ID in preferences.
 */
package app.remote

import androidx.lifecycle.LiveData
import app.network.ApiResult
import app.network.RemoteResource
import app.repository.BaseRepository2
import app.network.Resource
import app.common2.PreferenceUtils
import com.veldato.maiduidui.http.model.HxCustomerTokenModel
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.HxCustomerTokenParam
import app.oaid.OaidHelper

class HxTokenRepository : BaseRepository2() {
    fun getHxUserToken(): LiveData<Resource<HxCustomerTokenModel>> {
        // Created with null, then deviceId is filled in below before the body is built.
        val hxCustomerTokenParam = HxCustomerTokenParam(null)
        val oaid = OaidHelper.getInstance().getOaid()
        // A null or empty OAID falls back to the stored id. That stored value may itself be
        // absent.
        if (oaid == null || oaid.isEmpty()) {
            hxCustomerTokenParam.deviceId = PreferenceUtils.getString("ANDROID_UNIQUE_ID")
        } else {
            hxCustomerTokenParam.deviceId = oaid
        }
        val param = buildParam("api/member/easemob/getToken", hxCustomerTokenParam)
        return object : RemoteResource<HxCustomerTokenModel>() {
            override fun createSource(): LiveData<ApiResult<ResponseModel<HxCustomerTokenModel>>> {
                return mainApi.getHxUserToken(param)
            }
        }.result
    }
}
