/*
 * Switches the child model over the network, in the same shape as the setting-info source.
 * createSource sends requestParam through switchChildModel, and buildParam returns dataParam.
 */
package com.veldato.maiduidui.libs.repository.remote.repository

import androidx.lifecycle.LiveData
import app.network2.ApiResult as ApiResponse
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.model.ResponseModel
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam
import com.veldato.maiduidui.libs.repository.remote.param.SwitchChildModelParam
import api.BaseRepository2 as NetworkSource

class SwitchChildModelSource(
    private val requestParam: RequestParam<SwitchChildModelParam>,
    private val dataParam: SwitchChildModelParam,
) : NetworkSource<NoneModel>() {

    override fun createSource(): LiveData<ApiResponse<ResponseModel<NoneModel>>> {
        // The response is typed as ResponseModel of NoneModel, so any result reaches callers only
        // through the ApiResponse and ResponseModel wrappers in the returned LiveData.
        return BaseRepository.buildService().switchChildModel(requestParam)
    }

    override fun buildParam(): RemoteParam {
        return dataParam
    }
}
