/*
 * Shared state for the main home screen: a popup dispatcher plus LiveData channels that let
 * components exchange scroll offsets, translation, banner start and stop, and svga visibility,
 * alpha and margins without holding references to each other.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ad.shortvideo.pendant.XadShowData
import com.veldato.maiduidui.controller.MainHomePopupDispatcher
import com.veldato.maiduidui.http.params.TopTabSaveParam

class MainHomeViewModel : ViewModel() {
    val popupController = MainHomePopupDispatcher()
    val xScrollY = MutableLiveData<Int>()
    val xScrollXOffset = MutableLiveData<Float>()
    val xTranslationY = MutableLiveData<Float>()
    val xStartOrStopBanner = MutableLiveData<Int>()
    val svgaIsPlay = MutableLiveData<Boolean>()
    val svgaAlpha = MutableLiveData<Float>()
    val svgaIsShow = MutableLiveData<XadShowData>()
    val svgaHide = MutableLiveData<Boolean>()
    val xHandleLowMemory = MutableLiveData<Boolean>()
    val svgaShowAndHideTitle = MutableLiveData<Boolean>()
    val svgaTopMargin = MutableLiveData<Boolean>()
    val setTopBar = MutableLiveData<TopTabSaveParam>()
    /**
     * Starts at -1 before any module uuid is stored.
     */
    var lastExclusiveBenefitsModuleProvideUuid = -1L
}
