/*
 * Holds one num value, read from UploadHelper.otherInfoTag each time an instance is created.
 */
package com.veldato.maiduidui.http.params;

import app.UploadHelper;

public class ConfigInfoParam {

    private String num = UploadHelper.otherInfoTag;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
