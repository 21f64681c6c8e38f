/*
 * Draws a circular avatar with status layers: an optional background image behind the avatar, a
 * small badge at its lower right, a host banner along the bottom and, when covered, an arc plus a
 * centered text tip over the lower part. onMeasure has to run before onDraw, because it sets the
 * image width, the source rect and the badge rect that drawing uses. Decoded bitmaps are shared by
 * all instances through a static map of soft references keyed by file path or by a resource key,
 * so the collector can free them and a later miss decodes again. The cover and vip setters
 * invalidate, so the next draw shows the new state.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.veldato.maiduidui.common.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.SvgaImageCache;

public class VipCircleImageView extends CircleImageView {

    private static final String TAG = VipCircleImageView.class.getSimpleName();

    /**
     * 是否是vip会员
     */
    private boolean isVip = false;

    /**
     * 是否显示未认证遮挡图层
     */
    private boolean isCover = false;

    /**
     * 是否是编辑状态的
     */
    private boolean isEdit = false;

    /**
     * 绘制vip的小图标url
     */
    private String vipIconUrl = null;

    private boolean isVipMdd;
    private boolean isVipTopic;

    // 底部房主或者队长图标的区域
    private Rect rectBottom;
    private Rect rectDst;
    private Rect rectSrc;
    // 整个外部view的宽高
    private int measuredWidth, measuredHeight;

    /**
     * 图片的大小
     */
    private int imgWith;

    /**
     * Static and shared by every instance; once the collector clears a reference, the getters
     * treat it as a miss and decode and store again.
     */
    private static final Map<String, SoftReference<Bitmap>> bitMapCache = new HashMap<>();
    private static final Map<String, String> vipFileMap = new HashMap<>();

    /**
     * Prefix that keeps resource keys apart from file-path keys in the shared cache, e.g. resource
     * id 123 becomes HEAD_RES123.
     */
    private final String HEAD_RES = "HEAD_RES";

    private String vipIconFile = null;

    /**
     * Replaced by 4dp in pixels in initVip.
     */
    private int textBottomSize = 5;

    public VipCircleImageView(Context context) {
        super(context);
        initVip(context, null);
    }

    public VipCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVip(context, attrs);
    }

    public VipCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVip(context, attrs);
    }

    private void initVip(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Only the vip flag is read from XML, and the typed array is recycled straight after,
            // as the framework requires.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VipCircleImageView, 0, 0);
            isVip = typedArray.getBoolean(R.styleable.VipCircleImageView_civ_is_vip, false);
            typedArray.recycle();
        }
        textBottomSize = DisplayUtils.dpToPx(context, 4.0f);

    }

    /**
     * 绘制背景弧形
     */
    @Override
    public void drawBeforeBorder(Canvas canvas) {
        super.drawBeforeBorder(canvas);
        // 绘制遮挡内容
        if (isCover) {
            mArcPaint.setColor(mArcColor);
            // The arc's bounds are the measured square, so imgWith must already be set by
            // onMeasure; it starts at 10 degrees and sweeps 160 clockwise from the right, covering
            // the lower part of the circle.
            RectF rectBg = new RectF(0, 0, imgWith, imgWith);
            canvas.drawArc(rectBg, 10, 160, false, mArcPaint);

            Logger2.debug(TAG, "绘制未审核 : " +  getX() + " " + getY() + getWidth() + " / " + getHeight() + " " + imgWith + " / " + rectBg);
        }

    }

    /**
     * Looks the path up in the shared cache and, on a miss or a cleared reference, decodes a
     * bitmap sampled for 70 by 70 and stores it; a failed decode returns null and is not cached,
     * so the next draw tries again.
     */
    public Bitmap getBitmapByFile(String path) {
        SoftReference<Bitmap> fileBitmap = bitMapCache.get(path);
        if (fileBitmap != null && fileBitmap.get() != null) {
            Logger2.debug(TAG, "获取file success");
            return fileBitmap.get();
        } else {
            Bitmap bitmap = SvgaImageCache.getInstance().decodeSampledBitmap(path, 70, 70);
            if (bitmap != null) {
                Logger2.debug(TAG, "获取file new");
                bitMapCache.put(path, new SoftReference<>(bitmap));
                return bitmap;
            } else {
                Logger2.debug(TAG, "获取file null:" + path);
                return null;
            }
        }
    }


    /**
     * 从 res 中获取目标图片缓存引用 Bitmap
     * @return Bitmap
     */
    public Bitmap getBitmapByRes(int id) {
        // Same lookup as for files, but keyed by the prefixed id and decoded from the app's
        // resources; a null result is likewise not cached.
        String key = HEAD_RES + id;
        SoftReference<Bitmap> fileBitmap = bitMapCache.get(key);
        if (fileBitmap != null && fileBitmap.get() != null) {
            Logger2.debug(TAG, "获取res success");
            return fileBitmap.get();
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), id);
            if (bitmap != null) {
                Logger2.debug(TAG, "获取res new");
                bitMapCache.put(key, new SoftReference<>(bitmap));
                return bitmap;
            } else {
                Logger2.debug(TAG, "获取res null");
                return null;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // 绘制vip背景
        if (isVip) {
            // Drawn before super.onDraw so the avatar paints over it; it fills rectSrc, the whole
            // measured square.
            Bitmap bitmap = getBitmapByRes(R.drawable.ic_vip_bg);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rectSrc, mBorderPaint);
            }
        }

        super.onDraw(canvas);

        // 绘制用户自己的vip
        if (!TextUtils.isEmpty(vipIconUrl)) {
            Logger2.debug(TAG, "绘制开始vip");
            Bitmap bitmap = getBitmapByFile(vipIconFile);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rectDst, mBorderPaint);
                Logger2.debug(TAG, "11111");
            } else {
                Logger2.debug(TAG, "22222");
            }
        } else if (isVip) {
            Bitmap bitmap = getBitmapByRes(R.drawable.ic_people_vip);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rectDst, mBorderPaint);
            }
        }

        // 绘制房主或者队长图标
        if (rectBottom == null && (isVipTopic || isVipMdd)) {
            int bottomWidth = (int) (measuredWidth * 29.0F / 36);
            int bottomHeight = (int)(measuredHeight * 12.0F / 36);
            int left = (measuredWidth - bottomWidth) / 2;
            int top = measuredHeight - bottomHeight;
            rectBottom = new Rect(left, top, measuredWidth - left, measuredHeight);
        }

        // The topic host image wins when both host flags are set.
        if (isVipTopic) {
            Bitmap b = getBitmapByRes(R.drawable.ic_host);
            if (b != null) {
                canvas.drawBitmap(b, null, rectBottom, mBorderPaint);
            }
        } else if (isVipMdd) {
            Bitmap b = getBitmapByRes(R.drawable.ic_dui_host);
            canvas.drawBitmap(b, null, rectBottom, mBorderPaint);
        }

        // 绘制未审核图层
        if (isCover) {
            int borderWidth = getBorderWidth();
            // mArcPaint is shared with the arc; drawBeforeBorder sets its color back to mArcColor
            // before each arc is drawn.
            mArcPaint.setColor(Color.WHITE);
            mArcPaint.setTextSize(26.0F);
            String tip = getContext().getString(R.string.settings_avatar_unapprove_no_brackets);
            float textWidth = mArcPaint.measureText(tip);
            // The baseline sits two thirds of the way from the center to the bottom: with imgWith
            // 90, y = 45 + 45 * 2 / 3 = 75, and x centers the text on 45.
            float y = imgWith / 2 + imgWith / 2f * 2 / 3;

            canvas.drawText(tip, (imgWith  / 2 - textWidth / 2), y, mArcPaint);
        }

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        // The height is the image side for every rect, so a view that is not square is drawn as a
        // height-sized square from its top-left corner.
        imgWith  = measuredHeight = getMeasuredHeight();

        rectSrc = new Rect(0, 0, imgWith, imgWith);

        double scale = 0.65;

        // With imgWith 90 the badge starts at 58 (90 * 0.65 truncated), is 30 wide and ends at 88,
        // inside the lower right of the square.
        int p = imgWith / 3;
        int left = (int) (imgWith * scale);
        int top = left;

        rectDst = new Rect(left, top, p + left, top + p);
    }


    public void setCover(boolean cover) {
        this.isCover = cover;
        invalidate();
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
        invalidate();
    }

    public boolean isCover() {
        return isCover;
    }
}
