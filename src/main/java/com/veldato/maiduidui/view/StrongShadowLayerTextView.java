/*
 * Text view that darkens its text shadow by painting the shadow extra times.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StrongShadowLayerTextView extends AppCompatTextView {

    public StrongShadowLayerTextView(@NotNull  Context context) {
        super(context);
    }

    public StrongShadowLayerTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StrongShadowLayerTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onDraw(@NotNull Canvas canvas) {
        // The extra passes run only when a shadow exists, with nonzero radius and color, and there
        // is text to cast it.
        boolean drawShadowTwice = false;
        float shadowRadius = this.getShadowRadius();
        if (shadowRadius != 0.0F && this.getShadowColor() != 0) {
            CharSequence text = this.getText();
            if (text != null && text.length() > 0) {
                drawShadowTwice = true;
            }
        }

        // 文字透明时只绘制阴影，多绘制两次以加深阴影
        if (drawShadowTwice) {
            // With text color 0 the two super passes paint only the shadow. The colors are
            // restored before the final pass, so the shadow is drawn three times and the text
            // once.
            ColorStateList textColors = this.getTextColors();
            this.setTextColor(0);
            super.onDraw(canvas);
            super.onDraw(canvas);
            this.setTextColor(textColors);
        }

        super.onDraw(canvas);
    }

}
