/*
 * Plain View that adds a shadow drawn by ShadowHelper on top of its normal drawing. The
 * constructor builds the helper from the XML attributes, each measure pass sets its bounds to the
 * measured size, and it draws after super.draw. Views built without attributes have no helper and
 * draw as a plain View.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.JvmOverloads;

import app.util5.ShadowHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InnerShadowView extends View {
    @Nullable
    public ShadowHelper innerShadowHelper;

    @JvmOverloads
    public InnerShadowView(@NotNull Context context) {
        this(context, null, 0, 0);
    }

    @JvmOverloads
    public InnerShadowView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    @JvmOverloads
    public InnerShadowView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @JvmOverloads
    public InnerShadowView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument View constructor exists from API level 21.
        super(context, attrs, defStyleAttr, defStyleRes);
        // Null attrs, as for a view built in code, leave the helper null, which turns off both
        // overrides below.
        this.innerShadowHelper = attrs != null ? ShadowHelper.companion.fromAttributes(this, attrs) : null;
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        super.draw(canvas);
        ShadowHelper helper = this.innerShadowHelper;
        if (helper != null) {
            // Drawn after super.draw, so it sits over the background and content.
            helper.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ShadowHelper helper = this.innerShadowHelper;
        if (helper != null) {
            // Bounds are refreshed on every measure pass with the measured size, before layout and
            // drawing.
            helper.updateBounds(0.0F, 0.0F, this.getMeasuredWidth(), this.getMeasuredHeight());
        }
    }
}
