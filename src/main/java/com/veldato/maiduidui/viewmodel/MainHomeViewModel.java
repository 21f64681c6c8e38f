/*
 * Holds state shared between home-screen views: scroll position and offset, translation, banner
 * start/stop, several animation flags, a low-memory signal and top-bar settings. Each is a
 * MutableLiveData that any holder can both write and observe. It also owns one
 * MainHomePopupDispatcher for the ViewModel's lifetime and a plain long that remembers the last
 * exclusive-benefits module. None of these values triggers logic inside this class; their effect
 * comes entirely from whoever writes and observes them.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ad.shortvideo.pendant.XadShowData;

import com.veldato.maiduidui.controller.MainHomePopupDispatcher;
import com.veldato.maiduidui.http.params.TopTabSaveParam;

import org.jetbrains.annotations.NotNull;

public final class MainHomeViewModel extends ViewModel {
    /**
     * Created with the ViewModel, so every screen that shares this ViewModel gets the same
     * dispatcher, and it survives configuration changes.
     */
    @NotNull
    private final MainHomePopupDispatcher popupController = new MainHomePopupDispatcher();
    /**
     * No LiveData here has an initial value. getValue() returns null and observers receive nothing
     * until the first write. The getters return the fields themselves, so callers call setValue or
     * postValue on them directly.
     */
    @NotNull
    private final MutableLiveData<Integer> xScrollY = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Float> xScrollXOffset = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Float> xTranslationY = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Integer> xStartOrStopBanner = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> svgaIsPlay = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Float> svgaAlpha = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<XadShowData> svgaIsShow = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> svgaHide = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> xHandleLowMemory = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> svgaShowAndHideTitle = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> svgaTopMargin = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<TopTabSaveParam> setTopBar = new MutableLiveData<>();

    /**
     * 最近一次独享权益弹窗带出的模块 {@code UuidProvide}，未设置时为 {@code -1}。
     */
    private long lastExclusiveBenefitsModuleProvideUuid = -1L;

    /**
     * @return 模块 id 或默认值 {@code -1}
     */
    public final long getLastExclusiveBenefitsModuleProvideUuid() {
        // A plain field, not LiveData. Readers get the last value set but are never notified of
        // changes, and the value stays -1 until the setter is first called.
        return lastExclusiveBenefitsModuleProvideUuid;
    }

    /**
     * @param lastExclusiveBenefitsModuleProvideUuid 模块 {@code UuidProvide}
     */
    public final void setLastExclusiveBenefitsModuleProvideUuid(final long lastExclusiveBenefitsModuleProvideUuid) {
        // Any long is stored as given. Passing -1 makes the state indistinguishable from never
        // having been set.
        this.lastExclusiveBenefitsModuleProvideUuid = lastExclusiveBenefitsModuleProvideUuid;
    }


    @NotNull
    public final MainHomePopupDispatcher getPopupController() {
        return this.popupController;
    }

    @NotNull
    public final MutableLiveData<Integer> getXScrollY() {
        return this.xScrollY;
    }

    @NotNull
    public final MutableLiveData<Float> getXScrollXOffset() {
        return this.xScrollXOffset;
    }

    @NotNull
    public final MutableLiveData<Float> getXTranslationY() {
        return this.xTranslationY;
    }

    @NotNull
    public final MutableLiveData<Integer> getXStartOrStopBanner() {
        return this.xStartOrStopBanner;
    }

    @NotNull
    public final MutableLiveData<Boolean> getSvgaIsPlay() {
        return this.svgaIsPlay;
    }

    @NotNull
    public final MutableLiveData<Float> getSvgaAlpha() {
        return this.svgaAlpha;
    }

    @NotNull
    public final MutableLiveData<XadShowData> getSvgaIsShow() {
        return this.svgaIsShow;
    }

    @NotNull
    public final MutableLiveData<Boolean> getSvgaHide() {
        return this.svgaHide;
    }

    @NotNull
    public final MutableLiveData<Boolean> getXHandleLowMemory() {
        return this.xHandleLowMemory;
    }

    @NotNull
    public final MutableLiveData<Boolean> getSvgaShowAndHideTitle() {
        return this.svgaShowAndHideTitle;
    }

    @NotNull
    public final MutableLiveData<Boolean> getSvgaTopMargin() {
        return this.svgaTopMargin;
    }

    /**
     * Carries a whole TopTabSaveParam, so an observer receives the full object on each write
     * rather than individual changed fields.
     */
    @NotNull
    public final MutableLiveData<TopTabSaveParam> getSetTopBar() {
        return this.setTopBar;
    }
}
