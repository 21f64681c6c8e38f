/*
 * Maps a structure that nests ad entries two levels deep: the outer model holds one
 * FrontAdvertVoBean, which holds a brand list and a business list. The two entry classes carry the
 * same nine fields with the same accessors, except that BrandAdvertVoListBean keeps uuid as an int
 * and BusinessAdvertVoListBean keeps it as a String. No method checks or converts anything, so
 * callers must handle a null frontAdvertVo, null lists and unset fields themselves.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class PreAdVodModel {

    /**
     * Null when never set; both lists sit behind it, so readers check it first.
     */
    private FrontAdvertVoBean frontAdvertVo;

    public FrontAdvertVoBean getFrontAdvertVo() {
        return frontAdvertVo;
    }

    public void setFrontAdvertVo(FrontAdvertVoBean frontAdvertVo) {
        this.frontAdvertVo = frontAdvertVo;
    }

    /**
     * A static nested class, so it can be created and filled without an outer PreAdVodModel
     * instance.
     */
    public static class FrontAdvertVoBean {
        /**
         * Either list may be null independently of the other, and an empty list stays distinct
         * from a missing one.
         */
        private List<BrandAdvertVoListBean> brandAdvertVoList;
        private List<BusinessAdvertVoListBean> businessAdvertVoList;

        public List<BrandAdvertVoListBean> getBrandAdvertVoList() {
            return brandAdvertVoList;
        }

        public void setBrandAdvertVoList(List<BrandAdvertVoListBean> brandAdvertVoList) {
            this.brandAdvertVoList = brandAdvertVoList;
        }

        public List<BusinessAdvertVoListBean> getBusinessAdvertVoList() {
            return businessAdvertVoList;
        }

        public void setBusinessAdvertVoList(List<BusinessAdvertVoListBean> businessAdvertVoList) {
            this.businessAdvertVoList = businessAdvertVoList;
        }

        /**
         * Its fields mirror BusinessAdvertVoListBean name for name, apart from the type of uuid.
         */
        public static class BrandAdvertVoListBean {

            private String buttonTitle;
            /**
             * Numeric fields read 0 and text fields read null until set; nothing here bounds
             * duration, materialType or redirectType.
             */
            private int duration;
            private int materialType;
            private String materialUrl;
            private String planName;
            private int redirectType;
            private String redirectValue;
            private String routeUrl;
            /**
             * Kept as an int, unlike the String uuid in BusinessAdvertVoListBean, so ids from the
             * two lists cannot share one typed field without converting.
             */
            private int uuid;

            public String getButtonTitle() {
                return buttonTitle;
            }

            public void setButtonTitle(String buttonTitle) {
                this.buttonTitle = buttonTitle;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getMaterialType() {
                return materialType;
            }

            public void setMaterialType(int materialType) {
                this.materialType = materialType;
            }

            public String getMaterialUrl() {
                return materialUrl;
            }

            public void setMaterialUrl(String materialUrl) {
                this.materialUrl = materialUrl;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public int getRedirectType() {
                return redirectType;
            }

            public void setRedirectType(int redirectType) {
                this.redirectType = redirectType;
            }

            public String getRedirectValue() {
                return redirectValue;
            }

            public void setRedirectValue(String redirectValue) {
                this.redirectValue = redirectValue;
            }

            public String getRouteUrl() {
                return routeUrl;
            }

            public void setRouteUrl(String routeUrl) {
                this.routeUrl = routeUrl;
            }

            public int getUuid() {
                return uuid;
            }

            public void setUuid(int uuid) {
                this.uuid = uuid;
            }
        }

        /**
         * Has the same fields and accessors as BrandAdvertVoListBean, except for uuid.
         */
        public static class BusinessAdvertVoListBean {

            private String buttonTitle;
            /**
             * Same defaults as the brand entry: 0 for numbers and null for text.
             */
            private int duration;
            private int materialType;
            private String materialUrl;
            private String planName;
            private int redirectType;
            private String redirectValue;
            private String routeUrl;
            /**
             * A String here, so it stays null rather than 0 when not set.
             */
            private String uuid;

            public String getButtonTitle() {
                return buttonTitle;
            }

            public void setButtonTitle(String buttonTitle) {
                this.buttonTitle = buttonTitle;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getMaterialType() {
                return materialType;
            }

            public void setMaterialType(int materialType) {
                this.materialType = materialType;
            }

            public String getMaterialUrl() {
                return materialUrl;
            }

            public void setMaterialUrl(String materialUrl) {
                this.materialUrl = materialUrl;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public int getRedirectType() {
                return redirectType;
            }

            public void setRedirectType(int redirectType) {
                this.redirectType = redirectType;
            }

            public String getRedirectValue() {
                return redirectValue;
            }

            public void setRedirectValue(String redirectValue) {
                this.redirectValue = redirectValue;
            }

            public String getRouteUrl() {
                return routeUrl;
            }

            public void setRouteUrl(String routeUrl) {
                this.routeUrl = routeUrl;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }
}
