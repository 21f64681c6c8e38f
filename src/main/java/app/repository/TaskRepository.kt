/*
 * Wraps two task endpoints behind a different request stack from the other repositories. Here
 * ApiResult and RemoteRequest come from app.http and ApiResponse from network, and the nested
 * classes override getParam and createCall and are read through asLiveData(). activateRecallStatus
 * builds a timestamped RequestParam on an adApi path, while sendTaskAction uses createParam with
 * only the path and data param. Each nested class returns its data param from getParam and calls
 * the matching buildService() method with the RequestParam.
 */
package app.repository

import androidx.lifecycle.LiveData

import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.model.ResponseModel
import com.veldato.maiduidui.libs.repository.remote.param.ActivateRecallStatusParam
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam
import com.veldato.maiduidui.libs.repository.remote.param.TaskSendActionParam
import com.veldato.maiduidui.libs.repository.remote.repository.BaseRepository

import app.http.ApiResult
import app.http.RemoteRequest
import network.ApiResponse

class TaskRepository : BaseRepository() {

    /**
     * 激活召回状态
     */
    fun activateRecallStatus(dataParam: ActivateRecallStatusParam): LiveData<ApiResult<NoneModel>> {
        // Reads a new System.currentTimeMillis() on each call and passes it with the constant 1,
        // in the same buildRequestParam form as the award endpoints in BenefitRepository.
        val requestParam = buildRequestParam(
                "adApi/member/memberDevice/activateRecallStatus",
                dataParam,
                System.currentTimeMillis(),
                1
        )
        return ActivateRecallCall(requestParam, dataParam).asLiveData()
    }

    /**
     * 发送任务动作
     */
    fun sendTaskAction(dataParam: TaskSendActionParam): LiveData<ApiResult<NoneModel>> {
        // Uses createParam rather than createRequestParam, with no timestamp.
        val requestParam = createParam("api/task/sendAction.action", dataParam)
        return TaskSendActionCall(requestParam, dataParam).asLiveData()
    }

    class ActivateRecallCall(
            private val requestParam: RequestParam<ActivateRecallStatusParam>,
            private val dataParam: ActivateRecallStatusParam
    ) : RemoteRequest<NoneModel>() {

        override fun getParam(): RemoteParam {
            return dataParam
        }

        override fun createCall(): LiveData<ApiResponse<ResponseModel<NoneModel?>>> {
            return buildService().activateRecallStatus(requestParam)
        }
    }

    class TaskSendActionCall(
            private val requestParam: RequestParam<TaskSendActionParam>,
            private val dataParam: TaskSendActionParam
    ) : RemoteRequest<NoneModel>() {

        override fun getParam(): RemoteParam {
            return dataParam
        }

        override fun createCall(): LiveData<ApiResponse<ResponseModel<NoneModel?>>> {
            return buildService().taskSendAction(requestParam)
        }

    }

}
