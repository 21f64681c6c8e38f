/*
 * Sends yzOpenId plus a cookie split into separate key and value strings. All three start null and
 * are filled only through setters.
 */
package com.veldato.maiduidui.http.params;

public class SynYouzanLoginInfoParam extends BaseParam {
    private String yzOpenId;
    private String cookieValue;
    private String cookieKey;

    public String getCookieKey() {
        return cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public String getYzOpenId() {
        return yzOpenId;
    }

    public void setCookieKey(String cookieKey) {
        this.cookieKey = cookieKey;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }

    public void setYzOpenId(String yzOpenId) {
        this.yzOpenId = yzOpenId;
    }
}
