/*
 * Holds one AutoVideoState and one VerticalRenderParam created with this ViewModel, so both
 * outlive configuration changes.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.lifecycle.ViewModel;

import ad.shortvideo.pendant.AutoVideoState;
import ad.bean.VerticalRenderParam;

public class VerticalVideoPageViewModel extends ViewModel {

    public final AutoVideoState vodData = new AutoVideoState();

    public final VerticalRenderParam vodRenderSize = new VerticalRenderParam();
}
