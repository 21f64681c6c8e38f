/*
 * Shows a quick-login dialog and uses it as a template: once it is laid out, its view positions,
 * sizes and colors configure the one-key login SDK's authorization page, and its root layout is
 * moved into that page as custom content. The SDK callback either sends a token to the login view
 * model, whose result reaches QuickLoginObserver, or falls back to the code-login dialog.
 * Application lifecycle callbacks track the SDK's auth activity to set its enter and exit
 * transitions from mFirstPage and mClickOther. The finish override also quits the SDK page.
 */
package com.veldato.maiduidui.activity.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.params.QuickLoginParam;
import com.veldato.maiduidui.model.QuickLoginModel;
import com.veldato.maiduidui.model.User;

import onekey.JsCallback;
import onekey.OneKeyLoginSdk;

import authui.AuthUiConfig;

import app.login.PhoneLoginHelper;

import app.common2.JsonUtil;

import app.core.ActivityStack;

import app.network.Resource;

import org.json.JSONObject;

import app.event.FloatWindowEvent;


import app.common2.DensityUtils;
@Deprecated
public class LoginDialogQuickActivity extends LoginBaseActivity {

    /**
     * Detached from this activity's content in createAuthThemeConfig and handed to the SDK as its
     * custom view, so after that it is shown inside the auth page.
     */
    private View mRootLayout;
    private View mCloseView;
    private TextView mTitleView;
    private TextView mNumberView;
    private View mPrivacyLayout;
    private View mCheckView;
    private TextView mAgreeView;
    private TextView mAgreementView;
    private Button mCommitView;
    private View mOtherView;

