/*
 * Holds toast text as LiveData for observers to display. toast uses postValue, so it can be called
 * from any thread, and if several posts arrive before dispatch, only the last is delivered.
 */
package com.veldato.maiduidui.viewcontroller;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class ToastViewModel extends ViewModel {

    @NotNull
    private final MutableLiveData<String> toastLiveData = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<String> getToastLiveData() {
        return toastLiveData;
    }

    public final void toast(@NotNull String msg) {
        toastLiveData.postValue(msg);
    }
}
