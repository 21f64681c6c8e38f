/*
 * Adapts the child model switch call to BaseRepository2. createSource calls switchChildMode on the
 * shared service from BaseRepository.getService with the prebuilt request parameter. buildParam
 * returns the unwrapped SwitchChildModelParam instance given to the constructor.
 */
package com.veldato.maiduidui.libs.repository.remote.repository

import androidx.lifecycle.LiveData
import api.BaseRepository2
import app.network2.ApiResult
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.model.ResponseModel
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam
import com.veldato.maiduidui.libs.repository.remote.param.SwitchChildModelParam

class SwitchChildModelResource(
    private val requestParam: RequestParam<SwitchChildModelParam>,
    private val dataParam: SwitchChildModelParam,
) : BaseRepository2<NoneModel>() {
    override fun createSource(): LiveData<ApiResult<ResponseModel<NoneModel>>> {
        return BaseRepository.getService().switchChildMode(requestParam)
    }

    override fun buildParam(): RemoteParam {
        return dataParam
    }
}
