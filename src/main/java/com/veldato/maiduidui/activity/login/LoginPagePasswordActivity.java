/*
 * Runs a windowed password login page: the user enters a phone number and password, must tick the
 * agreement box, and the commit button builds a LoginParam that goes to the login view model. The
 * password result stream and the third-party result stream both feed one LoginResultObserver. On
 * success it records the phone, shows a toast and closes the page through playCloseAnim. Every
 * close path (close button, back key, success) slides the content out and reaches exitLogin
 * through the ViewSlideHelper listener. A window-insets listener pads the root so the form rises
 * with the keyboard, and an EventBus ExitEvent finishes the page.
 */
package com.veldato.maiduidui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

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

import app.util5.ClickBlockSpan;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.KeyboardUtil;

import app.network.Resource;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.login.LoginRouter;

import quicklogin.QuickLoginManager;

import app.ui.home.TitleBarStyler;
import app.ui.home.ViewSlideHelper;

import app.common.AesCrypto;
import app.common.FormValidator;

/**
 * @ClassName: LoginPagePasswordActivity
 * @Description: 窗口+输入密码登录
 */
public final class LoginPagePasswordActivity extends LoginBaseActivity implements CompoundButton.OnCheckedChangeListener,
        LoginThirdPartyView.OnLoginClickListener,
        TextView.OnEditorActionListener {
    private View vTitleBg;
    private TextView mCloseView;
    private EditText mPhoneView;
    private EditText mPasswordView;
    private CheckBox mVisibleView;
    private TextView mForgotPassword;
    private CheckBox mCheckBox;
    private TextView tvLoginDialogCodeAgreement;
    private Button btnCommit;
    private ProgressBar pbLoading;
    private View mOtherLayout;
    private TextView mCodeLogin;
    private View mLineView;
    private View mQuickLogin;
    private LoginThirdPartyView mLoginThirdPartyView;
    private LoginAgreementTipsView mTipsView;
    private View vLoadingModal;
    /**
     * Panel that slides out on close and holds most child views; looked up in initView, so it is
     * null until then.
     */
    private View mContentLayout;
    /**
     * Created in initView; playCloseAnim and onBackPressed fall back to a direct exit while it is
     * still null.
     */
    private ViewSlideHelper loginPageUiCase;
    private TitleBarStyler loginPageLayoutUiCase;
    /**
     * 登录接口返回接口观察者
     */
    private final LoginObserver mLoginObserver;
    /**
     * Closes the page by sliding mContentLayout out and fading mCloseView; the helper's
     * DismissListener then calls exitLogin. Calls exitLogin at once only if initView has not run
     * yet.
     */
    private void playCloseAnim() {
        if (loginPageUiCase != null) {
            loginPageUiCase.slideOutWithFade(mContentLayout, mCloseView);
        } else {
            exitLogin();
        }
    }

    /**
     * Let PasswordLoginObserver read the typed phone number and close the page.
     */
    static EditText getPhoneView(LoginPagePasswordActivity activity) {
        return activity.mPhoneView;
    }

    /**
     * Static hook that lets code outside the instance trigger the same animated close as the close
     * button.
     */
    static void startCloseAnim(LoginPagePasswordActivity activity) {
        activity.playCloseAnim();
    }
    /**
     * 登录结果回调
     */
    public class LoginResultObserver extends LoginObserver {
        /**
         * Activity the observer reads views from and reports back to; set once in the constructor.
         */
        private final LoginPagePasswordActivity loginActivity;

        public LoginResultObserver(LoginPagePasswordActivity activity) {
            loginActivity = activity;
        }

        @Override
        public void onLoginSucceed(@Nullable Resource<User> resource, @NonNull @NotNull User data) {
            // The phone saved to history is read from the text field when the result arrives, not
            // from the LoginParam that was sent.
            LocalLoginHistoryModel localLoginHistoryModel = new LocalLoginHistoryModel();
            localLoginHistoryModel.setPhone(loginActivity.mPhoneView.getText().toString());
            loginActivity.getLoginController().onLoginSuccess(data, localLoginHistoryModel);
            loginActivity.toastShort(loginActivity, loginActivity.
                    getString(R.string.login_success_tips));
            // The loading overlay is not hidden here; it stays up until the slide-out finishes and
            // the page exits.
            loginActivity.playCloseAnim();
        }

        @Override
        public void onLoginError(@Nullable Resource<User> resource) {
            // A null resource carries no server message, so a fixed failure text is shown instead.
            loginActivity.toastShort(loginActivity, resource != null ? resource.message : "登录失败");
            // Hiding the progress bar and modal lets the user edit the fields and try again.
            loginActivity.hideLoadingDialog();
        }
    }

    /**
     * The observer is built here so the field can be final; initData later attaches it to both
     * LiveData streams.
     */
    public LoginPagePasswordActivity() {
        mLoginObserver = new LoginResultObserver(LoginPagePasswordActivity.this);
    }

    /**
     * Packs the title, phone and local-history flag as extras read back in initData; the category
     * is always "login_page". A non-Activity context has no task to start into, so
     * FLAG_ACTIVITY_NEW_TASK is added for it.
     */
    public static void start(Context context,
                             @Nullable String title,
                             @Nullable String phone,
                             boolean is_local_history) {
        Intent intent = new Intent(context, LoginPagePasswordActivity.class);
        intent.putExtra("INTENT_KEY_IN_TITLE", title);
        intent.putExtra("INTENT_KEY_IN_CATEGORY", "login_page");
        intent.putExtra("INTENT_KEY_IN_PHONE_NUMBER", phone);
        intent.putExtra("INTENT_KEY_IN_LOCAL_HISTORY", is_local_history);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_page_password;
    }

    @Override
    public void exitLogin() {
        super.exitLogin();
        // Pairs with the fade-in set at the start of initView: the old page stays still while this
        // one fades out.
        overridePendingTransition(R.anim.login_page_window_no_anim, R.anim.login_page_window_alpha_out);
    }

    /**
     * Base-class auto padding is off because this page sets its own bottom padding in the insets
     * listener in initView.
     */
    @Override
    public boolean isOpenAutoPadding() {
        return false;
    }

    /**
     * Read by the insets listener in initView; returning true turns on the keyboard-driven root
     * padding there.
     */
    @Override
    public boolean isAutoPaddingWithKeyBoard() {
        return true;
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

    @Override
    public boolean shouldMakeNavigationBarTransparent() {
        return true;
    }

    /**
     * Returns how much of the keyboard height is already covered by the lower part of the form. It
     * is non-zero only when the keyboard is visible and has a height. Example: keyboard 800 px,
     * other-login row 120 px, third-party view 200 px gives 320.
     */
    @Override
    public int onKeyBoardChangeConsumeHeight(boolean visible, int keyboardHeight) {
        int consumeHeight = 0;
        if (keyboardHeight != 0) {
            if (visible) {
                consumeHeight = mOtherLayout.getHeight() + mLoginThirdPartyView.getHeight();
            }
        }
        return consumeHeight;
    }

    @Override
    public void onBackPressed() {
        // While the loading modal is up, back does not leave the page. It hides the modal and
        // sends it through onClick, which shows the loading tip if the click throttle allows.
        if (vLoadingModal.getVisibility() != View.VISIBLE) {
            // Called before any close, the same as the close button does in onClick.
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
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits, and only when the commit button is enabled. Returning
        // false otherwise lets the editor do its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (btnCommit.isEnabled()) {
                onClick(btnCommit);
                return true;
            }
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking the agreement hides the tips bubble; unticking leaves it alone, because the
        // bubble only shows when a login is tried.
        if (buttonView == mCheckBox) {
            if (isChecked) {
                mTipsView.hideTips();
            }
        } else if (buttonView == mVisibleView) {
            if (isChecked) {
                // Checked shows the password in plain text; unchecked masks it again.
                mPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Places the cursor after the last character once the transformation changes.
            mPasswordView.setSelection(mPasswordView.getText().toString().length());
        }
        // Tracking runs for both checkboxes whatever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The base click handling runs before the throttle check. A throttled click is still
        // tracked but does nothing else.
        super.onClick(v);
        if (!ClickThrottle.isFastClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v == mCloseView) {
            getLoginController().openCategory(this);
            playCloseAnim();
        } else if (v == mQuickLogin) {
            // Quick login is checked for availability with a timeout first; if unavailable, the
            // user gets a toast instead.
            LoginRouter.startOneKeyLoginTimeout(this, (isAvailable, msg) -> {
                if (isAvailable) {
                    QuickLoginManager.startQuickLogin(context,getPageTitle(),false,this);
                } else {
                    toastShort(this, "一键登录暂时不可用，请选择其他方式登录");
                }
            });
        } else if (v == mCodeLogin) {
            // Switching to code login carries over the typed phone; finish keeps the two login
            // pages from stacking.
            LoginPageCodeActivity.start(this, getPageTitle(), mPhoneView.getText().toString());
            finish();
        } else if (v == btnCommit) {
            // Login is blocked until the agreement is ticked; the bubble prompts the user and the
            // click still counts for tracking.
            if (!mCheckBox.isChecked()) {
                mTipsView.showTips();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            String phone = mPhoneView.getText().toString();
            // Only length is checked, against the configured limit: any shorter or longer entry is
            // rejected, and the content is not validated.
            if (phone.length() != getResources().getInteger(R.integer.phone_number_length_limit)) {
                toastShort(this, getString(R.string.login_input_phone_format_error_tips));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            KeyboardUtil.hideKeyboard(this);

            // The type must be set before getLoginType is copied into the param.
            setLoginType(0);
            LoginParam param = new LoginParam();
            param.setType(getLoginType());
            // Either both encrypted fields or both plain fields are filled, never a mix; the
            // choice comes from AesCrypto's flag.
            if (AesCrypto.isLoginEncryptEnabled()) {
                param.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(phone));
                param.setPasswordEncrypt(AesCrypto.encryptWithDefaultKey(mPasswordView.getText().toString()));
            } else {
                param.setLoginNum(phone);
                param.setPassword(mPasswordView.getText().toString());
            }
            // The result comes back asynchronously through getResults, which initData tied to
            // mLoginObserver.
            getLoginViewModel().setLogin(param);
        } else if (v == vLoadingModal) {
            toastShort(this, getString(R.string.login_loading_tips));
        } else if (v == mForgotPassword) {
            // Forgot-password passes the phone only when exactly 11 characters are typed; any
            // other length, or no text, opens it empty. The early return stops the click from
            // being tracked twice.
            Editable editable = mPhoneView.getText();
            String phoneNumber = null;
            if (editable != null) {
                phoneNumber = editable.toString();
                if (phoneNumber.length() == 11) {
                    MddRouter.getService().forgotPassword(phoneNumber);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    MddRouter.getService().forgotPassword();
                }
            } else {
                MddRouter.getService().forgotPassword();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onClickLogin(LoginThirdPartyView.LoginMode mode) {
        // Third-party logins are blocked by the same agreement check as the commit button. A mode
        // not listed in the switch does nothing.
        if (!mCheckBox.isChecked()) {
            mTipsView.showTips();
            return;
        }
        switch (mode) {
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
    public void initView() {
        // Fade-in for this window while the page below it stays still; exitLogin sets the reverse
        // pair.
        overridePendingTransition(R.anim.login_page_window_alpha_in, R.anim.login_page_window_no_anim);
        View flLoginDialogPasswordRoot = findViewById(R.id.fl_login_dialog_password_root);
        mContentLayout = flLoginDialogPasswordRoot.findViewById(R.id.ll_login_dialog_password_content);
        mCloseView = flLoginDialogPasswordRoot.findViewById(R.id.tv_login_page_password_close);

        vTitleBg = mContentLayout.findViewById(R.id.vTitleBg);
        mPhoneView = mContentLayout.findViewById(R.id.et_login_dialog_password_phone);
        mPasswordView = mContentLayout.findViewById(R.id.et_login_dialog_password_password);
        mVisibleView = mContentLayout.findViewById(R.id.cb_login_dialog_password_visible);
        mForgotPassword = mContentLayout.findViewById(R.id.tv_forgot_password);
        // Forced visible in code, whatever the layout says.
        mForgotPassword.setVisibility(View.VISIBLE);
        mCheckBox = mContentLayout.findViewById(R.id.cb_login_dialog_password_check);
        tvLoginDialogCodeAgreement = mContentLayout.findViewById(R.id.tv_login_dialog_code_agreement);
        btnCommit = mContentLayout.findViewById(R.id.btnCommit);
        pbLoading = mContentLayout.findViewById(R.id.pbLoading);

        mOtherLayout = mContentLayout.findViewById(R.id.ll_login_dialog_password_other);
        mCodeLogin = mOtherLayout.findViewById(R.id.tv_login_dialog_password_code);
        mLineView = mOtherLayout.findViewById(R.id.v_login_dialog_password_line);
        mQuickLogin = mOtherLayout.findViewById(R.id.tv_login_dialog_password_quick);
        mLoginThirdPartyView = mContentLayout.findViewById(R.id.ltpv_login_dialog_password_third);
        mTipsView = mContentLayout.findViewById(R.id.iv_login_dialog_password_tips);
        vLoadingModal = flLoginDialogPasswordRoot.findViewById(R.id.vLoadingModal);

        // Clicks from these views all go to onClick, which tells them apart by reference.
        mCloseView.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        mQuickLogin.setOnClickListener(this);
        mCodeLogin.setOnClickListener(this);
        vLoadingModal.setOnClickListener(this);

        mPasswordView.setOnEditorActionListener(this);
        mVisibleView.setOnCheckedChangeListener(this);
        mCheckBox.setOnCheckedChangeListener(this);
        mForgotPassword.setOnClickListener(this);
        mLoginThirdPartyView.setOnLoginClickListener(this);

        // 在布局测量完成后调整
        mTipsView.post(() -> {
            ViewGroup.LayoutParams layoutParams = mTipsView.getLayoutParams();
            // Only margin params can carry the horizontal offset, so other layouts keep the bubble
            // where it is.
            if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                return;
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;

            int[] checkBoxLocation = new int[2];
            // 获取CheckBox相对于屏幕的位置
            mCheckBox.getLocationOnScreen(checkBoxLocation);
            // 计算CheckBox的左边界位置
            params.leftMargin = checkBoxLocation[0];


            // 获取容器相对于屏幕的位置
            int[] containerLocation = new int[2];
            mContentLayout.getLocationOnScreen(containerLocation);
            // 转换为相对于容器的位置
            params.leftMargin = params.leftMargin - containerLocation[0] - mTipsView.getArrowStartWidth()
                    + (mCheckBox.getWidth() / 2);

            // Left margin is the checkbox's screen x minus the container's screen x, minus the
            // arrow's start width, plus half the checkbox width. Example: 100 - 20 - 10 + 40/2 =
            // 90, which puts the arrow tip over the checkbox centre.
            mTipsView.setLayoutParams(params);
        });

        loginPageLayoutUiCase = new TitleBarStyler(this);
        // onDone runs after the slide-out ends, so every animated close ends in exitLogin.
        loginPageUiCase = new ViewSlideHelper(new ViewSlideHelper.DismissListener() {
            @Override
            public void onDone() {
                exitLogin();
            }
        });
        // Binds both inputs to btnCommit and the linked tvCommit view, updating automatically as
        // text changes. onEditorAction reads the button's enabled state.
        FormValidator.with(this)
                .addInput(mPhoneView)
                .addInput(mPasswordView)
                .bindTarget(btnCommit)
                .addLinkedView(findViewById(R.id.tvCommit))
                .setAutoUpdate(true)
                .build();

        // Always true here since the styler was just created; it styles the close button, title
        // background and third-party view.
        if (loginPageLayoutUiCase != null) {
            loginPageLayoutUiCase.applyTitleBarDefault(mCloseView, vTitleBg, mLoginThirdPartyView);
        }
        ViewCompat.setOnApplyWindowInsetsListener(flLoginDialogPasswordRoot,
                new OnApplyWindowInsetsListener() {
                    @NonNull
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
                        Insets navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                        // The third-party row keeps at least 34dp of bottom padding even when the
                        // navigation bar inset is smaller or zero.
                        mLoginThirdPartyView.setPadding(
                                0,
                                0,
                                0,
                                Math.max(navigation.bottom, DisplayUtils.dpToPxCompat(context, 34.0F)));
                        boolean visible = insets.isVisible(WindowInsetsCompat.Type.ime());
                        Insets keyboardInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
                        if (isAutoPaddingWithKeyBoard()) {
                            // Root padding is the keyboard height minus the part covered by the
                            // lower views, never below zero. Example: 800 - 320 = 480 px while
                            // typing, and 0 once the keyboard is hidden.
                            int paddingBottom = onKeyBoardChangeConsumeHeight(visible, keyboardInsets.bottom);
                            paddingBottom = Math.max(keyboardInsets.bottom - paddingBottom, 0);
                            flLoginDialogPasswordRoot.setPadding(0, 0, 0, paddingBottom);
                        }
                        // Insets are returned unconsumed so child views still receive them.
                        return insets;
                    }
                });
    }

    @Override
    public void initData() {
        // Builds the agreement sentence with clickable spans that open the user agreement and
        // privacy pages in WebActivity.
        int blue = ContextCompat.getColor(this, R.color.theme_color);
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(getString(R.string.agree))
                .append(getString(R.string.agreement_user_service_agreement1),  // 可点击的
                        new ClickBlockSpan(blue, false, () -> {
                            WebActivity.startIntent(context,
                                    getLoginController().getUserAgreementUrl(context));
                            return Unit.INSTANCE;
                        }),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(getString(R.string.agreement_privacy_policy1),        // 可点击的
                        new ClickBlockSpan(blue, false, () -> {
                            WebActivity.startIntent(context,
                                    getLoginController().getPrivacyUrl(context));
                            return Unit.INSTANCE;
                        }),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The children's personal information link is added only when remapping is disabled.
        if(!HkKeysKt.isRemapEnabled()){
            builder.append(
                    getString(R.string.agreement_personal_information_of_children),
                    new ClickBlockSpan(blue, false, () -> {
                        WebActivity.startIntent(context,
                                AppInfoModel.getRulesOnPersonalInformationOfChildren());
                        return Unit.INSTANCE;
                    }),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvLoginDialogCodeAgreement.setText(builder);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickBlockSpans.
        tvLoginDialogCodeAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        String phone = getIntent().getStringExtra("INTENT_KEY_IN_PHONE_NUMBER");
        if (phone != null) {
            // Prefills the phone from the intent; the cursor moves to the end only if the field
            // already has focus.
            mPhoneView.setText(phone);
            if (mPhoneView.hasFocus()) {
                mPhoneView.setSelection(phone.length());
            }
        }
        boolean is_local_history = getIntent().getBooleanExtra("INTENT_KEY_IN_LOCAL_HISTORY", false);
        // Local-history mode relabels the code link and hides quick login and the divider. The
        // third-party row is made INVISIBLE, so it keeps its space in the layout.
        if (is_local_history) {
            mCodeLogin.setText("其他方式登录");
            mLineView.setVisibility(View.GONE);
            mQuickLogin.setVisibility(View.GONE);
            mLoginThirdPartyView.setVisibility(View.INVISIBLE);
        } else {
            // Quick login starts hidden and is shown only if the availability check reports true;
            // otherwise it stays hidden.
            mQuickLogin.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
            //检测一键登录是否可用
            LoginRouter.startOneKeyLoginTimeout(this, (isAvailable, msg) -> {
                if (isAvailable) {
                    mQuickLogin.setVisibility(View.VISIBLE);
                    mLineView.setVisibility(View.VISIBLE);
                }
            });
        }
        // Both result streams share one observer and are tied to this page's lifecycle, so success
        // and failure are handled the same way for all login types.
        getLoginViewModel().getResults().observe(this, mLoginObserver);
        getLoginViewModel().getThirdLoginResults().observe(this, mLoginObserver);
        getLoginController().openSettingPage(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running slide animation and releases the title bar styler when the page is
        // destroyed.
        if (loginPageUiCase != null) {
            loginPageUiCase.cancelAnimations();
        }
        if (loginPageLayoutUiCase != null) {
            loginPageLayoutUiCase.release();
        }
    }

    //Eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishLoginPageEvent(ExitEvent loginPageEvent) {
        // Finishes at once, without the slide-out or the fade-out transition that exitLogin sets.
        finish();
    }
}
