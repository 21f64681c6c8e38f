/*
 * Drives a login screen that takes a phone number and an SMS code. Input checks, the region label
 * and the countdown gate two requests, both sent through the login view model: a code request,
 * which is preceded by a captcha in the Hong Kong region, and a code login. Their results come
 * back to mGetCodeObserver and to a LoginCodeObserver bound to this activity. The page also offers
 * one-key quick login, password login and third-party login, and on start it may try quick login
 * first, showing the form only if that fails. The region label is the shared state that decides
 * both the required phone length and whether a captcha runs.
 */
package com.veldato.maiduidui.activity.login;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;

import quicklogin.QuickLoginManager;
import com.veldato.maiduidui.log.LogManager;
import app.common.AesCrypto;
import app.common.DebugLog2;
import app.common.FormValidator;
import app.common.toast.ToastUtils;
import app.event.ExitEvent;
import app.login.LoginRouter;
import app.navigation.MddRouter;
import app.network.Resource;
import app.ui.home.TitleBarStyler;
import app.ui.home.ViewSlideHelper;
import app.util.HkKeysKt;
import app.util5.ClickBlockSpan;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.KeyboardUtil;

import cell.RegionSelectPopup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.http.model.CodeModel;
import com.veldato.maiduidui.http.params.CodeLoginParam;
import com.veldato.maiduidui.http.params.GetCodeParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.CaptchaInfoModel;
import com.veldato.maiduidui.view.CountdownView;
import com.veldato.maiduidui.view.LoginAgreementTipsView;
import com.veldato.maiduidui.view.LoginThirdPartyView;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import router.navigation.NavigationOptions;

