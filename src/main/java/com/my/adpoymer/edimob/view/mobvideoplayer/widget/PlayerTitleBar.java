/*
 * Overlay bar for a video ad player: it inflates a layout holding exit and voice buttons, a
 * countdown line and an app-info panel whose links open one shared popup showing either a WebView
 * or plain permission text. Exit and voice clicks go to the ITitleBarImpl given through
 * setTitleBarImpl. setBidObject fills the app panel and wires the popup links, but only for bids
 * whose interact value is 1. updateTime takes playback position and duration in milliseconds,
 * rewrites the countdown and hides both buttons a second after it reaches zero.
 */
package com.my.adpoymer.edimob.view.mobvideoplayer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.my.adpoymer.R;
import com.my.adpoymer.edimob.model.edimob.AppObject;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.view.mobvideoplayer.controller.ITitleBarImpl;
import com.my.adpoymer.edimob.view.mobvideoplayer.temple.IPlayerTitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ScheduledExecutorService;

public class PlayerTitleBar extends LinearLayout implements View.OnClickListener ,IPlayerTitleBar{
	/** 退出  */
	private ImageView ivExit;
	/** 静音  */
	private ImageView ivVoice;
	/** 播放时间进度 */
	private TextView mTvTime;
	private TextView mTvTitle;
	/**
	 * Receiver for exit and voice clicks; while it is null, onClick skips the callback but still
	 * tracks the click.
	 */
	private ITitleBarImpl mTitleBarImpl;
	private TextView my_app_name,my_app_version,my_app_version_develop,my_app_version_quanxian,my_app_version_yinsixieyi,
			my_app_version_gongnengjieshao,my_txt_tanchuang_title,my_quanxian_shuoming;
	/**弹窗界面的按钮*/
	private Button my_btn_close;
	/**弹窗界面和应用信息的布局*/
	private LinearLayout my_linear_tanchuang,my_linder_appinfo;
	/**隐私协议和权限列表界面的webView*/
	private WebView my_tanchuang_web;
	/**
	 * Seconds left on the countdown and total video seconds, both recomputed by each updateTime
	 * call with a positive position.
	 */
	private int nowTime =0;
	private int maxTime =0;
	private BidObject mBidObject;

	public PlayerTitleBar(Context context) {
		super(context);
		initView(context);
	}

	public PlayerTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PlayerTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	@TargetApi(21)
	public PlayerTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private SimpleDateFormat mFormatter = null;
	/**
	 * Formats a millisecond value as elapsed time. The pattern is picked once, from the first
	 * duration passed, and cached in mFormatter, so later calls keep that pattern whatever their
	 * duration.
	 */
	private String initFormatter(int duration) {
		if (mFormatter == null) {
			// 60*60*1000-1000 is 3,599,000 ms, so values from 59:59 up get hours; 90,000 ms picks
			// mm:ss and formats as 01:30, while 45,000 ms picks ss and gives 45.
			if (duration >= 60 * 60 * 1000 - 1000) {
				mFormatter = new SimpleDateFormat("HH:mm:ss");
			} else if (duration >= 60 * 1000) {
				mFormatter = new SimpleDateFormat("mm:ss");
			} else {
				mFormatter = new SimpleDateFormat("ss");
			}
			// UTC stops the device time zone from shifting the Date built from a duration, so the
			// hour field reads elapsed hours rather than a local clock offset.
			mFormatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		}
		return mFormatter.format(new Date(duration));
	}

