/*
 * Runs the tablet login dialog's step for a third-party sign-in that came back without a phone
 * number: the user enters a phone number and SMS code, and both are submitted with the stored
 * third-party user info to bind the phone. On view creation, initData reads the third-party info
 * from the arguments into the shared login controller. initView then wires clicks, form validators
 * and observers on the LoginViewModel results. Taps go through one throttled handler that requests
 * a code or submits the binding. The two observers react by starting the countdown, or by
 * finishing the activity, showing a warning dialog or showing a toast.
 */
package com.veldato.maiduidui.fragment.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.login.TabletLoginDialogActivity;
import com.veldato.maiduidui.dialog.PhoneBindingWarnDialog;
import com.veldato.maiduidui.http.model.CodeModel;
import com.veldato.maiduidui.http.params.GetCodeParam;
import com.veldato.maiduidui.http.params.ThirdCodeRegParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.ThirdUserInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.view.CountdownView;
import com.veldato.maiduidui.viewmodel.LoginViewModel;

import java.io.Serializable;

import app.analytics.AccountLogger;
import app.common.AesCrypto;
import app.common.FormValidator;
import app.network.Resource;
import app.util5.ClickThrottle;
import app.util5.KeyboardUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 平板登录弹窗 第三方登录成功无手机号页面
 */
public final class TabletLoginDialogBindingPhoneFragment extends TabletLoginDialogBaseFragment {

    /**
     * Package-private, unlike the other views; the click handler, the validator condition and the
     * login observer all read the typed phone number from it. All view fields stay null until
     * initView fills them.
     */
    @Nullable
    EditText etPhoneView;

    @Nullable
    private CountdownView vCountdownView;
    @Nullable
    private EditText etCodeView;
    @Nullable
    private Button btnCommit;
    @Nullable
    private TextView tvCommit;
    @Nullable
    private TextView tvLoginByPrevious;
    @Nullable
    private ProgressBar pbLoading;
    @Nullable
    private View vLoadingModal;

