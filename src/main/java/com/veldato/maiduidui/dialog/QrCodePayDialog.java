/*
 * Shows an order's price and a payment QR code for pay type 101 or 102. Type 101 draws a QR bitmap
 * into an ImageView. Type 102 lazily inflates an X5 web view from a ViewStub and loads the code
 * content as a URL. Callers set the content, pay type and price through initData, which binds at
 * once; bindView binds again once the views exist. Every step null-checks its views, so the data
 * shows whichever order they come in. onDismiss tears down and releases the web view, while
 * onDestroyView drops the plain view references.
 */
package com.veldato.maiduidui.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.QrCodeHelper;
import app.util5.ViewStyleUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.common.view.X5WebView;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QrCodePayDialog extends BaseCenterDialog {

    @NotNull
    public static final String TAG = "QrCodePayDialog";
    @NotNull
    public static final Companion Companion = new Companion();
    @Nullable
    private ImageView ivQrCode;
    @Nullable
    private TextView tvOrderPrice;
    @Nullable
    private ImageView ivPayType;
    @Nullable
    private ViewStub vsAliQrCode;
    /**
     * Created from the stub on the first 102 bind; null before that, and null again after
     * onDismiss.
     */
    @Nullable
    private X5WebView wvAliQrCode;
    /**
     * Spinner shown over the web view until its page finishes loading.
     */
    @Nullable
    private ImageView ivLoading;
    /**
     * The text encoded into the bitmap for type 101, or the URL loaded for type 102. When empty,
     * nothing is drawn or loaded.
     */
    @NotNull
    private String codeContent = "";
    /**
     * Stays -1 until set; only 101 and 102 produce an icon and a code.
     */
    private int payType = -1;
    /**
     * Shown after a fixed prefix exactly as given, so the caller supplies any formatting.
     */
    @NotNull
    private String orderPrice = "";

    /**
     * A null root leaves every view field null, and bindData then changes nothing on screen. Views
     * are found before bindData runs, which lets data set earlier through initData appear.
     */
    @Override
    public void bindView(@Nullable View root) {
        ivQrCode = root == null ? null : (ImageView) root.findViewById(R.id.ivQrCode);
        tvOrderPrice = root == null ? null : (TextView) root.findViewById(R.id.tvOrderPrice);
        ivPayType = root == null ? null : (ImageView) root.findViewById(R.id.ivPayType);
        vsAliQrCode = root == null ? null : (ViewStub) root.findViewById(R.id.vsAliQrCode);
        ivLoading = root == null ? null : (ImageView) root.findViewById(R.id.ivLoading);
        if (root != null) {
            ImageView ivClose = (ImageView)root.findViewById(R.id.ivClose);
            if (ivClose != null) {
                ivClose.setOnClickListener((view) -> {
                    this.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }

        bindData();
    }

    public final int getPayType() {
        return this.payType;
    }

    public final void setPayType(int payType) {
        this.payType = payType;
    }

    @NotNull
    public final String getOrderPrice() {
        return this.orderPrice;
    }

    public final void setOrderPrice(@NotNull String orderPrice) {
        this.orderPrice = orderPrice;
    }

    @NotNull
    public final String getCodeContent() {
        return this.codeContent;
    }

    public final void setCodeContent(@NotNull String codeContent) {
        this.codeContent = codeContent;
    }

    @Nullable
    public final ViewStub getVsAliQrCode() {
        return this.vsAliQrCode;
    }

    /**
     * A replacement stub is used only while wvAliQrCode is null, because bindAliData inflates only
     * when it holds no web view.
     */
    public final void setVsAliQrCode(@Nullable ViewStub vsAliQrCode) {
        this.vsAliQrCode = vsAliQrCode;
    }

    @Nullable
    public final X5WebView getWvAliQrCode() {
        return this.wvAliQrCode;
    }

    /**
     * Setting a web view here makes bindAliData skip inflation and setup and load straight into
     * it.
     */
    public final void setWvAliQrCode(@Nullable X5WebView wvAliQrCode) {
        this.wvAliQrCode = wvAliQrCode;
    }

    @Nullable
    public final ImageView getIvQrCode() {
        return this.ivQrCode;
    }

    public final void setIvQrCode(@Nullable ImageView ivQrCode) {
        this.ivQrCode = ivQrCode;
    }

    @Nullable
    public final TextView getTvOrderPrice() {
        return this.tvOrderPrice;
    }

    public final void setTvOrderPrice(@Nullable TextView tvOrderPrice) {
        this.tvOrderPrice = tvOrderPrice;
    }

    @Nullable
    public final ImageView getIvPayType() {
        return this.ivPayType;
    }

    public final void setIvPayType(@Nullable ImageView ivPayType) {
        this.ivPayType = ivPayType;
    }

    @Nullable
    public final ImageView getIvLoading() {
        return this.ivLoading;
    }

    public final void setIvLoading(@Nullable ImageView ivLoading) {
        this.ivLoading = ivLoading;
    }

    /**
     * Can run before any view exists, since each view is null-checked. The pay type picks both the
     * icon and which bind path runs.
     */
    @SuppressLint("SetTextI18n")
    private final void bindData() {
        TextView priceView = this.tvOrderPrice;
        if (priceView != null) {
            // For example, a price of "19.90" shows as 总价: ￥19.90.
            priceView.setText((CharSequence)(new StringBuilder()).append("总价: ￥").append(this.orderPrice).toString());
        }

        priceView = this.tvOrderPrice;
        if (priceView != null) {
            // Paints the price text with a three-colour gradient.
            ViewStyleUtils.setTextGradientColors(priceView, ArraysKt.toIntArray(new Integer[]{Color.parseColor("#F7E2BC"), Color.parseColor("#DBB57A"), Color.parseColor("#D8B173")}));
        }

        // 101: WeChat pay, 102: Alipay
        ImageView payTypeView = this.ivPayType;
        if (payTypeView != null) {
            int imageRes;
            switch(this.payType) {
                case 101:
                    imageRes = R.drawable.ic_pay_wx;
                    break;
                case 102:
                    imageRes = R.drawable.ic_pay_ali;
                    break;
                default:
                    // Unknown pay types get a transparent colour resource instead of an icon.
                    imageRes = R.color.translucent;
            }

            payTypeView.setImageResource(imageRes);
        }

        // No default branch, so any other pay type leaves the QR image and web view as they were.
        switch(this.payType) {
            case 101:
                this.bindWXData();
                break;
            case 102:
                this.bindAliData();
        }

    }

    /**
     * Hides the web view, which exists only if an earlier 102 bind inflated it, then renders the
     * content as a 400 by 400 QR bitmap encoded as UTF-8.
     */
    private final void bindWXData() {
        WebView webView = this.wvAliQrCode;
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }

        boolean hasContent;
        if (this.codeContent.length() > 0) {
            hasContent = true;
        } else {
            hasContent = false;
        }

        // Empty content keeps whatever image was already shown.
        if (hasContent) {
            ImageView qrCodeView = this.ivQrCode;
            if (qrCodeView != null) {
                qrCodeView.setImageBitmap(QrCodeHelper.createQrCode(this.codeContent, 400, 400, "UTF-8", "L", "0", -16777216, -1, null, 0.5F, null));
            }
        }

    }

    /**
     * Inflates and sets up the web view only while wvAliQrCode is null; later calls reuse it and
     * just load again. A ViewStub can be inflated only once, which is why the inflated web view is
     * kept.
     */
    private final void bindAliData() {
        ImageView qrCodeView = this.ivQrCode;
        if (qrCodeView != null) {
            qrCodeView.setVisibility(View.GONE);
        }

        WebView webView = this.wvAliQrCode;
        boolean hasContent = true;
        if (webView == null) {
            ViewStub viewStub = this.vsAliQrCode;
            View stubRoot = null;
            View inflated = viewStub != null ? viewStub.inflate() : null;
            if (inflated instanceof ViewGroup) {
                stubRoot = inflated;
            }

            // Returns without loading if there is no stub or it does not inflate a ViewGroup.
            if (stubRoot == null) {
                return;
            }
            X5WebView x5WebView = (X5WebView)stubRoot.findViewById(R.id.wvAliQrCode);
            if (x5WebView == null) {
                return;
            }
            this.wvAliQrCode = x5WebView;
            // Takes the spinner from the inflated layout, replacing any reference found in
            // bindView.
            ImageView loadingView = (ImageView)stubRoot.findViewById(R.id.ivLoading);
            if (loadingView == null) {
                return;
            }
            this.ivLoading = loadingView;
            ImageView currentLoading = this.ivLoading;
            if (currentLoading != null) {
                // The spinner image stays up until onPageFinished hides it.
                currentLoading.setImageResource(R.drawable.mall_loading);
            }

            X5WebView debugWebView = this.wvAliQrCode;
            if (debugWebView != null) {
                debugWebView.setEnableDebug(false);
            }

            WebView settingsWebView = this.wvAliQrCode;
            if (settingsWebView != null) {
                // JavaScript and DOM storage are on for the payment page. LOAD_NO_CACHE makes each
                // load come from the network. Zoom controls, file access and script-opened windows
                // are off.
                WebSettings settings = settingsWebView.getSettings();
                if (settings != null) {
                    settings.setMixedContentMode(0);
                    settings.setJavaScriptEnabled(true);
                    settings.setDomStorageEnabled(true);
                    settings.setAppCacheEnabled(true);
                    settings.setSupportZoom(false);
                    settings.setBuiltInZoomControls(false);
                    settings.setDisplayZoomControls(false);
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    settings.setAllowFileAccess(false);
                    settings.setJavaScriptCanOpenWindowsAutomatically(false);
                    settings.setLoadsImagesAutomatically(true);
                    settings.setDefaultTextEncodingName("utf-8");
                }
            }

            WebView chromeWebView = this.wvAliQrCode;
            if (chromeWebView != null) {
                // This chrome client only forwards console messages to the default handling.
                chromeWebView.setWebChromeClient(new LoggingChromeClient());
            }

            WebView clientWebView = this.wvAliQrCode;
            if (clientWebView != null) {
                clientWebView.setWebViewClient(
                new X5WebView.X5WebViewClient() {
                    @Override
                    public void onPageFinished(@Nullable WebView view, @Nullable String url) {
                        // Hides the spinner when a page finishes; the lookup goes through the
                        // getter, so it uses the spinner the dialog holds at that moment.
                        ImageView ivLoading = QrCodePayDialog.this.getIvLoading();
                        if(ivLoading != null){
                            ivLoading.setVisibility(View.GONE);
                        }
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(@Nullable WebView view, @NotNull String url) {
                        // URL handling is left entirely to the base X5 client.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
            }
        }

        // Empty content skips the load.
        if (this.codeContent.length() <= 0) {
            hasContent = false;
        }

        if (hasContent) {
            X5WebView wvAliQrCode = this.wvAliQrCode;
            if (wvAliQrCode != null) {
                wvAliQrCode.loadUrl(this.codeContent);
                // The same URL is also passed to the analytics JS-bridge hook.
                JSHookAop.loadUrl((WebView) wvAliQrCode, this.codeContent);
            }
        }

    }

    /**
     * Drops the QR, price and pay-icon view references; the web view is released separately in
     * onDismiss.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.ivQrCode = null;
        this.tvOrderPrice = null;
        this.ivPayType = null;
    }

    @Override
    @NotNull
    public Drawable getWindowBg() {
        // A transparent window background, so only the layout's own drawing shows.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_qr_code_pay;
    }

    /**
     * Removes the clients and listeners and turns off JavaScript before destroy. It then detaches
     * the view from its parent and clears the field, so the dialog no longer holds the destroyed
     * web view.
     */
    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        X5WebView webView = this.wvAliQrCode;
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.clearListeners();
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
            ViewParent parent = webView.getParent();
            ViewGroup group = parent instanceof ViewGroup ? (ViewGroup)parent : null;
            if (group != null) {
                group.removeView((View)webView);
            }

            this.wvAliQrCode = null;
        }

    }

    /**
     * Stores all three values, binds at once and returns this for chaining, e.g. initData(url,
     * 102, "19.90"). If called before bindView, this bind finds no views, and the values appear
     * when bindView binds again.
     */
    @NotNull
    public final QrCodePayDialog initData(@NotNull String codeContent, int payType, @NotNull String orderPrice) {

        this.codeContent = codeContent;
        this.payType = payType;
        this.orderPrice = orderPrice;
        this.bindData();
        return this;
    }

    /**
     * Has no members.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
