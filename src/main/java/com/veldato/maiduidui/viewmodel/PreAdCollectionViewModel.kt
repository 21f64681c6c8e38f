/*
 * Fetches collection and subscription video data and subscribes to events, exposing each result as
 * LiveData. Each setter stores its parameter in a private MutableLiveData, and the matching result
 * getter switchMaps that parameter to a VideoRepository2 call.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.network.Resource
import app.repository.VideoRepository2
import com.veldato.maiduidui.http.AbsentLiveData
import com.veldato.maiduidui.http.lab.BaseViewModel
import com.veldato.maiduidui.http.model.CollectionAndSubVodModel
import com.veldato.maiduidui.http.model.EventSubModel
import com.veldato.maiduidui.http.params.CollectionAndSubVodParam
import com.veldato.maiduidui.http.params.EventSubParam

class PreAdCollectionViewModel : BaseViewModel() {
    private val repository: VideoRepository2 by lazy { VideoRepository2() }
    private val eventSubParam = MutableLiveData<EventSubParam>()
    private val collectionAndSubVodParam=MutableLiveData<CollectionAndSubVodParam>()
    /**
     * Each call returns a new LiveData, and each one observed starts its own request. It emits
     * nothing until a parameter is set.
     */
    fun collectionAndSubVodResult(): LiveData<Resource<CollectionAndSubVodModel>> {
        return collectionAndSubVodParam.switchMap {
            if (it == null) AbsentLiveData.create() else repository.getCollectionAndSubVods(it)
        }
    }

    fun eventSubObserver(): LiveData<Resource<EventSubModel>> {
        return eventSubParam.switchMap {
            if (it == null) AbsentLiveData.create() else repository.subscribeEvent(it)
        }
    }

    /**
     * Setting value needs the main thread. Each call, even with an equal param, runs the request
     * again for active observers.
     */
    fun collectionAndSubVod(param: CollectionAndSubVodParam) {
        collectionAndSubVodParam.value=param
    }

    fun eventSubParam(param: EventSubParam) {
        eventSubParam.value = param
    }
}
