/*
 * Holds the latest toast message in LiveData; postValue lets any thread send one.
 */
package com.veldato.maiduidui.viewcontroller

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ToastViewModel : ViewModel() {

    val toastLiveData = MutableLiveData<String>()

    fun toast(msg: String) {
        toastLiveData.postValue(msg)
    }

}
