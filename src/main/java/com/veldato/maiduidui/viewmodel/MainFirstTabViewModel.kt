/*
 * Sends save, update and fetch requests for the top tab and returns their results as LiveData. A
 * caller posts a parameter into one of the three MutableLiveData inputs, and the matching
 * switchMap starts a repository call and emits its Resource. A new parameter replaces the earlier
 * source, so observers see only the latest request.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.network.Resource
import com.veldato.maiduidui.http.AbsentLiveData
import com.veldato.maiduidui.http.params.TopTabDataBean
import com.veldato.maiduidui.http.params.TopTabSaveParam
import com.veldato.maiduidui.repository.MainFirstTabRepository

class MainFirstTabViewModel : ViewModel() {

    val repository: MainFirstTabRepository by lazy { MainFirstTabRepository() }
    val saveTopTabParam = MutableLiveData<TopTabSaveParam>()
    val getTopTabParam = MutableLiveData<String>()
    val updateTopTabParam = MutableLiveData<TopTabSaveParam>()


    /**
     * A null parameter yields AbsentLiveData rather than a repository call; the switchMap starts
     * requests only while topTabSave is observed.
     */
    val topTabSave: LiveData<Resource<String>> = Transformations.switchMap(saveTopTabParam) {
        if (it == null) AbsentLiveData.create() else repository.saveTopTab(it)
    }

    val upDateTopTabSave: LiveData<Resource<String>> = Transformations.switchMap(updateTopTabParam) {
        if (it == null) AbsentLiveData.create() else repository.saveTopTab(it)
    }

    val getTopTab: LiveData<Resource<TopTabDataBean>> = Transformations.switchMap(getTopTabParam) {
        if (it == null) AbsentLiveData.create() else repository.getTopTab(it)
    }


}
