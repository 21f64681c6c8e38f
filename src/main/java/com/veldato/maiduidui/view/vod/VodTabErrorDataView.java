/*
 * Frame view that shows the error-data layout for a tab. Both constructors inflate it into the
 * frame through inflateView.
 */
package com.veldato.maiduidui.view.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.veldato.maiduidui.R;

import org.jetbrains.annotations.NotNull;

public final class VodTabErrorDataView extends FrameLayout {
    public VodTabErrorDataView(@NotNull Context context) {
        super(context);
        inflateView();
    }

    public VodTabErrorDataView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    /**
     * inflate with this as root attaches a new copy on each call, so calling this public method
     * again after construction adds a second layout.
     */
    public final void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_vod_tab_error_data, this);
    }

}
