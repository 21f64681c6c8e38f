/*
 * Builds the flows behind the follow-up detail page. One flow loads the detail and keeps only the
 * first module, and the other saves the remind toggle. Each repository is created on first use.
 * `getFollowUpDetail` maps every `Resource` that the repository flow emits, so loading, success
 * and error states reach the collector in the same order.
 */
package com.veldato.maiduidui.pages.follow_up_detail

import androidx.lifecycle.ViewModel
import api.Resource
import app.followup.FollowUpDetailBean
import com.veldato.maiduidui.libs.repository.model.UpdateMemberSettingResultModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.GetFollowUpDetailParam
import com.veldato.maiduidui.libs.repository.remote.param.UpdateMemberSettingParam
import com.veldato.maiduidui.libs.repository.remote.repository.MemberRepository
import com.veldato.maiduidui.libs.repository.remote.repository.MissionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FollowUpDetailViewModel : ViewModel() {

    private val repository by lazy {
        MissionRepository()
    }

    private val memberRepository by lazy {
        MemberRepository()
    }

    fun getFollowUpDetail(moduleUuid: String): Flow<Resource<FollowUpDetailBean>> {
        // `map` runs once for each emission, so each loading or success value is rewritten on its
        // own.
        return repository.getFollowUpDetail(GetFollowUpDetailParam(moduleUuid)).map {
            // 取第一个模块，列表为空时视为出错
            val moduleData = it.data?.moduleData?.takeIf { list -> list.isNotEmpty() }?.first()
            val res = if (moduleData == null) {
                // A null data, a null list and an empty list all end here. Only a success is
                // replaced by this error; loading and failures keep their status and message.
                if (it.status == Status.SUCCESS) Resource.errorWithMessage("服务器出错，请稍后重试", it.param) else Resource.from<FollowUpDetailBean>(it)
            } else {
                // `from` copies the status and message, and then the data is swapped for a trimmed
                // bean. Missing strings become "" and a missing uuid becomes -1L. Only the first
                // module is kept, so a response with three modules arrives with one.
                Resource.from<FollowUpDetailBean>(it).apply {
                    data = FollowUpDetailBean(
                        it.data?.activityThemeBanner ?: "",
                        it.data?.checkInPageBackgroundColor ?: "",
                        it.data?.h5ActivityRulesPage ?: "",
                        it.data?.torveTiaUuid ?: -1L,
                        moduleData)
                }
            }
            res
        }
    }

    /**
     * A true value sends 1 and a false value sends 0 under the setting key
     * "CANTONESE_PRACTICE_REMIND". The repository flow is returned without mapping.
     */
    fun updateRemindSetting(sendFollowUpRemind: Boolean): Flow<Resource<UpdateMemberSettingResultModel>> {
        return memberRepository.updateMemberSetting(
            UpdateMemberSettingParam(
                "CANTONESE_PRACTICE_REMIND",
                if (sendFollowUpRemind) 1 else 0
            )
        )
    }
}
