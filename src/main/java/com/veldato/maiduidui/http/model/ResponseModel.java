/*
 * Wraps a generic payload together with message text, a status flag, a message type, a time and
 * signature fields. Callers check isSuccessful or isStatus and then read getData. getMsg falls
 * back to a localized network-error string when the message is null or empty.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;

public class ResponseModel<T> {

    private String msg;
    private T data;
    private boolean status;
    private long time;
    private int msgType;
    private String sign;
    private String signType;
    private String otherData;

    /**
     * Writes the fallback into msg, so later calls return it without another resource lookup; this
     * needs the application instance from MddApplication.getApp() to be available.
     */
    public String getMsg() {
        if (TextUtils.isEmpty(msg)) {
            msg = MddApplication.getApp().getString(R.string.mdd_network_error_toast);
        }
        return msg;
    }

    /**
     * 返回请求数据
     */
    public T getData() {
        return data;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getOtherData() {
        return otherData;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public long getTime() {
        return time;
    }

    /**
     * 返回请求状态
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Success depends only on msgType being 0, not on status, so msgType 0 with status false still
     * counts as successful.
     */
    public boolean isSuccessful() {
        return msgType == 0;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOtherData(String otherData) {
        this.otherData = otherData;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
