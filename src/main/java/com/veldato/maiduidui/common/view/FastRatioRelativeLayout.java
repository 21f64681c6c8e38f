/*
 * A RelativeLayout that rounds its corners in one of two ways chosen by ratioType. With RATIO_CLIP
 * each child is drawn inside a clip path whose enabled corners are quadratic curves. Otherwise the
 * child is drawn normally, and the enabled corners are then painted over in roundColor as a mask.
 * initAttrs, run from every constructor, sets sizes, colour, mode and flags; onMeasure caches the
 * size the clip path uses, and applySkin lets the skin system replace the corner colour.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.veldato.maiduidui.common.R;

import app.util5.DisplayUtils;

import app.skin2.SkinSupport;

import app.common.toast.Logger2;

public class FastRatioRelativeLayout extends RelativeLayout implements Logger2,
		SkinSupport {
	public static final String ATTR_ROUND_COLOR = "rlColor";
	
	public int roundWidth = 20;
	public int roundHeight = 20;
	public int roundColor = 0xFFFFFFFF;

	/**
	 * These are the values read from the rRatioType attribute; any value other than RATIO_CLIP
	 * paints the corners instead of clipping.
	 */
	public static final int RATIO_NONE = 0;
	public static final int RATIO_CLIP = 1;
	public int ratioType = RATIO_NONE; //圆角类型
	
	public Paint paint;
	public Paint textPaint;
	public String label;
	public int measuredWidth;
	public int measuredHeight;
	
	public boolean drawLeftUp = true;
	public boolean drawRightUp = true;
	public boolean drawLeftDown = true;
	public boolean drawRightDown = true;


	/**
	 * With all flags off, drawChild takes its plain branch, with no clip and no painted corners.
	 */
	public void disableCorners() {
		drawLeftDown = false;
		drawLeftUp = false;
		drawRightDown = false;
		drawRightUp = false;
	}
	
	public final String[] skinAttrs = new String[] { ATTR_ROUND_COLOR };
	
	public FastRatioRelativeLayout(Context context) {
		super(context);
		
		initAttrs(null);
	}
	
	/**
	 * Only rlColor of type color is applied; a null value is ignored, and a value that is not an
	 * Integer fails the cast with ClassCastException.
	 */
	@Override
	public void applySkin(String attrName, String attrType, Object value) {
		if (value == null) {
			return;
		}
		if (TextUtils.equals(ATTR_ROUND_COLOR, attrName) && TextUtils.equals(attrType, "color")) {
			setRoundColor((Integer)value);
		}
	}
	
	/**
	 * For a 200 px tall view with 40 px radii the path goes (0,160) to (0,200) to (40,200), then
	 * along the arc of box (0,120,80,200) from its bottom point to its left point, enclosing the
	 * area outside the curve.
	 */
	public final void drawLeftDownCorner(Canvas canvas) {
		Path path3 = new Path();
		path3.moveTo(0, getHeight() - roundHeight);
		path3.lineTo(0, getHeight());
		path3.lineTo(roundWidth, getHeight());
		path3.arcTo(new RectF(0, getHeight()-2*roundHeight, (0+roundWidth*2), getHeight()), 90, 90);
		path3.close();
		canvas.drawPath(path3, paint);
	}

	/**
	 * Arc angles start at three o'clock and grow clockwise, so start -90 with sweep -90 runs
	 * counterclockwise from (roundWidth,0) to (0,roundHeight).
	 */
	public final void drawLeftUpCorner(Canvas canvas) {
		Path path4 = new Path();
		path4.moveTo(0, roundHeight);
		path4.lineTo(0, 0);
		path4.lineTo(roundWidth, 0);
		path4.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90, -90);
		path4.close();
		canvas.drawPath(path4, paint);
	}

	public final void drawRightDownCorner(Canvas canvas) {
		Path path2 = new Path();
		path2.moveTo(getWidth() - roundWidth, getHeight());
		path2.lineTo(getWidth(), getHeight());
		path2.lineTo(getWidth(), getHeight() - roundHeight);
		path2.arcTo(new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight()), 0, 90);
		path2.close();
		canvas.drawPath(path2, paint);
	}

	/**
	 * Runs once per child. In clip mode, save and restore confine the clip to this one child, so
	 * clips never pile up across children. In paint mode the corners are redrawn after each child,
	 * so every child ends up beneath them.
	 */
	@Override
	public boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean flag = false;
		if (drawRightUp || drawRightDown || drawLeftUp || drawLeftDown) { //绘制圆角
			if (ratioType == RATIO_CLIP) {
				canvas.save();
				clipRoundRect(canvas);
				flag = super.drawChild(canvas, child, drawingTime);
				canvas.restore();
			} else {
				flag = super.drawChild(canvas, child, drawingTime);
				drawCorners(canvas);
			}
		} else {
			flag = super.drawChild(canvas, child, drawingTime);
		}

		return flag;
	}
	
	public final void drawRightUpCorner(Canvas canvas) {
		Path path1 = new Path();
		path1.moveTo(getWidth(), roundHeight);
		path1.lineTo(getWidth(), 0); //防止直角露出来
		path1.lineTo(getWidth() - roundWidth, 0);
		path1.arcTo(new RectF(getWidth() - 2 * roundWidth, 0, getWidth(), 2 * roundHeight), -90, 90);
		path1.close(); //防止直角露出来
		canvas.drawPath(path1, paint);
	}
	
	public final void initAttrs(AttributeSet attrs) {
		boolean widthInPx = false, heightInPx = false;
		if (attrs != null) { // java 代码new 时 为空
			TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FastRatioRelativeLayout);
			// hasValue is checked before getDimension, so an explicit size, already in pixels,
			// skips the dp conversion that only the fallback default receives.
			widthInPx = ta.hasValue(R.styleable.FastRatioRelativeLayout_rWidth);
			heightInPx = ta.hasValue(R.styleable.FastRatioRelativeLayout_rHeight);
			roundWidth = (int)ta.getDimension(R.styleable.FastRatioRelativeLayout_rWidth, roundWidth);
			roundHeight = (int)ta.getDimension(R.styleable.FastRatioRelativeLayout_rHeight, roundHeight);
			roundColor = ta.getColor(R.styleable.FastRatioRelativeLayout_rColor, 0xffffffff);
			// An unset rRatioType falls back to RATIO_NONE, the painting mode.
			ratioType = ta.getInt(R.styleable.FastRatioRelativeLayout_rRatioType, RATIO_NONE);
			drawLeftUp = ta.getBoolean(R.styleable.FastRatioRelativeLayout_rDrawLeftUp, true);
			drawLeftDown = ta.getBoolean(R.styleable.FastRatioRelativeLayout_rDrawLeftDown, true);
			drawRightUp = ta.getBoolean(R.styleable.FastRatioRelativeLayout_rDrawRightUp, true);
			drawRightDown = ta.getBoolean(R.styleable.FastRatioRelativeLayout_rDrawRightDown, true);
			ta.recycle();
		}

		// The default of 20 is treated as dp, for example 40 px at density 2.0. Sizes given as
		// attributes are already in pixels.
		if (!heightInPx) roundHeight = DisplayUtils.dpToPx(getContext(), roundHeight);
		if (!widthInPx) roundWidth = DisplayUtils.dpToPx(getContext(), roundWidth);

		paint = new Paint();
		//涂笔颜色
		paint.setColor(roundColor);
		//画笔抗锯齿
		paint.setAntiAlias(true);
		//画霍取宽
		paint.setStrokeWidth(20);

		textPaint = new Paint();
		textPaint.setColor(Color.RED);
		textPaint.setTextSize(60);
		textPaint.setAntiAlias(true);
	}
	
	public FastRatioRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(attrs);
	}


	public FastRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initAttrs(attrs);
	}

	@Override
	public String[] getSupportSkinAttr() {
		return skinAttrs;
	}
	
	@Override
	public void setLog(String s) {
		
	}
	
	public void setRoundColor(int color) {
		roundColor = color;
	}

	public void setRoundHeight(int height) {
		roundHeight = height;
	}

	public void setRoundWidth(int width) {
		roundWidth = width;
	}
	
	/**
	 * paint takes roundColor again before each use, so a change from setRoundColor or a skin
	 * reaches the next frame.
	 */
	public final void drawCorners(Canvas canvas) {
		paint.setColor(roundColor);
		if (drawRightDown) {
			drawRightDownCorner(canvas);
		}
		if (drawRightUp) {
			drawRightUpCorner(canvas);
		}
		if (drawLeftDown) {
			drawLeftDownCorner(canvas);
		}

		if (drawLeftUp) {
			drawLeftUpCorner(canvas);
		}
	}
	
	/**
	 * Returns without clipping, so the child draws unclipped, when either measured side is not
	 * larger than roundWidth, which sets the corner size on both axes here. For 300 by 200 with
	 * roundWidth 40, the top edge runs from (40,0) to (260,0), then a quadratic curve with control
	 * point (300,0) ends at (300,40), and the right edge continues down to (300,160). A disabled
	 * corner is replaced by lines through the square corner point.
	 */
	public final void clipRoundRect(Canvas canvas) {
		if (measuredWidth <= roundWidth || measuredHeight <= roundWidth) {
			return;
		}
		Path clipPath = new Path();
		clipPath.moveTo(roundWidth, 0);
		clipPath.lineTo(measuredWidth - roundWidth, 0);
		if (drawRightUp) {
			clipPath.quadTo(measuredWidth, 0, measuredWidth, roundWidth);
		} else {
			clipPath.lineTo(measuredWidth, 0);
		}
		clipPath.lineTo(measuredWidth, measuredHeight - roundWidth);
		if (drawRightDown) {
			clipPath.quadTo(measuredWidth, measuredHeight, measuredWidth - roundWidth, measuredHeight);
		} else { // 补上直角
			clipPath.lineTo(measuredWidth, measuredHeight);
		}
		clipPath.lineTo(roundWidth, measuredHeight);
		if (drawLeftDown) {
			clipPath.quadTo(0, measuredHeight, 0, measuredHeight - roundWidth);
		} else {
			clipPath.lineTo(0, measuredHeight);
		}
		clipPath.lineTo(0, roundWidth);
		if (drawLeftUp) {
			clipPath.quadTo(0, 0, roundWidth, 0);
		} else {
			clipPath.lineTo(0, 0);
		}
		canvas.clipPath(clipPath);
	}

	/**
	 * These cached sizes feed clipRoundRect, which reads them instead of getWidth and getHeight.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuredWidth = getMeasuredWidth();
		measuredHeight = getMeasuredHeight();
	}
}
