/*
 * Requests splash-screen advertising settings, sending a position list that defaults to the string
 * "4,2".
 */
package com.veldato.maiduidui.http.params;

/**
 * 开屏广告请求
 */
public class GetSplashParameterParam extends BaseParam {
    // 根据位置（运营后台配置）
    private String supportAdvertSource = "4,2";

    /**
     * The value is one comma-separated string, not a list, so callers replace the whole string to
     * change positions.
     */
    public String getSupportAdvertSource() {
        return supportAdvertSource;
    }

    public void setSupportAdvertSource(String supportAdvertSource) {
        this.supportAdvertSource = supportAdvertSource;
    }
}
