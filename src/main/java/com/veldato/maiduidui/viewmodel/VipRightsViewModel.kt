/*
 * Exposes two request flows over one lazily created VipRightsRepository. fetchVipRightsList() and
 * receiveRights() only store a param, and the matching result function maps each param to a
 * repository call through switchMap.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import api.Resource
import com.veldato.maiduidui.http.AbsentLiveData
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel
import com.veldato.maiduidui.libs.repository.remote.param.GetVipRightsListParam
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveRightsParam
import com.veldato.maiduidui.libs.repository.remote.repository.VipRightsRepository

class VipRightsViewModel : ViewModel() {
    private val repository: VipRightsRepository by lazy { VipRightsRepository() }

    private val getVipRightsListParam = MutableLiveData<GetVipRightsListParam>()
    fun fetchVipRightsList(param: GetVipRightsListParam) {
        getVipRightsListParam.value = param
    }

    /**
     * Each call builds a new switchMap, so every returned LiveData that is observed runs its own
     * repository call per param; a null param gives AbsentLiveData.
     */
    fun getVipRightsListResult(): LiveData<Resource<List<RightsModuleItemModel>>> =
        Transformations.switchMap(getVipRightsListParam) { param ->
            if (param == null) AbsentLiveData.create()
            else repository.listMoreRights(param)
        }

    private val receiveRightsParam = MutableLiveData<ReceiveRightsParam?>()
    /**
     * Only stores the param; nothing is requested until a LiveData from receiveRightsResult() is
     * observed.
     */
    fun receiveRights(param: ReceiveRightsParam) {
        receiveRightsParam.value = param
    }

    fun receiveRightsResult(): LiveData<Resource<NoneModel>> =
        Transformations.switchMap(receiveRightsParam) { param ->
            if (param == null) AbsentLiveData.create()
            else repository.receiveRights(param)
        }
}
