/*
 * Provides search data through two paths: remote queries and a locally stored keyword history.
 * Each load method pairs a server path with its parameter object via createRequestParam. It then
 * hands both to a nested Fetch class and returns that class's getResult LiveData of Resource.
 * Every Fetch subclass of BaseRepository2 names the service call in createSource and returns the
 * untouched parameter object from buildParam. History methods launch their DAO work on
 * repositoryScope and do not wait for it, so callers get no completion signal or error.
 */
package com.veldato.maiduidui.libs.repository.remote.repository

import androidx.lifecycle.LiveData
import api.BaseRepository2
import api.Resource
import app.db.AppDatabaseHolder
import app.network2.ApiResult
import com.veldato.maiduidui.db.entity.VideoSearchKeyword
import com.veldato.maiduidui.libs.repository.model.HotKeywordModel
import com.veldato.maiduidui.libs.repository.model.ResponseModel
import com.veldato.maiduidui.libs.repository.model.SearchKeyWordRelationModel
import com.veldato.maiduidui.libs.repository.model.SearchPageRankModel
import com.veldato.maiduidui.libs.repository.model.SearchResultModel
import com.veldato.maiduidui.libs.repository.remote.param.HotKeywordParam
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam
import com.veldato.maiduidui.libs.repository.remote.param.SearchAllParam
import com.veldato.maiduidui.libs.repository.remote.param.SearchKeyWordRelationParam
import com.veldato.maiduidui.libs.repository.remote.param.SearchParam
import kotlinx.coroutines.launch

class SearchRepository : BaseRepository() {
    /**
     * The path string passed to createRequestParam picks the endpoint, and dataParam is used
     * twice: once wrapped into the request and once kept raw for the Fetch class's buildParam.
     */
    fun loadHotKeywords(dataParam: HotKeywordParam): LiveData<Resource<List<HotKeywordModel>>> {
        val param = createRequestParam("api/search/hotKeyword.action", dataParam)
        return HotKeywordFetch(param, dataParam).getResult()
    }

    fun loadKeywordRelations(dataParam: SearchKeyWordRelationParam): LiveData<Resource<List<SearchKeyWordRelationModel>>> {
        val param = createRequestParam("searchApi/search/getReletion.action", dataParam)
        return SearchKeywordRelationFetch(param, dataParam).getResult()
    }

    fun loadAllSearchResults(dataParam: SearchAllParam): LiveData<Resource<List<SearchResultModel>>> {
        // The endpoint path and the Fetch class must stay matched, because the Fetch class alone
        // decides which service method sends the wrapped request.
        val param = createRequestParam("searchApi/search/getAllSearchResult4820.action", dataParam)
        return SearchAllResultFetch(param, dataParam).getResult()
    }

    fun loadSearchResult(dataParam: SearchParam): LiveData<Resource<SearchResultModel>> {
        val param = createRequestParam("searchApi/search/getSearchResult.action", dataParam)
        return SearchResultFetch(param, dataParam).getResult()
    }

    fun loadSearchResult4820(dataParam: SearchParam): LiveData<Resource<SearchResultModel>> {
        // The 4820 path is paired with SearchResult4820Fetch, which calls the service's
        // searchResult. loadSearchResult instead goes through SearchResultFetch and
        // searchResultLegacy.
        val param = createRequestParam("searchApi/search/getSearchResult4820.action", dataParam)
        return SearchResult4820Fetch(param, dataParam).getResult()
    }

    fun loadSearchPageRank(dataParam: NoneParam): LiveData<Resource<List<SearchPageRankModel>>> {
        val param = createRequestParam("api/search/searchPageRank", dataParam)
        return SearchPageRankFetch(param, dataParam).getResult()
    }

    // ---------------- 数据库 ----------------
    private val videoSearchKeywordDao by lazy { AppDatabaseHolder.getVideoSearchKeywordDao() }

    /**
     * 保存搜索关键词
     */
    fun saveSearchKeyword(keyword: kotlin.String?) {
        // The insert runs in a launched coroutine, so this returns at once with no result or
        // failure reported. A null keyword is set on the entity as given.
        repositoryScope.launch {
            VideoSearchKeyword().also {
                it.keyword = keyword
                videoSearchKeywordDao.insertKeyword(it)
            }
        }
    }

    fun wipeSearchKeyword() {
        repositoryScope.launch {
            // Clears the whole history with one DAO call. An already active getSearchKeywords
            // LiveData does not re-read afterwards.
            videoSearchKeywordDao.deleteAllKeywords()
        }
    }

