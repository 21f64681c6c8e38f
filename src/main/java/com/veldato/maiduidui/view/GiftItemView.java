/*
 * Announces one gift message as a horizontal row. bindGift fills the sender name, avatar, action
 * text, gift image and count from a GiftMsgCt. show slides the row in, hide fades it out, and
 * reset stops both animations and clears the row for reuse. waitShow and leaving track where the
 * row is in that cycle: the enter listener clears waitShow when the slide ends, and the exit
 * listener sets it again once the fade ends and the row is GONE. Repeats of the same gift can be
 * added with addGiftNum, and a view can be popped with ScaleAnimHelper.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.view.live.LiveGiftNumView;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import app.common.DebugLog2;

public class GiftItemView extends LinearLayout {
    public static final String TAG = GiftItemView.class.getSimpleName();
    public Context context;

    /**
     * Stamped with the wall-clock time in show, so callers can read when the current showing
     * started.
     */
    public long startInTime = 0L;
    /**
     * Starts true, turns false when the slide-in ends, and turns true again when the fade-out
     * ends.
     */
    public boolean waitShow = true;
    /**
     * Set in hide and cleared by the exit listener, so repeated hide calls during a fade start
     * only one fade.
     */
    public boolean leaving = false;
    public boolean entering = false;

    public boolean isWaitShow() {
        return this.waitShow;
    }

    public ImageView headView;
    public SVGAImageView giftImg;
    public TextView nameView;
    public TextView infoView;
    public LiveGiftNumView numView;

    public String uid;

    public String giftSendTag = null;
    public String getGiftSendTag() {
        return this.giftSendTag;
    }

    public void setGiftSendTag(String giftSendTag) {
        this.giftSendTag = giftSendTag;
    }

    public GiftItemView(Context context) {
        super(context);
        initView(context);
    }
    public GiftItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public GiftItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor runs this. It inflates item_gift into this layout and looks up the child
     * views, so bindGift and the animations depend on it having run.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_gift, this);
        numView = findViewById(R.id.live_gift_num_view);
        scaleHelper = new ScaleAnimHelper();
        headView = (ImageView) findViewById(R.id.headView);
        giftImg = (SVGAImageView) findViewById(R.id.imgGift);
        nameView = (TextView) findViewById(R.id.name);
        infoView = (TextView) findViewById(R.id.info);
    }

    /**
     * Running count shown in numView. bindGift resets it to the message's count and addGiftNum
     * adds to it: binding a message with 1 and then adding one with 5 shows 6.
     */
    public int totalNum = 0;
    public void addGiftNum(GiftMsgCt giftMsgCt) {
        this.totalNum += giftMsgCt.getNum();
        this.numView.setNum(this.totalNum);
    }

    public void bindGift(GiftMsgCt giftMsgCt) {
        // Hidden-rank senders get the alternate name in the gold nameColor and the alternate
        // avatar, with the private logo as placeholder. All others get their own name in white and
        // their own avatar.
        if (giftMsgCt.isRankHide()) {
            this.nameView.setText(giftMsgCt.getHideName());
            this.nameView.setTextColor(this.nameColor);
            SvgaImageCache.getInstance().loadImageWithPlaceholderRes(this.context, this.headView, giftMsgCt.getHideHeadImage(), R.drawable.ic_private_logo);
        } else {
            this.nameView.setText(giftMsgCt.getUserName());
            this.nameView.setTextColor(Color.WHITE);
            SvgaImageCache.getInstance().loadDefaultLogo(this.context, this.headView, giftMsgCt.getHeadImage());
        }
        // Messages carrying box info read as opening ("拆开了") the named gift; all others read as
        // sending it ("送出了").
        if (giftMsgCt.getBboxInfo() != null)
            this.infoView.setText(String.format("拆开了 %s", giftMsgCt.getName()));
        else
            this.infoView.setText(String.format("送出了 %s", giftMsgCt.getName()));

        DebugLog2.printToConsole("礼物图片", "是否加载svga:"+giftMsgCt.getImgUrl());

        // Clears whatever this reused image view held for the previous gift before the new image
        // loads, so the old picture is not left in place.
        this.giftImg.setClearsAfterStop(true);
        this.giftImg.D(true);
        this.giftImg.clearAnimation();
        this.giftImg.m();
        this.giftImg.setImageDrawable(null);

        // SVGA-capable gifts go through the SVGA loader with the view left GONE here. Others drop
        // the R.id.tag_img_cache tag, load as a circular still image and are made visible at once.
        if (giftMsgCt.canLoadSVGA()) {
            this.giftImg.setVisibility(View.GONE);
            SvgaImageCache.getInstance().loadSvgaWithSize(this.context, this.giftImg, giftMsgCt.getImgUrl(), FrameLayout.LayoutParams.MATCH_PARENT, 10);
        } else {

            this.giftImg.setTag(R.id.tag_img_cache, null);
            SvgaImageCache.getInstance().loadImageCircle(this.context, this.giftImg, giftMsgCt.getImgUrl());
            this.giftImg.setVisibility(View.VISIBLE);
        }

        // Binding restarts the count from this message instead of adding to the previous total.
        this.totalNum = giftMsgCt.getNum();
        this.numView.setNum(giftMsgCt.getNum());

        // Returned by getUid; reset sets it back to null.
        this.uid = giftMsgCt.getMemberUuid();
    }

    public long getStartInTime() {
        return startInTime;
    }

    public void setStartInTime(long startInTime) {
        this.startInTime = startInTime;
    }

    public void setWaitShow(boolean waitShow) {
        DebugLog2.printToConsole("GiftNewGroupView", "setWaitShow:" + waitShow + " " + hashCode());
        this.waitShow = waitShow;
    }

    public ScaleAnimHelper scaleHelper;

    public String getUid() {
        return uid;
    }

    /**
     * Animates numView to the given number without touching totalNum, so a later addGiftNum still
     * counts from the old total.
     */
    public void setGiftNum(int giftNum) {
        this.numView.startAnim(giftNum);
    }

    /**
     * Name colour used only for hidden-rank senders.
     */
    public int nameColor = Color.parseColor("#D7C291");
    public ValueAnimator enterAnimator;
    public ValueAnimator exitAnimator;

    public void show() {
        if (entering)
            return;

        setVisibility(VISIBLE);
        setStartInTime(System.currentTimeMillis());
        // Cancelling a running slide-in also fires its end callback, which clears waitShow, before
        // a fresh slide starts from the full offset.
        if (enterAnimator != null) {
            if (enterAnimator.isRunning())
                enterAnimator.cancel();
            enterAnimator = null;
        }
        // Undoes any fade that hide may have left at a lower alpha.
        setAlpha(1);
        // Counts the content scroll from one window width down to 0 over 300 ms. getContext() must
        // be an Activity, or the cast throws.
        enterAnimator = ValueAnimator.ofInt(DisplayUtils.getWindowWidth((Activity) getContext()),0);
        enterAnimator.setDuration(300);
        enterAnimator.start();
        enterAnimator.addListener(enterListener);
        enterAnimator.addUpdateListener(scrollUpdateListener);
    }

    /**
     * Moves the content rather than the view itself, so the row's layout position stays fixed
     * while it slides.
     */
    public ValueAnimator.AnimatorUpdateListener scrollUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int scale = (int) animation.getAnimatedValue();
            setScrollX(scale);
        }
    };

    public Animator.AnimatorListener enterListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            DebugLog2.printToConsole("GiftNewGroupView", "onAnimationEnd in : " + hashCode());
            setWaitShow(false);
            entering = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };


    /**
     * Fades alpha from 1 to 0 over 300 ms. The exit listener then sets the row GONE and marks it
     * as waiting again.
     */
    public void hide() {
        if (leaving)
            return;
        leaving = true;
        exitAnimator = ValueAnimator.ofFloat(1,0);
        exitAnimator.setDuration(300);
        exitAnimator.addUpdateListener(alphaUpdateListener);
        exitAnimator.addListener(exitListener);
        exitAnimator.start();

        // The gift image is stopped and cleared immediately, while the fade is still running.
        if (giftImg instanceof SVGAImageView) {
            giftImg.D(true);
            giftImg.m();
            giftImg.setImageDrawable(null);
        }
    }

    /**
     * Cancelling a running animator also fires its end callback. A reset during a fade therefore
     * still marks the row waiting and clears leaving, and a reset during a slide clears waitShow.
     */
    public void reset() {
        if (enterAnimator != null) {
            if (enterAnimator.isRunning())
                enterAnimator.cancel();
            enterAnimator = null;
        }

        if (exitAnimator != null) {
            if (exitAnimator.isRunning())
                exitAnimator.cancel();
            exitAnimator = null;
        }

        if (giftImg instanceof SVGAImageView) {
            giftImg.D(true);
            giftImg.m();
            giftImg.setImageDrawable(null);
        }

        this.uid = null;
        clearAnimation();
        this.setVisibility(GONE);
    }

    /**
     * Applies the animated float straight to alpha. With the default interpolator that gives 0.5
     * at the midpoint.
     */
    public ValueAnimator.AnimatorUpdateListener alphaUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float alpha = (float) animation.getAnimatedValue();
            setAlpha(alpha);
        }
    };

    public Animator.AnimatorListener exitListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            DebugLog2.printToConsole("GiftNewGroupView", "onAnimationEnd out : " + hashCode());
            setVisibility(GONE);
            setWaitShow(true);
            leaving = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * 缩放动画实现，基于属性动画ObjectAnimator实现
     */
    public class ScaleAnimHelper{

        public Animator mAnimator = null;

        /**
         * Removing the old listeners and calling end snaps any running pop to its final scale of
         * 1.0 first, so each call restarts the pop from 1.8.
         */
        public void playScaleAnimation(final View target){
            if( mAnimator != null){
                mAnimator.removeAllListeners();
                mAnimator.end();
                mAnimator.cancel();
            }

            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.8f, 1.0f);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.8f, 1.0f);

            AnimatorSet scaleSet = new AnimatorSet();
            mAnimator = scaleSet;
            scaleSet.setDuration(300);
            // The overshoot interpolator pushes the fraction past 1, so the scale briefly dips
            // below 1.0 before it settles.
            scaleSet.setInterpolator(new OvershootInterpolator());
            scaleSet.playTogether(animScaleX, animScaleY);

            scaleSet.start();
        }

    }
}
