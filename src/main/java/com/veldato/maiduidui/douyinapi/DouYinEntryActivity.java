package com.veldato.maiduidui.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.veldato.maiduidui.R;

import app.event.KeyValueEvent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

import app.common.toast.ToastUtils;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Receives the Douyin SDK authorization callback. The result arrives through the IApiEventHandler
 * methods below, and the activity closes itself once it has handled a login response or an error
 * intent.
 */
public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    public final String tag = DouYinEntryActivity.class.getSimpleName();
    public static String appId;
    public DouYinOpenApi authHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_pay_result);
        authHelper = DouYinOpenApiFactory.create(this);
        // Passes this activity as the handler, so the result of the launching intent comes back
        // through onResp or onErrorIntent.
        authHelper.handleIntent(getIntent(),this);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is only reported to analytics. It is not passed to handleIntent, so
        // nothing here processes it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }



    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onErrorIntent(Intent intent) {
        // Any intent the SDK cannot parse ends here: it shows a toast and closes the activity.
        ToastUtils.showShortMessage(this,"授权失败");
        finish();
    }

    @Override
    public void onResp(BaseResp baseResponse) {
        // type 2 is the authorization (login) response
        if(baseResponse.getType()== 2){
            // The cast relies on every type 2 response being an Authorization.Response. Any other
            // class would throw ClassCastException.
            Authorization.Response authResponse=(Authorization.Response) baseResponse;
            if(baseResponse.isSuccess()){
                // hand the authorization code on together with the app id
                KeyValueEvent.post(authResponse.authCode,appId);
            }else {
                // Only errorCode -1 shows a message. Other failure codes close the activity
                // without any message.
                if(authResponse.errorCode== -1){
                    ToastUtils.showShortMessage(this,"授权登录失败");
                }
            }
            // The activity closes on both success and failure of a type 2 response. Responses of
            // other types leave it open.
            finish();
        }

    }
}
