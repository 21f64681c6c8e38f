/*
 * Holds a member name and uuid; getMemberName returns "" when the name is null or empty, while
 * getMemberUuid returns the stored value, which may be null.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

public class ReplyMsgPostCommentInfo {

    private String memberName;
    private String memberUuid;

    public String getMemberName() {
        if (TextUtils.isEmpty(memberName)) {
            return "";
        } else {
            return memberName;
        }
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
