/*
 * Fetches HTML content via HtmlRepository.getOtherHtml. getArticleOther stores an HtmlParam, and
 * getArticleOtherResults switch-maps it to the repository LiveData. A null parameter gives
 * AbsentLiveData.create() instead of a request.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.HtmlModel;
import com.veldato.maiduidui.http.params.HtmlParam;

import app.repository.HtmlRepository;

import app.network.Resource;

public class HtmlViewModel extends ViewModel {

    public static HtmlRepository getRepository(HtmlViewModel viewModel) {
        return viewModel.repository;
    }

    private HtmlRepository repository;

    public HtmlViewModel() {
        repository = new HtmlRepository();
    }

    private final MutableLiveData<HtmlParam> getArticleOtherLiveData = new MutableLiveData<>();

    @VisibleForTesting
    public LiveData<Resource<HtmlModel>> getArticleOtherResults() {
        // A new chain is built per call and receives the stored HtmlParam when first observed, so
        // calling this again re-runs the fetch for the same parameter.
        return Transformations.switchMap(getArticleOtherLiveData,
                new Function<HtmlParam, LiveData<Resource<HtmlModel>>>() {
                    @Override
                    public LiveData<Resource<HtmlModel>> apply(
                            HtmlParam entity) {
                        if (entity == null) {
                            return AbsentLiveData.create();
                        }
                        return getRepository(HtmlViewModel.this).getOtherHtml(entity);
                    }
                });
    }

    /**
     * Main thread only; the fetch starts when a results chain is observed.
     */
    public void getArticleOther(HtmlParam param) {
        getArticleOtherLiveData.setValue(param);
    }
}
