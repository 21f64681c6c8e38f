/*
 * Shows a web page in a dialog with a title bar, where the back icon or a tap on the surrounding
 * frame closes it. The caller sets url and title before the dialog is shown; bindView applies the
 * title, configures the X5WebView, installs a client that loads only whitelisted urls in place,
 * and dismisses at once if the starting url fails WebActivity.isWhiteUrl. In landscape, onStart
 * stretches the window to full screen with the system bars hidden, and setStyle picks a right-side
 * or bottom theme by orientation.
 */
package com.veldato.maiduidui.dialog.live;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.common2.DensityUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.common.view.X5WebView;

import app.common.DebugLog2;

public class LiveFansInsductionDialog extends BaseBottomDialog implements View.OnClickListener {
	private static String TAG = "LiveFansInsductionDialog";
	/**
	 * Read only in bindView, so setUrl and setTitle must be called before the view is bound.
	 */
	public String url = "", title = "";
	private X5WebView webView;
	private TextView tvTitle;

	@Override
	public void bindView(View v) {
		// Returns without binding anything when the fragment has no context.
		if (getContext() == null) {
			return;
		}
		ImageView iv_back = v.findViewById(R.id.iv_back);
		FrameLayout fl_root = v.findViewById(R.id.fl_bg);
		webView = v.findViewById(R.id.webView);
		tvTitle = v.findViewById(R.id.tv_title);

		if (!TextUtils.isEmpty(title)) {
			if (tvTitle != null) {
				tvTitle.setText(title);
			}
		}
		WebSettings settings = webView.getSettings();
		String userAgent = settings.getUserAgentString();
		// Appends ";MddAndroid" to the existing user agent rather than replacing it.
		settings.setUserAgentString(userAgent + ";MddAndroid");
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(false);
		settings.setLoadWithOverviewMode(false);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		// Cached resources are used when present, even if expired, and the network is used
		// otherwise.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new X5WebView.X5WebViewClient() {

			@Override
			public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
				super.onPageStarted(webView, url, bitmap);
			}

			@Override
			public void onPageFinished(WebView webView, String s) {
				DebugLog2.logErrorTag(TAG, "url:" + s + "--------onPageFinished" + webView.getTitle());
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String s) {
				// Whitelisted urls are followed by the WebView itself, so navigation stays inside
				// this dialog; any other url is not loaded.
				return !WebActivity.isWhiteUrl(webView.getContext(), s);
			}
		});
		// The check runs after the client is installed but before any load, so a starting url that
		// is not whitelisted closes the dialog without a request being made.
		if (!WebActivity.isWhiteUrl(getContext(), url)) {
			dismiss();
			return;
		}
		webView.loadUrl(url);
		JSHookAop.loadUrl(webView, url);
		iv_back.setOnClickListener(this);
		// A tap on fl_bg dismisses the dialog through the outer instance.
		fl_root.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				LiveFansInsductionDialog.this.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	public int getLayoutRes() {
		if (!DensityUtils.isPortrait(getActivity())) {
			return R.layout.dialog_live_fans_group_insduction_lanscape;
		} else {
			return R.layout.dialog_live_fans_group_insduction;
		}
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_back) {
			dismiss();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Landscape only: the window is stretched to full screen with hidden system bars, as in
		// the audience dialog, but the background and dim amount are left unchanged here.
		if (!DensityUtils.isPortrait(getActivity())) {
			if (getDialog() != null && getDialog().getWindow() != null) {
				Window window = getDialog().getWindow();
				View decorView = window.getDecorView();
				//布局位于状态栏下方
				//全屏
				//隐藏导航栏
				int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE;
				decorView.setSystemUiVisibility(uiOptions);
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				WindowManager.LayoutParams params = window.getAttributes();
				params.width = WindowManager.LayoutParams.MATCH_PARENT;
				params.height = WindowManager.LayoutParams.MATCH_PARENT;
				window.setAttributes(params);
				window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
		if (null != getDialog()) {
			// In both orientations a tap outside the content cancels the dialog.
			getDialog().setCanceledOnTouchOutside(true);
		}
	}

	@Override
	public void setStyle(int style, int theme) {
		//获取上层应用，看是否全屏，然后再判断是否全屏展示dialog
		if (!DensityUtils.isPortrait(getActivity())) {
			// The style and theme passed in are replaced by STYLE_NO_TITLE with DialogRight in
			// landscape or BottomDialog in portrait.
			super.setStyle(DialogFragment.STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.DialogRight);
		} else {
			super.setStyle(DialogFragment.STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.BottomDialog);
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
