/*
 * Shows anchor avatars in two stacked LiveLogoView slots and cross-fades between them on a timer.
 * setDatas loads entry 0 into the first slot and, when there are two or more entries, entry 1 into
 * the second. After that the view only alternates between these two. A Handler message,
 * MSG_SWITCH_ANCHOR, re-posts itself every switchInterval ms to drive switchLogo. pause,
 * stopAnimation and setDatas cut the loop by removing that message. showingFirst decides which
 * slot's tag_data getTagData returns. That model feeds TipsListener copy and the FollowListener
 * callback.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;

import java.util.List;

import app.callback.FollowListener;
import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.SvgaImageCache;

public class SimpleAnchorsAnimView extends FrameLayout {
    public Context context;
    public String logTag = SimpleAnchorsAnimView.class.getSimpleName();
    /**
     * The two slots from the inflated layout; outside a cross-fade only one of them is visible.
     */
    public LiveLogoView firstLogo, secondLogo;
    public List<FollowLiveAnchorModel> anchors;
    public final int MSG_SWITCH_ANCHOR = 0x11;
    /**
     * switchInterval and animDuration are in milliseconds; logoSizeDp is the pixel size at which
     * setCircleLogo renders avatars.
     */
    public int switchInterval = 5000;
    public int animDuration = 1500;
    public int logoSizeDp = 42;
    public boolean running = true;
    /**
     * Set true by setDatas and cleared the first time switchLogo returns to the first slot, so
     * tips are shown only on the first pass through the second anchor.
     */
    public boolean shouldShowTips = true;
    public FollowListener logCallback;
    public TipsListener tipsListener;

    /**
     * Which slot getTagData reads; switchLogo flips it before the fade starts.
     */
    public boolean showingFirst = false; // 当前显示的区域
    /**
     * Named by role, not by slot: firstAnimator fades out the outgoing slot and secondAnimator
     * fades in the incoming one.
     */
    public ObjectAnimator firstAnimator = null;
    public ObjectAnimator secondAnimator;
    /**
     * A single off-screen view, reused for every avatar render, so each loadLogo result reuses it
     * instead of creating a new view.
     */
    public AnchorAnimCircleImageView circleImage;

    /**
     * 圆形化头像，保证头像填充铺满圆圈不留白
     *
     * @param logoView
     * @param drawable
     */
    private void setCircleLogo(ImageView logoView, Drawable drawable) {
        if (null == circleImage) {
            circleImage = new AnchorAnimCircleImageView(getContext());
        }
        // Converts logoSizeDp to pixels so the captured bitmap matches the logo size.
        int dip42 = DisplayUtils.dpToPx(getContext(), logoSizeDp);
        circleImage.setImageDrawable(drawable);
        circleImage.layout(0, 0, dip42, dip42);
        circleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Measuring with EXACTLY and laying out at the measured size lets the detached view draw
        // without a parent, so captureView gets a square of dip42 pixels.
        int measureSpecW = MeasureSpec.makeMeasureSpec(dip42, MeasureSpec.EXACTLY);
        int measureSpecH = MeasureSpec.makeMeasureSpec(dip42, MeasureSpec.EXACTLY);
        circleImage.measure(measureSpecW, measureSpecH);
        circleImage.layout(0, 0, circleImage.getMeasuredWidth(), circleImage.getMeasuredHeight());
        Bitmap bitmap = SvgaImageCache.getInstance().captureView(circleImage);
        logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null capture falls back to the default logo drawable.
        if (null == bitmap) {
            logoView.setImageResource(R.drawable.ic_default_logo);
        } else {
            logoView.setImageBitmap(bitmap);
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * view, so the callbacks below run on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SWITCH_ANCHOR) {
                // Clearing any queued duplicate first leaves at most one switch pending after the
                // re-post below.
                removeMessages(MSG_SWITCH_ANCHOR);
                triggerSwitch(SimpleAnchorsAnimView.this);
                // 下次切换必现一定要记得发延迟
                sendEmptyMessageDelayed(MSG_SWITCH_ANCHOR, switchInterval);
            }
        }
    };
    /**
     * Shows the copy of whichever anchor is currently showing; it does nothing when that slot has
     * no tag data.
     */
    public Runnable tipsRunnable = new Runnable() {
        @Override
        public void run() {
            FollowLiveAnchorModel data = getTagData();
            if (null == data) {
                return;
            }
            if (null != tipsListener) {
                tipsListener.showTips(data.getCopywriting());
            }
        }
    };
    public Runnable tipsHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != tipsListener) {
                tipsListener.hideTips();
            }
        }
    };

    public static void triggerSwitch(SimpleAnchorsAnimView view) {
        view.switchLogo();
    }

    public void releaseLogos() {
        firstLogo.resetLayoutSize();
        secondLogo.resetLayoutSize();
    }

    /**
     * Returns the model stored under tag_data on the slot picked by showingFirst, or null when
     * that slot has none, as for the second slot with a single anchor.
     */
    public FollowLiveAnchorModel getTagData() {
        if (showingFirst) {
            if (null != firstLogo.getTag(R.id.tag_data)) {
                return (FollowLiveAnchorModel) firstLogo.getTag(R.id.tag_data);
            }
        } else {
            if (null != secondLogo.getTag(R.id.tag_data)) {
                return (FollowLiveAnchorModel) secondLogo.getTag(R.id.tag_data);
            }
        }
        return null;
    }

    /**
     * Changes only the layout size of the two slots. The width uses dpToPx and the height uses
     * dpToPxCompat. The new logoSizeDp affects only avatars rendered later through setCircleLogo.
     */
    public void setLogoSize(int dip) {
        logoSizeDp = dip;
        ViewGroup.LayoutParams layoutParams = firstLogo.getLayoutParams();
        layoutParams.width = DisplayUtils.dpToPx(context, dip);
        layoutParams.height = DisplayUtils.dpToPxCompat(context, dip);
        firstLogo.setLayoutParams(layoutParams);

        layoutParams = secondLogo.getLayoutParams();
        layoutParams.width = DisplayUtils.dpToPx(context, dip);
        layoutParams.height = DisplayUtils.dpToPxCompat(context, dip);
        secondLogo.setLayoutParams(layoutParams);
    }

    /**
     * Restores a fixed 42 dp, not logoSizeDp. The casts require FrameLayout.LayoutParams, so the
     * slots must sit directly in a FrameLayout or a ClassCastException is thrown.
     */
    public void resetLogoSize() {
        FrameLayout.LayoutParams dipParams = (FrameLayout.LayoutParams) firstLogo.getLayoutParams();
        dipParams.width = DisplayUtils.dpToPx(getContext(), 42);
        dipParams.height = DisplayUtils.dpToPx(getContext(), 42);
        firstLogo.setLayoutParams(dipParams);
        dipParams = (FrameLayout.LayoutParams) secondLogo.getLayoutParams();
        dipParams.width = DisplayUtils.dpToPx(getContext(), 42);
        dipParams.height = DisplayUtils.dpToPx(getContext(), 42);
        secondLogo.setLayoutParams(dipParams);

        firstLogo.setLogoSize(34, 1);
        secondLogo.setLogoSize(34, 1);
    }

    public List<FollowLiveAnchorModel> getDatas() {
        return anchors;
    }

    public SimpleAnchorsAnimView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SimpleAnchorsAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SimpleAnchorsAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so the two slot fields are set before any other method runs.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_simple_anchors_anim, this);
        firstLogo = findViewById(R.id.img_member_1);
        secondLogo = findViewById(R.id.img_member_2);
        Logger2.debug(logTag, "初始化");
    }

    public void loadLogo(ImageView logo, String url) {
        // The drawable arrives through a callback and is passed to setCircleLogo. The default logo
        // resource is handed to the cache for failures.
        SvgaImageCache.getInstance().loadDrawable(getContext(), url, drawable -> setCircleLogo(logo, drawable), R.drawable.ic_default_logo);
    }

    public void pause() {
        // Does nothing before setDatas or after stopAnimation, because both leave anchors null.
        if (anchors == null) return;
        if (firstLogo != null && firstLogo.getVisibility() == View.VISIBLE) {
            firstLogo.stopAnimation();
        }
        if (secondLogo != null && secondLogo.getVisibility() == View.VISIBLE) {
            secondLogo.stopAnimation();
        }
        Logger2.debug(logTag, "生命周期暂停");

        running = false;
        if (null != handler) {
            // Only the switch loop is stopped; pending tipsRunnable and tipsHideRunnable posts
            // stay queued.
            handler.removeMessages(MSG_SWITCH_ANCHOR);
        }
    }

    public void resume() {
        if (anchors == null) {
            return;
        }
        running = true;
        Logger2.debug(logTag, "isFirst : " + showingFirst + " " + this.hashCode() + anchors.size());
        // running was just set and anchors checked, so only lists with two or more entries restore
        // a single visible slot at full alpha and restart the switch loop.
        if (running && anchors != null && anchors.size() > 1) {
            firstLogo.clearAnimation();
            secondLogo.clearAnimation();
            if (showingFirst) {
                firstLogo.setAlpha(1f);
                firstLogo.setVisibility(VISIBLE);
                secondLogo.setVisibility(GONE);
            } else {
                firstLogo.setVisibility(GONE);
                secondLogo.setVisibility(VISIBLE);
                secondLogo.setAlpha(1f);
            }
            scheduleNextSwitch();
        }
        // Breathing restarts on whichever slots are visible, which also covers the single-anchor
        // case.
        if (firstLogo.getVisibility() == VISIBLE) {
            firstLogo.startBreathAnimation();
        }
        if (secondLogo.getVisibility() == VISIBLE) {
            secondLogo.startBreathAnimation();
        }
    }

    public void stopAnimation() {
        Logger2.debug(logTag, "停止动画");
        // Clearing anchors turns pause and resume into no-ops, and lets a later setDatas with the
        // same list instance reload it.
        anchors = null;
        running = false;
        handler.removeCallbacks(tipsRunnable);
        handler.removeCallbacks(tipsHideRunnable);
        handler.removeMessages(MSG_SWITCH_ANCHOR);
        if (null != this.tipsListener) {
            this.tipsListener.hideTips();
        }
        if (null != firstLogo && firstLogo.getVisibility() == VISIBLE) {
            firstLogo.stopAnimation();
        }
        if (null != secondLogo && secondLogo.getVisibility() == VISIBLE) {
            secondLogo.stopAnimation();
        }
    }

    /**
     * 设置动画数据
     *
     * @param anchorList
     */
    public void setDatas(List<FollowLiveAnchorModel> anchorList) {
        if (anchorList == null || anchorList.isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        }
        // Identity comparison: passing the same list instance again is ignored, even if its
        // contents changed.
        if (anchors == anchorList) {
            return;
        }
        shouldShowTips = true;
        handler.removeMessages(MSG_SWITCH_ANCHOR);
        setVisibility(View.VISIBLE);
        anchors = anchorList;
        handler.removeCallbacks(tipsRunnable);
        handler.removeCallbacks(tipsHideRunnable);
        if (null != firstAnimator) {
            firstAnimator.cancel();
            firstAnimator = null;
        }
        if (null != secondAnimator) {
            secondAnimator.cancel();
            secondAnimator = null;
        }
        firstLogo.setAlpha(1f);
        secondLogo.setAlpha(1f);
        // A single anchor gets no switch loop: its tips show after 50 ms and hide at
        // switchInterval + 50, which is 5050 ms by default.
        if (this.anchors.size() == 1) {
            showingFirst = true;
            firstLogo.setVisibility(VISIBLE);
            secondLogo.setVisibility(GONE);
            firstLogo.setLogoImage(anchors.get(0).getHeadimgurl());
            firstLogo.setTag(R.id.tag_data, anchors.get(0));
            firstLogo.startBreathAnimation();
            secondLogo.setTag(R.id.tag_data, null);
            handler.postDelayed(tipsRunnable, 50);
            handler.postDelayed(tipsHideRunnable, switchInterval + 50);
        } else {
            showingFirst = true;
            firstLogo.setVisibility(VISIBLE);
            secondLogo.setVisibility(GONE);
            firstLogo.setLogoImage(anchors.get(0).getHeadimgurl());
            secondLogo.setLogoImage(anchors.get(1).getHeadimgurl());
            firstLogo.setTag(R.id.tag_data, anchors.get(0));
            secondLogo.setTag(R.id.tag_data, anchors.get(1));
            firstLogo.startBreathAnimation();
            secondLogo.startBreathAnimation();
            handler.postDelayed(tipsRunnable, 500);
            handler.removeMessages(MSG_SWITCH_ANCHOR);
            handler.sendEmptyMessageDelayed(MSG_SWITCH_ANCHOR, switchInterval + 500);
        }
        // The listener is told about the first anchor as soon as data is set; switchLogo reports
        // each later change.
        if (null != logCallback) {
            logCallback.onFollowed(anchors.get(0));
        }
    }

    public void setLogCallBack(FollowListener logCallback) {
        this.logCallback = logCallback;
    }

    /**
     * Animates the view's alpha property between the given values over animDuration and starts
     * immediately. The returned animator can then be cancelled.
     */
    public final ObjectAnimator startAlphaAnimator(View target, AnimatorListenerAdapter listener, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.ALPHA.getName(), values);
        animator.addListener(listener);
        animator.setDuration(animDuration);
        animator.start();
        return animator;
    }

    public void scheduleNextSwitch() {
        // 先移除之前的消息
        handler.removeMessages(MSG_SWITCH_ANCHOR);
        handler.sendEmptyMessageDelayed(MSG_SWITCH_ANCHOR, switchInterval);
    }

    public final void switchLogo() {
        // Cancelling a running Animator also calls onAnimationEnd on its listeners. An interrupted
        // fade therefore hides its outgoing slot before the visibility check below.
        if (null != firstAnimator) {
            firstAnimator.cancel();
            firstAnimator = null;
        }
        if (null != secondAnimator) {
            secondAnimator.cancel();
            secondAnimator = null;
        }
        LiveLogoView fadeIn;
        LiveLogoView fadeOut;
        // The direction comes from the first slot's visibility, not from showingFirst.
        if (firstLogo.getVisibility() == View.VISIBLE) {
            showingFirst = false;
            fadeIn = secondLogo;
            fadeOut = firstLogo;
        } else {
            fadeIn = firstLogo;
            fadeOut = secondLogo;
            showingFirst = true;
        }
        Logger2.print("isFirst 动画执行:" + showingFirst);
        // showingFirst was flipped above, so this is the incoming slot's model.
        FollowLiveAnchorModel model = getTagData();
        if (null != logCallback) {
            logCallback.onFollowed(model);
        }
        // Example with defaults: the first anchor's tips show at 500 ms, and the switch to the
        // second at 5500 ms shows its tips. At 10500 ms the return to the first hides them and
        // clears shouldShowTips, so later switches show none.
        if (showingFirst) {
            shouldShowTips = false;
            if (null != model) {
                if (null != tipsListener) {
                    tipsListener.hideTips();
                }
            }
        } else if (shouldShowTips) {
            if (null != model) {
                if (null != tipsListener) {
                    tipsListener.showTips(model.getCopywriting());
                }
            }
        }
        // A higher translationZ draws the incoming slot above the outgoing one during the
        // cross-fade.
        fadeIn.setTranslationZ(0.2f);
        fadeOut.setTranslationZ(0.1f);
        // Both slots must be visible for the cross-fade; the end listeners then hide the outgoing
        // one.
        fadeIn.setVisibility(VISIBLE);
        fadeOut.setVisibility(VISIBLE);
        firstAnimator = startAlphaAnimator(fadeOut, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeOut.setVisibility(View.GONE);
                firstAnimator = null;
            }
        }, 1.0f, 0.0f);
        secondAnimator = startAlphaAnimator(fadeIn, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeIn.setVisibility(View.VISIBLE);
                secondAnimator = null;
            }
        }, 0.0f, 1.0f);
    }

    public void setTipsChangeListener(TipsListener tipsListener) {
        this.tipsListener = tipsListener;
    }

    /**
     * Receives the showing anchor's copy text, and a request to hide it on a return to the first
     * slot or on stop.
     */
    public interface TipsListener {
        void showTips(String tips);

        void hideTips();
    }
}
