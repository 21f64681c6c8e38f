/*
 * Draws an image view with optionally rounded corners and an optional centred gif badge, and can
 * size itself from an aspect ratio. draw picks a corner strategy from ratioType, or from the
 * isUseRatio/isPathDraw/isOnlyDraw flags when ratioType is RATIO_NO_CONFIG. The strategies are
 * clipping to a curved path, erasing corner wedges in a pooled offscreen bitmap, or painting the
 * wedges over in roundColor. onMeasure fixes one side from a ratio, records w and h for path
 * clipping and lays out the badge rectangle, so drawing relies on measurement having run first.
 * The offscreen bitmap comes from ImageLoaderHelper's pool and goes back to it on size change and
 * on detach.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 不规则图片，图标
 */
public class RatioImageView extends AppCompatImageView {
    public static final int RATIO_NONE = 0;//没有圆角
    public static final int RATIO_NO_CONFIG = -1;//未配置，由 isUseRatio/isPathDraw/isOnlyDraw 决定
    public static final int RATIO_DRAW = 1; //直接onDraw
    public static final int RATIO_BITMAP = 2; //bitmap
    public static final int RATIO_PATH = 3; //路径
    /**
     * Decoded badge bitmaps keyed by resource id and shared by every instance of the class; soft
     * references let the runtime drop them under memory pressure.
     */
    private static final Map<Integer, SoftReference<Bitmap>> bitMapCache = new HashMap<>();
    /**
     * Last measured height and width, set at the end of onMeasure and read by drawPathRatio
     * instead of getHeight/getWidth.
     */
    public int h;
    public int w;
    /**
     * Offscreen buffer for bitmap corner cutting, sized to the view when first taken from the
     * pool; null means a fresh one is fetched on the next draw.
     */
    private Bitmap canvasBitmap;
    /**
     * Overwritten only by the ratio_type attribute when that attribute is present, or by
     * setRoundAndRatioType.
     */
    private int ratioType = RATIO_NO_CONFIG;

    /**
     * Horizontal corner radius in pixels; drawPathRatio uses it for both directions.
     */
    private int roundWidth = 0;

    private int roundHeight = 0;
    private Paint paint;
    private Paint paint2;

    private final String TAG = RatioImageView.class.getSimpleName();


    private boolean isUseRatio = true;
    private boolean isOnlyDraw = false;
    private boolean isPathDraw = false;
    private boolean mIsWidthFitDrawableSizeRatio;//宽度是否随着图片拉伸
    private boolean mIsHeightFitDrawableSizeRatio;//高度是否随着图片拉伸
    private float mDrawableSizeRatio = -1;// 这个是图片的宽高对比值
    private float mWidthRatio = -1;//这个是图片的宽与高的对比值，是给使用者设置的，根据这个值和父布局对比算出宽高
    private float mHeightRatio = -1;//这个是图片的高与宽的对比值，是给使用者设置的，根据这个值和父布局对比算出宽高

    /**
     * Raw screen coordinates of the most recent touch event, recorded in onTouchEvent.
     */
    private int lastX;
    private int lastY;

    private boolean toDrawLeftUp = true;     // 是否在左上角画圆角
    private boolean toDrawRightUp = true;    // 是否在右上角画圆角
    private boolean toDrawLeftDown = true;   // 是否在左下角画圆角
    private boolean toDrawRightDown = true;  // 是否在右下角画圆角


    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Rect rectDst;
    private boolean isGif = false;

    /**
     * Hands the buffer back to the pool and drops the reference so that initBitMap fetches one
     * matching the current size.
     */
    private void clearBitMap() {
        if (canvasBitmap != null) {
            ImageLoaderHelper.getInstance().returnBitmapToPool(getContext(), canvasBitmap);
            canvasBitmap = null;
        }
    }

