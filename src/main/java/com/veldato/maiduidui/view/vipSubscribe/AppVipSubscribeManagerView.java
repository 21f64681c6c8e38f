/*
 * Shows the VIP subscription management screen for the signed-in user, extending the shared
 * subscription manager view with a header, back button and fading title bar. initView binds this
 * layout's views, wires the click and scroll listeners, and fills the avatar, nickname and a
 * masked phone number from the current session user. Scrolling the nested scroll view fades the
 * title bar background in over the first 64dp, and the back button hands control to the hosting
 * activity.
 */
package com.veldato.maiduidui.view.vipSubscribe;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

public class AppVipSubscribeManagerView extends BaseVipSubscribeManagerView {
	public ImageView backButton;
	public ImageView titleBarBgView;
	public NestedScrollView nestedScrollView;
	public ImageView userLogoView;
	public TextView userNameView;
	public TextView userPhoneView;
	
	public AppVipSubscribeManagerView(@NonNull Context context) {
		super(context);
	}

	public AppVipSubscribeManagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public AppVipSubscribeManagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void initView(Context context) {
		super.initView(context);
		// emptyLayout and itemContainerView are inherited fields, assigned here from this layout's
		// ids.
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		itemContainerView = (LinearLayout) findViewById(R.id.item_container_view);
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleBarBgView = (ImageView) findViewById(R.id.title_bar_bg_view);
		nestedScrollView = (NestedScrollView) findViewById(R.id.nested_scrollview);
		nestedScrollView.setOnScrollChangeListener(scrollChangeListener);
		userLogoView = (ImageView) findViewById(R.id.img_view_user_logo);
		userNameView = (TextView) findViewById(R.id.text_view_user_name);
		userPhoneView = (TextView) findViewById(R.id.text_view_user_phone);
		// Converts 64dp to pixels, for example 192px at a density of 3, so the fade covers the
		// same physical distance on every screen.
		scrollThreshold = DisplayUtils.dpToPxCompat(context, 64.0F);
		// 填充用户信息
		DrawableUtils.applyBackground(userLogoView, DrawableUtils.ovalGradientContext(context, Color.parseColor("#FFCB8C30"), Color.parseColor("#FFE7BF84")));
		User user = UserSession.getInstance().getUser();
		// Without a session user the header keeps only its gradient background and layout
		// defaults.
		if (user != null) {
			SvgaImageCache.getInstance().loadDefaultLogo(context, userLogoView, user.getHeadimgurl());
			userNameView.setText(user.getNickName());
			// Visitor and third-party logins show an empty phone line instead of a number.
			if (UserSession.isVisitorLogin()) {
				userPhoneView.setText("");
			} else if (UserSession.isThirdLogin()) {
				userPhoneView.setText("");
			} else {
				String num = user.getNum();
				StringBuffer buffer = new StringBuffer();
				if (!TextUtils.isEmpty(num)) {
					// Positions 3 to 6 become asterisks, so 13812345678 shows as 138****5678, and
					// a five-character value such as 12345 gives 123**.
					for (int i = 0; i< num.length(); i++ ) {
						if (i >= 3 && i <= 6) {
							buffer.append("*");
						} else {
							buffer.append(num.charAt(i));
						}
					}
				} else {
					// An empty number still produces the bracket pair, shown as "( )".
					buffer.append(" ");
				}
				userPhoneView.setText("(" + buffer.toString() + ")");
			}

		}
	}

	/**
	 * 当滑动超过多少时 结束
	 */
	public int scrollThreshold;
	/**
	 * 判断滑动距离 决定顶部背景的透明度变化
	 */
	public NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
		@Override
		public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
			// Alpha grows linearly with the offset: with a 192px threshold, scrollY 96 gives 0.5,
			// and from the threshold on it stays fully opaque.
			if (scrollY < scrollThreshold) {
				titleBarBgView.setAlpha(scrollY * 1.0f / scrollThreshold);
			} else {
				titleBarBgView.setAlpha(1.0f);
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.view_vip_subscribe_manager_for_app;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		if (v.getId() == R.id.back_button) {
			activity.onBackPressed();
		}
		// The tracking call runs for every click, not only for the back button.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
