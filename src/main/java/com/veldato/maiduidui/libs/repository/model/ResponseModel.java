/*
 * Generic envelope for a network response: a payload of type T plus message, result code,
 * signature fields, a status flag, a time, and the raw ResponseSnapshot attached through
 * HasOriginalResponse. isSuccessful judges success by msgType alone. getMsg supplies a fixed
 * connection hint when no message came back.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

import app.network2.ResponseSnapshot;
import app.network2.HasOriginalResponse;

public class ResponseModel<T> implements HasOriginalResponse {

    private String msg;//信息
    private int msgType;//信息返回状态
    private String otherData;
    private String sign;
    private String signType;
    private boolean status;
    private long time;
    private T data;//数据
    /**
     * Starts null and is set only through setOriginalResponse.
     */
    private ResponseSnapshot originalResponse = null;

    /**
     * When msg is null or empty it writes the fixed hint into the field itself, so later calls and
     * any later reads of msg see the hint as well.
     */
    public String getMsg() {
        if (TextUtils.isEmpty(msg)) {
            msg = "似乎已断开网络连接，请检查网络";
        }
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getMsgType() {
        return msgType;
    }

    @Override
    public ResponseSnapshot getOriginalResponse() {
        return originalResponse;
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

    public boolean isStatus() {
        return status;
    }

    /**
     * Success means msgType equals 0 and nothing else; the separate status flag is not consulted,
     * so a response with status false and msgType 0 still counts as successful.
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

    @Override
    public void setOriginalResponse(ResponseSnapshot originalResponse) {
        this.originalResponse = originalResponse;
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
