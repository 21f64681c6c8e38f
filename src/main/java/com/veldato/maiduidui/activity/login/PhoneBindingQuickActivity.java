/*
 * Runs a carrier one-key phone binding screen for the ThirdUserInfo passed in the intent, with a
 * fallback to an SMS-code screen. start packs the user info, register code, mode flag and category
 * into extras. initData reads them, subscribes the two observers, then after layout builds an
 * AuthUiConfig from this screen's measured views and starts the auth SDK. The SDK callback turns a
 * token into a QuickBindingParam and sends it to one of two view-model requests, chosen by
 * isBindingPhoneMode. The matching observer logs, toasts and finishes, and finish always releases
 * the SDK. initData uses tvSkip and mRootLayout, so initView must run first.
 */
package com.veldato.maiduidui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.params.QuickBindingParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.QuickLoginModel;
import com.veldato.maiduidui.model.ThirdUserInfo;
import com.veldato.maiduidui.model.User;

import auth.AuthCallback;
import onekey.AuthSdkManager;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;

import authui.AuthUiConfig;

import app.common2.JsonUtil;

import org.json.JSONObject;

import app.analytics.AccountLogger;
import com.veldato.maiduidui.log.LogManager;

import ui.dialog.SystemBarUtils;

import app.login.PhoneLoginHelper;

import app.account.ThirdPartyLoginHelper;

import app.event.ExitEvent;

import app.network.Resource;

public final class PhoneBindingQuickActivity extends LoginBaseActivity {

    private View mRootLayout;
    private View mPrivacyLayout;
    private View mBackView;
    private TextView tvSkip;
    private TextView mNumberView;
    private View mCheckView;
    private TextView mAgreeView;
    private TextView mAgreementView;
    private Button mCommitView;
    private View mOtherView;

    private String directRegisterCode = "";   // 注册码
    private boolean isBindingPhoneMode = false;  // 当前绑定模式

    /**
     * Static accessor for the mode flag of the given activity, so code outside an instance can
     * read it.
     */
    static boolean isBindingPhoneMode(PhoneBindingQuickActivity activity) {
        return activity.isBindingPhoneMode;
    }

    /**
     * Delegates with an empty category, so the extra is never left unset by this path.
     */
    public static void start(Context context, ThirdUserInfo uInfo, boolean isBindingMode, String registerCode) {
        start(context, uInfo, isBindingMode, registerCode,"");
    }

