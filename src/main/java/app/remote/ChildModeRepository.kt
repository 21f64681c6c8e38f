package app.remote

import androidx.lifecycle.LiveData
import app.api.ApiResponse
import app.api.BaseLiveRequest
import app.network.Resource
import com.veldato.maiduidui.http.model.CheckChildModelPasswordResultModel
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.BaseParam
import com.veldato.maiduidui.http.params.CheckChildModelPasswordParam
import com.veldato.maiduidui.http.params.ResetChildModelPasswordParam
import com.veldato.maiduidui.http.params.SwitchChildModelParam
import com.veldato.maiduidui.libs.repository.model.NoneModel

class ChildModeRepository : BaseRepository2() {
    fun checkChildModelPassword(dataParam: CheckChildModelPasswordParam): LiveData<Resource<CheckChildModelPasswordResultModel>> {
        // The password check happens on the server; this only wraps and sends dataParam.
        val param = wrapParam(
            "api/youthModel/checkPassword",
            dataParam
        )
        return object : BaseLiveRequest<CheckChildModelPasswordResultModel>() {
            override fun request(): LiveData<ApiResponse<ResponseModel<CheckChildModelPasswordResultModel>>> {
                return retrofitService.checkYouthModelPassword(param)
            }

            // The password requests expose their param through getParam, unlike switchChildModel.
            override fun getParam(): BaseParam {
                return dataParam
            }
        }.asLiveData()
    }

    fun resetChildModelPassword(dataParam: ResetChildModelPasswordParam): LiveData<Resource<NoneModel>> {
        val param = wrapParam(
            "api/youthModel/resetPassword",
            dataParam
        )
        return object : BaseLiveRequest<NoneModel>() {
            override fun request(): LiveData<ApiResponse<ResponseModel<NoneModel>>> {
                return retrofitService.resetYouthModelPassword(param)
            }

            override fun getParam(): BaseParam {
                return dataParam
            }
        }.asLiveData()
    }

    fun switchChildModel(dataParam: SwitchChildModelParam?): LiveData<Resource<NoneModel>> {
        // dataParam may be null and is passed to wrapParam unchecked.
        val param = wrapParam("api/youthModel/setModel", dataParam)
        return object : BaseLiveRequest<NoneModel>() {
            override fun request(): LiveData<ApiResponse<ResponseModel<NoneModel>>> {
                return retrofitService.switchChildModel(param)
            }
        }.asLiveData()
    }
}
