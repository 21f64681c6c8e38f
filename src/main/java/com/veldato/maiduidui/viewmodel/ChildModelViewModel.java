/*
 * Drives the child-mode screen through three independent flows backed by YouthModelRepository:
 * switching the mode, checking a password and resetting a password. Each flow stores its parameter
 * in a MutableLiveData with a getter and a setter, and a results getter maps that parameter
 * through switchMap to the repository call. A null parameter yields an AbsentLiveData placeholder
 * instead of a request.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.YouthModelRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.CheckChildModelPasswordResultModel;
import com.veldato.maiduidui.http.params.CheckChildModelPasswordParam;
import com.veldato.maiduidui.http.params.ResetChildModelPasswordParam;
import com.veldato.maiduidui.http.params.SwitchChildModelParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChildModelViewModel extends ViewModel {

    @NotNull
    private final YouthModelRepository repository = new YouthModelRepository();

    @NotNull
    private final MutableLiveData<SwitchChildModelParam> switchChildModelParamLiveData = new MutableLiveData<>();

    @NotNull
    private final MutableLiveData<CheckChildModelPasswordParam> checkChildModelPasswordParamLiveData = new MutableLiveData<>();

    @NotNull
    private final MutableLiveData<ResetChildModelPasswordParam> resetChildModelPasswordParamLiveData = new MutableLiveData<>();

    /**
     * Returns the parameter most recently set, or null before any set, read straight from the
     * LiveData.
     */
    @Nullable
    public final SwitchChildModelParam getSwitchChildModelParam() {
        return this.switchChildModelParamLiveData.getValue();
    }

    /**
     * setValue requires the main thread; switchModel runs only while getSwitchChildModelResult's
     * LiveData is observed.
     */
    public final void setSwitchChildModelParam(@Nullable final SwitchChildModelParam param) {
        this.switchChildModelParamLiveData.setValue(param);
    }

    @NotNull
    public final LiveData<Resource<NoneModel>> getSwitchChildModelResult() {
        // The lambda captures this alias and reads the repository at the moment a parameter
        // arrives.
        final ChildModelViewModel viewModel = this;
        // Each call makes a new switchMap chain, so keep and observe a single returned instance.
        final LiveData results = Transformations.switchMap(viewModel.switchChildModelParamLiveData, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return viewModel.repository.switchModel(param);
        });
        return results;
    }

    @Nullable
    public final CheckChildModelPasswordParam getCheckChildModelPasswordParam() {
        return this.checkChildModelPasswordParamLiveData.getValue();
    }

    /**
     * Each value set here triggers a fresh checkPassword call on the observed results.
     */
    public final void setCheckChildModelPasswordParam(@Nullable final CheckChildModelPasswordParam param) {
        this.checkChildModelPasswordParamLiveData.setValue(param);
    }

    @NotNull
    public final LiveData<Resource<CheckChildModelPasswordResultModel>> getCheckChildModelPasswordResults() {
        final ChildModelViewModel viewModel = this;
        final LiveData results = Transformations.switchMap(viewModel.checkChildModelPasswordParamLiveData, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            // Replacing the parameter drops the previous check's LiveData, so a stale answer never
            // reaches the observer.
            return viewModel.repository.checkPassword(param);
        });
        return results;
    }

    @Nullable
    public final ResetChildModelPasswordParam getResetChildModelPasswordParam() {
        return this.resetChildModelPasswordParamLiveData.getValue();
    }

    /**
     * Setting null makes getResetChildModelPasswordResults emit the AbsentLiveData placeholder
     * instead of calling resetPassword.
     */
    public final void setResetChildModelPasswordParam(@Nullable final ResetChildModelPasswordParam param) {
        this.resetChildModelPasswordParamLiveData.setValue(param);
    }

    @NotNull
    public final LiveData<Resource<NoneModel>> getResetChildModelPasswordResults() {
        final ChildModelViewModel viewModel = this;
        final LiveData results = Transformations.switchMap(viewModel.resetChildModelPasswordParamLiveData, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return viewModel.repository.resetPassword(param);
        });
        return results;
    }
}
