// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 is served, but
// the JVM's verifier refuses its classes): sign-in, share and pay through the WeChat app are not
// rebuilt; the device has no WeChat app. Makes the app's handle on it: WeChat is not installed (API
// level 0), nothing registers and no request is sent. handleIntent hands on only what a WeChat
// callback intent carries (its command type and fields as extras): the message WeChat asks the app
// to show (4), and the answers the entry pages read: a payment (5), a mini program (19), a business
// page (25); any other intent is handed on to nobody.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new NoWeChat();
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoWeChat();
    }

    private static final class NoWeChat implements IWXAPI {
        // the extras of a WeChat callback intent
        private static final String COMMAND_TYPE = "_wxapi_command_type";
        private static final String REQ_TRANSACTION = "_wxapi_basereq_transaction";
        private static final String MESSAGE_EXT = "_wxobject_message_ext";
        private static final String ERR_CODE = "_wxapi_baseresp_errcode";
        private static final String ERR_STR = "_wxapi_baseresp_errstr";
        private static final String RESP_TRANSACTION = "_wxapi_baseresp_transaction";
        private static final String OPEN_ID = "_wxapi_baseresp_openId";
        private static final String MINI_PROGRAM_EXT_MSG = "_launch_wxminiprogram_ext_msg";

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null) {
                return false;
            }
            switch (intent.getIntExtra(COMMAND_TYPE, 0)) {
                case 4:
                    ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
                    req.transaction = intent.getStringExtra(REQ_TRANSACTION);
                    req.message = new WXMediaMessage();
                    req.message.messageExt = intent.getStringExtra(MESSAGE_EXT);
                    handler.onReq(req);
                    return true;
                case 5:
                    return answer(new PayResp(), intent, handler);
                case 19:
                    WXLaunchMiniProgram.Resp miniProgram = new WXLaunchMiniProgram.Resp();
                    miniProgram.extMsg = intent.getStringExtra(MINI_PROGRAM_EXT_MSG);
                    return answer(miniProgram, intent, handler);
                case 25:
                    return answer(new WXOpenBusinessWebview.Resp(), intent, handler);
                default:
                    return false;
            }
        }

        private static boolean answer(BaseResp resp, Intent intent, IWXAPIEventHandler handler) {
            resp.errCode = intent.getIntExtra(ERR_CODE, 0);
            resp.errStr = intent.getStringExtra(ERR_STR);
            resp.transaction = intent.getStringExtra(RESP_TRANSACTION);
            resp.openId = intent.getStringExtra(OPEN_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