    /**
     * Set when the user takes the other-login route; onActivityPaused reads it to choose a slide
     * exit instead of a fade.
     */
    private boolean mClickOther;
    /**
     * Read from the INTENT_KEY_IN_FIRST_PAGE extra in initData; selects a fade instead of a slide
     * when the auth activity opens.
     */
    private boolean mFirstPage;
    /**
     * The SDK auth activity while it exists: set in onActivityCreated, cleared in
     * onActivityDestroyed, and null before and after.
     */
    private Activity mLoginAuthActivity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_dialog_quick;
    }

    /**
     * 授权监听
     */
    private final JsCallback mLoginAuthListener = new JsCallback() {

        // Parses the JSON with Gson into QuickLoginModel. A success result sends the token to
        // oneKeyLogin, and a page-close result finishes. Every other case, including a null model,
        // goes down the other-login path.
        @Override
        public void onAuthResult(int code, JSONObject data) {
            QuickLoginModel model = JsonUtil.getGson().fromJson(String.valueOf(data), QuickLoginModel.class);
            if (model != null && model.isSucceed()) {
                oneKeyLogin(model.getToken());
            } else if (model != null && model.isPageClose()) {
                finish();
            } else {
                // Reuses the click handler, so a failed authorization behaves like tapping the
                // other-login link: mClickOther is set, code login starts and this activity
                // finishes.
                onClick(mOtherView);
            }
        }

    };

    /**
     * 按当前页面各控件的位置、尺寸和颜色生成授权页主题
     */
    private AuthUiConfig createAuthThemeConfig() {
        // Shared buffer for getLocationOnScreen: each call overwrites it with the view's x in [0]
        // and y in [1], in pixels, which are converted to dp before going to the builder.
        final int[] location = new int[2];
        final AuthUiConfig.AuthUiConfigBuilder builder = new AuthUiConfig.AuthUiConfigBuilder();
        // RootLayout
        builder.setStatusBar(ContextCompat.getColor(this, R.color.translucent), false);
        builder.setThemeId(R.style.ActivityDialogTheme);
        builder.setBackButton(false);
        // NumberTitle
        mNumberView.getLocationOnScreen(location);
        builder.setNumberOffsetY(DensityUtils.px2dp(this, location[1]));
        builder.setNumberColor(mNumberView.getTextColors().getDefaultColor());
        builder.setNumberSize(com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.DensityUtil.px2sp(this, mNumberView.getTextSize()), false);
        // Privacy
        mPrivacyLayout.getLocationOnScreen(location);
        final ViewGroup.LayoutParams privacyLayoutParams = mPrivacyLayout.getLayoutParams();
        if (privacyLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) privacyLayoutParams;
            builder.setPrivacyMargin(DensityUtils.px2dp(this, params.leftMargin), DensityUtils.px2dp(this, params.rightMargin));
        }
        builder.setPrivacyOffsetY(DensityUtils.px2dp(this, location[1]));
        builder.setPrivacyChecked(false);
        // CheckBox
        builder.setCheckBoxOffset(0);
        // Passes the resource entry names of the checked and then the unchecked image, plus the
        // check view's measured size in dp.
        builder.setCheckBoxImages(getResources().getResourceEntryName(R.drawable.checkbox_checked_quick_ic)
                , getResources().getResourceEntryName(R.drawable.checkbox_default_quick_ic)
                , DensityUtils.px2dp(this, mCheckView.getWidth())
                , DensityUtils.px2dp(this, mCheckView.getHeight()));
        // Agree
        builder.setPrivacyText(mAgreeView.getText().toString() + getString(R.string.agreement_user_service_agreement2) + getString(R.string.agreement_privacy_policy2) + "$$运营商条款$$"
                , getString(R.string.agreement_user_service_agreement2), getLoginController().getUserAgreementUrl(this)
                , getString(R.string.agreement_privacy_policy2), getLoginController().getPrivacyUrl(this) , null, null, null, null);
        builder.setPrivacyMargin(DensityUtils.px2dp(this, location[0]), 0);
        builder.setPrivacyTextStyle(com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.DensityUtil.px2sp(this, mAgreeView.getTextSize()), mAgreeView.getTextColors().getDefaultColor()
                , mAgreementView.getTextColors().getDefaultColor(), true, false);
        // Commit
        mCommitView.getLocationOnScreen(location);
        builder.setLoginButtonOffsetY(DensityUtils.px2dp(this, location[1]));
        builder.setLoginButtonText(mCommitView.getText().toString(), mCommitView.getTextColors().getDefaultColor()
                , com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.DensityUtil.px2sp(this, mCommitView.getTextSize()), false);
        builder.setLoginButtonBackground(getResources().getResourceEntryName(R.drawable.selector_bg_solid_button));
        builder.setLoginButtonSize(DensityUtils.px2dp(this, mCommitView.getWidth())
                , DensityUtils.px2dp(this, mCommitView.getHeight()));
        // CommitLayout
        builder.setLoginButtonMargin(DensityUtils.px2dp(this, location[0]), 0);
        // QuickTitleBar
        builder.setNumberGravity(Gravity.CENTER);
        builder.setStatusBarColor(-14540254);
        builder.setCustomTitleBar(R.layout.layout_quick_login_privacy_title_bar, getResources().getResourceEntryName(R.id.iv_quick_login_privacy_back));
        // Content
        ((ViewGroup)mRootLayout.getParent()).removeView(mRootLayout);
        mRootLayout.setVisibility(View.VISIBLE);
        builder.setCustomView(mRootLayout);
        builder.setUncheckedTips(getString(R.string.login_choose_user_agreement_tips));
        builder.setActivityEnterAnim(null, null);
        builder.setActivityExitAnim(null, null);

        return builder.build();
    }

    /**
     * Shorthand for a call with no title, no category and isFirstPage false.
     */
    public static void start(Context context) {
        start(context, null, null);
    }

    /**
     * Same as the four-argument form with isFirstPage false.
     */
    public static void start(Context context, @Nullable String title, @Nullable String category) {
        start(context, title, category, false);
    }

    public static void start(Context context, @Nullable String title, @Nullable String category, boolean isFirstPage) {
        startForOld(context, title, category, isFirstPage);
    }

    /**
     * On API 26 this base class is launched; on any other level the portrait or landscape subclass
     * is chosen by the caller's current orientation. Extras carry the title, category and
     * first-page flag.
     */
    public static void startForOld(Context context, @Nullable String title, @Nullable String category, boolean isFirstPage) {
        Class<?> clazz = LoginDialogQuickActivity.class;
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            final boolean portrait = DensityUtils.isPortrait(context);
            clazz = portrait ? LoginDialogQuickPortraitActivity.class : LoginDialogQuickLandscapeActivity.class;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtra("INTENT_KEY_IN_TITLE", title);
        intent.putExtra("INTENT_KEY_IN_CATEGORY", category);
        intent.putExtra("INTENT_KEY_IN_FIRST_PAGE", isFirstPage);
        // startActivity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Child views are looked up through the root layout. Their listeners still point at this
        // activity after the root moves into the SDK page, so taps there reach onClick below.
        mRootLayout = findViewById(R.id.fl_login_dialog_quick_root);
        mCloseView = mRootLayout.findViewById(R.id.iv_login_dialog_quick_close);
        mTitleView = mRootLayout.findViewById(R.id.tv_login_dialog_quick_title);
        mNumberView = mRootLayout.findViewById(R.id.tv_login_dialog_quick_number);
        mPrivacyLayout = mRootLayout.findViewById(R.id.ll_login_dialog_quick_privacy);
        mCheckView = mPrivacyLayout.findViewById(R.id.cb_login_dialog_quick_check);
        mAgreeView = mPrivacyLayout.findViewById(R.id.tv_login_dialog_quick_agree);
        mAgreementView = mPrivacyLayout.findViewById(R.id.tv_login_dialog_quick_agreement);
        mCommitView = mRootLayout.findViewById(R.id.btn_login_dialog_quick_commit);
        mOtherView = mRootLayout.findViewById(R.id.tv_login_dialog_quick_other);
        // Listener
        mRootLayout.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        mOtherView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mTitleView.setText(getPageTitle());
        mFirstPage = getIntent().getBooleanExtra("INTENT_KEY_IN_FIRST_PAGE", false);
        // Results of the request made in oneKeyLogin arrive at mLoginObserver while this activity
        // is at least started.
        getLoginViewModel().getQuickLoginResults().observe(this, mLoginObserver);
        setLoginType(4);
        // Posted so that it runs after the first layout, which gives real positions. The UI config
        // is set before loginAuth opens the page that uses it.
        mRootLayout.post(() -> {
            OneKeyLoginSdk.getInstance(this).setAuthUiConfig(createAuthThemeConfig());
            OneKeyLoginSdk.getInstance(this).loginAuth(PhoneLoginHelper.appId, PhoneLoginHelper.appKey, mLoginAuthListener);
        });
        getLoginController().openSettingPage(this);
        // Registered on the Application because the SDK page is a separate activity; onDestroy
        // unregisters it.
        getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        if (v == mCloseView || v == mRootLayout) {
            exitLogin();
        } else if (v == mOtherView) {
            mClickOther = true;
            // In portrait, code login starts at once. In landscape, a float-window show event is
            // posted and code login starts one second later from the top activity, falling back to
            // this one when there is none.
            if (DensityUtils.isPortrait(this)) {
                LoginDialogCodeActivity.start(this, getPageTitle(), getPageCategory());
            } else {
                FloatWindowEvent.postShow();
                mRootLayout.postDelayed(() -> {
                    Activity activity = ActivityStack.getInstance().getTopActivity(false);
                    LoginDialogCodeActivity.start(activity == null ? this : activity, getPageTitle(), getPageCategory());
                }, 1000L);
            }
            // Gives the still-open auth page a slide transition.
            if (mLoginAuthActivity != null) {
                mLoginAuthActivity.overridePendingTransition(R.anim.right_in_activity, R.anim.right_out_activity);
            }
            // finish is posted, so in landscape it runs well before the delayed start; that is why
            // the start looks up the top activity first.
            mRootLayout.post(this::finish);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        // Quitting the SDK page here means that each exit route (close, other login, success,
        // error) dismisses the auth page together with this activity.
        OneKeyLoginSdk.getInstance(this).quitAuthPage();
        super.finish();
    }

    /**
     * 一键登录
     */
    private void oneKeyLogin(String token) {
        // Uses the same appId as loginAuth, a one-key type of 0 and the SDK token; the view model
        // sends the request and posts the result to mLoginObserver.
        QuickLoginParam param = new QuickLoginParam();
        param.setAppId(PhoneLoginHelper.appId);
        param.setOneKeyType(0);
        param.setToken(token);
        getLoginViewModel().setQuickLogin(param);
    }

    /**
     * 一键登录结果观察者
     */
    private final LoginObserver mLoginObserver = new QuickLoginObserver(this);

    /**
     * Static nested class holding an explicit activity reference; the qualified super call binds
     * the inherited inner LoginObserver to that activity.
     */
    public static class QuickLoginObserver extends LoginObserver {

        private final LoginDialogQuickActivity dialogActivity;

        public QuickLoginObserver(LoginDialogQuickActivity dialogActivity) {
            // LoginObserver is an inner class of LoginBaseActivity
            dialogActivity.super();
            this.dialogActivity = dialogActivity;
        }

        @Override
        public void onLoginSucceed(Resource<User> data, @NonNull User user) {
            dialogActivity.getLoginController().onLoginSuccess(user, null);
            dialogActivity.toastShort(dialogActivity, dialogActivity.getString(R.string.login_success_tips));
            dialogActivity.finish();
        }

        @Override
        public void onLoginError(Resource<User> data) {
            dialogActivity.toastShort(dialogActivity, data.message);
            LoginDialogCodeActivity.start(dialogActivity, dialogActivity.getPageTitle(), dialogActivity.getPageCategory());
            dialogActivity.finish();
        }

    }

    /**
     * Sees every activity in the app; each hook filters for the SDK's GenLoginAuthActivity class.
     */
    private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            if (!(activity instanceof com.cmic.gen.sdk.view.GenLoginAuthActivity)) {
                return;
            }
            mLoginAuthActivity = activity;
            // A first-page launch fades in; any other launch slides in from the right.
            if (mFirstPage) {
                mLoginAuthActivity.overridePendingTransition(R.anim.window_alpha_in, R .anim.window_alpha_out);
            } else {
                mLoginAuthActivity.overridePendingTransition(R.anim.right_in_activity, R.anim.right_out_activity);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {

        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            if (!(activity instanceof com.cmic.gen.sdk.view.GenLoginAuthActivity)) {
                return;
            }
            // Acts only when the auth activity is actually closing: a slide if the user chose
            // other login, a fade otherwise.
            if (!activity.isFinishing()) {
                return;
            }
            if (mClickOther) {
                activity.overridePendingTransition(R.anim.right_in_activity, R.anim.right_out_activity);
            } else {
                activity.overridePendingTransition(R .anim.window_alpha_in, R .anim.window_alpha_out);
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Dropping the reference makes later transition calls in onClick skip a destroyed
            // activity.
            if (activity == mLoginAuthActivity) {
                mLoginAuthActivity = null;
            }
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        getApplication().unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

}
