/*
 * Holds three independent request pipelines over one lazily created StaggerModuleRepository.
 * Posting a param to rankParam, themeParam or goldenPhrasesThemeParam makes the matching switchMap
 * call the repository and expose that call's LiveData.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.veldato.maiduidui.http.AbsentLiveData
import com.veldato.maiduidui.http.params.GoldenPhrasesThemeParam
import com.veldato.maiduidui.http.params.RankVodListParam
import com.veldato.maiduidui.http.params.SpecialThemeParam
import com.veldato.maiduidui.repository.StaggerModuleRepository

class StaggerViewModel : ViewModel() {
    val repository: StaggerModuleRepository by lazy { StaggerModuleRepository() }

    val rankParam = MutableLiveData<RankVodListParam?>()
    /**
     * switchMap drops the previous request's LiveData when a new param arrives. A null param
     * yields AbsentLiveData instead of a call, and the lambda runs only while rankData is
     * observed.
     */
    val rankData = Transformations.switchMap(rankParam) { param ->
        if (param == null) {
            AbsentLiveData.create()
        } else {
            repository.getFentaRaListByCoroutine(param)
        }
    }

    val themeParam = MutableLiveData<SpecialThemeParam?>()
    val themeData = Transformations.switchMap(themeParam) { param ->
        if (param == null) {
            AbsentLiveData.create()
        } else {
            repository.getMoreThemeItems(param)
        }
    }

    val goldenPhrasesThemeParam = MutableLiveData<GoldenPhrasesThemeParam?>()
    val goldenPhrasesThemeData = Transformations.switchMap(goldenPhrasesThemeParam) { param ->
        if (param == null) {
            AbsentLiveData.create()
        } else {
            repository.getGoldenPhrasesThemeInfo(param)
        }
    }
}
