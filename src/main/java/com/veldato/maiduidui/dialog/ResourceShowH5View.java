/*
 * Hosts an H5 ad page in a web view inside a frame that can be shown, hidden and torn down. The
 * owner calls loadAdUrl and the callback setters first, then init, which inflates the layout,
 * binds the views, hands the callbacks to a WebViewController and loads the flagged URL.
 * Controller events drive the page-load callbacks and end the loading tip, while a main-looper
 * handler times the tip: postLoadingTip schedules it to show and showLoadingTip schedules it to
 * hide. resetView and destroyView clear the callbacks, pending messages and child views, so the
 * view must be inited again to be used.
 */
package com.veldato.maiduidui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.common.view.X5WebView;
import quicklogin.WebViewController;
import com.veldato.maiduidui.uicase.VideoSusAdUiCase;

import app.callback.SessionHolder;

import app.util5.DisplayUtils;

import java.lang.ref.SoftReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResourceShowH5View extends FrameLayout {

    /**
     * Message codes for HostHandler: MSG_HIDE_LOADING hides the loading tip and MSG_SHOW_LOADING
     * shows it.
     */
    public static final int MSG_HIDE_LOADING = 1000;
    public static final int MSG_SHOW_LOADING = 2000;
    /**
     * How long a shown loading tip stays up before the message from scheduleLoadingHide hides it.
     */
    public static final long DELAY_MS        = 5000L;
    /**
     * The loadingTipMode value that turns the loading tip on; it is also the value passed to
     * setVideoMute.
     */
    public static final String FLAG_ON       = "1";

    public static final Companion Companion = new Companion();

    /**
     * Set by init from its context, which must be a BaseActivity; passed to the controller as both
     * of its first two arguments.
     */
    public BaseActivity               activity;
    public X5WebView                  webView;
    public View                       layoutWebParent;
    public ImageView                  loadingTipImage;
    public LinearLayout               loadingTipLayout;
    public VideoSusAdUiCase.AdSource  adData;
    /** adData's URL with the page flags; adData itself is left as the caller gave it. */
    private String                    showUrl;
    /**
     * Created on the first bindViews and kept across later binds, resets and destroyView, so the
     * same controller is initialised again on each bind.
     */
    public WebViewController          webViewController;

    public H5LoadPageListener         loadPageCallback;
    public H5AdListener               adCallback;
    public JsBridge.ScreenDirectionCallBack screenDirectionCallback;
    public JsBridge.H5RewardCallBack  rewardCallback;

    public SessionHolder              payProvider;

    /**
     * Given to the controller so that a finish request from the page hides this view the same way
     * the close button does.
     */
    public final JsBridge.FinishWebCallBack backCallback = () -> hideView();

    public boolean   needReload;
    /**
     * Set after the first page finish of a bind so that later finishes are ignored; bindViews
     * clears it.
     */
    public boolean   stopLoadingPage;
    /**
     * Set on the first URL change of a bind; bindViews clears it.
     */
    public boolean   loadPageBgBack;
    /**
     * Set when the controller reports a refresh; once set, showLoadingTip and postLoadingTip only
     * clear the tip. resetView clears it.
     */
    public boolean   loadingDone;
    /**
     * -1 keeps the web view height from the layout; bindViews applies any other value as the
     * height in pixels.
     */
    public int       webViewHeight  = -1;
    /**
     * Applied as the loading tip's top margin when the tip is on, including the default of -1.
     */
    public int       loadingTipTopMargin = -1;
    /**
     * Set by loadAdUrl; only FLAG_ON makes initLoadingTip set up the tip, and any other value,
     * including empty, hides it.
     */
    public String    loadingTipMode = "";

    /**
     * Bound to this view; all tip timing goes through it, so resetView and hideLoadingTip can
     * cancel pending steps.
     */
    public final HostHandler handler = new HostHandler(this);

    public ResourceShowH5View(@NotNull Context context) {
        super(context);
    }

    public ResourceShowH5View(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResourceShowH5View(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs a BaseActivity context, because the cast fails otherwise. Removing the children first
     * keeps a repeated init from stacking a second copy of the layout, and inflate attaches the
     * new layout to this frame.
     */
    public void init(@NotNull Context context) {
        this.activity = (BaseActivity) context;
        removeAllViews();
        View root = LayoutInflater.from(context).inflate(R.layout.resource_show_h5_dialog_layout, this);
        bindViews(root);
    }

    /**
     * Called by init with the inflated root. It reads showUrl, the callbacks and the loading tip
     * settings from the fields, so loadAdUrl and the setters must run before it; each lookup
     * tolerates a null root or a missing view.
     */
    public void bindViews(View root) {
        // Re-arms the URL-change and page-finish callbacks, which fire once per bind.
        loadPageBgBack  = false;
        stopLoadingPage = false;

        // Tapping the surrounding layout closes the view only in portrait.
        if (DisplayUtils.isPortrait(activity) && root != null) {
            View mainLayout = root.findViewById(R.id.layout_main);
            if (mainLayout != null) {
                mainLayout.setOnClickListener(v -> {
                    hideView();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }

        layoutWebParent = (root != null) ? root.findViewById(R.id.layout_web_parent) : null;

        initLoadingTip(root);

        webView = (root != null) ? root.findViewById(R.id.webView) : null;

        ViewGroup.LayoutParams clp = (webView != null) ? webView.getLayoutParams() : null;
        ConstraintLayout.LayoutParams layoutParams =
                (clp instanceof ConstraintLayout.LayoutParams)
                        ? (ConstraintLayout.LayoutParams) clp
                        : null;
        if (layoutParams != null && webViewHeight != -1) {
            layoutParams.height = webViewHeight;
            if (webView != null) {
                webView.setLayoutParams(layoutParams);
            }
        }

        View closeBtn = (root != null) ? root.findViewById(R.id.img_close) : null;
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> {
                hideView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        if (webView != null) {
            webView.setBackgroundColor(getResources().getColor(R.color.translucent));
        }

        if (webViewController == null) {
            webViewController = new WebViewController();
        }
        WebViewController controller = webViewController;
        controller.init(activity, activity, webView, null, new WebViewController.Listener() {
            @Override public void onPageStarted2() { }
            @Override public void onPayDone() { }

            @Override public void onPageUrlChanged(@Nullable String url) {
                // Only the first URL change after bindViews reaches the listener.
                if (loadPageBgBack) return;
                loadPageBgBack = true;
                H5LoadPageListener cb = loadPageCallback;
                if (cb != null) cb.onPageLoad(url);
            }

            @Override public void onPageFinished2() {
                if (stopLoadingPage) return;
                H5LoadPageListener cb = loadPageCallback;
                if (cb != null) cb.onFinish();
                // The flag is set after the callback, so only the first finish of a bind reports
                // onFinish and passes FLAG_ON to setVideoMute.
                stopLoadingPage = true;

                WebViewController ctrl = webViewController;
                if (ctrl != null) ctrl.setVideoMute(FLAG_ON);
            }

            @Override public void onLoginSuccess() {
                // After a login the page reloads only when the owner has set needReload.
                if (!needReload) return;
                X5WebView wv = webView;
                if (wv == null) return;
                String url = showUrl;
                wv.loadUrl(url);
                JSHookAop.loadUrl(wv, url);
            }

            @Override public void onRefresh() {
                // Marks loading as done so that any pending or later show request only clears the
                // tip.
                loadingDone = true;
                hideLoadingTip();
            }
        });

        // Hands the controller the callbacks held in the fields at this moment; setters called
        // later only change the fields and reach the controller on the next bind.
        WebViewController drvController = controller;
        if (drvController != null) drvController.setDataProvider(payProvider);
        controller = webViewController;
        if (controller != null) controller.setOnH5RewardCallback(rewardCallback);
        controller = webViewController;
        if (controller != null) controller.setOnScreenDirectionCallback(screenDirectionCallback);
        controller = webViewController;
        if (controller != null) controller.setResourceListener(adCallback);
        controller = webViewController;
        if (controller != null) controller.setOnFinishWebCallback(backCallback);

        WebViewController driver = controller;
        // onCreate runs after all callbacks are registered and before the first page load.
        if (driver != null) driver.onCreate(null);

        // Loads showUrl, which stays null until loadAdUrl is given a source with a URL;
        // JSHookAop.loadUrl reports the same load to the Sensors Data bridge.
        if (webView != null) {
            String url = showUrl;
            webView.loadUrl(url);
            JSHookAop.loadUrl(webView, url);
        }
    }

    /**
     * The tip is set up only when loadingTipMode is FLAG_ON. In that case it applies the top
     * margin and a square image size of 35 through DisplayUtils.toRpx, and the layout still ends
     * hidden until showLoadingTip shows it.
     */
    public void initLoadingTip(View root) {
        loadingTipLayout = (root != null) ? root.findViewById(R.id.llLoadingTip) : null;
        loadingTipImage  = (root != null) ? root.findViewById(R.id.ivLoadingTip) : null;

        if (!FLAG_ON.equals(loadingTipMode)) {
            if (loadingTipLayout != null) loadingTipLayout.setVisibility(GONE);
            return;
        }

        if (loadingTipLayout != null) loadingTipLayout.setVisibility(VISIBLE);

        ViewGroup.LayoutParams lp = (loadingTipLayout != null) ? loadingTipLayout.getLayoutParams() : null;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = loadingTipTopMargin;
        }
        if (loadingTipImage != null) {
            ViewGroup.LayoutParams ilp = loadingTipImage.getLayoutParams();
            if (ilp != null) {
                ilp.width = ilp.height = DisplayUtils.toRpx(getContext(), 35f);
            }
        }
        if (loadingTipLayout != null) {
            loadingTipLayout.setVisibility(GONE);
        }
    }

    /**
     * Only makes the view visible and reports onShow; it loads nothing, because bindViews already
     * started the page.
     */
    public void showView() {
        setVisibility(VISIBLE);
        H5AdListener cb = adCallback;
        if (cb != null) cb.onShow();
    }

    /**
     * Undoes bindViews: it hides the web container, cancels tip timing, drops the ad, reward,
     * screen-direction and pay callbacks both here and on the controller, releases the web view
     * and removes every child, leaving the view hidden. loadPageCallback and the controller's
     * finish callback are kept, and init must run again before the next use.
     */
    public void resetView() {
        if (layoutWebParent != null) {
            layoutWebParent.setVisibility(GONE);
        }
        if (loadingTipImage != null) {
            loadingTipImage.clearAnimation();
        }
        handler.removeMessages(MSG_HIDE_LOADING);
        handler.removeMessages(MSG_SHOW_LOADING);

        rewardCallback            = null;
        adCallback                = null;
        screenDirectionCallback   = null;
        payProvider               = null;

        WebViewController c;
        if ((c = webViewController) != null) c.setOnH5RewardCallback(null);
        if ((c = webViewController) != null) c.setOnScreenDirectionCallback(null);
        if ((c = webViewController) != null) c.setResourceListener(null);
        if ((c = webViewController) != null) c.setDataProvider(null);
        if ((c = webViewController) != null) c.releaseWebView();

        removeAllViews();
        setVisibility(GONE);
        loadingDone = false;
    }

    /**
     * Resets first so the controller's onDestroy runs with its callbacks cleared and its web view
     * released; the controller object itself is kept.
     */
    public void destroyView() {
        resetView();
        WebViewController c;
        if ((c = webViewController) != null) c.onDestroy();
    }

    /**
     * Acts only on a visible view, so repeated closes from the button, the surrounding layout or
     * backCallback report onAdClose once, with fromUi true and the current adData.
     */
    public void hideView() {
        if (getVisibility() != VISIBLE) return;
        setVisibility(GONE);
        H5AdListener cb = adCallback;
        if (cb != null) cb.onAdClose(true, adData);
    }

    /**
     * Each setter only stores the value; the web-side ones reach the controller at the next
     * bindViews.
     */
    public void setOnH5ShowAdCallBack(@Nullable H5AdListener listener) { this.adCallback = listener; }
    public void setOnH5LoadPageCallBack(@Nullable H5LoadPageListener listener) { this.loadPageCallback = listener; }
    public void setOnScreenDirectionCallBack(@Nullable JsBridge.ScreenDirectionCallBack listener) { this.screenDirectionCallback = listener; }
    public void setOnH5GetRewordCallBack(@Nullable JsBridge.H5RewardCallBack listener) { this.rewardCallback = listener; }
    public void setWebMddPayProvider(@Nullable SessionHolder provider) { this.payProvider = provider; }

    /**
     * Loads the current showUrl again without running bindViews; does nothing until init has found
     * a web view.
     */
    public void reloadUrl() {
        X5WebView wv = webView;
        if (wv == null) return;
        String url = showUrl;
        wv.loadUrl(url);
        JSHookAop.loadUrl(wv, url);
    }

    /**
     * Refreshes the pay state before marking the page visible.
     */
    public void onResume() {
        WebViewController c;
        if ((c = webViewController) != null) c.refreshPayState();
        if ((c = webViewController) != null) c.setPageVisible(true);
    }

    public void onPause() {
        WebViewController c;
        if ((c = webViewController) != null) c.setPageVisible(false);
    }

    /**
     * Forwards the result to the controller so the page's permission requests get their answers.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           @NotNull String[] permissions,
                                           @NotNull int[] grantResults) {
        WebViewController c;
        if ((c = webViewController) != null) c.onPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        WebViewController c;
        if ((c = webViewController) != null) c.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes the same FLAG_ON to setVideoMute that the first page finish does.
     */
    public void notifyPageReload() {
        WebViewController c;
        if ((c = webViewController) != null) c.setVideoMute(FLAG_ON);
    }

    /**
     * While the view is visible and loading is not done, schedules showLoadingTip after
     * firstDelayMs and replaces any pending show. For example, postLoadingTip(1000) shows the tip
     * after one second, and the tip then hides itself DELAY_MS later unless loading finishes
     * first.
     */
    public void postLoadingTip(long firstDelayMs) {
        if (getVisibility() != VISIBLE) return;
        // Loading has already finished: stop the spinner and drop any pending show or hide.
        if (loadingDone) {
            if (loadingTipImage != null) loadingTipImage.clearAnimation();
            if (loadingTipImage != null) loadingTipImage.setVisibility(GONE);
            handler.removeMessages(MSG_HIDE_LOADING);
            handler.removeMessages(MSG_SHOW_LOADING);
            return;
        }
        handler.removeMessages(MSG_SHOW_LOADING);
        handler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, firstDelayMs);
    }

    /**
     * Stores the mode and source for the next bindViews and loads nothing itself. A null mode
     * becomes empty, which keeps the tip off.
     */
    public void loadAdUrl(@Nullable VideoSusAdUiCase.AdSource source, @Nullable String mode) {
        loadingTipMode = (mode != null) ? mode : "";
        adData = source;
        // Adds the page flags with "&" when the URL already has a query and with "?" otherwise.
        // For example, "p?a=1" becomes "p?a=1&setPageInfo=1&bc=transparent" and "p" becomes
        // "p?setPageInfo=1&bc=transparent". A null source leaves adData null. The source is not
        // changed, so loading it again does not add the flags twice.
        boolean hasParam = source != null && source.getH5Url() != null && source.getH5Url().contains("?");
        if (hasParam) {
            showUrl = source.getH5Url() + "&setPageInfo=1&bc=transparent";
        } else {
            showUrl = (adData != null && adData.getH5Url() != null) ? source.getH5Url() + "?setPageInfo=1&bc=transparent" : null;
        }
    }

    /**
     * Runs from HostHandler on the main looper. While loading is unfinished it spins the image
     * without end, one turn per second around its centre, shows the layout and schedules the hide.
     */
    public void showLoadingTip() {
        if (getVisibility() != VISIBLE) return;

        if (loadingDone) {
            if (loadingTipImage != null) loadingTipImage.clearAnimation();
            if (loadingTipImage != null) loadingTipImage.setVisibility(GONE);
            handler.removeMessages(MSG_HIDE_LOADING);
            handler.removeMessages(MSG_SHOW_LOADING);
            return;
        }

        if (loadingTipImage != null) {
            loadingTipImage.clearAnimation();
            Animation rotate = new RotateAnimation(
                    0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setFillAfter(true);
            rotate.setDuration(1000L);
            rotate.setRepeatCount(-1);
            rotate.setInterpolator(new LinearInterpolator());
            loadingTipImage.startAnimation(rotate);
        }

        if (loadingTipLayout != null) loadingTipLayout.setVisibility(VISIBLE);

        scheduleLoadingHide();
    }

    /**
     * Also called when loading is done; cancelling both messages keeps a pending show from
     * bringing the tip back.
     */
    public void hideLoadingTip() {
        if (loadingTipLayout != null) loadingTipLayout.setVisibility(GONE);
        if (loadingTipImage != null) loadingTipImage.clearAnimation();
        handler.removeMessages(MSG_HIDE_LOADING);
        handler.removeMessages(MSG_SHOW_LOADING);
    }

    /**
     * Schedules a hide only for a visible tip; a new call restarts the DELAY_MS countdown.
     */
    public void scheduleLoadingHide() {
        if (loadingTipLayout == null || loadingTipLayout.getVisibility() != VISIBLE) return;
        handler.removeMessages(MSG_HIDE_LOADING);
        handler.sendEmptyMessageDelayed(MSG_HIDE_LOADING, DELAY_MS);
    }

    /**
     * Reduces only a fixed positive width; MATCH_PARENT, WRAP_CONTENT and a constraint width of 0
     * are left alone. For example, a width of 600 with a delta of 100 becomes 500, and a negative
     * delta widens the view.
     */
    public void shrinkWebViewWidth(int delta) {
        ViewGroup.LayoutParams clp = (webView != null) ? webView.getLayoutParams() : null;
        ConstraintLayout.LayoutParams layoutParams =
                (clp instanceof ConstraintLayout.LayoutParams)
                        ? (ConstraintLayout.LayoutParams) clp
                        : null;
        if (layoutParams == null) return;
        if (layoutParams.width <= 0) return;
        layoutParams.width -= delta;
        if (webView != null) webView.setLayoutParams(layoutParams);
    }

    /**
     * Holds the view through a SoftReference and runs on the main looper, so pending tip messages
     * do not keep the view strongly reachable and are dropped once the reference is cleared.
     */
    public static final class HostHandler extends Handler {
        public final SoftReference<ResourceShowH5View> hostRef;

        public HostHandler(@NotNull ResourceShowH5View host) {
            super(Looper.getMainLooper());
            this.hostRef = new SoftReference<>(host);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            ResourceShowH5View host;
            switch (msg.what) {
                case MSG_HIDE_LOADING:
                    host = hostRef.get();
                    if (host != null) host.hideLoadingTip();
                    break;
                case MSG_SHOW_LOADING:
                    host = hostRef.get();
                    if (host != null) host.showLoadingTip();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Within this class showView calls onShow and hideView calls onAdClose; the listener is also
     * passed to the controller as its resource listener.
     */
    public interface H5AdListener {
        void onAdLoaded();
        void onAdClose(boolean fromUi, @Nullable VideoSusAdUiCase.AdSource adData);
        void onAdProgress(int progressUnused);
        void onBack();
        void onShow();
    }

    /**
     * Receives the first URL change and the first page finish of each bind.
     */
    public interface H5LoadPageListener {
        void onPageLoad(@Nullable String url);
        void onFinish();
    }

    public final boolean isNeedReload() { return needReload; }
    public final void setNeedReload(boolean needReload) { this.needReload = needReload; }

    public final boolean isStopLoadingPage() { return stopLoadingPage; }
    public final void setStopLoadingPage(boolean stopLoadingPage) { this.stopLoadingPage = stopLoadingPage; }

    public final boolean isLoadPageBgBack() { return loadPageBgBack; }
    public final void setLoadPageBgBack(boolean loadPageBgBack) { this.loadPageBgBack = loadPageBgBack; }

    public final int getWebViewHeight() { return webViewHeight; }
    public final void setWebViewHeight(int height) { this.webViewHeight = height; }

    public final View getLayoutWebParent() { return layoutWebParent; }
    public final void setLayoutWebParent(View v) { this.layoutWebParent = v; }

    public final int getLoadingTipTopMargin() { return loadingTipTopMargin; }
    public final void setLoadingTipTopMargin(int margin) { this.loadingTipTopMargin = margin; }

    public static final class Companion {
        public Companion() { }
    }
}
