/*
 * A FrameLayout whose three standard constructors each call init right after the superclass
 * constructor, so any setup placed in init runs whether the view is built in code or inflated from
 * XML.
 */
package com.veldato.m3u8cachelib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class M3U8ShowView extends FrameLayout {

    public M3U8ShowView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public M3U8ShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public M3U8ShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Being final, this call from the constructors can never dispatch to a subclass override that
     * would run before that subclass's fields are set.
     */
    public final void init(Context context) {

    }

}
