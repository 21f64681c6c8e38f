/*
 * Reports content the user is uninterested in: each parameter passed to uninterested is sent
 * through UninterestedApiRepository, and the outcome is exposed as a single shared LiveData of
 * Resource<Boolean>.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.UninterestedApiRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.params.UninterestedParam;

public class ContentViewModel extends ViewModel {
    private final MutableLiveData<UninterestedParam> uninterestedParam = new MutableLiveData<>();
    private UninterestedApiRepository repository;

    public ContentViewModel() {
        super();
        repository = new UninterestedApiRepository();
    }

    /**
     * This field initialiser runs before the constructor sets repository. The function reads
     * repository only inside apply, which runs once observation starts and a parameter arrives.
     */
    private final LiveData<Resource<Boolean>> uninterestedResults = Transformations.switchMap(uninterestedParam,
            new Function<UninterestedParam, LiveData<Resource<Boolean>>>() {
                @Override
                public LiveData<Resource<Boolean>> apply(UninterestedParam param) {
                    if (param == null) {
                        return AbsentLiveData.create();
                    }
                    return repository.submitUninterested(param);
                }
            });

    public LiveData<Resource<Boolean>> getUninterestedResults() {
        return uninterestedResults;
    }

    /**
     * Each non-null value triggers submitUninterested, while null yields the placeholder; setValue
     * requires the main thread.
     */
    public void uninterested(UninterestedParam param) {
        uninterestedParam.setValue(param);
    }
}
