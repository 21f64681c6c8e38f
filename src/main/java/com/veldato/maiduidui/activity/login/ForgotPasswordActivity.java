/*
 * Runs the password reset form: initView wires the views and prefills the phone, initData
 * subscribes to the view model's code and reset results, and onClick turns taps into view-model
 * requests whose outcomes come back through the two observers. AesCrypto.isLoginEncryptEnabled()
 * decides whether the phone and password are sent encrypted with the default key or plain. A
 * successful reset closes the screen, and errors show as toasts.
 */
package com.veldato.maiduidui.activity.login;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.databinding.ActivityForgotPasswordBinding;
import com.veldato.maiduidui.http.params.GetCodeParam;
import com.veldato.maiduidui.http.model.CodeModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.ResetPasswordParam;

import app.common.AesCrypto;
import app.network.Resource;

/**
 * The "forgotPassword" route: the phone number (route param "phone_number") gets a code, and the
 * code with a new password resets the account's password (LoginViewModel.resetPassword).
 */
public final class ForgotPasswordActivity extends LoginBaseActivity implements View.OnClickListener {

    private ActivityForgotPasswordBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initView() {
        // Binds to the first child of the content frame instead of inflating, so that view must
        // already be the activity_forgot_password layout when initView runs.
        binding = ActivityForgotPasswordBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.cvResetCodeCountdown.setOnClickListener(this);
        binding.btnCommit.setOnClickListener(this);
        binding.cbResetPasswordVisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.etResetCodePassword.setTransformationMethod(isChecked
                    ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the transformation method changes.
            binding.etResetCodePassword.setSelection(binding.etResetCodePassword.getText().length());
        });
        String phoneNumber = getIntent().getStringExtra("phone_number");
        if (!TextUtils.isEmpty(phoneNumber)) {
            binding.etResetCodePhone.setText(phoneNumber);
        }
    }

    @Override
    public void initData() {
        getLoginViewModel().getCodeResults().observe(this, getCodeObserver);
        getLoginViewModel().getResetPasswordResults().observe(this, resetPasswordObserver);
    }

    @Override
    public void onClick(View view) {
        // The phone is checked first, so an empty phone blocks both the code request and the reset
        // with the same tip.
        String phone = binding.etResetCodePhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toastShort(this, getString(R.string.login_input_phone_format_error_tips));
            return;
        }
        if (view == binding.cvResetCodeCountdown) {
            // Taps are ignored while the countdown started by the last successful code request is
            // running.
            if (binding.cvResetCodeCountdown.isRunning()) {
                return;
            }
            GetCodeParam param = new GetCodeParam();
            if (AesCrypto.isLoginEncryptEnabled()) {
                param.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(phone));
            } else {
                param.setLoginNum(phone);
            }
            param.setType("2");
            getLoginViewModel().getCode(param);
        } else if (view == binding.btnCommit) {
            String code = binding.etResetCodeCode.getText().toString().trim();
            // Unlike the phone and the code, the password is not trimmed, so its spaces are kept.
            // An empty code or password returns without a toast.
            String password = binding.etResetCodePassword.getText().toString();
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                return;
            }
            ResetPasswordParam param = new ResetPasswordParam();
            param.setCode(code);
            if (AesCrypto.isLoginEncryptEnabled()) {
                param.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(phone));
                param.setPasswordEncrypt(AesCrypto.encryptWithDefaultKey(password));
            } else {
                param.setLoginNum(phone);
                param.setPassword(password);
            }
            getLoginViewModel().resetPassword(param);
        }
    }

    @Override
    public void showLoadingDialog() {
        binding.pbLoading.setVisibility(View.VISIBLE);
        binding.vLoadingModal.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingDialog() {
        binding.pbLoading.setVisibility(View.GONE);
        binding.vLoadingModal.setVisibility(View.GONE);
    }

    /**
     * Shows no loading state. On success the countdown view is relabelled and started, which also
     * blocks repeat requests, and focus moves to the code field.
     */
    private final Observer<Resource<CodeModel>> getCodeObserver = resource -> {
        if (resource == null) {
            return;
        }
        if (resource.status == Status.SUCCESS) {
            binding.cvResetCodeCountdown.setText("重新获取");
            binding.cvResetCodeCountdown.start();
            binding.etResetCodeCode.requestFocus();
        } else if (resource.status == Status.ERROR) {
            toastShort(this, resource.message);
        }
    };

    private final Observer<api.Resource<NoneModel>> resetPasswordObserver = resource -> {
        if (resource == null) {
            return;
        }
        // LOADING shows the overlay and returns; any other status hides it first, so both success
        // and error clear it.
        if (resource.status == Status.LOADING) {
            showLoadingDialog();
            return;
        }
        hideLoadingDialog();
        if (resource.status == Status.SUCCESS) {
            // Success closes the screen without a message.
            finish();
        } else if (resource.status == Status.ERROR) {
            toastShort(this, resource.message);
        }
    };
}
