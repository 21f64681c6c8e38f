/*
 * Runs the password login screen and sends a phone/password login through the login view model.
 * Every static start overload ends in the five-argument one, which puts the title, category, phone
 * and history flag into intent extras. initView binds the views and listeners, and initData then
 * reads those views to fill the agreement text, prefill the phone and choose which other login
 * options to show. On commit, the agreement box and the phone length are checked, and a LoginParam
 * (encrypted or plain) is handed to the view model. One LoginResultObserver receives both normal
 * and third-party results: on error it shows a toast, and on success it records the phone and
 * closes the page.
 */
package com.veldato.maiduidui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.http.params.LoginParam;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.view.LoginAgreementTipsView;
import com.veldato.maiduidui.view.LoginThirdPartyView;

import app.util.HkKeysKt;

import app.event.ExitEvent;

import kotlin.Unit;

import app.network.Resource;

import app.util5.ClickBlockSpan;
import app.util5.ClickThrottle;
import app.util5.KeyboardUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import ui.dialog.SystemBarUtils;

import app.login.LoginRouter;

import quicklogin.QuickLoginHelper;

import app.common.AesCrypto;
import app.common.FormValidator;

public final class LoginDialogPasswordActivity extends LoginBaseActivity
        implements CompoundButton.OnCheckedChangeListener, LoginThirdPartyView.OnLoginClickListener, TextView.OnEditorActionListener {

    private View mRootLayout;

    private View mContentLayout;

    private View mCloseView;

    private TextView mTitleView;

    private EditText mPhoneView;

    private EditText mPasswordView;

    private CheckBox mVisibleView;
    private TextView mForgotPassword;

    private CheckBox mCheckBox;

    private TextView tvLoginDialogCodeAgreement;

    private Button btnCommit;

    private ProgressBar pbLoading;

    private View mOtherLayout;

    private View mQuickLogin;

    private View mLineView;

    private TextView mCodeLogin;

    private LoginThirdPartyView mLoginThirdPartyView;

    private LoginAgreementTipsView mTipsView;

    private View vLoadingModal;


    /**
     * This one observer is registered on both the normal and the third-party result streams in
     * initData, so every login route ends through the same error and success handling.
     */
    private final LoginBaseActivity.LoginObserver mLoginObserver = new LoginResultObserver(this);

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, String phone) {
        start(context, phone, false);
    }

    /**
     * Title and category are passed on as null; only the phone and the history flag come from the
     * caller.
     */
    public static void start(Context context, String phone, boolean isInPhoneNumberLocalHistory) {
        start(context, null, null, phone, isInPhoneNumberLocalHistory);
    }

    /**
     * 启动密码登录界面
     *
     * @param context  跳转上下文
     * @param title    标题
     * @param category 分类
     */
    public static void start(Context context, @Nullable String title, @Nullable String category) {
        start(context, title, category, null, false);
    }

    /**
     * 启动密码登录界面
     *
     * @param context    跳转上下文
     * @param title      标题
     * @param category   分类
     * @param phone      录入手机号
     * @param isInHistor 是否是本地历史切换
     */
    public static void start(Context context, @Nullable String title, @Nullable String category,
                             @Nullable String phone, boolean isInHistor) {
        Intent starter = new Intent(context, LoginDialogPasswordActivity.class);
        starter.putExtra("INTENT_KEY_IN_TITLE", title);
        starter.putExtra("INTENT_KEY_IN_CATEGORY", category);
        starter.putExtra("INTENT_KEY_IN_PHONE_NUMBER", phone);
        starter.putExtra("INTENT_KEY_IN_LOCAL_HISTORY", isInHistor);
        // A non-Activity context, such as the application or a service, cannot start an activity
        // without FLAG_ACTIVITY_NEW_TASK; startActivity throws in that case.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * LoginResultObserver uses this static accessor to read the phone field at the moment login
     * succeeds.
     */
    public static EditText getPhoneView(LoginDialogPasswordActivity activity) {
        return activity.mPhoneView;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public boolean shouldMakeNavigationBarTransparent() {
        return true;
    }

    @Override
    public boolean isAutoPaddingWithKeyBoard() {
        return true;
    }

    @Override
    public boolean isOpenAutoPadding() {
        return false;
    }

    /**
     * Called on the main thread for each ExitEvent delivered, and closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishLoginPageEvent(ExitEvent event) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_dialog_password;
    }


    @Override
    public void initData() {
        // Reads views assigned in initView, so initView must already have run or these fields are
        // still null.
        mTitleView.setText(getPageTitle());

        final int themeColor = ContextCompat.getColor(this, R.color.theme_color);
        // Builds a plain prefix followed by clickable spans that open the user agreement and
        // privacy URLs in WebActivity. SPAN_EXCLUSIVE_EXCLUSIVE stops a span from growing over
        // text appended later at its edges.
        final SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(getString(R.string.agree))
                .append(getString(R.string.agreement_user_service_agreement1), new ClickBlockSpan(themeColor, false, () -> {
                    WebActivity.startIntent(context, getLoginController().getUserAgreementUrl(context));
                    return Unit.INSTANCE;
                }), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(getString(R.string.agreement_privacy_policy1), new ClickBlockSpan(themeColor, false, () -> {
                    WebActivity.startIntent(context, getLoginController().getPrivacyUrl(context));
                    return Unit.INSTANCE;
                }), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The link to the children's personal information rules is appended only when remapping is
        // disabled.
        if (!HkKeysKt.isRemapEnabled()) {
            builder.append(getString(R.string.agreement_personal_information_of_children), new ClickBlockSpan(themeColor, false, () -> {
                WebActivity.startIntent(context, AppInfoModel.getRulesOnPersonalInformationOfChildren());
                return Unit.INSTANCE;
            }), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvLoginDialogCodeAgreement.setText(builder);
        // Without LinkMovementMethod, the ClickBlockSpan taps are never delivered.
        tvLoginDialogCodeAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        final String phone = getIntent().getStringExtra("INTENT_KEY_IN_PHONE_NUMBER");
        // With no phone extra the field keeps its current text. When focused, the cursor moves
        // past the prefilled digits, for example to index 11 for an 11-character number.
        if (phone != null) {
            mPhoneView.setText(phone);
            if (mPhoneView.hasFocus()) {
                mPhoneView.setSelection(phone.length());
            }
        }

        boolean isInPhoneNumberLocalHistory = getIntent().getBooleanExtra("INTENT_KEY_IN_LOCAL_HISTORY", false);
        // Coming from the local history switch, the code-login link is relabelled and quick login
        // and its divider are hidden. The third-party row uses INVISIBLE, so it keeps its layout
        // space, unlike GONE.
        if (isInPhoneNumberLocalHistory) {
            mCodeLogin.setText("其他方式登录");
            mLineView.setVisibility(View.GONE);
            mQuickLogin.setVisibility(View.GONE);
            mLoginThirdPartyView.setVisibility(View.INVISIBLE);
        } else {
            // Quick login and its divider start hidden and appear only if the one-key check calls
            // back with support; otherwise they stay hidden.
            mQuickLogin.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
            LoginRouter.startOneKeyLoginTimeout(this, (isSupport, msg) -> {
                if (isSupport) {
                    mQuickLogin.setVisibility(View.VISIBLE);
                    mLineView.setVisibility(View.VISIBLE);
                }
            });
        }

        getLoginViewModel().getResults().observe(this, mLoginObserver);
        getLoginViewModel().getThirdLoginResults().observe(this, mLoginObserver);
        getLoginController().openSettingPage(this);
    }

    @Override
    public void initView() {
        mRootLayout = findViewById(R.id.fl_login_dialog_password_root);
        mContentLayout = mRootLayout.findViewById(R.id.ll_login_dialog_password_content);
        SystemBarUtils.INSTANCE.applyContentPadding(this, true, mContentLayout);

        mTitleView = mContentLayout.findViewById(R.id.tv_login_dialog_password_title);
        mCloseView = mContentLayout.findViewById(R.id.iv_login_dialog_password_close);
        mPhoneView = mContentLayout.findViewById(R.id.et_login_dialog_password_phone);
        mPasswordView = mContentLayout.findViewById(R.id.et_login_dialog_password_password);
        mVisibleView = mContentLayout.findViewById(R.id.cb_login_dialog_password_visible);
        mForgotPassword = mContentLayout.findViewById(R.id.tv_forgot_password);
        mForgotPassword.setVisibility(View.VISIBLE);
        mCheckBox = mContentLayout.findViewById(R.id.cb_login_dialog_password_check);
        tvLoginDialogCodeAgreement = mContentLayout.findViewById(R.id.tv_login_dialog_code_agreement);

        // StateListDrawable uses the first state set that matches, in the order added. The checked
        // state must come before the empty set, because the empty set matches every state and
        // would hide the checked icon.
        final StateListDrawable checkBoxDrawable = new StateListDrawable();
        checkBoxDrawable.addState(new int[]{android.R.attr.state_checked}, getResources().getDrawable(R.drawable.checkbox_checked_ic));
        // mutate() gives this drawable its own state, so the tint does not leak into other uses of
        // the same resource.
        final Drawable normalDrawable = getResources().getDrawable(R.drawable.checkbox_default_ic).mutate();
        DrawableCompat.setTintList(DrawableCompat.wrap(normalDrawable), ColorStateList.valueOf(getResources().getColor(R.color.login_agree_text_color)));
        checkBoxDrawable.addState(new int[]{}, normalDrawable);
        mCheckBox.setButtonDrawable(checkBoxDrawable);

        btnCommit = mContentLayout.findViewById(R.id.btnCommit);
        pbLoading = mContentLayout.findViewById(R.id.pbLoading);
        mOtherLayout = mContentLayout.findViewById(R.id.ll_login_dialog_password_other);
        mCodeLogin = mOtherLayout.findViewById(R.id.tv_login_dialog_password_code);
        mLineView = mOtherLayout.findViewById(R.id.v_login_dialog_password_line);
        mQuickLogin = mOtherLayout.findViewById(R.id.tv_login_dialog_password_quick);
        mLoginThirdPartyView = mContentLayout.findViewById(R.id.ltpv_login_dialog_password_third);
        mTipsView = mContentLayout.findViewById(R.id.iv_login_dialog_password_tips);
        vLoadingModal = mRootLayout.findViewById(R.id.vLoadingModal);
        // Taps on the root layout go to the same close branch in onClick as the close icon.
        mRootLayout.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        mQuickLogin.setOnClickListener(this);
        mCodeLogin.setOnClickListener(this);
        // Taps on the loading modal reach onClick, which shows the still-loading toast.
        vLoadingModal.setOnClickListener(this);
        mPasswordView.setOnEditorActionListener(this);
        mVisibleView.setOnCheckedChangeListener(this);
        mCheckBox.setOnCheckedChangeListener(this);
        mForgotPassword.setOnClickListener(this);
        mLoginThirdPartyView.setOnLoginClickListener(this);


        // 将提示的箭头对齐到勾选框中间
        mTipsView.post(() -> {
            final ViewGroup.LayoutParams layoutParams = mTipsView.getLayoutParams();
            // Only margin layout params have a leftMargin to adjust; any other kind leaves the tip
            // where it is.
            if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                return;
            }

            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            final int[] positionArray = new int[2];
            mCheckBox.getLocationOnScreen(positionArray);
            marginLayoutParams.leftMargin = positionArray[0];
            mContentLayout.getLocationOnScreen(positionArray);
            marginLayoutParams.leftMargin = marginLayoutParams.leftMargin - positionArray[0]
                    - mTipsView.getArrowStartWidth() + mCheckBox.getWidth() / 2;
            mTipsView.setLayoutParams(marginLayoutParams);
        });


        // Ties the phone and password inputs to the commit button and the tvCommit view with auto
        // update on. onEditorAction depends on btnCommit.isEnabled() as it stands at that moment.
        FormValidator.with(this)
                .addInput(mPhoneView).addInput(mPasswordView).bindTarget(btnCommit).addLinkedView(findViewById(R.id.tvCommit)).setAutoUpdate(true).build();
    }

    @Override
    public void onBackPressed() {
        // With the modal hidden, back reports the category and then behaves normally. While
        // loading, back only hides the modal and calls onClick with it, which toasts the loading
        // tip if the throttle allows.
        if (vLoadingModal.getVisibility() != View.VISIBLE) {
            getLoginController().openCategory(this);
            super.onBackPressed();
        } else {
            vLoadingModal.setVisibility(View.GONE);
            onClick(vLoadingModal);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking the agreement box hides the tip; unticking it does nothing else.
        if (buttonView == mCheckBox) {
            if (isChecked) {
                mTipsView.hideTips();
            }
        } else if (buttonView == mVisibleView) {
            if (isChecked) {
                // HideReturnsTransformationMethod shows the password as plain text, and
                // PasswordTransformationMethod masks it again.
                mPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation moves the cursor, so it is put back at the end, for
            // example at index 8 for an 8-character password.
            mPasswordView.setSelection(mPasswordView.getText().toString().length());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);

        // A throttled click is still tracked but otherwise ignored, after super.onClick has
        // already run.
        if (!ClickThrottle.isFastClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (v == mCloseView || v == mRootLayout) {
            getLoginController().openCategory(this);
            exitLogin();
        } else if (v == mQuickLogin) {
            // One-key support is checked again at click time. Quick login starts with the current
            // title and category only when support is confirmed; otherwise a toast points to the
            // other login methods.
            LoginRouter.startOneKeyLoginTimeout(this, (isSupport, result) -> {
                if (isSupport) {
                    QuickLoginHelper.launchInternal(context, getPageTitle(), getPageCategory(), false, this);
                } else {
                    toastShort(this, "一键登录暂时不可用，请选择其他方式登录");
                }
            });
        } else if (v == mCodeLogin) {
            // Passes the typed phone to the code login page and finishes this one, so only one
            // login page stays open.
            LoginDialogCodeActivity.start(this, getPageTitle(), getPageCategory(), mPhoneView.getText().toString());
            finish();
        } else if (v == btnCommit) {
            // Login needs the agreement box ticked; otherwise the tip is shown and nothing is
            // sent.
            if (!mCheckBox.isChecked()) {
                mTipsView.showTips();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }


            final String phone = mPhoneView.getText().toString();
            // Only the length is compared with the resource limit; the characters themselves are
            // not checked here.
            if (phone.length() != getResources().getInteger(R.integer.phone_number_length_limit)) {
                LoginDialogPasswordActivity.this.toastShort(this,
                        getString(R.string.login_input_phone_format_error_tips));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            KeyboardUtil.hideKeyboard(this);

            // The type is set before param reads it back through getLoginType().
            this.setLoginType(0);

            final LoginParam param = new LoginParam();
            param.setType(getLoginType());
            // Exactly one pair of fields is filled, either the encrypted number and password or
            // the plain ones.
            if (AesCrypto.isLoginEncryptEnabled()) {
                param.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(phone));
                param.setPasswordEncrypt(AesCrypto.encryptWithDefaultKey(mPasswordView.getText().toString()));
            } else {
                param.setLoginNum(phone);
                param.setPassword(mPasswordView.getText().toString());
            }
            // The outcome arrives later on getResults(), which mLoginObserver observes.
            getLoginViewModel().setLogin(param);
        } else if (v == vLoadingModal) {
            LoginDialogPasswordActivity.this.toastShort(this,
                    getString(R.string.login_loading_tips));
        } else if (v == mForgotPassword) {
            Editable editable = mPhoneView.getText();
            if (editable != null) {
                final String pn = editable.toString();
                // Only an entry of exactly 11 characters is passed to the forgot-password flow;
                // anything else opens it without a number. The early return skips the second
                // tracking call at the end.
                if (pn.length() == 11) {
                    MddRouter.getService().forgotPassword(pn);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
            MddRouter.getService().forgotPassword();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onClickLogin(LoginThirdPartyView.LoginMode mode) {

        // Same agreement gate as the commit button, but no tracking call is made here.
        if (!mCheckBox.isChecked()) {
            mTipsView.showTips();
            return;
        }


        // Any mode without a case falls to default and does nothing.
        switch (mode) {
            case WX:
                this.loginWx();
                break;
            case QQ:
                this.loginQQ();
                break;
            case DY:
                this.loginDy();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard Done action on the password field submits only when the commit button is
        // enabled. Returning true consumes the action, and false lets the default IME handling
        // run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (btnCommit.isEnabled()) {
                this.onClick(btnCommit);
                return true;
            }
        }
        return false;
    }

    @Override
    public int onKeyBoardChangeConsumeHeight(boolean isOpen, int keyboardHeight) {
        // Returns the combined height of the other-options row and the third-party row only when
        // the keyboard is open with a non-zero height; otherwise it returns 0.
        if (keyboardHeight != 0 && isOpen) {
            return mOtherLayout.getHeight() + mLoginThirdPartyView.getHeight();
        } else {
            return 0;
        }
    }


    @Override
    public void showLoadingDialog() {
        // The spinner and the modal change together; the modal's visibility also decides how back
        // and modal taps behave.
        pbLoading.setVisibility(View.VISIBLE);
        vLoadingModal.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingDialog() {
        pbLoading.setVisibility(View.GONE);
        vLoadingModal.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static class LoginResultObserver extends LoginBaseActivity.LoginObserver {
        private final LoginDialogPasswordActivity loginActivity;

        public LoginResultObserver(LoginDialogPasswordActivity activity) {
            // LoginObserver is an inner class of LoginBaseActivity, so its constructor needs an
            // enclosing instance. The qualified activity.super() supplies that instance.
            activity.super();
            this.loginActivity = activity;
        }

        @Override
        public void onLoginError(Resource<User> resource) {

            // When resource is null the toast falls back to a fixed failure text; otherwise it
            // shows resource.message as it is.
            loginActivity.toastShort(loginActivity,
                    null != resource ? resource.message : "登录失败");
            // Loading is hidden only on error; on success the activity finishes instead.
            loginActivity.hideLoadingDialog();
        }

        @Override
        public void onLoginSucceed(Resource<User> resource, @NonNull @NotNull User user) {
            final LocalLoginHistoryModel loginHistoryModel = new LocalLoginHistoryModel();
            // The phone is read from the field when success arrives, not taken from the value that
            // was sent.
            loginHistoryModel.setPhone(LoginDialogPasswordActivity.getPhoneView(loginActivity).getText().toString());
            loginActivity.getLoginController().onLoginSuccess(user, loginHistoryModel);

            loginActivity.toastShort(loginActivity,
                    loginActivity.getString(R.string.login_success_tips));
            loginActivity.finish();
            // Called right after finish so the closing page uses the fade animations.
            loginActivity.overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out);
        }
    }
}
