/*
 * Overlay for the live playback player that shows the anchor's avatar, nickname and title with a
 * tip line, plus buttons to open VIP, log in or close, and that expands into a VipPayView inflated
 * lazily from a ViewStub. Clicks all pass through onClick, which first asks the optional
 * LiveVipTipsCallback whether to intercept, then shows the pay view or opens the login dialog. The
 * pay view's close, refresh and pay events are forwarded to the callback, and they fade the
 * background view out or in. The PayManager is taken from the callback once and cached, or created
 * here if the callback gives none. The view must be created with a BaseActivity as its context,
 * because initView casts to it.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.http.model.LivePlaybackAnchorInfo;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.util.UserSession;

import app.pay.PayManager;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import app.login.LoginRouter;

/**
 * 直播播放器会员开通View
 */
public class LiveVipTipsView  extends FrameLayout implements View.OnClickListener {


    /**
     * Tapping this background (throttled) fades it out and closes the pay view; pay view close and
     * refresh also fade it out and in.
     */
    public View bgView;
    //主播信息
    public CircleImageView logoImageView;
    public TextView nameView;
    public TextView descView;
    //显示开通会员按钮和登录按钮
    public LinearLayout openVipButton;
    public TextView tipsView;
    public ImageView closeButton;
    public LinearLayout loginButton;
    //开通支付view
    public VipPayView vipPayView;

    public BaseActivity activity;
    /**
     * Filled on the first getMddPayController call and not replaced after that.
     */
    public PayManager mddPayController;


    public LiveVipTipsView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LiveVipTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveVipTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Throws ClassCastException if the context is anything but a BaseActivity, for example a
        // ContextThemeWrapper wrapping one.
        activity = (BaseActivity) getContext();
        // Inflating with this as root attaches the children, so the findViewById calls below
        // search this view's own tree.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_vip_tips_view, this);

        logoImageView = (CircleImageView) findViewById(R.id.logo_imageview);
        nameView = (TextView) findViewById(R.id.name_view);
        descView = (TextView) findViewById(R.id.tv_top_vod_des);
        tipsView = (TextView) findViewById(R.id.tips_view);


        openVipButton = (LinearLayout) findViewById(R.id.open_vip_button);
        openVipButton.setOnClickListener(this);
        loginButton = (LinearLayout)findViewById(R.id.to_login_button);
        loginButton.setOnClickListener(this);

