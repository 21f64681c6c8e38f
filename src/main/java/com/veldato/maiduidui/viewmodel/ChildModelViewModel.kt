/*
 * Runs three child-mode requests: switching the mode, checking the parent password and resetting
 * that password. Each has a parameter LiveData and a result LiveData linked by switchMap, so
 * setting a parameter calls the matching ChildModelRepository method, and a null parameter maps to
 * AbsentLiveData instead of a request. Every read of a result property builds a new switchMap
 * chain, so a caller should read it once and keep observing that instance. A second chain, once
 * observed, calls the repository again for the current parameter.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.network.Resource
import app.remote.ChildModelRepository
import com.veldato.maiduidui.http.AbsentLiveData
import com.veldato.maiduidui.http.model.CheckChildModelPasswordResultModel
import com.veldato.maiduidui.http.params.CheckChildModelPasswordParam
import com.veldato.maiduidui.http.params.ResetChildModelPasswordParam
import com.veldato.maiduidui.http.params.SwitchChildModelParam
import com.veldato.maiduidui.libs.repository.model.NoneModel

class ChildModelViewModel : ViewModel() {
    // repository
    private val repository = ChildModelRepository()

    // 切换儿童模式请求参数
    private val switchChildModelParamLiveData = MutableLiveData<SwitchChildModelParam>()

    // 验证家长密码的参数
    private val checkChildModelPasswordParamLiveData = MutableLiveData<CheckChildModelPasswordParam>()

    // 重置儿童模式密码参数
    private val resetChildModelPasswordParamLiveData = MutableLiveData<ResetChildModelPasswordParam>()

    // -------------------------------------------切换儿童模式相关 start------------------------------------------ //
    /**
     * 切换儿童模式的结果，每次获取都会新建一个LiveData
     */
    val switchChildModelResult: LiveData<Resource<NoneModel>>
        get() = Transformations.switchMap(switchChildModelParamLiveData) { param ->
            if (param == null) {
                // Setting the parameter to null stops following the earlier request without
                // issuing a new one.
                AbsentLiveData.create()
            } else {
                // Runs on every parameter emission, including the current value when a new
                // observer attaches; the previous request's LiveData is then no longer followed.
                repository.switchChildModel2(param)
            }
        }

    /**
     * 更新切换儿童模式的参数
     */
    fun setSwitchChildModelParam(param: SwitchChildModelParam?) {
        // Uses setValue, so it must be called on the main thread; setting the same object again
        // still emits and repeats the request.
        switchChildModelParamLiveData.value = param
    }

    /**
     * 获取切换儿童模式的参数
     */
    fun getSwitchChildModelParam(): SwitchChildModelParam? {
        return switchChildModelParamLiveData.value
    }

    // -------------------------------------------切换儿童模式相关 end------------------------------------------ //


    // -------------------------------------------校验儿童模式密码相关 start------------------------------------------ //
    /**
     * 校验儿童模式密码结果，每次获取都会新建一个LiveData
     */
    val checkChildModelPasswordResults: LiveData<Resource<CheckChildModelPasswordResultModel>>
        get() = Transformations.switchMap(checkChildModelPasswordParamLiveData) { param ->
            if (param == null) {
                AbsentLiveData.create()
            } else {
                // Same pattern as the switch flow: a new non-null parameter means a new password
                // check.
                repository.checkChildModelPassword(param)
            }
        }

    /**
     * 更新校验儿童模式密码的参数
     */
    fun setCheckChildModelPasswordParam(param: CheckChildModelPasswordParam?) {
        // Main thread only; each call re-triggers the check for active observers.
        checkChildModelPasswordParamLiveData.value = param
    }

    /**
     * 获取校验儿童模式密码的参数
     */
    fun getCheckChildModelPasswordParam(): CheckChildModelPasswordParam? {
        return checkChildModelPasswordParamLiveData.value
    }

    // -------------------------------------------校验儿童模式密码相关 end------------------------------------------ //


    // -------------------------------------------重置儿童模式密码相关 start------------------------------------------ //

    /**
     * 重置儿童模式密码，每次获取都会新建一个LiveData
     */
    val resetChildModelPasswordResults: LiveData<Resource<NoneModel>>
        get() = Transformations.switchMap(resetChildModelPasswordParamLiveData) { param ->
            if (param == null) {
                AbsentLiveData.create()
            } else {
                // A new non-null parameter means a new reset request.
                repository.resetChildModelPassword(param)
            }
        }

    /**
     * 更新重置儿童模式密码的参数
     */
    fun setResetChildModelPasswordParam(param: ResetChildModelPasswordParam?) {
        // Main thread only; each call re-triggers the reset for active observers.
        resetChildModelPasswordParamLiveData.value = param
    }
    /**
     * 获取重置儿童模式密码的参数
     */
    fun getResetChildModelPasswordParam(): ResetChildModelPasswordParam? {
        return resetChildModelPasswordParamLiveData.value
    }

    // -------------------------------------------重置儿童模式密码相关 end------------------------------------------ //
}
