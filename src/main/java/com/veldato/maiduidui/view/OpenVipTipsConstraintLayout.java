/*
 * A ConstraintLayout that passes each configuration change to one optional listener, after the
 * framework's own handling; setting a new listener replaces the old one, and passing null stops
 * the callbacks.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class OpenVipTipsConstraintLayout extends ConstraintLayout {
    private OnConfigurationChangedListener onConfigurationChangedListener;

    public OpenVipTipsConstraintLayout(Context context) {
        super(context);
    }

    public OpenVipTipsConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenVipTipsConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (onConfigurationChangedListener != null) {
            onConfigurationChangedListener.onConfigurationChanged(newConfig);
        }
    }

    public void setOnConfigurationChangedListener(OnConfigurationChangedListener listener) {
        onConfigurationChangedListener = listener;
    }

    public interface OnConfigurationChangedListener {
        void onConfigurationChanged(Configuration newConfig);
    }
}
