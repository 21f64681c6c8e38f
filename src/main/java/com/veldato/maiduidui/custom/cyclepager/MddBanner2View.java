/*
 * A frame layout that inflates view_mdd_banner_content into itself, with attachToRoot true, from
 * each of its three constructors, so it behaves the same whether it is built in code or from XML,
 * with or without a default style attribute.
 */
package com.veldato.maiduidui.custom.cyclepager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.veldato.maiduidui.R;

import org.jetbrains.annotations.NotNull;

public final class MddBanner2View extends FrameLayout {

    private void inflateContent() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_mdd_banner_content, this, true);
    }

    public MddBanner2View(@NotNull Context context) {
        super(context);
        inflateContent();
    }

    public MddBanner2View(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        inflateContent();
    }

    public MddBanner2View(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContent();
    }
}
