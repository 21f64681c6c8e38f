/*
 * Holds a member's mission state as five int flags that the field notes define as 0 or 1, plus a
 * uuid string and two Guide objects, all set and read through plain accessors with no checks. Two
 * instances are equal when every flag, the uuid and both guides match. Guides are compared through
 * Guide.equals, and a null field matches only another null. Guide itself carries one text and two
 * icon addresses and compares them the same way.
 */
package com.veldato.maiduidui.http.model;

import androidx.core.util.ObjectsCompat;

public class MemberMissionInfo {
    /**
     * Kept as a String and compared null-tolerantly in equals, so two objects that both lack a
     * uuid can still be equal.
     */
    private String uuid;

    /**
     * 奖励是否可领取
     * 0:否(默认)，1:是
     */
    private int hasAwardAccept;

    /**
     * 任务点击与否
     * 0:未点击(默认)，1:已经点击过任务栏
     */
    private int hasClick;

    /**
     * 签到是否签到过
     * 0:未(默认)，1:是
     */
    private int hasSignIn;

    /**
     * 是否有任务可做
     * 0:否(默认)，1:有
     */
    private int hasMission;

    /**
     * 是否有新人任务
     * 0:否，1:有
     */
    private int hasNewbieMission;

    /**
     * 任务中心引导信息
     */
    private Guide missionCentreGuide;

    /**
     * 新人任务引导信息
     */
    private Guide newbieMissionGuide;

    public int getHasAwardAccept() {
        return hasAwardAccept;
    }

    public int getHasClick() {
        return hasClick;
    }

    public int getHasMission() {
        return hasMission;
    }

    public int getHasNewbieMission() {
        return hasNewbieMission;
    }

    public int getHasSignIn() {
        return hasSignIn;
    }

    public Guide getMissionCentreGuide() {
        return missionCentreGuide;
    }

    public Guide getNewbieMissionGuide() {
        return newbieMissionGuide;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Takes any int, so a value other than 0 or 1 is stored unchanged. The same holds for every
     * flag setter below.
     */
    public void setHasAwardAccept(int hasAwardAccept) {
        this.hasAwardAccept = hasAwardAccept;
    }

    public void setHasClick(int hasClick) {
        this.hasClick = hasClick;
    }

    public void setHasMission(int hasMission) {
        this.hasMission = hasMission;
    }

    public void setHasNewbieMission(int hasNewbieMission) {
        this.hasNewbieMission = hasNewbieMission;
    }

    public void setHasSignIn(int hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    /**
     * Stores the Guide reference as is, so later changes to that Guide also change what equals
     * reports for this object.
     */
    public void setMissionCentreGuide(Guide missionCentreGuide) {
        this.missionCentreGuide = missionCentreGuide;
    }

    public void setNewbieMissionGuide(Guide newbieMissionGuide) {
        this.newbieMissionGuide = newbieMissionGuide;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Compares the primitive flags with == first, then the uuid and both guides through
     * ObjectsCompat.equals. That call treats two nulls as equal and a null against a non-null as
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means an instance of a subclass never equals a plain
        // MemberMissionInfo, which keeps the comparison symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        MemberMissionInfo missionInfo = (MemberMissionInfo) o;
        // For example, two fresh objects with all flags 0 and all references null are equal, but
        // setting hasClick to 1 on one makes them unequal.
        return hasAwardAccept == missionInfo.hasAwardAccept &&
                hasClick == missionInfo.hasClick &&
                hasSignIn == missionInfo.hasSignIn &&
                hasMission == missionInfo.hasMission &&
                hasNewbieMission == missionInfo.hasNewbieMission &&
                ObjectsCompat.equals(uuid, missionInfo.uuid) &&
                ObjectsCompat.equals(missionCentreGuide, missionInfo.missionCentreGuide) &&
                ObjectsCompat.equals(newbieMissionGuide, missionInfo.newbieMissionGuide);
    }

    /**
     * A non-static inner class, so each Guide is bound to an enclosing MemberMissionInfo instance
     * and cannot be created with a bare new Guide() outside one.
     */
    public class Guide {
        /**
         * 引导文案
         */
        private String copywriting;
        /**
         * 小ICON的地址
         */
        private String smallIconUrl;
        /**
         * 大ICON的地址
         */
        private String bigIconUrl;

        public String getBigIconUrl() {
            return bigIconUrl;
        }

        public String getCopywriting() {
            return copywriting;
        }

        public String getSmallIconUrl() {
            return smallIconUrl;
        }

        public void setBigIconUrl(String bigIconUrl) {
            this.bigIconUrl = bigIconUrl;
        }

        public void setCopywriting(String copywriting) {
            this.copywriting = copywriting;
        }

        public void setSmallIconUrl(String smallIconUrl) {
            this.smallIconUrl = smallIconUrl;
        }

        /**
         * All three strings must match, each compared null-tolerantly. A Guide with only
         * copywriting set equals another with the same copywriting and both URLs null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Guide guide = (Guide) o;
            return ObjectsCompat.equals(copywriting, guide.copywriting) &&
                    ObjectsCompat.equals(smallIconUrl, guide.smallIconUrl) &&
                    ObjectsCompat.equals(bigIconUrl, guide.bigIconUrl);
        }
    }
}
