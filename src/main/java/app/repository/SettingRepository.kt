/*
 * Loads settings info and switches child mode, each returning a LiveData result. Each method
 * builds a RequestParam for one fixed path and wraps it in a request class. That class always
 * opens the call through buildService(), with no V2 or block check.
 */
package app.repository

import androidx.lifecycle.LiveData
import api.Resource as ApiResult
import api.BaseRepository2 as RemoteRequest
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.model.ResponseModel
import com.veldato.maiduidui.libs.repository.model.SettingInfoModel
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam
import com.veldato.maiduidui.libs.repository.remote.param.SettingInfoParam
import com.veldato.maiduidui.libs.repository.remote.param.SwitchChildModelParam
import com.veldato.maiduidui.libs.repository.remote.repository.BaseRepository
import app.network2.ApiResult as ApiResponse

class SettingRepository : BaseRepository() {

    fun getSettingInfo(dataParam: SettingInfoParam): LiveData<ApiResult<SettingInfoModel>> {
        // The settings path is fixed; the data parameter is passed both into the RequestParam and
        // separately to the request.
        val requestParam = createRequestParam("api/memberSetting/settingInfo", dataParam)
        return SettingInfoRequest(requestParam, dataParam).result
    }

    fun switchChildModel(dataParam: SwitchChildModelParam): LiveData<ApiResult<NoneModel>> {
        // The youth-mode path is used for switching child mode, and the result carries NoneModel,
        // so only success or failure is reported.
        val requestParam = createRequestParam("api/youthModel/setModel", dataParam)
        return SwitchChildModelRequest(requestParam, dataParam).result
    }

    /**
     * Holds the prepared parameter until the request base class asks for its source.
     */
    class SettingInfoRequest(private val requestParam: RequestParam<SettingInfoParam>,
                        private val dataParam: SettingInfoParam
    ) : RemoteRequest<SettingInfoModel>() {

        /**
         * Unlike LoginRepository, there is no getService() alternative here.
         */
        override fun createSource(): LiveData<ApiResponse<ResponseModel<SettingInfoModel>>> {
            return buildService().getSettingInfo(requestParam)
        }

        /**
         * The unwrapped settings parameter is what buildParam hands back to the request base
         * class.
         */
        override fun buildParam(): RemoteParam = dataParam
    }

    class SwitchChildModelRequest(private val requestParam: RequestParam<SwitchChildModelParam>,
                        private val dataParam: SwitchChildModelParam
    ) : RemoteRequest<NoneModel>() {

        /**
         * The call goes through buildService() using the youth-mode RequestParam built in
         * switchChildModel.
         */
        override fun createSource(): LiveData<ApiResponse<ResponseModel<NoneModel>>> {
            return buildService().switchChildModel(requestParam)
        }

        /**
         * Returns the plain switch parameter, not the RequestParam carrying the path.
         */
        override fun buildParam(): RemoteParam = dataParam
    }
}
