package com.veldato.maiduidui.http.model;

/**
 * flag 为 true 表示对方关注了我
 */
public class IsFollowMeModel {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }
}
