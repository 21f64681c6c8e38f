package com.veldato.maiduidui.http.params;

/**
 * Asks the ad API for the mobile brand's single sign-on token of a user.
 */
public class GetCmccSsoTokenParam extends BaseParam {
    private String uid;

    public GetCmccSsoTokenParam(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