        bgView = findViewById(R.id.view_bg);
        DrawableUtils.applyBackground(
                bgView,
                DrawableUtils.roundedGradientDp(
                        getContext(),
                        0,
                        Color.parseColor("#FF1B0935"),
                        0,
                        GradientDrawable.Orientation.TOP_BOTTOM
                )
        );

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);

        bgView.setOnClickListener(this);
    }

    /**
     * Returns true only when an inflated, visible pay view was asked to hide, so the caller knows
     * whether anything was closed.
     */
    public boolean closeVipPay(){
        if(vipPayView != null && vipPayView.getVisibility() == VISIBLE) {
            vipPayView.hidePayView();
            return true;
        }
        return false;
    }

    public LiveVipTipsCallback callback;
    /**
     * Returning true from interceptOpenVip or interceptLogin suppresses this view's default
     * action; getMddPayController2 may return null, in which case the view builds its own
     * PayManager.
     */
    public interface LiveVipTipsCallback{
        void onPayViewShown();
        void onPayViewHidden();
        void onPaySucceeded();

        /**
         * type is 11 for a pay state change and 12 for a pay result; value is the type that
         * PayManager reported.
         */
        void onPayEvent(int type, int value);

        //新付费对象
        PayManager getMddPayController2();
        void bindPayView(VipPayView payView);

        boolean interceptOpenVip();
        boolean interceptLogin();

        void onCloseBtnClick();

    }
    public void setOnLiveVipTipsCallback(LiveVipTipsCallback callback){
        this.callback = callback;
    }

    /**
     * 优先使用callback提供的支付对象，没有则新建一个
     */
    public PayManager getMddPayController() {
        // The cache is checked first, so the callback is consulted only until a controller exists;
        // a controller the callback offers later is ignored.
        if(mddPayController != null){
            return  mddPayController;
        }

        if(callback != null) {
            mddPayController = callback.getMddPayController2();
        }

        if(mddPayController == null){
            mddPayController = new PayManager();
            mddPayController.init(activity, activity, 0);
        }

        return mddPayController;
    }

    /**
     * Does nothing before showVipPay has inflated the pay view.
     */
    public void pauseVipPay(){
        if(vipPayView != null){
            vipPayView.refreshPayConfig();
        }
    }

    /**
     * Syncs the login button with the session, and on an inflated pay view reloads goods if its
     * list is empty and re-registers its pay listener.
     */
    public void refreshLoginState(){

        if(loginButton != null) {
            if (UserSession.isLoggedIn()) {
                loginButton.setVisibility(View.GONE);
            } else {
                loginButton.setVisibility(View.VISIBLE);
            }
        }

        //开通会员界面
        if(vipPayView!=null){
            vipPayView.loadGoodsIfEmpty();
            vipPayView.resetPayListener();
        }

    }


    public void bindAnchor(LivePlaybackAnchorInfo info, String tip){
        // A null info leaves every field unchanged; a null member info keeps the old name and
        // avatar but still updates the title and tip.
        if(info == null){
            return;
        }
        MemberBaseInfo memberBaseInfo = info.getMemberBaseInfo();
        if(memberBaseInfo != null) {
            nameView.setText(memberBaseInfo.getNickName());
            SvgaImageCache.getInstance().loadDefaultLogo(getContext(), logoImageView, memberBaseInfo.getHeadimgurl());
        }

        descView.setText(info.getTitle());

        tipsView.setText(tip);
    }


    /**
     * Shows the whole view and syncs the login button; the pay view is left as it is.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        if (UserSession.isLoggedIn()) {
            loginButton.setVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
        }
    }

    public final void fadeInBg() {
        // Clearing first cancels a fade still running, so the new 0→1 fade over 500 ms starts from
        // full transparency.
        bgView.clearAnimation();
        Animation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(500L);
        bgView.setVisibility(View.VISIBLE);
        bgView.startAnimation(alphaAnim);
    }

    public final void fadeOutBg() {
        // Mirror of fadeInBg, fading 1→0 over 500 ms, but the view is marked GONE at once, not
        // when the animation ends.
        bgView.clearAnimation();
        Animation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(500L);
        bgView.setVisibility(View.GONE);
        bgView.startAnimation(alphaAnim);
    }


    public void showVipPay() {
        // Inflation runs only once: after inflate the stub takes itself out of the hierarchy, so a
        // second lookup would find nothing.
        if (vipPayView == null) {
            ViewStub vipPay = findViewById(R.id.video_vip_pay_viewstub);
            vipPayView = vipPay.inflate().findViewById(R.id.video_vip_pay_view);

            vipPayView.setPayController(getMddPayController());
            vipPayView.attachActivity(activity);

            // Assumes the stub's parent is a ConstraintLayout, or the cast fails.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) vipPayView.getLayoutParams();
            int[] location = new int[2];
            descView.getLocationInWindow(location);
            // Places the pay view 28 dp below the top of the description, measured once at first
            // show: with desc at y=300 px and 28 dp = 84 px, topMargin is 384.
            params.topMargin = location[1] + DisplayUtils.dpToPxCompat(getContext(), 28.0f);
            vipPayView.setLayoutParams(params);
            vipPayView.setClosePayViewListener(new VipPayView.ClosePayViewListener() {
                @Override
                public void onPayViewClosed(boolean buyAndClose) {
                    // On close the callback hears "hidden" first, then "succeeded" only when the
                    // view closed after a purchase and reports success, and the background fades
                    // out last.
                    if (callback != null) {
                        callback.onPayViewHidden();
                    }
                    if (buyAndClose && vipPayView.isPaySuccess()) {
                        if (callback != null) {
                            callback.onPaySucceeded();
                        }
                    }
                    hideBgStatic(LiveVipTipsView.this);
                }

                @Override
                public void onPayViewRefresh() {
                    showBgStatic(LiveVipTipsView.this);
                }
            });

            //支付事件
            vipPayView.setPaySubscribeListener(new PayManager.PaySubscribeListener() {
                @Override
                public void onPayResult(int type, String msg) {
                    if(callback != null){
                        callback.onPayEvent(12, type);
                    }
                }

                @Override
                public void onPayStateChanged(int type, String msg) {
                    if(callback != null){
                        callback.onPayEvent(11, type);
                    }
                }
            });
        }

        // Rebound on every show, not just on creation, so the callback always holds the current
        // pay view.
        if(callback != null){
            callback.bindPayView(vipPayView);
        }
        // Goods load after a 600 ms delay; onPayViewShown fires only after showPayView.
        vipPayView.loadGoodsDelayed(600);
        vipPayView.showPayView();
        if (callback != null) {
            callback.onPayViewShown();
        }
    }

    public void gotoLogin() {
        if (activity == null) {
            return;
        }
        // The login dialog gets "live_page" as its source tag; a null activity makes this a no-op.
        LoginRouter.showLoginDialog(activity, null, "live_page");
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == openVipButton) {
            // With no callback the pay view always opens.
            if(callback == null || !callback.interceptOpenVip()) {
                showVipPay();
            }
        }else if(v == loginButton) {
            if(callback != null && callback.interceptLogin()){
                // Intercepted login clicks are tracked before the early return, so each click is
                // still reported once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            gotoLogin();
        }else if(v == closeButton){
            // The close button only notifies the callback; this view does not hide itself here.
            if(callback != null) {
                callback.onCloseBtnClick();
            }
        }else if(v == bgView){
            // ClickThrottle drops rapid repeat taps, so one burst fades and closes only once.
            if(ClickThrottle.isFastClickAllowed()){
                fadeOutBg();
                closeVipPay();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Called from the pay view's anonymous listener with LiveVipTipsView.this.
     */
    public static void hideBgStatic(LiveVipTipsView view) {
        view.fadeOutBg();
    }

    public static void showBgStatic(LiveVipTipsView view) {
        view.fadeInBg();
    }

    public TextView getDescView() {
        return descView;
    }

    public CircleImageView getLogoImageView() {
        return logoImageView;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getTipsView() {
        return tipsView;
    }
}
