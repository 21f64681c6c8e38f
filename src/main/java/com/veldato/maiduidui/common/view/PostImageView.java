/*
 * Draws a square badge bitmap over the centre of the image whenever the GIF flag is on, which it
 * is by default. onMeasure sizes and places the badge rectangle from the measured width and
 * height. onDraw then paints the bitmap into that rectangle on top of the normal image. setGif
 * switches the badge on or off and asks for a redraw, and decoded badge bitmaps are kept in a
 * cache that all instances share.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldato.maiduidui.common.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import app.util5.Logger2;

public class PostImageView extends AppCompatImageView {

    private int tagW;
    private int viewWidth;
    private int viewHeight;
    private Rect rectDst;

    private int imgWith;
    private boolean isGif = true;

    /**
     * When true, the badge side is capped at 108 instead of 135; it is read from the is_min
     * attribute and stays true when the view is built without attributes.
     */
    private boolean isMinGif=true;

    private float gifRatioSize=0.4f;//角标尺寸是view宽度的比例
    public PostImageView(Context context) {
        super(context);
        init(context, null);
    }

    public PostImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PostImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PostImageView);
        isMinGif= ta.getBoolean(R.styleable.PostImageView_is_min,true);
        ta.recycle();
    }


    public final Paint mBorderPaint = new Paint();

    /**
     * Returns the cached bitmap while its soft reference still holds it, otherwise decodes the
     * resource again; a failed decode returns null and is not cached, so it is retried on the next
     * call.
     */
    public Bitmap getBitmapByRes(@DrawableRes int res) {
        SoftReference<Bitmap> softReference = bitMapCache.get(res);
        if (softReference != null && softReference.get() != null) {
            return softReference.get();
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), res);
        if (bitmap != null) {
            bitMapCache.put(res, new SoftReference<>(bitmap));
            return bitmap;
        }
        return null;
    }

    /**
     * Static, so every instance shares it; the system may clear soft references under memory
     * pressure, and those entries are then decoded again on demand.
     */
    private static final Map<Integer, SoftReference<Bitmap>> bitMapCache = new HashMap<>();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isGif) {
            // The badge is painted after super.onDraw so it sits on top of the image, scaled into
            // rectDst.
            Bitmap bitmap = getBitmapByRes(R.drawable.ic_gif_v330);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rectDst, mBorderPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger2.log("NineGridView", "测量子view:" + getMeasuredHeight() + "  " + getMeasuredWidth());
        int width = getMeasuredWidth();
        // Despite the field name, this holds the measured height and is used only to centre the
        // badge vertically.
        imgWith = getMeasuredHeight();

        // Worked example: width 300 gives 120, which becomes 108 when isMinGif is set; with height
        // 300 the rectangle is (96, 96, 204, 204), centred on the view.
        int r1 = (int) (width * gifRatioSize);
        if (r1 >= 135) {
            r1 = 135;
        }
        if(isMinGif&&r1>=108){
            r1 = 108;
        }
        int l = width / 2;
        int r2 = r1 / 2;
        int pl = l - r2;
        int pt =imgWith / 2-r2;
        rectDst = new Rect(pl, pt, pl + r1, pt + r1);
    }

    public void setGif(boolean isGif) {
        this.isGif = isGif;
        postInvalidate();
    }
}
