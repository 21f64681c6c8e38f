/*
 * Holds one shared MutableLiveData for the top notice message, which producers set and views
 * observe, keeping the latest value for new observers.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.libs.im.model.content.NoticeMsgCt;

import org.jetbrains.annotations.NotNull;

/**
 * 顶部通知 ViewModel
 */
public final class TopNoticeViewModel extends ViewModel {

    @NotNull
    private final MutableLiveData<NoticeMsgCt> topNoticeMsg = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<NoticeMsgCt> getTopNoticeMsg() {
        // Returns the mutable holder itself, so any caller can both set and observe it.
        return topNoticeMsg;
    }
}
