/*
 * Provides noble rank and noble basic info data. Basic info and the user's own rank use the
 * switchMap pattern, where fetching waits for an observer. The rank lookup by parameter is instead
 * wired in the constructor with observeForever. It runs as soon as getNobleRankInfo sets a
 * parameter and forwards every emission into one shared MutableLiveData, which
 * getNobleRankInfoResult returns.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.NobleRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.NobleRankModel;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;
import com.veldato.maiduidui.http.params.NobleBasicInfoParam;
import com.veldato.maiduidui.http.params.NobleRankInfoParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

public class NobleRightViewModel extends ViewModel {
    private NobleRepository repository;

    private final MutableLiveData<NobleBasicInfoParam> getNobleBasicInfoParam = new MutableLiveData<>();
    private final MutableLiveData<NobleRankInfoParam> getNobleRankInfoParam = new MutableLiveData<>();
    /**
     * Single output for all rank lookups by parameter; it is written only by the forwarding
     * observer set up in the constructor.
     */
    private final MutableLiveData<Resource<NobleRankModel>> getNobleRankInfoResult = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> getMyNobleRankInfoParam = new MutableLiveData<>();

    public NobleRightViewModel() {
        repository = new NobleRepository();

        // Registered without a lifecycle, so it fires on every getNobleRankInfo call even when
        // nothing observes the result. It does not fire before the first setValue.
        getNobleRankInfoParam.observeForever(new Observer<NobleRankInfoParam>() {
            @Override
            public void onChanged(NobleRankInfoParam nobleRankInfoParam) {
                // The parameter reaches the repository without a null check. Each request gets its
                // own forever observer, so any earlier request's LiveData that emits later still
                // writes into the shared result.
                repository.getNobleRankInfo(nobleRankInfoParam).observeForever(new Observer<Resource<NobleRankModel>>() {
                    @Override
                    public void onChanged(Resource<NobleRankModel> nobleRankModelResource) {
                        getNobleRankInfoResult.setValue(nobleRankModelResource);
                    }
                });
            }
        });
    }

    public void getMyNobleRankInfo() {
        this.getMyNobleRankInfoParam.setValue(new NoneParam());
    }

    @VisibleForTesting
    public LiveData<Resource<NobleRankModel>> getMyNobleRankInfoResult() {
        return Transformations.switchMap(getMyNobleRankInfoParam, new Function<NoneParam, LiveData<Resource<NobleRankModel>>>() {
            @Override
            public LiveData<Resource<NobleRankModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.getMyNobleRank(input);
            }
        });
    }

    public void getNobleBasicInfo() {
        // Sends a new NobleBasicInfoParam on each call, so every call reloads the basic info.
        this.getNobleBasicInfoParam.setValue(new NobleBasicInfoParam());
    }

    @VisibleForTesting
    public LiveData<Resource<NobleRightBasicInfo>> getNobleBasicInfoResult() {
        return Transformations.switchMap(getNobleBasicInfoParam, new Function<NobleBasicInfoParam, LiveData<Resource<NobleRightBasicInfo>>>() {
            @Override
            public LiveData<Resource<NobleRightBasicInfo>> apply(NobleBasicInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.getLiveBasicInfo(input);
            }
        });
    }

    public void getNobleRankInfo(NobleRankInfoParam param) {
        this.getNobleRankInfoParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<NobleRankModel>> getNobleRankInfoResult() {
        // Returns the same instance every time, unlike the switchMap-based getters.
        return getNobleRankInfoResult;
    }
}
