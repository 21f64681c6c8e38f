/*
 * Holds a live room's profile. The room-level answer carries the current user's id, one StarBean
 * for the anchor and a list of DramaListBean entries for the programme list. All fields are
 * read-only.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

/**
 * 直播间资料：主播（头像、名字、简介）、节目单和当前用户在直播间的 id。
 */
public class GetRoomInfoModel {

    private String liveUserId;
    private StarBean star;
    /**
     * May be null when the response has no programme list, so callers should check before
     * iterating.
     */
    private List<DramaListBean> dramaList;

    public String getLiveUserId() {
        return liveUserId;
    }

    public StarBean getStar() {
        return star;
    }

    public List<DramaListBean> getDramaList() {
        return dramaList;
    }

    /**
     * The anchor's name, avatar and profile text.
     */
    public static class StarBean {
        private String name;
        private String avatar;
        private String profile;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getProfile() {
            return profile;
        }
    }

    /**
     * One programme entry: its name and icon.
     */
    public static class DramaListBean {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
