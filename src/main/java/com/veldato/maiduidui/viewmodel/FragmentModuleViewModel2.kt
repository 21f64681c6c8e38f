/*
 * Offers a generic helper that calls a flow-producing block straight away, collects the flow in
 * the given owner's lifecycleScope and forwards each emission to a callback. It also offers a call
 * that writes the practice-reminder member setting.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope

import com.veldato.maiduidui.libs.repository.model.UpdateMemberSettingResultModel
import com.veldato.maiduidui.libs.repository.remote.param.UpdateMemberSettingParam
import com.veldato.maiduidui.libs.repository.remote.repository.MemberRepository

import api.Resource

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.launch

class FragmentModuleViewModel2 :ViewModel() {

    private val memberRepository by lazy { MemberRepository() }

    fun <T> requestApi (
        lifecycleOwner: LifecycleOwner,
        block: () -> Flow<Resource<T>>,
        response: (Resource<T>) -> Unit
    ) {
        // block runs at call time on the caller's thread; only the collection is deferred to the
        // launched coroutine, which is cancelled with the owner's lifecycle.
        val flow2 = block()
        // 在 lifecycleOwner 的生命周期作用域内收集结果
        lifecycleOwner.lifecycleScope.launch {
            flow2.collect {
                response.invoke(it)
            }
        }
    }

    fun updateRemindSetting(
        remind: Boolean,
    ): Flow<Resource<UpdateMemberSettingResultModel>> {
        // true maps to 1 and false to 0 under the CANTONESE_PRACTICE_REMIND key.
        return memberRepository.updateMemberSetting(
            UpdateMemberSettingParam(
                "CANTONESE_PRACTICE_REMIND",
                if (remind) 1 else 0
            )
        )
    }
}
