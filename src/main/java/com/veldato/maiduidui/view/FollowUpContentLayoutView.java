/*
 * Lays out children through its base layout, then cuts a row of transparent flag shapes (a short
 * pillar with a circle under it) into its top edge. onLayout recomputes the flag positions into
 * holeFlagLocation whenever the bounds change. draw renders the normal content into an offscreen
 * layer, and drawHoleFlag erases each shape with a CLEAR-mode paint before the layer is
 * composited. The flags are spaced so the gaps at both ends equal the gaps between flags.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import com.veldato.maiduidui.common.view.FastRatioConstraintLayout2;
import com.veldato.maiduidui.lib.ui.button.MddButtonStylesKt;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 在顶部边缘挖出透明小旗形状的容器
 */
public final class FollowUpContentLayoutView extends FastRatioConstraintLayout2 {
    //每个拖影小旗的位置和大小信息
    @NotNull
    private final List<HoleFlagLocation> holeFlagLocation = new ArrayList<>();
    //两个拖影小旗之间默认相距距离
    private final int defaultHoleFlagIntervalDistanceDp = 30;
    //定义默认的拖影小旗顶宽、底宽
    private final int defaultHoleFlagPillarWidthDp = 2;
    //定义默认的拖影小旗高
    private final int defaultHoleFlagPillarHeightDp = 4;
    //定义默认的拖影小旗圆形半径
    private final int defaultHoleFlagCircleRadiusDp = 3;
    /**
     * Default FILL style with CLEAR transfer mode, so every pixel a path covers becomes fully
     * transparent in the target layer; anti-aliasing softens the hole edges.
     */
    @NotNull
    private final Paint eraserPaint;

    public FollowUpContentLayoutView(@NotNull Context context) {
        super(context);
        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        initView();
    }

