/*
 * Loads video categories. getVideoCategoryEntity stores a ListModulesParam, and the results field,
 * built once, switch-maps it to VideoCategoryRepository.getVideoCategories. A null parameter
 * returns AbsentLiveData.create(), so no request is made.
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
import com.veldato.maiduidui.http.params.ListModulesParam;

import java.util.List;

import app.repository.VideoCategoryRepository;

import app.network.Resource;

public class FragmentVideoViewModel extends ViewModel {

    public static VideoCategoryRepository getRepository(FragmentVideoViewModel viewModel) {
        return viewModel.repository;
    }

    private VideoCategoryRepository repository;

    /**
     * Assigned after the results initialiser has run, which works because apply only runs once a
     * parameter is set.
     */
    public FragmentVideoViewModel() {
        repository = new VideoCategoryRepository();
    }

    private final MutableLiveData<ListModulesParam> paramLiveData = new MutableLiveData<>();

    /**
     * One shared chain: repeated getResults calls return the same instance, and a newer parameter
     * replaces the stream from the older one.
     */
    private final LiveData<Resource<List<VideoCategoryModel>>
            > results = Transformations.switchMap(paramLiveData, new Function<ListModulesParam,
            LiveData<Resource<List<VideoCategoryModel>>>>() {
        @Override
        public LiveData<Resource<List<VideoCategoryModel>>> apply(ListModulesParam entity) {
            if (entity == null) {
                return AbsentLiveData.create();
            }
            return getRepository(FragmentVideoViewModel.this).getVideoCategories(entity);
        }
    });

    @VisibleForTesting
    public LiveData<Resource<List<VideoCategoryModel>>> getResults() {
        return results;
    }

    /**
     * setValue requires the main thread; nothing is fetched until getResults is observed.
     */
    public void getVideoCategoryEntity(ListModulesParam plate) {
        paramLiveData.setValue(plate);
    }
}