    fun deleteSearchKeyword(keyword: String) {
        repositoryScope.launch {
            // Removal is matched by the keyword text, not by a VideoSearchKeyword entity.
            videoSearchKeywordDao.deleteKeyword(keyword)
        }
    }

    fun getSearchKeywords(): LiveData<List<VideoSearchKeyword>> {
        // Each call builds a new LiveData that re-reads the full keyword list every time it gains
        // an active observer. While it stays active, later inserts or deletes are not pushed to
        // it.
        return object : LiveData<List<VideoSearchKeyword>>() {
            override fun onActive() {
                super.onActive()
                repositoryScope.launch {
                    // postValue is used because the query runs inside a coroutine rather than
                    // directly on the main thread. It hands the list to observers on the main
                    // thread.
                    videoSearchKeywordDao.getAllKeywords().also { postValue(it) }
                }
            }
        }
    }

    /************** Fetch类 ****************/

    /**
     * 获取热门关键词
     */
    class HotKeywordFetch(
        private val requestParam: RequestParam<HotKeywordParam>,
        private val dataParam: HotKeywordParam,
    ) : BaseRepository2<List<HotKeywordModel>>() {
        /**
         * The call receives requestParam, the wrapped form built by createRequestParam, not the
         * raw dataParam.
         */
        override fun createSource(): LiveData<ApiResult<ResponseModel<List<HotKeywordModel>>>> {
            return BaseRepository.getService().searchHotKeywords(requestParam)
        }

        /**
         * Returns the same instance given to the constructor, not a copy.
         */
        override fun buildParam(): HotKeywordParam {
            return dataParam
        }
    }

    /**
     * 获取搜索页排行
     */
    class SearchPageRankFetch(
        private val requestParam: RequestParam<NoneParam>,
        private val dataParam: NoneParam
    ) :
        BaseRepository2<List<SearchPageRankModel>>() {

        /**
         * NoneParam is still passed through, so this Fetch matches the shape of the others.
         */
        override fun buildParam(): NoneParam {
            return dataParam
        }

        override fun createSource(): LiveData<ApiResult<ResponseModel<List<SearchPageRankModel>>>> {
            // The request uses the path searchApi-free form built in loadSearchPageRank.
            return BaseRepository.getService().searchPageRank(requestParam)
        }
    }

    /**
     * 获取搜索页视频列表
     */
    class SearchResult4820Fetch(
        private val requestParam: RequestParam<SearchParam>,
        private val dataParam: SearchParam,
    ) : BaseRepository2<SearchResultModel>() {

        override fun buildParam(): SearchParam {
            return dataParam
        }

        override fun createSource(): LiveData<ApiResult<ResponseModel<SearchResultModel>>> {
            // Although its doc comment matches SearchResultFetch, this class calls searchResult,
            // whereas SearchResultFetch calls searchResultLegacy.
            return BaseRepository.getService().searchResult(requestParam)
        }
    }

    /**
     * 获取搜索页视频列表
     */
    class SearchResultFetch(
        private val requestParam: RequestParam<SearchParam>,
        private val dataParam: SearchParam,
    ) : BaseRepository2<SearchResultModel>() {

        override fun buildParam(): SearchParam {
            return dataParam
        }

        override fun createSource(): LiveData<ApiResult<ResponseModel<SearchResultModel>>> {
            // The endpoint used by loadSearchResult.
            return BaseRepository.getService().searchResultLegacy(requestParam)
        }
    }

    /**
     * 获取全部搜索结果
     */
    class SearchAllResultFetch(
        private val requestParam: RequestParam<SearchAllParam>,
        private val dataParam: SearchAllParam,
    ) : BaseRepository2<List<SearchResultModel>>() {

        override fun buildParam(): SearchAllParam {
            return dataParam
        }

        override fun createSource(): LiveData<ApiResult<ResponseModel<List<SearchResultModel>>>> {
            // The result type is a list of SearchResultModel, unlike the single model returned by
            // the two search-result fetches.
            return BaseRepository.getService().searchAll(requestParam)
        }
    }

    /**
     * keyword relation
     */
    class SearchKeywordRelationFetch(
        private val requestParam: RequestParam<SearchKeyWordRelationParam>,
        private val dataParam: SearchKeyWordRelationParam,
    ) : BaseRepository2<List<SearchKeyWordRelationModel>>() {

        override fun buildParam(): SearchKeyWordRelationParam {
            return dataParam
        }

        override fun createSource(): LiveData<ApiResult<ResponseModel<List<SearchKeyWordRelationModel>>>> {
            // The service method is named listSearchRelations, while the path built in
            // loadKeywordRelations is getReletion.action.
            return BaseRepository.getService().listSearchRelations(requestParam)
        }
    }
}
