/*
 * Requests video lists. getVideoListInModule stores a ListMoreVodsParam. A switchMap built once at
 * field initialization passes each non-null value to VideoCategoryRepository2.listMoreVods.
 * getResults exposes that call's LiveData. A null parameter maps to AbsentLiveData.create() and
 * issues no request.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.VideoCategoryModel;
import com.veldato.maiduidui.http.params.ListMoreVodsParam;

import app.repository.VideoCategoryRepository2;

import app.network.Resource;

/**
 * @Desc: 特定模块视频列表
 */
public class VideoListInModuleViewModel extends ViewModel {

    private final MutableLiveData<ListMoreVodsParam> paramLiveData = new MutableLiveData<>();

    private VideoCategoryRepository2 repository = new VideoCategoryRepository2();

    public static VideoCategoryRepository2 getRepository(VideoListInModuleViewModel viewModel) {
        return viewModel.repository;
    }

    /**
     * Runs the request only while observed. A new parameter moves the switchMap to the new
     * repository LiveData, so emissions from an earlier request stop reaching observers.
     */
    private final LiveData<Resource<VideoCategoryModel>> results = Transformations.switchMap(paramLiveData, new Function<ListMoreVodsParam, LiveData<Resource<VideoCategoryModel>>>() {
        @Override
        public LiveData<Resource<VideoCategoryModel>> apply(ListMoreVodsParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return getRepository(VideoListInModuleViewModel.this).listMoreVods(input);
            }
        }
    });

    /**
     * setValue must be called on the main thread. An equal parameter set again still triggers a
     * new listMoreVods call.
     */
    public void getVideoListInModule(ListMoreVodsParam param) {
        paramLiveData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<VideoCategoryModel>> getResults() {
        return results;
    }
}
