/*
 * Punches a row of evenly spaced notches out of the top edge of whatever this view draws. After a
 * layout change, computeHoles splits the measured width into pillars with equal gaps between them
 * and stores one HoleFlagLocation per pillar in holes. draw then renders the normal content into
 * an offscreen layer, and drawHoles erases each pillar rectangle plus a circle under it using a
 * CLEAR paint. The holes list is the only state the two phases share, so layout must fill it
 * before any notch appears.
 */
package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import app.common2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoderTestView extends View {
    /**
     * Immutable value for one notch, in pixels: the pillar's left and right x, its height down
     * from the top edge, and the radius of the circle hung below it. Equality and hashing cover
     * all four floats by bit pattern, through Float.compare and floatToIntBits.
     */
    public static final class HoleFlagLocation {

        public final float pillarStartX;

        public final float pillarEndX;

        public final float pillarHeight;

        public final float circleRadius;

        public HoleFlagLocation(float pillarStartX, float pillarEndX, float pillarHeight, float circleRadius) {
            this.pillarStartX = pillarStartX;
            this.pillarEndX = pillarEndX;
            this.pillarHeight = pillarHeight;
            this.circleRadius = circleRadius;
        }

        public final float component1() {
            return pillarStartX;
        }

        public final float component2() {
            return pillarEndX;
        }

        public final float component3() {
            return pillarHeight;
        }

        public final float component4() {
            return circleRadius;
        }

        @NotNull
        public final HoleFlagLocation copy(float pillarStartX, float pillarEndX, float pillarHeight, float circleRadius) {
            return new HoleFlagLocation(pillarStartX, pillarEndX, pillarHeight, circleRadius);
        }

        public final float getStartX() {
            return pillarStartX;
        }

        public final float getEndX() {
            return pillarEndX;
        }

        public final float getHeight2() {
            return pillarHeight;
        }

        public final float getRadius() {
            return circleRadius;
        }

        //region 代码生成

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HoleFlagLocation)) {
                return false;
            }
            HoleFlagLocation other = (HoleFlagLocation) o;
            if (Float.compare(pillarStartX, other.pillarStartX) != 0) {
                return false;
            }
            if (Float.compare(pillarEndX, other.pillarEndX) != 0) {
                return false;
            }
            if (Float.compare(pillarHeight, other.pillarHeight) != 0) {
                return false;
            }
            return Float.compare(circleRadius, other.circleRadius) == 0;
        }

        @Override
        public int hashCode() {
            return ((Float.floatToIntBits(pillarStartX) * 31 + Float.floatToIntBits(pillarEndX)) * 31
                    + Float.floatToIntBits(pillarHeight)) * 31
                    + Float.floatToIntBits(circleRadius);
        }

        @NotNull
        @Override
        public String toString() {
            return "HoleFlagLocation(" +
                    "pillarStartX=" + pillarStartX +
                    ", pillarEndX=" + pillarEndX +
                    ", pillarHeight=" + pillarHeight +
                    ", circleRadius=" + circleRadius +
                    ")";
        }

        //endregion
    }

    /**
     * These sizes are in dp and are converted to pixels with DensityUtils.dpToPx in computeHoles.
     * horizontalMargin is the minimum gap between notches and at each edge.
     */
    public final int horizontalMargin = 30;
    public final int pillarWidth = 4;
    public final int pillarHeight = 8;
    public final int circleRadius = 6;

    /**
     * computeHoles fills this list and draw reads it; when it is empty, draw skips the offscreen
     * layer entirely.
     */
    @NotNull
    public final List<HoleFlagLocation> holes = new ArrayList<>();

    /**
     * 用于在 Canvas 上 “刨坑” 的画笔
     */
    @NotNull
    public final Paint holePaint;

    /**
     * Each constructor repeats the same paint setup, so any change to holePaint has to be made in
     * all four.
     */
    public CoderTestView(@Nullable Context context) {
        super(context);

        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setAntiAlias(true);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public CoderTestView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setAntiAlias(true);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public CoderTestView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setAntiAlias(true);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public CoderTestView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setAntiAlias(true);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    //region 测量

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //endregion 测量

    //region 布局

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The holes depend only on the measured width, so they are rebuilt only when the bounds
        // change.
        if (changed) {
            computeHoles();
        }
    }

    //endregion 布局

    public final void computeHoles() {
        // Worked example, if dpToPx gives 30 and 4 px for margin and pillar on a 1000 px width:
        // totalHole = (1000 - 30) / 34 = 28 after truncation, and spaceWidth = 30 + (970 - 952) /
        // 29 ≈ 30.62. That makes 29 gaps and 28 pillars fill exactly 1000 px. A width at or below
        // the margin gives zero or a negative count, so the loop never runs and holes ends up
        // empty.
        final int width = getMeasuredWidth();
        // region 填满模式
        final float _horizontalMargin = DensityUtils.dpToPx(horizontalMargin);
        final float _pillarWidth = DensityUtils.dpToPx(pillarWidth);
        final float _pillarHeight = DensityUtils.dpToPx(pillarHeight);
        // 左右两边都要留出边距，所以可以认为本质上每个坑位都由一个 _pillarWidth 和一个 margin 组成
        // 所以绘制区域要减去最左侧的 margin
        final int totalHole = (int) ((width - _horizontalMargin) / (_pillarWidth + _horizontalMargin));
        // 除去柱子和最左边的 margin，剩余的空间都用来分割空隙
        // 如果不想浪费空间，就需要让位置溢出，将剩下的空间填充进间隔中，达到正好填满的效果
        final float spaceWidth = _horizontalMargin +
                (width - _horizontalMargin - totalHole * (_pillarWidth + _horizontalMargin)) / (totalHole + 1);
        // Clearing first means a repeated layout replaces the previous notches instead of
        // appending to them.
        holes.clear();
        // i == 0 时在最左边留出一个空隙
        for (int i = 0; i < totalHole; i++) {
            // region StartLocation
            // #. 左坑的 X 轴坐标是 (spaceWidth + pillarWidth) * i + spaceWidth
            final float startX = spaceWidth * (i + 1) + _pillarWidth * i;
            // endregion
            final HoleFlagLocation location = new HoleFlagLocation(
                    startX,
                    startX + _pillarWidth,
                    _pillarHeight,
                    DensityUtils.dpToPx(circleRadius)
            );
            // Pillar i starts after i+1 gaps and i earlier pillars: i = 0 gives startX =
            // spaceWidth, and i = 1 gives 2 * spaceWidth + pillar width.
            holes.add(location);
        }
        // endregion 填满模式
    }

    //region 绘制

    public final void drawHoles(@NotNull final Canvas canvas) {
        // Each notch gets a fresh Path holding a rectangle from the top edge down to the pillar
        // height, plus a circle centred horizontally on the pillar. The circle's centre sits
        // radius minus 3 px below the rectangle's bottom, so the two shapes overlap by 3 px and
        // clearing them leaves one connected cut-out.
        for (final HoleFlagLocation flag : holes) {
            // 绘制路径
            // region Draw Path
            final Path path = new Path();
            // 起始点
            path.moveTo(flag.getStartX(), 0f);
            // 顶部直线
            path.lineTo(flag.getEndX(), 0f);
            // 右侧竖线
            path.lineTo(flag.getEndX(), flag.getHeight2());
            // 底部直线
            path.lineTo(flag.getStartX(), flag.getHeight2());
            // 左侧竖线
            path.lineTo(flag.getStartX(), 0f);
            // 终点发生在 startX
            // endregion
            // 绘制圆
            path.addCircle(flag.getStartX() + (flag.getEndX() - flag.getStartX()) / 2,
                    flag.getHeight2() + flag.getRadius() - 3,
                    flag.getRadius(),
                    Path.Direction.CW);
            canvas.drawPath(path, holePaint);
        }
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        if (!holes.isEmpty()) {
            // A layer the size of the view makes the CLEAR paint erase only this view's own pixels
            // in the offscreen buffer; restoreToCount then composites the notched result back.
            int layer = canvas.saveLayer(0f, 0f,
                    getWidth(), getHeight(),
                    null);
            try {
                // The content must be drawn inside the layer before drawHoles, otherwise there is
                // nothing yet to erase.
                super.draw(canvas);
                // 绘制坑洞
                drawHoles(canvas);
            } finally {
                // Runs in finally so the canvas save count is restored even if drawing throws.
                canvas.restoreToCount(layer);
            }
        } else {
            // With no holes there is nothing to erase, so no offscreen buffer is allocated.
            super.draw(canvas);
        }
    }

    //endregion 绘制
}
