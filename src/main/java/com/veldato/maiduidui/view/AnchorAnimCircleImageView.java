/*
 * Draws a circular image framed by four stacked concentric discs, and shrinks the image so it sits
 * inside them. onSizeChanged derives the ring width from the view width and builds two
 * single-colour gradients. It also sets the shared paint's translucent white alpha from the time
 * elapsed since setStartTime. onDraw then paints every disc with that one paint, swapping only the
 * shader. setHideWithe chooses whether the alpha counts down to zero or up to the 0.7 level, and
 * it must be set, along with setStartTime, before the size change that reads them.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.veldato.maiduidui.common.view.CircleImageView;

import app.util5.DisplayUtils;
import app.util5.Logger2;

public class AnchorAnimCircleImageView extends CircleImageView {
    private int color = Color.BLACK;
    private Paint paint;
    public static final int animTime = 500;
    /**
     * Once more than this many milliseconds have passed since setStartTime, onSizeChanged uses the
     * final alpha instead of a point on the ramp.
     */
    public static final int endTime = 450;
    private Context context;
    private boolean isDraw = false;
    private long startTime;
    private int width, height;
    private int minSize, maxSize;
    public LinearGradient mLinearGradient;
    public LinearGradient mLinearGradient2;

    public AnchorAnimCircleImageView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Fraction of full opacity for the white. 0.7 × 255 gives alpha 178 after the int cast.
     */
    private float alphaSize = 0.7f;

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        int a = (int) (alphaSize * 255f);
        paint.setColor(Color.argb(a, 255, 255, 255));
    }

    private float borderW = 20;
    /**
     * Turns on anti-aliasing and bitmap filtering for everything drawn on the canvas, including
     * the image the superclass draws after scaling.
     */
    private PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);


    private void test() {
        Logger2.log("", "size:" + DisplayUtils.dpToPx(getContext(), 19.0f) + " " + DisplayUtils.dpToPx(getContext(), 32.0f) + " " + DisplayUtils.dpToPx(getContext(), 23.0f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.setDrawFilter(paintFlagsDrawFilter);
        // Every disc reuses this translucent white. While a shader is set, Android paints the
        // shader's colours but still applies this paint's alpha, so the gradient rings fade
        // together with the white ones.
        int ringColor = paint.getColor();
        paint.setShader(mLinearGradient);
        paint.setColor(ringColor);
        // Centres and radii use width on both axes, so the rings assume a square view. The outer
        // disc has radius width/2.
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);

        paint.setShader(null);
        //中间偏移值
        paint.setColor(ringColor);
        // Each later disc is painted over the previous one, so only the outer edge of each lower
        // disc stays visible as a band. The first two bands are one borderW wide, and the second
        // gradient shows as a band two borderW wide because the fourth disc is at width/2 −
        // 4·borderW.
        canvas.drawCircle(width / 2, width / 2, width / 2 - borderW, paint);

        //内环
        paint.setShader(mLinearGradient2);
        paint.setColor(ringColor);
        canvas.drawCircle(width / 2, width / 2, width / 2 - 2.0f * borderW, paint);

        paint.setShader(null);
        paint.setColor(ringColor);
        canvas.drawCircle(width / 2, width / 2, width / 2 - 4.0f * borderW, paint);


        // offsetY always equals 3·borderW. With width 84, borderW is 3, scaleS is (84 − 18)/84 ≈
        // 0.786 and offsetY is 9, so the image is drawn into the square from 9 to 75.
        float scaleS = (width - 2 * 3.0f * borderW) / width;
        float offsetY = (width - width * scaleS) / 2;
        // save/restore limit the translate and scale to the superclass drawing, so the next
        // frame's rings start from an unchanged canvas.
        canvas.save();
        canvas.translate(offsetY, offsetY);
        canvas.scale(scaleS, scaleS);
        //记得画在缩放和变换之后
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        isDraw = true;
        // Ring width grows with the view as 1.5 × width / 42; an 84 px view gives 3 px.
        borderW = 1.5f * width / (80f - 38f);
        Logger2.print("动态计算边框大小:" + borderW);

        //分别是起点终点坐标  Shader.TileMode.REPEAT指,重复模式
        mLinearGradient = new LinearGradient(width / 2, 0, width / 2, width,
                Color.parseColor("#FFB180"), Color.parseColor("#FFB180"), Shader.TileMode.REPEAT);//渐变色
        mLinearGradient2 = new LinearGradient(width / 2, 0, width / 2, width,
                Color.parseColor("#FFFD7A78"), Color.parseColor("#FFFD7A78"), Shader.TileMode.REPEAT);//渐变色
        paint.setShader(mLinearGradient);
        Logger2.log("圆角1", "onSizeChanged:" + getId() + " / " + w + "  " + h);
        // Alpha is chosen only here, once per size change. Within endTime it ramps linearly on a
        // 1000 ms scale: at 200 ms, percent is 0.2, giving 178.5 × 0.2 ≈ 35 when fading in or
        // 178.5 × 0.8 ≈ 142 when fading out.
        int time = (int) (System.currentTimeMillis() - startTime);
        float percent = time * 1.0f / 1000;
        int a = 0;
        // After endTime the alpha jumps straight to its end value: 0 when hiding, 178 when
        // showing.
        if (time > endTime) {
            if (isHideWithe) {
                paint.setColor(getAlphaColor(0));
            } else {
                paint.setColor(getAlphaColor((int) (255f * alphaSize)));
            }
        } else {
            if (isHideWithe) {
                a = (int) (255f * alphaSize * (1.0f - percent));
                paint.setColor(getAlphaColor(a));
            } else {
                a = (int) (255f * alphaSize * percent);
                paint.setColor(getAlphaColor(a));
            }
        }
        Logger2.log("圆角1", "onSizeChanged:" + getId() + " time " + time + " " + percent + "  " + a + "   ");
    }

    /**
     * true makes the white fade out and end transparent; false makes it fade in to the 0.7 level.
     */
    private boolean isHideWithe = false;

    public boolean isHideWithe() {
        return isHideWithe;
    }

    public void setHideWithe(boolean hideWithe) {
        isHideWithe = hideWithe;
    }

    public AnchorAnimCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnchorAnimCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The colour is always white and only the alpha byte varies, so callers pass 0–255.
     */
    private int getAlphaColor(int alpha) {

        int rgb = Color.argb(alpha, 255, 255, 255);
        return rgb;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    /**
     * Marks the start of the fade. onSizeChanged measures elapsed time from here, so call this
     * before the size change that should animate.
     */
    public void setStartTime() {
        startTime = System.currentTimeMillis();
    }
}
