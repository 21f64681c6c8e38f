// Stand-in for the Youzan mall SDK (no registry serves it): the mall pages show in the served X5
// web view; the Youzan account service is not reached. A Youzan sign-in: open id and cookie.
package com.youzan.androidsdk;

public class YouzanToken {
    private String yzOpenId;
    private String cookieKey;
    private String cookieValue;

    public YouzanToken(String yzOpenId, String cookieKey, String cookieValue) {
        this.yzOpenId = yzOpenId;
        this.cookieKey = cookieKey;
        this.cookieValue = cookieValue;
    }

    public String getYzOpenId() {
        return yzOpenId;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }
}
