/*
 * Receives WeChat Pay callbacks. onCreate shows a result layout and hands the launching intent to
 * the IWXAPI, and onNewIntent does the same for later intents. onResp logs the response; for a pay
 * result, it publishes the error code with the static payExtra through PayloadEvent and then
 * finishes after half a second. onReq only logs.
 */
package com.veldato.maiduidui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldato.maiduidui.R;

import app.common.DebugLog2;
import app.event.PayloadEvent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String TAG = "WXPayEntryActivity";
    public IWXAPI api;

    public TextView infoText;

    /**
     * Bound to the looper of the thread that constructs the activity, which is where the delayed
     * finish runs.
     */
    public Handler handler = new Handler();

    /**
     * Static value set through setPayExtra and sent with every pay result; nothing here resets it.
     */
    public static String payExtra;
    public static void setPayExtra(String extra) {
        payExtra = extra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wechat_pay_result);

        infoText = findViewById(R.id.text_info);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent is reported to the analytics push auto-track helper before the framework
        // handles it.
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);

        // Keeps getIntent in step with the intent handled on the next line.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are not acted on; only the result of checkArgs is logged.
        DebugLog2.printToConsole(TAG, "req:" + req.checkArgs());
    }

    @Override
    public void onResp(BaseResp resp) {

        if(resp != null) {
            DebugLog2.printToConsole(TAG, "onPayFinish, errCode = " + resp.errCode + resp + " " + resp.checkArgs());
            DebugLog2.printToConsole(TAG, resp.errStr + "  " + resp.openId + "  " + resp.transaction + " ");
        }

        // 5: WeChat pay result
        if (resp.getType() == 5) {

            // Listeners receive the raw errCode together with payExtra and decide what the result
            // means.
            PayloadEvent.send(resp.errCode, payExtra);

            // The activity stays open for 500 ms after the event is sent, then finishes on the
            // handler's thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);

        }
    }
}
