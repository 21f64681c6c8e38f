/*
 * Draws a sliding diagonal white highlight over the image by filling the view with a paint whose
 * LinearGradient shader is shifted by a matrix. onSizeChanged builds the gradient, the paint mode
 * and the matrix once the view has a nonzero width. The ValueAnimator's update listener then moves
 * the matrix along X and invalidates. onDraw paints the band only while mAnimating is true and the
 * matrix exists. startSweepAnimation and stopSweepAnimation flip mAnimating together with the
 * animator, and detaching and reattaching cancel and resume it.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

public class SweepLightImageView extends AppCompatImageView {
    private Paint mPaint;

    /**
     * Null until onSizeChanged sees a nonzero width, which is why the update listener and onDraw
     * check for null before using it or the matrix.
     */
    private Shader mGradient;
    private Matrix mGradientMatrix;
    private Rect rect;

    private int mViewWidth = 0;
    private int mViewHeight = 0;
    private float mTranslateX = 0f;
    private float mTranslateY = 0f;

    // 用来控制动画状态,当设置成false时动画结束
    private boolean mAnimating = false;
    private ValueAnimator valueAnimator;

    // 设置这个控件是否自动播放动画,true则自动播放,false则需要消息触发
    private boolean autoRun = false;
    /**
     * Duration in milliseconds; it is read when the animator is built and again on every
     * startSweepAnimation, so setAnimTime applies from the next start.
     */
    public int animTime = 5000;

    public SweepLightImageView(Context context) {
        super(context);
        init(context);
    }

    public SweepLightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SweepLightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** 初始化变量包括画笔和平移动画 */
    private void init(Context context) {
        rect = new Rect();
        mPaint = new Paint();
        initGradientAnimator();
    }

    /** 初始化平移动画 */
    private void initGradientAnimator() {
        // The value falls from 1 to -2 and becomes translateX = -width * value; for a 200 px wide
        // view the shift runs from -200 through 0 to 400, so the band moves left to right, from
        // one width before the view to two widths past it.
        valueAnimator = ValueAnimator.ofFloat(1.0f, -2.0f);
        valueAnimator.setDuration(animTime);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float update = (float) animation.getAnimatedValue();
                mTranslateX = -mViewWidth * update;
                mTranslateY = mViewHeight * update;
                if (mGradientMatrix != null) {
                    mGradientMatrix.setTranslate(mTranslateX, 0);
                }
                if (mGradient != null) {
                    mGradient.setLocalMatrix(mGradientMatrix);
                }

                invalidate();
            }
        });
        //当这个一个标志位,如果需要自动播放动画,监听Layout事件
        if (autoRun) {
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the animation is started only on the
                    // first global layout and not on later ones.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mAnimating = true;
                    if (valueAnimator != null) {
                        valueAnimator.start();
                    }
                }
            });
        }
    }

    /** 设置动画执行的时间 */
    public void setAnimTime(int animTime) {
        this.animTime = animTime;
    }

    /** 设置是否自动播放动画,设置为true时开始播放,默认不自动播放 */
    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
        if (autoRun) {
            startSweepAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mAnimating survives detach, so a sweep that was running when the view left the window
        // restarts when it is attached again; a stopped view stays idle.
        if (mAnimating && valueAnimator != null && !valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops further update callbacks from invalidating a detached view; mAnimating
        // is left as it was so onAttachedToWindow can resume.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn over the image while stopped, or before onSizeChanged has built the
        // gradient and matrix.
        if (!mAnimating || mGradientMatrix == null) {
            return;
        }

        //画一个完整的渐变到画板
        canvas.drawRect(rect, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight here still hold the size from the last layout (zero on the first
        // pass); onSizeChanged resets the rectangle to the new size.
        rect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //get measured width&height in here
        if (mViewWidth == 0) {
            mViewWidth = getWidth();
            mViewHeight = getHeight();
            if (mViewWidth > 0) {
                // 倾斜方向计算
                mGradient = new LinearGradient(0, 0, mViewWidth, mViewHeight / 2, new int[]{0x00ffffff, 0x33ffffff, 0x00ffffff, 0x99ffffff, 0x00ffffff},
                        new float[]{0.25f, 0.35f, 0.40f, 0.75f, 1f}, Shader.TileMode.CLAMP);
                mPaint.setShader(mGradient);

                //图片会挡住灯光，因此XFermode会是LIGHTEN
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));

                mGradientMatrix = new Matrix();
                // Until the first animation frame the band sits shifted half a width to the left.
                mGradientMatrix.setTranslate(-mViewWidth / 2, 0);
                mGradient.setLocalMatrix(mGradientMatrix);

                rect.set(0, 0, w, h);
            }
        }
    }

    /** 触摸时重绘 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Invalidates before passing the event on, so the view redraws on every touch; the return
        // value is the superclass's.
        invalidate();
        return super.onTouchEvent(event);
    }

    /**  开始播放Sweep晃过动画 */
    public void startSweepAnimation() {
        // The guard makes repeated calls while running do nothing; each start repeats without end
        // and picks up the current animTime.
        if (!mAnimating && valueAnimator != null) {
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setDuration(animTime);
            mAnimating = true;
            valueAnimator.start();
        }
    }

    /** 很显然 stop就是让动画停止 */
    public void stopSweepAnimation() {
        // Invalidating after cancel makes onDraw take its early return, so the band left from the
        // last frame is cleared.
        if (mAnimating && valueAnimator != null) {
            mAnimating = false;
            valueAnimator.cancel();
            invalidate();
        }
    }
}
