/*
 * Carries one advertisement or content slot with its image, routing fields, ordering values and a
 * set of target IDs. Its only logic picks which type code and which target ID to report for
 * logging. The isVideoContentModel flag, false by default, selects between the contentType scheme
 * and the typeEnum scheme. getLogRedirectType and getLogRedirectUuid both read that same flag, so
 * setVideoContentModel must be called before either of them to keep the reported type and ID from
 * the same scheme. Every other member is a plain getter or setter.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AdInfoModel {
    private String adImg;
    private String adLocationUuid; //广告位置ID
    private String adResourceId; //广告ID

    private int adSeq;//广告排序
    private int contentType; //路由类型
    private String createTime;
    private String data;
    private int dataShowComment;
    private String dataShowUrl;
    private String descript;

    private int hideName; //是否隐藏名称
    private int isEnable;

    private int itemPosition; //模块内位置，针对有多列情况
    /**
     * Gson writes this field under the key routeUrl and, when reading, accepts either routeUrl or
     * mddUrl, keeping the last one present if both appear.
     */
    @SerializedName(value = "routeUrl", alternate = "mddUrl")
    private String mddUrl; //跳转路由
    private String memberUuid;
    private int moduleItemPosition; //模块内位置

    private String moduleUuid;
    private String name;
    private String postUuid;  //帖子ID
    private String requestLogId; //请求id
    /**
     * Marked transient, so Gson's default configuration and Java serialization both skip it; it is
     * filled only through setSeq and reads 0 after parsing.
     */
    private transient int seq; //模块内位置
    private String serviceUuid; //服务号ID
    private String showUrl; //路由

    private String subjectUuid; //分区id
    private String themeUuid;//  话题ID
    private String topicUuid;//  标签ID

    private int typeEnum; //跳转类型
    private LiveBannerModel userLiveInfo; //直播
    private String uuid;
    private int vodType;

    private String vodUuid; //演播ID


    /**
     * Defaults to false, which makes the log getters use typeEnum and data until
     * setVideoContentModel(true) is called.
     */
    private boolean isVideoContentModel; // 用于区分该类是否表示视频对象


    /**
     * Maps contentType to the field that holds its target ID: 2 gives showUrl, 3 and 7 give
     * serviceUuid, 6 topicUuid, 8 themeUuid, 9 subjectUuid and 10 postUuid. These matched branches
     * return the field even when it is null or empty. Any other value falls back to data, or to
     * "-1" when data is null or empty. For example, contentType 5 with data "abc" gives "abc", and
     * with data "" gives "-1".
     */
    private String getLogRedirectUuidForContentType() {
        if (contentType == 2) {
            return showUrl;
        } else if (contentType == 3) {
            return serviceUuid;
        } else if (contentType == 6) {
            return topicUuid;
        } else if (contentType == 7) {
            return serviceUuid;
        } else if (contentType == 8) {
            return themeUuid;
        } else if (contentType == 9) {
            return subjectUuid;
        } else if (contentType == 10) {
            return postUuid;
        } else if (!TextUtils.isEmpty(data)) {
            return data;
        } else {
            // "-1" is the value callers receive when no target ID can be found, instead of null on
            // this path.
            return "-1";
        }
    }

    /**
     * The typeEnum value itself is not consulted here; the ID always comes from data, with "-1"
     * when data is null or empty.
     */
    private String getLogRedirectUuidForTypeEnum() {
        if (!TextUtils.isEmpty(data)) {
            return data;
        } else {
            return "-1";
        }
    }

    /**
     * 获取定义的跳转类型
     */
    public int getLogRedirectType() {
        // The type here and the ID below are chosen by the same flag, so a caller reading both
        // gets a matching pair.
        return isVideoContentModel ? contentType : typeEnum;
    }

    /**
     * 获取定义的跳转参数
     */
    public String getLogRedirectUuid() {
        // On the typeEnum path this never returns null, but on the contentType path a matched
        // branch can return null.
        return isVideoContentModel ? getLogRedirectUuidForContentType() : getLogRedirectUuidForTypeEnum();
    }

    public String getAdImg() {
        return adImg;
    }

    public String getAdLocationUuid() {
        return adLocationUuid;
    }

    public String getAdResourceId() {
        return adResourceId;
    }

    public int getAdSeq() {
        return adSeq;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getData() {
        return data;
    }

    public int getDataShowComment() {
        return dataShowComment;
    }

    public String getDataShowUrl() {
        return dataShowUrl;
    }

    public String getDescript() {
        return descript;
    }

    public int getHideName() {
        return hideName;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public String getMddUrl() {
        return mddUrl;
    }

    public String getMemberUuid() {
        return memberUuid;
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

    public String getPostUuid() {
        return postUuid;
    }

    public String getRequestLogId() {
        return requestLogId;
    }

    public int getSeq() {
        return seq;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getSubjectUuid() {
        return subjectUuid;
    }

    public String getThemeUuid() {
        return themeUuid;
    }

    public String getTopicUuid() {
        return topicUuid;
    }

    public int getTypeEnum() {
        return typeEnum;
    }

    public LiveBannerModel getUserLiveInfo() {
        return userLiveInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVodType() {
        return vodType;
    }

    public String getVodUuid() {
        return vodUuid;
    }


    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public void setAdLocationUuid(String adLocationUuid) {
        this.adLocationUuid = adLocationUuid;
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
    }

    public void setAdSeq(int adSeq) {
        this.adSeq = adSeq;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataShowComment(int dataShowComment) {
        this.dataShowComment = dataShowComment;
    }

    public void setDataShowUrl(String dataShowUrl) {
        this.dataShowUrl = dataShowUrl;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setHideName(int hideName) {
        this.hideName = hideName;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setMddUrl(String mddUrl) {
        this.mddUrl = mddUrl;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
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

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setRequestLogId(String requestLogId) {
        this.requestLogId = requestLogId;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setSubjectUuid(String subjectUuid) {
        this.subjectUuid = subjectUuid;
    }

    public void setThemeUuid(String themeUuid) {
        this.themeUuid = themeUuid;
    }

    public void setTopicUuid(String topicUuid) {
        this.topicUuid = topicUuid;
    }

    public void setTypeEnum(int typeEnum) {
        this.typeEnum = typeEnum;
    }

    public void setUserLiveInfo(LiveBannerModel userLiveInfo) {
        this.userLiveInfo = userLiveInfo;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Switches both log getters between schemes; call it after the object is built and before any
     * logging read.
     */
    public void setVideoContentModel(boolean videoContentModel) {
        isVideoContentModel = videoContentModel;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
