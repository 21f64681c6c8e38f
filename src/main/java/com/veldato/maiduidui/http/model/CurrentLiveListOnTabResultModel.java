/*
 * Wraps the list of live anchors shown on a tab. Each LiveAnchorListBean holds an anchor's ids,
 * nickname, avatar URL, default cover image and route URL. The class only stores values; it does
 * no lookups or checks.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class CurrentLiveListOnTabResultModel {

    /**
     * Null until it is set, so callers need a null check before they iterate.
     */
    private List<LiveAnchorListBean> liveAnchorList;

    public List<LiveAnchorListBean> getLiveAnchorList() {
        return liveAnchorList;
    }

    public void setLiveAnchorList(List<LiveAnchorListBean> liveAnchorList) {
        this.liveAnchorList = liveAnchorList;
    }

    /**
     * The ids come in mixed types: uuid and lastLiveUuid are long, while memberUuid is a String.
     * They cannot be compared directly without converting one side.
     */
    public static class LiveAnchorListBean {

        /**
         * Both long ids default to 0 when never set, so a 0 here cannot be told apart from a
         * missing value.
         */
        private long lastLiveUuid;
        private String memberUuid;
        private String nickName;
        private String headimgurl;
        private long uuid;
        private String defCoverImage;
        private String routeUrl;

        public long getLastLiveUuid() {
            return lastLiveUuid;
        }

        public void setLastLiveUuid(long lastLiveUuid) {
            this.lastLiveUuid = lastLiveUuid;
        }

        public String getMemberUuid() {
            return memberUuid;
        }

        public void setMemberUuid(String memberUuid) {
            this.memberUuid = memberUuid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public long getUuid() {
            return uuid;
        }

        public void setUuid(long uuid) {
            this.uuid = uuid;
        }

        public String getDefCoverImage() {
            return defCoverImage;
        }

        public void setDefCoverImage(String defCoverImage) {
            this.defCoverImage = defCoverImage;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }
    }
}
