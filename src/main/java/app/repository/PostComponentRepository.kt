/*
 * Wraps four post-component endpoints, all ending in .action, and returns a LiveData of
 * api.Resource, aliased here as ApiResult. Every public method builds its RequestParam with
 * createRequestParam from a path and the caller's data param. It then returns the result of a
 * nested RemoteRequest subclass. Each nested class returns its data param unchanged from
 * buildParam, declaring the concrete param type. From createSource it calls getService(), rather
 * than the buildService() used in BenefitRepository and TaskRepository.
 */
package app.repository

import androidx.lifecycle.LiveData

import com.veldato.maiduidui.libs.repository.model.PostComponentAwardRecord
import com.veldato.maiduidui.libs.repository.model.PostComponentModel
import com.veldato.maiduidui.libs.repository.model.PostComponentWhiteMemberModel
import com.veldato.maiduidui.libs.repository.model.PostModel
import com.veldato.maiduidui.libs.repository.model.ResponseModel
import com.veldato.maiduidui.libs.repository.remote.param.AddPostComponentAddressParam
import com.veldato.maiduidui.libs.repository.remote.param.CommitPostComponentOptionsParam
import com.veldato.maiduidui.libs.repository.remote.param.GetPostComponentsParam
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam
import com.veldato.maiduidui.libs.repository.remote.repository.BaseRepository

import api.Resource as ApiResult
import api.BaseRepository2 as RemoteRequest
import app.network2.ApiResult as ApiResponse

/**
 * None of the four methods uses the timestamped buildRequestParam.
 */
class PostComponentRepository : BaseRepository() {

    /**
     * Answers with a PostComponentAwardRecord, while commitPostComponentOptions answers with a
     * PostModel.
     */
    fun addPostComponentAddress(dataParam: AddPostComponentAddressParam): LiveData<ApiResult<PostComponentAwardRecord>> {
        val requestParam = createRequestParam("api/post/component/addAddress.action", dataParam)
        return AddAddressCall(requestParam, dataParam).result
    }

    fun commitPostComponentOptions(dataParam: CommitPostComponentOptionsParam): LiveData<ApiResult<PostModel>> {
        val requestParam = createRequestParam("api/post/component/commitOptions.action", dataParam)
        return CommitOptionsCall(requestParam, dataParam).result
    }

    /**
     * Takes a NoneParam, but the call still goes through createRequestParam and a RemoteRequest
     * like the others.
     */
    fun isWhiteMember(dataParam: NoneParam): LiveData<ApiResult<PostComponentWhiteMemberModel>> {
        val requestParam = createRequestParam("api/post/component/isWhiteMember.action", dataParam)
        return WhiteMemberCheck(requestParam, dataParam).result
    }

    fun getPostComponents(dataParam: GetPostComponentsParam): LiveData<ApiResult<List<PostComponentModel>>> {
        val requestParam = createRequestParam("api/post/component/getComponents.action", dataParam)
        return ComponentsFetch(requestParam, dataParam).result
    }

    /**
     * Sends the address through getService().addAddress; the service method name differs from the
     * repository method addPostComponentAddress.
     */
    class AddAddressCall(
            private val requestParam: RequestParam<AddPostComponentAddressParam>,
            private val dataParam: AddPostComponentAddressParam
    ) : RemoteRequest<PostComponentAwardRecord>() {

        override fun buildParam(): AddPostComponentAddressParam {
            return dataParam
        }

        override fun createSource(): LiveData<ApiResponse<ResponseModel<PostComponentAwardRecord?>>> {
            return getService().addAddress(requestParam)
        }

    }

    /**
     * Backs commitPostComponentOptions; the service's commitOptions returns a nullable PostModel
     * inside ResponseModel.
     */
    class CommitOptionsCall(
            private val requestParam: RequestParam<CommitPostComponentOptionsParam>,
            private val dataParam: CommitPostComponentOptionsParam
    ) : RemoteRequest<PostModel>() {
        override fun buildParam(): CommitPostComponentOptionsParam {
            return dataParam
        }

        override fun createSource(): LiveData<ApiResponse<ResponseModel<PostModel?>>> {
            return getService().commitOptions(requestParam)
        }

    }

    /**
     * Backs isWhiteMember, although the service method it calls is named checkWhiteMember.
     */
    class WhiteMemberCheck(
            private val requestParam: RequestParam<NoneParam>,
            private val dataParam: NoneParam
    ) : RemoteRequest<PostComponentWhiteMemberModel>() {
        override fun buildParam(): NoneParam {
            return dataParam
        }

        override fun createSource(): LiveData<ApiResponse<ResponseModel<PostComponentWhiteMemberModel?>>> {
            return getService().checkWhiteMember(requestParam)
        }

    }

    class ComponentsFetch(
            private val requestParam: RequestParam<GetPostComponentsParam>,
            private val dataParam: GetPostComponentsParam
    ) : RemoteRequest<List<PostComponentModel>>() {
        override fun buildParam(): GetPostComponentsParam {
            return dataParam
        }

        /**
         * Unlike VipRightsListFetch in BenefitRepository, the list type here is nullable inside
         * ResponseModel.
         */
        override fun createSource(): LiveData<ApiResponse<ResponseModel<List<PostComponentModel>?>>> {
            return getService().getComponents(requestParam)
        }

    }

}
