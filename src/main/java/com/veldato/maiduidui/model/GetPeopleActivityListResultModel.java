/*
 * Result holder for a people card's activity data: the outer model wraps a list of
 * ServiceActivityListBean items. Each item has access and banner URLs, a corner mark, a name, a
 * seq and a uuid. The outer list and each item's name are the only fields marked with
 * TransformHKParam. All accessors read and write fields directly.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.util.List;

/**
 * <pre>
 *     desc   : 人卡片数据-活动Bean
 * </pre>
 */
public class GetPeopleActivityListResultModel {


    /**
     * Marked on the list field itself. Inside each item, only name carries the same mark; the
     * URLs, corner mark, seq and uuid do not.
     */
    @TransformHKParam
    private List<ServiceActivityListBean> serviceActivityList;

    public List<ServiceActivityListBean> getServiceActivityList() {
        return serviceActivityList;
    }

    public void setServiceActivityList(List<ServiceActivityListBean> serviceActivityList) {
        this.serviceActivityList = serviceActivityList;
    }

    /**
     * A static nested class, so items can be built without an outer model instance.
     */
    public static class ServiceActivityListBean {

        private String accessUrl;
        private String bannerImg;
        private String cornerMark;
        @TransformHKParam
        private String name;
        /**
         * seq is an int and defaults to 0 when not set.
         */
        private int seq;
        private String uuid;

        public String getAccessUrl() {
            return accessUrl;
        }

        public void setAccessUrl(String accessUrl) {
            this.accessUrl = accessUrl;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public String getCornerMark() {
            return cornerMark;
        }

        public void setCornerMark(String cornerMark) {
            this.cornerMark = cornerMark;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
