/*
 * Runs a two-step SMS-code login dialog for a phone number passed in the launching intent. In step
 * one it shows the masked number and avatar, requires the agreement checkbox, and requests a code
 * through the login view model. A successful code result from mGetCodeObserver swaps in the
 * code-entry layout, after which the same commit button, the IME done action or a full
 * six-character entry sends the code login. LoginResultObserver handles that result by recording
 * the phone in login history and finishing. A missing or wrong-length number redirects to
 * LoginDialogCodeActivity instead.
 */
package com.veldato.maiduidui.activity.login;

import com.gyf.immersionbar.OnKeyboardListener;

import app.network.Resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.http.model.CodeModel;
import com.veldato.maiduidui.http.params.CodeLoginParam;
import com.veldato.maiduidui.http.params.GetCodeParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.LoginAgreementTipsView;

import app.common.AesCrypto;
import app.common.FormValidator;

import app.util5.SvgaImageCache;
import app.util5.ClickThrottle;
import app.common2.DensityUtils;
public final class LoginDialogCodeLocalActivity extends LoginBaseActivity
        implements CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener {

    /**
     * Convenience overload that starts the dialog with no title or category.
     */
    public static void start(Context context, @NonNull String phoneNumber,
                             @Nullable String avatarUrl) {
        start(context, null, null, phoneNumber, avatarUrl);
    }

    /**
     * Packs all four values as string extras; initData reads the phone number and avatar URL back
     * under the same keys. A non-Activity context has no task to launch into, so
     * FLAG_ACTIVITY_NEW_TASK is added for it.
     */
    public static void start(Context context, @Nullable String title,
                             @Nullable String category, @NonNull String phoneNumber,
                             @Nullable String avatarUrl) {
        Intent intent = new Intent(context, LoginDialogCodeLocalActivity.class);
        intent.putExtra("INTENT_KEY_IN_TITLE", title);
        intent.putExtra("INTENT_KEY_IN_CATEGORY", category);
        intent.putExtra("INTENT_KEY_IN_PHONE_NUMBER", phoneNumber);
        intent.putExtra("INTENT_KEY_IN_AVATAR_URL", avatarUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // Gives LoginResultObserver access to the phone number
    public static String getPhoneNumber(LoginDialogCodeLocalActivity activity) {
        return activity.mPhoneNumber;
    }

    private View mRootLayout;
    private View mContentLayout;
    private TextView mTitleView;
    private View mCloseView;

    /**
     * Step-one container; onClick and the loading modal both test its visibility to decide which
     * step is active.
     */
    private View mMainLayout1;
    private ImageView mAvatarView;
    private TextView mNameView;

    /**
     * Step-two container with the code input; it becomes visible only after a successful code
     * request.
     */
    private View mMainLayout2;
    private TextView mHintView;
    private EditText mCodeView;

    private View mAgreementLayout;
    private CheckBox mCheckBox;
    private View mUserAgreement;
    private View mPrivacyAgreement;
    private Button btnCommit;
    private TextView tvCommit;
    private ProgressBar pbLoading;
    private View mOtherView;

    // 用来提供一些提示信息，比如再次检查是否同意协议
    private LoginAgreementTipsView mTipsView;

    /**
     * Full-screen overlay shown while a request runs; its visibility decides what onBackPressed
     * does and it absorbs taps through onClick.
     */
    private View vLoadingModal;

    /**
     * Starts empty, then holds the intent value, which may be null; initData redirects away in
     * that case before any use.
     */
    private String mPhoneNumber = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_dialog_code_local;
    }

    @Override
    public void initView() {
        mRootLayout = findViewById(R.id.fl_login_dialog_code_local_root);
        mContentLayout = mRootLayout.findViewById(R.id.ll_login_dialog_code_local_content);

        mTitleView = mContentLayout.findViewById(R.id.tv_login_dialog_code_local_title);
        mCloseView = mContentLayout.findViewById(R.id.iv_login_dialog_code_local_close);
        mMainLayout1 = mContentLayout.findViewById(R.id.ll_login_dialog_code_local_main_1);
        mAvatarView = mMainLayout1.findViewById(R.id.iv_login_dialog_code_local_avatar);
        mNameView = mMainLayout1.findViewById(R.id.tv_login_dialog_code_local_name);

        mMainLayout2 = mContentLayout.findViewById(R.id.ll_login_dialog_code_local_main_2);
        mHintView = mMainLayout2.findViewById(R.id.tv_login_dialog_code_local_hint);
        mCodeView = mMainLayout2.findViewById(R.id.et_login_dialog_code_local_code);

        mAgreementLayout = mContentLayout.findViewById(R.id.ll_login_dialog_code_local_privacy);
        mCheckBox = mAgreementLayout.findViewById(R.id.cb_login_dialog_code_local_check);

        // A StateListDrawable uses the first state set that matches, so the checked state must be
        // added before the empty set, which matches every state.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked},
                getResources().getDrawable(R.drawable.checkbox_checked_ic));
        // mutate() gives this drawable its own state, so the tint applied next does not change
        // other users of the same resource.
        Drawable drawable = getResources().getDrawable(R.drawable.checkbox_default_ic).mutate();
        DrawableCompat.setTintList(DrawableCompat.wrap(drawable), ColorStateList.valueOf(getResources().getColor(R.color.login_agree_text_color)));
        stateListDrawable.addState(new int[]{}, drawable);
        mCheckBox.setButtonDrawable(stateListDrawable);

        mUserAgreement = mAgreementLayout.findViewById(R.id.tv_login_dialog_code_local_user_agreement);
        mPrivacyAgreement = mAgreementLayout.findViewById(R.id.tv_login_dialog_code_local_privacy_agreement);

        btnCommit = mContentLayout.findViewById(R.id.btnCommit);
        tvCommit = mContentLayout.findViewById(R.id.tvCommit);
        pbLoading = mContentLayout.findViewById(R.id.pbLoading);

        mOtherView = mContentLayout.findViewById(R.id.tv_login_dialog_code_local_other);

        mTipsView = mContentLayout.findViewById(R.id.iv_login_dialog_code_local_tips);

        vLoadingModal = mRootLayout.findViewById(R.id.vLoadingModal);

        // Every listener in this class is the activity itself, so onClick tells the sources apart
        // by identity.
        mRootLayout.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        mOtherView.setOnClickListener(this);
        mUserAgreement.setOnClickListener(this);
        mPrivacyAgreement.setOnClickListener(this);
        vLoadingModal.setOnClickListener(this);

        mCodeView.setOnEditorActionListener(this);
        mCheckBox.setOnCheckedChangeListener(this);

        // Posted so it runs after layout, when screen positions and widths are real. It centres
        // the tips view over the checkbox in the content layout's coordinates: with the checkbox
        // at x=100, the content at x=40, a tips width of 60 and a checkbox width of 20, the margin
        // is 100-40-30+10=40.
        mTipsView.post(() -> {
            ViewGroup.LayoutParams layoutParams = mTipsView.getLayoutParams();
            if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                return;
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            int[] location = new int[2];
            mCheckBox.getLocationOnScreen(location);
            marginLayoutParams.leftMargin = location[0];

            mContentLayout.getLocationOnScreen(location);
            marginLayoutParams.leftMargin = marginLayoutParams.leftMargin - location[0];
            marginLayoutParams.leftMargin = marginLayoutParams.leftMargin - mTipsView.getWidth() / 2;
            marginLayoutParams.leftMargin = marginLayoutParams.leftMargin + mCheckBox.getWidth() / 2;
            mTipsView.setLayoutParams(marginLayoutParams);
        });

        mCodeView.addTextChangedListener(codeWatcher);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(isStatusBarDarkFont())
                .autoNavigationBarDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(32)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isOpen, int keyboardHeight) {
                        // Only a report taller than a quarter of the screen counts as open; with a
                        // 2000px screen a 400px report is treated as closed, since 400 is not
                        // above 500.
                        if (isOpen) {
                            isOpen = keyboardHeight > DensityUtils.getScreenHeight(context) / 4;
                        }
                        ViewGroup.LayoutParams contentLayoutParams = mContentLayout.getLayoutParams();
                        if (contentLayoutParams == null) {
                            return;
                        }
                        ViewGroup.LayoutParams otherViewLayoutParams = mOtherView.getLayoutParams();
                        if (!(otherViewLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                            return;
                        }
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) otherViewLayoutParams;
                        // While the keyboard is open, the content is the dimension height minus
                        // the other view's height and bottom margin, and that view is hidden. For
                        // example 600-48-16 gives 536. Closing restores the full dimension height
                        // and shows the view again.
                        if (isOpen) {
                            contentLayoutParams.height = (int) getResources().getDimension(R.dimen.login_dialog_height);
                            contentLayoutParams.height = contentLayoutParams.height - mOtherView.getHeight()
                                    - marginLayoutParams.bottomMargin;
                            mOtherView.setVisibility(View.GONE);
                        } else {
                            contentLayoutParams.height = (int) getResources().getDimension(R.dimen.login_dialog_height);
                            mOtherView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .init();
    }

    @Override
    public void initData() {
        mTitleView.setText(getPageTitle());
        // The number must match the configured length exactly; otherwise onClick(mOtherView) opens
        // the general code-login screen and finishes this one.
        mPhoneNumber = getIntent().getStringExtra("INTENT_KEY_IN_PHONE_NUMBER");
        if (null == mPhoneNumber || mPhoneNumber.length() != getResources().getInteger(R.integer.phone_number_length_limit)) {
            onClick(mOtherView);
            return;
        }
        // Keeps the first three and last four characters, so 12345678901 becomes 123****8901. The
        // same text fills both the step-one name and the step-two hint.
        String userName = String.format("%s****%s", mPhoneNumber.substring(0, 3),
                mPhoneNumber.substring(mPhoneNumber.length() - 4));
        mNameView.setText(userName);
        mHintView.setText(userName);

        String imageUrl = getIntent().getStringExtra("INTENT_KEY_IN_AVATAR_URL");
        // The avatar is loaded only for a non-empty URL; otherwise the view keeps whatever image
        // the layout gives it.
        if (null != imageUrl && !"".equals(imageUrl)) {
            SvgaImageCache.getInstance().loadImageWithResId(this, mAvatarView, imageUrl, R.drawable.ic_default_logo);
        }

        // Both observers are bound to this activity's lifecycle, and their results drive every
        // step change and toast below.
        getLoginViewModel().getCodeResults().observe(this, mGetCodeObserver);
        getLoginViewModel().getCodeLoginResults().observe(this, mLoginObserver);

        setLoginType(3);
        getLoginController().openSettingPage(this);
    }

    @Override
    public void onBackPressed() {
        // When no request is running, back behaves normally. Otherwise it only hides the modal and
        // shows the same wait toast as tapping the modal; it does not leave the screen.
        if (vLoadingModal.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
            return;
        }
        vLoadingModal.setVisibility(View.GONE);
        onClick(vLoadingModal);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Throttled clicks still reach analytics before returning. Every path through this method
        // ends in trackViewOnClick.
        if (!ClickThrottle.isFastClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v == mCloseView || v == mRootLayout) {
            exitLogin();
        } else if (v == mUserAgreement) {
            WebActivity.startIntent(context, getLoginController().getUserAgreementUrl(this));
        } else if (v == mPrivacyAgreement) {
            WebActivity.startIntent(context, getLoginController().getPrivacyUrl(this));
        } else if (v == mOtherView) {
            LoginDialogCodeActivity.start(this, getPageTitle(), getPageCategory());
            finish();
        } else if (v == btnCommit) {
            // Step one is active while mMainLayout1 is visible; the success branch of
            // mGetCodeObserver makes it invisible.
            if (mMainLayout1.getVisibility() == View.VISIBLE) {
                // The agreement is enforced only here; step two hides the agreement layout, so it
                // is not checked again.
                if (!mCheckBox.isChecked()) {
                    mTipsView.showTips();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                GetCodeParam param = new GetCodeParam();
                boolean openEncrypt = AesCrypto.isLoginEncryptEnabled();
                // Exactly one of the encrypted or the plain number is set, depending on
                // AesCrypto.
                if (openEncrypt) {
                    param.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(mPhoneNumber));
                } else {
                    param.setLoginNum(mPhoneNumber);
                }
                param.setType("0");
                getLoginViewModel().getCode(param);
            } else {
                // Step two: builds the code-login request with the same encrypted-or-plain choice
                // for the number used in step one.
                setLoginType(3);
                CodeLoginParam loginParam = new CodeLoginParam();
                boolean openEncrypt = AesCrypto.isLoginEncryptEnabled();
                if (openEncrypt) {
                    loginParam.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(mPhoneNumber));
                } else {
                    loginParam.setLoginNum(mPhoneNumber);
                }
                // The code is sent as typed, with no length check here. Submission is gated by the
                // button state that FormValidator binds in step two.
                loginParam.setCode(mCodeView.getText().toString());
                getLoginViewModel().setCodeLogin(loginParam);
            }
        } else if (v == vLoadingModal) {
            // The modal swallows taps, and the message depends on which step's request is pending.
            if (mMainLayout1.getVisibility() == View.VISIBLE) {
                toastShort(this, "正在获取验证码，请稍后");
            } else {
                toastShort(this, getString(R.string.login_loading_tips));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the keyboard submits only when the commit button is enabled. Returning true
        // consumes the action so the IME does not handle it too.
        if (actionId == EditorInfo.IME_ACTION_DONE && btnCommit.isEnabled()) {
            onClick(btnCommit);
            return true;
        }
        return false;
    }

    /**
     * A null resource only clears loading. LOADING shows the modal and every other status hides
     * it. SUCCESS switches the screen to step two, and ERROR shows the server message.
     */
    private final Observer<Resource<CodeModel>> mGetCodeObserver = new Observer<Resource<CodeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CodeModel> codeModelResource) {
            if (null == codeModelResource) {
                hideLoadingDialog();
                return;
            }
            Status status = codeModelResource.status;
            if (status == Status.LOADING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
            if (status == Status.SUCCESS) {
                tvCommit.setText(R.string.login);
                mMainLayout1.setVisibility(View.INVISIBLE);
                mMainLayout2.setVisibility(View.VISIBLE);
                mAgreementLayout.setVisibility(View.INVISIBLE);
                mTipsView.hideTips();

                // Runs on each successful code request and ties btnCommit, with the tvCommit
                // label, to the contents of mCodeView.
                FormValidator.with(LoginDialogCodeLocalActivity.this)
                        .addInput(mCodeView)
                        .bindTarget(btnCommit)
                        .addLinkedView(findViewById(R.id.tvCommit))
                        .setAutoUpdate(true)
                        .build();
            } else if (status == Status.ERROR) {
                toastShort(LoginDialogCodeLocalActivity.this, codeModelResource.message);
            }
        }
    };

    // 处理登录结果
    private final LoginBaseActivity.LoginObserver mLoginObserver = new LoginResultObserver(this);

    /**
     * Returns false, which is passed to ImmersionBar in initView for the status bar font.
     */
    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The null check covers the case where the activity is destroyed before initView assigned the
     * field.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mCodeView) {
            mCodeView.removeTextChangedListener(codeWatcher);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box hides the reminder. Unchecking does nothing, so the reminder reappears
        // only when commit is tapped while the box is unchecked.
        if (isChecked) {
            mTipsView.hideTips();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Registered in initView and removed in onDestroy. Only afterTextChanged acts, and it goes
     * through onClick, so the throttle and the step check apply to automatic submissions as well.
     */
    private final TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Submit automatically once a full 6-digit code is entered and the agreement is accepted
            if (mCodeView.length() == 6 && mCheckBox.isChecked()) {
                onClick(btnCommit);
            }
        }
    };

    /**
     * Uses the inline spinner and the modal overlay instead of a dialog, so the modal's visibility
     * reflects whether a request is pending.
     */
    @Override
    public void showLoadingDialog() {
        pbLoading.setVisibility(View.VISIBLE);
        vLoadingModal.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingDialog() {
        pbLoading.setVisibility(View.GONE);
        vLoadingModal.setVisibility(View.GONE);
    }

    /**
     * The class is static, but LoginObserver needs an enclosing LoginBaseActivity. The qualified
     * activity.super() call supplies the given activity as that outer instance.
     */
    public static class LoginResultObserver extends LoginBaseActivity.LoginObserver {
        private final LoginDialogCodeLocalActivity loginActivity;

        public LoginResultObserver(LoginDialogCodeLocalActivity activity) {
            activity.super();
            this.loginActivity = activity;
        }

        @Override
        public void onLoginError(Resource<User> resource) {
            // A null resource falls back to a fixed failure message. Loading is hidden so the user
            // can retry.
            loginActivity.toastShort(loginActivity, resource != null ? resource.message : "登录失败");
            loginActivity.hideLoadingDialog();
        }

        @Override
        public void onLoginSucceed(Resource<User> resource, @NonNull User user) {
            LocalLoginHistoryModel loginHistoryModel = new LocalLoginHistoryModel();
            loginHistoryModel.setPhone(getPhoneNumber(loginActivity));
            loginActivity.getLoginController().onLoginSuccess(user, loginHistoryModel);
            loginActivity.toastShort(loginActivity, loginActivity.getString(R.string.login_success_tips));
            loginActivity.finish();
            loginActivity.overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out);
        }
    }
}