    public RatioImageView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        // Intrinsic width over height for an image set from XML, e.g. 200x100 gives 2.0, consumed
        // by onMeasure when a fit flag is on.
        if (getDrawable() != null) {
            mDrawableSizeRatio = getDrawable().getIntrinsicWidth() * 1.f / getDrawable().getIntrinsicHeight();
        }
    }

    /**
     * Renders the view into the offscreen buffer, erases each enabled corner wedge so those pixels
     * become transparent, then copies the result onto the real canvas with the plain paint2.
     */
    private void drawBitmapRatio(Canvas canvas) {
        try {
            // 创建一个bitmap
            Bitmap bitmap = initBitMap();
            // 初始化bitmap的canvas
            Canvas canvas2 = new Canvas(bitmap);
            // 画一个透明的色块
            canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // 将自己onDraw
            super.draw(canvas2);
            // Wedges are drawn only after super.draw, because DST_OUT removes pixels that are
            // already in the buffer.
            if (toDrawLeftUp) {
                drawLiftUp(canvas2);
            }
            if (toDrawRightUp) {
                drawRightUp(canvas2);
            }
            if (toDrawLeftDown) {
                drawLiftDown(canvas2);
            }
            if (toDrawRightDown) {
                drawRightDown(canvas2);
            }

            // 把onDraw后的图片画上去
            canvas.drawBitmap(bitmap, 0, 0, paint2);
        } catch (Exception e) {
        }
    }


    /**
     * Bottom-left wedge: from the corner the path runs along both edges and returns through a
     * 90-degree arc of the oval with radii roundWidth and roundHeight, from its bottom point (90
     * degrees) to its left point (180 degrees). Depending on the paint's mode the region is erased
     * or filled.
     */
    private void drawLiftDown(Canvas canvas2) {
        Path path = new Path();
        path.moveTo(0, getHeight() - roundHeight);
        path.lineTo(0, getHeight());
        path.lineTo(roundWidth, getHeight());
        path.arcTo(new RectF(0, getHeight()
                - roundHeight * 2, 0 + roundWidth * 2, getHeight()), 90, 90);
        path.close();
        canvas2.drawPath(path, this.paint);
    }

    /**
     * Top-left wedge: the arc on the oval (0, 0, 2*roundWidth, 2*roundHeight) starts at its top
     * point (-90 degrees) and sweeps back 90 degrees to its left point, where the path began.
     */
    private void drawLiftUp(Canvas canvas2) {
        Path path = new Path();
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        path.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90, -90);
        path.close();
        canvas2.drawPath(path, this.paint);
    }

    /**
     * Clips the canvas to a rounded rectangle built from quadratic curves whose control point is
     * the corner itself, then draws normally inside the clip. For w=100, h=80 and roundSize=10,
     * the top edge runs from (10,0) to (90,0) and curves to (100,10). Disabled corners get
     * straight lines to the corner point. save and restore keep the clip from reaching the gif
     * badge drawn afterwards.
     */
    private void drawPathRatio(Canvas canvas) {
        canvas.save();
        int roundSize = roundWidth;
        // Clipping is skipped when either measured side is not larger than the radius, so the
        // image is drawn unclipped; w and h stay 0 until onMeasure runs.
        if (w > roundSize && h > roundSize) {
            Path path = new Path();
            path.moveTo(roundSize, 0);
            path.lineTo(w - roundSize, 0);
            // 右上角
            if (toDrawRightUp) {
                path.quadTo(w, 0, w, roundSize);
            } else {
                path.lineTo(w, 0);
            }
            path.lineTo(w, h - roundSize);
            // 右下角
            if (toDrawRightDown) {
                path.quadTo(w, h,
                        w - roundSize, h);
            } else {
                path.lineTo(w, h);
            }
            path.lineTo(roundSize, h);
            // 左下角
            if (toDrawLeftDown) {
                path.quadTo(0, h, 0,
                        h - roundSize);
            } else {
                path.lineTo(0, h);
            }
            path.lineTo(0, roundSize);
            // 左上角
            if (toDrawLeftUp) {
                path.quadTo(0, 0, roundSize, 0);
            } else {
                path.lineTo(0, 0);
            }
            canvas.clipPath(path);
        }
        super.draw(canvas);
        canvas.restore();
    }

    /**
     * Bottom-right wedge: the arc starts at the oval's right point (0 degrees) and sweeps 90
     * degrees to its bottom point, ending where the path began.
     */
    private void drawRightDown(Canvas canvas2) {
        Path path = new Path();
        path.moveTo(getWidth() - roundWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundHeight);
        path.arcTo(new RectF(getWidth() - roundWidth * 2,
                getHeight() - roundHeight * 2, getWidth(), getHeight()), 0,
                90);
        path.close();
        canvas2.drawPath(path, this.paint);
    }

    /**
     * Top-right wedge: the arc runs from the oval's top point at -90 degrees to its right point at
     * 0 degrees.
     */
    private void drawRightUp(Canvas canvas2) {
        Path path = new Path();
        path.moveTo(getWidth(), roundHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundWidth, 0);
        path.arcTo(new RectF(getWidth() - roundWidth * 2, 0, getWidth(),
                roundHeight * 2 + 0), -90, 90);
        path.close();
        canvas2.drawPath(path, this.paint);
    }

    /**
     * Reads the radii, corner switches and drawing mode from XML and prepares the two paints. It
     * then reads the fit flags and ratio attributes in a second pass; the ratio attributes default
     * to -1, which onMeasure treats as unset.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray2 = getContext().obtainStyledAttributes(attrs,
                    R.styleable.RatioImageView);
            // Dimension attributes arrive already converted to pixels.
            roundWidth = typedArray2.getDimensionPixelSize(
                    R.styleable.RatioImageView_angleWidth, roundWidth);
            roundHeight = typedArray2.getDimensionPixelSize(
                    R.styleable.RatioImageView_angleHeight, roundHeight);


            toDrawLeftUp = typedArray2.getBoolean(
                    R.styleable.RatioImageView_to_draw_left_up, true);
            toDrawLeftDown = typedArray2.getBoolean(
                    R.styleable.RatioImageView_to_draw_left_down, true);
            toDrawRightUp = typedArray2.getBoolean(
                    R.styleable.RatioImageView_to_draw_right_up, true);
            toDrawRightDown = typedArray2.getBoolean(
                    R.styleable.RatioImageView_to_draw_right_down, true);
            isUseRatio = typedArray2.getBoolean(
                    R.styleable.RatioImageView_is_use_ratio, true);
            isOnlyDraw = typedArray2.getBoolean(
                    R.styleable.RatioImageView_is_only_draw, false);
            // The hasValue check keeps ratioType at RATIO_NO_CONFIG when the attribute is absent.
            if (typedArray2.hasValue(R.styleable.RatioImageView_ratio_type)) {
                ratioType = typedArray2.getInt(R.styleable.RatioImageView_ratio_type, RATIO_NO_CONFIG);
            }
            typedArray2.recycle();
        } else {
            float density = getContext().getResources().getDisplayMetrics().density;
            roundWidth = (int) (roundWidth * density);
            roundHeight = (int) (roundHeight * density);

        }
        // 白色画笔，DST_OUT
        paint = new Paint();
        paint.setColor(Color.WHITE);  // 这里的颜色随便是什么
        paint.setAntiAlias(true);
        // DST_OUT removes destination pixels wherever the paint covers, so the wedges cut the
        // corners away instead of colouring them.
        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.DST_OUT));

        //画笔属性
        paint2 = new Paint();
        paint2.setXfermode(null);
        // When isOnlyDraw is set, DST_OUT is replaced by no blend mode, so the wedges paint over
        // the image.
        refreshPaint();



        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mIsWidthFitDrawableSizeRatio = array.getBoolean(R.styleable.RatioImageView_is_width_fix_drawable_size_ratio, mIsWidthFitDrawableSizeRatio);
        mIsHeightFitDrawableSizeRatio = array.getBoolean(R.styleable.RatioImageView_is_height_fix_drawable_size_ratio, mIsHeightFitDrawableSizeRatio);

        mHeightRatio = array.getFloat(R.styleable.RatioImageView_height_to_width_ratio, mHeightRatio);
        mWidthRatio = array.getFloat(R.styleable.RatioImageView_width_to_height_ratio, mWidthRatio);
        array.recycle();
    }

    /**
     * Lazily takes an ARGB_8888 bitmap the size of the view from the pool; it is reused across
     * frames until clearBitMap releases it.
     */
    private Bitmap initBitMap() {
        if (canvasBitmap == null) {
            canvasBitmap = ImageLoaderHelper.getInstance().getBitmapFromPool(getContext(), getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        return canvasBitmap;
    }

    /**
     * Draws straight onto the target canvas and covers each enabled corner wedge with a solid
     * roundColor fill, so the corners look rounded only when roundColor matches what lies behind
     * the view. The blend mode is removed for the duration and restored afterwards, so the bitmap
     * strategy still erases.
     */
    private void onlyDrawCanvas(Canvas canvas) {
        super.draw(canvas);
        paint.setColor(roundColor);
        Xfermode savedMode = paint.getXfermode();
        paint.setXfermode(null);
        if (toDrawRightDown) {
            drawRightDown(canvas);
        }
        if (toDrawRightUp) {
            drawRightUp(canvas);
        }
        if (toDrawLeftDown) {
            drawLiftDown(canvas);
        }
        if (toDrawLeftUp) {
            drawLiftUp(canvas);
        }
        paint.setXfermode(savedMode);
    }

    private int roundColor = Color.WHITE;

    /**
     * Chooses the paint's blend mode from isOnlyDraw, and returns early if the paint has not been
     * created yet.
     */
    private void refreshPaint() {
        if (paint == null) {
            return;
        }
        if (this.isOnlyDraw) {
            paint.setXfermode(null);
        } else {
            paint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.DST_OUT));
        }
    }

    /**
     * With RATIO_NO_CONFIG the flags are tested in order, so for example isUseRatio false ignores
     * the other two. Any ratioType outside the five constants leaves the switch without drawing
     * the view's content.
     */
    @Override
    public void draw(Canvas canvas) {
        // ratioType == -1 为使用 isUseRatio+isPathDraw+isOnlyDraw 三个属性 如果配置了ratioType后3个属性不会生效
        switch (ratioType) {
            case RATIO_NO_CONFIG:
                // 不用切角
                if (!isUseRatio) {
                    super.draw(canvas);
                    // 路径切角
                } else if (isPathDraw) {
                    drawPathRatio(canvas);
                    // 直接Canvas
                } else if (isOnlyDraw) {
                    onlyDrawCanvas(canvas);
                    // 用bitmap的方法切角
                } else {
                    drawBitmapRatio(canvas);
                }
                break;
            case RATIO_BITMAP:
                //bitmap切角
                drawBitmapRatio(canvas);
                break;
            case RATIO_DRAW:
                //直接切角
                onlyDrawCanvas(canvas);
                break;
            case RATIO_PATH:
                //路径切角
                drawPathRatio(canvas);
                break;
            case RATIO_NONE:
                //不切角
                super.draw(canvas);
                break;
            default:
                break;
        }

        //绘制是否是gif
        if (isGif) {
            // The badge is drawn last, on top of whatever the corner mode produced, and stretched
            // into rectDst from onMeasure.
            final Bitmap bitmap = getBitmapByRes(R.drawable.icon_gif_flag);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rectDst, paint2);
            }
        }
    }

    /**
     * Returns the cached bitmap while its soft reference still holds one; otherwise it decodes the
     * resource again and replaces the cache entry, returning null if decoding yields nothing.
     */
    public Bitmap getBitmapByRes(int resId) {
        SoftReference<Bitmap> bitmapSoftReference = bitMapCache.get(resId);
        if (bitmapSoftReference != null && bitmapSoftReference.get() != null) {
            return bitmapSoftReference.get();
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        if (bitmap != null) {
            bitMapCache.put(resId, new SoftReference<>(bitmap));
            return bitmap;
        }
        return null;
    }

    /**
     * Sets both radii without invalidate, so the change shows at the next redraw.
     */
    public void initRound(final int round, final int roundHight) {
        this.roundWidth = round;
        this.roundHeight = roundHight;
    }

    public int getLastX() {
        return lastX;
    }

    public int getLastY() {
        return lastY;
    }

    public int getRoundHeight() {
        return roundHeight;
    }

    public int getRoundWidth() {
        return roundWidth;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearBitMap();
    }

    /**
     * When the drawable ratio is positive, width-fit wins over height-fit. For example, a 200x100
     * drawable gives ratio 2: width-fit with a height spec of 150 measures 300x150, while
     * height-fit sets the height ratio to 0.5 and a width spec of 300 gives 300x150. The spec size
     * is used whatever its mode.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDrawableSizeRatio > 0) {
            if (mIsWidthFitDrawableSizeRatio) {
                this.mWidthRatio = mDrawableSizeRatio;
            } else if (mIsHeightFitDrawableSizeRatio) {
                this.mHeightRatio = 1 / mDrawableSizeRatio;
            }
        }

        // Both ratios positive at once raises a RuntimeException, including when a fit flag has
        // filled one and the other came from XML or setHeightRatio.
        if (mHeightRatio > 0 && mWidthRatio > 0) {
            throw new RuntimeException("高度和宽度不能同时设置百分比！！");
        } else if (mWidthRatio > 0) {
            int specSize = View.MeasureSpec.getSize(heightMeasureSpec);
            int width = (int) (specSize * mWidthRatio);
            setMeasuredDimension(width, specSize);
        } else if (mHeightRatio > 0) {
            int specSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (specSize * mHeightRatio);
            setMeasuredDimension(specSize, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        // gif 标识居中显示，宽为控件宽度的 30%，宽高比 142:62
        final int IMG_WIDTH = (int) (width * 0.3);
        final int IMG_HEIGHT = IMG_WIDTH * 62 / 142;


        // For a 300x150 view the badge is 90 wide and 90*62/142 = 39 high, placed at left 105, top
        // 56, right 195 and bottom 95.
        int left = width / 2 - IMG_WIDTH / 2;
        int top = height / 2 - IMG_HEIGHT / 2;
        int right = left + IMG_WIDTH;//实际宽度
        int bottom = top + IMG_HEIGHT;//实际高度

        rectDst = new Rect(left, top, right, bottom);

        // Stored for drawPathRatio.
        w = getMeasuredWidth();
        h = getMeasuredHeight();
    }

    /**
     * After a resize the old buffer has the wrong size, so it goes back to the pool and a new one
     * is fetched on the next draw.
     */
    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clearBitMap();
    }

    /**
     * Records the raw screen position of every event, including moves and ups, before normal
     * handling; getLastX and getLastY report it.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        lastX = (int) event.getRawX();
        lastY = (int) event.getRawY();
        return super.onTouchEvent(event);
    }

    /**
     * Takes effect at the next draw only; no invalidate is requested here.
     */
    public void setGif(final boolean gif) {
        isGif = gif;
    }

    /**
     * Recomputes the intrinsic ratio, and requests layout only when a fit flag is on and the ratio
     * is positive, since otherwise measurement does not depend on the drawable.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (getDrawable() != null) {
            mDrawableSizeRatio = getDrawable().getIntrinsicWidth() * 1.f / getDrawable().getIntrinsicHeight();
            if (mDrawableSizeRatio > 0) {
                if (mIsWidthFitDrawableSizeRatio || mIsHeightFitDrawableSizeRatio) {
                    requestLayout();
                }
            }
        }
    }

    /**
     * Same recalculation as setImageDrawable, for images set by resource id.
     */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (getDrawable() != null) {
            mDrawableSizeRatio = getDrawable().getIntrinsicWidth() * 1.f / getDrawable().getIntrinsicHeight();
            if (mDrawableSizeRatio > 0) {
                if (mIsWidthFitDrawableSizeRatio || mIsHeightFitDrawableSizeRatio) {
                    requestLayout();
                }
            }
        }
    }

    public void setHeightRatio(float mHeightRatio) {
        this.mHeightRatio = mHeightRatio;
    }

    public void setHeightTopMargin(int heightTopMargin) {
        this.heightTopMargin = heightTopMargin;
    }

    private int heightTopMargin;

    /**
     * Sets one radius for both directions together with the mode, then redraws.
     */
    public void setRoundAndRatioType(final int round, final int ratioType) {
        this.roundWidth = round;
        this.roundHeight = round;
        this.ratioType = ratioType;
        invalidate();
    }

    /**
     * roundColor is read only by onlyDrawCanvas, and no redraw is requested here.
     */
    public void setRoundColor(final int roundColor) {
        this.roundColor = roundColor;
    }

    public void setRoundHeight(final int roundHeight) {
        this.roundHeight = roundHeight;
        invalidate();
    }

    public void setRoundValue(final int round) {
        this.roundWidth = round;
        this.roundHeight = round;
        invalidate();
    }

    public void setRoundWidth(final int roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    /**
     * Consulted only when ratioType is RATIO_NO_CONFIG; no redraw is requested.
     */
    public void setUseRatio(final boolean useRatio) {
        isUseRatio = useRatio;
    }
}
