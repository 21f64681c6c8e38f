/*
 * Bean for one recently used topic: names, a head image, counts and two identifiers, each a
 * private String reached only through a getter and setter.
 */
package com.veldato.maiduidui.model;

public class RecentlyUseTopicModel {
    /**
     * Counts are kept as strings, so callers must parse them before any arithmetic and may receive
     * whatever text was supplied, including null.
     */
    private String followNum;
    private String headImage;
    private String hostMemberName;
    private String name;
    private String postNum;
    /**
     * topicHistoryUuid is stored apart from uuid; the class keeps both and never derives one from
     * the other.
     */
    private String topicHistoryUuid;
    private String uuid;

    public String getFollowNum() {
        return this.followNum;
    }

    public String getHeadImage() {
        return this.headImage;
    }

    public String getHostMemberName() {
        return this.hostMemberName;
    }

    public String getName() {
        return this.name;
    }

    public String getPostNum() {
        return this.postNum;
    }

    public String getTopicHistoryUuid() {
        return this.topicHistoryUuid;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHostMemberName(String hostMemberName) {
        this.hostMemberName = hostMemberName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostNum(String postNum) {
        this.postNum = postNum;
    }

    public void setTopicHistoryUuid(String topicHistoryUuid) {
        this.topicHistoryUuid = topicHistoryUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
