/*
 * Runs a dialog-styled login screen where the user enters a phone number, requests a verification
 * code and signs in with it, or switches to quick, password or third-party login. initView binds
 * the views, routes clicks to onClick and sets up two form validators. initData relies on those
 * views, so it must run after initView: it builds the agreement text, prefills the phone from the
 * intent and subscribes mGetCodeObserver and mLoginObserver to the login view model. A code
 * request starts from a tap on the countdown view. In the HK region it first opens a captcha
 * screen, whose result comes back through onActivityResult into getVerifyCode; other regions call
 * getVerifyCode directly. The region text set by switchPhoneRegion is shared state that decides
 * the length limit, countdown time and captcha path.
 */
package com.veldato.maiduidui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.http.model.CodeModel;
import com.veldato.maiduidui.http.params.CodeLoginParam;
import com.veldato.maiduidui.http.params.GetCodeParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.CaptchaInfoModel;
import com.veldato.maiduidui.view.CountdownView;
import com.veldato.maiduidui.view.LoginAgreementTipsView;
import com.veldato.maiduidui.view.LoginThirdPartyView;

import app.common.AesCrypto;
import app.common.DebugLog2;
import app.common.FormValidator;

import app.util.HkKeysKt;

import app.event.ExitEvent;

import cell.RegionSelectPopup;

import kotlin.Unit;

import app.login.LoginRouter;

import router.navigation.NavigationOptions;

import app.network.Resource;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quicklogin.QuickLoginHelper;

import app.navigation.MddRouter;

import app.common.toast.ToastUtils;

import ui.dialog.SystemBarUtils;

import app.util5.ClickBlockSpan;
import app.util5.ClickThrottle;
import app.util5.KeyboardUtil;

