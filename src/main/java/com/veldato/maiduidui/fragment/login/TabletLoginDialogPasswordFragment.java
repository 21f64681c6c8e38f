/*
 * This is the password sign-in page of a tablet login dialog. The user enters a phone number and
 * password, and the commit path checks that the agreement box is ticked and that the phone length
 * matches a resource limit. It then builds a LoginParam, with encrypted or plain fields chosen by
 * AesCrypto, and hands it to LoginViewModel. Third-party sign-in starts in the login controller,
 * whose listener turns the returned user info into a ThirdLoginParam for the same view model. One
 * LoginObserver watches both result streams: on success it saves a history entry and finishes the
 * activity, and on error it toasts and hides the loading overlay.
 */
package com.veldato.maiduidui.fragment.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.activity.login.TabletLoginDialogActivity;
import com.veldato.maiduidui.http.params.LoginParam;
import com.veldato.maiduidui.http.params.ThirdLoginParam;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.ThirdUserInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.view.LoginAgreementTipsView;
import com.veldato.maiduidui.view.LoginThirdPartyView;
import com.veldato.maiduidui.viewmodel.LoginViewModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.util5.ClickThrottle;
import app.util5.KeyboardUtil;

import app.account.ThirdPartyLoginHelper;

import app.common.AesCrypto;
import app.common.FormValidator;

import app.network.Resource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * getLoginController, getLoginViewModel, setLoginType/getLoginType, toastShort and context are not
 * declared in this class and are used as inherited from the base fragment; showLoadingDialog and
 * hideLoadingDialog are overridden here.
 */
public final class TabletLoginDialogPasswordFragment extends TabletLoginDialogBaseFragment {

    @Nullable
    private EditText etPhoneView;
    @Nullable
    private EditText etPassword;
    @Nullable
    private CheckBox cbPasswordVisible;
    @Nullable
    private CheckBox cbCheckBox;
    @Nullable
    private View vUserAgreement;
    @Nullable
    private View vPrivacyAgreement;
    @Nullable
    private Button btnCommit;

    /**
     * Both are looked up in initView; tvCommit is a second enable target for FormValidator, and
     * pbLoading is null-checked wherever it is used.
     */
    private TextView tvCommit;
    private ProgressBar pbLoading;

    @Nullable
    private LoginAgreementTipsView vAgreementTips;
    @Nullable
    private View vLoadingModal;

    @Nullable
    private TextView tvLoginByCode;
    @Nullable
    private LoginThirdPartyView vLoginByThird;

    /**
     * Defaults are empty strings, and initData replaces them with Bundle values or "" again, so
     * these fields stay non-null after initData.
     */
    @NotNull
    private String title = "";
    @NotNull
    private String category = "";
    @NotNull
    private String phoneNumber = "";

