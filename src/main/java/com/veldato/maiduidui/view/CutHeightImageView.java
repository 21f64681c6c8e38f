/*
 * Shows only the top band of its image by clipping drawing to rectF, whose height comes either
 * from the cutHeight attribute in dp or from a pixel value passed to setRectHeight. onSizeChanged
 * sets the band's width to the view width and, while no pixel height is set, its height from
 * cutHeight; onDraw clips to the band before the image draws.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;

/**
 * 能够裁减图片高度的ImageView
 */
public class CutHeightImageView extends AppCompatImageView {

    /**
     * All zeros until the first onSizeChanged, so anything drawn before layout is clipped away
     * entirely.
     */
    private RectF rectF = new RectF();

    //截取高度
    private int rectHeight = -1;

    //默认截取高度48dp
    private int cutHeight = 48;

    public CutHeightImageView(Context context) {
        super(context);
        init(context, null);
    }

    public CutHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CutHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CutHeightImageView, 0, 0);
            if (a != null) {
                // The attribute is read as a plain integer in dp, defaulting to 48.
                cutHeight = a.getInt(R.styleable.CutHeightImageView_cutHeight, 48);
                a.recycle();
            }
        }
    }

    /**
     * 重载onDraw方法 主要是重绘Canvas，保留区域内的内容
     */
    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();

        path.addRect(rectF, Path.Direction.CW);

        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    /**
     * 改变大小时重新计算显示的高度
     */
    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        rectF.left = 0;
        rectF.top = 0;

        // The dp cutHeight is used while setRectHeight was never called, or after
        // setRectHeight(-1). Otherwise the bottom set by setRectHeight stays. For example, 48 dp
        // at density 3 gives 144 px.
        if (rectHeight == -1) {
            rectF.bottom = DisplayUtils.dpToPxCompat(getContext(), cutHeight);
        }

        rectF.right = w;
    }

    /**
     * Takes pixels, not dp, and applies at once with a redraw.
     */
    public void setRectHeight(int rectHeight) {
        this.rectHeight = rectHeight;
        if (rectF != null) {
            rectF.bottom = rectHeight;
        }
        invalidate();
    }

    /**
     * 设置截取高度
     */
    public void setCutHeight(int cutHeight) {
        // Neither recomputes rectF nor redraws; the new value takes effect at the next
        // onSizeChanged, and only while rectHeight is -1.
        this.cutHeight = cutHeight;
    }
}
