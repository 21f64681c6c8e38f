/*
 * Loads splash screen data on request. getSplashImage pushes a parameter into paramLiveData,
 * results switches to the repository's getHomepageSplash LiveData for that parameter, and
 * observers read it through getSplashImageResults.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.SplashModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;

import app.repository.AdvertRepository;

import app.network.Resource;

public class WelcomeViewModel extends ViewModel {


    private final MutableLiveData<NoneParam> paramLiveData = new MutableLiveData<>();
    private AdvertRepository repository = new AdvertRepository();
    /**
     * switchMap drops the previous repository LiveData whenever a new parameter arrives, and it
     * runs only while results has an active observer. A null parameter maps to AbsentLiveData and
     * does not call the repository.
     */
    private final LiveData<Resource<List<SplashModel>>> results = Transformations.switchMap(paramLiveData,
            new Function<NoneParam, LiveData<Resource<List<SplashModel>>>>() {
                @Override
                public LiveData<Resource<List<SplashModel>>> apply(NoneParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    } else {
                        return getRepository(WelcomeViewModel.this).getHomepageSplash(input);
                    }
                }
            });

    /**
     * Static accessor that the anonymous mapping function uses to reach the repository field.
     */
    public static AdvertRepository getRepository(WelcomeViewModel model) {
        return model.repository;
    }

    /**
     * setValue must be called on the main thread. Each call sets a new value, which switchMap maps
     * again while results is observed.
     */
    public void getSplashImage(NoneParam param) {
        paramLiveData.setValue(param);
    }

    public LiveData<Resource<List<SplashModel>>> getSplashImageResults() {
        return results;
    }


}
