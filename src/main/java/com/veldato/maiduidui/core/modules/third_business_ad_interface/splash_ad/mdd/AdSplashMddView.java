/*
 * Shows a custom full-screen splash ad. Callers set the bean and listener, then call showAd, which
 * loads the bean's image and posts a 5 second timeout on a main-looper handler. A successful load
 * cancels the timeout, builds the gesture overlay through showGestures, shows the skip button and
 * starts a one-second countdown on the same handler. A load failure, the timeout, the end of the
 * countdown or a skip tap each report onClickSkip, while taps, slides and shakes report
 * onClickDetail. Both timers share one handler, so any removeCallbacksAndMessages(null) cancels
 * both.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.mdd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.R;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.ShakeManager;

import app.image2.DrawableLoadAdapter;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 定制开屏
 * splash_ad_mdd_control_view.xml
 */
@SuppressLint("ClickableViewAccessibility")
public final class AdSplashMddView extends FrameLayout {
    /**
     * Set from the constructor; showAd does nothing and showGestures inflates no overlay while it
     * is null.
     */
    private @Nullable Context mContext;
    private @Nullable SplashGesturesView adImageView;
    private @Nullable FrameLayout gesturesLayout;
    private @Nullable LinearLayout layoutSkipTime;
    private @Nullable TextView textTime;
    private @Nullable TextView textTactics;
    /**
     * Hint animation for the gesture overlay, replaced by each showGestures call that builds an
     * overlay and stopped in onDetachedFromWindow.
     */
    private @Nullable AdSplashMddAnim adSplashMddAnim;
    @Nullable
    AdMddSplashBean adMddSplashBean;
    @Nullable
    OnMddSplashViewBack onMddSplashViewClickBack;
    /**
     * Seconds left in the countdown; 3 unless showAd finds a positive bean time. The same value is
     * passed to onClickSkip on a failed load or a skip tap.
     */
    private int count = 3;
    /**
     * One main-looper handler carries both the image timeout and the countdown, so their callbacks
     * update views on the UI thread and a single removeCallbacksAndMessages(null) cancels both.
     */
    private final @NotNull Handler timeHandler = new Handler(Looper.getMainLooper());
    /**
     * Countdown tick, first posted one second after the image loads. Starting from 3, the label
     * reads 3s, then 2s, 1s and 0s; at 0 it stops reposting and reports onClickSkip(0, false).
     */
    private final @NotNull Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            AdSplashMddView.this.count = AdSplashMddView.this.count - 1;
            // Clamping keeps both the label and the value reported to the listener at 0 rather
            // than negative.
            if (AdSplashMddView.this.count <= 0) {
                AdSplashMddView.this.count = 0;
                TextView time = AdSplashMddView.this.textTime;
                if (time != null) {
                    time.setText(AdSplashMddView.this.count + "s");
                }

                // Not reposting ends the loop; the removal also drops any other queued copy of
                // this runnable.
                AdSplashMddView.this.timeHandler.removeCallbacks(this);
                OnMddSplashViewBack back = AdSplashMddView.this.onMddSplashViewClickBack;
                if (back != null) {
                    back.onClickSkip(AdSplashMddView.this.count, false);
                }
            } else {
                TextView time = AdSplashMddView.this.textTime;
                if (time != null) {
                    time.setText(AdSplashMddView.this.count + "s");
                }

                // Re-arms itself for the next second; the chain runs until count reaches 0 or the
                // handler is cleared.
                AdSplashMddView.this.timeHandler.postDelayed(this, 1000L);
            }
        }
    };
    /**
     * Posted by showAd with a 5 second delay and cancelled by either load callback; if it fires
     * first, it pauses image requests for the context and reports onClickSkip(0, false).
     */
    private final @NotNull Runnable timeOutLoadImgRun;
    /**
     * Shake listener, registered only when gesture strategy 6 is built.
     */
    private final @NotNull ShakeManager.ISensorCallBack iSensorCallBack;

    /**
     * Builds the interaction layer once the image has loaded. Region type 0 hides the gesture
     * layer and makes the whole image open the detail. Any other value, including a missing one,
     * which defaults to 1, fills gesturesLayout with a layout chosen by the gesture strategy and
     * starts its hint animation.
     */
    private final void showGestures() {
        AdMddSplashBean bean = adMddSplashBean;
        int regionType = 1;
        if (bean != null) {
            Integer respRegionType = bean.getRespRegionType();
            if (respRegionType != null) {
                regionType = respRegionType;
            }
        }

        View view;
        if (regionType == 0) {
            view = this.gesturesLayout;
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }

            view = this.adImageView;
            if (view != null) {
                // Each click handler first notifies the listener with the current uuid, then
                // passes the view to the analytics auto-track helper.
                view.setOnClickListener((v -> {
                    AdSplashMddView.OnMddSplashViewBack back = this.onMddSplashViewClickBack;
                    if (back != null) {
                        AdMddSplashBean currentBean = this.adMddSplashBean;
                        back.onClickDetail(currentBean != null ? currentBean.getUuid() : null);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }));
            }
        } else {
            view = this.gesturesLayout;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            // Missing bean values fall back to strategy 1, an empty call-to-action text and a
            // slide distance of 80.
            int strategy = 1;
            bean = this.adMddSplashBean;
            if (bean != null) {
                Integer gesturesStrategy = bean.getGesturesStrategy();
                if (gesturesStrategy != null) {
                    strategy = gesturesStrategy;
                }
            }

            String ctaButtonText = "";
            bean = this.adMddSplashBean;
            if (bean != null) {
                String buttonText = bean.getCtaButtonText();
                if (buttonText != null) {
                    ctaButtonText = buttonText;
                }
            }

            int distance = 80;
            bean = this.adMddSplashBean;
            if (bean != null) {
                Integer slideDistance = bean.getSlideDistance();
                if (slideDistance != null) {
                    distance = slideDistance;
                }
            }

            // Clearing first stops a repeated call from stacking a second inflated layout on top
            // of the first.
            FrameLayout layout = this.gesturesLayout;
            if (layout != null) {
                layout.removeAllViews();
            }

            Context context = this.mContext;
            if (context != null) {
                // Strategies 3 to 6 share the second layout and differ in hint text and input.
                // Every other value, including the default 1, uses the first layout, whose
                // call-to-action text is the tap target.
                switch (strategy) {
                    case 3:
                    case 4:
                    case 5:
                    case 6: {
                        View root = LayoutInflater.from(context).inflate(R.layout.splash_gestures_strategy_2, this.gesturesLayout);
                        TextView clickView = (TextView) root.findViewById(R.id.default_click_view);
                        TextView ctaText = (TextView) root.findViewById(R.id.cta_text);
                        TextView gesturesText = (TextView) root.findViewById(R.id.gestures_Text);
                        ImageView gesturesImg = (ImageView) root.findViewById(R.id.gestures_Img);
                        this.adSplashMddAnim = new AdSplashMddAnim(context, strategy, 1000L, gesturesImg);
                        ctaText.setText(ctaButtonText);
                        String textHint = "";
                        switch (strategy) {
                            // Strategies 3 to 5 rely on sliding over the image, so the slide
                            // distance is applied and the tap icon is hidden.
                            case 3: {
                                textHint = "向上滑动";
                                SplashGesturesView imageView = this.adImageView;
                                if (imageView != null) {
                                    imageView.setSlideDistance(distance);
                                }
                                clickView.setVisibility(View.GONE);
                                break;
                            }
                            case 4: {
                                textHint = "向右滑动";
                                SplashGesturesView imageView = this.adImageView;
                                if (imageView != null) {
                                    imageView.setSlideDistance(distance);
                                }
                                clickView.setVisibility(View.GONE);
                                break;
                            }
                            case 5: {
                                textHint = "滑动一下";
                                SplashGesturesView imageView = this.adImageView;
                                if (imageView != null) {
                                    imageView.setSlideDistance(distance);
                                }
                                clickView.setVisibility(View.GONE);
                                break;
                            }
                            // Strategy 6 accepts either a tap on the visible icon or a phone
                            // shake; the shake level comes from the bean and is null when there is
                            // none.
                            case 6: {
                                textHint = "摇一摇 或 点击图标";
                                clickView.setVisibility(View.VISIBLE);
                                clickView.setOnClickListener((v -> {
                                    OnMddSplashViewBack back = this.onMddSplashViewClickBack;
                                    if (back != null) {
                                        AdMddSplashBean currentBean = this.adMddSplashBean;
                                        back.onClickDetail(currentBean != null ? currentBean.getUuid() : null);
                                    }

                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }));
                                ShakeManager shakeManager = ShakeManager.INSTANCE;
                                AdMddSplashBean shakeBean = this.adMddSplashBean;
                                shakeManager.setShakeLevel(shakeBean != null ? shakeBean.getShakeLevel() : null);
                                // The sensor is initialised before the callback is registered; the
                                // callback unregisters itself after one shake, and clear and
                                // onDetachedFromWindow tear shake sensing down.
                                shakeManager.initShake(context);
                                shakeManager.registerShakeSensor(this.iSensorCallBack);
                            }
                        }

                        gesturesText.setText(textHint);
                        // Copied into a final local so the anonymous callback keeps the strategy
                        // that was in force when this layer was built.
                        final int gestureStrategy = strategy;
                        SplashGesturesView gestureView = this.adImageView;
                        if (gestureView != null) {
                            // This callback is set for each strategy from 3 to 6. Apart from
                            // strategy 5, a gesture opens the detail only when its reported type
                            // equals the strategy number, e.g. a type of 4 under strategy 4.
                            gestureView.setOnGestureCallBack((new SplashGesturesView.OnGestureCallBack() {
                                @Override
                                public void onCallBack(int type) {
                                    // strategy 5 opens the detail on any gesture
                                    if (gestureStrategy == 5) {
                                        OnMddSplashViewBack back = AdSplashMddView.this.onMddSplashViewClickBack;
                                        if (back != null) {
                                            AdMddSplashBean currentBean = AdSplashMddView.this.adMddSplashBean;
                                            back.onClickDetail(currentBean != null ? currentBean.getUuid() : null);
                                        }
                                    } else if (type == gestureStrategy) {
                                        OnMddSplashViewBack back = AdSplashMddView.this.onMddSplashViewClickBack;
                                        if (back != null) {
                                            AdMddSplashBean currentBean = AdSplashMddView.this.adMddSplashBean;
                                            back.onClickDetail(currentBean != null ? currentBean.getUuid() : null);
                                        }
                                    }

                                }
                            }));
                        }
                        break;
                    }
                    // No gesture callback and no slide distance are set in this branch; the
                    // call-to-action text handles the tap.
                    default: {
                        View root = LayoutInflater.from(context).inflate(R.layout.splash_gestures_strategy_1, this.gesturesLayout);
                        ImageView gesturesImg = (ImageView) root.findViewById(R.id.gestures_Img);
                        TextView jumpDetailText = (TextView) root.findViewById(R.id.text_jump_detail);
                        this.adSplashMddAnim = new AdSplashMddAnim(context, strategy, 1000L, gesturesImg);
                        jumpDetailText.setText(ctaButtonText);
                        jumpDetailText.setOnClickListener(((v -> {
                            OnMddSplashViewBack back = this.onMddSplashViewClickBack;
                            if (back != null) {
                                AdMddSplashBean currentBean = this.adMddSplashBean;
                                back.onClickDetail(currentBean != null ? currentBean.getUuid() : null);
                            }

                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        })));
                    }
                }

                // Started after the matching layout is inflated, and reached only when a context
                // exists.
                AdSplashMddAnim anim = this.adSplashMddAnim;
                if (anim != null) {
                    anim.start();
                }
            }
        }

    }

    /**
     * Call after setAdData and setOnMddSplashViewClickBack. With no bean or a destroyed activity,
     * it reports onClickSkip(0, false) at once; with a null context, it does nothing.
     */
    @SuppressLint({"SetTextI18n"})
    public final void showAd() {
        Context context = this.mContext;
        if (context != null) {
            if (this.adMddSplashBean != null && !this.isActivityDestroyed(context)) {
                AdMddSplashBean splashBean = this.adMddSplashBean;
                if (splashBean != null) {
                    Number time = splashBean.getTime();
                    // Only a positive bean time replaces the starting count; null, zero or a
                    // negative value keeps the current count, which is 3 by default.
                    if (time != null && time.intValue() > 0) {
                        this.count = time.intValue();
                    }
                }

                // Clearing first drops any timeout or countdown left from an earlier call, so only
                // this load's timeout is pending.
                this.timeHandler.removeCallbacksAndMessages(null);
                this.timeHandler.postDelayed(this.timeOutLoadImgRun, 5000L);

                try {
                    splashBean = this.adMddSplashBean;
                    if (splashBean != null) {
                        AdMddSplashBean bean = splashBean;
                        SplashGesturesView imageView = this.adImageView;
                        if (imageView != null) {
                            ImageLoaderOption baseOption = ImageLoaderOption.Companion.asBitmap();
                            // Both listener methods cancel the pending timeout before they act, so
                            // a late timeout cannot skip an ad whose result has already arrived.
                            ImageLoaderOption option = baseOption.animate().preload().withDrawableListener(new DrawableLoadAdapter() {
                                @Override
                                public boolean onLoadSuccess(@Nullable Drawable drawable) {
                                    AdSplashMddView.this.timeHandler.removeCallbacksAndMessages(null);
                                    AdSplashMddView.this.showGestures();
                                    // A null or empty tactics string hides its label; otherwise
                                    // the label is shown with that text.
                                    if (TextUtils.isEmpty(bean.getTactics())) {
                                        View tacticsView = AdSplashMddView.this.textTactics;
                                        if (tacticsView != null) {
                                            tacticsView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        View tacticsView = AdSplashMddView.this.textTactics;
                                        if (tacticsView != null) {
                                            tacticsView.setVisibility(View.VISIBLE);
                                        }

                                        TextView tacticsText = AdSplashMddView.this.textTactics;
                                        if (tacticsText != null) {
                                            String tactics = bean.getTactics();
                                            if (tactics == null) {
                                                tactics = "";
                                            }

                                            tacticsText.setText(tactics);
                                        }
                                    }

                                    // The skip button becomes visible only here, after a
                                    // successful load.
                                    View skipView = AdSplashMddView.this.layoutSkipTime;
                                    if (skipView != null) {
                                        skipView.setVisibility(View.VISIBLE);
                                    }

                                    // onAdShow fires before the countdown label is set and the
                                    // first tick is queued.
                                    OnMddSplashViewBack back = AdSplashMddView.this.onMddSplashViewClickBack;
                                    if (back != null) {
                                        back.onAdShow();
                                    }

                                    TextView timeText = AdSplashMddView.this.textTime;
                                    if (timeText != null) {
                                        timeText.setText(AdSplashMddView.this.count + "s");
                                    }

                                    // The first tick runs one second later, so the starting value,
                                    // e.g. 3s, stays on screen for a full second.
                                    AdSplashMddView.this.timeHandler.postDelayed(AdSplashMddView.this.timeRun, 1000L);
                                    return super.onLoadSuccess(drawable);
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable Exception e) {
                                    // On failure the ad is skipped at once, reporting the current
                                    // count rather than 0.
                                    AdSplashMddView.this.timeHandler.removeCallbacksAndMessages(null);
                                    OnMddSplashViewBack back = AdSplashMddView.this.onMddSplashViewClickBack;
                                    if (back != null) {
                                        back.onClickSkip(AdSplashMddView.this.count, false);
                                    }

                                    return false;
                                }
                            });
                            ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, splashBean.getImage(), option);
                        }
                    }
                } catch (Exception e) {
                    // loading errors are ignored; the timeout skips the ad
                }
            } else {
                // No bean or a finished activity: nothing is loaded and the skip is reported with
                // 0 seconds.
                OnMddSplashViewBack back = this.onMddSplashViewClickBack;
                if (back != null) {
                    back.onClickSkip(0, false);
                }
            }
        }

    }

    /**
     * Treats a null context as destroyed, an Activity as destroyed when isDestroyed returns true,
     * and any other kind of context as alive.
     */
    private final boolean isActivityDestroyed(Context context) {
        if (context == null) {
            return true;
        } else {
            boolean destroyed;
            Activity activity;
            label26: {
                if (context instanceof Activity) {
                    activity = (Activity)context;
                    if (activity != null) {
                        destroyed = activity.isDestroyed();
                        break label26;
                    }
                }

                destroyed = false;
            }

            if (destroyed) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Full teardown for the owner: stops shake sensing, cancels the timeout and the countdown, and
     * drops the listener, so later clicks reach nobody.
     */
    public final void clear() {
        ShakeManager.INSTANCE.unRegisterShakeSensor(this.iSensorCallBack);
        this.timeHandler.removeCallbacksAndMessages(null);
        this.onMddSplashViewClickBack = null;
    }

    /**
     * Stops the hint animation, destroys shake sensing and cancels both timers, but unlike clear
     * it keeps the listener.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdSplashMddAnim anim = this.adSplashMddAnim;
        if (anim != null) {
            anim.stop();
        }

        ShakeManager.INSTANCE.destroyShake();
        this.timeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancels the timeout and the countdown without touching the listener, the animation or shake
     * sensing.
     */
    public final void removeTimer() {
        this.timeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Read by showAd and by every handler, so call it before showAd; a later call changes the uuid
     * that handlers report.
     */
    public final void setAdData(@Nullable AdMddSplashBean adMddBean) {
        this.adMddSplashBean = adMddBean;
    }

    public final void setOnMddSplashViewClickBack(@Nullable  OnMddSplashViewBack onMddSplashViewClickBack) {
        this.onMddSplashViewClickBack = onMddSplashViewClickBack;
    }

    @JvmOverloads
    public AdSplashMddView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public AdSplashMddView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The timeout and shake callbacks are created before the layout is
     * inflated into this view, and each view is looked up once; an id missing from the layout
     * leaves its field null, and every use of these fields checks for that.
     */
    @JvmOverloads
    public AdSplashMddView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.timeOutLoadImgRun = ( ()->{
            // The try stops an exception from the image loader or the listener from escaping the
            // handler callback.
            try {
                ImageLoaderHelper.getInstance().pauseRequests2(context);
                OnMddSplashViewBack back = this.onMddSplashViewClickBack;
                if (back != null) {
                    back.onClickSkip(0, false);
                }
            } catch (Exception e) {
            }

        });
        // Opens the detail for the current bean's uuid, then unregisters itself, so one
        // registration reacts to only one shake.
        this.iSensorCallBack = new ShakeManager.ISensorCallBack() {
            @Override
            public void onShakeBack() {
                OnMddSplashViewBack back = AdSplashMddView.this.onMddSplashViewClickBack;
                if (back != null) {
                    AdMddSplashBean bean = AdSplashMddView.this.adMddSplashBean;
                    back.onClickDetail(bean != null ? bean.getUuid() : null);
                }
                ShakeManager shakeManager = ShakeManager.INSTANCE;
                shakeManager.unRegisterShakeSensor(this);
            }
        };
        this.mContext = context;
        if (context != null) {
            View root = LayoutInflater.from(context).inflate(R.layout.splash_ad_mdd_control_view, this);
            if(root != null) {
                this.adImageView = (SplashGesturesView) root.findViewById(R.id.imageView);
                this.layoutSkipTime = (LinearLayout)root.findViewById(R.id.layout_skip_time);
                LinearLayout skipLayout = this.layoutSkipTime;
                if (skipLayout != null) {
                    // A user skip cancels both timers and reports the remaining seconds with
                    // clicked set to true, the only path that passes true.
                    skipLayout.setOnClickListener((v -> {
                        this.timeHandler.removeCallbacksAndMessages(null);
                        OnMddSplashViewBack back = this.onMddSplashViewClickBack;
                        if (back != null) {
                            back.onClickSkip(this.count, true);
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }));
                }

                this.textTime = (TextView) root.findViewById(R.id.text_time);
                this.textTactics = (TextView) root.findViewById(R.id.text_tactics);
                this.gesturesLayout = (FrameLayout) root.findViewById(R.id.gesturesLayout);
            }
        }

    }

    /**
     * Skip calls: the timeout and the finished countdown pass (0, false), a failed load passes
     * (count, false), a missing bean or destroyed activity passes (0, false), and the skip button
     * passes (count, true).
     */
    public interface OnMddSplashViewBack {
        void onAdShow();

        void onClickSkip(int remaining, boolean clicked);

        /**
         * uuid is null when no bean is set.
         */
        void onClickDetail(@Nullable String uuid);
    }
}
