/*
 * Shows a like icon in an inflated ImageView and can play a one-shot frame animation when liking.
 * The show methods set a static liked or unliked image at once, tinting it when unliked.
 * startLikeAnim builds an AnimationDrawable from numbered drawable resources and posts a delayed
 * handler message. Handling that message runs onAnimEnd, which swaps in the liked icon and clears
 * the animating flag. Every show method drops that pending message first, so a late end cannot
 * overwrite a state set afterwards. Frame drawables come from a static soft-reference cache shared
 * by all instances.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import app.common.DebugLog2;

/**
 * 点赞的帧动画
 */
public class LikeView extends FrameLayout {
    public float scale = 0.28f;
    public final String tag = LikeView.class.getName();
    public boolean animating = false;
    /**
     * 960 ms; startLikeAnim waits this plus 300, so 1260 ms, before ending the animation, while 25
     * frames of 40 ms each play for 1000 ms.
     */
    public int animDuration = 24 * 40;
    public boolean likeStatus;
    public ImageView likeImage;
    /**
     * Frames are looked up as framePrefix followed by 1 through frameCount, e.g. like_anim_1 to
     * like_anim_25; both are read only when the animation is first built, so changing them
     * afterwards has no effect on that view.
     */
    public int frameCount = 25;
    public String framePrefix = "like_anim_";

    public boolean isAnimating() {
        return animating;
    }

    public boolean isLiked() {
        return likeStatus;
    }

    public Context context;
    public int iconLikeNormalResId = R.drawable.ic_post_like_false;
    public int iconLikeResId = R.drawable.ic_post_like_true;

    /**
     * Tint for the unliked state; the liked state clears the tint instead.
     */
    @ColorRes
    public int unLinkIconColorTintRes = R.color.def_c2_n3;

    /**
     * Takes effect on the next call that applies the tint, not on the image already shown.
     */
    public void setUnLinkIconColorTintRes(int unLinkIconColorTintRes) {
        this.unLinkIconColorTintRes = unLinkIconColorTintRes;
    }

    /**
     * Static, so drawables loaded by one LikeView are reused by every other; soft references let
     * the garbage collector reclaim them under memory pressure, after which they are loaded again.
     */
    public static final Map<String, SoftReference<Drawable>> drawableCache = new HashMap<>();

    /**
     * 获取资源，使用软引用缓存
     */
    public static Drawable loadDrawable(Context context, int resId) {
        String key = "like_key_" + resId;
        log("获取drawable ：" + key);

        // A hit needs both an entry and a referent not yet cleared; otherwise the drawable is
        // loaded again and the entry replaced.
        SoftReference<Drawable> ref = drawableCache.get(key);
        if (ref != null && ref.get() != null) {
            log("获取res success");
            return ref.get();
        } else {
            Drawable d = context
                    .getResources()
                    .getDrawable(resId);
            if (d != null) {
                log("获取res new");

                ref = new SoftReference<Drawable>(d);
                drawableCache.put(key, ref);
                return d;
            } else {
                log("获取res null");
                return null;
            }
        }
    }

    public LikeView(Context context) {
        super(context);
        initView(context, null);
    }

