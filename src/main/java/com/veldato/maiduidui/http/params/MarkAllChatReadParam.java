/*
 * Carries a single boxed isFollow value, which stays null unless setIsFollow is called.
 */
package com.veldato.maiduidui.http.params;

public class MarkAllChatReadParam {
    /**
     * isFollow是否是关注列表
     */
    private Integer isFollow;

    public Integer getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(Integer isFollow) {
        this.isFollow = isFollow;
    }
}
