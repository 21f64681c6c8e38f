/*
 * ConstraintLayout that inflates a layout holding a LoadingFrameView under the id iv_icon and
 * exposes two operations on it: setting the tip text and stopping its animation. Starting the
 * animation is left to the LoadingFrameView's own attach and window-visibility handling.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.maiduidui.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadingStateLayout extends ConstraintLayout {

    @Nullable
    private LoadingFrameView vLoadingFrameView;

    public LoadingStateLayout(@NotNull Context context) {
        super(context);
        initView();
    }

    public LoadingStateLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingStateLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LoadingStateLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_loading_state_layout, this, true);
        vLoadingFrameView = findViewById(R.id.iv_icon);
    }

    /**
     * 修改Loading文案
     */
    public final void changeTipText(@Nullable String msg) {
        if (vLoadingFrameView != null) {
            // A null message is passed on as "", so the tip is cleared rather than left unchanged.
            vLoadingFrameView.setTipText(msg == null ? "" : msg);
        }
    }


    /**
     * 停止播放anim
     */
    public final void stopLoadingAnim() {
        if(vLoadingFrameView != null) {
            vLoadingFrameView.stopSvgaAnim();
        }
    }
}
