/*
 * Two-level bean: an outer holder whose single field is a MemberInfoExtentBean carrying province,
 * city, county, a uuid and a list of interest tags.
 */
package com.veldato.maiduidui.model;

import java.util.List;

public class TagAndAddressInfoModel {

    /**
     * Null until set, so callers must check it before reading the nested fields.
     */
    private MemberInfoExtentBean memberInfoExtent;

    public MemberInfoExtentBean getMemberInfoExtent() {
        return memberInfoExtent;
    }

    public void setMemberInfoExtent(MemberInfoExtentBean memberInfoExtent) {
        this.memberInfoExtent = memberInfoExtent;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class MemberInfoExtentBean {
        private String city;
        private String county;
        private String province;
        private String uuid;
        private List<String> interestTags;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Returns the stored list itself, not a copy, and it may be null.
         */
        public List<String> getInterestTags() {
            return interestTags;
        }

        public void setInterestTags(List<String> interestTags) {
            this.interestTags = interestTags;
        }
    }
}
