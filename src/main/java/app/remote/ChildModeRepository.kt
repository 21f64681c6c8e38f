/*
 * Sends the youth-mode requests (check password, reset password, set mode) and returns each reply
 * as LiveData of Resource. Each method builds its body with the inherited buildParam, with no
 * timestamp argument, unlike the ad requests. It then wraps the matching mainApi call in an
 * anonymous RemoteResource and returns its result. The body is built when the method runs, and
 * createSource only sends it.
 */
package app.remote

import androidx.lifecycle.LiveData
import app.network.ApiResult
import app.network.RemoteResource
import app.repository.BaseRepository2
import app.network.Resource
import com.veldato.maiduidui.http.model.CheckChildModelPasswordResultModel
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.BaseParam
import com.veldato.maiduidui.http.params.CheckChildModelPasswordParam
import com.veldato.maiduidui.http.params.ResetChildModelPasswordParam
import com.veldato.maiduidui.http.params.SwitchChildModelParam
import com.veldato.maiduidui.libs.repository.model.NoneModel

class ChildModeRepository : BaseRepository2() {
    /**
     * The reply model carries the check result. The Resource wrapper carries request success or
     * failure separately.
     */
    fun checkChildModelPassword(dataParam: CheckChildModelPasswordParam): LiveData<Resource<CheckChildModelPasswordResultModel>> {
        // The param object is kept both inside the built body and, through getRequestParam2, on
        // its own.
        val param = buildParam(
            "api/youthModel/checkPassword",
            dataParam
        )
        return object : RemoteResource<CheckChildModelPasswordResultModel>() {
            override fun createSource(): LiveData<ApiResult<ResponseModel<CheckChildModelPasswordResultModel>>> {
                return mainApi.checkYouthModelPassword(param)
            }

            // The password requests expose their param through getRequestParam2, unlike switchChildModel.
            override fun getRequestParam2(): BaseParam {
                return dataParam
            }
        }.result
    }

    /**
     * Returns NoneModel, so observers can only learn whether the reset request succeeded.
     */
    fun resetChildModelPassword(dataParam: ResetChildModelPasswordParam): LiveData<Resource<NoneModel>> {
        val param = buildParam(
            "api/youthModel/resetPassword",
            dataParam
        )
        return object : RemoteResource<NoneModel>() {
            override fun createSource(): LiveData<ApiResult<ResponseModel<NoneModel>>> {
                return mainApi.resetYouthModelPassword(param)
            }

            override fun getRequestParam2(): BaseParam {
                return dataParam
            }
        }.result
    }

    fun switchChildModel(dataParam: SwitchChildModelParam?): LiveData<Resource<NoneModel>> {
        // dataParam may be null and is passed to buildParam unchecked.
        val param = buildParam("api/youthModel/setModel", dataParam)
        return object : RemoteResource<NoneModel>() {
            override fun createSource(): LiveData<ApiResult<ResponseModel<NoneModel>>> {
                return mainApi.switchChildModel(param)
            }
        }.result
    }
}
