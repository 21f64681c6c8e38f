/*
 * ImageView that draws its own bitmap, decoded from a drawable resource ID (bg_default_recommend,
 * or the bg attribute), stretched into a rectangle 20% taller than its measured size. Decoded
 * bitmaps go into a static synchronized map keyed by HEAD_RES plus the ID and held through soft
 * references, so every instance shares them and the garbage collector may drop them. Without lazy
 * loading, draw decodes a missing bitmap on the calling thread; with lazy loading it hands
 * decoding to IoExecutor, draws nothing until the bitmap is cached, and then redraws.
 */
package com.veldato.maiduidui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.util5.IoExecutor;

@SuppressLint("AppCompatCustomView")
public class LoadDefaultView extends ImageView {

    public static final String TAG = "LoadDefaultView";
    public static final String HEAD_RES_PREFIX = "HEAD_RES";
    /**
     * Each get and put is synchronized because the IO thread writes while drawing reads, but
     * check-then-put is not atomic, so two decodes of one ID can race and the later put wins.
     */
    public static final Map<String, SoftReference<Bitmap>> bitmapCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    /**
     * Static, so setTagInfo on any instance changes the value for all of them.
     */
    public static String tagInfo = "default";

    public int viewWidth;
    public int viewHeight;
    public final Paint bitmapPaint = new Paint();
    public int imageResId = R.drawable.bg_default_recommend;
    public Rect drawRect;

    public long lastLoadTime = 0;

    public boolean lazyLoad = false;



    public LoadDefaultView(Context context) {
        super(context);

        initAttributes(context, null);
    }

    public LoadDefaultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public LoadDefaultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        setVisibility(GONE);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadDefaultView);
            // Falls back to bg_default_recommend when the bg attribute is absent.
            imageResId = typedArray.getResourceId(R.styleable.LoadDefaultView_bg, R.drawable.bg_default_recommend);

            lazyLoad = typedArray.getBoolean(R.styleable.LoadDefaultView_isLazyLoad, false);

            typedArray.recycle();
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Only records the ID without calling super, so the ImageView's own drawable stays
        // unchanged and the new ID is used on the next draw; nothing invalidates here.
        imageResId = resId;
    }

    public void setLazyLoad(boolean lazy){
        lazyLoad = lazy;
    }



    public void setTagInfo(String tag){
        tagInfo = tag;
    }
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(GONE);
    }




    public static Map<String, SoftReference<Bitmap>> getBitmapCache(){
        return bitmapCache;
    }

    public static Bitmap loadCachedBitmap(Context context, int resId) {
        // For resource ID 5 the key would be "HEAD_RES5"; a cleared soft reference counts as a
        // miss and triggers a fresh decode.
        String key = HEAD_RES_PREFIX + resId;
        log("get key :" + key);
        SoftReference<Bitmap> ref = getBitmapCache().get(key);
        if (ref != null && ref.get() != null) {
            log("获取res success");
            return ref.get();
        }
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha channel, so transparent areas decode as
        // opaque.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);

        if (bitmap != null) {
            log ("获取res new");
            getBitmapCache().put(key, new SoftReference<>(bitmap));
            return bitmap;
        }
        log("获取res null");
        return null;
    }


    /**
     * Returns the cached bitmap, or null while a background decode is pending; the worker's
     * postInvalidate then triggers a draw that finds the bitmap in the cache.
     */
    public Bitmap loadBitmapAsync(final int resId) {
        final String key = HEAD_RES_PREFIX + resId;
        log("get key :" + key);
        SoftReference<Bitmap> ref = getBitmapCache().get(key);
        if (ref != null && ref.get() != null) {
            log("获取res success");
            return ref.get();
        }



        // 距上次解码不足1秒时不重复提交
        if(System.currentTimeMillis() - lastLoadTime < 1000){
            return null;
        }
        // The timestamp is per instance, so several views can each submit a decode of the same
        // resource.
        lastLoadTime = System.currentTimeMillis();

        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId, options);
                // On a failed decode nothing is cached and no redraw is posted; a later draw
                // retries once the 1 s window has passed.
                if (bitmap != null) {
                    log ("获取res new");
                    getBitmapCache().put(key, new SoftReference<Bitmap>(bitmap));
                    postInvalidate();
                }
                log("获取res null");
            }
        });

        return null;
    }



    public static void log(String msg) {
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        log("draw start:" + getVisibility());
        if(getVisibility() == GONE){
            return;
        }

        log("draw start:" + getVisibility());
        Bitmap bitmap = null;
        if(lazyLoad){
            bitmap = loadBitmapAsync(imageResId);
        }else{
            bitmap = loadCachedBitmap(getContext(), imageResId);
        }
        if(bitmap == null){
            return;
        }

        if(canvas == null){
            return;
        }

        // drawRect is null until the first onMeasure.
        if(drawRect == null){
            return;
        }
        // A null source rect scales the whole bitmap into drawRect, so its aspect ratio is not
        // kept.
        canvas.drawBitmap(bitmap, null, drawRect, bitmapPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // A 200×100 px measure gives Rect(0, 0, 200, 120): the bitmap reaches 20 px past the
        // bottom edge.
        drawRect = new Rect(0,0, viewWidth, (int)(viewHeight * (1 + 0.2)));
    }
}
