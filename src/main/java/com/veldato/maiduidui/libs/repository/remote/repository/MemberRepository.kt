/*
 * Groups member setting calls that use two styles. getSettingInfo and switchChildModel build a
 * request parameter, hand it with the raw parameter to a BaseRepository2 subclass and return that
 * subclass's LiveData from getResult. updateMemberSetting returns a Flow through requestApi, like
 * the other repositories.
 */
package com.veldato.maiduidui.libs.repository.remote.repository

import androidx.lifecycle.LiveData
import api.Resource
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.model.SettingInfoModel
import com.veldato.maiduidui.libs.repository.model.UpdateMemberSettingResultModel
import com.veldato.maiduidui.libs.repository.remote.param.SettingInfoParam
import com.veldato.maiduidui.libs.repository.remote.param.SwitchChildModelParam
import com.veldato.maiduidui.libs.repository.remote.param.UpdateMemberSettingParam
import kotlinx.coroutines.flow.Flow

class MemberRepository : BaseRepository() {

    fun getSettingInfo(dataParam: SettingInfoParam): LiveData<Resource<SettingInfoModel>> {
        // The request parameter is built here, before the resource exists, and passed in alongside
        // dataParam, which the resource returns from buildParam.
        val requestParam = createRequestParam("api/memberSetting/settingInfo", dataParam)
        return SettingInfoResource(requestParam, dataParam).getResult()

    }


    fun switchChildModel(dataParam: SwitchChildModelParam): LiveData<Resource<NoneModel>> {
        val requestParam = createRequestParam("api/youthModel/setModel", dataParam)
        return SwitchChildModelResource(requestParam, dataParam).getResult()
    }

    fun updateMemberSetting(dataParam: UpdateMemberSettingParam): Flow<Resource<UpdateMemberSettingResultModel>> {
        return requestApi(dataParam) {
            val requestParam = createRequestParam("api/member/updateSetting.action", dataParam)
            memberApi.updateMemberSetting(requestParam)
        }
    }

}