    public FollowUpContentLayoutView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        initView();
    }

    public FollowUpContentLayoutView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        initView();
    }

    private void initView() {
    }

    /**
     * Fits as many pillars as possible with at least the default gap before each and one more gap
     * at the end, then spreads the leftover width over all count+1 gaps. E.g. with a 30 px gap, 2
     * px pillar and 200 px width: count = (200-30)/32 = 5.31, truncated to 5; leftover 200-30-160
     * = 10 over 6 gaps gives 31.67; flag i starts at 2i + 31.67(i+1), so flags run from
     * 31.67–33.67 to 166.33–168.33, leaving 31.67 at the right edge. Widths under one gap give
     * count 0 and an empty list.
     */
    private void calculationHoleFlagLayoutInfo() {
        int measuredWidth = getMeasuredWidth();
        float defaultHoleFlagIntervalDistancePx = MddButtonStylesKt.dpToPx(defaultHoleFlagIntervalDistanceDp);
        float defaultHoleFlagPillarWidthPx = MddButtonStylesKt.dpToPx(defaultHoleFlagPillarWidthDp);
        float defaultHoleFlagHeightPx = MddButtonStylesKt.dpToPx(defaultHoleFlagPillarHeightDp);

        //计算一个最大范围可放置多少个小旗
        int canPutHoleFlagNum = (int) ((measuredWidth - defaultHoleFlagIntervalDistancePx) / (defaultHoleFlagPillarWidthPx + defaultHoleFlagIntervalDistancePx));
        //计算小旗两边和两个小旗之间能均分的距离
        float realIntervalDistance = defaultHoleFlagIntervalDistancePx + (measuredWidth - defaultHoleFlagIntervalDistancePx - (canPutHoleFlagNum * (defaultHoleFlagPillarWidthPx + defaultHoleFlagIntervalDistancePx))) / (canPutHoleFlagNum + 1);
        // Cleared before refilling, so a re-layout replaces the positions instead of appending to
        // them.
        holeFlagLocation.clear();
        //遍历小旗数量，记录下每个小旗位置
        for (int i = 0; i < canPutHoleFlagNum; i++) {
            float holeFlagPillarStartX = i * defaultHoleFlagPillarWidthPx + (i + 1) * realIntervalDistance;
            float holeFlagPillarEndX = holeFlagPillarStartX + defaultHoleFlagPillarWidthPx;
            // Every flag gets the same radius.
            float defaultHoleFlagCircleRadiusPx = MddButtonStylesKt.dpToPx(defaultHoleFlagCircleRadiusDp);
            HoleFlagLocation location = new HoleFlagLocation(holeFlagPillarStartX, holeFlagPillarEndX, defaultHoleFlagHeightPx, defaultHoleFlagCircleRadiusPx);
            holeFlagLocation.add(location);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed only when the bounds change; before the first layout the list is empty, so
        // draw takes the plain path.
        if (changed) {
            calculationHoleFlagLayoutInfo();
        }
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        //有拖影小旗时，使用 saveLayer 方式透明挖孔
        if (!holeFlagLocation.isEmpty()) {
            // The offscreen layer keeps CLEAR confined to this view's own pixels instead of
            // clearing the shared canvas underneath.
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            try {
                super.draw(canvas);
                // Erasing after super.draw cuts the holes through the background and children
                // alike.
                drawHoleFlag(canvas);
            } finally {
                // The finally block restores the canvas even if drawing throws, keeping the save
                // stack balanced.
                canvas.restoreToCount(saveCount);
            }
        } else {
            super.draw(canvas);
        }
    }

    /**
     * For each flag, builds a closed rectangle from the top edge down to flagHeight between startX
     * and endX, plus a circle centred on the pillar at y = flagHeight + radius - 3, where 3 is a
     * raw canvas offset. E.g. height 4 and radius 3 put the centre at y 4, so the circle spans y 1
     * to 7 and overlaps the pillar's foot.
     */
    public final void drawHoleFlag(@NotNull Canvas canvas) {
        for (HoleFlagLocation holeFlagLocation : holeFlagLocation) {
            Path path = new Path();
            path.moveTo(holeFlagLocation.getStartX(), 0);
            path.lineTo(holeFlagLocation.getEndX(), 0);
            path.lineTo(holeFlagLocation.getEndX(), holeFlagLocation.getFlagHeight());
            path.lineTo(holeFlagLocation.getStartX(), holeFlagLocation.getFlagHeight());
            path.lineTo(holeFlagLocation.getStartX(), 0);
            path.addCircle(holeFlagLocation.getStartX() + (holeFlagLocation.getEndX() - holeFlagLocation.getStartX()) / 2, holeFlagLocation.getFlagHeight() + holeFlagLocation.getRadius() - 3, holeFlagLocation.getRadius(), Path.Direction.CW);
            canvas.drawPath(path, eraserPaint);
        }
    }

    /**
     * Immutable record for one flag; getStartX, getEndX, getFlagHeight and getRadius return the
     * same fields as the getPillar* and getCircleRadius getters.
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

        public final float getPillarStartX() {
            return this.pillarStartX;
        }

        public final float getPillarEndX() {
            return this.pillarEndX;
        }

        public final float getPillarHeight() {
            return this.pillarHeight;
        }

        public final float getCircleRadius() {
            return this.circleRadius;
        }

        @NotNull
        public final HoleFlagLocation copyWith(float pillarStartX, float pillarEndX, float pillarHeight, float circleRadius) {
            return new HoleFlagLocation(pillarStartX, pillarEndX, pillarHeight, circleRadius);
        }

        @NotNull
        @Override
        public String toString() {
            return "HoleFlagLocation(pillarStartX=" + this.pillarStartX + ", pillarEndX=" + this.pillarEndX + ", pillarHeight=" + this.pillarHeight + ", circleRadius=" + this.circleRadius + ")";
        }

        @Override
        public int hashCode() {
            int result = Float.floatToIntBits(this.pillarStartX);
            result = result * 31 + Float.floatToIntBits(this.pillarEndX);
            result = result * 31 + Float.floatToIntBits(this.pillarHeight);
            result = result * 31 + Float.floatToIntBits(this.circleRadius);
            return result;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof HoleFlagLocation) {
                    HoleFlagLocation that = (HoleFlagLocation) other;
                    if (Float.compare(this.pillarStartX, that.pillarStartX) == 0 && Float.compare(this.pillarEndX, that.pillarEndX) == 0 && Float.compare(this.pillarHeight, that.pillarHeight) == 0 && Float.compare(this.circleRadius, that.circleRadius) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public final float getRadius() {
            return this.circleRadius;
        }

        public final float getEndX() {
            return this.pillarEndX;
        }

        public final float getFlagHeight() {
            return this.pillarHeight;
        }

        public final float getStartX() {
            return this.pillarStartX;
        }
    }
}
