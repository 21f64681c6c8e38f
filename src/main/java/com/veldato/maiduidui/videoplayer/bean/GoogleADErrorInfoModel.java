/*
 * Records one ad failure as a category, a code, a connection flag and a message. getLog flattens
 * these into one underscore-separated string, and create builds a filled instance in one call.
 */
package com.veldato.maiduidui.videoplayer.bean;

import android.text.TextUtils;

/**
 * @Description 谷歌广告错误模型
 */
public class GoogleADErrorInfoModel {
    /**
     * Candidate values for errorCode; nothing in this class restricts errorCode to them.
     */
    public final static int BANNER_AD_LOAD_ERROR = 0;
    public final static int VIDEO_AD_LOAD_ERROR = 1;
    public final static int VIDEO_AD_MANAGER_ERROR = 2;
    public final static int VIDEO_AD_URL_ERROR = 3;

    /**
     * -1 marks a code that was never set, both here and for code.
     */
    private int errorCode = -1;

    private int code = -1;
    private String errorMsg = null;
    /**
     * Stored as 1 or 0 so that it prints as a number in getLog.
     */
    private int isConnected = 0;

    public static GoogleADErrorInfoModel create(int errorCode, int code, boolean isConnected, String errorMsg) {
        GoogleADErrorInfoModel model = new GoogleADErrorInfoModel();
        model.errorCode = errorCode;
        model.code = code;
        model.errorMsg = errorMsg;
        model.isConnected = isConnected ? 1 : 0;
        return model;
    }

    public String getLog() {
        TextUtils.isEmpty(errorMsg);
        // For example, create(1, 400, true, null) logs "1_400_1_null".
        return String.format("%s_%s_%s_%s",errorCode,code, isConnected, errorMsg);
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }


}