    public LikeView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);

    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Unlike the comment and icon variants, this and showAutoLikeState leave likeStatus unchanged.
     */
    public void showLikeState(boolean isLike) {
        likeImage.setVisibility(View.VISIBLE);
        // Drops a pending animation end, which would otherwise replace this image with
        // iconLikeResId when it fires.
        handler.removeMessages(MSG_ANIM_END);
        applyUnlinkTint(isLike);
        if (isLike) {
            likeImage.setImageResource(R.drawable.ic_post_like_true);
        } else {
            likeImage.setImageResource(R.drawable.ic_auto_post_like_false_withe);
        }
    }

    /**
     * Records likeStatus and uses the comment-style unliked icon; otherwise the same steps as
     * showLikeState.
     */
    public void showCommentLikeState(boolean isLike) {
        likeStatus = isLike;
        handler.removeMessages(MSG_ANIM_END);
        likeImage.setVisibility(View.VISIBLE);
        applyUnlinkTint(isLike);
        if (isLike) {
            likeImage.setImageResource(R.drawable.ic_post_like_true);
        } else {
            likeImage.setImageResource(R.drawable.ic_comment_like_false);
        }

    }

    /**
     * Uses the settable icon ids rather than fixed resources; the liked id is the same one
     * onAnimEnd shows.
     */
    public void showLikeIconRes(boolean isLike) {
        likeStatus = isLike;
        handler.removeMessages(MSG_ANIM_END);
        likeImage.setVisibility(View.VISIBLE);
        applyUnlinkTint(isLike);
        if (isLike) {
            likeImage.setImageResource(iconLikeResId);
        } else {
            likeImage.setImageResource(iconLikeNormalResId);
        }

    }

    public void showLikeIconDefault(boolean isLike) {
        likeStatus = isLike;
        handler.removeMessages(MSG_ANIM_END);
        likeImage.setVisibility(View.VISIBLE);
        applyUnlinkTint(isLike);
        if (isLike) {
            likeImage.setImageResource(R.drawable.ic_post_like_true);
        } else {
            likeImage.setImageResource(R.drawable.ic_post_like_false);
        }
    }

    /**
     * 显示自动点赞状态
     */
    public void showAutoLikeState(boolean like) {
        // Unlike the other show methods this applies no tint, so whatever tint the last call set
        // stays on the image.
        likeImage.setVisibility(View.VISIBLE);
        handler.removeMessages(MSG_ANIM_END);
        if (like) {
            likeImage.setImageResource(R.drawable.ic_post_like_true);
        } else {
            likeImage.setImageResource(R.drawable.ic_auto_post_like_false_withe);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the view, where its callback touches likeImage.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_ANIM_END) {
                // Clears any further end messages, so two quick startLikeAnim calls end once, at
                // the first message's time.
                removeMessages(MSG_ANIM_END);
                onAnimEnd();
            }
        }
    };

    /**
     * The only place animating returns to false; it shows iconLikeResId regardless of the prior
     * state, since an animation is only started when liking.
     */
    public final void onAnimEnd() {
        log("handlerAnimEnd:" + System.currentTimeMillis());
        if (likeImage != null) {
            likeImage.clearAnimation();
            likeImage.setImageResource(iconLikeResId);
            likeImage.invalidate();
        }
        handler.removeMessages(MSG_ANIM_END);
        animating = false;
    }

    /**
     * Every show and animation method dereferences the likeImage found here, so this must run
     * first, as each constructor does.
     */
    public final void initView(final Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_layout_like_anim, this);

        likeImage = findViewById(R.id.like_img);
    }

    public AnimationDrawable likeAnimation;

    public final void prepareAnimation() {
        // Built once per view and then reused; frames whose drawable loads as null are skipped, so
        // the animation can have fewer than frameCount frames. Each frame lasts 1000 / 25 = 40 ms.
        if (likeAnimation == null) {
            likeAnimation = new AnimationDrawable();
            log("获取res create Anim");
            for (int i = 1; i <= frameCount; ++i) {
                // Resolves each frame by name at run time with getIdentifier, because the prefix
                // and count are settable.
                int id = context.getApplicationContext().getResources()
                        .getIdentifier(framePrefix + i, "drawable", context.getPackageName());
                final Drawable drawable = loadDrawable(getContext().getApplicationContext(), id);
                if (drawable != null) {
                    likeAnimation.addFrame(drawable, 1000 / 25);
                }
            }
        } else {
            log("获取res cache Anim");
        }
    }

    public final int MSG_ANIM_END = 22;

    public void startLikeAnim() {
        // Passing true clears the tint, so the frames show in their own colors.
        applyUnlinkTint(true);
        animating = true;
        prepareAnimation();
        // One-shot makes the animation hold its last frame until the end message swaps in the
        // static icon, instead of repeating.
        likeAnimation.setOneShot(true);
        likeImage.setImageDrawable(likeAnimation);
        likeAnimation.start();
        likeStatus = true;
        // animDuration + 300 is 1260 ms by default, a margin past the roughly 1000 ms the frames
        // take.
        handler.sendEmptyMessageDelayed(MSG_ANIM_END, animDuration + 300);
    }

    public void setIconLikeNormalResId(int iconLikeNormalResId) {
        this.iconLikeNormalResId = iconLikeNormalResId;
    }

    public void setIconLikeResId(int iconLikeResId) {
        this.iconLikeResId = iconLikeResId;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setFrameImageNamePrefix(String framePrefix) {
        this.framePrefix = framePrefix;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int realHeight = (int) (getMeasuredWidth() * scale);
        DebugLog2.printToConsole("测量大小", "设置p:" + realHeight);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        switch (visibility) {
            case View.VISIBLE:
                break;
            case View.INVISIBLE:
            case View.GONE:
                // Dropping the pending end means onAnimEnd does not run, so animating stays true
                // until a later animation reaches onAnimEnd.
                handler.removeMessages(MSG_ANIM_END);
                break;
        }
    }


    public static void log(String info) {
        DebugLog2.printToConsole("LikeView", info);

    }

    /**
     * colorTint true clears the tint and reports 0 to the view's skin page; false tints with
     * colorId and reports that id, when a skin page exists for the view.
     */
    public final void tintIcon(boolean colorTint, @ColorRes int colorId) {
        ColorStateList colorStateList = null;
        if (!colorTint) {
            colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, colorId));
        }

        likeImage.setImageTintList(colorStateList);
        SkinPage page = SkinPage.Companion.fromView(likeImage);
        if (page != null) {
            page.applyTintSkin(likeImage, colorTint ? 0 : colorId);
        }
    }

    public final void applyUnlinkTint(boolean like) {
        // Liked means no tint; unliked means unLinkIconColorTintRes, e.g. applyUnlinkTint(false)
        // tints with def_c2_n3 by default.
        tintIcon(like, unLinkIconColorTintRes);
    }
}
