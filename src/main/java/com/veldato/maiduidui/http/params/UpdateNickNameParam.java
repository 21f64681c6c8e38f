/*
 * Carries a new nickname that is fixed at construction.
 */
package com.veldato.maiduidui.http.params;

import app.util.HkKeysKt;

public class UpdateNickNameParam extends BaseParam {
    private String nickName;

    public UpdateNickNameParam(String nickName) {
        this.nickName = nickName;
        // Reads HkKeysKt.isRemapEnabled once, so a later change to that setting does not update
        // this object.
        setTransformHKText(HkKeysKt.isRemapEnabled());
    }

    public String getNickName() {
        return this.nickName;
    }
}