    /**
     * Shared by every clickable view: dispatches by view id in handleClickListener, then reports
     * the click to Sensors analytics.
     */
    @NotNull
    private final View.OnClickListener clickListener = v -> {
        handleClickListener(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };

    /**
     * Pressing Done on the code field acts as a commit tap, but only while btnCommit is enabled;
     * returning false otherwise lets the keyboard handle the action as usual.
     */
    @NotNull
    private final TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (btnCommit != null && btnCommit.isEnabled()) {
                clickListener.onClick(btnCommit);
                return true;
            }
        }
        return false;
    };

    /**
     * On success the countdown is relabelled and started; while it runs, the validator condition
     * in initView keeps it from being used again. Errors show the server message, and other
     * statuses are ignored.
     */
    @NotNull
    private final Observer<Resource<CodeModel>> mGetCodeObserver = (resource) -> {
        if (resource == null) {
            return;
        }
        final Status status = resource.status;
        if (status == Status.SUCCESS) {
            if (vCountdownView != null) {
                vCountdownView.setText("重新获取");
            }
            if (vCountdownView != null) {
                vCountdownView.start();
            }
        } else if (status == Status.ERROR) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                toastShort(activity, resource.message);
            }
        }
    };

    @NotNull
    private final LoginObserver mLoginObserver = new LoginObserver() {

        // Saves the typed phone number (empty string if the field is missing) as login history
        // through the controller, logs a successful bind, shows the success toast and closes the
        // host activity.
        @Override
        public void onLoginSucceed(@Nullable Resource<User> resource, @NotNull User user) {
            LocalLoginHistoryModel localLoginHistoryModel = new LocalLoginHistoryModel();
            final String phoneNum = etPhoneView != null && etPhoneView.getText() != null
                    ? etPhoneView.getText().toString() : null;
            localLoginHistoryModel.setPhone(phoneNum == null ? "" : phoneNum);
            getLoginController().onLoginSuccess(user, localLoginHistoryModel);
            Activity activity = getActivity();
            if (activity != null) {
                String resultCode;
                // The result code is the resource index as a decimal string, so index 200 becomes
                // "200"; a null resource gives "-1".
                if (resource == null || (resultCode = Integer.valueOf(resource.index).toString()) == null) {
                    resultCode = "-1";
                }
                AccountLogger.logBindPhoneStatus(
                        activity, true, resultCode, false, false
                );
                toastShort(activity, getString(R.string.login_success_tips));
                activity.finish();
            }
        }

        @Override
        public void onLoginError(@Nullable Resource<User> resource) {
            // Without an activity nothing is logged or shown, since logging, toasts and the dialog
            // all need it.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            String resultCode;
            if (resource == null || (resultCode = Integer.valueOf(resource.index).toString()) == null) {
                resultCode = "-1";
            }
            AccountLogger.logBindPhoneStatus(
                    activity, false, resultCode, false, false
            );

            // result code 212 is answered with the binding warning dialog
            boolean bindingWarningNeeded = resource != null && resource.index == 212;

            // A 212 result with user data opens the warning dialog, naming that account by
            // nickname. A 212 result without data falls back to a toast of the server message.
            if (bindingWarningNeeded) {
                if (resource.data != null) {
                    PhoneBindingWarnDialog dialog = new PhoneBindingWarnDialog();
                    dialog.setUserName(resource.data.getNickName());
                    // Confirming the warning switches the host to login type 3 and passes the
                    // number from the response, which only the tablet dialog activity can receive.
                    dialog.setListener(() -> {
                        TabletLoginDialogActivity dialogActivity = activity instanceof TabletLoginDialogActivity
                                ? ((TabletLoginDialogActivity) activity) : null;
                        if (dialogActivity != null) {
                            String num = resource.data.getNum();
                            dialogActivity.changeToLoginType(3, num);
                        }
                    });
                    dialog.showAllowingStateLoss(getChildFragmentManager());
                } else {
                    toastShort(activity, resource.message);
                }
            } else {
                // Every other error shows the server message, or a fixed failure text when no
                // resource arrived.
                toastShort(activity, resource != null ? resource.message : "登录失败");
            }
        }

    };

    /**
     * Taps that ClickThrottle rejects as too fast are dropped before any id is checked.
     */
    private void handleClickListener(@NotNull View view) {
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        final int id = view.getId();
        if (id == R.id.vCountdownView) {
            final String phoneNum = etPhoneView != null && etPhoneView.getText() != null
                    ? etPhoneView.getText().toString() : null;
            String safePhoneNum = phoneNum == null ? "" : phoneNum;
            // The number's length must equal the configured limit exactly. If that limit were 11,
            // a 10-digit entry shows the format toast and sends no request.
            if (safePhoneNum.length() != getResources().getInteger(R.integer.phone_number_length_limit)) {
                toastShort(getString(R.string.login_input_phone_format_error_tips));
                return;
            }
            GetCodeParam param = new GetCodeParam();
            // Only one of the two number fields is set: the encrypted one when login encryption is
            // enabled globally, otherwise the plain one.
            if (AesCrypto.isLoginEncryptEnabled()) {
                param.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(safePhoneNum));
            } else {
                param.setLoginNum(safePhoneNum);
            }
            param.setType("1");
            final LoginViewModel loginViewModel = getLoginViewModel();
            if (loginViewModel != null) {
                loginViewModel.getCode(param);
            }
        } else if (id == R.id.btnCommit) {
            // Commit repeats the length check, hides the keyboard and then builds the binding
            // request.
            final String phoneNum = etPhoneView != null && etPhoneView.getText() != null
                    ? etPhoneView.getText().toString() : null;
            String safePhoneNum = phoneNum == null ? "" : phoneNum;
            if (safePhoneNum.length() != getResources().getInteger(R.integer.phone_number_length_limit)) {
                toastShort(getString(R.string.login_input_phone_format_error_tips));
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                KeyboardUtil.hideKeyboard(activity);
            }
            ThirdCodeRegParam param = new ThirdCodeRegParam();
            if (AesCrypto.isLoginEncryptEnabled()) {
                param.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(safePhoneNum));
            } else {
                param.setLoginNum(safePhoneNum);
            }
            final String verifyCode = etCodeView != null && etCodeView.getText() != null
                    ? etCodeView.getText().toString() : null;
            // A missing code field is sent as an empty code rather than blocking the request.
            String safeVerifyCode = verifyCode == null ? "" : verifyCode;
            param.setCode(safeVerifyCode);
            // Sends the third-party info that initData stored in the controller.
            param.setThirdUserInfo(getLoginController().getThirdUserInfo());
            final LoginViewModel loginViewModel = getLoginViewModel();
            if (loginViewModel != null) {
                loginViewModel.setThirdCodeReg(param);
            }
        } else if (id == R.id.tvLoginByPrevious) {
            // Returns to login type 3 with no number; this is the same switch handleCloseClick
            // makes.
            FragmentActivity activity = getActivity();
            TabletLoginDialogActivity dialogActivity = activity instanceof TabletLoginDialogActivity
                    ? ((TabletLoginDialogActivity) activity) : null;
            if (dialogActivity != null) {
                dialogActivity.changeToLoginType(3);
            }
        } else if (id == R.id.vLoadingModal) {
            toastShort(R.string.login_loading_tips);
        }
    }

    /**
     * A missing argument, or one of the wrong type, shows an error toast and switches back to
     * login type 3. initView still runs afterwards, because onViewCreated calls both.
     */
    private void initData() {
        final Bundle args = getArguments();
        final Serializable serializable = args != null
                ? args.getSerializable("INTENT_KEY_IN_THIRD_USER_INFO")
                : null;
        ThirdUserInfo thirdUserInfo = serializable instanceof ThirdUserInfo
                ? ((ThirdUserInfo) serializable)
                : null;
        if (thirdUserInfo == null) {
            toastShort("参数错误，无法绑定手机号");
            FragmentActivity activity = getActivity();
            TabletLoginDialogActivity dialogActivity = activity instanceof TabletLoginDialogActivity
                    ? ((TabletLoginDialogActivity) activity) : null;
            if (dialogActivity != null) {
                dialogActivity.changeToLoginType(3);
            }
        } else {
            getLoginController().setThirdUserInfo(thirdUserInfo);
            // The login type comes from the third-party info, so this page is tagged with the
            // provider that signed the user in.
            setLoginType(thirdUserInfo.getLoginType());
        }
    }

    private void initView(@NotNull View view) {
        etPhoneView = view.findViewById(R.id.etPhoneView);
        vCountdownView = view.findViewById(R.id.vCountdownView);
        etCodeView = view.findViewById(R.id.etCodeView);
        btnCommit = view.findViewById(R.id.btnCommit);
        tvCommit = view.findViewById(R.id.tvCommit);
        pbLoading = view.findViewById(R.id.pbLoading);
        tvLoginByPrevious = view.findViewById(R.id.tvLoginByPrevious);
        vLoadingModal = view.findViewById(R.id.vLoadingModal);

        // Each view is null-checked, so a layout without one of these ids simply skips that
        // listener.
        if (vCountdownView != null) {
            vCountdownView.setOnClickListener(clickListener);
        }
        if (btnCommit != null) {
            btnCommit.setOnClickListener(clickListener);
        }
        if (vLoadingModal != null) {
            vLoadingModal.setOnClickListener(clickListener);
        }
        if (tvLoginByPrevious != null) {
            tvLoginByPrevious.setOnClickListener(clickListener);
        }
        if (etCodeView != null) {
            etCodeView.setOnEditorActionListener(editorActionListener);
        }

        // The validators, the observers and the page-show log all need the activity, so a detached
        // fragment sets up none of them.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Two separate validators bind btnCommit and tvCommit to the phone and code inputs; the
        // editor action checks only btnCommit's enabled state.
        FormValidator.with(activity)
                .addInput(etPhoneView)
                .addInput(etCodeView)
                .bindTarget(btnCommit)
                .start();
        FormValidator.with(activity)
                .addInput(etPhoneView)
                .addInput(etCodeView)
                .bindTarget(tvCommit)
                .start();
        FormValidator.with(activity)
                .addInput(etPhoneView)
                .bindTarget(vCountdownView)
                .addCondition((validator) -> {
                    final String phoneNum = etPhoneView != null && etPhoneView.getText() != null
                            ? etPhoneView.getText().toString() : null;
                    String safePhoneNum = phoneNum == null ? "" : phoneNum;
                    if (TextUtils.isEmpty(safePhoneNum)) {
                        return false;
                    }

                    return vCountdownView != null && !vCountdownView.isRunning();
                })
                .start();

        final LoginViewModel loginViewModel = getLoginViewModel();
        if (loginViewModel != null) {
            final LiveData<Resource<CodeModel>> liveData = loginViewModel.getCodeResults();
            if (liveData != null) {
                // Observing with the view lifecycle owner detaches the observer when the view is
                // destroyed, so a recreated view does not stack duplicate observers.
                liveData.observe(getViewLifecycleOwner(), mGetCodeObserver);
            }
        }

        // Same view model as above, now observed for the binding result that drives
        // mLoginObserver.
        final LoginViewModel dialogViewModel = getLoginViewModel();
        if (dialogViewModel != null) {
            final LiveData<Resource<User>> liveData = dialogViewModel.getThirdCodeRegResults();
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), mLoginObserver);
            }
        }
        // Logged once per view creation, after the observers are in place.
        AccountLogger.logBindPhonePageShow(activity, false, false);
    }

    /**
     * Inside the tablet dialog activity, close returns to login type 3 and consumes the event; any
     * other host falls back to the base behaviour.
     */
    @Override
    public boolean handleCloseClick() {
        FragmentActivity activity = getActivity();
        TabletLoginDialogActivity dialogActivity = activity instanceof TabletLoginDialogActivity
                ? ((TabletLoginDialogActivity) activity) : null;
        if (dialogActivity != null) {
            dialogActivity.changeToLoginType(3);
            return true;
        }
        return super.handleCloseClick();
    }

    /**
     * Shows the spinner together with the modal; the modal's click listener turns taps during
     * loading into the wait toast.
     */
    @Override
    public void showLoadingDialog() {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.VISIBLE);
        }
        if (vLoadingModal != null) {
            vLoadingModal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both views with GONE, so they take no layout space until the next request.
     */
    @Override
    public void hideLoadingDialog() {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }
        if (vLoadingModal != null) {
            vLoadingModal.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_tablet_login_dialog_binding_phone, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs first so the third-party info is in the controller before any listener can
        // submit it.
        initData();
        initView(view);
    }

    @Override
    public void onDestroyView() {
        // Clears every listener set in initView, so the detached views no longer reference this
        // fragment's lambdas. The view fields themselves keep their values until the next
        // initView.
        super.onDestroyView();
        if (vCountdownView != null) {
            vCountdownView.setOnClickListener(null);
        }
        if (btnCommit != null) {
            btnCommit.setOnClickListener(null);
        }
        if (vLoadingModal != null) {
            vLoadingModal.setOnClickListener(null);
        }
        if (tvLoginByPrevious != null) {
            tvLoginByPrevious.setOnClickListener(null);
        }
        if (etCodeView != null) {
            etCodeView.setOnEditorActionListener(null);
        }
    }

}
