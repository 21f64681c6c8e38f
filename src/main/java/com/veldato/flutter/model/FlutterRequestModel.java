/*
 * Holds a parameter string and its signature. paramSign starts as an empty string, while allParam
 * stays null until set.
 */
package com.veldato.flutter.model;

public class FlutterRequestModel {

    private String allParam;

    private String paramSign = "";

    public String getAllParam() {
        return allParam;
    }

    public String getParamSign() {
        return paramSign;
    }

    public void setAllParam(String allParam) {
        this.allParam = allParam;
    }

    public void setParamSign(String paramSign) {
        this.paramSign = paramSign;
    }
}