    /**
     * One listener is shared by the commit button, both agreement links, the login-by-code switch
     * and the loading modal. handleClickListener tells them apart by id, then the click is
     * reported to the analytics helper. editorActionListener also calls this listener directly.
     */
    @NotNull
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            handleClickListener(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    @NotNull
    private final LoginThirdPartyView.OnLoginClickListener thirdLoginClickListener
            = new LoginThirdPartyView.OnLoginClickListener() {
        @Override
        public void onClickLogin(@Nullable LoginThirdPartyView.LoginMode mode) {
            // Third-party login needs the agreement box ticked, the same rule the commit button
            // applies; if it is unticked, the tips are shown and no login starts.
            if (cbCheckBox != null && !cbCheckBox.isChecked()) {
                if (vAgreementTips != null) vAgreementTips.showTips();
                return;
            }

            // A null mode is ignored, and any mode not named in the switch falls through and does
            // nothing.
            if (mode == null) return;

            switch (mode) {
                case DY://抖音登录
                {
                    getLoginController().loginDouyin();
                } break;

                case QQ://QQ登录
                {
                    getLoginController().loginQq();
                } break;

                case WX://微信登录
                {
                    getLoginController().loginWeixin();
                } break;
            }
        }
    };

    @NotNull
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener
            = new CompoundButton.OnCheckedChangeListener() {
        @SensorsDataInstrumented
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // One listener serves two checkboxes, told apart by view id. Ticking the agreement
            // hides its tips, but unticking it does not show them again.
            if (button.getId() == R.id.cbCheckBox) {
                if (isChecked && vAgreementTips != null) {
                    vAgreementTips.hideTips();
                }
            } else if (button.getId() == R.id.cbPasswordVisible) {
                // HideReturnsTransformationMethod shows the password as plain text, and
                // PasswordTransformationMethod masks it again.
                if (isChecked) {
                    if (etPassword != null) {
                        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                } else {
                    if (etPassword != null) {
                        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }

                // The cursor is placed after the last character on every toggle. For example, a
                // five-character entry gets selection 5; an absent text counts as "" and gives 0.
                if (etPassword != null) {
                    String password = etPassword.getText()  != null ? etPassword.getText().toString() : null;
                    if (password == null) password = "";
                    etPassword.setSelection(password.length());
                }
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(button);
        }
    };

    @NotNull
    private final TextView.OnEditorActionListener editorActionListener
            = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The IME Done key acts like tapping commit only while the button is enabled, and it
            // returns true to consume the event. Other actions, or a disabled or absent button,
            // return false so the default handling runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (btnCommit != null && btnCommit.isEnabled()) {
                    clickListener.onClick(btnCommit);
                    return true;
                }
            }

            return false;
        }
    };

    public TabletLoginDialogPasswordFragment() {
        super();

    }

    /**
     * 处理所有点击事件
     */
    private void handleClickListener(View view) {
        // The throttle applies before the id dispatch, so rapid repeat taps are dropped for every
        // view, including the loading modal.
        if (!ClickThrottle.isFastClickAllowed()) return;

        if (view.getId() == R.id.vUserAgreement) {//用户协议
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The URL comes from the login controller for this activity and is opened in
                // WebActivity using the inherited context; nothing happens once the fragment is
                // detached.
                WebActivity.startIntent(context,
                        getLoginController().getUserAgreementUrl(activity));
            }

        } else if (view.getId() == R.id.vPrivacyAgreement) {//隐私政策
            FragmentActivity activity = getActivity();
            if (activity != null) {
                WebActivity.startIntent(context,
                        getLoginController().getPrivacyUrl(activity));
            }

        } else if (view.getId() == R.id.tvLoginByCode) {//切换页面
            FragmentActivity activity = getActivity();
            TabletLoginDialogActivity tmpActivity = null;
            // The switch only works when the host is a TabletLoginDialogActivity; under any other
            // host the tap does nothing.
            if (activity instanceof TabletLoginDialogActivity) {
                tmpActivity = (TabletLoginDialogActivity)activity;
            }
            if (tmpActivity != null) {
                tmpActivity.changeToLoginType(3);
            }
        } else if (view.getId() == R.id.btnCommit) {//提交按钮
            // If the agreement is unticked, the tips are shown, the keyboard is hidden and the
            // method returns before any request is built.
            if (cbCheckBox != null && !cbCheckBox.isChecked()) {
                if (vAgreementTips != null) vAgreementTips.showTips();
                if (getActivity() != null) KeyboardUtil.hideKeyboard(getActivity());
                return;
            }

            String phone = etPhoneView != null && etPhoneView.getText() != null ? etPhoneView.getText().toString() : null;
            if (phone == null) phone = "";
            // A missing field counts as "", so it always fails this check. The phone length must
            // equal the resource value exactly, so one character too many or too few shows the
            // format toast. The password is not checked here.
            if (phone.length() != getResources().getInteger(R.integer.phone_number_length_limit)) {
                toastShort(getString(R.string.login_input_phone_format_error_tips));
                return;
            }
            //隐藏键盘。
            if (getActivity() != null) KeyboardUtil.hideKeyboard(getActivity());

            // The login type is stored on the base fragment first, and then read back into the
            // param.
            setLoginType(0);
            LoginParam loginParam = new LoginParam();
            loginParam.setType(getLoginType());
            // With encryption on, the phone and password go only into the encrypted fields, each
            // encrypted with the default key; otherwise they go into the plain fields. In both
            // branches an absent password becomes "".
            if (AesCrypto.isLoginEncryptEnabled()) {
                loginParam.setLoginNumEncrypt(
                        AesCrypto.encryptWithDefaultKey(phone)
                );
                String password = etPassword != null && etPassword.getText() != null ? etPassword.getText().toString() : null;
                loginParam.setPasswordEncrypt(
                        AesCrypto.encryptWithDefaultKey(
                                password != null ? password : ""
                        )
                );

            } else {
                loginParam.setLoginNum(phone);
                String password = etPassword != null && etPassword.getText() != null ?
                        etPassword.getText().toString() : null;
                loginParam.setPassword(password != null ? password : "");
            }
            LoginViewModel viewModel = getLoginViewModel();
            // The request is triggered through the view model, and its outcome arrives on
            // getResults, which initView subscribes to. With no view model the tap has no effect.
            if (viewModel != null) {
                viewModel.setLogin(loginParam);
            }

        } else if (view == vLoadingModal) {
            // The modal covers the form while loading, so taps on it only show a waiting tip.
            toastShort(R.string.login_loading_tips);
        }

    }

    private void initData() {
        // A missing arguments Bundle or a missing key yields null, which the next line turns into
        // "".
        title = getArguments() != null ? getArguments().getString("INTENT_KEY_IN_TITLE") : null;
        if (title == null) title = "";
        category = getArguments() != null ? getArguments().getString("INTENT_KEY_IN_CATEGORY") : null;
        if (category == null) category = "";
        phoneNumber = getArguments() != null ? getArguments().getString("INTENT_KEY_IN_PHONE_NUMBER") : null;
        if (phoneNumber == null) phoneNumber = "";
    }

    private void initView(@NotNull View view) {
        LoginThirdPartyView thirdLoginView = view.findViewById(R.id.vLoginByThird);
        if (thirdLoginView != null) {
            thirdLoginView.setThirdLoginButtonSize(40);//缩小三方登录按钮
        }

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // An empty title leaves the text defined in the layout unchanged; tvTitle itself is used
        // without a null check.
        String tmpTitle = title != null && title.length() > 0 ? title : null;
        if (tmpTitle != null) tvTitle.setText(tmpTitle);

        etPhoneView = view.findViewById(R.id.etPhoneView);
        etPassword = view.findViewById(R.id.etPassword);
        cbPasswordVisible = view.findViewById(R.id.cbPasswordVisible);
        cbCheckBox = view.findViewById(R.id.cbCheckBox);
        vUserAgreement = view.findViewById(R.id.vUserAgreement);
        vPrivacyAgreement = view.findViewById(R.id.vPrivacyAgreement);
        btnCommit = view.findViewById(R.id.btnCommit);
        tvCommit = view.findViewById(R.id.tvCommit);
        pbLoading = view.findViewById(R.id.pbLoading);
        vAgreementTips = view.findViewById(R.id.vAgreementTips);
        vLoadingModal = view.findViewById(R.id.vLoadingModal);
        tvLoginByCode = view.findViewById(R.id.tvLoginByCode);
        vLoginByThird = view.findViewById(R.id.vLoginByThird);

        if (btnCommit != null) btnCommit.setOnClickListener(clickListener);
        if (vUserAgreement != null) vUserAgreement.setOnClickListener(clickListener);
        if (vPrivacyAgreement != null) vPrivacyAgreement.setOnClickListener(clickListener);
        if (tvLoginByCode != null) tvLoginByCode.setOnClickListener(clickListener);
        if (vLoadingModal != null) vLoadingModal.setOnClickListener(clickListener);

        if (cbCheckBox != null) cbCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        if (cbPasswordVisible != null) cbPasswordVisible.setOnCheckedChangeListener(checkedChangeListener);

        if (vLoginByThird != null) vLoginByThird.setOnLoginClickListener(thirdLoginClickListener);
        if (etPassword != null) etPassword.setOnEditorActionListener(editorActionListener);

        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // Two validators watch the same two inputs, one driving btnCommit and one driving
        // tvCommit. When there is no activity, the method returns above, so validation, prefill,
        // result observers and controller setup are all skipped.
        FormValidator.with(activity)
                .addInput(etPhoneView)
                .addInput(etPassword)
                .bindTarget(btnCommit)
                .build();
        FormValidator.with(activity)
                .addInput(etPhoneView)
                .addInput(etPassword)
                .bindTarget(tvCommit)
                .build();
        // The phone passed in the arguments is prefilled, and the cursor moves to its end only
        // when the field already has focus.
        String number = phoneNumber != null && phoneNumber.length() > 0 ? phoneNumber : null;
        if (number != null) {
            if (etPhoneView != null){
                etPhoneView.setText(number);
            }
            if(etPhoneView != null && etPhoneView.hasFocus()){
                etPhoneView.setSelection(number.length());
            }
        }

        //***** 登录回调 *****
        LoginViewModel viewModel = getLoginViewModel();
        // Both result streams use the same observer and are tied to the view lifecycle, so they
        // stop delivering when the view is destroyed and are registered again on the next
        // onViewCreated.
        if (viewModel != null && viewModel.getResults() != null) {
            viewModel.getResults().observe(getViewLifecycleOwner(), mLoginObserver);
        }
        //***** 三方登录回调 *****
        viewModel = getLoginViewModel();
        if (viewModel != null && viewModel.getThirdLoginResults() != null) {
            viewModel.getThirdLoginResults().observe(getViewLifecycleOwner(), mLoginObserver);
        }
        //***** 设置三方登录监听回调 *****
        getLoginController().setLoginListener(thirdLoginListener);
        getLoginController().openSettingPage(activity);
    }

    //***** 三方账号登录结果监听 *****
    @NotNull
    private final ThirdPartyLoginHelper.LoginListener thirdLoginListener
            = new ThirdPartyLoginHelper.LoginListener() {
        @Override
        public void onComplete2(@NotNull SHARE_MEDIA platform, @NotNull ThirdUserInfo thirdUserInfo) {
            // SHARE_MEDIA.QQ gives type 0 with the QQ open id, and WEIXIN gives type 1 with the
            // open id and union id. Any other platform leaves the type and ids unset, and the
            // param is still sent.
            ThirdLoginParam param = new ThirdLoginParam();
            if (platform == SHARE_MEDIA.QQ) {
                param.setType(0);
                param.setQqOpenId(thirdUserInfo.getUid());
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                param.setType(1);
                param.setWechatOpenId(thirdUserInfo.getUid());
                param.setWechatUnionId(thirdUserInfo.getUnionId());
            }

            LoginViewModel viewModel = getLoginViewModel();
            // Without a view model no result will ever arrive, so the overlay shown by onStart2 is
            // hidden right away.
            if (viewModel != null) {
                viewModel.setThirdLogin(param);
            } else {
                hideLoadingDialog();
            }
            // Loading stays while the request is pending; mLoginObserver hides it when the result
            // arrives.
        }

        @Override
        public void onError() {
            // A failed authorization toasts only while attached, but the overlay is hidden in
            // either case.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                toastShort(activity, "抱歉授权失败啦，请稍后再试试");
            }
            hideLoadingDialog();
        }

        @Override
        public void onStart2() {
            // The overlay is shown when third-party login starts, and onError, onCancel2 and the
            // observer's error path hide it again.
            showLoadingDialog();
        }

        @Override
        public void onCancel2() {
            hideLoadingDialog();
        }
    };

    //***** 登录结果监听 *****
    @NotNull
    private final LoginObserver mLoginObserver = new LoginObserver() {
        @Override
        public void onLoginSucceed(@Nullable Resource<User> result, @NotNull User user) {//成功
            // On success the history entry stores the phone field's current text, even for
            // third-party logins, where it may be "".
            LocalLoginHistoryModel historyModel = new LocalLoginHistoryModel();
            String phone = etPhoneView != null && etPhoneView.getText() != null ? etPhoneView.getText().toString() : null;
            if (phone == null) phone = "";
            historyModel.setPhone(phone);

            // The controller gets the user and the history entry before the activity is closed; if
            // the fragment is detached, the toast and finish are skipped.
            getLoginController().onLoginSuccess(user, historyModel);

            Activity activity = getActivity();
            if (activity != null) {
                toastShort(activity, getString(R.string.login_success_tips));
                activity.finish();
            }

        }

        @Override
        public void onLoginError(@Nullable Resource<User> result) {//失败
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The result's own message is shown when there is one, with a fixed fallback text
                // for a null result.
                toastShort(activity, result != null ? result.message : "登录失败");
            }
            hideLoadingDialog();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tablet_login_dialog_password, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first, because initView reads title and phoneNumber.
        initData();
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every listener set in initView is cleared here; each one is an inner object that holds a
        // reference to this fragment.
        if (btnCommit != null) btnCommit.setOnClickListener(null);
        if (vUserAgreement != null) vUserAgreement.setOnClickListener(null);
        if (vPrivacyAgreement != null) vPrivacyAgreement.setOnClickListener(null);
        if (tvLoginByCode != null) tvLoginByCode.setOnClickListener(null);
        if (vLoadingModal != null) vLoadingModal.setOnClickListener(null);

        if (cbCheckBox != null) cbCheckBox.setOnCheckedChangeListener(null);
        if (cbPasswordVisible != null) cbPasswordVisible.setOnCheckedChangeListener(null);

        if (vLoginByThird != null) vLoginByThird.setOnLoginClickListener(null);
        if (etPassword != null) etPassword.setOnEditorActionListener(null);
    }

    @Override
    public void showLoadingDialog() {
        // The spinner and the click-catching modal are always shown and hidden together, and
        // either one may be absent from the layout.
        if (pbLoading != null) pbLoading.setVisibility(View.VISIBLE);
        if (vLoadingModal != null) vLoadingModal.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingDialog() {
        if (pbLoading != null) pbLoading.setVisibility(View.GONE);
        if (vLoadingModal != null) vLoadingModal.setVisibility(View.GONE);
    }
}
