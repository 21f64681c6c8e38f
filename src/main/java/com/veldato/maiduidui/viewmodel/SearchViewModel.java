/*
 * Coordinates the search screen's requests: history, hot keywords, keyword suggestions, full
 * search, two kinds of category search, the rank list and ads. Each request has its own
 * MutableLiveData trigger and a result derived from it by switchMap, so a caller sets a parameter
 * through one method and observes the matching result getter. Several trigger methods are named
 * get... even though they only set a parameter and return nothing. Saving, deleting and wiping
 * history go straight to the repository without a trigger. Search results use api.Resource, while
 * ad results use app.network.Resource.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.db.entity.VideoSearchKeyword;
import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam;
import com.veldato.maiduidui.libs.repository.model.HotKeywordModel;
import com.veldato.maiduidui.libs.repository.model.SearchKeyWordRelationModel;
import com.veldato.maiduidui.libs.repository.model.SearchPageRankModel;
import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.remote.param.HotKeywordParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.SearchAllParam;
import com.veldato.maiduidui.libs.repository.remote.param.SearchKeyWordRelationParam;
import com.veldato.maiduidui.libs.repository.remote.param.SearchParam;
import com.veldato.maiduidui.libs.repository.remote.repository.SearchRepository;

import java.util.List;

import app.network.Resource;
import app.repository.AdRepository2;

public class SearchViewModel extends ViewModel {
    // search keyword history list
    private final MutableLiveData<String> keywordLiveData = new MutableLiveData<>();

    // get hot search list
    private final MutableLiveData<HotKeywordParam> hotKeywordParam = new MutableLiveData<>();

    // input search keyword relation
    private final MutableLiveData<SearchKeyWordRelationParam> searchKeyWordRelationParam = new MutableLiveData<>();

    // get search all data
    private final MutableLiveData<SearchAllParam> searchAllParam = new MutableLiveData<>();

    // get category search data in search page
    private final MutableLiveData<SearchParam> categorySearchInSearchPageParam = new MutableLiveData<>();

    // get category search data
    private final MutableLiveData<SearchParam> categorySearchParam = new MutableLiveData<>();

    // get search page rank
    private final MutableLiveData<NoneParam> getSearchPageRankParam = new MutableLiveData<>();

    // get search ad list
    private final MutableLiveData<GetFirstPartAdListParam> getSearchAdParams = new MutableLiveData<>();

    private AdRepository2 adRepository = new AdRepository2();
    /**
     * Created once per view model and shared by every result stream below; the lambdas read these
     * fields each time a trigger value arrives.
     */
    private SearchRepository newSearchRepository = new SearchRepository();

    /**
     * Every switchMap here follows the same pattern: a null trigger yields
     * AbsentLiveData.create(), and any other value starts a repository call whose LiveData
     * replaces the previous source, so a late response from an older request is no longer
     * delivered.
     */
    private final LiveData<List<VideoSearchKeyword>> keywordListResult = Transformations.switchMap(keywordLiveData, model -> {
        if (model == null) {
            return AbsentLiveData.create();
        }
        return newSearchRepository.getSearchKeywords();
    });

    // 搜索热搜的最终结果
    private final LiveData<api.Resource<List<HotKeywordModel>>> hotKeywordResult = Transformations.switchMap(hotKeywordParam, param -> {
        if (param == null) {
            return AbsentLiveData.create();
        }
        return newSearchRepository.loadHotKeywords(param);
    });

    // 联想词搜索结果
    private final LiveData<api.Resource<List<SearchKeyWordRelationModel>>> searchKeyWordRelationResult = Transformations.switchMap(searchKeyWordRelationParam, param -> {
        if (param == null) {
            return AbsentLiveData.create();
        }
        return newSearchRepository.loadKeywordRelations(param);
    });

    // 搜索所有数据
    private final LiveData<api.Resource<List<SearchResultModel>>> searchAllResultResult = Transformations.switchMap(searchAllParam, param -> {
        if (param == null) {
            return AbsentLiveData.create();
        }
        return newSearchRepository.loadAllSearchResults(param);
    });

    // 点击分类搜索结果
    private final LiveData<api.Resource<SearchResultModel>> categoryearchResultResult = Transformations.switchMap(categorySearchParam, param -> {
        if (param == null) {
            return AbsentLiveData.create();
        }
        // Uses loadSearchResult, while the in-page category search below uses loadSearchResult4820
        // with its own trigger, so the two category results never overwrite each other.
        return newSearchRepository.loadSearchResult(param);
    });

    // 在搜索首页点击分类搜索结果
    private final LiveData<api.Resource<SearchResultModel>> categorySearchInSearchPageResult = Transformations.switchMap(categorySearchInSearchPageParam, param -> {
        if (param == null) {
            return AbsentLiveData.create();
        }
        return newSearchRepository.loadSearchResult4820(param);
    });

    // 搜索页排行榜结果
    private final LiveData<api.Resource<List<SearchPageRankModel>>> getSearchPageRankResult = Transformations.switchMap(getSearchPageRankParam, param -> {
        if (param == null) {
            return AbsentLiveData.create();
        }
        return newSearchRepository.loadSearchPageRank(param);
    });

    // 搜索页广告
    private final LiveData<Resource<List<AdvertModel>>> getSearchAdResults;

    /**
     * Assigned here, after all the field initializers above have run; as a final field it must be
     * set exactly once in this constructor.
     */
    public SearchViewModel() {
        getSearchAdResults = Transformations.switchMap(getSearchAdParams, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return adRepository.getFirstPartAdList2(param);
        });
    }

    public void deleteSearchKeyword(String keyword) {
        newSearchRepository.deleteSearchKeyword(keyword);
    }

    /**
     * Despite its name, this only sets the trigger; results arrive on getAllSearchResult, and only
     * while that LiveData is observed.
     */
    public void getAllSearchParam(SearchAllParam param) {
        searchAllParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<api.Resource<List<SearchResultModel>>> getAllSearchResult() {
        return searchAllResultResult;
    }

    public void getCategorySearchInSearchPageParam(SearchParam param) {
        categorySearchInSearchPageParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<api.Resource<SearchResultModel>> getCategorySearchInSearchPageResult() {
        return categorySearchInSearchPageResult;
    }

    public void getCategorySearchParam(SearchParam param) {
        categorySearchParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<api.Resource<SearchResultModel>> getCategorySearchResult() {
        return categoryearchResultResult;
    }

    @VisibleForTesting
    public LiveData<api.Resource<List<HotKeywordModel>>> getHotKeywordResult() {
        return hotKeywordResult;
    }

    /**
     * 获取搜索页广告
     */
    public LiveData<Resource<List<AdvertModel>>> getSearchAdResults() {
        return getSearchAdResults;
    }

    /**
     * 搜索联想词数据
     */
    public LiveData<api.Resource<List<SearchKeyWordRelationModel>>> getSearchKeyWordRelationResult() {
        return searchKeyWordRelationResult;
    }

    /**
     * 获取搜索历史数据
     */
    public LiveData<List<VideoSearchKeyword>> getSearchKeywords() {
        return keywordListResult;
    }

    /**
     * 获取搜索页排行榜
     */
    public void getSearchPageRank() {
        // A new NoneParam on each call makes the trigger non-null, so loadSearchPageRank runs
        // again every time this is called.
        getSearchPageRankParam.setValue(new NoneParam());
    }

    public LiveData<api.Resource<List<SearchPageRankModel>>> getSearchPageRankResult() {
        return getSearchPageRankResult;
    }

    /**
     * 获取热搜数据
     */
    public void hotKeywordParam(HotKeywordParam param) {
        hotKeywordParam.setValue(param);
    }

    /**
     * 加载搜索历史
     */
    public void loadSearchKeywords() {
        // Any non-null value re-runs getSearchKeywords on the repository; the value itself is
        // never passed on.
        keywordLiveData.setValue("");
    }

    /**
     * 保存搜索类容
     */
    public void saveSearchKeyword(String newKeyword) {
        // Goes straight to the repository with no trigger, so nothing here re-requests the history
        // list; call loadSearchKeywords to reload it.
        newSearchRepository.saveSearchKeyword(newKeyword);
    }

    public void searchKeyWordRelationParam(SearchKeyWordRelationParam param) {
        searchKeyWordRelationParam.setValue(param);
    }

    /**
     * Sets the ad trigger; getSearchAdResults emits app.network.Resource values rather than the
     * api.Resource used by the other streams.
     */
    public void setGetSearchAdParams(GetFirstPartAdListParam param) {
        this.getSearchAdParams.setValue(param);
    }

    /**
     * 清除搜索历史
     */
    public void wipeSearchKeyword() {
        newSearchRepository.wipeSearchKeyword();
    }
}
