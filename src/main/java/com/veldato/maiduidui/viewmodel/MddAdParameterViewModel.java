/*
 * Fetches splash-ad parameters on demand. getSplashParameter pushes a fresh
 * GetSplashParameterParam into paramLiveData. getSplashParameterLiveData maps each pushed value
 * through SplashAdRepository.getSplashAdParameter into a Resource stream. No request is made until
 * a param has been set and the returned LiveData is observed.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.params.GetSplashParameterParam;
import com.veldato.maiduidui.model.AbTestConfigModel;

import app.network.Resource;
import app.repository.SplashAdRepository;

public class MddAdParameterViewModel extends ViewModel {
    private final MutableLiveData<GetSplashParameterParam> paramLiveData = new MutableLiveData<>();

    private SplashAdRepository mddAdParameterRepository;

    public MddAdParameterViewModel() {
        mddAdParameterRepository = new SplashAdRepository();
    }

    /**
     * Static accessor that the anonymous Function below uses to reach the repository through the
     * enclosing instance.
     */
    public static SplashAdRepository getRepository(MddAdParameterViewModel viewModel) {
        return viewModel.mddAdParameterRepository;
    }

    public void getSplashParameter() {
        // Must be called on the main thread, as MutableLiveData.setValue requires.
        paramLiveData.setValue(new GetSplashParameterParam());
    }

    /**
     * Each call builds a new switchMap, so keep and observe one returned instance. A param set
     * before observing is replayed once observation starts, and each later setValue runs apply
     * again, dropping the previous repository LiveData.
     */
    public LiveData<Resource<AbTestConfigModel.SplashAdParameterModel>> getSplashParameterLiveData() {
        return Transformations.switchMap(paramLiveData, new Function<GetSplashParameterParam, LiveData<Resource<AbTestConfigModel.SplashAdParameterModel>>>() {
            @Override
            public LiveData<Resource<AbTestConfigModel.SplashAdParameterModel>> apply(GetSplashParameterParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return MddAdParameterViewModel.getRepository(MddAdParameterViewModel.this).getSplashAdParameter(param);
            }
        });
    }
}
