/*
 * Holds the search page's shared state as LiveData that callers fill through setters and read back
 * through getters, without fetching anything itself. The state covers hot keywords, the rank list,
 * banner and internal ads, and search results with their request statuses. Every getter returns
 * the holder's current value, so each returns null until its setter has run. Private holders are
 * reachable only through these getters, while the public ones can also be observed directly. Two
 * setters use postValue and the rest use setValue, so the thread a caller must be on, and when a
 * value becomes readable, differ between them.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.libs.repository.model.HotKeywordModel;
import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.SearchAllParam;
import com.veldato.maiduidui.model.bean.SearchPageRankBean;

import ad.shortvideo.pendant.BannerAdBean;
import ad.shortvideo.pendant.SearchHistoryInternalAdBean;
import ad.shortvideo.pendant.SearchTopInternalAdBean;

import java.util.List;

public class SearchDataViewModel extends ViewModel {
    private final MutableLiveData<List<HotKeywordModel>> hotKeywordListLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<SearchPageRankBean>> searchPageRankLiveData = new MutableLiveData<>();
    // banner ad
    private final MutableLiveData<List<BannerAdBean>> searchBannerAdLiveData = new MutableLiveData<>();
    private final MutableLiveData<SearchHistoryInternalAdBean> searchHistoryInternalAd = new MutableLiveData<>();

    /**
     * Public so views can observe the request status, the result list and the transformed request
     * directly instead of only reading them through the getters.
     */
    public final MutableLiveData<Status> searchResultRequestStatusLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<SearchResultModel>> searchResultModelListLiveData = new MutableLiveData<>();
    public final MutableLiveData<SearchAllParam> searchRequestTransformHKLiveData = new MutableLiveData<>();

    // top internal ad
    public final MutableLiveData<Status> searchResultTopInternalAdRequestStatusLiveData = new MutableLiveData<>();
    public final MutableLiveData<SearchTopInternalAdBean> searchResultTopInternalAdLiveData = new MutableLiveData<>();

    /**
     * Both start at -1 and change only through their setters; nothing in this class reads or
     * interprets them.
     */
    private int loadRankResult = -1;
    private int loadBannerResult = -1;

    /**
     * Returns whatever the last applied update stored, so a list passed to setHotKeywordList is
     * not visible here until the main thread has run that posted update.
     */
    @Nullable
    public List<HotKeywordModel> getHotKeywordList() {
        return hotKeywordListLiveData.getValue();
    }

    public int getLoadBannerResult() {
        return loadBannerResult;
    }

    public int getLoadRankResult() {
        return loadRankResult;
    }

    @Nullable
    public SearchHistoryInternalAdBean getSearchHistoryInternalAd() {
        return searchHistoryInternalAd.getValue();
    }

    @Nullable
    public List<BannerAdBean> getSearchPageBanner() {
        return searchBannerAdLiveData.getValue();
    }

    @Nullable
    public List<SearchPageRankBean> getSearchPageRank() {
        return searchPageRankLiveData.getValue();
    }

    public SearchAllParam getSearchRequestTransformHK() {
        return searchRequestTransformHKLiveData.getValue();
    }

    public List<SearchResultModel> getSearchResultModelList() {
        return searchResultModelListLiveData.getValue();
    }

    public Status getSearchResultRequestStatus() {
        return searchResultRequestStatusLiveData.getValue();
    }

    public SearchTopInternalAdBean getSearchResultTopInternalAd() {
        return searchResultTopInternalAdLiveData.getValue();
    }

    public Status getSearchResultTopInternalAdRequestStatus() {
        return searchResultTopInternalAdRequestStatusLiveData.getValue();
    }

    /**
     * postValue may be called from any thread and defers the write to the main thread, so reading
     * getHotKeywordList right after this call can still return the previous list; if several posts
     * arrive before the update runs, only the last one is kept.
     */
    public void setHotKeywordList(List<HotKeywordModel> model) {
        hotKeywordListLiveData.postValue(model);
    }

    public void setLoadBannerResult(int loadBannerResult) {
        this.loadBannerResult = loadBannerResult;
    }

    public void setLoadRankResult(int loadRankResult) {
        this.loadRankResult = loadRankResult;
    }

    /**
     * setValue applies at once and notifies active observers synchronously, but it must be called
     * on the main thread or LiveData throws.
     */
    public void setSearchBannerAd(List<BannerAdBean> bannerAdList) {
        searchBannerAdLiveData.setValue(bannerAdList);
    }

    /**
     * Like setHotKeywordList, this posts asynchronously, so getSearchHistoryInternalAd may still
     * return the old value right after this call.
     */
    public void setSearchHistoryInternalAd(SearchHistoryInternalAdBean model) {
        searchHistoryInternalAd.postValue(model);
    }

    public void setSearchPageRank(List<SearchPageRankBean> rankBeans) {
        searchPageRankLiveData.setValue(rankBeans);
    }

    public void setSearchRequestTransformHK(SearchAllParam requestParam) {
        searchRequestTransformHKLiveData.setValue(requestParam);
    }

    public void setSearchResultModelLists(List<SearchResultModel> searchResultModelLists) {
        searchResultModelListLiveData.setValue(searchResultModelLists);
    }

    public void setSearchResultRequestStatus(Status status) {
        searchResultRequestStatusLiveData.setValue(status);
    }

    public void setSearchResultTopInternalAd(SearchTopInternalAdBean model) {
        searchResultTopInternalAdLiveData.setValue(model);
    }

    public void setSearchResultTopInternalAdRequestStatus(Status result) {
        this.searchResultTopInternalAdRequestStatusLiveData.setValue(result);
    }
}
