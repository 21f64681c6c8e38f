/*
 * Keeps one VodDetailData instance for this ViewModel's lifetime, exposed as a final field.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.entry.VodDetailData;

/**
 * @Desc: 视频详情
 */
public class VideoDetailPageViewModel extends ViewModel{

    public final VodDetailData vodData = new VodDetailData();
}
