/*
 * Lays out children with their centres spaced along a circular arc. The arc runs from the left end
 * to the right end of the bottom edge and bulges up to a control point above the middle. onMeasure
 * fixes the height from the width and aspectRatio. onLayout derives the arc's circle from three
 * points with circumcircle, turns each child's position percentage into an angle measured with
 * angleOf, and centres the child on that point. When the points are collinear, a parabola through
 * the same three points is used instead. onDraw outlines the bounds and traces the circle and its
 * key points, and the public getters recompute the same geometry from the measured size.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义弧形布局容器
 * 子元素沿经过左右端点和顶部控制点的圆弧排列
 */
public class ArcTabLayout extends ViewGroup {

    public Paint arcPaint;
    public Path arcPath;
    public RectF rect;
    /**
     * Width-to-height ratio; 16/9 turns a 1080 px width into a 607 px height.
     */
    public float aspectRatio = 16f / 9f;

    public ArcTabLayout(Context context) {
        this(context, null);
    }

    public ArcTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    public final void initPaints(Context context, AttributeSet attrs) {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2f);

        arcPath = new Path();
        rect = new RectF();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used, whatever its mode. The height always follows
        // from it, and heightMeasureSpec is ignored.
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = (int) (specWidth / aspectRatio);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;

            // A child may be as large as the whole view. measureChildWithMargins reads each
            // child's MarginLayoutParams, which the generateLayoutParams overrides provide.
            measureChildWithMargins(child,
                    MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.AT_MOST),
                    0,
                    MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.AT_MOST),
                    0);
        }

        setMeasuredDimension(specWidth, specHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int childCount = getChildCount();

        if (childCount == 0) return;

        // 弧形区域高度和底部预留高度
        int ellipseHeight = (int) (height * (1.0f - bottomMarginRatio));
        int bottomMargin = height - ellipseHeight;

        // 经过左右端点和顶部控制点的圆
        PointF startPoint = new PointF(0, ellipseHeight);
        PointF endPoint = new PointF(width, ellipseHeight);
        // A smaller topMarginRatio raises the control point, since y grows downward. In the
        // example it sits at y 339.5, giving a circle of radius about 1075 centred near (540,
        // 1414).
        PointF controlPoint = new PointF(width / 2f, ellipseHeight * topMarginRatio);
        ArcCircle circle = circumcircle(startPoint, controlPoint, endPoint);

        if (circle == null) {
            // 三点共线时按抛物线排列
            layoutChildrenLinearly(width, ellipseHeight, bottomMargin, childCount);
            return;
        }

        // Angles are in screen coordinates, where 270° points straight up. In the example, start
        // is about 239.8°, end about 300.2° and control 270°, a sweep of about 60.3°.
        float startAngle = angleOf(circle.center, startPoint, circle.radius);
        float endAngle = angleOf(circle.center, endPoint, circle.radius);
        float controlAngle = angleOf(circle.center, controlPoint, circle.radius);
        // Adding 360 keeps the arc increasing from start to end when the end angle has wrapped
        // past 0°.
        if (endAngle < startAngle) endAngle += 360f;
        if (controlAngle < startAngle) controlAngle += 360f;
        // 控制点位于起止角之间时取正向范围，否则取绝对差值
        float sweepAngle = controlAngle >= startAngle && controlAngle <= endAngle
                ? endAngle - startAngle : Math.abs(endAngle - startAngle);

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;

            // 计算位置百分比
            float positionPercent;
            // A percentage set on an ArcTabItem wins. Otherwise children are spread evenly by
            // index, where i also counts GONE children: three children get 0, 0.5 and 1, and a
            // single child sits at the left end.
            if (child instanceof ArcTabItem && ((ArcTabItem) child).hasPositionPercent()) {
                positionPercent = ((ArcTabItem) child).getPositionPercent();
            } else {
                positionPercent = (float) i / Math.max(1, childCount - 1);
            }

            // 在圆弧上计算角度
            double angleInRadians = Math.toRadians(positionPercent * sweepAngle + startAngle);

            // 在圆弧上计算位置
            float x = circle.center.x + circle.radius * (float) Math.cos(angleInRadians);
            float y = circle.center.y + circle.radius * (float) Math.sin(angleInRadians) + bottomMargin;

            // 获取子元素的测量尺寸
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 计算布局位置
            int childLeft = (int) (x - childWidth / 2f);
            int childTop = (int) (y - childHeight / 2f);

            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArc(canvas);
    }

    /**
     * 绘制布局边界、弧线及关键点
     */
    public final void drawArc(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // 绘制父布局的大小
        canvas.drawRect(0, 0, width, height, arcPaint);
        // 底部留一部分给控件，不参与布局
        int ellipseHeight = (int) (height * (1.0f - bottomMarginRatio));
        int bottomMargin = height - ellipseHeight;

        Paint disPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        disPaint.setColor(Color.GREEN);
        disPaint.setStyle(Paint.Style.STROKE);
        disPaint.setStrokeWidth(1);

        canvas.drawRect(0, 0, width, bottomMargin + ellipseHeight, disPaint); // 加上预留区域

        // 计算开始和结束点
        PointF startPoint = new PointF(0, ellipseHeight); // 左端点
        PointF endPoint = new PointF(width, ellipseHeight); // 右端点

        // 使用参数可配置的顶部边距比例
        PointF controlPoint = new PointF(width / 2f, ellipseHeight * topMarginRatio);

        // 根据三点计算圆
        ArcCircle circle = circumcircle(startPoint, controlPoint, endPoint);

        if (circle != null) {
            // 绘制圆
            canvas.drawCircle(circle.center.x, circle.center.y + bottomMargin, circle.radius, arcPaint);

            // 绘制三个点
            Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            pointPaint.setColor(Color.RED);
            pointPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(startPoint.x, startPoint.y + bottomMargin, 8, pointPaint);  // 左端点
            canvas.drawCircle(endPoint.x, endPoint.y + bottomMargin, 8, pointPaint);      // 右端点
            canvas.drawCircle(controlPoint.x, controlPoint.y + bottomMargin, 8, pointPaint); // 控制点

            // 绘制圆心点
            canvas.drawCircle(circle.center.x, circle.center.y + bottomMargin, 6, pointPaint);
        } else {
            // 如果圆计算失败，使用抛物线绘制
            Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            pathPaint.setColor(Color.BLUE);
            pathPaint.setStyle(Paint.Style.STROKE);
            pathPaint.setStrokeWidth(3f);

            Path path = new Path();

            // 绘制二次曲线
            float a = 4 * (ellipseHeight - ellipseHeight * topMarginRatio) / (width * width);
            float b = -4 * (ellipseHeight - ellipseHeight * topMarginRatio) / width;
            path.moveTo(0, bottomMargin + ellipseHeight);

            for (int i = 0; i <= width; i += 10) {
                float x = i;
                float y = a * x * x + b * x + ellipseHeight;
                path.lineTo(x, y + bottomMargin);
            }

            canvas.drawPath(path, pathPaint);
        }
    }

    // 圆类：圆心和半径
    public static class ArcCircle {
        public PointF center;
        public float radius;

        public ArcCircle(PointF center, float radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    // 计算经过三点的圆的方法
    public final ArcCircle circumcircle(PointF p1, PointF p2, PointF p3) {
        double x1 = p1.x, y1 = p1.y;
        double x2 = p2.x, y2 = p2.y;
        double x3 = p3.x, y3 = p3.y;

        // d is twice the signed area of the triangle. Below 1e-10 the points count as collinear
        // and null is returned, as happens when width or height is 0.
        double d = (y2 - y3) * x1 - y1 * (x2 - x3) + x2 * y3 - x3 * y2;
        if (Math.abs(d) < 1e-10) {
            return null; // 三点共线
        }

        double s1 = x1 * x1 + y1 * y1;
        double s2 = x2 * x2 + y2 * y2;
        double s3 = x3 * x3 + y3 * y3;
        double uy = (x2 - x3) * s1 + (x3 - x1) * s2 + (x1 - x2) * s3;
        double ux = (y3 - y2) * s1 + (y1 - y3) * s2 + (y2 - y1) * s3;

        double d2 = 2.0 * d;
        float centerX = (float) (-ux / d2);
        float centerY = (float) (-uy / d2);
        PointF center = new PointF(centerX, centerY);

        double d4 = d * 4.0;
        double c = s1 * (x3 * y2 - x2 * y3) + s2 * (y3 * x1 - x3 * y1) + s3 * (x2 * y1 - x1 * y2);
        float radius = (float) Math.sqrt((ux * ux + uy * uy - c * d4) / (d4 * d));

        return new ArcCircle(center, radius);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // 公开方法供外部使用
    public void setAspectRatio(float aspectRatio) {
        // Non-positive ratios are ignored, since onMeasure divides the width by this value.
        if (aspectRatio <= 0) return;
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public float topMarginRatio = 0.7f; // 弧顶控制点高度比例
    public float bottomMarginRatio = 0.2f; // 底部预留空间比例

    /**
     * The clamp to 0.05–0.5 keeps the control point in the upper half of the arc region.
     */
    public void setTopMarginRatio(float ratio) {
        this.topMarginRatio = Math.max(0.05f, Math.min(0.5f, ratio));
        requestLayout();
    }

    public void setBottomMarginRatio(float ratio) {
        // Clamped to 0.05–0.3 of the height; 0.3 on a 607 px view gives ellipseHeight 424.
        this.bottomMarginRatio = Math.max(0.05f, Math.min(0.3f, ratio));
        requestLayout();
    }

    /**
     * Meaningful only after measurement, since it rebuilds the geometry from the measured size.
     * The centre includes bottomMargin, so it matches drawn and laid-out positions. Without a
     * circle it returns a point half the bottom margin below the middle.
     */
    public PointF getArcCenter() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int ellipseHeight = (int) (height * (1.0f - bottomMarginRatio));
        int bottomMargin = height - ellipseHeight;

        PointF start = new PointF(0, ellipseHeight);
        PointF end = new PointF(width, ellipseHeight);
        PointF control = new PointF(width / 2f, ellipseHeight * topMarginRatio);

        ArcCircle circle = circumcircle(start, control, end);
        if (circle != null) {
            return new PointF(circle.center.x, circle.center.y + bottomMargin);
        }

        return new PointF(width / 2f, height / 2f + bottomMargin / 2f);
    }

    /**
     * The radius needs no bottomMargin shift. Without a circle it falls back to 80% of the smaller
     * of width and ellipseHeight.
     */
    public float getArcRadius() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int ellipseHeight = (int) (height * (1.0f - bottomMarginRatio));

        PointF start = new PointF(0, ellipseHeight);
        PointF end = new PointF(width, ellipseHeight);
        PointF control = new PointF(width / 2f, ellipseHeight * topMarginRatio);

        ArcCircle circle = circumcircle(start, control, end);
        if (circle != null) {
            return circle.radius;
        }

        return Math.min(width, ellipseHeight) * 0.8f;
    }

    // 计算从A点到B点的角度
    public final float angleOf(PointF p0, PointF p1, float radius) {
        float y = p1.y - p0.y;
        float x = p1.x - p0.x;
        float rad = (float) Math.atan2(y, x);
        float deg = (float) Math.toDegrees(rad);
        return (deg < 0) ? (deg + 360) : deg;
    }

    // 获取弧形起始角度
    public float getStartAngle() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int ellipseHeight = (int) (height * (1.0f - bottomMarginRatio));
        PointF start = new PointF(0, ellipseHeight);
        PointF end = new PointF(width, ellipseHeight);
        PointF control = new PointF(width / 2f, ellipseHeight * topMarginRatio);
        ArcCircle arc = circumcircle(start, control, end);
        if (arc != null) {
            return angleOf(arc.center, start, arc.radius);
        }
        return 180f;
    }

    // 获取弧形角度范围
    public float getTotalAngleRange() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int ellipseHeight = (int) (height * (1.0f - bottomMarginRatio));
        PointF start = new PointF(0, ellipseHeight);
        PointF end = new PointF(width, ellipseHeight);
        PointF control = new PointF(width / 2f, ellipseHeight * topMarginRatio);
        ArcCircle arc = circumcircle(start, control, end);
        if (arc != null) {
            float startAngle = angleOf(arc.center, start, arc.radius);
            float endAngle = angleOf(arc.center, end, arc.radius);
            // 确保角度递增
            if (endAngle < startAngle) endAngle += 360;
            return endAngle - startAngle;
        }
        return 180f;
    }

    /**
     * Used when no circle exists, with the same percentage rule as onLayout. x is spread linearly
     * across the width, and y comes from the parabola drawArc traces, shifted down by bottomMargin
     * so the ends sit on the bottom edge.
     */
    public final void layoutChildrenLinearly(int width, int ellipseHeight, int bottomMargin, int childCount) {
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            float posX, posY;
            float t;
            if (child instanceof ArcTabItem && ((ArcTabItem) child).hasPositionPercent()) {
                t = ((ArcTabItem) child).getPositionPercent();
            } else {
                t = i / Math.max(1, (float) (childCount - 1));
            }
            posX = width * t;
            // 抛物线公式，两端在弧形区域底部，中间抬高到控制点
            float quadA = 4 * (ellipseHeight - ellipseHeight * topMarginRatio) / (width * width);
            float quadB = -4 * (ellipseHeight - ellipseHeight * topMarginRatio) / width;
            posY = quadA * posX * posX + quadB * posX + ellipseHeight + bottomMargin;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int childLeft = (int) (posX - childWidth / 2f);
            int childTop = (int) (posY - childHeight / 2f);
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }
}
