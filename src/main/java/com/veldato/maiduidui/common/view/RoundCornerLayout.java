package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * PS:
 * Clipping using a Path does not support hardware acceleration, all rendering to a Path draws
 * directly into the bitmap used by the canvas. Clipping with Paths is therefore not as fast
 * as clipping rectangles, or performing transforms.
 * 硬件加速模式下无效，因此使用软件绘制层
 */

public class RoundCornerLayout extends FrameLayout {

    // 圆角距离
    public float cornerRadius = 20;

    public Path path;

    public RectF bounds;

    public RoundCornerLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        // Path clipping runs in a software layer, as the class note explains, at the cost of
        // software rendering for the whole subtree.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Without this, a FrameLayout can skip draw() and go straight to dispatchDraw, so the clip
        // would never be applied.
        setWillNotDraw(false);
        path = new Path();
        bounds = new RectF();
    }

    //组装圆角，根据bounds和圆角大小刷新路径
    public final void refreshRoundPath() {
        path.reset();
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);// CW顺时针 CCW逆时针

    }

    @Override
    public void draw(Canvas canvas) {
        if (cornerRadius > 0.0f) {
            canvas.clipPath(path);
        }
        super.draw(canvas);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int WIDTH = getMeasuredWidth();
        final int HEIGHT = getMeasuredHeight();
        // A zero-sized measure keeps the previous path.
        if (WIDTH > 0 && HEIGHT > 0) {
            bounds.set(0, 0, WIDTH, HEIGHT);
            refreshRoundPath();
        }
    }

    /**
     * 设置自身布局及所包含子布局的圆角大小，光用imgae的是不需要的
     * PS:
     * Clipping using a Path does not support hardware acceleration, all rendering to a Path draws
     * directly into the bitmap used by the canvas. Clipping with Paths is therefore not as fast
     * as clipping rectangles, or performing transforms.
     *
     * @param cornerRadius 圆角大小px
     */
    public void setRoundLayoutRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        // Uses the bounds from the last measure. Before the first one they are empty, and
        // onMeasure rebuilds the path.
        refreshRoundPath();
        postInvalidate();
    }

}
