/*
 * Draws its text with a linear gradient shader. onSizeChanged builds the gradient from the
 * optional creator, or falls back to a fixed two-color gradient when none results. onDraw sets
 * that shader on the text paint, or clears it when the flag is off, before drawing.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MddLinearGradientTextView extends AppCompatTextView {

    private boolean isChangeGradientColor = true;
    private LinearGradient mLinearGradient;
    private GradientCreator createLinearGradientListener;

    public MddLinearGradientTextView(@NonNull Context context) {
        this(context, null);
    }

    public MddLinearGradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MddLinearGradientTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The shader is set on each draw, so a flag change shows on the next draw. A null shader
        // draws the text in its plain color.
        if (isChangeGradientColor) {
            TextPaint paint = getPaint();
            paint.setShader(mLinearGradient);
        } else {
            TextPaint paint = getPaint();
            paint.setShader(null);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The creator runs only when the flag is on and a creator is set. Its result replaces the
        // earlier gradient and may be null.
        if (isChangeGradientColor && this.createLinearGradientListener != null) {
            LinearGradient linearGradient = this.createLinearGradientListener.createLinearGradient(w, h, oldw, oldh);
            this.mLinearGradient = linearGradient;
        }

        // If still null, a fallback runs diagonally from (0,0) to (w,h). For a 200x40 view it goes
        // from the top-left to the bottom-right corner. CLAMP extends the end colors beyond it.
        if (mLinearGradient == null){
            int[] colors = new int[]{0xFF49DAFA, 0xFFED58FF};
            float[] positions = new float[]{0, 1};
            LinearGradient linearGradient = new LinearGradient(0, 0, w, h, colors, positions, Shader.TileMode.CLAMP);
            this.mLinearGradient = linearGradient;
        }
    }

    /**
     * onSizeChanged also reads this flag, so turning it on after layout keeps the earlier or
     * fallback gradient until the next size change.
     */
    public void setChangeGradientColor(boolean changeGradientColor) {
        this.isChangeGradientColor = changeGradientColor;
    }

    /**
     * Gradients are built only in onSizeChanged, so a creator set after layout is first used at
     * the next size change.
     */
    public void setCreateLinearGradientListener(GradientCreator createLinearGradientListener) {
        this.createLinearGradientListener = createLinearGradientListener;
    }


    public interface GradientCreator{
        LinearGradient createLinearGradient(int w, int h, int oldw, int oldh);
    }

}
