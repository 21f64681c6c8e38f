/*
 * Requests the ad shown before a video: getPreAdVertVod wraps a video id in a new PreAdVodParam
 * and stores it, and createPreAdVertVod switchMaps that parameter into fetchPreAdVodList on this
 * ViewModel's own repository.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.PreAdVodModel;
import com.veldato.maiduidui.http.params.PreAdVodParam;

import app.repository.PreAdVodApiRepository;

import app.network.Resource;

/**
 * Desc : 视频播放前广告viewModel
 */
public class PreAdVodViewModel extends ViewModel {

    private final MutableLiveData<PreAdVodParam> preAdVodParamMutableLiveData = new MutableLiveData<>();
    private PreAdVodApiRepository preAdVodRepository = new PreAdVodApiRepository();

    /**
     * A fresh param object per call means even a repeated id triggers another fetch on an observed
     * stream.
     */
    public void getPreAdVertVod(String vodId) {
        PreAdVodParam param = new PreAdVodParam();
        param.setVodUuid(vodId);
        preAdVodParamMutableLiveData.setValue(param);
    }

    public static PreAdVodApiRepository getRepository(PreAdVodViewModel preAdVodViewModel) {
        return preAdVodViewModel.preAdVodRepository;
    }

    public LiveData<Resource<PreAdVodModel>> createPreAdVertVod() {
        // Builds a new stream on each call; keep and observe one returned instance, because each
        // observed copy fetches for the current parameter.
        return Transformations.switchMap(preAdVodParamMutableLiveData, new Function<PreAdVodParam, LiveData<Resource<PreAdVodModel>>>() {
            @Override
            public LiveData<Resource<PreAdVodModel>> apply(PreAdVodParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(PreAdVodViewModel.this).fetchPreAdVodList(param);
            }
        });
    }


}
