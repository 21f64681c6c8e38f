/*
 * Wraps a list of MemberPlusVListBean entries, each with a head image URL, a VOD VIP flag, a
 * member uuid, a seq and a VIP level. Accessors pass values through unchanged.
 */
package com.veldato.maiduidui.model;

import java.util.List;

public class GetPeoplePlusVListResultModel {

    /**
     * Stays null until setMemberPlusVList runs, so readers must null-check before iterating.
     */
    private List<MemberPlusVListBean> memberPlusVList;

    public List<MemberPlusVListBean> getMemberPlusVList() {
        return memberPlusVList;
    }

    public void setMemberPlusVList(List<MemberPlusVListBean> memberPlusVList) {
        this.memberPlusVList = memberPlusVList;
    }

    /**
     * A static nested class, so entries need no enclosing model instance.
     */
    public static class MemberPlusVListBean {

        private String headimgurl;
        /**
         * isVodVip is an int rather than a boolean. Its getter returns the raw number, and nothing
         * here maps it to true or false.
         */
        private int isVodVip;
        private String memberUuid;
        private int seq;
        private int vipLevel;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public int getIsVodVip() {
            return isVodVip;
        }

        public void setIsVodVip(int isVodVip) {
            this.isVodVip = isVodVip;
        }

        public String getMemberUuid() {
            return memberUuid;
        }

        public void setMemberUuid(String memberUuid) {
            this.memberUuid = memberUuid;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }
    }
}
