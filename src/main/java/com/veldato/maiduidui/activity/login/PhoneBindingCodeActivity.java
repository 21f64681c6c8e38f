/*
 * Shows the phone-and-code form that a user arriving from a third-party login fills in to attach a
 * phone number, with an optional skip into direct registration. start() packs the user info, mode
 * flag and register code into extras, and initData reads them back; initData also touches tvSkip,
 * so it relies on initView having found the views first. Tapping the countdown requests an SMS
 * code, and the result comes back through mGetCodeObserver. Tapping commit sends the phone and
 * code through one of two view-model calls picked by isBindingPhoneMode. Their results go to
 * PhoneBindingObserver or PhoneLoginObserver, and both read this activity's state.
 */
package com.veldato.maiduidui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.CodeModel;
import com.veldato.maiduidui.http.params.GetCodeParam;
import com.veldato.maiduidui.http.params.ThirdCodeRegParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.ThirdUserInfo;
import com.veldato.maiduidui.view.CountdownView;

import app.util5.ClickThrottle;
import app.util5.KeyboardUtil;

import app.analytics.AccountLogger;

import app.network.Resource;

import app.common.AesCrypto;
import app.common.FormValidator;

public final class PhoneBindingCodeActivity extends LoginBaseActivity {

    private View mBackView;
    private TextView tvSkip;
    private EditText mPhoneView;
    private EditText mCodeView;
    private CountdownView mCountdownView;
    private Button mCommitView;

    /**
     * initData overwrites this with getStringExtra, which yields null when the extra is absent.
     * Every use goes through TextUtils.isEmpty, so null and "" both mean no direct registration.
     */
    private String directRegisterCode = "";
    /**
     * Picks which view-model call handleCommitClick makes, and so which observer sees the outcome.
     * The observers also read it, through the static accessor, for their analytics events.
     */
    private boolean isBindingPhoneMode = false;

    /**
     * Passes an empty source category to the full overload.
     */
    public static void start(Context context, ThirdUserInfo userInfo, boolean isBindingPhoneMode, String directRegisterCode) {
        start(context, userInfo, isBindingPhoneMode, directRegisterCode, "");
    }

