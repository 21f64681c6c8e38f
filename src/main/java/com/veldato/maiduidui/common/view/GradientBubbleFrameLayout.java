/*
 * Draws a gradient-filled speech bubble behind a FrameLayout's children: a rounded rectangle plus
 * a triangular arrow on its top or bottom edge. The constructor reads the styled attributes once
 * into public fields. onSizeChanged then stores the size, builds the horizontal LinearGradient
 * shader for fillPaint, and rebuilds bubblePath through buildTopArrowBubble or
 * buildBottomArrowBubble, both of which place the arrow via computeArrowCenter. dispatchDraw fills
 * bubblePath before the children draw, so children appear on top. setArrowOffset moves the arrow
 * later and rebuilds the path from the stored width and height.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.common.R;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;

/**
 * 渐变气泡背景容器
 */
public class GradientBubbleFrameLayout extends FrameLayout {
    /**
     * Created by initPaint in the constructor; its shader is replaced on every size change.
     */
    public Paint fillPaint;
    /**
     * 气泡的整体路径
     */
    public Path bubblePath = new Path();
    /**
     * 三角箭头的路径
     */
    public Path arrowPath = new Path();
    // 控件的宽高
    public int width = 0;
    /**
     * width and height hold the last size passed to onSizeChanged, both 0 before it;
     * computeArrowCenter and both path builders read them.
     */
    public int height = 0;

    // 渐变的起始颜色
    public int startColor = 0xFF000000;
    // 渐变的中间颜色，默认为0表示没有
    public int centerColor = 0x00000000;
    // 渐变终止颜色
    public int endColor = 0xFF000000;
    // 圆角半径
    public float cornerRadius = -1;
    // 三角箭头高度
    public int arrowHeight = 10;
    // 三角箭头中心点偏移量的比例，参考值为控件宽度
    public float arrowOffsetRate = 0.5f;
    // 三角箭头中心点偏移量，单位为px
    public float arrowOffset = -1;
    // 三角箭头偏移量的参考方向，1表示从左边算起，其他值表示从右边算起
    public int arrowOffsetGravity = 1;
    // 箭头的位置标志，0表示底部为箭头，1表示顶部为箭头
    public int arrowPosition = 0;

    /**
     * Gradient stop offsets parsed from the positions attribute; null when the attribute is absent
     * or yields no numbers. They are only used when centerColor is non-zero, and then
     * LinearGradient requires the array length to match the three colors.
     */
    public float[] positions;

    public GradientBubbleFrameLayout(Context context) {
        this(context, null);
    }

