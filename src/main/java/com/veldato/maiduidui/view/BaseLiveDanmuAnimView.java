/*
 * Base for live-room banner views that slide across the screen by animating their own scrollX
 * rather than their position. Each play method builds three ValueAnimators (enter, hold and exit),
 * starts them together in one AnimatorSet and uses start delays to put them in sequence; all three
 * feed the shared scrollUpdateListener. When the set ends, animatorEndAdapter hides the view,
 * calls onAnimFinished and then the AnimEndListener. cancelAnim detaches that adapter and runs the
 * same steps itself. Helpers shorten names, measure text and load an effect image or SVGA file
 * into an SVGAImageView.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementItemCt;

import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.SvgaImageCache;

/**
 * 直播间弹幕动画View 父类
 */
public abstract class BaseLiveDanmuAnimView extends FrameLayout {


    /**
     * Set when a play method starts, and isAnimRunning measures its 10 s window from here.
     */
    public long startTime = 0;
    /***
     * 当前弹道动画
     */
    public AnimatorSet animatorSet = null;

    public Context context;

    public AnnouncementItemCt noticeData;

    public AnimEndListener animEndListener;

    /**
     * Passed to loadSvgaWithSize with each SVGA load.
     */
    public int svgaCacheTag = 1;

    public AnnouncementItemCt getNoticeData() {
        return noticeData;
    }

    public void setNoticeData(AnnouncementItemCt noticeData) {
        this.noticeData = noticeData;
    }

    public BaseLiveDanmuAnimView(@NonNull Context context) {
        super(context);
        initContext(context);
    }

    public BaseLiveDanmuAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public BaseLiveDanmuAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    public void cancelAnim() {
        this.clearAnimation();
        if (animatorSet != null) {
            // The adapter is detached before cancel because cancelling an AnimatorSet fires
            // onAnimationEnd. Without this, the end steps would run both there and below.
            animatorSet.removeListener(animatorEndAdapter);
            animatorSet.cancel();
            animatorSet = null;
        }

        if (animEndListener != null) {
            animEndListener.onAnimEnd();
        }
        onAnimFinished();
        this.setVisibility(GONE);
    }


    /**
     * ANimatorSet 的监听器
     */
    public AnimatorListenerAdapter animatorEndAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            Logger2.log("动画停止");
            animatorSet = null;
            setVisibility(GONE);
            onAnimFinished();

