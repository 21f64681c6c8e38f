/*
 * Carries one patch item's display data (title, image, route and parameters), its click and
 * display monitoring links, its ids and a start and end time as plain fields with getters and
 * setters. No method computes or checks anything, so each getter returns exactly what was last
 * set, or the field's default. Two sets of fields differ: three are marked transient, and
 * requestLogId starts at "-1" instead of null.
 */
package com.veldato.maiduidui.videoplayer.bean;

/**
 * Marked deprecated, so the compiler warns at each use; runtime behaviour is unaffected.
 */
@Deprecated
public class VodPatchModel {
    private int redirectType;
    private String moduleUuid;    //模块id
    private String uuid;
    /**
     * These three fields are transient, so any serializer that honours the modifier leaves them
     * out; the class itself does not implement Serializable.
     */
    private transient String experimentalGroupName;    //实验组名字
    private transient String experimentalGroupUuid;    //实验组id
    private transient String resourceId;      //  资源位id
    private int status;
    private int type;
    /**
     * Starts as "-1" rather than null, so it reads as a non-null value until setRequestLogId
     * replaces it, and the setter accepts null.
     */
    private String requestLogId = "-1";   //  日志id
    private String title;           //   标题
    private String image;           //  图片地址
    private String mddUrl;           //  跳转至迈端的路由地址
    private String objectData;      //  跳转对标页面需要的一些参数
    private String clickMonitoringLink1;    //点击监控链接1
    private String clickMonitoringLink2;    //点击监控链接2
    private String displayMonitoringLink1; //展现监控链接1
    private String displayMonitoringLink2; //展现监控链接2
    private String vodUuid;
    /**
     * Both times default to 0 and their unit is not fixed here; nothing checks that the start
     * comes before the end.
     */
    private long starTimeLong;
    private long endTimeLong;


    public String getClickMonitoringLink1() {
        return clickMonitoringLink1;
    }

    public void setClickMonitoringLink1(String clickMonitoringLink1) {
        this.clickMonitoringLink1 = clickMonitoringLink1;
    }

    public String getClickMonitoringLink2() {
        return clickMonitoringLink2;
    }

    public void setClickMonitoringLink2(String clickMonitoringLink2) {
        this.clickMonitoringLink2 = clickMonitoringLink2;
    }

    public String getDisplayMonitoringLink1() {
        return displayMonitoringLink1;
    }

    public void setDisplayMonitoringLink1(String displayMonitoringLink1) {
        this.displayMonitoringLink1 = displayMonitoringLink1;
    }

    public String getDisplayMonitoringLink2() {
        return displayMonitoringLink2;
    }

    public void setDisplayMonitoringLink2(String displayMonitoringLink2) {
        this.displayMonitoringLink2 = displayMonitoringLink2;
    }

    public long getEndTimeLong() {
        return endTimeLong;
    }

    public void setEndTimeLong(long endTimeLong) {
        this.endTimeLong = endTimeLong;
    }

    public String getExperimentalGroupName() {
        return experimentalGroupName;
    }

    public void setExperimentalGroupName(String experimentalGroupName) {
        this.experimentalGroupName = experimentalGroupName;
    }

    public String getExperimentalGroupUuid() {
        return experimentalGroupUuid;
    }

    public void setExperimentalGroupUuid(String experimentalGroupUuid) {
        this.experimentalGroupUuid = experimentalGroupUuid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMddUrl() {
        return mddUrl;
    }

    public void setMddUrl(String mddUrl) {
        this.mddUrl = mddUrl;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public String getObjectData() {
        return objectData;
    }

    public void setObjectData(String objectData) {
        this.objectData = objectData;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getRequestLogId() {
        return requestLogId;
    }

    public void setRequestLogId(String requestLogId) {
        this.requestLogId = requestLogId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public long getStarTimeLong() {
        return starTimeLong;
    }

    public void setStarTimeLong(long starTimeLong) {
        this.starTimeLong = starTimeLong;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
