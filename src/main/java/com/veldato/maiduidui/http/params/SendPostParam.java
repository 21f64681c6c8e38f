/*
 * Collects the fields of a post request on top of BaseParam: text and title, location parts,
 * images and their resolution string, visibility, mentions, repost source, topics, a linked uuid
 * with name and type, and redirect details. Most fields are plain get/set pairs. The exceptions
 * are setAtInfoListWrapper, which escapes each mention name before storing the list, and
 * isUpdatePost, which is transient and left out by serializers that honor that modifier. Callers
 * choose between setAtInfoList, which keeps names as given, and the wrapper, which rewrites them.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.model.AtInfo;

import java.util.List;

import app.util5.StringUtils2;

public class SendPostParam extends BaseParam {

    /**
     * address : address
     * audit : 0
     * city : city
     * componentUuid : componentUuid
     * content : content
     * contentType : 0
     * coordinate : coordinate
     * county : county
     * faceUuid : 0
     * imageArrayStr : imageArrayStr
     * imageResolutionRatio : 0_0
     * landmark : landmark
     * province : province
     * thumbnail : thumbnail
     * title : title
     * uuid : uuid
     */

    private String address;
    private int audit;
    private String city;
    private String componentUuid;
    private String content;
    private int contentType; // 内容展示类型
    private String coordinate;
    private String county;
    private long faceUuid;
    private String imageArrayStr;
    /**
     * The field notes' sample 0_0 shows two numbers joined by an underscore; the value is stored
     * as a raw string and nothing here parses it.
     */
    private String imageResolutionRatio;
    private String landmark;
    private String province;
    private String releaseTime;
    private String thumbnail;
    private String title;
    private String uuid;
    /**
     * rangeType is a plain int with no bounds check; whatever the caller sets is stored as given.
     */
    private int rangeType;//权限
    private String resourceId;
    /**
     * Filled either by setAtInfoList with names unchanged or by setAtInfoListWrapper with names
     * escaped; getAtInfoList returns the stored list in both cases.
     */
    private List<AtInfo> atInfoList;
    private int userStatementType;
    //转发
    private String repostUuid;
    private String sourcePostUuid;
    //话题
    private List<String> topicName;
    private String uuidName;
    private String uuidType;

    /**
     * redirectTimes, redirectVodUuid and redirectSactionUuid are set independently, and nothing
     * here checks that they are set together.
     */
    private int redirectTimes;
    private String redirectVodUuid;
    private String redirectSactionUuid;

    /**
     * Transient, so serializers that honor the modifier skip it and it exists only in memory with
     * the object.
     */
    private transient boolean isUpdatePost;

    /**
     * 设置{@link AtInfo}列表，并把每个name进行unicode编码
     * @param atInfoList
     */
    public void setAtInfoListWrapper(List<AtInfo> atInfoList) {
        // The list reference is kept, not copied, and its elements are edited in place, so the
        // caller's AtInfo objects end up holding the escaped names too.
        this.atInfoList = atInfoList;
        // A null list is stored as null and the loop is skipped; a null element inside a non-null
        // list would throw a NullPointerException at info.getName().
        if (atInfoList != null) {
            for (AtInfo info :
                    atInfoList) {
                // Each name is replaced by StringUtils2.escapeUnicode of itself, so calling this
                // method again on the same list passes already-escaped names through the same call
                // a second time.
                info.setName(StringUtils2.escapeUnicode(info.getName()));
            }
        }
    }

    public String getAddress() {
        return address;
    }

    public List<AtInfo> getAtInfoList() {
        return atInfoList;
    }

    public int getAudit() {
        return audit;
    }

    public String getCity() {
        return city;
    }

    public String getComponentUuid() {
        return componentUuid;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getCounty() {
        return county;
    }

    public long getFaceUuid() {
        return faceUuid;
    }

    public String getImageArrayStr() {
        return imageArrayStr;
    }

    public String getImageResolutionRatio() {
        return imageResolutionRatio;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getProvince() {
        return province;
    }

    public int getRangeType() {
        return rangeType;
    }

    public String getRedirectSactionUuid() {
        return redirectSactionUuid;
    }

    public int getRedirectTimes() {
        return redirectTimes;
    }

    public String getRedirectVodUuid() {
        return redirectVodUuid;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getRepostUuid() {
        return repostUuid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSourcePostUuid() {
        return sourcePostUuid;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTopicName() {
        return topicName;
    }

    public int getUserStatementType() {
        return userStatementType;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUuidName() {
        return uuidName;
    }

    public String getUuidType() {
        return uuidType;
    }

    public boolean isUpdatePost() {
        return isUpdatePost;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the list with no escaping, unlike setAtInfoListWrapper, so mention names stay exactly
     * as the caller wrote them.
     */
    public void setAtInfoList(List<AtInfo> atInfoList) {
        this.atInfoList = atInfoList;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComponentUuid(String componentUuid) {
        this.componentUuid = componentUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setFaceUuid(long faceUuid) {
        this.faceUuid = faceUuid;
    }

    public void setImageArrayStr(String imageArrayStr) {
        this.imageArrayStr = imageArrayStr;
    }

    public void setImageResolutionRatio(String imageResolutionRatio) {
        this.imageResolutionRatio = imageResolutionRatio;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public void setRedirectSactionUuid(String redirectSactionUuid) {
        this.redirectSactionUuid = redirectSactionUuid;
    }

    public void setRedirectTimes(int redirectTimes) {
        this.redirectTimes = redirectTimes;
    }

    public void setRedirectVodUuid(String redirectVodUuid) {
        this.redirectVodUuid = redirectVodUuid;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setRepostUuid(String repostUuid) {
        this.repostUuid = repostUuid;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSourcePostUuid(String sourcePostUuid) {
        this.sourcePostUuid = sourcePostUuid;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicName(List<String> topicName) {
        this.topicName = topicName;
    }

    /**
     * The setter takes updatePost and the getter is isUpdatePost, matching boolean accessor naming
     * for a field called isUpdatePost.
     */
    public void setUpdatePost(boolean updatePost) {
        isUpdatePost = updatePost;
    }

    public void setUserStatementType(int userStatementType) {
        this.userStatementType = userStatementType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUuidName(String uuidName) {
        this.uuidName = uuidName;
    }

    public void setUuidType(String uuidType) {
        this.uuidType = uuidType;
    }
}
