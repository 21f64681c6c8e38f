/*
 * Exposes the Cantonese practice and slang-collection calls of a remote API as Flow<Resource<...>>
 * streams, each built the same way through the inherited requestApi helper. Every method hands its
 * caller's param object to requestApi and, inside the block, to createRequestParam together with a
 * relative endpoint path. The request it gets back goes to the matching method of the service from
 * getOrCreateRequestService. The repository holds no fields of its own.
 */
package com.veldato.maiduidui.libs.repository.remote.repository

import api.Resource
import com.veldato.maiduidui.libs.repository.model.CantonesePracticeModel
import com.veldato.maiduidui.libs.repository.model.CantoneseSlangCollectionItemModel
import com.veldato.maiduidui.libs.repository.model.CantoneseSlangCollectionResultModel
import com.veldato.maiduidui.libs.repository.model.QueryCantonesePracticeScoreModel
import com.veldato.maiduidui.libs.repository.model.SubmitCantonesePracticeAudioModel
import com.veldato.maiduidui.libs.repository.remote.param.CantonesePracticeParam
import com.veldato.maiduidui.libs.repository.remote.param.CantoneseSlangCollectionListParam
import com.veldato.maiduidui.libs.repository.remote.param.CantoneseSlangCollectionParam
import com.veldato.maiduidui.libs.repository.remote.param.QueryCantonesePracticeScoreParam
import com.veldato.maiduidui.libs.repository.remote.param.SubmitCantonesePracticeAudioParam
import kotlinx.coroutines.flow.Flow

class CantoneseTalkRepository : BaseRepository() {

    /**
     * 开始练习
     */
    fun getCantonesePractice(dataParam: CantonesePracticeParam): Flow<Resource<CantonesePracticeModel>> = requestApi(dataParam) {
        // The path is relative, with no leading slash, and pairs with the same dataParam that
        // requestApi already received.
        val param = createRequestParam("api/cantonese/cantonesePracticeInfo", dataParam)
        getOrCreateRequestService().getCantonesePracticeInfo(param)
    }

    /**
     * 收藏俚语
     */
    fun addCantoneseSlangCollection(dataParam: CantoneseSlangCollectionParam): Flow<Resource<CantoneseSlangCollectionResultModel>> = requestApi(dataParam) {
        // Adding and deleting (below) take the same CantoneseSlangCollectionParam and return the
        // same result model; only the path and the service method differ.
        val param = createRequestParam("api/cantoneseSlang/addCollection", dataParam)
        getOrCreateRequestService().addCantoneseSlangCollection(param)
    }

    /**
     * 获取收藏俚语列表
     */
    fun getCantoneseSlangCollectionList(dataParam: CantoneseSlangCollectionListParam): Flow<Resource<List<CantoneseSlangCollectionItemModel>>> = requestApi(dataParam) {
        // This is the only call here whose Resource wraps a List rather than a single model.
        val param = createRequestParam("api/cantoneseSlang/collectionList", dataParam)
        getOrCreateRequestService().getCantoneseSlangCollectionList(param)
    }

    /**
     * 取消收藏
     */
    fun deleteCantoneseSlangCollection(dataParam: CantoneseSlangCollectionParam): Flow<Resource<CantoneseSlangCollectionResultModel>> = requestApi(dataParam) {
        val param = createRequestParam("api/cantoneseSlang/deleteCollection", dataParam)
        getOrCreateRequestService().deleteCantoneseSlangCollection(param)
    }


    /**
     * 上传音频
     */
    fun submitCantonesePracticeAudio(dataParam: SubmitCantonesePracticeAudioParam): Flow<Resource<SubmitCantonesePracticeAudioModel>> = requestApi(dataParam) {
        // The submit result model is a separate type from the score model that
        // queryCantonesePracticeScore returns.
        val param = createRequestParam("api/cantonese/submitCantonesePracticeAudio", dataParam)
        getOrCreateRequestService().submitCantonesePracticeAudio(param)
    }

    /**
     * 查询上传结果
     */
    fun queryCantonesePracticeScore(dataParam: QueryCantonesePracticeScoreParam): Flow<Resource<QueryCantonesePracticeScoreModel>> = requestApi(dataParam) {
        // The path and the service method both say queryCantonesePracticeAudio, so renaming the
        // public method changes neither the request string nor the service call.
        val param = createRequestParam("api/cantonese/queryCantonesePracticeAudio", dataParam)
        getOrCreateRequestService().queryCantonesePracticeAudio(param)
    }
}
