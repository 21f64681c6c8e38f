/*
 * Holds two lists of the same InterestTagsBean type, interestTags and memberInterestTagUuids. Each
 * bean carries a tag content string and a uuid.
 */
package com.veldato.maiduidui.model;

import java.util.List;

public class InterestTagModel {

    private List<InterestTagsBean> interestTags;

    /**
     * Despite its name, this list holds whole InterestTagsBean objects, each with tagContent and
     * uuid, rather than bare uuid strings.
     */
    private List<InterestTagsBean> memberInterestTagUuids;

    public List<InterestTagsBean> getInterestTags() {
        return interestTags;
    }

    public List<InterestTagsBean> getMemberInterestTagUuids() {
        return memberInterestTagUuids;
    }

    public void setInterestTags(List<InterestTagsBean> interestTags) {
        this.interestTags = interestTags;
    }

    public void setMemberInterestTagUuids(List<InterestTagsBean> memberInterestTagUuids) {
        this.memberInterestTagUuids = memberInterestTagUuids;
    }

    /**
     * A static nested class, so beans can be created without an InterestTagModel instance.
     */
    public static class InterestTagsBean {

        /**
         * 卡片标识名称
         */
        private String tagContent;

        /**
         * 卡片标识的唯一标识
         */
        private String uuid;

        public String getTagContent() {
            return tagContent;
        }

        public String getUuid() {
            return uuid;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }


}
