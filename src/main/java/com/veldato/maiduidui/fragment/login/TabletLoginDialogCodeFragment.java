/*
 * Drives the phone-and-code login page of the tablet login dialog, along with its third-party
 * login buttons. onViewCreated reads the arguments. initView then finds the views, routes every
 * click through handleClickListener, and subscribes to the LoginViewModel's code, code-login and
 * third-party-login LiveData for the view's lifetime. A code request or a commit builds a param
 * from the phone field, encrypted when AesCrypto says so, and hands it to the view model. Results
 * come back through mGetCodeObserver and mLoginObserver, which show toasts, start the countdown,
 * or record history and finish the activity. Third-party authorization is reported to
 * thirdLoginListener, which turns it into a view-model request while the loading overlay blocks
 * the page.
 */
package com.veldato.maiduidui.fragment.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.activity.login.TabletLoginDialogActivity;
import com.veldato.maiduidui.http.model.CodeModel;
import com.veldato.maiduidui.http.params.CodeLoginParam;
import com.veldato.maiduidui.http.params.GetCodeParam;
import com.veldato.maiduidui.http.params.ThirdLoginParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.ThirdUserInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.view.CountdownView;
import com.veldato.maiduidui.view.LoginAgreementTipsView;
import com.veldato.maiduidui.view.LoginThirdPartyView;
import com.veldato.maiduidui.viewmodel.LoginViewModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.util5.ClickThrottle;
import app.util5.KeyboardUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.network.Resource;

import app.common.AesCrypto;
import app.common.FormValidator;

import app.account.ThirdPartyLoginHelper.LoginListener;

public final class TabletLoginDialogCodeFragment extends TabletLoginDialogBaseFragment
{
    /**
     * Filled from the fragment arguments by initData; each falls back to an empty string, so later
     * length checks never meet null.
     */
    private String title = "";
    private String category = "";
    /**
     * Only used to prefill the phone field; the code request and the login read the field's
     * current text instead.
     */
    private String phoneNumber = "";

    /**
     * Each use of these views is null-checked, so a view missing from the layout is skipped rather
     * than failing.
     */
    private CountdownView vCountdownView;
    private EditText etPhoneView;
    private EditText etCodeView;
    private CheckBox cbCheckBox;
    private View vUserAgreement;
    private View vPrivacyAgreement;
    private Button btnCommit;
    private TextView tvCommit;
    private ProgressBar pbLoading;
    private View vLoadingModal;
    private TextView tvLoginByPassword;
    private LoginThirdPartyView vLoginByThird;
    private LoginAgreementTipsView vAgreementTips;

