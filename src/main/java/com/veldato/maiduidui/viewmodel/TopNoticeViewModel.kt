/*
 * Exposes the top notice message as observable LiveData; a null value is accepted.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldato.maiduidui.libs.im.model.content.NoticeMsgCt

class TopNoticeViewModel:ViewModel() {
    val topNoticeMsg = MutableLiveData<NoticeMsgCt?>()
}
