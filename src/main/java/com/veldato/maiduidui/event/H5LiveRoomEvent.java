/*
 * Carries one request from a web page into the live room, pairing the JsBridge it came through
 * with exactly one option object. Each constructor sets the type code that matches its option and
 * leaves the other two option fields null. A receiver should therefore switch on getType and read
 * only the matching getter. The nested option classes are public-field holders, and the message
 * and gift options each offer an isValidate check to run before acting on them.
 */
package com.veldato.maiduidui.event;

import android.text.TextUtils;

import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.http.model.LiveGiftModel;

public class H5LiveRoomEvent {
    public static final int TYPE_SEND_MSG = 0;
    public static final int TYPE_SEND_GIFT = 1;
    public static final int TYPE_SEND_CONTINUITY = 2;
    private JsBridge jsBridge;
    private SendGiftOption sendGiftOption;
    private SendMsgOption sendMsgOption;
    private SendContinuityEndOption sendContinuityEndOption;
    private int type;

    public H5LiveRoomEvent(JsBridge jsBridge, SendMsgOption option) {
        this.jsBridge = jsBridge;
        type = TYPE_SEND_MSG;
        sendMsgOption = option;
    }

    public H5LiveRoomEvent(JsBridge jsBridge, SendGiftOption option) {
        this.jsBridge = jsBridge;
        type = TYPE_SEND_GIFT;
        sendGiftOption = option;
    }

    public H5LiveRoomEvent(JsBridge jsBridge, SendContinuityEndOption option) {
        this.jsBridge = jsBridge;
        type = TYPE_SEND_CONTINUITY;
        sendContinuityEndOption = option;
    }

    public JsBridge getJsBridge() {
        return jsBridge;
    }

    public SendContinuityEndOption getSendContinuityEndOption() {
        return sendContinuityEndOption;
    }

    public SendGiftOption getSendGiftOption() {
        return sendGiftOption;
    }

    public SendMsgOption getSendMsgOption() {
        return sendMsgOption;
    }

    public int getType() {
        return type;
    }

    public static class SendContinuityEndOption {
        public String batchUuid;
        public int total;
    }

    public static class SendMsgOption {
        public String msg;
        public String textColor;
        /**
         * True only when msg is neither null nor empty. textColor is not checked and may be null.
         */
        public boolean isValidate() {
            return !TextUtils.isEmpty(msg);
        }
    }

    public static class SendGiftOption {
        public LiveGiftModel liveGiftModel;
        //默认可赠送数量为1
        public int num = 1;
        public String batchUuid;
        public int liveUuid;
        //普通连击还是幸运礼物连击 0普通 1幸运
        public int deductWay;
        //是否支持通连击：接口参数需要n枚礼物 1支持 2不支持
        public int isSupportContinuity;

        /**
         * Rejects a missing gift first, then applies each rule in turn. For example, a gift with
         * isContinuity 1, an empty batchUuid and valid images returns false at the second check.
         */
        public boolean isValidate() {
            if (liveGiftModel == null) return false;
            // A gift whose isContinuity is 1 must arrive with a non-empty batchUuid.
            if (liveGiftModel.getIsContinuity() == 1 && TextUtils.isEmpty(batchUuid)) return false;
            // Each image may be absent, but if present it must start with the case-sensitive
            // prefix http, which also admits https. A relative path or an upper-case HTTP prefix
            // fails.
            if (liveGiftModel.getEffectsBigImage() != null) {
                if (!liveGiftModel.getEffectsBigImage().startsWith("http")) {
                    return false;
                }
            }
            if (liveGiftModel.getEffectsSmallImage() != null) {
                if (!liveGiftModel.getEffectsSmallImage().startsWith("http")) {
                    return false;
                }
            }
            if (liveGiftModel.getPreviewImage() != null) {
                // This is the last rule, so its result is returned directly, and a null preview
                // falls through to true.
                return liveGiftModel.getPreviewImage().startsWith("http");
            }
            return true;
        }
    }
}