    /**
     * Shared by every clickable view; the click is handled first and then recorded with the
     * Sensors analytics tracker.
     */
    private final View.OnClickListener clickListener = v -> {
        handleClickListener(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };

    private final LoginThirdPartyView.OnLoginClickListener thirdLoginClickListener = type -> {
        // A missing checkbox counts as accepted here, unlike codeWatcher, which needs a checkbox
        // that exists and is checked.
        boolean isChecked = cbCheckBox == null || cbCheckBox.isChecked();
        if (isChecked) {
            // A null type, or one with no case, does nothing; authorization results reach
            // thirdLoginListener, which initView registers with the controller.
            if (type == null) {
                return;
            }
            switch (type) {
                case WX:
                    getLoginController().loginWeixin();
                    break;
                case QQ:
                    getLoginController().loginQq();
                    break;
                case DY:
                    getLoginController().loginDouyin();
                    break;
                default:
                    break;
            }
        } else {
            // Without acceptance no login starts; the tips view prompts the user instead.
            if (vAgreementTips != null) {
                vAgreementTips.showTips();
            }
        }
    };

    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
        // Checking the box hides a tip left by an earlier blocked action; unchecking leaves the
        // tips as they are.
        if (isChecked) {
            if (vAgreementTips != null) {
                vAgreementTips.hideTips();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    };

    private final TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        // Only the DONE action is consumed, and only while the commit button is enabled; returning
        // false for anything else lets the default keyboard handling run.
        boolean isDone = actionId == EditorInfo.IME_ACTION_DONE;
        if (isDone && btnCommit != null && btnCommit.isEnabled()) {
            clickListener.onClick(btnCommit);
            return true;
        }
        return false;
    };

    // Submits automatically once a six-digit code is entered and the agreement is accepted.
    private final TextWatcher codeWatcher = new TextWatcher()
    {
        @Override
        public void afterTextChanged(@NotNull Editable s)
        {
            // Runs after every edit, so typing "12345" and then "6" submits, and deleting and
            // retyping the last digit submits again; a seven-character entry never triggers
            // because the length must be exactly 6.
            boolean excepted = etCodeView != null && etCodeView.length() == 6;
            boolean isChecked = cbCheckBox != null && cbCheckBox.isChecked();
            if (excepted && isChecked) {
                clickListener.onClick(btnCommit);
            }
        }

        @Override
        public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(@NotNull CharSequence s, int start, int before, int count)
        {
        }
    };

    private final LoginListener thirdLoginListener = new LoginListener()
    {
        @Override
        public void onStart2()
        {
            // The overlay stays up until a cancel, an error or a login result ends it.
            showLoadingDialog();
        }

        @Override
        public void onComplete2(@NotNull SHARE_MEDIA platform, @NotNull ThirdUserInfo thirdUserInfo)
        {
            // QQ maps to type 0 with its open id, and WEIXIN maps to type 1 with its open id and
            // union id, all taken from the authorized user info.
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
            // With no view model no result can arrive, so the overlay is hidden at once instead of
            // being left to block the page.
            if (viewModel != null) {
                viewModel.setThirdLogin(param);
            } else {
                hideLoadingDialog();
            }

            // The overlay stays while the request is pending. The result arrives later through
            // mLoginObserver.
        }

        @Override
        public void onCancel2()
        {
            hideLoadingDialog();
        }

        @Override
        public void onError()
        {
            // The toast is skipped when the activity is already gone, but the overlay is still
            // hidden.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                toastShort(activity, "抱歉授权失败啦，请稍后再试试");
            }

            hideLoadingDialog();
        }
    };

    private final Observer<Resource<CodeModel>> mGetCodeObserver = resource -> {
        // A null emission is ignored, and only SUCCESS and ERROR act, so any other status changes
        // nothing here.
        if (resource == null) {
            return;
        }

        if (resource.status == Status.SUCCESS) {
            CodeModel result = resource.data;
            if (result != null) {
                Integer newAccount = result.isNewAccount();
                String notices = result.getRegularTips();
                // The server tips are shown only when isNewAccount returns 1 and the text is
                // non-empty; a null flag counts as not new.
                if (newAccount != null && newAccount == 1 && !TextUtils.isEmpty(notices)) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        toastShort(activity, notices);
                    }
                }
            }

            // After a successful send, the countdown is relabelled and started, and focus moves to
            // the code field; while the countdown runs, the condition built in initView returns
            // false.
            if (vCountdownView != null) {
                vCountdownView.setText("重新获取");
            }

            if (vCountdownView != null) {
                vCountdownView.start();
            }

