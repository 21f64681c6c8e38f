/*
 * Backs a news tab with three independent streams: index ads, article categories and article
 * lists. Each stream is driven by its own parameter MutableLiveData and mapped through
 * Transformations.switchMap to an ArticleRepository2 call. The result LiveData are built once in
 * field initialisers, so every getter returns the same instance and all observers share one chain.
 * A null parameter yields AbsentLiveData.create() instead of a request.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.ArticleCategoryModel;
import com.veldato.maiduidui.http.params.GetArticleListParam;
import com.veldato.maiduidui.http.params.GetIndexAdParam;
import com.veldato.maiduidui.libs.repository.model.AdInfoModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;

import app.repository.ArticleRepository2;

import app.network.Resource;

public class FragmentNewsTabViewModel extends ViewModel {

    /**
     * Static accessor the anonymous functions use with FragmentNewsTabViewModel.this.
     */
    public static ArticleRepository2 getRepository(FragmentNewsTabViewModel viewModel) {
        return viewModel.repository;
    }

    private ArticleRepository2 repository;

    /**
     * The field initialisers below run before this body. Their apply methods only run once a
     * parameter is set, and by then repository is assigned.
     */
    public FragmentNewsTabViewModel() {
        repository = new ArticleRepository2();
    }

    private final MutableLiveData<GetIndexAdParam> paramLiveData = new MutableLiveData<>();

    /**
     * Built once; switchMap discards the previous repository LiveData when a new GetIndexAdParam
     * arrives, so observers only see results for the latest request.
     */
    private final LiveData<Resource<List<AdInfoModel>>
            > results = Transformations.switchMap(paramLiveData, new Function<GetIndexAdParam,
            LiveData<Resource<List<AdInfoModel>>>>() {
        @Override
        public LiveData<Resource<List<AdInfoModel>>> apply(GetIndexAdParam entity) {
            if (entity == null) {
                return AbsentLiveData.create();
            }
            return getRepository(FragmentNewsTabViewModel.this).getIndexAds(entity);
        }
    });

    @VisibleForTesting
    public LiveData<Resource<List<AdInfoModel>>> getAdInfoResults() {
        return results;
    }

    /**
     * Must be called on the main thread; the repository call runs only while getAdInfoResults has
     * an active observer.
     */
    public void getAdInfoList(GetIndexAdParam ads) {
        paramLiveData.setValue(ads);
    }

    /**
     * A non-null NoneParam must be set to trigger a category request, since null maps to
     * AbsentLiveData.create().
     */
    private final MutableLiveData<NoneParam> paramCategoryLiveData = new MutableLiveData<>();

    private final LiveData<Resource<List<ArticleCategoryModel>>
            > categoryResults = Transformations.switchMap(paramCategoryLiveData, new Function<NoneParam,
            LiveData<Resource<List<ArticleCategoryModel>>>>() {
        @Override
        public LiveData<Resource<List<ArticleCategoryModel>>> apply(NoneParam entity) {
            if (entity == null) {
                return AbsentLiveData.create();
            }
            return getRepository(FragmentNewsTabViewModel.this).getArticleCategories(entity);
        }
    });

    @VisibleForTesting
    public LiveData<Resource<List<ArticleCategoryModel>>> getArticleCategoryResults() {
        return categoryResults;
    }

    public void getArticleCategoryList(NoneParam params) {
        paramCategoryLiveData.setValue(params);
    }

    private final MutableLiveData<GetArticleListParam> paramNewsLiveData = new MutableLiveData<>();

    /**
     * Each new GetArticleListParam replaces the previous request's stream rather than adding to
     * it.
     */
    private final LiveData<Resource<List<ArticleModel>>
            > newsResults = Transformations.switchMap(paramNewsLiveData, new Function<GetArticleListParam,
            LiveData<Resource<List<ArticleModel>>>>() {
        @Override
        public LiveData<Resource<List<ArticleModel>>> apply(GetArticleListParam entity) {
            if (entity == null) {
                return AbsentLiveData.create();
            }
            return getRepository(FragmentNewsTabViewModel.this).getArticleList(entity);
        }
    });

    @VisibleForTesting
    public LiveData<Resource<List<ArticleModel>>> getNewsResults() {
        return newsResults;
    }

    /**
     * Main thread only; the article request runs while getNewsResults is observed.
     */
    public void getNewsList(GetArticleListParam newsList) {
        paramNewsLiveData.setValue(newsList);
    }
}
