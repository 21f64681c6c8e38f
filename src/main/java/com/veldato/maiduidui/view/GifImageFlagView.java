/*
 * An ImageView that draws its usual image and then, when showFlag is set, paints a badge bitmap
 * over it in a square placed by onMeasure. Decoded bitmaps sit in a static cache shared by all
 * instances, so every view reuses one decode per resource.
 */
package com.veldato.maiduidui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 动态标识-图片显示控件
 */
@SuppressLint("AppCompatCustomView")
public class GifImageFlagView extends ImageView {

    /**
     * Read on every onDraw; changing it does not itself call invalidate.
     */
    public boolean showFlag = true;

    /**
     * Keyed by drawable resource id; soft references let the garbage collector free bitmaps under
     * memory pressure, after which loadBitmap decodes them again.
     */
    public static final Map<Integer, SoftReference<Bitmap>> bitmapCache = new HashMap<>();

    public Rect flagDstRect;
    public Rect flagSrcRect;
    public int measuredWidth;
    public int measuredHeight;
    public int flagSize;

    public final Paint paint = new Paint();

    public GifImageFlagView(Context context) {
        super(context);
    }

    public Bitmap loadBitmap(int resId) {
        SoftReference<Bitmap> softReference = bitmapCache.get(resId);
        // A cleared reference counts as a miss, and the put below replaces it.
        if (softReference != null && softReference.get() != null) {
            return softReference.get();
        }

        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        if (bitmap != null) {
            softReference = new SoftReference<>(bitmap);
            bitmapCache.put(resId, softReference);
            return bitmap;
        }
        // A failed decode is not cached, so the next call tries again.
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The badge is drawn after super so it sits on top of the image.
        super.onDraw(canvas);
        if (showFlag) {
            Bitmap flagBitmap = loadBitmap(R.drawable.icon_gif_flag);
            if (flagBitmap != null) {
                // A null source rect scales the whole bitmap into flagDstRect.
                canvas.drawBitmap(flagBitmap, null, flagDstRect, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredWidth = getMeasuredWidth();
        this.measuredHeight = getMeasuredHeight();

        // The badge is a square offset by 0.65 of the view height and filling the rest of it.
        // For a 100 px-high view the destination is (65,65)-(100,100).
        int flagStart = (int) (measuredHeight * 0.65);
        // The int cast on flagStart sets the rounding: height 101 gives flagStart 65 and flagSize
        // 36.
        this.flagSize = measuredHeight - flagStart;
        this.flagSrcRect = new Rect(0,0,this.flagSize,this.flagSize);

        this.flagDstRect = new Rect(
            flagStart,
            flagStart,
            flagStart+this.flagSize,
            flagStart+this.flagSize
        );
    }

    public GifImageFlagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageFlagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
