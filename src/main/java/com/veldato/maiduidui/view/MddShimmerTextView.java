/*
 * Draws a text view whose glyphs are painted through a moving linear gradient, which sweeps a band
 * of light across the text. onSizeChanged builds the gradient once the first size is known and, if
 * auto play is on, starts an infinite ObjectAnimator that drives gradientX. Each onDraw shifts the
 * gradient by twice that value. Detaching stops the animation and remembers whether it was
 * running, so attaching again restarts it.
 */
package com.veldato.maiduidui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.veldato.maiduidui.R;

/**
 * 闪光文本
 */
public class MddShimmerTextView extends AppCompatTextView {
    private Paint mPaint;
    private LinearGradient mLinearGradient;
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    private Matrix mGradientMatrix;
    private int reflectionColor = Color.parseColor("#66B9B8B6");
    private int defColor = Color.WHITE;
    private float gradientX;
    private boolean isAutoPlay = true;
    private int animTime = 5000;

    public MddShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * An unset reflectionColor attribute becomes opaque black; the field's own default is used
     * only when no attributes are passed. Any error while reading is swallowed, and the array is
     * still recycled.
     */
    public void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MddShimmerTextView, 0, 0);
            if (a != null) {
                try {
                    reflectionColor = a.getColor(R.styleable.MddShimmerTextView_reflectionColor, 0xFF000000);
                    defColor = a.getColor(R.styleable.MddShimmerTextView_defTextColor, Color.WHITE);
                    isAutoPlay = a.getBoolean(R.styleable.MddShimmerTextView_isAutoPlay, true);
                    animTime = a.getInt(R.styleable.MddShimmerTextView_show_anim_time, 5000);
                } catch (Exception e) {
                } finally {
                    a.recycle();
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Until the first size pass creates mPaint, this returns before super.onDraw, so no text
        // is drawn.
        if (mPaint == null) {
            return;
        }
        // While animating, the gradient moves right by 2 * gradientX; at 200 px width the animator
        // runs gradientX from 0 to 200, so the shift goes from 0 to 400 px. Otherwise the shader
        // is cleared.
        if (animator != null && animator.isRunning() && mGradientMatrix != null) {
            mGradientMatrix.setTranslate(2 * gradientX, 0);
            mLinearGradient.setLocalMatrix(mGradientMatrix);
            if (mPaint.getShader() == null) {
                mPaint.setShader(mLinearGradient);
                mPaint.setColor(Color.WHITE);
            }
        } else {
            mPaint.setShader(null);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Setup runs only on the first size change; later resizes keep the first gradient and the
        // animator's end value.
        if (mViewWidth == 0) {
            mViewWidth = getMeasuredWidth();
            mViewHeight = getMeasuredHeight();
            if (mViewWidth > 0) {
                mPaint = getPaint();
                // The gradient runs from (-width/2, -height/2) to the origin with the reflection
                // color at its midpoint; CLAMP makes everything outside that span defColor.
                mLinearGradient = new LinearGradient(-mViewWidth / 2, -mViewHeight / 2,
                        0, 0,
                        new int[]{defColor, reflectionColor, defColor},
                        new float[]{0, .5f, 1},
                        Shader.TileMode.CLAMP);
                mGradientMatrix = new Matrix();
            }
            if (isAutoPlay) {
                start();
            }
        }
    }

    private ObjectAnimator animator;

    public void setGradientX(float gradientX) {
        this.gradientX = gradientX;
        invalidate();
    }

    public float getGradientX() {
        return gradientX;
    }

    public void start() {
        // Any running animator is cancelled first, so only one drives gradientX.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Animates through setGradientX by property name, so that setter must keep its name; the
        // range is 0 to the current width.
        animator = ObjectAnimator.ofFloat(this, "gradientX", 0, getWidth());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(animTime);
        animator.setStartDelay(0);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private boolean resumeOnAttach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Records whether an animation was running so onAttachedToWindow can restart it.
        resumeOnAttach = animator != null;
        stop();
        super.onDetachedFromWindow();
    }
}
