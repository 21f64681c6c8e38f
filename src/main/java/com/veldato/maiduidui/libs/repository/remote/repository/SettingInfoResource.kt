/*
 * Adapts the setting info call to BaseRepository2. createSource fetches from the shared service
 * returned by BaseRepository.getService, using the prebuilt request parameter. buildParam gives
 * back the unwrapped SettingInfoParam.
 */
package com.veldato.maiduidui.libs.repository.remote.repository

import androidx.lifecycle.LiveData
import api.BaseRepository2
import app.network2.ApiResult
import com.veldato.maiduidui.libs.repository.model.ResponseModel
import com.veldato.maiduidui.libs.repository.model.SettingInfoModel
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam
import com.veldato.maiduidui.libs.repository.remote.param.SettingInfoParam

class SettingInfoResource(
    private val requestParam: RequestParam<SettingInfoParam>,
    private val dataParam: SettingInfoParam,
) : BaseRepository2<SettingInfoModel>() {
    override fun createSource(): LiveData<ApiResult<ResponseModel<SettingInfoModel>>> {
        return BaseRepository.getService().getSettingInfo(requestParam)
    }

    /**
     * Returns the same instance passed to the constructor, not the wrapped request parameter.
     */
    override fun buildParam(): RemoteParam {
        return dataParam;
    }
}
