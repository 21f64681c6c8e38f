/*
 * Fetches setting info over the network. createSource sends the wrapped requestParam through the
 * getSettingInfo service call and returns its LiveData, while buildParam gives the base class the
 * bare dataParam.
 */
package com.veldato.maiduidui.libs.repository.remote.repository

import androidx.lifecycle.LiveData
import app.network2.ApiResult as ApiResponse
import com.veldato.maiduidui.libs.repository.model.ResponseModel
import com.veldato.maiduidui.libs.repository.model.SettingInfoModel
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam
import com.veldato.maiduidui.libs.repository.remote.param.SettingInfoParam
import api.BaseRepository2 as NetworkSource

class SettingInfoSource(
    private val requestParam: RequestParam<SettingInfoParam>,
    private val dataParam: SettingInfoParam,
) : NetworkSource<SettingInfoModel>() {

    override fun createSource(): LiveData<ApiResponse<ResponseModel<SettingInfoModel>>> {
        // requestParam is what goes on the wire, while dataParam is only what buildParam returns.
        // The caller supplies both separately, and nothing here ties one to the other.
        return BaseRepository.buildService().getSettingInfo(requestParam)
    }

    override fun buildParam(): RemoteParam {
        return dataParam
    }
}
