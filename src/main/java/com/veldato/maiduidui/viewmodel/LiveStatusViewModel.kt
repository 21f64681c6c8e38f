/*
 * Broadcasts bitrate changes: changeRate publishes a ChangeBitrateOp that records whether the
 * switch was automatic, and bitrateData derives only the bitrate for observers that ignore the
 * reason.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

class LiveStatusViewModel : ViewModel() {
    val changeBitrateOp = MutableLiveData<ChangeBitrateOp>()
    val bitrateData = Transformations.map(changeBitrateOp) { it.changedBitrate }

    fun changeRate(changedBitrate: Int, autoChange: Boolean) {
        // Uses setValue, so it must be called on the main thread.
        changeBitrateOp.value = ChangeBitrateOp(changedBitrate, autoChange)
    }

    data class ChangeBitrateOp(
            val changedBitrate: Int,
            val isAutoChange: Boolean)
}
