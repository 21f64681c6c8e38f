/*
 * A FrameLayout that keeps the Context it was built with in a public field. Each of the three
 * constructors passes its Context to setContext, so the field is set whichever inflation path
 * created the view.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 广告信息展示控制器
 */
public class AdControllerView extends FrameLayout {
    public Context context;

    public AdControllerView(@NonNull Context context) {
        super(context);
        setContext(context);
    }

    public AdControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public AdControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

}
