/*
 * Shares one observable integer that survives configuration changes as ViewModel state.
 */
package com.veldato.maiduidui.libs.skin_loader.loader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SkinPageViewModel : ViewModel() {
    /**
     * Starts empty, so observers get nothing until a value is set or posted.
     */
    val skinChange = MutableLiveData<Int>()
}
