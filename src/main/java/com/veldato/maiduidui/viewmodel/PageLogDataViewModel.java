/*
 * Holds two page-logging beans, one for router data and one for tag data. Each is created once
 * with the ViewModel and returned by reference, so callers read and fill the same objects.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

import org.jetbrains.annotations.NotNull;

public final class PageLogDataViewModel extends ViewModel {


    @NotNull
    private final MddParentLogCommonBean routerLogData = new MddParentLogCommonBean();

    @NotNull
    public final MddParentLogCommonBean getRouterLogData() {
        return this.routerLogData;
    }

    @NotNull
    public final MddParentLogCommonBean getTagLogData() {
        return this.tagLogData;
    }

    public PageLogDataViewModel() {
    }

    @NotNull
    private final MddParentLogCommonBean tagLogData = new MddParentLogCommonBean();
}
