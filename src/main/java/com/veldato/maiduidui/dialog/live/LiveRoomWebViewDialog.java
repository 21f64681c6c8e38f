/*
 * Shows a web page inside the live room as a bottom sheet in portrait or a right-hand panel in
 * landscape. getLayoutRes picks the layout and setStyle picks the window style, both from the
 * current orientation. setUrl, setHalfWindowHeightRatio and setGetAppInnerDataListener must be
 * called before bindView. bindView sizes the page area, sets up a WebViewController, and loads the
 * URL only if WebActivity.isWhiteUrl accepts it. A loading animation shows until the controller
 * reports the page finished, and the fragment lifecycle methods pass visibility, activity results
 * and teardown to the controller.
 */
package com.veldato.maiduidui.dialog.live;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.common2.DensityUtils;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.common.view.X5WebView;
import quicklogin.WebViewController;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

public class LiveRoomWebViewDialog extends BaseBottomDialog implements View.OnClickListener {
    private static String TAG = "LiveFansInsductionDialog";
    public String url = "";
    public String title = "";
    private X5WebView webView;
    private SVGAImageView svgaImageView;
    private WebViewController mWebViewController;
    private JsBridge.GetAppInnerDataListener getAppInnerDataListener;
    private View layoutWebParent;
    /**
     * Percent of the portrait window's weighted space given to the page; bindView clamps it before
     * use.
     */
    private int halfWindowHeightRatio = 70;

    /**
     * Passed to the controller so that a finish request from the page closes this dialog.
     */
    private JsBridge.FinishWebCallBack onFinishWebCallback = new JsBridge.FinishWebCallBack() {
        @Override
        public void onFinishWeb() {
            //直播间直接退出h5
            dismiss();
        }
    };

    @Override
    public int getLayoutRes() {
        // Landscape uses its own layout, matching the DialogRight style chosen in setStyle.
        if (!DisplayUtils.isPortrait(getActivity())) {
            return R.layout.dialog_live_room_web_view_land;
        }
        return R.layout.dialog_live_room_web_view;
    }