	private void initView(Context context) {
		// The layout is attached to this bar, so every findViewById below depends on this running
		// first.
		inflate(context, R.layout.mob_zz_video_player_title_bar, this);
		ivExit = (ImageView) findViewById(R.id.iv_exit);
		ivVoice = (ImageView) findViewById(R.id.iv_voice);
		mTvTime = (TextView) findViewById(R.id.tv_time);
		ivExit.setOnClickListener(this);
		ivVoice.setOnClickListener(this);
		// Must follow the ivVoice lookup, since setVoiceIcon dereferences it; the bar starts with
		// the mob_voice_slise image.
		setVoiceIcon(true);

		my_app_name =(TextView)findViewById(R.id.my_app_name);
		my_app_version =(TextView)findViewById(R.id.my_app_version);
		my_app_version_develop =(TextView)findViewById(R.id.my_app_version_develop);
		my_app_version_quanxian =(TextView)findViewById(R.id.my_app_version_quanxian);
		my_app_version_yinsixieyi =(TextView)findViewById(R.id.my_app_version_yinsixieyi);
		my_app_version_gongnengjieshao =(TextView)findViewById(R.id.my_app_version_gongnengjieshao);
		my_txt_tanchuang_title =(TextView)findViewById(R.id.my_txt_tanchuang_title);
		my_linear_tanchuang =(LinearLayout)findViewById(R.id.my_linear_tanchuang);
		my_btn_close =(Button)findViewById(R.id.my_btn_close);
		my_tanchuang_web =(WebView)findViewById(R.id.my_tanchuang_web);
		my_quanxian_shuoming =(TextView) findViewById(R.id.my_quanxian_shuoming);
		my_linder_appinfo =(LinearLayout)findViewById(R.id.my_linder_appinfo);

		// JavaScript is enabled for the popup pages, and a client returning false keeps link
		// clicks loading inside this WebView instead of handing them to another app.
		my_tanchuang_web.getSettings().setJavaScriptEnabled(true);
		my_tanchuang_web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return false;
			}
		});
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		// Only the two ids wired in initView are handled; the tracking call below runs for every
		// click either way.
		int vId = v.getId();
		if (vId == R.id.iv_exit) {
			if (mTitleBarImpl != null)
				mTitleBarImpl.onClose();
		} else if (vId == R.id.iv_voice) {
			if (mTitleBarImpl != null)
				mTitleBarImpl.onVoiceClick();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);

	}

	@Override
	public void setTitleBarImpl(ITitleBarImpl impl) {
		this.mTitleBarImpl = impl;
	}

	@Override
	public void setTitle(@Nullable CharSequence title) {
	}

	@Override
	public void setBidObject(BidObject bidObject) {
		// The bid is stored even when null; a null bid or an interact value other than 1 leaves
		// the panel and any listeners set by an earlier call as they are.
		mBidObject = bidObject;
		if(mBidObject!=null) {
			if(mBidObject.getInteract()==1){//app
				// The listeners below capture this appObject, so their clicks use this bid's app
				// data until a later setBidObject wires new ones.
				AppObject appObject = mBidObject.getAdmObject().getAppObject();
				my_linder_appinfo.setVisibility(VISIBLE);
				my_app_name.setText(appObject.getAppname());
				my_app_version.setText(appObject.getAppv());
				my_app_version_develop.setText(appObject.getDeveloper());
				my_app_version_yinsixieyi.setOnClickListener(new OnClickListener() {
					@SensorsDataInstrumented
					@Override
					public void onClick(View v) {
						// The privacy, permission and description links all reuse one popup, each
						// setting the title and choosing between the WebView and the permission
						// text.
						my_txt_tanchuang_title.setText("隐私协议");
						my_linear_tanchuang.setVisibility(VISIBLE);
						my_tanchuang_web.setVisibility(VISIBLE);
						my_quanxian_shuoming.setVisibility(GONE);
						String privacyUrl = appObject.getPrivacy();
						my_tanchuang_web.loadUrl(privacyUrl);
						JSHookAop.loadUrl(my_tanchuang_web,privacyUrl);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);

					}
				});

				my_app_version_quanxian.setOnClickListener(new OnClickListener() {
					@SensorsDataInstrumented
					@Override
					public void onClick(View v) {
						my_txt_tanchuang_title.setText("权限列表");
						my_linear_tanchuang.setVisibility(VISIBLE);
						String mCheckPermissionUrl = appObject.getPermissionUrl();
						// A null or empty permission URL falls back to the plain permission text;
						// any other value is loaded in the WebView instead.
						if(mCheckPermissionUrl==null || mCheckPermissionUrl.equals("") ) {
							my_tanchuang_web.setVisibility(GONE);
							my_quanxian_shuoming.setVisibility(VISIBLE);
							my_quanxian_shuoming.setText(appObject.getPermission());
						}else {
							my_tanchuang_web.setVisibility(VISIBLE);
							my_quanxian_shuoming.setVisibility(GONE);
							my_tanchuang_web.loadUrl(appObject.getPermissionUrl());
							JSHookAop.loadUrl(my_tanchuang_web,appObject.getPermissionUrl());
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(v);

					}
				});

				my_app_version_gongnengjieshao.setOnClickListener(new OnClickListener() {
					@SensorsDataInstrumented
					@Override
					public void onClick(View v) {
						my_linear_tanchuang.setVisibility(VISIBLE);
						my_tanchuang_web.setVisibility(VISIBLE);
						my_quanxian_shuoming.setVisibility(GONE);
						my_txt_tanchuang_title.setText("功能介绍");
						my_tanchuang_web.loadUrl(appObject.getAppdesc());
						JSHookAop.loadUrl(my_tanchuang_web,appObject.getAppdesc());
						SensorsDataAutoTrackHelper.trackViewOnClick(v);

					}
				});

				my_btn_close.setOnClickListener(new OnClickListener() {
					@SensorsDataInstrumented
					@Override
					public void onClick(View v) {
						// Hiding the container leaves the WebView's page in place; the next link
						// click overwrites it.
						my_linear_tanchuang.setVisibility(GONE);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);

					}
				});
			}
		}
	}

	public void setVoiceIcon(boolean isVoice){
		if(isVoice)
			ivVoice.setImageDrawable(getResources().getDrawable(R.drawable.mob_voice_slise));
		else
			ivVoice.setImageDrawable(getResources().getDrawable(R.drawable.mob_voice));
	}

	public void updateTime(int nowPosition, int duration) {
		// Positions of zero or less leave the text and the buttons untouched.
		if (nowPosition > 0) {
			try {
				// startTime is the whole number of elapsed seconds. Example: nowPosition 5300
				// and duration 30000 give startTime 5, maxTime 30, nowTime 30-5-1 = 24.
				int startTime = nowPosition / 1000;//视频开播秒数
				maxTime =duration/1000;
				nowTime= maxTime-startTime-1;
				ivVoice.setVisibility(View.VISIBLE);
				mTvTime.setText("奖励将于"+nowTime+"秒后发放");
				// With a 30,000 ms duration this holds for positions 29,000 to 29,999 ms, where
				// startTime is 29. The Handler binds to the calling thread's looper, and the
				// buttons are hidden 1000 ms after the post.
				if(nowTime==0){
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							ivVoice.setVisibility(View.GONE);
							ivExit.setVisibility(View.GONE);
						}
					}, 1000);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	private ScheduledExecutorService countDownTimer = null;
}
