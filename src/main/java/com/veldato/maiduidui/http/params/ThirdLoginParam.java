/*
 * Carries a third-party login request: a type and open ids set by hand, plus a ThirdUserInfo that
 * is kept only in memory.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.model.ThirdUserInfo;

public class ThirdLoginParam extends BaseParam {
    private String douyinOpenId;
    private String qqOpenId;
    /**
     * Transient, so Java serialization and Gson's defaults leave it out. setThirdUserInfo only
     * stores the reference and, unlike ThirdCodeRegParam.setThirdUserInfo, copies nothing into
     * type or the id fields, so the caller must set those as well.
     */
    private transient ThirdUserInfo thirdUserInfo;
    private int type;
    private String wechatOpenId;
    private String wechatUnionId;

    public String getDouyinOpenId() {
        return this.douyinOpenId;
    }

    public String getQqOpenId() {
        return this.qqOpenId;
    }

    public ThirdUserInfo getThirdUserInfo() {
        return this.thirdUserInfo;
    }

    public int getType() {
        return this.type;
    }

    public String getWechatOpenId() {
        return this.wechatOpenId;
    }

    public String getWechatUnionId() {
        return this.wechatUnionId;
    }

    public void setDouyinOpenId(String douyinOpenId) {
        this.douyinOpenId = douyinOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public void setThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        this.thirdUserInfo = thirdUserInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }
}
