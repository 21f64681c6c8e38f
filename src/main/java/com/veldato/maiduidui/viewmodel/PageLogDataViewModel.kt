/*
 * Keeps two log beans, router pass-through data and tag data, alive as long as the ViewModel.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.ViewModel
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean

class PageLogDataViewModel : ViewModel() {

    // 透传参数日志数据
    val routerLogData = MddParentLogCommonBean()

    // tag日志数据
    val tagLogData = MddParentLogCommonBean()
}
