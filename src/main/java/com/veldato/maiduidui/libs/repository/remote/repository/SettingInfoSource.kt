package com.veldato.maiduidui.libs.repository.remote.repository

import androidx.lifecycle.LiveData
import bh.ApiResponse
import com.veldato.maiduidui.libs.repository.model.ResponseModel
import com.veldato.maiduidui.libs.repository.model.SettingInfoModel
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam
import com.veldato.maiduidui.libs.repository.remote.param.SettingInfoParam
import fk.NetworkSource

/**
 * Wraps a request already built by MemberRepository; the call goes through buildService, whose
 * getSettingInfo returns LiveData, not the coroutine service.
 */
class SettingInfoSource(
    private val requestParam: RequestParam<SettingInfoParam>,
    private val dataParam: SettingInfoParam,
) : NetworkSource<SettingInfoModel>() {

    override fun createCall(): LiveData<ApiResponse<ResponseModel<SettingInfoModel>>> {
        return BaseRepository.buildService().getSettingInfo(requestParam)
    }

    /**
     * Returns the raw dataParam, not the wrapped requestParam.
     */
    override fun remoteParam(): RemoteParam {
        return dataParam
    }
}
