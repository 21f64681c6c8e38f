/*
 * Shows up to three third-party login buttons (WX, QQ, DY) and reports taps to one registered
 * listener as a LoginMode. The constructor inflates the layout into this view, finds each button
 * container and its icon, and registers this view as the click listener of all three containers.
 * Outside the layout editor it then shows each container only when its stored flag is the exact
 * string "true", and on tablets it swaps in tablet icons. setThirdLoginButtonSize can resize the
 * icons later, and onClick maps the tapped container back to a mode.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.AppInfoModel;

import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;

/**
 * 第三方登录View
 */
public final class LoginThirdPartyView extends FrameLayout implements View.OnClickListener{

    public OnLoginClickListener loginClickListener;
    public final ViewGroup wxLoginLayout;
    public final ViewGroup qqLoginLayout;
    public final ViewGroup dyLoginLayout;
    public final ImageView wxLoginIcon;
    public final ImageView qqLoginIcon;
    public final ImageView dyLoginIcon;

    public LoginThirdPartyView(@NonNull Context context) {
        this(context, null);
    }

    public LoginThirdPartyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here. Click listeners are set before the
     * edit-mode check, so they exist in every case.
     */
    public LoginThirdPartyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_login_third_party, this);
        wxLoginLayout = view.findViewById(R.id.ll_login_third_party_wx);
        qqLoginLayout = view.findViewById(R.id.ll_login_third_party_qq);
        dyLoginLayout = view.findViewById(R.id.ll_login_third_party_dy);

        wxLoginIcon = view.findViewById(R.id.iv_login_third_party_wx);
        qqLoginIcon = view.findViewById(R.id.iv_login_third_party_qq);
        dyLoginIcon = view.findViewById(R.id.iv_login_third_party_dy);

        wxLoginLayout.setOnClickListener(this);
        qqLoginLayout.setOnClickListener(this);
        dyLoginLayout.setOnClickListener(this);

        // In the layout editor the stored flags and the tablet check are skipped, so the preview
        // keeps the visibility and icons declared in the layout.
        if (isInEditMode()) {
            return;
        }
        // A missing flag becomes "", which hides that button. Only an exact, case-sensitive "true"
        // shows it, so a stored "TRUE" or "1" keeps it GONE.
        String qqEnable = LegacySpUtil.getStringOrDefault("QQ_ENABLE", "");
        String wxEnable = LegacySpUtil.getStringOrDefault("WECHAT_ENABLE", "");
        String dyEnable = LegacySpUtil.getStringOrDefault("DOUYIN_ENABLE", "");
        qqLoginLayout.setVisibility("true".equals(qqEnable) ? VISIBLE : GONE);
        wxLoginLayout.setVisibility("true".equals(wxEnable) ? VISIBLE : GONE);
        dyLoginLayout.setVisibility("true".equals(dyEnable) ? VISIBLE : GONE);

        //平板上用不同的图标
        if (AppInfoModel.isPad()) {
            wxLoginIcon.setImageResource(R.drawable.ic_tablet_login_third_party_wx);
            qqLoginIcon.setImageResource(R.drawable.ic_tablet_login_third_party_qq);
            dyLoginIcon.setImageResource(R.drawable.ic_tablet_login_third_party_dy);
        }
    }



    /**
     * 设置第三方登录按钮的大小
     * @param sizeDp 大小，单位为dp
     */
    public void setThirdLoginButtonSize(int sizeDp) {
        // The dp value is converted to pixels once, and each icon becomes a sizePx square. The
        // LayoutParams from the inflated layout are edited in place rather than replaced.
        int sizePx = DisplayUtils.dpToPx(getContext(), sizeDp);

        ViewGroup.LayoutParams wxParams = wxLoginIcon.getLayoutParams();
        wxParams.width = sizePx;
        wxParams.height = sizePx;

        ViewGroup.LayoutParams qqParams = qqLoginIcon.getLayoutParams();
        qqParams.width = sizePx;
        qqParams.height = sizePx;

        ViewGroup.LayoutParams dyParams = dyLoginIcon.getLayoutParams();
        dyParams.width = sizePx;
        dyParams.height = sizePx;
    }

    public void setOnLoginClickListener(OnLoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener, the tap is still passed to the analytics tracker, but no login mode is
        // sent.
        if (loginClickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Views are matched by identity against the three stored containers. Any other view sends
        // no mode but is still tracked below.
        if (v == wxLoginLayout) {
            loginClickListener.onClickLogin(LoginMode.WX);
        }else if (v == qqLoginLayout) {
            loginClickListener.onClickLogin(LoginMode.QQ);
        }else if (v == dyLoginLayout) {
            loginClickListener.onClickLogin(LoginMode.DY);
        }
        // The tracker is called on both the listener and no-listener paths.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    public interface OnLoginClickListener {
        void onClickLogin(LoginMode loginMode);
    }

    public enum LoginMode {
        QQ,
        WX,
        DY
    }
}