public final class LoginDialogCodeActivity extends LoginBaseActivity
        implements CompoundButton.OnCheckedChangeListener, LoginThirdPartyView.OnLoginClickListener, TextView.OnEditorActionListener {

    /**
     * Created on the first tap on the region code and reused after that; back presses and keyboard
     * changes dismiss it while it is showing.
     */
    private RegionSelectPopup popupMenu;

    /**
     * Each overload passes null for the extras it lacks and ends in the four-argument start.
     */
    public static void start(Context context) {
        LoginDialogCodeActivity.start(context, null);
    }

    public static void start(Context context, @Nullable String phoneNumber) {
        LoginDialogCodeActivity.start(context, null, null, phoneNumber);
    }

    public static void start(Context context, @Nullable String pageTitle, @Nullable String pageCategory) {
        LoginDialogCodeActivity.start(context, pageTitle, pageCategory, null);
    }

    public static void start(Context context, @Nullable String pageTitle, @Nullable String pageCategory, @Nullable String phoneNumber) {
        Intent intent = new Intent(context, LoginDialogCodeActivity.class);
        intent.putExtra("INTENT_KEY_IN_TITLE", pageTitle);
        intent.putExtra("INTENT_KEY_IN_CATEGORY", pageCategory);
        intent.putExtra("INTENT_KEY_IN_PHONE_NUMBER", phoneNumber);
        // A non-Activity context has no task to launch into, so NEW_TASK is added; the platform
        // rejects such a start without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Static accessor that LoginResultObserver uses to read the typed phone after a successful
     * login, because mPhoneView is private.
     */
    public static EditText getPhoneView(LoginDialogCodeActivity activity) {
        return activity.mPhoneView;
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
    public int getLayoutId() {
        return R.layout.activity_login_dialog_code;
    }

    @Override
    public boolean isOpenAutoPadding() {
        return false;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    // -- views --

    private CountdownView mCountdownView;

    private TextView mRegionCode;
    private View mRootLayout;
    private LoginThirdPartyView mLoginThirdPartyView;
    private LoginAgreementTipsView mTipsView;
    private View mContentLayout;
    private View mCloseView;
    private TextView mTitleView;
    private EditText mPhoneView;
    private EditText mCodeView;
    private CheckBox mCheckBox;
    private View mOtherLayout;
    private View mQuickLogin;
    private View mLineView;
    private View mPasswordLogin;
    private Button btnCommit;
    private ProgressBar pbLoading;
    private View vLoadingModal;
    private TextView tvLoginDialogCodeAgreement;

    // -- CODE --

    private static final int REQUEST_CODE_FOR_DX_CAPTCHA = 10086;

    private static final String TAG = "LoginCodeActivity";

    /**
     * Installs at most one global-layout listener, because a set mGlobalLayoutListener returns
     * early; onDestroy removes it and the pending runnable.
     */
    private void applyWindowInsertCallbackWorkaround() {
        if (mGlobalLayoutListener != null) {
            return;
        }
        // Debounce the window insets request on every global layout change
        mGlobalLayoutListener = () -> {
            // Removing before reposting makes a burst of layout passes produce a single insets
            // request; with passes at 0, 50 and 120 ms, only one request fires, at 320 ms.
            mRootLayout.removeCallbacks(mWindowInsetsRequestRunnable);
            mRootLayout.postDelayed(mWindowInsetsRequestRunnable, 200);
        };
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    public void initData() {
        // Uses mTitleView, which initView binds, so this method depends on initView having run
        // first.
        mTitleView.setText(getPageTitle());

        int theme_color = ContextCompat.getColor(this, R.color.theme_color);
        // A plain prefix is followed by link texts, each carrying a ClickBlockSpan that opens
        // WebActivity with its URL; SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from spreading over
        // text appended after it.
        SpannableStringBuilder sp = new SpannableStringBuilder()
                .append(getString(R.string.agree))
                .append(getString(R.string.agreement_user_service_agreement1),
                        new ClickBlockSpan(theme_color, false, () -> {
                            WebActivity.startIntent(context, getLoginController().getUserAgreementUrl(context));
                            return Unit.INSTANCE;
                        }),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(getString(R.string.agreement_privacy_policy1),
                        new ClickBlockSpan(theme_color, false, () -> {
                            WebActivity.startIntent(context, getLoginController().getPrivacyUrl(context));
                            return Unit.INSTANCE;
                        }),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The children's personal information link is added only while remapping is off.
        if (!HkKeysKt.isRemapEnabled()) {
            sp.append(getString(R.string.agreement_personal_information_of_children),
                    new ClickBlockSpan(theme_color, false, () -> {
                        WebActivity.startIntent(context, AppInfoModel.getRulesOnPersonalInformationOfChildren());
                        return Unit.INSTANCE;
                    }),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvLoginDialogCodeAgreement.setText(sp);
        // LinkMovementMethod is what routes taps on the spans to their handlers; without it the
        // spans are drawn but do nothing.
        tvLoginDialogCodeAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Prefill the phone number passed in with the intent
        String backToLoginPhoneNumber = getIntent().getStringExtra("INTENT_KEY_IN_PHONE_NUMBER");
        // Only lengths 8 or 11 are prefilled: 8 selects the HK region and 11 the other region, and
        // other lengths leave the field empty.
        if (backToLoginPhoneNumber != null && !"".equals(backToLoginPhoneNumber)
                && (backToLoginPhoneNumber.length() == 8 || backToLoginPhoneNumber.length() == 11)) {
            // The region switch must come before setText, because switchPhoneRegion clears the
            // field and resets the length filter; setting an 11-digit number first would erase it.
            switchPhoneRegion(backToLoginPhoneNumber.length() == 8);
            mPhoneView.setText(backToLoginPhoneNumber);
            mPhoneView.setSelection(backToLoginPhoneNumber.length());
        }

        // With remapping on, the other-login row and third-party buttons are hidden but keep their
        // space. Otherwise quick login starts hidden and appears only if the one-key check reports
        // certification.
        if (HkKeysKt.isRemapEnabled()) {
            mOtherLayout.setVisibility(View.INVISIBLE);
            mLoginThirdPartyView.setVisibility(View.INVISIBLE);
        } else {
            mQuickLogin.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
            LoginRouter.startOneKeyLoginTimeout(this, (isCertified, errorMsg) -> {
                if (isCertified) {
                    mQuickLogin.setVisibility(View.VISIBLE);
                    mLineView.setVisibility(View.VISIBLE);
                }
            });
        }

        // Code-login and third-party results share mLoginObserver, so either path ends in the same
        // success or error handling.
        getLoginViewModel().getCodeResults().observe(this, mGetCodeObserver);
        getLoginViewModel().getCodeLoginResults().observe(this, mLoginObserver);
        getLoginViewModel().getThirdLoginResults().observe(this, mLoginObserver);
        getLoginController().openSettingPage(this);
    }

    private void showPhoneRegionCodePopupMenu() {
        if (popupMenu == null) {
            popupMenu = new RegionSelectPopup(onRegionChooseListener);
        }
        int[] location = new int[2];
        mRegionCode.getLocationOnScreen(location);
        // The popup top is the region view's screen y plus three quarters of its height, and its
        // width matches the content layout; a view at y 400 with height 40 gives a top of 430.
        popupMenu.showPopup(this, mRegionCode, location[1] + mRegionCode.getHeight() * 3 / 4, mContentLayout.getWidth());
    }

    private final Runnable mWindowInsetsRequestRunnable = new Runnable() {
        @Override
        public void run() {
            // window 已经被销毁了，直接结束
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Asks the root to dispatch window insets again, so inset-based padding is recomputed
            // after layout changes.
            ViewCompat.requestApplyInsets(mRootLayout);
        }
    };
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    @Override
    public void initView() {
        mRootLayout = findViewById(R.id.fl_login_dialog_code_root);
        mContentLayout = mRootLayout.findViewById(R.id.ll_login_dialog_code_content);

        SystemBarUtils.INSTANCE.applyContentPadding(this, true, mContentLayout);

        mTitleView = mContentLayout.findViewById(R.id.tv_login_dialog_code_title);
        mCloseView = mContentLayout.findViewById(R.id.iv_login_dialog_code_close);
        mRegionCode = mContentLayout.findViewById(R.id.region_code);
        mPhoneView = mContentLayout.findViewById(R.id.et_login_dialog_code_phone);
        mCountdownView = mContentLayout.findViewById(R.id.cv_login_dialog_code_countdown);
        mCodeView = mContentLayout.findViewById(R.id.et_login_dialog_code_code);

        mCheckBox = mContentLayout.findViewById(R.id.cb_login_dialog_code_check);
        tvLoginDialogCodeAgreement = mContentLayout.findViewById(R.id.tv_login_dialog_code_agreement);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The checked state gets its own icon, and the default icon is mutated before tinting so
        // the tint does not spread to other users of that drawable.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, getResources().getDrawable(R.drawable.checkbox_checked_ic));
        Drawable desDrawable = getResources().getDrawable(R.drawable.checkbox_default_ic).mutate();
        DrawableCompat.setTintList(DrawableCompat.wrap(desDrawable), ColorStateList.valueOf(getResources().getColor(R.color.login_agree_text_color)));
        // The empty state set matches every state, and StateListDrawable uses the first match, so
        // this entry must come after the checked one.
        stateListDrawable.addState(new int[]{}, desDrawable);
        mCheckBox.setButtonDrawable(stateListDrawable);
        btnCommit = mContentLayout.findViewById(R.id.btnCommit);
        pbLoading = mContentLayout.findViewById(R.id.pbLoading);

        mOtherLayout = mContentLayout.findViewById(R.id.ll_login_dialog_code_other);
        mQuickLogin = mOtherLayout.findViewById(R.id.tv_login_dialog_code_quick);
        mLineView = mOtherLayout.findViewById(R.id.v_login_dialog_code_line);
        mPasswordLogin = mOtherLayout.findViewById(R.id.tv_login_dialog_code_password);
        mLoginThirdPartyView = mContentLayout.findViewById(R.id.ltpv_login_dialog_code_third);

        mTipsView = mContentLayout.findViewById(R.id.iv_login_dialog_code_tips);

        vLoadingModal = mRootLayout.findViewById(R.id.vLoadingModal);

        // Every listener here is this activity, and onClick tells the sources apart by view
        // identity.
        mRegionCode.setOnClickListener(this);
        mRootLayout.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        mCountdownView.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        mQuickLogin.setOnClickListener(this);
        mPasswordLogin.setOnClickListener(this);
        vLoadingModal.setOnClickListener(this);

        mCodeView.setOnEditorActionListener(this);
        mCheckBox.setOnCheckedChangeListener(this);
        mLoginThirdPartyView.setOnLoginClickListener(this);

        // 把 tipsView 箭头位置移动
        mTipsView.post(() -> {
            ViewGroup.LayoutParams layoutParams = mTipsView.getLayoutParams();
            // Only margin layout params carry a left margin, so with any other kind the tips view
            // is left where it is.
            if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                return;
            }
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) layoutParams;

            int[] location = new int[2];

            // Posting runs this after layout, so positions and widths are known. The arrow lands
            // under the checkbox centre: checkbox x 100, content x 20, arrow start 10 and width 40
            // give 100 - 20 - 10 + 20 = 90.
            mCheckBox.getLocationOnScreen(location);
            mp.leftMargin = location[0];

            mContentLayout.getLocationOnScreen(location);
            mp.leftMargin = mp.leftMargin - location[0] - mTipsView.getArrowStartWidth() + mCheckBox.getWidth() / 2;

            mTipsView.setLayoutParams(mp);
        });

        mCodeView.addTextChangedListener(codeWatcher);

        // Ties btnCommit and the linked tvCommit view to the phone and code inputs, with auto
        // update on, so the commit button follows the input state.
        FormValidator.with(this)
            .addInput(mPhoneView)
            .addInput(mCodeView)
            .bindTarget(btnCommit)
            .addLinkedView(findViewById(R.id.tvCommit))
            .setAutoUpdate(true)
            .build();
        // The countdown view is enabled only while the phone length matches the region and no
        // countdown is running, so a new code cannot be requested during a countdown.
        FormValidator.with(this)
            .addInput(mPhoneView)
            .bindTarget(mCountdownView)
            .setCondition(formValidator -> checkPhoneNumberRight() && !mCountdownView.isRunning())
            .build();

        // The insets workaround is installed only for one exact manufacturer and device name pair.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && Build.DEVICE.equalsIgnoreCase("dipper")) {
            applyWindowInsertCallbackWorkaround();
        }
    }

    /**
     * Passes the popup's boolean choice straight to switchPhoneRegion.
     */
    private final RegionSelectPopup.RegionSelectListener onRegionChooseListener = this::switchPhoneRegion;

    /**
     * HK gives a 180-second countdown and at most 8 digits; the other region gives 60 seconds and
     * 11. The field is cleared in both cases, because a number typed for one region would not fit
     * the other's limit.
     */
    private void switchPhoneRegion(boolean isHK) {
        if (isHK) {
            mRegionCode.setText(R.string.phone_region_code_hk);
            mCountdownView.setTotalTime(180);
            mPhoneView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            mPhoneView.getText().clear();
        } else {
            mRegionCode.setText(R.string.phone_region_code_cn);
            mCountdownView.setTotalTime(60);
            mPhoneView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            mPhoneView.getText().clear();
        }
    }

    private final TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Submits by itself once six code characters are present and the agreement box is
            // checked. It goes through onClick, so the click throttle and phone checks still
            // apply.
            if (mCodeView.length() == 6 && mCheckBox.isChecked()) onClick(btnCommit);
        }
    };

    private boolean checkPhoneAndAgreementDone() {
        // The phone is checked first, so a bad number shows its toast and returns before the
        // agreement tip can appear.
        if (!checkPhoneNumberRight()) {
            toastShort(this, getString(R.string.login_input_phone_format_error_tips));
            return false;
        }
        if (!mCheckBox.isChecked()) {
            mTipsView.showTips();
            return false;
        }
        return true;
    }

    private boolean checkPhoneNumberRight() {
        String phoneNumber = mPhoneView.getText().toString();
        // The required length is read from an integer resource chosen by comparing the region text
        // with the HK string. Only an exact length passes, so a number shorter than the limit
        // fails even though the input filter allows it.
        int phoneNumberLimit = mRegionCode.getText().equals(getString(R.string.phone_region_code_hk))
                ? getResources().getInteger(R.integer.phone_number_length_limit_hk)
                : getResources().getInteger(R.integer.phone_number_length_limit_cn);
        return phoneNumber.length() == phoneNumberLimit;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // A throttled tap is still tracked before returning. Every exit from onClick tracks the
        // view, so each tap is recorded once.
        if (!ClickThrottle.isFastClickAllowed()) {
            // 防快速重复点击
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The close icon and a tap on the backdrop root both leave login the same way.
        if (v == mCloseView || v == mRootLayout) {
            getLoginController().openCategory(this);
            exitLogin();
        } else if (v == mCountdownView) {
            if (!checkPhoneAndAgreementDone()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The HK region launches the captcha screen for a result with
            // REQUEST_CODE_FOR_DX_CAPTCHA, and onActivityResult then requests the code with the
            // captcha data.
            if (mRegionCode.getText().equals(getString(R.string.phone_region_code_hk))) {
                MddRouter.getServiceFromBuilder(
                        new NavigationOptions()
                                .setRequestCode(REQUEST_CODE_FOR_DX_CAPTCHA)
                ).captcha();
            }  else {
                // 不走点触，直接获取验证码
                getVerifyCode(null);
            }
        } else if (v == mQuickLogin) {
            // Certification is checked again at tap time, because the result from initData may be
            // out of date.
            LoginRouter.startOneKeyLoginTimeout(this, (isCertified, errorMsg) -> {
                if (isCertified) {
                    QuickLoginHelper.launchInternal(context, getPageTitle(), getPageCategory(), false, this);
                } else {
                    toastShort(this, "一键登录暂时不可用，请选择其他方式登录");
                }
            });
        } else if (v == mPasswordLogin) {
            // The current phone text is carried over to the password screen, and this screen
            // finishes so it does not stay underneath.
            LoginDialogPasswordActivity.start(this, getPageTitle(), getPageCategory(), mPhoneView.getText().toString(), false);
            finish();
        } else if (v == btnCommit) {
            if (!checkPhoneAndAgreementDone()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String account = mPhoneView.getText().toString();
            KeyboardUtil.hideKeyboard(this);
            // The login type is set before the request goes out. Depending on AesCrypto's switch,
            // the account is sent either in encrypted form or as plain text.
            setLoginType(3);
            CodeLoginParam param = new CodeLoginParam();
            if (AesCrypto.isLoginEncryptEnabled()) {
                param.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(account));
            } else {
                param.setLoginNum(account);
            }
            param.setCode(mCodeView.getText().toString());
            // The result comes back through mLoginObserver.
            getLoginViewModel().setCodeLogin(param);
        } else if (v == vLoadingModal) {
            // The modal covers the form while loading, so a tap on it shows a toast instead of
            // reaching the views beneath.
            toastShort(this, getString(R.string.login_loading_tips));
        } else if (v == mRegionCode) {
            showPhoneRegionCodePopupMenu();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box hides the agreement tip; unchecking it does not show the tip again.
        if (isChecked) {
            mTipsView.hideTips();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    public int onKeyBoardChangeConsumeHeight(boolean isShow, int keyboardHeight) {
        // A zero height counts as hidden whatever isShow says, and any open region popup is closed
        // on each keyboard change.
        if(keyboardHeight ==0) {
            isShow = false;
        }
        if (popupMenu != null && popupMenu.isPopupShowing()) {
            popupMenu.dismissPopup();
        }
        // While the keyboard shows, returns the combined height of the other-login row and the
        // third-party view (120 + 200 gives 320); otherwise returns 0.
        int others = isShow ? (mOtherLayout.getHeight()
                + mLoginThirdPartyView.getHeight()) : 0;
        return others;
    }

    @Override
    public void showLoadingDialog() {
        // Loading is shown inline as a progress bar and a click-catching modal, not as a dialog;
        // onBackPressed reads the modal's visibility to tell whether loading is in progress.
        pbLoading.setVisibility(View.VISIBLE);
        vLoadingModal.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingDialog() {
        pbLoading.setVisibility(View.GONE);
        vLoadingModal.setVisibility(View.GONE);
    }

    private final Observer<Resource<CodeModel>> mGetCodeObserver = new Observer<Resource<CodeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CodeModel> resource) {
            if (resource == null) {
                return;
            }
            // On success, restarts the countdown with a retry label and moves focus to the code
            // field; an error shows its message, and any other status is ignored.
            if (resource.status == Status.SUCCESS) {
                CodeModel codeModel = resource.data;

                if (codeModel != null) {
                    Integer isNewAccount = codeModel.isNewAccount();
                    String regularTips = codeModel.getRegularTips();
                    // isNewAccount is an Integer, so the null check must come first, because
                    // unboxing null would throw. Tips are shown only when the value is 1 and the
                    // text is not empty.
                    if (isNewAccount != null && isNewAccount == 1 && !TextUtils.isEmpty(regularTips)) {
                        toastShort(LoginDialogCodeActivity.this, regularTips);
                    }
                }

                mCountdownView.setText("重新获取");
                mCountdownView.start();
                mCodeView.requestFocus();
            } else if (resource.status == Status.ERROR) {
                toastShort(LoginDialogCodeActivity.this, resource.message);
            }
        }
    };

    private final LoginObserver mLoginObserver = new LoginResultObserver(this);

    /**
     * 根据captchaModel重新获取验证码
     */
    private void getVerifyCode(CaptchaInfoModel captchaModel) {
        // The type is always "0" here. Captcha fields are set only when a captcha result exists
        // (the HK path); the direct path passes null and leaves them unset.
        GetCodeParam param = new GetCodeParam();
        param.setType("0");
        if (captchaModel != null) {
            param.setCaptchaAppId(captchaModel.getCaptchaAppId());
            param.setTicket(captchaModel.getTicket());
            param.setRandstr(captchaModel.getRandstr());
        }
        if (AesCrypto.isLoginEncryptEnabled()) {
            param.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(mPhoneView.getText().toString()));
        } else {
            param.setLoginNum(mPhoneView.getText().toString());
        }
        getLoginViewModel().getCode(param);
    }

    @Override
    public void onClickLogin(LoginThirdPartyView.LoginMode loginMode) {
        // Third-party login is blocked until the agreement is checked, and a login mode outside
        // the three cases does nothing.
        if (!mCheckBox.isChecked()) {
            mTipsView.showTips();
            return;
        }

        switch (loginMode) {
            case WX:
                loginWx();
                break;
            case QQ:
                loginQQ();
                break;
            case DY:
                loginDy();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initView bound the views or before
        // the workaround was installed.
        if (mCodeView != null) mCodeView.removeTextChangedListener(codeWatcher);
        if (mRootLayout != null && mGlobalLayoutListener != null) {
            mRootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        mGlobalLayoutListener = null;
        if (mRootLayout != null) mRootLayout.removeCallbacks(mWindowInsetsRequestRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the code keyboard submits only while the validator has the button enabled;
        // returning false otherwise lets the keyboard's default action run.
        if (actionId == EditorInfo.IME_ACTION_DONE && btnCommit.isEnabled()) {
            onClick(btnCommit);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (popupMenu != null && popupMenu.isPopupShowing()) {
            // 把弹出的popupMenu关闭了，
            popupMenu.dismissPopup();
            return;
        }
        // While loading, back does not leave the screen: it hides the modal and replays the modal
        // click, which shows the loading toast if the throttle allows. The progress bar stays
        // visible.
        if (vLoadingModal.getVisibility() != View.VISIBLE) {
            getLoginController().openCategory(this);
            super.onBackPressed();
        } else {
            vLoadingModal.setVisibility(View.GONE);
            onClick(vLoadingModal);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_FOR_DX_CAPTCHA) {
            // From API level 33 the typed getParcelableExtra overload is used, and the untyped one
            // below that; a null intent gives a null model.
            CaptchaInfoModel captchaModel = data == null ? null :
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                            data.getParcelableExtra("captchaInfo", CaptchaInfoModel.class) :
                            data.getParcelableExtra("captchaInfo"));
            // A cancelled captcha, a missing intent or a missing model all show the same failure
            // toast and write a log entry.
            if (resultCode == RESULT_OK && captchaModel != null) {
                getVerifyCode(captchaModel);
            } else {
                ToastUtils.showResString(this, R.string.login_get_vcode_fail);
                DebugLog2.logErrorTag(TAG, "onActivityResult: captchaInfo is null");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishLoginPageEvent(ExitEvent wxLoginEvent) {
        finish();
    }

}
