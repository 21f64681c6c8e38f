/*
 * Shows a blind box's rules web page in a panel that slides in from the right and slides back out.
 * initViews inflates the layout, attaches a WebViewController to the web view and prepares two 300
 * ms slide animations. show(boxUuid) builds the page address from LiveConfig.liveValueT plus the
 * box uuid, loads it and logs a show event. The panel hides through hide or when the page asks to
 * finish via jsBridgeCallback. isShowingRule, set in show and cleared in hide, decides in
 * hideListener whether the view may go GONE.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.common.view.X5WebView;
import quicklogin.WebViewController;
import com.veldato.maiduidui.log.LogFormatter;

import ad.shortvideo.pendant.LiveConfig;

import com.veldato.maiduidui.log.LogManager;
import app.common.LiveSessionManager;

/**
 * 抽赏礼品规则页面
 */
public class BlindBoxGiftRuleView extends FrameLayout {

    public X5WebView webView;
    public WebViewController controller;
    public TranslateAnimation showAnimation;
    public TranslateAnimation hideAnimation;

    /**
     * 网页请求关闭时隐藏规则页面
     */
    public JsBridge.FinishWebCallBack jsBridgeCallback = new JsBridge.FinishWebCallBack() {
        @Override
        public void onFinishWeb() {
            // The flag check stops a finish request that arrives while the panel is already hidden
            // from replaying the slide-out.
            if (isShowingRule) {
                hide();
            }
        }
    };

    /**
     * True from show until hide. hideListener reads it, so a slide-out that ends after a new show
     * leaves the panel visible.
     */
    public boolean isShowingRule = false;

    public BlindBoxGiftRuleView(@NonNull Context context) {
        super(context);

        initViews();
    }

    public BlindBoxGiftRuleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public BlindBoxGiftRuleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public boolean isVisible() {
        return isShowingRule;
    }

    /**
     * Called from every constructor, so the web view, controller and both animations exist before
     * show or hide runs.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_blind_box_gift_rule, this);
        webView = findViewById(R.id.webview);
        controller = new WebViewController();
        // The context must be a LiveRoomActivity because it is cast for two arguments. Any other
        // context throws ClassCastException while the view is being constructed.
        controller.init((LiveRoomActivity) getContext(), (LiveRoomActivity) getContext(), webView, null, null);
        //绑定jsbridge关闭回调
        controller.setOnFinishWebCallback(jsBridgeCallback);

        //显示动画
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0);
        // Starts one full width of itself to the right and ends in place. hideAnimation runs the
        // reverse with the same duration.
        showAnimation.setDuration(300);
        //隐藏动画
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0);
        hideAnimation.setDuration(300);
        hideAnimation.setAnimationListener(hideListener);
    }

    /**
     * 显示
     *
     * @param boxUuid 盲盒id
     */
    public void show(long boxUuid) {
        // TextUtils.isEmpty is true for null or "", so without a configured rules address show
        // returns before the panel even becomes visible.
        if (TextUtils.isEmpty(LiveConfig.liveValueT)) {
            return;
        }

        // clearAnimation ends any slide-out still running. If that fires hideListener, it does so
        // while isShowingRule is still false, which can set GONE; that is why
        // setVisibility(VISIBLE) comes after it.
        clearAnimation();
        setVisibility(VISIBLE);
        startAnimation(showAnimation);
        isShowingRule = true;

        String contentUrl;
        // With a base that has no "?" and box 42, "?uuid=42" is appended. A base that already has
        // a query gets "&uuid=42".
        if (LiveConfig.liveValueT.contains("?")) {
            contentUrl = LiveConfig.liveValueT + "&uuid=" + boxUuid;
        } else {
            contentUrl = LiveConfig.liveValueT + "?uuid=" + boxUuid;
        }
        // By this point the panel is visible and isShowingRule is true. An address that
        // WebActivity.isWhiteUrl rejects therefore leaves it shown without loading a page or
        // logging.
        if (!WebActivity.isWhiteUrl(getContext(), contentUrl)) {
            return;
        }

        webView.loadUrl(contentUrl);
        // Passes the same address to JSHookAop.loadUrl after webView.loadUrl.
        JSHookAop.loadUrl(webView, contentUrl);

        //埋点
        LogManager.logEvent(getContext(), "live_page", "gift_describe_show", String.valueOf(LiveSessionManager.getInstance().getLiveUuid3()), LogFormatter.emptyLogRecord());
    }

    /**
     * 隐藏动画监听
     */
    public Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Goes GONE only if no show has run since hide. Otherwise the panel stays on screen.
            if (!isShowingRule) {
                setVisibility(GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * 隐藏详情页面
     */
    public void hide() {
        // There is no check for an already hidden panel. Each call replays the slide-out, and the
        // view becomes GONE when it ends.
        isShowingRule = false;
        startAnimation(hideAnimation);
    }
}
