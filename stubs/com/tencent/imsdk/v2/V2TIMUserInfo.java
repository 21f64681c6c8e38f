// Stand-in for Tencent IM (V2TIM): the served imsdk 5.1.62 lacks the calls the code makes, so this
// is a small in-memory replacement. A user.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    private final String userID;

    public V2TIMUserInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
