/*
 * Runs a real-name certification flow: the user opens the input panel, enters a name and ID
 * number, and the next step asks LiveRoomViewModel for a certification URL. certityUrlObserver
 * either ends at once when the server reports the account already certified, or hands the URL to
 * the Alipay app. When the user comes back, onResume asks for the certification status, and
 * checkCertifyStatusObserver ends the flow on status 1. Two flags carry state between these
 * callbacks: isWaittingForAlipay is set by startCert and isCertSucc by endCert, and together they
 * decide whether onResume polls.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.CheckCertifyStatusResult;
import com.veldato.maiduidui.http.model.GetCertityUrlResult;
import com.veldato.maiduidui.http.params.GetCertityUrlParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import app.util5.KeyboardUtil;

import app.dialog2.CommonDialog;

import app.network.Resource;

import app.common.toast.ToastUtils;

public class CertificationActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvStartCert;
    private TextView nextStepBtn;
    private View vTipsLayout;
    private View vInputLayout;
    private EditText edtName;
    private EditText edtIdentity;

    private LiveRoomViewModel mLiveRoomViewModel;

    /**
     * Set to true only after the certification link has been launched in Alipay; until then,
     * onResume does not query the status.
     */
    private boolean isWaittingForAlipay;
    /**
     * Set by endCert so that later resumes, while the delayed finish is pending, do not query the
     * status again.
     */
    private boolean isCertSucc;

    /**
     * LOADING shows the loading dialog and every other status hides it. On SUCCESS, a result of
     * "true" ends certification without opening any URL, a non-empty certify URL is opened, and
     * null data or an empty URL counts as an error. Errors toast the server message, or a fixed
     * fallback when that message is null.
     */
    private Observer<Resource<GetCertityUrlResult>> certityUrlObserver = new Observer<Resource<GetCertityUrlResult>>() {
        @Override
        public void onChanged(@Nullable Resource<GetCertityUrlResult> getCertityUrlResultResource) {
            Status status = getCertityUrlResultResource.status;
            boolean errorTip = false;
            GetCertityUrlParam requestParam = (GetCertityUrlParam) getCertityUrlResultResource.param;
            switch (status) {
                case LOADING:
                    showLoadingDialog();
                    break;
                case ERROR:
                    errorTip = true;
                    break;
                case SUCCESS:
                    GetCertityUrlResult data = getCertityUrlResultResource.data;
                    if (data != null) {
                        if ("true".equals(data.getResult())) {
                            endCert(true);
                        } else {
                            if (!TextUtils.isEmpty(data.getCertifyUrl())) {
                                startCert(data.getCertifyUrl());
                            } else {
                                errorTip = true;
                            }
                        }
                    } else {
                        errorTip = true;
                    }
                    break;
                default:
                    break;
            }
            if (errorTip) {
                ToastUtils.showShortMessage(CertificationActivity.this, getCertityUrlResultResource.message == null ?
                        "操作失败" : getCertityUrlResultResource.message);
            }
            // The dialog is hidden after the toast is queued so that ERROR and SUCCESS both clear
            // the LOADING dialog, whichever branch ran.
            if (status != Status.LOADING) {
                hideLoadingDialog();
            }
        }
    };

    /**
     * Status 0 means still pending and only shows a toast, so the user can return to Alipay and
     * resume again to re-check. Status 1 succeeds. Any other code, null data or ERROR is reported
     * as failure.
     */
    private Observer<Resource<CheckCertifyStatusResult>> checkCertifyStatusObserver = new Observer<Resource<CheckCertifyStatusResult>>() {
        @Override
        public void onChanged(Resource<CheckCertifyStatusResult> response) {
            Status status = response.status;
            CheckCertifyStatusResult data = response.data;
            if (status == Status.LOADING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
            switch (status) {
                case SUCCESS:
                    if (data == null) {
                        ToastUtils.showShortMessage(CertificationActivity.this, "认证失败");
                    } else {
                        if (data.getStatus() == 0) {
                            ToastUtils.showShortMessage(CertificationActivity.this, "待认证");
                        } else if (data.getStatus() == 1) {
                            endCert(true);
                        } else {
                            ToastUtils.showShortMessage(CertificationActivity.this, "认证失败");
                        }
                    }
                    break;
                case ERROR:
                    ToastUtils.showShortMessage(CertificationActivity.this, "认证失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only shows a toast telling the user to contact support; it does not open this screen.
     */
    public static void start(Context context) {
        ToastUtils.showShortMessage(context, "您还未实名认证，请先联系客服");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onCreate the flag is still false, so no query runs. Example:
        // after startCert launches Alipay and the user returns, the flag is true and isCertSucc is
        // false, so checkCertStatus fires; after a success, isCertSucc blocks any repeat.
        if (isWaittingForAlipay && !isCertSucc) {
            checkCertStatus();
        }
    }

    private void initViews() {
        initCommonTopBarView();
        setTopBarTitle("实名认证");

        // The observers are bound to this activity's lifecycle, so results are only delivered
        // while it is at least started, and never after it is destroyed.
        mLiveRoomViewModel = ViewModelProviders.of(this).get(LiveRoomViewModel.class);
        mLiveRoomViewModel.getCertityUrlResult().observe(this, certityUrlObserver);
        mLiveRoomViewModel.getCheckCertifyStatusResult().observe(this, checkCertifyStatusObserver);

        vTipsLayout = findViewById(R.id.ll_tips);
        vInputLayout = findViewById(R.id.ll_input);

        edtName = findViewById(R.id.edt_name);
        edtIdentity = findViewById(R.id.edt_identity);

        tvStartCert = findViewById(R.id.tv_start_cert);
        tvStartCert.setOnClickListener(this);
        nextStepBtn = findViewById(R.id.next_step_view);
        nextStepBtn.setOnClickListener(this);

        // The screen opens on the tips panel; the input panel is revealed only by tapping
        // tv_start_cert.
        vTipsLayout.setVisibility(View.VISIBLE);
        vInputLayout.setVisibility(View.GONE);

        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtIdentity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.topbar_back_imageview) {
            KeyboardUtil.hideKeyboard(this);
            finish();
        } else if (id == R.id.tv_start_cert) {
            vTipsLayout.setVisibility(View.GONE);
            vInputLayout.setVisibility(View.VISIBLE);
            edtName.requestFocus();
            KeyboardUtil.showKeyboard(this);
        } else if (id == R.id.next_step_view) {
            String name = edtName.getText().toString();
            String idCard = edtIdentity.getText().toString();
            // The only checks are that the name has at least 2 characters and the ID is non-empty,
            // so "A" is rejected while any non-empty ID string passes; the server has to validate
            // the real format.
            if (name.length() < 2) {
                ToastUtils.showShortMessage(this, "请填写正确的姓名");
                return;
            } else if (TextUtils.isEmpty(idCard)) {
                ToastUtils.showShortMessage(this, "请填写正确的身份证号码");
                return;
            } else {
                //发起实名认证任务
                fetchCertUrl(0, name, idCard);
            }
        }
    }

    private void fetchCertUrl(int certType, String name, String idCard) {
        // Publishing the param to the view model is what produces the certify-URL result that
        // certityUrlObserver receives.
        GetCertityUrlParam param = new GetCertityUrlParam(0, idCard, name);
        param.setAction(certType);
        mLiveRoomViewModel.setCertityUrlParam(param);
    }

    /**
     * The success toast is shown without checking the argument. The finish is posted through
     * tvStartCert's handler 1000 ms later so the toast is visible first. isFinishing guards
     * against finishing again if the user already left.
     */
    private void endCert(boolean isCertSuccessed) {
        isCertSucc = isCertSuccessed;
        ToastUtils.showToast(CertificationActivity.this, "认证成功", 1);
        tvStartCert.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    finish();
                }
            }
        }, 1000);
    }

    /**
     * If the app is installed, the certify URL is percent-encoded and put into the url query
     * parameter of an alipays link, so that its own ? and & do not split the outer query. The
     * waiting flag is set only after the launch, so the next onResume polls. Without the app, a
     * dialog offers the download page in a browser, and a launch failure there is caught and
     * logged.
     */
    private void startCert(String certifyUrl) { //调起支付宝app实现
        if (hasAlipayApp()) {
            Intent alipayIntent = new Intent("android.intent.action.VIEW");
            StringBuilder alistringBuilder = new StringBuilder();
            alistringBuilder.append("alipays://platformapi/startapp?appId=20000067&url=");
            try {
                alistringBuilder.append(URLEncoder.encode(certifyUrl, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            alipayIntent.setData(Uri.parse(alistringBuilder.toString()));
            startActivity(alipayIntent);
            isWaittingForAlipay = true;
        } else {
            CommonDialog dialog = new CommonDialog(this);
            dialog.show();
            dialog.setMessageText("是否下载并安装支付宝完成认证?");
            dialog.setOK(v -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://m.alipay.com"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            });
        }
    }

    private void checkCertStatus() {
        // The status query takes no parameters; its result arrives at checkCertifyStatusObserver.
        mLiveRoomViewModel.setCheckCertifyStatusParam(new NoneParam());
    }

    /**
     * The app counts as installed when at least one activity resolves a VIEW intent for the
     * alipays scheme; a null or empty result means not installed.
     */
    private boolean hasAlipayApp() {
        final PackageManager packageManager = getPackageManager();// 获取packagemanager
        List<ResolveInfo> pinfo = null;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("alipays://"));// 支付宝的协议头
        pinfo = packageManager.queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER);// 获取安装包的信息
        return pinfo != null && pinfo.size() > 0;// 若pinfo为null或为空，则说明没有安装支付宝应用
    }

}