    /**
     * The extra keys must match the ones initData reads. FLAG_ACTIVITY_NEW_TASK is added only for
     * a non-Activity context, because Android requires a new task when starting an activity from
     * outside one.
     */
    public static void start(Context context, ThirdUserInfo userInfo, boolean isBindingPhoneMode, String directRegisterCode, String sourceCategory) {
        Intent intent = new Intent(context, PhoneBindingCodeActivity.class);
        intent.putExtra("INTENT_KEY_IN_THIRD_USER_INFO", userInfo);
        intent.putExtra("INTENT_KEY_IN_THIRD_USER_REGISTER_CODE", directRegisterCode);
        intent.putExtra("INTENT_KEY_IN_THIRD_USER_BINDING_PHONE_MODE", isBindingPhoneMode);
        intent.putExtra("INTENT_KEY_IN_SOURCE_CATEGORY", sourceCategory);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Lets the observer classes, which live in separate files, read the private mode flag.
     */
    public static boolean isBindingPhoneMode(PhoneBindingCodeActivity activity) {
        return activity.isBindingPhoneMode;
    }

    /**
     * Every status other than LOADING hides the loading dialog, so SUCCESS and ERROR both clear
     * it. A null emission is ignored.
     */
    private final Observer<Resource<CodeModel>> mGetCodeObserver = new Observer<Resource<CodeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CodeModel> result) {
            if (result == null) return;

            Status status = result.status;

            if (status == Status.LOADING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }

            if (status == Status.SUCCESS) {
                // Relabels the button with the retry text and starts the countdown. While the
                // countdown runs, the validator in initView keeps the button disabled.
                mCountdownView.setText("重新获取");
                mCountdownView.start();
                mCodeView.requestFocus();
                toastShort(PhoneBindingCodeActivity.this, "验证码已发送");

            } else if (status == Status.ERROR) {

                // Shows the server's message for a failed code request.
                toastShort(PhoneBindingCodeActivity.this, result.message);
            }
        }
    };
    /**
     * Both observers get this activity as their enclosing instance at field initialisation, before
     * any view exists. They only touch views once results arrive.
     */
    private final LoginBaseActivity.LoginObserver mBindingObserver = new PhoneBindingObserver(this);
    private final LoginBaseActivity.LoginObserver mLoginObserver = new PhoneLoginObserver(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_binding_code;
    }


    @Override
    public void initData() {
        // Any failure while reading or casting the serialized extra is swallowed and leaves
        // userInfo null, which sends it into the finish branch below.
        ThirdUserInfo userInfo = null;
        try{
            userInfo = (ThirdUserInfo)getIntent().getSerializableExtra("INTENT_KEY_IN_THIRD_USER_INFO");
        }catch (Exception e){

        }

        directRegisterCode = getIntent().getStringExtra("INTENT_KEY_IN_THIRD_USER_REGISTER_CODE");
        isBindingPhoneMode = getIntent().getBooleanExtra("INTENT_KEY_IN_THIRD_USER_BINDING_PHONE_MODE", false);

        // Returns before any observer is registered, so a screen with no user info never reacts to
        // results.
        if (userInfo == null) {
            toastShort(this, "参数错误，无法绑定手机号");
            finish();
            return;
        }

        // The skip link appears and gets its click handler only when the feature flag is on and a
        // register code came in. Otherwise it is hidden and never clickable.
        if (AppInfoModel.getThirdTempMemberRegisterEnable() && !TextUtils.isEmpty(directRegisterCode)) {
            tvSkip.setVisibility(View.VISIBLE);
            tvSkip.setOnClickListener(this);
        } else {
            tvSkip.setVisibility(View.GONE);
        }

        // The stored user info is read back by handleCommitClick for the request parameter.
        setThirdUserInfo(userInfo);

        // All three observers are bound to this activity's lifecycle, so results stop arriving
        // once it is destroyed.
        getLoginViewModel().getCodeResults().observe(this, mGetCodeObserver);
        getLoginViewModel().getThirdCodeRegResults().observe(this, mLoginObserver);
        getLoginViewModel().getThirdTempMemberCodeBindingResults().observe(this, mBindingObserver);

        AccountLogger.logBindPhonePageShow(this, false, isBindingPhoneMode);
        getLoginController().setCategory("bind_phone_num_page");
    }

    @Override
    public void initView() {
        mBackView = findViewById(R.id.iv_phone_binding_code_back);
        tvSkip = findViewById(R.id.tvSkip);
        mPhoneView = findViewById(R.id.et_phone_binding_code_phone);
        mCountdownView = findViewById(R.id.cv_phone_binding_code_countdown);
        // The countdown length is set here, before any click can start it.
        mCountdownView.setTotalTime(60);
        mCodeView = findViewById(R.id.et_phone_binding_code_code);
        mCommitView = findViewById(R.id.btn_phone_binding_code_commit);

        mBackView.setOnClickListener(this);
        mCountdownView.setOnClickListener(this);
        mCommitView.setOnClickListener(this);

        // Ties the commit button's enabled state to the phone and code inputs.
        FormValidator.with(this)
                .addInput(mPhoneView)
                .addInput(mCodeView)
                .bindTarget(mCommitView)
                .build();

        // The countdown button is enabled only while the phone field is non-empty and no countdown
        // is running. This stops a second code request from being sent mid-countdown.
        FormValidator.with(this)
                .addInput(mPhoneView)
                .bindTarget(mCountdownView)
                .setCondition(validator -> {
                    String phone = mPhoneView.getText().toString();
                    if (TextUtils.isEmpty(phone)) return false;
                    return !mCountdownView.isRunning();
                })
                .build();
    }

    @Override
    public LocalLoginHistoryModel buildLocalLoginHistory() {
        // The record holds only the phone text. PhoneLoginObserver hands it to the login
        // controller on success, while PhoneBindingObserver passes null instead.
        LocalLoginHistoryModel loginHistory = new LocalLoginHistoryModel();
        loginHistory.setPhone(mPhoneView.getText().toString());

        return loginHistory;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        super.onClick(v);

        // A throttled click exits early but is still reported to the tracking helper, as every
        // exit path in this method is.
        if (!ClickThrottle.isFastClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (v == mBackView) {
            finish();

        } else if (v == tvSkip) {

            // With no register code the skip simply closes the screen. Otherwise the base class
            // registers directly with that code.
            if (TextUtils.isEmpty(directRegisterCode)){
                finish();
            }else{
                directRegisterByThirdLogin(directRegisterCode);
            }

        } else if (v == mCountdownView) {

            String phone = mPhoneView.getText().toString();
            // Only the length is compared against the integer resource, so any shorter or longer
            // input is rejected with a toast. Characters are not checked here.
            if (phone.length() != getResources().getInteger(R.integer.phone_number_length_limit)) {
                toastShort(this, getString(R.string.login_input_phone_format_error_tips));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            GetCodeParam param = new GetCodeParam();

            // Exactly one of the two phone fields is set: the encrypted one when login encryption
            // is on, the plain one otherwise.
            if (AesCrypto.isLoginEncryptEnabled()) {

                String encryptedPhone = AesCrypto.encryptWithDefaultKey(mPhoneView.getText().toString());
                param.setLoginNumEncrypt(encryptedPhone);

            } else {
                param.setLoginNum(mPhoneView.getText().toString());
            }


            param.setType("1");

            getLoginViewModel().getCode(param);

        } else if (v == mCommitView) {

            handleCommitClick();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void handleCommitClick() {

        String phone = mPhoneView.getText().toString();
        // Applies the same length rule as the code request, so a commit enabled by the form
        // validator can still be refused here.
        if (phone.length() != getResources().getInteger(R.integer.phone_number_length_limit)) {
            toastShort(this, getString(R.string.login_input_phone_format_error_tips));
            return;
        }

        // Hides the keyboard before the request so the loading dialog and any warning dialog are
        // not covered.
        KeyboardUtil.hideKeyboard(this);

        ThirdCodeRegParam param = new ThirdCodeRegParam();

        if (AesCrypto.isLoginEncryptEnabled()) {

            String encryptedPhone = AesCrypto.encryptWithDefaultKey(phone);
            param.setLoginNumEncrypt(encryptedPhone);

        } else {
            param.setLoginNum(phone);
        }

        // The code is sent exactly as typed; its format is not checked here.
        param.setCode(mCodeView.getText().toString());
        param.setThirdUserInfo(getThirdUserInfo());

        // Each setter feeds a different LiveData observed in initData. Binding mode leads to
        // PhoneBindingObserver, and the other mode leads to PhoneLoginObserver.
        if (isBindingPhoneMode) {
            getLoginViewModel().setThirdTempMemberCodeBindingParam(param);
        } else {
            getLoginViewModel().setThirdCodeReg(param);
        }
    }


}