            if (etCodeView != null) {
                etCodeView.requestFocus();
            }
        } else if (resource.status == Status.ERROR) {
            // The resource's message is shown as it is.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                toastShort(activity, resource.message);
            }
        }
    };

    /**
     * One observer serves both the code-login and the third-party-login results, so the success
     * path cannot tell which flow finished.
     */
    private final LoginObserver mLoginObserver = new LoginObserver()
    {
        @Override
        public void onLoginError(@Nullable Resource<User> resource)
        {
            // A null resource falls back to a fixed failure message, and the overlay is hidden so
            // the user can try again.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                toastShort(activity, resource != null ? resource.message : "登录失败");
            }

            hideLoadingDialog();
        }

        @Override
        public void onLoginSucceed(@Nullable Resource<User> resource, @NotNull User user)
        {
            LocalLoginHistoryModel history = new LocalLoginHistoryModel();
            // History records the phone field's text even after a third-party login, and an empty
            // string when the field is absent.
            String phone = etPhoneView != null && etPhoneView.getText() != null ? etPhoneView.getText().toString() : null;
            history.setPhone(phone == null ? "" : phone);

            // The controller gets the user before the activity finishes; finishing closes the
            // whole dialog, not just this page.
            getLoginController().onLoginSuccess(user, history);

            FragmentActivity activity = getActivity();
            if (activity != null) {
                toastShort(activity, getString(R.string.login_success_tips));
                activity.finish();
            }
        }
    };

    /**
     * The framework recreates fragments through a public no-argument constructor; inputs arrive
     * through the Bundle read in initData.
     */
    public TabletLoginDialogCodeFragment()
    {

    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        return inflater.inflate(R.layout.fragment_tablet_login_dialog_code, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // initData must run first, since initView reads title and phoneNumber.
        initData();
        initView(view);
    }

    @Override
    public void onDestroyView()
    {
        // The LiveData observers are bound to the view lifecycle owner and are removed by the
        // framework, so only the listeners set directly on views are cleared here.
        super.onDestroyView();

        if (vCountdownView != null) {
            vCountdownView.setOnClickListener(null);
        }

        if (btnCommit != null) {
            btnCommit.setOnClickListener(null);
        }

        if (vUserAgreement != null) {
            vUserAgreement.setOnClickListener(null);
        }

        if (vPrivacyAgreement != null) {
            vPrivacyAgreement.setOnClickListener(null);
        }

        if (tvLoginByPassword != null) {
            tvLoginByPassword.setOnClickListener(null);
        }

        if (vLoadingModal != null) {
            vLoadingModal.setOnClickListener(null);
        }

        // etCodeView carries two hooks, the editor action listener and codeWatcher, and both are
        // removed.
        if (etCodeView != null) {
            etCodeView.setOnEditorActionListener(null);
        }

        if (cbCheckBox != null) {
            cbCheckBox.setOnCheckedChangeListener(null);
        }

        if (vLoginByThird != null) {
            vLoginByThird.setOnLoginClickListener(null);
        }

        if (etCodeView != null) {
            etCodeView.removeTextChangedListener(codeWatcher);
        }
    }

    private void initData()
    {
        // A missing Bundle or key gives an empty string.
        Bundle bundle = getArguments();

        String strings = bundle != null ? bundle.getString("INTENT_KEY_IN_TITLE") : null;
        this.title = strings != null ? strings : "";

        String strings1 = bundle != null ? bundle.getString("INTENT_KEY_IN_CATEGORY") : null;
        this.category = strings1 != null ? strings1 : "";

        String strings2 = bundle != null ? bundle.getString("INTENT_KEY_IN_PHONE_NUMBER") : null;
        this.phoneNumber = strings2 != null ? strings2 : "";
    }

    private void initView(View view)
    {
        // Looks up the same id as vLoginByThird further down, setting its button size before its
        // listener is attached.
        LoginThirdPartyView vLoginThirdWrap = view.findViewById(R.id.vLoginByThird);
        if (vLoginThirdWrap != null) {
            vLoginThirdWrap.setThirdLoginButtonSize(40);
        }

        // An empty title leaves the layout's own title text in place.
        CharSequence title = this.title;
        if (title.length() > 0) {
            ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        }

        etPhoneView = view.findViewById(R.id.etPhoneView);
        vCountdownView = view.findViewById(R.id.vCountdownView);
        etCodeView = view.findViewById(R.id.etCodeView);
        cbCheckBox = view.findViewById(R.id.cbCheckBox);
        vUserAgreement = view.findViewById(R.id.vUserAgreement);
        vPrivacyAgreement = view.findViewById(R.id.vPrivacyAgreement);
        btnCommit = view.findViewById(R.id.btnCommit);
        tvCommit = view.findViewById(R.id.tvCommit);
        pbLoading = view.findViewById(R.id.pbLoading);
        vAgreementTips = view.findViewById(R.id.vAgreementTips);
        vLoadingModal = view.findViewById(R.id.vLoadingModal);
        tvLoginByPassword = view.findViewById(R.id.tvLoginByPassword);
        vLoginByThird = view.findViewById(R.id.vLoginByThird);

        // All plain clicks share clickListener; handleClickListener tells them apart by view id,
        // or by identity for the loading modal.
        if (vCountdownView != null) {
            vCountdownView.setOnClickListener(clickListener);
        }
        if (btnCommit != null) {
            btnCommit.setOnClickListener(clickListener);
        }
        if (vUserAgreement != null) {
            vUserAgreement.setOnClickListener(clickListener);
        }
        if (vPrivacyAgreement != null) {
            vPrivacyAgreement.setOnClickListener(clickListener);
        }
        if (tvLoginByPassword != null) {
            tvLoginByPassword.setOnClickListener(clickListener);
        }
        if (vLoadingModal != null) {
            vLoadingModal.setOnClickListener(clickListener);
        }
        if (etCodeView != null) {
            etCodeView.setOnEditorActionListener(editorActionListener);
        }
        if (cbCheckBox != null) {
            cbCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        }
        if (vLoginByThird != null) {
            vLoginByThird.setOnLoginClickListener(thirdLoginClickListener);
        }
        if (etCodeView != null) {
            etCodeView.addTextChangedListener(codeWatcher);
        }

        // Without an activity the method stops here, so the validators, phone prefill, LiveData
        // observers and controller listener are all skipped.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FormValidator.with(activity)
                .addInput(etPhoneView)
                .addInput(etCodeView)
                .bindTarget(btnCommit)
                .build();

        FormValidator.with(activity)
                .addInput(etPhoneView)
                .addInput(etCodeView)
                .bindTarget(tvCommit)
                .build();

        // This condition returns true only when the phone field is non-empty and the countdown is
        // not running; the exact length is checked later, on click.
        FormValidator.with(activity)
                .addInput(etPhoneView)
                .bindTarget(vCountdownView)
                .setCondition(validator -> {
                    String _phoneNumber = etPhoneView != null && etPhoneView.getText() != null ? etPhoneView.getText().toString() : null;
                    boolean valid = !TextUtils.isEmpty(_phoneNumber != null ? _phoneNumber : "");
                    return valid && vCountdownView != null && !vCountdownView.isRunning();
                })
                .build();

        // The cursor moves to the end of the prefilled number, so further typing appends to it.
        boolean hasPhoneNumber = !(phoneNumber == null || phoneNumber.length() <= 0);
        if (hasPhoneNumber) {
            if (etPhoneView != null) {
                etPhoneView.setText(phoneNumber);
            }

            if (etPhoneView != null) {
                etPhoneView.setSelection(phoneNumber.length());
            }
        }

        // Each observer is tied to getViewLifecycleOwner, so it stops at onDestroyView, and a
        // recreated view subscribes again without stacking duplicates.
        LoginViewModel viewModel = getLoginViewModel();
        if (viewModel != null) {
            LiveData<Resource<CodeModel>> codeResults = viewModel.getCodeResults();
            if (codeResults != null) {
                codeResults.observe(getViewLifecycleOwner(), mGetCodeObserver);
            }
        }

        LoginViewModel viewModel1 = getLoginViewModel();
        if (viewModel1 != null) {
            LiveData<Resource<User>> loginResults = viewModel1.getCodeLoginResults();
            if (loginResults != null) {
                loginResults.observe(getViewLifecycleOwner(), mLoginObserver);
            }
        }

        LoginViewModel viewModel2 = getLoginViewModel();
        if (viewModel2 != null) {
            LiveData<Resource<User>> loginResults = viewModel2.getThirdLoginResults();
            if (loginResults != null) {
                loginResults.observe(getViewLifecycleOwner(), mLoginObserver);
            }
        }

        // Registering thirdLoginListener routes the controller's authorization callbacks into this
        // fragment.
        getLoginController().setLoginListener(thirdLoginListener);
        getLoginController().openSettingPage(activity);
    }

    private void handleClickListener(View v)
    {
        // A rejected click does nothing here, though clickListener still records it for analytics
        // afterwards.
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }

        if (v.getId() == R.id.vCountdownView) {
            String phone = etPhoneView != null && etPhoneView.getText() != null ? etPhoneView.getText().toString() : null;
            String phoneNumber = phone != null ? phone : "";
            // The length must equal the configured limit exactly: if the resource held 11, both a
            // 10-character and a 12-character entry would get the format toast and no request.
            if (phoneNumber.length() != getResources().getInteger(R.integer.phone_number_length_limit)) {
                toastShort(getString(R.string.login_input_phone_format_error_tips));
                return;
            }

            // Here the phone format is checked before the agreement, while the commit branch
            // checks the agreement first, so the same bad input can produce different messages.
            boolean isChecked = cbCheckBox == null || cbCheckBox.isChecked();
            if (!isChecked) {
                if (vAgreementTips != null) {
                    vAgreementTips.showTips();
                }

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    KeyboardUtil.hideKeyboard(activity);
                }

                return;
            }

            GetCodeParam param = new GetCodeParam();
            // Only one of the two number fields is set, encrypted with the default key or left
            // plain, depending on the AesCrypto switch.
            if (AesCrypto.isLoginEncryptEnabled()) {
                param.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(phoneNumber));
            } else {
                param.setLoginNum(phoneNumber);
            }
            param.setType("0");

            LoginViewModel viewModel = getLoginViewModel();
            if (viewModel != null) {
                // The reply arrives through mGetCodeObserver, which starts the countdown only on
                // success.
                viewModel.getCode(param);
            }
        } else if (v.getId() == R.id.vUserAgreement) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                String url = getLoginController().getUserAgreementUrl(activity);
                WebActivity.startIntent(context, url);
            }
        } else if (v.getId() == R.id.vPrivacyAgreement) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                String url = getLoginController().getPrivacyUrl(activity);
                WebActivity.startIntent(context, url);
            }
        } else if (v.getId() == R.id.tvLoginByPassword) {
            Activity activity0 = getActivity();
            // Switching pages works only when the host is TabletLoginDialogActivity; under any
            // other host the click does nothing.
            TabletLoginDialogActivity activity = activity0 instanceof TabletLoginDialogActivity ? (TabletLoginDialogActivity) activity0 : null;
            if (activity != null) {
                activity.changeToLoginType(0);
            }
        } else if (v.getId() == R.id.btnCommit) {
            boolean isChecked = cbCheckBox == null || cbCheckBox.isChecked();
            if (!isChecked) {
                if (vAgreementTips != null) {
                    vAgreementTips.showTips();
                }

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    KeyboardUtil.hideKeyboard(activity);
                }

                return;
            }

            String phone = etPhoneView != null && etPhoneView.getText() != null ? etPhoneView.getText().toString() : null;
            String phoneNumber = phone != null ? phone : "";
            // The same exact-length rule as the code request.
            if (phoneNumber.length() != getResources().getInteger(R.integer.phone_number_length_limit)) {
                toastShort(getString(R.string.login_input_phone_format_error_tips));
                return;
            }

            // The keyboard is hidden only after both checks pass, just before the request is sent.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                KeyboardUtil.hideKeyboard(activity);
            }

            setLoginType(3);

            CodeLoginParam param = new CodeLoginParam();
            if (AesCrypto.isLoginEncryptEnabled()) {
                param.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(phoneNumber));
            } else {
                param.setLoginNum(phoneNumber);
            }

            // A missing code field sends an empty code; the code's length is not checked here,
            // only by codeWatcher before an automatic submit.
            String code = etCodeView != null && etCodeView.getText() != null ? etCodeView.getText().toString() : null;
            param.setCode(code != null ? code : "");

            LoginViewModel viewModel = getLoginViewModel();
            if (viewModel != null) {
                viewModel.setCodeLogin(param);
            }
        } else if (v == vLoadingModal) {
            toastShort(R.string.login_loading_tips);
        }
    }

    @Override
    public void showLoadingDialog()
    {
        // pbLoading and vLoadingModal always change together; because the modal has a click
        // listener, it takes the taps meant for the page beneath.
        if (pbLoading != null) {
            pbLoading.setVisibility(View.VISIBLE);
        }

        if (vLoadingModal != null) {
            vLoadingModal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingDialog()
    {
        // GONE removes both views from layout until they are shown again.
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }

        if (vLoadingModal != null) {
            vLoadingModal.setVisibility(View.GONE);
        }
    }
}
