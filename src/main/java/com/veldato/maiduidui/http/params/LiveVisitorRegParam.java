/*
 * Carries one viToken, set only by the constructor; there is no getter.
 */
package com.veldato.maiduidui.http.params;

public class LiveVisitorRegParam extends BaseParam {

    private String viToken;
    public LiveVisitorRegParam(String viToken) {
        this.viToken = viToken;

    }
}