    public static void start(Context context, ThirdUserInfo uInfo, boolean isBindingMode, String registerCode, String category) {
        Intent intent = new Intent(context, PhoneBindingQuickActivity.class);
        intent.putExtra("INTENT_KEY_IN_THIRD_USER_INFO", uInfo);
        intent.putExtra("INTENT_KEY_IN_THIRD_USER_REGISTER_CODE", registerCode);
        intent.putExtra("INTENT_KEY_IN_THIRD_USER_BINDING_PHONE_MODE", isBindingMode);
        intent.putExtra("INTENT_KEY_IN_SOURCE_CATEGORY", category);
        if (!(context instanceof Activity)) {
            //不是activity传context的话需要加上这句代码
            //context启动activity没有activity的前后台状态栈，需要加FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_binding_quick;
    }

    @Override
    public void initData() {
        ThirdUserInfo uInfo = null;
        try {
            // A missing extra or a failed cast leaves uInfo null, and the null check below then
            // toasts and closes the screen.
            uInfo = (ThirdUserInfo) getIntent().getSerializableExtra("INTENT_KEY_IN_THIRD_USER_INFO");
        } catch (Exception ignored) { }
        // The field starts as "" but may become null here when the extra is absent; the later
        // TextUtils.isEmpty checks treat null and "" alike.
        directRegisterCode = getIntent().getStringExtra("INTENT_KEY_IN_THIRD_USER_REGISTER_CODE");
        isBindingPhoneMode = getIntent().getBooleanExtra("INTENT_KEY_IN_THIRD_USER_BINDING_PHONE_MODE", false);

        if (uInfo == null) {
            toastShort(this, "参数错误，无法绑定手机号");
            finish();
            return;
        }

        // The skip entry is shown and clickable only when the app config enables it and a register
        // code was supplied; otherwise it stays gone and has no listener.
        if (AppInfoModel.getThirdTempMemberRegisterEnable() && !TextUtils.isEmpty(directRegisterCode)) {
            tvSkip.setVisibility(View.VISIBLE);
            tvSkip.setOnClickListener(this);
        } else {
            tvSkip.setVisibility(View.GONE);
        }
        setThirdUserInfo(uInfo);
        // Both observers are bound to this activity's lifecycle, so results only arrive while it
        // is alive. Quick binding results go to mLoginObserver and temp-member binding results go
        // to mBindingObserver.
        getLoginViewModel().getQuickBindingResults().observe(this, mLoginObserver);
        getLoginViewModel().getThirdTempMemberOneKeyBindingResults().observe(this, mBindingObserver);
        // Posting defers the SDK setup until after the first layout pass. createAuthThemeConfig
        // reads on-screen positions and sizes, which would still be zero if read synchronously
        // here.
        mRootLayout.post(() -> {
            AuthSdkManager.getInstance(PhoneBindingQuickActivity.this)
                    .setAuthUiConfig(createAuthThemeConfig());
            AuthSdkManager.getInstance(PhoneBindingQuickActivity.this)
                    .startAuth(PhoneLoginHelper.appId, PhoneLoginHelper.appKey, mLoginAuthListener);
        });
        AccountLogger.logBindPhonePageShow(this,true,isBindingPhoneMode);
        // The category is set after the SDK start is only scheduled, so the auth callback's log
        // event reads this value.
        getLoginController().setCategory("bind_phone_num_page");

    }

    @Override
    public void initView() {
        mRootLayout = findViewById(R.id.ll_phone_binding_quick_root);
        mBackView = mRootLayout.findViewById(R.id.iv_phone_binding_quick_back);
        tvSkip = mRootLayout.findViewById(R.id.tvSkip);
        mNumberView = mRootLayout.findViewById(R.id.tv_phone_binding_quick_number);
        mPrivacyLayout = mRootLayout.findViewById(R.id.ll_phone_binding_quick_privacy);
        mCheckView = mPrivacyLayout.findViewById(R.id.cb_phone_binding_quick_check);
        mAgreeView = mPrivacyLayout.findViewById(R.id.tv_phone_binding_quick_agree);
        mAgreementView = mPrivacyLayout.findViewById(R.id.tv_phone_binding_quick_agreement);
        mCommitView = mRootLayout.findViewById(R.id.btn_phone_binding_quick_commit);
        mOtherView = mRootLayout.findViewById(R.id.tv_phone_binding_quick_other);
        View fl_phone_binding_quick_bar = findViewById(R.id.fl_phone_binding_quick_bar);
        SystemBarUtils.applySystemBarMargins(fl_phone_binding_quick_bar);

        mBackView.setOnClickListener(this);
        mOtherView.setOnClickListener(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        super.onClick(view);
        // A throttled click still reaches the tracking helper before returning, so every click is
        // reported exactly once.
        if (!ClickThrottle.isFastClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view == mBackView) {
            finish();
        } else if (view == tvSkip) {
            // The listener is only attached when the code is non-empty, but the check keeps a
            // click on an empty code harmless by just closing.
            if (TextUtils.isEmpty(directRegisterCode)) {
                finish();
            } else {
                directRegisterByThirdLogin(directRegisterCode);
            }
        } else if (view == mOtherView) {
            // Hands the same user info, mode, register code and category to the SMS-code screen,
            // then closes this one so only one binding screen stays open.
            PhoneBindingCodeActivity.start(this, getThirdUserInfo(), isBindingPhoneMode, directRegisterCode,getSourceCategory());
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void finish() {
        // The SDK is released before the activity finishes. Back, skip, page close, the SDK exit
        // action and both observers all end here, so every exit path releases it.
        AuthSdkManager.getInstance(this).release();
        super.finish();
    }

    /**
     * 一键登录
     */
    private void oneKeyLogin(String token) {
        QuickBindingParam param = new QuickBindingParam();
        param.setAppId(PhoneLoginHelper.appId);
        // The one-key type and app id travel with the token; the user info is attached so the
        // server can link the phone to that account.
        param.setOneKeyType(0);
        param.setToken(token);

        param.setThirdUserInfo(getThirdUserInfo());
        // The mode decides which request runs and therefore which observer from initData receives
        // the outcome.
        if(isBindingPhoneMode) {
            getLoginViewModel().setThirdTempMemberOneKeyBindingParam(param);
        } else {
            getLoginViewModel().setQuickBinding(param);
        }
    }

    private final AuthCallback mLoginAuthListener = new AuthCallback() {
        @Override
        public void onAuthResult(int i, JSONObject jsonObject) {

            // String.valueOf turns a null JSONObject into "null", which Gson parses to null. That
            // null is why every later field read is guarded.
            QuickLoginModel quickModel = JsonUtil.getGson().fromJson(String.valueOf(jsonObject), QuickLoginModel.class);
            ThirdPartyLoginHelper loginController =
                    getLoginController();
            String category = loginController != null ?
                    loginController.getCategory()
                    : "";
            // When parsing yields nothing, the log still gets empty token and code values and a
            // failure flag.
            String loginToken = quickModel != null ? quickModel.getToken() : "";
            String loginResultCode = quickModel != null ? quickModel.getResultCode() : "";
            boolean isLoginSucceed = quickModel != null && quickModel.isSucceed();
            // Log params hold the token, the SDK result code and "1" or "0" for success.
            String params = LogFormatter.joinObjects3(loginToken,
                    loginResultCode,
                    isLoginSucceed ? "1" : "0");
            LogManager.logEvent(context, category, "get_quick_login_token",
                    params, LogFormatter.emptyLogRecord());
            // Three outcomes follow: a valid token starts the binding request, a page-close result
            // just finishes, and anything else logs, toasts and falls through to the SMS-code
            // screen.
            if (isLoginSucceed) {
                oneKeyLogin(quickModel.getToken());
            } else if (quickModel != null && quickModel.isPageClose()) {
                finish();
            } else {
                AccountLogger.logBindPhoneStatus(PhoneBindingQuickActivity.this,false,"gettokenfail_"+loginResultCode,true,isBindingPhoneMode);
                // The controller is only told about the failure in quick-binding mode; temp-member
                // binding only logs it.
                if (!isBindingPhoneMode) {
                    getLoginController().openPage(PhoneBindingQuickActivity.this, "verifytokenfail_" + loginResultCode);
                }
                toastShort(PhoneBindingQuickActivity.this, "一键绑定失败");
                // Reuses the click handler for the other-method entry, which opens the SMS-code
                // screen and finishes this one.
                onClick(mOtherView);
            }
            // Runs after every outcome, including the ones that already finished this activity.
            PhoneLoginHelper.startOneKeyLoginNoCallback(PhoneBindingQuickActivity.this);
        }
    };

    /**
     * Handles results of the temp-member binding request. Each result is logged here with the mode
     * flag, so the base class logging is switched off for both success and error.
     */
    public static class BindingResultObserver extends LoginObserver {

        public BindingResultObserver(PhoneBindingQuickActivity phoneBindingQuickActivity) {
            // LoginObserver needs an enclosing activity instance, so this qualified super call
            // supplies the given activity as that instance.
            phoneBindingQuickActivity.super();
            this.phoneActivity = phoneBindingQuickActivity;
        }

        private final PhoneBindingQuickActivity phoneActivity;

        @Override
        public boolean enableLogSuccess() {
            return false;
        }

        @Override
        public boolean enableLogError() {
            return false;
        }

        @Override
        public void onLoginError(Resource<User> result) {
            // The failure reason is prefixed so it can be told apart from token-fetch failures,
            // which use the gettokenfail_ prefix.
            AccountLogger.logBindPhoneStatus(phoneActivity,false,"verifytokenfail_" + result.code,true,phoneActivity.isBindingPhoneMode);
            // 若该手机号码已经绑定过手机 或者 账号，则禁止绑定
            if (result.code == 212) {
                phoneActivity.toastShort(phoneActivity, "该手机号已被绑定，请更换手机号绑定");
            } else {
                phoneActivity.toastShort(phoneActivity, result.message);
            }
        }

        @Override
        public void onLoginSucceed(Resource<User> result, @NonNull User data) {
            ExitEvent.post();
            AccountLogger.logBindPhoneStatus(phoneActivity,true,String.valueOf(result.code),true,phoneActivity.isBindingPhoneMode);
            // The bound user is passed to the controller with no second argument before the
            // success toast and finish.
            phoneActivity.getLoginController().onLoginSuccess(data,null);
            phoneActivity.toastShort(phoneActivity, phoneActivity.getString(R.string.login_bind_success_tips));
            phoneActivity.finish();
        }
    }

    /**
     * Handles results of the quick-binding request. Only error logging is disabled, so the base
     * class still logs successes on top of the status logged here.
     */
    public static class LoginResultObserver extends LoginObserver {

        public LoginResultObserver(PhoneBindingQuickActivity phoneBindingQuickActivity) {
            phoneBindingQuickActivity.super();
            this.phoneActivity = phoneBindingQuickActivity;
        }

        private final PhoneBindingQuickActivity phoneActivity;

        @Override
        public boolean enableLogError() {
            return false;
        }

        @Override
        public void onLoginError(Resource<User> result) {
            // A null result is ignored: nothing is logged, no toast appears and the screen stays
            // open.
            if(result != null) {
                AccountLogger.logBindPhoneStatus(phoneActivity,false,"verifytokenfail_" + result.code,true,phoneActivity.isBindingPhoneMode);
                // The controller also gets the error result and the same prefixed reason, so it
                // can react beyond the toast.
                phoneActivity.getLoginController().onLoginResult(phoneActivity, result,"verifytokenfail_" + result.code);
                // 若该手机号码已经绑定过手机 或者 账号，则禁止绑定
                if (result.code == 212) {
                    phoneActivity.toastShort(phoneActivity, "该手机号已被绑定，请更换手机号绑定");
                } else {
                    phoneActivity.toastShort(phoneActivity, result.message);
                }
            }
        }

        @Override
        public void onLoginSucceed(Resource<User> result, @NonNull User data) {
            ExitEvent.post();
            AccountLogger.logBindPhoneStatus(phoneActivity,true,String.valueOf(result.code),true,phoneActivity.isBindingPhoneMode);
            phoneActivity.getLoginController().onLoginSuccess(data,null);
            // Unlike the binding observer, this one shows the login-success text rather than the
            // bind-success text.
            phoneActivity.toastShort(phoneActivity, phoneActivity.getString(R.string.login_success_tips));
            phoneActivity.finish();
        }
    }

    /**
     * Created during field initialization, before initData subscribes them, so they are never null
     * when observed.
     */
    private final LoginObserver mBindingObserver = new BindingResultObserver(this);
    private final LoginObserver mLoginObserver = new LoginResultObserver(this);

    /**
     * 授权框自定义样式
     */
    private AuthUiConfig createAuthThemeConfig() {
        // One array is reused for three views; each getLocationOnScreen call overwrites it, so
        // every value must be read right after its own call.
        int[] location = new int[2];
        AuthUiConfig.AuthUiConfigBuilder builder = new AuthUiConfig.AuthUiConfigBuilder();

        builder.setNavColor(ContextCompat.getColor(this, R.color.white), true);
        builder.setNavHidden(false);

        mNumberView.getLocationOnScreen(location);
        // Pixel positions and sizes become dp or sp, so the SDK screen places the number, privacy
        // block and button where this layout drew them.
        builder.setNumberMarginTop(DisplayUtils.pxToDp(this, location[1]));
        builder.setNumberTextColor(mNumberView.getTextColors().getDefaultColor());
        builder.setNumberSize(DisplayUtils.pxToSp(this, mNumberView.getTextSize()), false);

        mPrivacyLayout.getLocationOnScreen(location);
        ViewGroup.LayoutParams lp = mPrivacyLayout.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
            // These margins are replaced further down by the privacy block's screen x on both
            // sides. For example, a block at x = 48 px gives pxToDp(48) for the left and right
            // alike, whatever its layout margins say.
            builder.setHorizontalMargins(DisplayUtils.pxToDp(this, mp.leftMargin), DisplayUtils.pxToDp(this, mp.rightMargin));
        }
        builder.setPrivacyMarginTop(DisplayUtils.pxToDp(this, location[1]));
        builder.setPrivacyChecked(false);
        builder.setCheckboxMargin(0);
        builder.setCheckboxImages(getResources().getResourceEntryName(R.drawable.checkbox_checked_quick_ic), getResources().getResourceEntryName(R.drawable.checkbox_default_quick_ic), DisplayUtils.pxToDp(this, mCheckView.getWidth()), DisplayUtils.pxToDp(this, mCheckView.getHeight()));

        String userAgreementName = context.getString(R.string.agreement_user_service_agreement2);
        String privacyName = context.getString(R.string.agreement_privacy_policy2);
        String childrenPrivacyName = context.getString(R.string.agreement_personal_information_of_children_2);
        // The displayed text joins a prefix, the three agreement names and a marked trailing
        // segment. Each name is paired with its URL from the controller, and the unused fourth
        // pair is null.
        builder.setPrivacyText("同意"+userAgreementName + privacyName + childrenPrivacyName +"$$运营商条款$$",
                context.getString(R.string.agreement_user_service_agreement2),
                getLoginController().getUserAgreementUrl(context),
                context.getString(R.string.agreement_privacy_policy2),
                getLoginController().getPrivacyUrl(context),
                context.getString(R.string.agreement_personal_information_of_children_2),
                getLoginController().getChildrenPrivacyUrl(context),
                null,
                null);

        builder.setHorizontalMargins(DisplayUtils.pxToDp(this, location[0]), DisplayUtils.pxToDp(this, location[0]));
        builder.setPrivacyTextStyle(DisplayUtils.pxToSp(this, mAgreeView.getTextSize()), mAgreeView.getTextColors().getDefaultColor(), mAgreementView.getTextColors().getDefaultColor(), true, false);

        mCommitView.getLocationOnScreen(location);
        builder.setLoginBtnTop(DisplayUtils.pxToDp(this, location[1]));
        builder.setLoginBtnText(mCommitView.getText().toString(), mCommitView.getTextColors().getDefaultColor(), DisplayUtils.pxToSp(this, mCommitView.getTextSize()), false);
        builder.setLoginBtnBackground(getResources().getResourceEntryName(R.drawable.selector_bg_solid_button));
        builder.setLoginBtnSize(DisplayUtils.pxToDp(this, mCommitView.getWidth()), DisplayUtils.pxToDp(this, mCommitView.getHeight()));
        // Only the left offset comes from the button's screen x; the second argument stays 0.
        builder.setLoginBtnMargin(DisplayUtils.pxToDp(this, location[0]), 0);

        builder.setNumberGravity(Gravity.CENTER);
        builder.setStatusBarColor(0xFF222222);

        // 添加自定义控件层
        builder.setCustomTitleBar(R.layout.layout_quick_login_privacy_title_bar, getResources().getResourceEntryName(R.id.iv_quick_login_privacy_back));
        ((ViewGroup) mRootLayout.getParent()).removeView(mRootLayout);
        mRootLayout.setVisibility(View.VISIBLE);
        builder.setCustomView(mRootLayout);
        builder.setPrivacyTips(getString(R.string.login_choose_user_agreement_tips));

        // 添加进出场动画
        builder.setActivityEnterAnim(getResources().getResourceEntryName(R.anim.right_in_activity), getResources().getResourceEntryName(R.anim.right_out_activity));
        builder.setActivityExitAnim(getResources().getResourceEntryName(R.anim.left_in_activity), getResources().getResourceEntryName(R.anim.left_out_activity));
        // 添加返回监听
        builder.setExitAction(this::finish);
        return builder.build();
    }

}
