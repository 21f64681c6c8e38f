/*
 * Overlays a fading, sliding white highlight on the layout's children, with the two top corners
 * cut round. After a child is drawn, drawChild renders the gradient rectangle into a cached ARGB
 * bitmap, erases the corner shapes with a DST_OUT mask paint and copies the bitmap onto the
 * canvas. onSizeChanged builds the gradient and matrix and drops the cached bitmap. The animator's
 * update listener shifts the matrix and sets the paint alpha from the band's position.
 * startSweepAnimation and stopSweepAnimation drive the animating flag that gates the overlay.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.util5.DisplayUtils;

public class SweepLightRelativeLayout extends RelativeLayout {

    //基本画笔  遮罩画笔
    public Paint paint, maskPaint;
    //缓存的bitmap
    public Bitmap cacheBitmap;
    //着色器
    public Shader gradient;
    //画布的矩阵
    public Matrix gradientMatrix;
    //画布范围
    public Rect rect;

    //view的宽和高
    public int viewWidth = 0, viewHeight = 0;
    //矩阵X轴和Y轴的偏移量
    public float translateX = 0f, translateY = 0f;
    //控制是否正在播放动画的标志位
    public boolean animating = false;
    //动画对象
    public ValueAnimator animator;
    //控制是否自动播放动画
    public boolean autoRun = false;
    //底部变量
    public int bottomInset = 0;

    //用于计算右上角矩形的右下角坐标和绘制圆角矩形和发光效果等等的变量
    public int cornerWidth = 30, cornerHeight = 30;
    //用于表示计算右上角形状的位置
    public int rightEdgeX = 0;
    /**
     * Milliseconds; read only inside initAnimator, so a change takes effect only when the animator
     * is rebuilt through setAutoRun.
     */
    public int animDuration = 4000;

    public SweepLightRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public SweepLightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SweepLightRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Children are drawn first so the highlight lands on top; this runs once per child, so the
        // overlay is composed again for each of them.
        boolean result = super.drawChild(canvas, child, drawingTime);

        // No overlay while stopped, or before onSizeChanged has created the matrix.
        if (!animating || gradientMatrix == null) {
            return result;
        }

        // Any exception from building or drawing the overlay is swallowed, leaving only the child
        // drawn for that call.
        try {
            //缓存的bitmap
            Bitmap bitmap = getCacheBitmap();
            // The cached bitmap still holds the previous frame, so it is cleared before the band
            // is drawn; the alpha is then fixed at 150, replacing the value the update listener
            // chose.
            Canvas cacheCanvas = new Canvas(bitmap);
            //清空画布
            cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            //设置画笔透明度
            paint.setAlpha(150);
            //画布矩形
            cacheCanvas.drawRect(rect, paint);
            //左上角圆角
            drawLeftCorner(cacheCanvas);
            //右上角
            drawRightCorner(cacheCanvas);

            //绘制到画布
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } catch (Exception err) {

        }
        return result;
    }

    /**
     * 清除Bitmap对象
     */
    public final void recycleBitmap() {
        // Frees the pixels and nulls the field so the next getCacheBitmap allocates one at the
        // current size.
        if (null != cacheBitmap) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }

    /**
     * 设置圆角矩形左下角的起始点{左下角的坐标(0,cornerHeight)  }、左上角的终点{左上角的坐标(cornerWidth,0)}坐标
     */
    public final void drawLeftCorner(Canvas canvas) {
        //起始点坐标，移到(0,30)点
        Path path = new Path();
        // The path goes from (0, cornerHeight) up to the origin, across to (cornerWidth, 0), then
        // along the arc of the oval spanning twice the corner size, from its top (-90 degrees)
        // back to its left point; with 30 px this is the sliver between the corner and a 30 px
        // radius arc, which maskPaint's DST_OUT erases.
        path.moveTo(0, cornerHeight);
        //path画线，连接到(0,0)这个点
        path.lineTo(0, 0);
        //path再画线，连接到(30,0)这个点
        path.lineTo(cornerWidth, 0);
        //arcto表示作圆弧
        path.arcTo(new RectF(0, 0, cornerWidth * 2, cornerHeight * 2), -90, -90);
        //关闭这个路径
        path.close();
        //画到画布
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 绘制右上角的圆角遮罩
     */
    public final void drawRightCorner(Canvas canvas) {
        //起始点坐标
        Path path = new Path();
        // Mirror of drawLeftCorner at x = rightEdgeX: the arc sweeps +90 degrees from the top of
        // the oval spanning rightEdgeX - 2 * cornerWidth to rightEdgeX and ends at (rightEdgeX,
        // cornerHeight), where the path began, so the outer top-right sliver is erased.
        path.moveTo(rightEdgeX, cornerHeight);
        //path画一条线到右上角的顶点
        path.lineTo(rightEdgeX, 0);
        //斜边点
        path.lineTo(rightEdgeX - cornerWidth, 0);
        //圆弧部分
        path.arcTo(new RectF(rightEdgeX - cornerWidth * 2, 0, rightEdgeX, 0 + cornerHeight * 2), -90, 90);
        //闭包
        path.close();
        //画笔遮罩+绘制
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 初始化赋值
     */
    public final void init(Context context) {
        //画布范围矩形
        rect = new Rect();
        //距离底部20高度
        bottomInset = DisplayUtils.dpToPx(getContext(), 20.0f);
        //基本画笔
        paint = new Paint();
        //mask遮罩画笔
        maskPaint = new Paint();
        //红色
        maskPaint.setColor(Color.RED);
        //抗锯齿
        maskPaint.setAntiAlias(true);
        //取下层非交集部分
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        //平移动画
        initAnimator();
    }

    /**
     * 获取缓存bitmap
     *
     * @return cacheBitmap的数据
     */
    public final Bitmap getCacheBitmap() {
        // Allocated lazily at the view's current size and reused until recycleBitmap drops it.
        if (null == cacheBitmap) {
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        return cacheBitmap;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Leaves a bottomInset (20 dp) strip at the bottom uncovered; getWidth and getHeight still
        // hold the previous layout's size here, so onSizeChanged corrects the rectangle.
        rect.set(0, 0, getWidth(), getHeight() - bottomInset);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change discards the bitmap so the next draw allocates one matching the new
        // size; rightEdgeX is likewise refreshed each time.
        recycleBitmap();
        //计算
        rightEdgeX = getWidth();
        // Gradient, paint and matrix are built only at the first nonzero width; later resizes keep
        // that geometry.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            if (viewWidth > 0) {
                // The gradient vector runs to (width / 4, height / 2) with stops from 0.1 to 0.5,
                // so for a 400 x 200 view it ends at (100, 100) and the band is narrow; past the
                // last stop CLAMP keeps it transparent.
                gradient = new LinearGradient(0, 0, rightEdgeX / 4, viewHeight / 2, new int[]{0x00ffffff, 0x33ffffff, 0x00ffffff, 0x99ffffff, 0x00ffffff},
                        new float[]{0.1f, 0.2f, 0.3f, 0.4f, 0.5f}, Shader.TileMode.CLAMP);
                paint.setShader(gradient);
                //图片会挡住灯光，因此XFermode会是LIGHTEN
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));

                gradientMatrix = new Matrix();
                // Until the first animation frame the band sits shifted half a width to the right.
                gradientMatrix.setTranslate(rightEdgeX / 2, 0);
                gradient.setLocalMatrix(gradientMatrix);

                rect.set(0, 0, rightEdgeX, h - bottomInset);
            }
        }
    }

    /**
     * 初始化动画 并根据条件是否自动执行动画
     */
    public final void initAnimator() {
        // The value runs from -1 to 1, giving translateX = -width * value: for width 400 it goes
        // from 400 through 0 to -400, so the band travels right to left.
        animator = ValueAnimator.ofFloat(-1.0f, 1.0f);
        //动画时间
        animator.setDuration(animDuration);
        //添加监视
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float update = (float) animation.getAnimatedValue();
                translateX = -viewWidth * update;
                translateY = viewHeight * update;
                float progress;
                // Only the first half of the run, where translateX lies between 0 and the width,
                // gets a nonzero progress; the second half has progress 0 and so alpha 0.
                if (translateX < 0 || translateX > viewWidth) {
                    progress = 0;
                } else {
                    progress = (translateX / viewWidth) * 1.0f;
                }
                //根据X轴的平移 来改变透明度动画
                int alpha = progress >= 0.5f ? (int) ((1 - progress) * 255.0f) : (int) (progress * 255.0f);
                // Alpha rises and falls as a triangle: for width 400, translateX 300 gives
                // progress 0.75 and alpha 63, 200 gives 0.5 and alpha 127, and 100 gives 0.25 and
                // alpha 63.
                paint.setAlpha(alpha);

                if (gradientMatrix != null) {
                    gradientMatrix.setTranslate(translateX, 0);
                }
                if (gradient != null) {
                    gradient.setLocalMatrix(gradientMatrix);
                }

                invalidate();

            }
        });
        //当这个一个标志位,如果需要自动播放动画,监听Layout事件
        if (autoRun) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first makes the auto start happen only on the next global
                    // layout, once.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    animating = true;
                    if (animator != null) {
                        animator.start();
                    }
                }
            });
        }
    }

    public void setAutoRun(boolean autoRun) {
        boolean wasAutoRun = this.autoRun;
        this.autoRun = autoRun;
        // Only a switch from false to true while no sweep runs rebuilds the animator; the new one
        // takes the current animDuration and starts with endless repeats on the next global
        // layout.
        if (autoRun && !wasAutoRun && !animating) {
            initAnimator();
        }
    }


    public void startSweepAnimation() {
        // The default 2 is a repeat count, so the sweep plays three times.
        this.startSweepAnimation(2);
    }

    public void startSweepAnimation(int count) {
        if (!animating && animator != null) {
            animating = true;
            // The repeat count is set on every start, overriding the endless count that auto-run
            // may have set.
            animator.setRepeatCount(count);
            animator.start();
        }
    }

    public void stopSweepAnimation() {
        if (animating && animator != null) {
            animating = false;
            animator.cancel();
            // Invalidating after cancel lets drawChild skip the overlay, clearing the last band.
            invalidate();
        }
    }
}
