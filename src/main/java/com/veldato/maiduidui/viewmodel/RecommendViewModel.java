/*
 * Drives the home recommendation page: four action methods store request parameters in separate
 * MutableLiveData fields, and four result getters switchMap those parameters into
 * RecommendRepository calls for recommend data, init data, recommended anchors and more hot posts.
 * Every result getter builds a new stream per call and maps a null parameter to
 * AbsentLiveData.create(). Nothing is fetched until a returned stream is observed, and the action
 * methods' setValue calls require the main thread.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.RecommendAnchorWrapperModel;
import com.veldato.maiduidui.http.model.RecommendDataModel;
import com.veldato.maiduidui.http.params.RecommendDataParam;
import com.veldato.maiduidui.http.params.RowParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;

import app.repository.RecommendRepository;

import app.network.Resource;

/**
 * Desc : 主页推荐页面业务viewModel
 */
public class RecommendViewModel extends ViewModel {

    /**
     * Carries recommendData's parameter to recommendDataResult.
     */
    private MutableLiveData<RecommendDataParam> commendDataParam = new MutableLiveData<>();

    private MutableLiveData<RowParam> listMoreHotPostParam = new MutableLiveData<>();

    private MutableLiveData<NoneParam> recommendAnchorParam = new MutableLiveData<>();

    /**
     * Carries recommendInit's parameter to recommendInitResult.
     */
    private MutableLiveData<NoneParam> commendInitParam = new MutableLiveData<>();



    /**
     * Owned by this instance and reached from the switchMap functions through getRepository.
     */
    private RecommendRepository repository = new RecommendRepository();

    public static RecommendRepository getRepository(RecommendViewModel viewModel) {
        return viewModel.repository;
    }

    /**
     * Always sets a new non-null NoneParam, so the anchor stream never takes the absent branch for
     * calls made here.
     */
    public void getRecommendAnchor() {
        NoneParam requestParam = new NoneParam();
        recommendAnchorParam.setValue(requestParam);
    }


    /**
     * 热门帖子分页数据
     */
    public void listMoreHotPost(RowParam param) {
        listMoreHotPostParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<PostModel>>> listMoreHotPostResults() {
        // Each RowParam set by listMoreHotPost replaces the previous page request; a result still
        // loading for an older RowParam is dropped by switchMap.
        return Transformations.switchMap(listMoreHotPostParam, new Function<RowParam, LiveData<Resource<List<PostModel>>>>() {
            @Override
            public LiveData<Resource<List<PostModel>>> apply(RowParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(RecommendViewModel.this)
                        .listMoreHotPosts(input);
            }
        });
    }


    @VisibleForTesting
    public LiveData<Resource<RecommendAnchorWrapperModel>> recommendAnchorResults() {
        return Transformations.switchMap(recommendAnchorParam, new Function<NoneParam, LiveData<Resource<RecommendAnchorWrapperModel>>>() {
            @Override
            public LiveData<Resource<RecommendAnchorWrapperModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(RecommendViewModel.this)
                        .getRecommendAnchors(input);
            }
        });
    }

    public void recommendData(RecommendDataParam recommendDataParam) {
        commendDataParam.setValue(recommendDataParam);
    }

    @VisibleForTesting
    public LiveData<Resource<RecommendDataModel>> recommendDataResult() {
        // Fed by recommendData; an observed copy asks getRecommendData once for each parameter
        // set, including one already present when observation starts.
        return Transformations.switchMap(commendDataParam, new Function<RecommendDataParam, LiveData<Resource<RecommendDataModel>>>() {
            @Override
            public LiveData<Resource<RecommendDataModel>> apply(RecommendDataParam recommendDataParam) {
                if (recommendDataParam == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(RecommendViewModel.this)
                        .getRecommendData(recommendDataParam);
            }
        });
    }

    /**
     * Unlike getRecommendAnchor, the caller supplies the NoneParam here, so passing null reaches
     * the AbsentLiveData branch of recommendInitResult.
     */
    public void recommendInit(NoneParam recommendDataParam) {
        commendInitParam.setValue(recommendDataParam);
    }

    @VisibleForTesting
    public LiveData<Resource<NoneModel>> recommendInitResult() {
        return Transformations.switchMap(commendInitParam, new Function<NoneParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(NoneParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(RecommendViewModel.this)
                        .getInitData(param);
            }
        });
    }
}
