/*
 * Models a video episode subject: a theme with its name, uuid, delivery style and list of video
 * items, plus experimentalGroupUuid and experimentalGroupName and the adId and resourceId strings.
 * isVodEmpty folds the null and empty cases of the nested list into one test, so callers need not
 * check each level. Each list item also holds two transient fields that Gson leaves out of parsing
 * and output, so they hold only what code sets. vodThemeVo has no setter here, and the nested
 * theme exposes getters only.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.Expose;
import com.veldato.maiduidui.common.hk.TransformHKParam;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import java.util.List;

public final class VideoEpisodeSubjectModel {

    @Expose(deserialize = false, serialize = false)
    private String adId;
    @Expose(deserialize = false, serialize = false)
    private String resourceId;
    @TransformHKParam
    private VodThemeVoBean vodThemeVo;
    private String experimentalGroupUuid;
    private String experimentalGroupName;

    public String getAdId() {
        return adId;
    }

    public String getExperimentalGroupName() {
        return experimentalGroupName;
    }

    public String getExperimentalGroupUuid() {
        return experimentalGroupUuid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public VodThemeVoBean getVodThemeVo() {
        return vodThemeVo;
    }

    /**
     * True when the theme is null, its list is null, or the list is empty; the short-circuit order
     * keeps getVodList from being called on a null theme.
     */
    public boolean isVodEmpty() {
        return vodThemeVo == null || vodThemeVo.getVodList() == null || vodThemeVo.getVodList().isEmpty();
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setExperimentalGroupName(String experimentalGroupName) {
        this.experimentalGroupName = experimentalGroupName;
    }

    public void setExperimentalGroupUuid(String experimentalGroupUuid) {
        this.experimentalGroupUuid = experimentalGroupUuid;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Declares getters only; no code in this file writes its fields.
     */
    public static class VodThemeVoBean {
        /**
         * 投放方式
         */
        private int deliveryStyle;
        @TransformHKParam
        private String name;
        private String uuid;
        @TransformHKParam
        private List<VodListBean> vodList;

        public int getDeliveryStyle() {
            return deliveryStyle;
        }

        public String getName() {
            return name;
        }

        public String getUuid() {
            return uuid;
        }

        public List<VodListBean> getVodList() {
            return vodList;
        }

        public static class VodListBean {
            private String sideImage;
            @TransformHKParam
            private String name;
            private String cornerImage;
            private String downImage;
            private String rcmdId;
            /**
             * totalNum, updateNum and topNewNum are independent ints; nothing here checks that
             * updateNum stays within totalNum.
             */
            private int totalNum;
            private int updateNum;
            private int topNewNum;
            private String vodUuid;
            private int vodType;
            /**
             * Transient, so Gson neither reads nor writes it; it stays false until setInfoFlowAd
             * is called, and infoFlowAdConfig likewise stays null until its setter runs.
             */
            private transient boolean isInfoFlowAd = false;
            private transient InfoFlowAdConfig infoFlowAdConfig = null;

            public String getCornerImage() {
                return cornerImage;
            }

            public String getDownImage() {
                return downImage;
            }

            public InfoFlowAdConfig getInfoFlowAdConfig() {
                return infoFlowAdConfig;
            }

            public String getName() {
                return name;
            }

            public String getRcmdId() {
                return rcmdId;
            }

            public String getSideImage() {
                return sideImage;
            }

            public int getTopNewNum() {
                return topNewNum;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public int getUpdateNum() {
                return updateNum;
            }

            public int getVodType() {
                return vodType;
            }

            public String getVodUuid() {
                return vodUuid;
            }

            public boolean isInfoFlowAd() {
                return isInfoFlowAd;
            }

            public void setInfoFlowAd(boolean infoFlowAd) {
                isInfoFlowAd = infoFlowAd;
            }

            public void setInfoFlowAdConfig(InfoFlowAdConfig infoFlowAdConfig) {
                this.infoFlowAdConfig = infoFlowAdConfig;
            }

            public void setVodType(int vodType) {
                this.vodType = vodType;
            }
        }
    }
}
