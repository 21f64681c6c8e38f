/*
 * Holds one service account entry: server fields, list placement (item, module and position) and
 * two transient UI fields, routeUrl and showFollowAnim, which serializers that honor the keyword
 * leave out. Callers fill it through the setters. Two getters return defaults instead of raw
 * values, so a read can differ from what was set: getCategoryUuid maps a missing id to "-1", and
 * getUuid turns null into an empty string and stores it.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.common.hk.TransformHKParam;

public class ServiceNoModel {
    //订阅分组id
    private String categoryUuid;
    //服务号Follow
    private int followNum;
    //头像Icon
    private String headImage;
    //简介
    private String introduction;
    //是否关注1 关注0 否
    private int isFollow;
    //是否是VIP
    private int isVip;
    //列表项的 position
    private int itemPosition;
    //列表类型
    private int itemType;
    //所属模块位置
    private int moduleItemPosition;
    //所属模块UUID
    private String moduleUuid;
    //服务号名称
    @TransformHKParam
    private String name;
    //跳转URL
    private transient String routeUrl;
    //服务号来源：系统内置：0 ，厂商接入:1
    private int serviceType;
    //模块来源类型
    private String sourceType = "-1";
    //服务号 ID，全局唯一
    private String uuid;
    //添加关注显示动画
    private transient boolean showFollowAnim;

    /**
     * Both null and an empty string read back as "-1", the same value sourceType starts with. The
     * field itself stays unchanged, so after setCategoryUuid("") this getter still yields "-1".
     */
    public String getCategoryUuid() {
        if (TextUtils.isEmpty(categoryUuid)){
            return "-1";
        }
        return categoryUuid;
    }

    /**
     * Unlike getCategoryUuid, this getter writes its default into the field: after the first call
     * on a null uuid, the field holds "" for good. An empty string set by a caller comes back as
     * is and is not mapped to a placeholder.
     */
    public String getUuid() {
        if (uuid==null){
            uuid="";
        }
        return uuid;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public int getItemType() {
        return itemType;
    }

    public int getModuleItemPosition() {
        return moduleItemPosition;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public String getName() {
        return name;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public int getServiceType() {
        return serviceType;
    }

    /**
     * Has no null guard: sourceType starts as "-1", but after setSourceType(null) this returns
     * null.
     */
    public String getSourceType() {
        return sourceType;
    }

    public boolean isShowFollowAnim() {
        return showFollowAnim;
    }

    public void setCategoryUuid(String categoryUuid) {
        this.categoryUuid = categoryUuid;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setShowFollowAnim(boolean showFollowAnim) {
        this.showFollowAnim = showFollowAnim;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
