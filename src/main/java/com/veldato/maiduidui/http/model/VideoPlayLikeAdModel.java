/*
 * Holds a titled list of BingeWatch items, each carrying images, a name, uuid, a seq string, a
 * starring string, three episode counts and a rcmdId. Apart from setStarring the classes expose
 * getters only; title, the list and each item's name carry @TransformHKParam.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.util.List;

public final class VideoPlayLikeAdModel {

    @TransformHKParam
    private String title;
    @TransformHKParam
    private List<BingeWatch> bingeWatchList;

    public List<BingeWatch> getBingeWatchList() {
        return bingeWatchList;
    }

    public String getTitle() {
        return title;
    }

    public static class BingeWatch {

        private String cornerImage;
        @TransformHKParam
        private String name;
        private String uuid;
        private String seq;
        private String sideImage;
        private String starring;
        /**
         * updateNum, totalNum and topNewNum are independent ints with no checks between them.
         */
        private int updateNum;
        private int totalNum;
        private int topNewNum;
        private String rcmdId;

        public String getCornerImage() {
            return cornerImage;
        }

        public String getName() {
            return name;
        }

        public String getRcmdId() {
            return rcmdId;
        }

        public String getSeq() {
            return seq;
        }

        public String getSideImage() {
            return sideImage;
        }

        public String getStarring() {
            return starring;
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

        public String getUuid() {
            return uuid;
        }

        /**
         * The only setter in this file, so starring is the one field code here can replace after
         * the object exists.
         */
        public void setStarring(String starring) {
            this.starring = starring;
        }
    }
}