    @Override
    public void bindView(View v) {
        // Without a context none of the view setup can run, so binding stops here.
        if (getContext() == null) {
            return;
        }
        layoutWebParent = v.findViewById(R.id.layout_web_parent);
        svgaImageView = v.findViewById(R.id.loading_imageview);
        svgaImageView.setVisibility(View.VISIBLE);
        // The animation stays visible until onPageFinished2 hides it.
        SvgaImageCache.getInstance().loadSvgaSimple(getContext(), svgaImageView, "refresh_loading.svga");
        View fl_bg = v.findViewById(R.id.fl_bg);

        if (DisplayUtils.isPortrait(getContext())) {
            View layoutMain = v.findViewById(R.id.layout_web_main);
            if (layoutMain != null) {
                ViewGroup.LayoutParams layoutParams = layoutMain.getLayoutParams();
                // Stretches the main container to the full window height so the weighted split
                // below covers the whole screen.
                layoutParams.height = DisplayUtils.getWindowHeight(getActivity());
                layoutMain.setLayoutParams(layoutParams);
            }

            // A ratio of 0 falls back to 70, a negative one becomes 1, and anything above 100
            // becomes 99; exactly 100 passes through and leaves the background weight at 0.
            if (halfWindowHeightRatio == 0) {
                halfWindowHeightRatio = 70;
            }
            if (halfWindowHeightRatio < 0) {
                halfWindowHeightRatio = 1;
            }
            if (halfWindowHeightRatio > 100) {
                halfWindowHeightRatio = 99;
            }
            if (fl_bg != null) {
                // The background and the page split the weight 100 ways; for example, a ratio of
                // 60 gives the background 40 and the page 60.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) fl_bg.getLayoutParams();
                param.weight = 100 - halfWindowHeightRatio;
                fl_bg.setLayoutParams(param);
            }
            if (layoutWebParent != null) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layoutWebParent.getLayoutParams();
                param.weight = halfWindowHeightRatio;
                layoutWebParent.setLayoutParams(param);
            }
        }
        webView = v.findViewById(R.id.webView);
        webView.setBackgroundColor(getResources().getColor(R.color.translucent));
        mWebViewController = new WebViewController();
        // The controller is created and given its listener and callbacks before the whitelist
        // check, so destroyWebView still has a controller to tear down even when the URL is
        // rejected.
        mWebViewController.init((BaseActivity) getActivity(), this, webView, null, new WebViewController.Listener() {
            @Override
            public void onPageStarted2() {

            }

            @Override
            public void onLoginSuccess() {

            }

            @Override
            public void onPageFinished2() {
                svgaImageView.C();
                svgaImageView.setVisibility(View.GONE);
                layoutWebParent.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onPayDone() {

            }

            @Override
            public void onPageUrlChanged(String title) {
            }

            @Override
            public void onRefresh() {

            }
        });
        mWebViewController.setOnFinishWebCallback(onFinishWebCallback);
        mWebViewController.onCreate(null);
        // Reads the field at this moment, so a listener set after bindView never reaches the
        // controller.
        mWebViewController.setAppInnerDataListener(getAppInnerDataListener);
        // A URL rejected by WebActivity.isWhiteUrl closes the dialog before anything is loaded or
        // the background tap handler is attached.
        boolean isWhiteUrl = WebActivity.isWhiteUrl(getContext(), url);
        if (!isWhiteUrl) {
            dismiss();
            return;
        }
        webView.loadUrl(url);
        // Passes the same URL to the SensorsData JSHookAop after the WebView starts loading it.
        JSHookAop.loadUrl(webView, url);

        // Tapping the area outside the page closes the dialog.
        fl_bg.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }


        });
    }

    /**
     * Safe to call before binding, because the controller is null until bindView creates it.
     */
    public void destroyWebView() {
        if (mWebViewController != null) {
            mWebViewController.onDestroy();
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back button closes the dialog; click tracking runs for any view that reaches
        // this handler.
        if (v.getId() == R.id.iv_back) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the host activity is not full screen, the dialog window is made immersive and
        // stretched to the whole screen.
        if (!DensityUtils.isFullScreen(getActivity()) && getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(option);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(attr);
        }
        if (getDialog() != null) {
            // Runs whether or not the full-screen branch applied.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void setStyle(int style, int theme) {
        // The passed style and theme are ignored; orientation alone decides between DialogRight
        // and BottomDialog.
        if (!DisplayUtils.isPortrait(getActivity())) {
            super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.DialogRight);
        } else {
            super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.BottomDialog);
        }
    }

 

    @Override
    public void onStop() {
        super.onStop();
        if (mWebViewController != null) {
            // Marks the page hidden while stopped; onResume marks it visible again.
            mWebViewController.setPageVisible(false);
        }
    }

    /**
     * These accessors return the private views, which are null until bindView has run.
     */
    public static View getLayoutWebParent(LiveRoomWebViewDialog liveRoomWebViewDialog) {
        return liveRoomWebViewDialog.layoutWebParent;
    }

    public static SVGAImageView getSvgaImageView(LiveRoomWebViewDialog liveRoomWebViewDialog) {
        return liveRoomWebViewDialog.svgaImageView;
    }

    public void setGetAppInnerDataListener(JsBridge.GetAppInnerDataListener listener) {
        this.getAppInnerDataListener = listener;
    }

    /**
     * Only read in bindView, so it must be set before the dialog is shown.
     */
    public void setHalfWindowHeightRatio(int ratio) {
        halfWindowHeightRatio = ratio;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebViewController != null) {
            // Refreshes the pay state on every resume, then marks the page visible again.
            mWebViewController.refreshPayState();
            mWebViewController.setPageVisible(true);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the controller can complete flows it started from the page.
        if (mWebViewController != null) {
            mWebViewController.onActivityResult(requestCode, resultCode, data);
        }
    }
}