public final class LoginPageCodeActivity extends LoginBaseActivity
        implements CompoundButton.OnCheckedChangeListener, LoginThirdPartyView.OnLoginClickListener, TextView.OnEditorActionListener {
    private EditText mCodeView;
    private EditText mPhoneView;
    private CheckBox mCheckBox;
    private TextView mCloseView;
    private TextView mRegionCode;
    private CountdownView mCountdownView;
    private LoginAgreementTipsView mTipsView;
    private LoginThirdPartyView mLoginThirdPartyView;
    private TextView tvLoginDialogCodeAgreement;
    private Button btnCommit;
    private ProgressBar pbLoading;

    private RegionSelectPopup popupMenu;
    private ObjectAnimator llLoginPageInputContentShowAnim = null;

    private boolean autoChangeQuickLogin = false;

    private View mContentLayout;
    private View vTitleBg;
    private View mQuickLogin;
    private View mLineView;
    private View mPasswordLogin;
    private View mOtherLayout;
    private View vLoadingModal;
    private View vLoading;

    private TitleBarStyler loginPageLayoutUiCase;
    private ViewSlideHelper loginPageUiCase;

    /**
     * Called by the region popup with the chosen region, which reconfigures the phone field and
     * the countdown length.
     */
    private final RegionSelectPopup.RegionSelectListener onRegionChooseListener = this::switchPhoneRegion;

    private LinearLayout llLoginPageInputContent;

    private final TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Submits on its own once exactly six characters are typed, but only if the agreement box
        // is already checked. onClick still runs its throttle and its phone and agreement checks,
        // so a code typed before a valid number does not send a request.
        @Override
        public void afterTextChanged(Editable s) {
            if (mCodeView.length() == 6) {
                if (mCheckBox.isChecked()) {
                    onClick(btnCommit);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_page_code;
    }

    @Override
    public boolean isOpenAutoPadding() {
        return false;
    }

    @Override
    public boolean isAutoPaddingWithKeyBoard() {
        return true;
    }

    @Override
    public boolean shouldMakeNavigationBarTransparent() {
        return true;
    }

    /**
     * Checking the box removes the agreement reminder; unchecking leaves it as it is until the
     * next attempt shows it again.
     */
    @SensorsDataInstrumented
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mTipsView.hideTips();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Every return path, including the throttled one and the failed checks, calls trackViewOnClick
     * before leaving, so each click is reported exactly once.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!ClickThrottle.isFastClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Closing asks the controller to open the category page and then plays the slide-out
        // animation.
        if (view == mCloseView) {
            getLoginController().openCategory(this);
            playCloseAnim();
        } else if (view == mCountdownView) {
            if (!checkPhoneAndAgreementDone()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // In the Hong Kong region a captcha page is opened with request code 10086, and the
            // code request continues in onActivityResult. Other regions request the code at once
            // without captcha data.
            if (mRegionCode.getText().equals(getString(R.string.phone_region_code_hk))) {
                MddRouter
                        .getServiceFromBuilder(new NavigationOptions().setRequestCode(10086))
                        .captcha();
            } else {
                getVerifyCode(null);
            }
        } else if (view == mQuickLogin) {
            // Quick login starts only if the one-key check reports success; otherwise the user is
            // told to choose another way.
            LoginRouter.startOneKeyLoginTimeout(this, (success, code) -> {
                if (success) {
                    QuickLoginManager.startQuickLogin(this.context, getPageTitle(), false, this);
                } else {
                    toastShort(this, "一键登录暂时不可用，请选择其他方式登录");
                }
            });
        } else if (view == mPasswordLogin) {
            // The typed number is carried over to the password page, and this page closes so that
            // the two login pages do not stack.
            LoginPagePasswordActivity.start(this, getPageTitle(), mPhoneView.getText().toString(), false);
            finish();
        } else if (view == btnCommit) {
            if (!checkPhoneAndAgreementDone()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            String phoneNumber = mPhoneView.getText().toString();
            KeyboardUtil.hideKeyboard(this);

            // The login type is set on the base activity before the request is sent.
            setLoginType(3);
            CodeLoginParam codeLoginParam = new CodeLoginParam();
            // Only one of the two number fields is set: the encrypted one when login encryption is
            // enabled, otherwise the plain number.
            if (AesCrypto.isLoginEncryptEnabled()) {
                codeLoginParam.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(phoneNumber));
            } else {
                codeLoginParam.setLoginNum(phoneNumber);
            }
            codeLoginParam.setCode(mCodeView.getText().toString());
            // 登录
            getLoginViewModel().setCodeLogin(codeLoginParam);
        } else if (view == vLoadingModal) {
            // The loading modal covers the form while a login runs; tapping it only shows a hint
            // that loading is in progress.
            toastShort(this, getString(R.string.login_loading_tips));
        } else if (view == mRegionCode) {
            showPhoneRegionCodePopupMenu();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Third-party login is blocked, with the agreement reminder shown, until the box is checked.
     * Any mode other than the three handled ones does nothing.
     */
    @Override
    public void onClickLogin(LoginThirdPartyView.LoginMode loginMode) {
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
            default:
                break;
        }
    }

    /**
     * The popup is created on first use and reused afterwards. It opens three quarters of the way
     * down the region label, at the width of the input block: a label whose screen top is 500 px
     * and whose height is 40 px gives a y of 500 + 30 = 530.
     */
    private void showPhoneRegionCodePopupMenu() {
        if (popupMenu == null) {
            popupMenu = new RegionSelectPopup(onRegionChooseListener);
        }

        int[] locations = new int[2];
        mRegionCode.getLocationOnScreen(locations);
        popupMenu.showPopup(this, mRegionCode, locations[1] + mRegionCode.getHeight() * 3 / 4, llLoginPageInputContent.getWidth());
    }

    /**
     * Hong Kong gets a 180-second countdown and 8 digits; any other choice gets 60 seconds and 11
     * digits. The field is cleared because a new length filter applies only to later edits, so a
     * number typed under the old limit would otherwise stay.
     */
    private void switchPhoneRegion(boolean isHongKong) {
        if (isHongKong) {
            mRegionCode.setText(R.string.phone_region_code_hk);
            mCountdownView.setTotalTime(180);
            mPhoneView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
            mPhoneView.getText().clear();
        } else {
            mRegionCode.setText(R.string.phone_region_code_cn);
            mCountdownView.setTotalTime(60);
            mPhoneView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
            mPhoneView.getText().clear();
        }
    }

    /**
     * captchaInfo is null on the direct path and non-null only after a successful captcha, in
     * which case its app id, ticket and random string are sent with the request.
     */
    private void getVerifyCode(CaptchaInfoModel captchaInfo) {
        GetCodeParam getCodeParam = new GetCodeParam();
        if (AesCrypto.isLoginEncryptEnabled()) {
            getCodeParam.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(mPhoneView.getText().toString()));
        } else {
            getCodeParam.setLoginNum(mPhoneView.getText().toString());
        }
        getCodeParam.setType("0");
        if (captchaInfo != null) {
            getCodeParam.setCaptchaAppId(captchaInfo.getCaptchaAppId());
            getCodeParam.setTicket(captchaInfo.getTicket());
            getCodeParam.setRandstr(captchaInfo.getRandstr());
        }
        getLoginViewModel().getCode(getCodeParam);
    }

    /**
     * The number format is checked before the agreement, so a wrong number shows its toast and the
     * agreement reminder appears only once the number is valid.
     */
    private boolean checkPhoneAndAgreementDone() {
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

    /**
     * A number is accepted only when its length exactly equals the region's limit from integer
     * resources, so an empty or partly typed number fails. The limit is chosen by comparing the
     * region label's text with the Hong Kong string.
     */
    private boolean checkPhoneNumberRight() {
        String phoneNumber = mPhoneView.getText().toString();
        int phoneLength;
        if (mRegionCode.getText().equals(getString(R.string.phone_region_code_hk))) {
            phoneLength = getResources().getInteger(R.integer.phone_number_length_limit_hk);
        } else {
            phoneLength = getResources().getInteger(R.integer.phone_number_length_limit_cn);
        }
        return phoneNumber.length() == phoneLength;
    }

    /**
     * Reads the auto quick-login flag first, because it decides below whether the form starts
     * hidden behind the loading view.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        autoChangeQuickLogin = intent.getBooleanExtra("INTENT_KEY_AUTO_CHANGE_QUICK_LOGIN", false);
        overridePendingTransition(R.anim.login_page_window_alpha_in, R.anim.login_page_window_no_anim);

        View rootView = this.findViewById(R.id.fl_login_dialog_code_root);
        this.mContentLayout = rootView.findViewById(R.id.ll_login_page_code_content);
        mCloseView = rootView.findViewById(R.id.tv_login_dialog_code_close);

        vTitleBg = mContentLayout.findViewById(R.id.vTitleBg);
        mRegionCode = mContentLayout.findViewById(R.id.region_code);
        mPhoneView = mContentLayout.findViewById(R.id.et_login_dialog_code_phone);
        mCountdownView = mContentLayout.findViewById(R.id.cv_login_dialog_code_countdown);
        mCodeView = mContentLayout.findViewById(R.id.et_login_dialog_code_code);
        mCheckBox = mContentLayout.findViewById(R.id.cb_login_dialog_code_check);
        tvLoginDialogCodeAgreement = mContentLayout.findViewById(R.id.tv_login_dialog_code_agreement);

        llLoginPageInputContent = mContentLayout.findViewById(R.id.ll_login_page_input_content);

        btnCommit = mContentLayout.findViewById(R.id.btnCommit);
        pbLoading = mContentLayout.findViewById(R.id.pbLoading);

        mOtherLayout = mContentLayout.findViewById(R.id.ll_login_dialog_code_other);
        mQuickLogin = mOtherLayout.findViewById(R.id.tv_login_dialog_code_quick);
        mLineView = mOtherLayout.findViewById(R.id.v_login_dialog_code_line);
        mPasswordLogin = mOtherLayout.findViewById(R.id.tv_login_dialog_code_password);
        mLoginThirdPartyView = mContentLayout.findViewById(R.id.ltpv_login_dialog_code_third);
        mTipsView = mContentLayout.findViewById(R.id.iv_login_dialog_code_tips);

        vLoadingModal = rootView.findViewById(R.id.vLoadingModal);
        vLoading = rootView.findViewById(R.id.vLoading);

        mRegionCode.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        mCountdownView.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        mQuickLogin.setOnClickListener(this);
        mPasswordLogin.setOnClickListener(this);
        vLoadingModal.setOnClickListener(this);
        mCodeView.setOnEditorActionListener(this);
        mCheckBox.setOnCheckedChangeListener(this);
        mLoginThirdPartyView.setOnLoginClickListener(this);

        // Align the tips arrow with the centre of the agreement check box
        mTipsView.post(() -> {
            ViewGroup.LayoutParams layoutParams = mTipsView.getLayoutParams();
            if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                return;
            }
            ViewGroup.MarginLayoutParams tipMarginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            int[] loc = new int[2];
            mCheckBox.getLocationOnScreen(loc);
            tipMarginParams.leftMargin = loc[0];
            mContentLayout.getLocationOnScreen(loc);
            tipMarginParams.leftMargin = tipMarginParams.leftMargin - loc[0] - mTipsView.getArrowStartWidth() + mCheckBox.getWidth() / 2;
            mTipsView.setLayoutParams(tipMarginParams);
        });

        mCodeView.addTextChangedListener(codeWatcher);

        loginPageLayoutUiCase = new TitleBarStyler(this);
        loginPageUiCase = new ViewSlideHelper(this::exitLogin);
        // The commit button stays enabled only while both the phone and the code fields pass the
        // validator. The second validator enables the code button only while a number is typed and
        // no countdown is running.
        FormValidator.with(this)
                .addInput(mPhoneView)
                .addInput(mCodeView)
                .bindTarget(btnCommit)
                .addLinkedView(findViewById(R.id.tvCommit))
                .setAutoUpdate(true)
                .build();
        FormValidator.with(this)
                .addInput(mPhoneView)
                .bindTarget(mCountdownView)
                .setCondition(validator -> {
                    if (TextUtils.isEmpty(mPhoneView.getText().toString())) return false;
                    return !mCountdownView.isRunning();
                })
                .build();
        if (loginPageLayoutUiCase != null) {
            loginPageLayoutUiCase.applyTitleBarDefault(mCloseView, vTitleBg, mLoginThirdPartyView);
        }

        // With auto quick login the form stays invisible behind the loading view until
        // checkQuickSdkStatus or initData reveals it.
        if (autoChangeQuickLogin) {
            llLoginPageInputContent.setVisibility(View.INVISIBLE);
            vLoading.setVisibility(View.VISIBLE);
        } else {
            llLoginPageInputContent.setVisibility(View.VISIBLE);
            vLoading.setVisibility(View.GONE);
        }

        // The third-party row gets a bottom padding equal to the navigation bar inset, but never
        // less than 34 dp.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets realInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                int bottomInset = realInsets.bottom;
                mLoginThirdPartyView.setPadding(0, 0, 0, Math.max(bottomInset, DisplayUtils.dpToPxCompat(context, 34f)));

                boolean isKeyBoardShow = insets.isVisible(WindowInsetsCompat.Type.ime());
                Insets insetsKeyBoard = insets.getInsets(WindowInsetsCompat.Type.ime());
                // The root is padded by the keyboard height minus what the page reports as
                // consumed, and never below zero: a keyboard of 800 px with 300 px consumed gives
                // 500 px of padding.
                if (isAutoPaddingWithKeyBoard()) {
                    int keyBoardInsets = onKeyBoardChangeConsumeHeight(isKeyBoardShow, insetsKeyBoard.bottom);
                    keyBoardInsets = Math.max(insetsKeyBoard.bottom - keyBoardInsets, 0);

                    rootView.setPadding(0, 0, 0, keyBoardInsets);
                }
                return insets;
            }
        });
    }

    /**
     * @param isKeyBoardShow 键盘是否上升
     * @param insetBottom 键盘的边距
     * @return 键盘占用的高度，如果返回0，则会处理内边距为键盘的边距
     */
    @Override
    public int onKeyBoardChangeConsumeHeight(boolean isKeyBoardShow, int insetBottom) {
        isKeyBoardShow = insetBottom == 0 ? false : isKeyBoardShow;
        if (popupMenu != null && popupMenu.isPopupShowing()) {
            popupMenu.dismissPopup();
        }
        if (isKeyBoardShow) {
            return mOtherLayout.getHeight() + mLoginThirdPartyView.getHeight();
        } else {
            return 0;
        }
    }

    /**
     * Builds the agreement sentence with one clickable span per document, each opening a web page.
     * The children's information rules are added only when remapping is off.
     */
    @Override
    public void initData() {
        int themeColorInt = ContextCompat.getColor(this, R.color.theme_color);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder()
                .append(getString(R.string.agree))
                .append(getString(R.string.agreement_user_service_agreement1),
                        new ClickBlockSpan(themeColorInt, false, () -> {
                            WebActivity.startIntent(context, getLoginController().getUserAgreementUrl(context));
                            return Unit.INSTANCE;
                        }), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(getString(R.string.agreement_privacy_policy1),
                        new ClickBlockSpan(themeColorInt, false, () -> {
                            WebActivity.startIntent(context, getLoginController().getPrivacyUrl(context));
                            return Unit.INSTANCE;
                        }), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!HkKeysKt.isRemapEnabled()) {
            spannableStringBuilder.append(getString(R.string.agreement_personal_information_of_children),
                    new ClickBlockSpan(themeColorInt, false, () -> {
                        WebActivity.startIntent(context, AppInfoModel.getRulesOnPersonalInformationOfChildren());
                        return Unit.INSTANCE;
                    }), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvLoginDialogCodeAgreement.setText(spannableStringBuilder);
        // LinkMovementMethod is needed for the ClickBlockSpan parts to receive taps.
        tvLoginDialogCodeAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        Intent intent = getIntent();
        String phoneNumber = intent.getStringExtra("INTENT_KEY_IN_PHONE_NUMBER");
        // A passed-in number fills the field with the cursor at its end; null or empty leaves the
        // field blank.
        if (phoneNumber != null && !"".equals(phoneNumber)) {
            mPhoneView.setText(phoneNumber);
            mPhoneView.setSelection(phoneNumber.length());
        }
        // In remap mode the quick-login check never runs, the other login options are hidden and
        // the form is shown without a fade, which also replaces the auto quick-login loading view.
        if (HkKeysKt.isRemapEnabled()) {
            // The 8-digit number is a Hong Kong one: the label that the phone check reads says so.
            mRegionCode.setText(R.string.phone_region_code_hk);
            mCountdownView.setTotalTime(180);
            mPhoneView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
            mOtherLayout.setVisibility(View.INVISIBLE);
            mLoginThirdPartyView.setVisibility(View.INVISIBLE);
            showContentViewByAnim(false);
        } else {
            mPhoneView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
            // Quick login and its divider stay hidden until the pre-login check in
            // checkQuickSdkStatus succeeds.
            mQuickLogin.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
            checkQuickSdkStatus();
        }

        getLoginViewModel().getCodeResults().observe(this, mGetCodeObserver);
        // Code login and third-party login share one observer, so both end in the same error and
        // success handling.
        getLoginViewModel().getCodeLoginResults().observe(this, mLoginObserver);
        getLoginViewModel().getThirdLoginResults().observe(this, mLoginObserver);

        getLoginController().openSettingPage(this);
    }

    /**
     * The start time is kept only so that the time the check took can be logged.
     */
    private void checkQuickSdkStatus() {
        final long timeStamp = System.currentTimeMillis();
        LoginRouter.startOneKeyLogin(this, 1000L, (isPreLoginSucceed, code) -> {
            long intervalTimeInMill = System.currentTimeMillis() - timeStamp;
            // With auto quick login the result is logged and either starts quick login directly or
            // fades in the form. Without it, a successful check only reveals the quick-login
            // option, and the form appears in every case.
            if (autoChangeQuickLogin) {
                LogManager.logEventType7(this, "login_code_full_page",
                        "check_quick_login", LogFormatter.joinObjects3(isPreLoginSucceed ? 1 : 0, code, intervalTimeInMill),
                        LogFormatter.emptyLogRecord(), "");
                if (isPreLoginSucceed) {
                    QuickLoginManager.startQuickLogin(this.context, getPageTitle(), false, this);
                } else {
                    showContentViewByAnim(true);
                }
            } else if (isPreLoginSucceed) {
                mQuickLogin.setVisibility(View.VISIBLE);
                mLineView.setVisibility(View.VISIBLE);
                showContentViewByAnim(false);
            } else {
                showContentViewByAnim(false);
            }
        });
    }

    /**
     * Handles only the captcha result from request code 10086. The code request is sent only when
     * the result is OK and the intent carries captchaInfo; a cancelled or empty result shows a
     * failure toast and is logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            CaptchaInfoModel captchaInfo;
            if (data == null) {
                captchaInfo = null;
            } else {
                captchaInfo = (CaptchaInfoModel) data.getParcelableExtra("captchaInfo");
            }
            if (resultCode == Activity.RESULT_OK && captchaInfo != null) {
                getVerifyCode(captchaInfo);
            } else {
                ToastUtils.showResString(this, R.string.login_get_vcode_fail);
                DebugLog2.logMessageInfo(LoginPageCodeActivity.class, "onActivityResult: captchaInfo is null");
            }
        }
    }

    /**
     * Back first closes an open region popup. With no loading modal showing it leaves the page,
     * using the slide-out animation when the helper exists. During loading it hides the modal and
     * shows the loading hint through onClick instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (popupMenu != null && popupMenu.isPopupShowing()) {
            popupMenu.dismissPopup();
            return;
        }
        if (vLoadingModal.getVisibility() != View.VISIBLE) {
            getLoginController().openCategory(this);
            if (loginPageUiCase != null) {
                loginPageUiCase.slideOutWithFade(mContentLayout, mCloseView);
            } else {
                super.onBackPressed();
            }
        } else {
            vLoadingModal.setVisibility(View.GONE);
            onClick(vLoadingModal);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Removes the watcher and stops the helpers and the fade animator so that none of them acts on
     * a destroyed page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mCodeView != null) {
            mCodeView.removeTextChangedListener(codeWatcher);
        }
        if (loginPageUiCase != null) {
            loginPageUiCase.cancelAnimations();
        }
        if (loginPageLayoutUiCase != null) {
            loginPageLayoutUiCase.release();
        }
        if (llLoginPageInputContentShowAnim != null) {
            llLoginPageInputContentShowAnim.cancel();
        }
    }

    /**
     * The keyboard's Done key submits only when the validator has enabled the commit button;
     * otherwise the event is left to the default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE && btnCommit.isEnabled()) {
            onClick(btnCommit);
            return true;
        }
        return false;
    }

    /**
     * Falls back to exiting without animation when the slide helper is missing.
     */
    private void playCloseAnim() {
        if (loginPageUiCase != null) {
            loginPageUiCase.slideOutWithFade(mContentLayout, mCloseView);
        } else {
            exitLogin();
        }
    }

    /**
     * The fade-out transition is set after super.exitLogin so that it applies to that exit.
     */
    @Override
    public void exitLogin() {
        super.exitLogin();
        overridePendingTransition(R.anim.login_page_window_no_anim, R.anim.login_page_window_alpha_out);
    }

    /**
     * Always reveals the form and hides the loading view. Only with showLoading does it fade the
     * form from transparent to opaque over 150 ms, reusing one animator created on first use.
     */
    private void showContentViewByAnim(boolean showLoading) {
        llLoginPageInputContent.setVisibility(View.VISIBLE);
        vLoading.setVisibility(View.GONE);
        if (showLoading) {
            llLoginPageInputContent.setAlpha(0.0f);
            if (llLoginPageInputContentShowAnim == null) {
                llLoginPageInputContentShowAnim = ObjectAnimator.ofFloat(llLoginPageInputContent, View.ALPHA, 0.0f, 1.0f);
                llLoginPageInputContentShowAnim.setDuration(150);
            }
            llLoginPageInputContentShowAnim.start();
        }
    }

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
     * A null result is ignored. On success a new account (isNewAccount equal to 1) with non-empty
     * tips gets a toast, then the countdown button is relabelled and started and focus moves to
     * the code field. On error the message is shown.
     */
    private final Observer<Resource<CodeModel>> mGetCodeObserver = new Observer<Resource<CodeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CodeModel> codeModelResource) {
            if (codeModelResource == null) {
                return;
            }
            if (codeModelResource.status == Status.SUCCESS) {
                CodeModel codeModel = codeModelResource.data;
                if (codeModel != null) {
                    Integer isNewAccount = codeModel.isNewAccount();
                    String tips = codeModel.getRegularTips();
                    if (isNewAccount != null && isNewAccount == 1 && !TextUtils.isEmpty(tips)) {
                        toastShort(LoginPageCodeActivity.this, tips);
                    }
                }
                mCountdownView.setText("重新获取");
                mCountdownView.start();
                mCodeView.requestFocus();
            } else if (codeModelResource.status == Status.ERROR) {
                toastShort(LoginPageCodeActivity.this, codeModelResource.message);
            }
        }
    };


    /**
     * Created in a field initializer, so the observer holds this activity from construction on.
     */
    private final LoginBaseActivity.LoginObserver mLoginObserver = new LoginCodeObserver(this);

    public static void start(@NonNull Context context, @Nullable String title) {
        start(context, title, null, false);
    }

    public static void start(@NonNull Context context, @Nullable String title, @Nullable String phoneNumber) {
        start(context, title, phoneNumber, false);
    }

    /**
     * A context that is not an activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added for it.
     */
    public static void start(@NonNull Context context, @Nullable String title, @Nullable String phoneNumber, @Nullable Boolean autoChangeQuickLogin) {
        final Intent intent = new Intent(context, LoginPageCodeActivity.class);
        intent.putExtra("INTENT_KEY_IN_TITLE", title);

        intent.putExtra("INTENT_KEY_IN_CATEGORY", "login_page");
        intent.putExtra("INTENT_KEY_IN_PHONE_NUMBER", phoneNumber);
        intent.putExtra("INTENT_KEY_AUTO_CHANGE_QUICK_LOGIN", autoChangeQuickLogin);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Static accessors let LoginCodeObserver reach the phone field and the private close
     * animation.
     */
    public static EditText getPhoneView(LoginPageCodeActivity activity) {
        return activity.mPhoneView;
    }

    public static void playCloseAnimFor(LoginPageCodeActivity activity) {
        activity.playCloseAnim();
    }

    /**
     * Runs on the main thread whenever an ExitEvent is delivered, and finishes the page without
     * any animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishLoginPageEvent(ExitEvent event) {
        this.finish();
    }
}
