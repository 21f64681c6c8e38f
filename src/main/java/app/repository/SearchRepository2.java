/*
 * Serves the search page. Remote calls fetch keyword suggestions, combined and single search
 * results, page ranking and hot keywords, and a database DAO keeps the local keyword history. Each
 * remote method builds a RequestParam and returns LiveData from an anonymous RemoteResource whose
 * createSource calls the matching main-API method. History writes (save, delete one, clear) are
 * handed as lambdas to the default API's disk executor rather than run inline. History reads go
 * through KeywordHistoryLiveData, which uses the same executor and this class's keywordDao.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.db.entity.VideoSearchKeyword;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.model.HotKeywordModel;
import com.veldato.maiduidui.libs.repository.model.SearchKeyWordRelationModel;
import com.veldato.maiduidui.libs.repository.model.SearchPageRankModel;
import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.remote.param.HotKeywordParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.repository.remote.param.SearchAllParam;
import com.veldato.maiduidui.libs.repository.remote.param.SearchKeyWordRelationParam;
import com.veldato.maiduidui.libs.repository.remote.param.SearchParam;

import app.db.AppDatabaseHolder;
import app.db.dao.VideoSearchKeywordDao;
import app.network.RemoteResource;
import app.network.ApiResult;
import app.network.Resource;

import java.util.List;

/*
 * 搜索页各个数据的请求。
 * */
public class SearchRepository2 extends BaseRepository2 {
    // 搜索的历史记录
    public VideoSearchKeywordDao keywordDao = AppDatabaseHolder.getVideoSearchKeywordDao();

    /*搜索关键字联想词*/
    public LiveData<Resource<List<SearchKeyWordRelationModel>>> getSearchRelations(SearchKeyWordRelationParam param) {
        // getRequestParam2 is overridden with RemoteParam as its return type, as in every remote
        // method here except getHotKeywords.
        final RequestParam requestParam = buildParam("searchApi/search/getReletion.action", param);
        return new RemoteResource<List<SearchKeyWordRelationModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<SearchKeyWordRelationModel>>>> createSource() {
                return getMainApi().getRelation(requestParam);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /*全部搜索结果*/
    public LiveData<Resource<List<SearchResultModel>>> getAllSearchResults(SearchAllParam param) {
        // getAllSearchResults and getSearchResultByVersion4820 use paths ending in 4820, while
        // getSearchResult uses the unsuffixed path. Each maps to its own main-API method.
        final RequestParam requestParam = buildParam("searchApi/search/getAllSearchResult4820.action", param);
        return new RemoteResource<List<SearchResultModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<SearchResultModel>>>> createSource() {
                return getMainApi().getAllSearchResult(requestParam);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }


    /*关键字搜索结果*/
    public LiveData<Resource<SearchResultModel>> getSearchResult(SearchParam param) {
        // Same shape as getSearchResultByVersion4820 but on the unsuffixed endpoint, through
        // getSearchResult.
        final RequestParam requestParam = buildParam("searchApi/search/getSearchResult.action", param);
        return new RemoteResource<SearchResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<SearchResultModel>>> createSource() {
                return getMainApi().getSearchResult(requestParam);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /*关键字搜索结果*/
    public LiveData<Resource<SearchResultModel>> getSearchResultByVersion4820(SearchParam param) {
        final RequestParam requestParam = buildParam("searchApi/search/getSearchResult4820.action", param);
        return new RemoteResource<SearchResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<SearchResultModel>>> createSource() {
                return getMainApi().getSearchResult4820(requestParam);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /*获取搜索页排行数据*/
    public LiveData<Resource<List<SearchPageRankModel>>> getSearchPageRank(NoneParam param) {
        // NoneParam is wrapped and sent as is; ranking comes back as a list of
        // SearchPageRankModel.
        final RequestParam requestParam = buildParam("api/search/searchPageRank", param);
        return new RemoteResource<List<SearchPageRankModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<SearchPageRankModel>>>> createSource() {
                return getMainApi().searchPageRank(requestParam);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /* 获取热门搜索关键词*/
    public LiveData<Resource<List<HotKeywordModel>>> getHotKeywords(HotKeywordParam param) {
        // The only remote method in this class that leaves getRequestParam2 inherited.
        final RequestParam requestParam = buildParam("api/search/hotKeyword.action", param);
        return new RemoteResource<List<HotKeywordModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<HotKeywordModel>>>> createSource() {
                return getMainApi().hotKeyword(requestParam);
            }
        }.getResult();
    }

    // 删除一条历史输入
    public void deleteKeyword(String keyword) {
        // The delete runs in a task given to the disk executor, not inline. A history LiveData
        // that is already being observed does not reload after it, because KeywordHistoryLiveData
        // queries only in onActive.
        getDefaultApi().getDiskExecutor().execute(() -> {
            keywordDao.deleteKeyword(keyword);
        });
    }

    // 这个是检索的历史记录的数据来源
    public LiveData<List<VideoSearchKeyword>> getKeywordHistory() {
        // Returns a new KeywordHistoryLiveData on every call. It queries the DAO each time it
        // gains an active observer, not when keywords change.
        return new KeywordHistoryLiveData(this);
    }

    // 保存一条历史搜索
    public void saveKeyword(String keyword) {
        getDefaultApi().getDiskExecutor().execute(() -> {
            // Only the keyword field is set before insert; other fields keep their defaults. The
            // DAO's insert decides what a repeated keyword does.
            VideoSearchKeyword videoSearchKeyword = new VideoSearchKeyword();
            videoSearchKeyword.setKeyword(keyword);
            keywordDao.insertKeyword(videoSearchKeyword);
        });
    }

    // 清除所有历史搜索
    public void clearKeywords() {
        getDefaultApi().getDiskExecutor().execute(() -> {
            // Clears the whole history table on the disk executor; like the other writes, it does
            // not refresh an active history LiveData.
            keywordDao.deleteAllKeywords();
        });
    }
}
