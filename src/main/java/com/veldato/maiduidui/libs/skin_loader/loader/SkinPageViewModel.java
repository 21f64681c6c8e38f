/*
 * Holds an integer skin-change value as LiveData in a ViewModel, so observers of the page see each
 * value posted to it.
 */
package com.veldato.maiduidui.libs.skin_loader.loader;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class SkinPageViewModel extends ViewModel {
    @NotNull
    private final MutableLiveData<Integer> skinChange = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Integer> getSkinChange() {
        return this.skinChange;
    }
}
