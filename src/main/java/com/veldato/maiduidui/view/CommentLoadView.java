/*
 * Shows a looping frame animation. startAnimation builds an AnimationDrawable once per view from
 * up to 30 numbered drawables, each fetched through a soft-reference cache shared by all
 * instances, then loops it. resetAnimation puts back the first frame as a static image, drops any
 * queued end message and clears the loading flag. A handler message with what animEndWhat triggers
 * that reset, and hiding the window drops a queued one. Clicks are only reported to the analytics
 * tracker.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import app.common.DebugLog2;

/**
 * 评论加载动画
 */
public class CommentLoadView extends FrameLayout implements View.OnClickListener {

    public ImageView imageView;
    public AnimationDrawable animation;
    public Context context;
    public final String tag = CommentLoadView.class.getName();

    public float widthRatio = 0.28f;//宽度比例

    /**
     * Static, so every instance shares it; soft references let the collector free drawables under
     * memory pressure, and a cleared entry is reloaded and replaced on the next request.
     */
    public static final Map<String, SoftReference<Drawable>> drawableCache = new HashMap<String, SoftReference<Drawable>>();
    public boolean loading = false;                            // 动画加载状态

    public static void log(String log) {
        DebugLog2.printToConsole("LikeView", log);
    }

    /**
     * 获取图片，使用软引用
     */
    public static Drawable loadDrawable(Context c, int resId) {
        String key = "like_key_" + resId;
        log("获取drawable ：" + key);
        SoftReference<Drawable> ref = drawableCache.get(key);
        // A hit returns the same Drawable object to every caller.
        if (ref != null) {
            Drawable d = ref.get();
            if (d != null) {
                log("获取res success");
                return d;
            }
        }
        // On a miss, or after the reference was cleared, the drawable is loaded from resources and
        // cached.
        Drawable drawable = c.getResources().getDrawable(resId);
        if (drawable != null) {
            log("获取res new");
            drawableCache.put(key, new SoftReference<Drawable>(drawable));
            return drawable;
        } else {
            log("获取res null");
        }
        return drawable;
    }

    public void resetAnimation() {
        log("handlerAnimEnd:" + System.currentTimeMillis());
        if (imageView != null) {
            imageView.clearAnimation();
            // Replacing the drawable with frame 1 takes the running AnimationDrawable off screen.
            imageView.setImageResource(R.drawable.ic_anim_comment_load_1);
            imageView.invalidate();
        }
        // Removing queued end messages keeps a pending reset from firing again after this one.
        handler.removeMessages(animEndWhat);
        loading = false;
    }


    /**
     * A final field with a literal initializer is a constant, which lets it serve as the case
     * label in handleMessage.
     */
    public final int animEndWhat = 22;
    /**
     * The no-argument Handler uses the looper of the thread that builds the view.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case animEndWhat:
                    removeMessages(animEndWhat);
                    resetAnimation();
                    break;

            }
        }
    };

    public CommentLoadView(Context context) {
        super(context);
        init(context);
    }

    public CommentLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_layout_comment_load_anim, this);
        imageView = findViewById(R.id.img_comment_load);

        this.setOnClickListener(this);
    }

    //设置默认宽高
    public int defaultSize = 960;

    /**
     * Built only on the first call; later calls reuse the same frames. Thirty frames at 30 ms each
     * make a 900 ms loop, and a frame whose drawable is null is skipped.
     */
    public final void loadFrames() {
        if (animation == null) {
            animation = new AnimationDrawable();
            log("获取res create Anim");
            for (int i = 1; i <= 30; i++) {
                int resId = context.getApplicationContext().getResources().getIdentifier("ic_anim_comment_load_" + i, "drawable", context.getPackageName());
                Drawable drawable = loadDrawable(getContext().getApplicationContext(), resId);
                if (drawable != null) {
                    animation.addFrame(drawable, 30);
                }
            }
        } else {
            log("获取res cache Anim");
        }
    }

    public void startAnimation() {
        loading = true;

        loadFrames();

        imageView.clearAnimation();
        // Loops until resetAnimation replaces the drawable.
        animation.setOneShot(false);
        imageView.setImageDrawable(animation);
        animation.start();
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // The ratio-based size is only written to the debug log; measured dimensions stay as the
        // superclass set them.
        int size = (int) (getMeasuredWidth() * widthRatio);
        DebugLog2.printToConsole("测量大小", "设置p:" + size);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // GONE and INVISIBLE drop a queued end message, so no reset runs while hidden; the loading
        // flag is left as it was.
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
                handler.removeMessages(animEndWhat);
                break;

            default:
                break;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
