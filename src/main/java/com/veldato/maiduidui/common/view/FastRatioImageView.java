/*
 * An ImageView that clips its image to rounded corners through RoundRectClipper and can paint two
 * bitmaps on top: a gif badge sized from tagWidth and a TagInfo bitmap placed from the
 * bottom-right corner. Both overlays are drawn inside the same clip as the image. Badge and tag
 * bitmaps are decoded once and kept in a static soft-reference cache shared by all instances.
 * onTouchEvent keeps only short, still taps flowing to the ImageView's release handling and
 * consumes the release of any longer or moving press.
 */
package com.veldato.maiduidui.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.common.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import app.util5.DisplayUtils;
import app.util5.RoundRectClipper;

/**
 * des: view自适应圆角, 可绘制gif标识和角标图片
 */
@SuppressLint("AppCompatCustomView")
public class FastRatioImageView extends ImageView {

    /**
     * Keyed by drawable id and shared by every instance. Soft references let the collector free
     * bitmaps under memory pressure, after which getCachedBitmap decodes them again.
     */
    public static final Map<Integer, SoftReference<Bitmap>> CACHE = new HashMap<>();
    /**
     * These defaults, like the sizes given to the four-argument constructor, are treated as dp and
     * converted in init while dpChange is true.
     */
    public int roundWidth = 4;
    public int roundHeight = 4;
    public int roundColor = Color.WHITE;
    public boolean drawLeftUp = true;
    public boolean drawRightUp = true;
    public boolean drawLeftDown = true;
    public boolean drawRightDown = true;
    public boolean dpChange = true;
    public boolean isGif = false;
    /**
     * Base size for the gif badge: its width is tagWidth * gifRatio, and tagWidth also stands in
     * for the height before the view is measured.
     */
    public int tagWidth;
    public final Paint gifPaint = new Paint();
    public Paint borderPaint;
    public Rect gifRect, tagRect;
    public float gifRatio = 0.4f;
    /**
     * measuredWidth and measuredHeight hold the size last used to build gifRect; sizeHeight is the
     * height that rect was centred on.
     */
    public int measuredWidth, measuredHeight, sizeHeight;
    public RoundRectClipper ratioHelper = new RoundRectClipper();

    public TagInfo tagInfo;
    public FastRatioImageView(Context context) {
        super(context);
        init(null);
    }

    /**
     * init(null) still runs the dp conversion, so width and height passed here are taken as dp,
     * not pixels.
     */
    public FastRatioImageView(Context context, int width, int height, int roundColor) {
        super(context);
        this.roundWidth = width;
        this.roundHeight = height;
        this.roundColor = roundColor;
        init(null);
    }

