/*
 * Exposes app-wide member and config requests, backed by MemberApiRepository, using the
 * trigger-parameter and switchMap-result pattern. Most results methods build a new switchMap chain
 * on every call. The notifications result is built once as a field, and the setting-info source is
 * created only when its results are first requested. Call order matters for setting info:
 * getSettingInfoResults must run before getSettingInfo, or the parameter has nowhere to go.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.MemberApiRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.CheckLiveAuthModel;
import com.veldato.maiduidui.http.model.OpeninstallSaveDataResult;
import com.veldato.maiduidui.http.model.RedDotModel;
import com.veldato.maiduidui.http.model.SettingInfoModel;
import com.veldato.maiduidui.http.params.DramaTrailerParam;
import com.veldato.maiduidui.http.params.GetNotificationsParam;
import com.veldato.maiduidui.http.params.OpeninstallSaveDataParam;
import com.veldato.maiduidui.http.params.SettingInfoParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.model.PopupInfo;

import java.util.List;

public class ConfigViewModel extends ViewModel {
    private final MutableLiveData<NoneParam> checkLiveAuthParam = new MutableLiveData<>();
    /**
     * Not final and starts null; getSettingInfoResults creates it on first call.
     */
    private MutableLiveData<SettingInfoParam> getSettingInfoParam;
    private final MutableLiveData<OpeninstallSaveDataParam> openinstallSaveDataParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> getMemberRedDotParam = new MutableLiveData<>();
    /**
     * Set by getDramaTrailerList, but no results method in this class reads this source.
     */
    private final MutableLiveData<DramaTrailerParam> getDramaTrailerListParam = new MutableLiveData<>();
    private final MutableLiveData<GetNotificationsParam> getNotificationsParam = new MutableLiveData<>();


    private MemberApiRepository repository;


    /**
     * Built once during field initialisation, so getNotificationsResults returns the same instance
     * on every call. Field initialisers run before the constructor assigns repository, but
     * repository is only read inside apply, which runs after construction when a parameter is
     * observed.
     */
    private final LiveData<Resource<List<PopupInfo>>> mNotificationsResults = Transformations.switchMap(getNotificationsParam,
            new Function<GetNotificationsParam, LiveData<Resource<List<PopupInfo>>>>() {
                @Override
                public LiveData<Resource<List<PopupInfo>>> apply(GetNotificationsParam param) {
                    if (param == null) {
                        return AbsentLiveData.create();
                    }
                    return repository.fetchNotifications(param);
                }
            });

    /**
     * A new chain on each call, so observe one instance; it fires fetchLiveAuth whenever
     * checkLiveAuth(NoneParam) sets a non-null value.
     */
    public LiveData<Resource<CheckLiveAuthModel>> checkLiveAuth() {
        return Transformations.switchMap(checkLiveAuthParam, new Function<NoneParam, LiveData<Resource<CheckLiveAuthModel>>>() {
            @Override
            public LiveData<Resource<CheckLiveAuthModel>> apply(NoneParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.fetchLiveAuth(param);
            }
        });
    }

    /**
     * If getSettingInfoResults has not been called yet, the source is still null and the parameter
     * is dropped without error. So results first, then getSettingInfo(p), makes
     * fetchSettingInfo(p) run, while the reverse order makes no request.
     */
    public void getSettingInfo(SettingInfoParam param) {
        if (getSettingInfoParam != null) {
            getSettingInfoParam.setValue(param);
        }
    }

    /**
     * The first call creates the shared source, and later calls reuse it while wrapping it in a
     * fresh switchMap each time.
     */
    public LiveData<Resource<SettingInfoModel>> getSettingInfoResults() {
        if (getSettingInfoParam == null) {
            getSettingInfoParam = new MutableLiveData<>();
        }
        return Transformations.switchMap(getSettingInfoParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.fetchSettingInfo(param);
        });
    }

    public void checkLiveAuth(NoneParam param) {
        checkLiveAuthParam.setValue(param);
    }

    public ConfigViewModel() {
        super();
        repository = new MemberApiRepository();
    }

    public void getDramaTrailerList(DramaTrailerParam param) {
        getDramaTrailerListParam.setValue(param);
    }

    /**
     * NoneParam carries no data here; setting a non-null value again re-runs fetchRedDot on the
     * observed result.
     */
    public void getMemberRedDot(NoneParam param) {
        getMemberRedDotParam.setValue(param);
    }

    public LiveData<Resource<RedDotModel>> getMemberRedDotResults() {
        return Transformations.switchMap(getMemberRedDotParam, new Function<NoneParam, LiveData<Resource<RedDotModel>>>() {
            @Override
            public LiveData<Resource<RedDotModel>> apply(NoneParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.fetchRedDot(param);
            }
        });
    }

    public LiveData<Resource<List<PopupInfo>>> getNotificationsResults() {
        return mNotificationsResults;
    }


    public LiveData<Resource<OpeninstallSaveDataResult>> openinstallSaveData() {
        return Transformations.switchMap(openinstallSaveDataParam, new Function<OpeninstallSaveDataParam, LiveData<Resource<OpeninstallSaveDataResult>>>() {
            @Override
            public LiveData<Resource<OpeninstallSaveDataResult>> apply(OpeninstallSaveDataParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.saveOpeninstallData(param);
            }
        });
    }

    /**
     * Triggers saveOpeninstallData only while the LiveData from openinstallSaveData is observed.
     */
    public void saveOpeninstallDataParam(OpeninstallSaveDataParam param) {
        openinstallSaveDataParam.setValue(param);
    }

    /**
     * Feeds the shared mNotificationsResults, so every observer of getNotificationsResults sees
     * the same fetch.
     */
    public void setNotificationsParam(GetNotificationsParam param) {
        getNotificationsParam.setValue(param);
    }
}