            if (animEndListener != null) {
                animEndListener.onAnimEnd();
            }
        }
    };


    public void onAnimFinished() {
        // 由子类覆写
    }

    /**
     * 属性动画更新滚动条件
     */
    public ValueAnimator.AnimatorUpdateListener scrollUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The play methods build int animators, so the value is an Integer. A negative scrollX
            // shifts the content right and a positive one shifts it left.
            int currentScroll = (int)animation.getAnimatedValue();
            setScrollX(currentScroll);
        }
    };

    private void initContext(Context context) {
        this.context = context;
    }

    public void setAnimEndListener(AnimEndListener listener) {
        this.animEndListener = listener;
    }

    public String trimName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }

        // Names longer than five UTF-16 chars keep the first five plus an ellipsis, e.g. "abcdefg"
        // becomes "abcde...". Null or empty input is returned unchanged.
        if (name.length() > 5) {
            return name.substring(0, 5) + "...";
        } else {
            return name;
        }
    }

    public interface AnimEndListener {
        void onAnimEnd();
    }

    /**
     * 动画存在时，若未在运行或开始播放不超过10S，返回true
     *
     * @return
     */
    public boolean isAnimRunning() {
        if (animatorSet == null) {
            return false;
        } else {
            // With a set present, this is true while the set is not reported running, or within
            // 10000 ms of startTime. A set still running 12 s after its start gives false.
            return !animatorSet.isRunning() ||
                    Math.abs(System.currentTimeMillis() - startTime) <= 10000;
        }
    }


    public boolean isSvgaUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // The check is case-sensitive and looks only at the end, so a URL with a query string
        // after .svga is not treated as SVGA.
        if (url.endsWith(".svga")) {
            return true;
        }
        return false;
    }

    public void loadEffect(SVGAImageView imgView, LiveEffectModel model) {
        String effectUrl = model != null ?
            model.getEffectFileUrl() : null;

        // With no effect URL, D(true) and m() are called on the view and its drawable is cleared,
        // so no earlier image is left showing.
        if (TextUtils.isEmpty(effectUrl)) {
            imgView.D(true);
            imgView.m();
            //清空旧图片
            imgView.setImageDrawable(null);
            return;
        }

        imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        if (isSvgaUrl(effectUrl)) {
            // 记录当前加载的svga地址
            imgView.setTag(R.id.tag_chat_svga_cache, effectUrl);

            SvgaImageCache.getInstance().loadSvgaWithSize(context, imgView, effectUrl
                    , R.drawable.bg_none, svgaCacheTag);

        } else {
            imgView.setTag(R.id.tag_chat_svga_cache, null);
            SvgaImageCache.getInstance().loadCachedImage(context, imgView, effectUrl, R.drawable.bg_none);
        }

    }

    public int measureTextWidth(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        if (textView != null && textView.getPaint() != null) {
            float textWidth = textView.getPaint().measureText(text);
            //多加1px宽度
            return (int)textWidth + 1;
        } else {
            return 0;
        }
    }

    /***
     * 从右侧滑入，停留位移后滑出的动画
     *
     */
    public BaseLiveDanmuAnimView playFromRightAnim() {

        startTime = System.currentTimeMillis();
        // The view's context must be an Activity, or this cast throws.
        int windowWidth = DisplayUtils.getWindowWidth((Activity)getContext());
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

        //按横竖屏设置偏移量，向左为负数；向右为正数
        int endCenterX;
        int scrollX = -windowWidth;
        int viewWidth = 0;
        // Portrait uses an 87 dp view and a further 24 dp offset; landscape uses 269 dp and 206
        // dp. At density 3 in portrait this gives viewWidth 261 and endCenterX -261 - 72 = -333.
        if (DisplayUtils.isPortrait(context)) {
            //竖屏情况
            viewWidth = DisplayUtils.dpToPx(context, 87);
            endCenterX = -viewWidth;
            endCenterX -= DisplayUtils.dpToPx(context, 24);
        } else {
            //横屏
            viewWidth = DisplayUtils.dpToPx(context, 269);
            endCenterX = -viewWidth;
            endCenterX -= DisplayUtils.dpToPx(context, 206);
        }

        //滑入屏幕动画
        ValueAnimator centerAnimator = ValueAnimator.ofInt(scrollX, endCenterX);
        // Enter phase of 320 ms. With a 1080 px window it runs from scrollX -1080, which puts the
        // content one window width to the right and off-screen, to -333.
        centerAnimator.setDuration(320);
        centerAnimator.addUpdateListener(scrollUpdateListener);
        centerAnimator.setInterpolator(new AccelerateInterpolator());

        //中段位移动画
        ValueAnimator leftEndAnimator = ValueAnimator.ofInt(endCenterX, endCenterX + viewWidth);
        leftEndAnimator.setDuration(1940);
        // All three animators start together in the set, so start delays put them in sequence.
        // Hold begins after 320 ms and, in the example, moves from -333 to -72 over 1940 ms.
        leftEndAnimator.setStartDelay(centerAnimator.getDuration());
        leftEndAnimator.setInterpolator(new AccelerateInterpolator());
        leftEndAnimator.addUpdateListener(scrollUpdateListener);

        //滑出屏幕动画
        ValueAnimator rightEndAnimator = ValueAnimator.ofInt(endCenterX + viewWidth, windowWidth);
        rightEndAnimator.setDuration(200);
        // Exit begins at 2260 ms and runs 200 ms to scrollX 1080, pushing the content off the left
        // edge; the whole run is 2460 ms.
        rightEndAnimator.setStartDelay(centerAnimator.getDuration() + leftEndAnimator.getDuration());
        rightEndAnimator.setInterpolator(new AccelerateInterpolator());
        rightEndAnimator.addUpdateListener(scrollUpdateListener);

        animatorSet = new AnimatorSet();
        // An AnimatorSet interpolator is applied to every child animator, and it matches the ones
        // set above.
        animatorSet.setInterpolator(new AccelerateInterpolator());

        animatorSet.play(centerAnimator).with(leftEndAnimator).with(rightEndAnimator);
        animatorSet.addListener(animatorEndAdapter);
        animatorSet.start();

        this.setVisibility(VISIBLE);

        return this;
    }

    /***
     * 滑入到居中位置，停留后滑出的动画
     */
    public void playFromTopAnim() {

        startTime = System.currentTimeMillis();
        int windowWidth = DisplayUtils.getWindowWidth((Activity)getContext());
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        //按352dp宽度计算居中时距离左边的范围
        int centerX = (windowWidth - DisplayUtils.dpToPx(context, 352)) / 2;
        if (centerX <= 0) {
            //屏幕过窄时使用固定边距
            centerX = DisplayUtils.dpToPx(context, 13);
        }

        // rightX is 0 dp, so the 3000 ms middle phase runs from leftX to leftX and holds the
        // banner still. The whole run is 400 + 3000 + 200 = 3600 ms.
        int rightX = DisplayUtils.dpToPx(context, 0);
        int leftX = -rightX - centerX;

        //滑入屏幕动画
        ValueAnimator centerAnimator = ValueAnimator.ofInt(-windowWidth, leftX);
        centerAnimator.setDuration(400);
        centerAnimator.addUpdateListener(scrollUpdateListener);
        centerAnimator.setInterpolator(new AccelerateInterpolator());

        //从左到中
        ValueAnimator leftEndAnimator = ValueAnimator.ofInt(leftX, leftX + rightX);
        leftEndAnimator.setDuration(3000);
        leftEndAnimator.setStartDelay(centerAnimator.getDuration());
        leftEndAnimator.setInterpolator(new AccelerateInterpolator());
        leftEndAnimator.addUpdateListener(scrollUpdateListener);

        //滑出屏幕动画
        ValueAnimator rightEndAnimator = ValueAnimator.ofInt(leftX + rightX, windowWidth);
        rightEndAnimator.setDuration(200);
        rightEndAnimator.setStartDelay(centerAnimator.getDuration() + leftEndAnimator.getDuration());
        rightEndAnimator.setInterpolator(new AccelerateInterpolator());
        rightEndAnimator.addUpdateListener(scrollUpdateListener);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateInterpolator());

        animatorSet.play(centerAnimator).with(leftEndAnimator).with(rightEndAnimator);
        animatorSet.addListener(animatorEndAdapter);
        animatorSet.start();

        this.setVisibility(VISIBLE);

    }
}
