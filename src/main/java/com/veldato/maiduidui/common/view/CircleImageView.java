/*
 * Draws the view's image as a centre-cropped circle, with an optional ring around it. Every way of
 * setting an image turns the current drawable into one bitmap. setup then turns that bitmap, the
 * view size, the padding and the border width into a shader matrix, two squares and two radii, and
 * onDraw only paints from those cached values. Size, padding, border-width and image changes
 * therefore all call setup again. setup does nothing while the view is 0 by 0, and a subclass hook
 * draws between the image and the ring.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像：图片按 centerCrop 裁成圆形绘制，可带一圈描边。
 * 子类可在 {@link #drawBeforeBorder(Canvas)} 里在图片之上、描边之下再画内容（mArcPaint / mArcColor）。
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Pixel format for bitmaps made from drawables that are not already bitmaps.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * A solid colour becomes a tiny 2 by 2 bitmap; the shader matrix then stretches it over the
     * whole circle, so its size does not matter.
     */
    private static final int COLOR_DRAWABLE_DIMENSION = 2;

    /**
     * Square inside the ring in which the image circle is drawn; setup derives it from
     * mBorderRect.
     */
    private final RectF mDrawableRect = new RectF();
    /**
     * Largest square that fits inside the padding, centred in the view; the ring is drawn on a
     * circle in it.
     */
    private final RectF mBorderRect = new RectF();
    /**
     * Reused by every setup; maps bitmap pixels onto mDrawableRect.
     */
    private final Matrix mShaderMatrix = new Matrix();

    /**
     * Its shader is replaced in each setup and carries the bitmap, so drawing a circle with this
     * paint paints the cropped image.
     */
    protected final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 子类在图片上画弧形遮罩用的画笔 */
    protected final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 弧形遮罩的颜色：半透明黑 */
    protected int mArcColor = 0x80000000;

    private int mBorderColor = Color.WHITE;
    /**
     * Ring width in pixels; 0 means no ring is drawn.
     */
    private int mBorderWidth = 0;

    /**
     * Null when there is no image or it could not be made into a bitmap; onDraw then draws
     * nothing.
     */
    private Bitmap mBitmap;
    private float mDrawableRadius;
    private float mBorderRadius;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls super directly, since the override pins centerCrop anyway; the shader matrix built
        // in setup does the cropping itself.
        super.setScaleType(ScaleType.CENTER_CROP);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStyle(Paint.Style.FILL);
        mArcPaint.setColor(mArcColor);
        // Picks up any drawable already set through the layout attributes; setup then waits for a
        // size.
        initializeBitmap();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // 圆形裁剪总是按 centerCrop 铺满
        super.setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Replaces ImageView's own drawing entirely, as super is not called: the image circle first,
     * then the subclass hook, then the ring on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), mDrawableRadius, mBitmapPaint);
        drawBeforeBorder(canvas);
        if (mBorderWidth > 0) {
            canvas.drawCircle(mBorderRect.centerX(), mBorderRect.centerY(), mBorderRadius, mBorderPaint);
        }
    }

    /**
     * 在图片之后、描边之前调用，默认什么都不画。
     */
    public void drawBeforeBorder(Canvas canvas) {
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first non-zero size is the point where setup can build the geometry for an image set
        // earlier.
        setup();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding changes the square the circle fits in, so the geometry is rebuilt.
        setup();
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    /**
     * Only repaints, because colour does not affect the geometry; setup applies the same colour
     * again on its next run.
     */
    public void setBorderColor(@ColorInt int borderColor) {
        if (borderColor == mBorderColor) {
            return;
        }
        mBorderColor = borderColor;
        mBorderPaint.setColor(mBorderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    /**
     * A new width changes both radii and the image inset, so setup runs instead of a plain
     * repaint.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == mBorderWidth) {
            return;
        }
        mBorderWidth = borderWidth;
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Each image setter lets ImageView store the drawable first, then reads it back through
        // getDrawable, so all four paths share one bitmap step.
        super.setImageBitmap(bm);
        initializeBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initializeBitmap();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        initializeBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        initializeBitmap();
    }

    /**
     * A BitmapDrawable's own bitmap is used as is. Anything else is drawn into a new bitmap at its
     * intrinsic size, with the view size used for any side that has none. Example: a drawable with
     * no intrinsic size in a 100 by 80 view becomes a 100 by 80 bitmap; before layout, with a 0
     * size, the result is null.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(COLOR_DRAWABLE_DIMENSION, COLOR_DRAWABLE_DIMENSION, BITMAP_CONFIG);
            } else {
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
                if (w <= 0 || h <= 0) {
                    return null;
                }
                bitmap = Bitmap.createBitmap(w, h, BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    private void initializeBitmap() {
        mBitmap = getBitmapFromDrawable(getDrawable());
        setup();
    }

    /**
     * Worked example: a 120 by 100 view with 10 px padding gives a 100 by 80 area, and so an 80 px
     * square at left 20, top 10. A 4 px border gives a ring radius of 38, so the stroke, which is
     * centred on that radius, reaches exactly 40, the edge of the square.
     */
    private void setup() {
        // The geometry needs a size; onSizeChanged calls back once there is one.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }
        if (mBitmap == null) {
            // Repaints so that a cleared image disappears.
            invalidate();
            return;
        }
        // A new shader on every run, since the bitmap may have changed; CLAMP repeats the edge
        // pixels if the scaled bitmap falls short.
        BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapPaint.setShader(shader);

        // The ring paint's colour is first applied here, as the constructor leaves it unset.
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);

        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int side = Math.min(availableWidth, availableHeight);
        float left = getPaddingLeft() + (availableWidth - side) / 2f;
        float top = getPaddingTop() + (availableHeight - side) / 2f;
        mBorderRect.set(left, top, left + side, top + side);
        // Subtracting the width keeps the stroke, which straddles the radius, inside the square.
        mBorderRadius = Math.min((mBorderRect.height() - mBorderWidth) / 2f, (mBorderRect.width() - mBorderWidth) / 2f);

        mDrawableRect.set(mBorderRect);
        if (mBorderWidth > 0) {
            // Insetting by one pixel less than the width lets the image reach one pixel under the
            // ring's inner edge, so no gap shows. In the example: a 74 px drawable square with
            // radius 37, while the ring's inner edge is at 36.
            mDrawableRect.inset(mBorderWidth - 1f, mBorderWidth - 1f);
        }
        mDrawableRadius = Math.min(mDrawableRect.height() / 2f, mDrawableRect.width() / 2f);

        // centerCrop：按较大的缩放比铺满绘制区，居中
        float scale;
        float dx = 0;
        float dy = 0;
        int bitmapWidth = mBitmap.getWidth();
        int bitmapHeight = mBitmap.getHeight();
        // Compares aspect ratios by cross-multiplying. A wider bitmap is scaled to the height and
        // moved left by half its overflow: a 200 by 100 bitmap in the 74 px square scales by 0.74
        // to 148 wide, so dx is -37 and the middle shows.
        if (bitmapWidth * mDrawableRect.height() > mDrawableRect.width() * bitmapHeight) {
            scale = mDrawableRect.height() / (float) bitmapHeight;
            dx = (mDrawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            // A taller or square bitmap is scaled to the width and moved up instead.
            scale = mDrawableRect.width() / (float) bitmapWidth;
            dy = (mDrawableRect.height() - bitmapHeight * scale) * 0.5f;
        }
        mShaderMatrix.set(null);
        mShaderMatrix.setScale(scale, scale);
        // The offsets are rounded to whole pixels, then moved to the square's position, because
        // shader coordinates are view coordinates.
        mShaderMatrix.postTranslate((int) (dx + 0.5f) + mDrawableRect.left, (int) (dy + 0.5f) + mDrawableRect.top);
        shader.setLocalMatrix(mShaderMatrix);
        invalidate();
    }
}
