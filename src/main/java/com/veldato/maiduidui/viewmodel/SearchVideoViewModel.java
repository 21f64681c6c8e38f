/*
 * Drives video search and keyword-history loading by pushing trigger values into MutableLiveData
 * that switchMap turns into repository LiveData. searchVideo feeds getResults, and
 * loadSearchKeywords feeds getSearchKeywords. Each new trigger value swaps the repository source,
 * so observers see only the newest request. The repository is called only while the mapped
 * LiveData has an active observer.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.db.entity.VideoSearchKeyword;
import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.VideoSearchModel;
import com.veldato.maiduidui.http.params.SearchVideoParam;

import java.util.List;

import app.network.Resource;
import app.repository.SearchRepository3;

public class SearchVideoViewModel extends ViewModel {
    private final MutableLiveData<SearchVideoParam> paramLiveData;
    private final MutableLiveData<String> keywordLiveData;
    private SearchRepository3 repository = new SearchRepository3();
    private final LiveData<Resource<List<VideoSearchModel>>> results;
    private final LiveData<List<VideoSearchKeyword>> keywordListResult;

    public SearchVideoViewModel() {
        paramLiveData = new MutableLiveData<>();
        // A null param maps to AbsentLiveData.create() instead of a repository call, so setting
        // null drops the previous search source without starting a new one.
        results = Transformations.switchMap(paramLiveData, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.searchVideos(param);
        });
        keywordLiveData = new MutableLiveData<>();
        keywordListResult = Transformations.switchMap(keywordLiveData, model -> {
            if (model == null) {
                return AbsentLiveData.create();
            }
            return repository.getKeywordHistory();
        });
    }

    public void deleteSearchKeyword(String keyword) {
        repository.saveKeyword(keyword);
    }

    @VisibleForTesting
    public LiveData<Resource<List<VideoSearchModel>>> getResults() {
        return results;
    }

    public LiveData<List<VideoSearchKeyword>> getSearchKeywords() {
        return keywordListResult;
    }

    /**
     * Any non-null value works because the switchMap lambda checks only for null, and since
     * setValue dispatches on every call, calling this again re-runs getKeywordHistory.
     */
    public void loadSearchKeywords() {
        keywordLiveData.setValue("");
    }

    public void searchVideo(SearchVideoParam param) {
        paramLiveData.setValue(param);
    }
}
