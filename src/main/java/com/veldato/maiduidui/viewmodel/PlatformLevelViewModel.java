/*
 * Fetches platform level information with no arguments. getPlatformLevelInfo fires a NoneParam
 * trigger, and getPlatformLevelInfoResults maps each trigger to
 * PlatformLevelRepository.getPlatformLevel.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.PlatformLevelRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.PlatformLevelDTO;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

public class PlatformLevelViewModel extends ViewModel {

    private final MutableLiveData<NoneParam> getPlatformLevelInfoParam = new MutableLiveData<>();

    private final PlatformLevelRepository repository = new PlatformLevelRepository();

    public void getPlatformLevelInfo() {
        // A new NoneParam is a fresh non-null value, so each call re-runs the lookup in every
        // observed results chain.
        this.getPlatformLevelInfoParam.setValue(new NoneParam());
    }

    public LiveData<Resource<PlatformLevelDTO>> getPlatformLevelInfoResults() {
        // Each call builds a new switchMap chain over the same trigger, and every observed chain
        // makes its own repository request per trigger. A chain observed after a trigger still
        // receives the current value and requests once, so keep and observe one returned instance.
        return Transformations.switchMap(this.getPlatformLevelInfoParam, new Function<NoneParam, LiveData<Resource<PlatformLevelDTO>>>() {
            @Override
            public LiveData<Resource<PlatformLevelDTO>> apply(NoneParam param) {
                if (param == null) return AbsentLiveData.create();
                return PlatformLevelViewModel.getPlatformLevelRepository(PlatformLevelViewModel.this).getPlatformLevel(param);
            }
        });
    }

    public static PlatformLevelRepository getPlatformLevelRepository(PlatformLevelViewModel model) {
        return model.repository;
    }
}
