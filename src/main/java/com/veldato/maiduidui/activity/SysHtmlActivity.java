/*
 * Shows one of the app's agreement or policy pages in a NativeWebView, chosen by the "HTML_NUM"
 * intent extra. Each known type sets its own top-bar title and URL source, and the user and
 * privacy agreements fall back to a value cached in LegacySpUtil when AgreementUrls returns
 * nothing. An unknown type, or a type whose URL is still empty, shows a network-error toast and
 * finishes the activity before anything is loaded.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.vebview.NativeWebView;
import com.veldato.maiduidui.model.AppInfoModel;

import app.util.HkKeysKt;

import app.util5.LegacySpUtil;

import app.common.AgreementUrls;

public class SysHtmlActivity extends BaseActivity {

    public final String TAG = SysHtmlActivity.class.getSimpleName();

    private NativeWebView webView;
    /**
     * Holds the URL last passed to showUrl.
     */
    public String webURL = "";//h5网址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_html);
        initCommonTopBarView();
        webView = findViewById(R.id.webView);
        loadData();
    }

    private void loadData() {
        //公共系统协议页传HTML_NUM=用户协议("UseAgreement"),隐私协议("PrivacyAgreement")
        String h5Type = getIntent().getStringExtra("HTML_NUM");
        String webUrl = null;
        if ("UseAgreement".equals(h5Type)) {
            // Strips the 《 and 》 brackets from the resource text, so a title written as 《X》 shows
            // as X.
            setTopBarTitle(getString(R.string.agreement_user_service_agreement).replaceAll("[《》]", ""));
            webUrl = AgreementUrls.getUserAgreementUrl();
            if (TextUtils.isEmpty(webUrl)) {
                // 为空时使用 SP 本地缓存
                webUrl = LegacySpUtil.getString(HkKeysKt.remapKey("USER_AGREEMENT"));
            }
        } else if ("PrivacyAgreement".equals(h5Type)) {
            setTopBarTitle(getString(R.string.agreement_privacy_policy).replaceAll("[《》]", ""));
            webUrl = AgreementUrls.getPrivacyPolicyUrl();
            if (TextUtils.isEmpty(webUrl)) {
                // 为空时使用 SP 本地缓存
                webUrl = LegacySpUtil.getString(HkKeysKt.remapKey("PRIVACY_AGREEMENT"));
            }
        } else if ("PrivacyAbstractAgreement".equals(h5Type)) {
            // This alternation removes the same two characters as the bracket class used above.
            setTopBarTitle(getString(R.string.agreement_privacy_policy_summary).replaceAll("《|》", ""));
            webUrl = AppInfoModel.getPrivacyPolicySummaryUrl();
        } else if ("thirdListAgreement".equals(h5Type)) {
            setTopBarTitle(getString(R.string.agreement_third_sdk_list_title));
            webUrl = AppInfoModel.getThirdPartyInfoShareListUrl();
        } else if ("children".equals(h5Type)) {
            setTopBarTitle(getString(R.string.agreement_personal_information_of_children_2));
            webUrl = AppInfoModel.getRulesOnPersonalInformationOfChildren();
        }
        // A null type matches no branch, so webUrl stays null and the page closes here.
        if (TextUtils.isEmpty(webUrl)) {
            toastLong(this, "网络错误，请退出重试");
            finish();
            return;
        }
        showUrl(webUrl);
    }

    private void showUrl(String url) {
        if (null == webView) return;
        try {
            webURL = url;
            webView.loadUrl(url);
            // Reports the same URL to the Sensors JS-bridge hook right after the WebView starts
            // loading it.
            JSHookAop.loadUrl(webView, url);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy() releases the WebView.
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This page reports no skin support, so it keeps its default look.
     */
    @Override
    public boolean isSupportedSkin() {
        return false;
    }
}