    public FastRatioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FastRatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Returns the cached bitmap while its reference is alive and otherwise decodes the resource
     * again.
     */
    public Bitmap getCachedBitmap(@DrawableRes int res) {
        SoftReference<Bitmap> bitmapRef = CACHE.get(res);
        if (bitmapRef != null && bitmapRef.get() != null) {
            return bitmapRef.get();
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), res);
            // A failed decode caches nothing and returns null, so the next call tries again, and
            // callers skip drawing on null.
            if (bitmap != null) {
                CACHE.put(res, new SoftReference<>(bitmap));
                return bitmap;
            }
            return null;
        }
    }


    public final void init(AttributeSet attrs) {
        boolean widthInPx = false, heightInPx = false;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FastRatioImageView);
            widthInPx = typedArray.hasValue(R.styleable.FastRatioImageView_ratioWidth);
            heightInPx = typedArray.hasValue(R.styleable.FastRatioImageView_ratioHeight);
            roundWidth = (int) typedArray.getDimension(R.styleable.FastRatioImageView_ratioWidth, roundWidth);
            roundHeight = (int) typedArray.getDimension(R.styleable.FastRatioImageView_ratioHeight, roundHeight);
            roundColor = typedArray.getColor(R.styleable.FastRatioImageView_ratioColor, Color.WHITE);
            dpChange = typedArray.getBoolean(R.styleable.FastRatioImageView_ratioDpChange, true);
            drawLeftUp = typedArray.getBoolean(R.styleable.FastRatioImageView_drawImgLeftUp, true);
            drawLeftDown = typedArray.getBoolean(R.styleable.FastRatioImageView_drawImgLeftDown, true);
            drawRightUp = typedArray.getBoolean(R.styleable.FastRatioImageView_drawImgRightUp, true);
            drawRightDown = typedArray.getBoolean(R.styleable.FastRatioImageView_drawImgRightDown, true);
            typedArray.recycle();
        }

        if (dpChange) {
            if (!heightInPx) roundHeight = DisplayUtils.dpToPx(getContext(), roundHeight);
            if (!widthInPx) roundWidth = DisplayUtils.dpToPx(getContext(), roundWidth);
        }
        borderPaint = new Paint();
        borderPaint.setColor(roundColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(20);

    }

    public final void updateGifRect() {
        sizeHeight = measuredHeight;
        // Before measuring, sizeHeight is 0, so the badge is placed using tagWidth instead.
        if (sizeHeight == 0) {
            sizeHeight = tagWidth;
        }
        // The height keeps a 62:140 ratio to the width. Example: tagWidth 140 and gifRatio 0.4
        // give w = 56 and h = (int) 24.8 = 24.
        int w = (int) (tagWidth * gifRatio);
        int h = (int) (w * 62f / 140f);
        // The badge is centred on (sizeHeight/2, sizeHeight/2) and shifted by 5 px on both axes.
        // Example: height 100 with w 56 and h 24 gives Rect(27, 43, 83, 67).
        final int l = sizeHeight / 2 - w / 2 + 5;
        final int t = sizeHeight / 2 - h / 2 + 5;
        gifRect = new Rect(l, t, l + w, t + h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip is set before super.onDraw so the image, the gif badge and the tag all draw
        // inside it.
        boolean b = shouldDrawCorners();
        if (b) {
            canvas.save();
            if (ratioHelper != null) {
                // Only roundWidth sets the radius; roundHeight only gates the clip through
                // shouldDrawCorners.
                ratioHelper.setCornerRadius(roundWidth);
                ratioHelper.clipArcCorners(canvas, drawRightUp, drawRightDown, drawLeftUp, drawLeftDown);
            }
        }
        super.onDraw(canvas);
        // The measured size is preferred, falling back to getWidth()/getHeight() when a measured
        // value is 0.
        int drawHeight = getMeasuredHeight();
        int drawWidth = getMeasuredWidth();
        borderPaint.setColor(roundColor);

        if (isGif) {
            final int height = drawHeight == 0 ? getHeight() : drawHeight;
            final int width = drawWidth == 0 ? getWidth() : drawWidth;
            // gifRect is rebuilt only when the size differs from the one it was last built for.
            if (height != measuredHeight || width != measuredWidth) {
                measuredHeight = height;
                measuredWidth = width;
                updateGifRect();
            }
            Bitmap gifBitmap = getCachedBitmap(R.drawable.icon_gif_flag);
            //用指定的画笔绘制指定的Bitmap, dst 是取值范围,超出不绘制
            if (gifBitmap != null) canvas.drawBitmap(gifBitmap, null, gifRect, gifPaint);
        }

        if (tagInfo != null) {
            final int height = getHeight();
            final int width = getWidth();
            // The tag's top-left corner sits marginRight in from the right edge and marginBottom
            // up from the bottom, so it lies fully inside only when marginRight >= width and
            // marginBottom >= height. Example: a 200x200 view with margins 40/30 and size 32x24
            // gives Rect(160, 170, 192, 194).
            final int left = width - tagInfo.marginRight;
            final int top = height - tagInfo.marginBottom;
            tagRect = new Rect(left, top, left + tagInfo.width, top + tagInfo.height);
            Bitmap gifBitmap = getCachedBitmap(tagInfo.resId);
            //用指定的画笔绘制指定的Bitmap, dst 是取值范围,超出不绘制

            if (gifBitmap != null) canvas.drawBitmap(gifBitmap, null, tagRect, gifPaint);
        }

        // The restore happens only when the save above ran, which keeps the two calls paired.
        if (b) canvas.restore();

    }

    /**
     * Holds the tag drawable and its placement. The margins and size are pixel values that are
     * used directly in the tag's Rect.
     */
    public static class TagInfo {
        public int marginRight, marginBottom;
        @DrawableRes
        public int resId;
        public int width;
        public int height;

        public TagInfo(@DrawableRes int resId, int marginRight, int marginBottom, int width, int height) {
            this.resId = resId;
            this.marginRight = marginRight;
            this.marginBottom = marginBottom;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Clipping needs both sizes positive and at least one corner on; the non-short-circuit | gives
     * the same result as ||.
     */
    public final boolean shouldDrawCorners() {
        return roundWidth > 0 && roundHeight > 0 && (drawRightUp | drawRightDown | drawLeftUp | drawLeftDown);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        if (ratioHelper != null) {
            ratioHelper.setSize(measuredWidth, measuredHeight);
        }
        // The badge rect follows every new measured size; tagWidth and gifRatio changes show up
        // only after the next rebuild here or in onDraw.
        updateGifRect();
    }

    /**
     * These fields carry gesture state from ACTION_DOWN to the release.
     */
    public long downTime;
    public int moveDistanceX, moveDistanceY;
    public float touchX, touchY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                downTime = System.currentTimeMillis();
                moveDistanceX = 0;
                moveDistanceY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Absolute deltas are summed per event, so movement back and forth adds up instead
                // of cancelling out.
                moveDistanceX += Math.abs(event.getX() - touchX);
                moveDistanceY += Math.abs(event.getY() - touchY);
                touchX = event.getX();
                touchY = event.getY();
                // Moves always go straight to the ImageView's handling, whatever the distance.
                return super.onTouchEvent(event);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Example: a 150 ms press, or one that drifted 6 px, returns true here, so the
                // base view never handles the release and no click fires. A 60 ms tap with 3 px of
                // drift reaches super.
                long now = System.currentTimeMillis();
                // 按下过久或发生移动时消费事件
                if (now - downTime > 100 || moveDistanceX > 5 || moveDistanceY > 5) return true;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 是否绘制gif标识
     */
    public void setGif(boolean gif) {
        // postInvalidate allows this to be called from a thread other than the UI thread.
        isGif = gif;
        postInvalidate();
    }

    /**
     * 设置圆角半径
     */
    public void setRoundHeight(int roundHeight) {
        this.roundHeight = roundHeight;
    }

    /**
     * 设置圆角半径宽高
     */
    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
    }

    /**
     * 设置最后gif 路径绘制的区域的大小
     */
    public void setTagW(int tagW) {
        // gifRect is not rebuilt here; the new width takes effect at the next measure or size
        // change.
        this.tagWidth = tagW;
    }

    /**
     * 设置边框颜色
     */
    public void setRoundColor(int roundColor) {
        // The paint is updated as well, and onDraw also reapplies roundColor to it on each draw.
        this.roundColor = roundColor;
        if (borderPaint != null) {
            borderPaint.setColor(roundColor);
        }
    }

    public void setGifRatioSize(float gifRatio) {
        this.gifRatio = gifRatio;
    }

    public void setTagInfo(TagInfo tagInfo) {
        this.tagInfo = tagInfo;
        invalidate();
    }
}