    public GradientBubbleFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientBubbleFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before the first onSizeChanged, which builds the shader and the
        // path from these fields.
        readAttributes(context, attrs);
        // Only creates fillPaint; the shader is attached later in onSizeChanged.
        initPaint(context);
    }

    /**
     * 计算三角箭头中心点坐标
     *
     * @return float 三角箭头中心点x坐标
     */
    public final float computeArrowCenter() {
        float arrowCenter;
        // Any value other than 1 measures the offset from the right edge.
        final boolean isLeft = arrowOffsetGravity == 1;
        // 根据是否定义了arrowOffset来确定箭头的位置中心点
        if (arrowOffset != -1) {
            // -1 is the sentinel readAttributes stores for a missing or negative arrowOffset, so a
            // fixed offset wins over the rate whenever one is set. Example: width 300 and
            // arrowOffset 40 give 40 from the left or 260 from the right; with no offset and rate
            // 0.5 the center is 150.
            arrowCenter = isLeft ? arrowOffset : width - arrowOffset;
        } else {
            // The rate is not clamped here; readAttributes clamps it to 0..1, but setArrowOffset
            // stores it as given.
            arrowCenter = width * arrowOffsetRate;
        }

        return arrowCenter;
    }

    /**
     * 读取自定义属性
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradientBubbleFrameLayout);

        startColor = ta.getColor(R.styleable.GradientBubbleFrameLayout_startColor, startColor);
        centerColor = ta.getColor(R.styleable.GradientBubbleFrameLayout_centerColor, centerColor);
        endColor = ta.getColor(R.styleable.GradientBubbleFrameLayout_endColor, endColor);

        arrowPosition = ta.getInt(R.styleable.GradientBubbleFrameLayout_arrowPosition, arrowPosition);

        String positionStr = ta.getString(R.styleable.GradientBubbleFrameLayout_positions);

        if (positionStr != null) {
            List<Float> positionsFloatList = new ArrayList<>();

            // Parses a comma-separated list such as "0,0.6,1" into positions; empty items from
            // doubled or trailing commas are skipped, and an item Float.valueOf cannot parse
            // throws NumberFormatException out of the constructor.
            String[] positionsStrings = positionStr.trim().split(",");
            for (String item : positionsStrings) {
                if (!TextUtils.isEmpty(item)) {
                    positionsFloatList.add(Float.valueOf(item));
                }
            }

            // If every item was empty, positions keeps its previous value, which is null on the
            // first read.
            if (positionsFloatList.size() > 0) {
                positions = new float[positionsFloatList.size()];

                for (int i = 0; i < positionsFloatList.size(); i++) {
                    positions[i] = positionsFloatList.get(i);
                }
            }
        }

        if (ta.hasValue(R.styleable.GradientBubbleFrameLayout_cornerRadius)) {
            // The dimension is truncated to whole pixels; without the attribute cornerRadius stays
            // -1, which the path builders turn into half the view height.
            cornerRadius = (int) ta.getDimension(R.styleable.GradientBubbleFrameLayout_cornerRadius, cornerRadius);
        }

        // The default is 10dp converted to pixels, replacing the 10 from the field initializer.
        arrowHeight = (int) ta.getDimension(R.styleable.GradientBubbleFrameLayout_arrowHeight, DisplayUtils.dpToPxCompat(context, 10));
        arrowOffsetRate = ta.getFloat(R.styleable.GradientBubbleFrameLayout_arrowOffsetRate, arrowOffsetRate);
        // 限制在0到1之间
        if (arrowOffsetRate > 1) {
            arrowOffsetRate = 1;
        } else if (arrowOffsetRate < 0) {
            arrowOffsetRate = 0;
        }
        arrowOffsetGravity = ta.getInt(R.styleable.GradientBubbleFrameLayout_arrowOffsetGravity, arrowOffsetGravity);
        // Truncated to whole pixels; when the attribute is missing the default -1 comes back
        // unchanged.
        arrowOffset = (int) ta.getDimension(R.styleable.GradientBubbleFrameLayout_arrowOffset, arrowOffset);
        // 如果arrowOffset输入的是负数，意味着没有定义arrowOffset，则将arrowOffset设置为-1，方便后续逻辑处理
        if (arrowOffset < 0) {
            arrowOffset = -1;
        }

        // Must come after the last read from ta.
        ta.recycle();
    }

    /**
     * 构造底部带箭头的气泡路径
     */
    public final void buildBottomArrowBubble() {
        // Both paths are reset first because addRoundRect and addPath append to whatever contours
        // are already present.
        bubblePath.reset();
        arrowPath.reset();
        bubblePath.moveTo(0, 0);
        float cornerRadius = this.cornerRadius;
        // 如果用户没有设置圆角半径则默认采用高度的一半（绘制为半圆）
        if (cornerRadius == -1) {
            // Uses the full view height, arrow included; example: height 60 gives radius 30.
            cornerRadius = height / 2f;
        }

        // The rectangle leaves the bottom arrowHeight pixels free for the arrow tip.
        RectF rectF = new RectF(0, 0, width, height - arrowHeight);
        bubblePath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);

        float arrowCenter = computeArrowCenter();

        // 考虑到箭头不能超出圆角范围
        if (arrowCenter < (cornerRadius + arrowHeight)) {
            // Keeps the arrow base, which spans arrowHeight on each side of the center, clear of
            // the corner arcs. Example: width 300, cornerRadius 30 and arrowHeight 10 limit the
            // center to 40..260, so a computed 20 becomes 40.
            arrowCenter = cornerRadius + arrowHeight;
        } else if (arrowCenter > (width - cornerRadius - arrowHeight)) {
            arrowCenter = width - cornerRadius - arrowHeight;
        }

        // Triangle with a base 2 × arrowHeight wide on the rectangle's bottom edge and its tip at
        // the view's bottom; it is a separate contour that the fill merges with the rectangle.
        arrowPath.moveTo(arrowCenter - arrowHeight, height - arrowHeight);
        arrowPath.lineTo(arrowCenter, height);
        arrowPath.lineTo(arrowCenter + arrowHeight, height - arrowHeight);

        bubblePath.addPath(arrowPath);
    }

    /**
     * 构造顶部带箭头的气泡路径
     */
    public final void buildTopArrowBubble() {
        bubblePath.reset();
        arrowPath.reset();
        bubblePath.moveTo(0, arrowHeight);
        float cornerRadius = this.cornerRadius;
        // 如果用户没有设置圆角半径则默认采用高度的一半（绘制为半圆）
        if (cornerRadius == -1) {
            cornerRadius = height / 2f;
        }

        // Mirrors the bottom case: the rectangle starts arrowHeight down so the tip at y 0 fits
        // above it; the same corner clamp follows.
        RectF rectF = new RectF(0, arrowHeight, width, height);
        bubblePath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);

        float arrowCenter = computeArrowCenter();

        // 考虑到箭头不能超出圆角范围
        if (arrowCenter < (cornerRadius + arrowHeight)) {
            arrowCenter = cornerRadius + arrowHeight;
        } else if (arrowCenter > (width - cornerRadius - arrowHeight)) {
            arrowCenter = width - cornerRadius - arrowHeight;
        }

        arrowPath.moveTo(arrowCenter - arrowHeight, arrowHeight);
        arrowPath.lineTo(arrowCenter, 0);
        arrowPath.lineTo(arrowCenter + arrowHeight, arrowHeight);

        bubblePath.addPath(arrowPath);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Filling before super.dispatchDraw puts the bubble under the children.
        canvas.drawPath(bubblePath, fillPaint);
        super.dispatchDraw(canvas);
    }

    /**
     * 初始化画笔
     *
     * @param context 上下文
     */
    public final void initPaint(Context context) {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public float getArrowOffsetRate() {
        return arrowOffsetRate;
    }

    /**
     * 设置箭头偏移的数量参数
     *
     * @param arrowOffsetRate    偏移量的比例
     * @param arrowOffset        偏移量的值（单位除非外部封装好，否则统一为px，如果要用dp请转换为对应手机的像素值）
     * @param arrowOffsetGravity 位置（1表示偏移量从左边算起，其他值表示偏移量从右边算起）
     */
    public void setArrowOffset(float arrowOffsetRate, int arrowOffset, int arrowOffsetGravity) {
        this.arrowOffsetRate = arrowOffsetRate;
        this.arrowOffset = arrowOffset;
        this.arrowOffsetGravity = arrowOffsetGravity;
        // 重新生成Path
        if (arrowPosition == 1) {
            buildTopArrowBubble();
        } else {
            buildBottomArrowBubble();
        }
        // postInvalidate allows this call off the UI thread; before the first layout width and
        // height are 0, and onSizeChanged rebuilds the path once the real size is known.
        postInvalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.width = w;
        this.height = h;

        int[] colors;
        LinearGradient linearGradient;

        // A centerColor of exactly 0 means no center color, so two colors are used; any other
        // value adds a third.
        if (centerColor != 0) {
            colors = new int[]{
                    startColor,
                    centerColor,
                    endColor
            };
        } else {
            colors = new int[]{
                    startColor,
                    endColor
            };
        }

        if (centerColor != 0) {
            // positions only apply in the three-color case, and a null positions spreads the
            // colors evenly. Both gradients run horizontally across the full width, so their y
            // coordinates do not change the result.
            linearGradient = new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.CLAMP);
        } else {
            linearGradient = new LinearGradient(0, height / 2f, width, height / 2f, colors, null, Shader.TileMode.CLAMP);
        }

        fillPaint.setShader(linearGradient);

        // 重新生成Path
        if (arrowPosition == 1) {
            // Paths are rebuilt only after width and height are stored, because the builders read
            // those fields.
            buildTopArrowBubble();
        } else {
            buildBottomArrowBubble();
        }
    }
}
