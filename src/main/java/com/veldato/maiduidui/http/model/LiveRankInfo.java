/*
 * Describes a live ranking response as a tree of plain data types. LiveRankInfo names a ranking
 * type and holds a Rank, and Rank carries a PkRanking, a StarRanking and a top list for each.
 * Every list entry is a RankingAnchorInfo that wraps an AnchorBaseInfo and its TopGiver entries.
 * Nothing here validates or links the values: each part is set separately through its setter, and
 * every reference field stays null until set.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.HidePrivilegeCt;

import java.util.List;

public class LiveRankInfo {
    /**
     * Constants for the type field. This class never compares type with them, so setType accepts
     * any string.
     */
    public static final String TYPE_PK = "pk";
    public static final String TYPE_STAR = "star";

    private String type;
    private String name;
    private Rank rank;

    public String getName() {
        return name;
    }

    public Rank getRank() {
        return rank;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(Rank rank) {
        this.rank = rank;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Groups both ranking kinds. Its four fields are set independently, so a Rank may carry pk
     * data, star data, both or neither, and any unset field returns null.
     */
    public static class Rank {
        private PkRanking pkRanking;
        private List<RankingAnchorInfo> pkTopList;
        private StarRanking starRanking;
        private List<RankingAnchorInfo> starTopList;

        public PkRanking getPkRanking() {
            return pkRanking;
        }

        public List<RankingAnchorInfo> getPkTopList() {
            return pkTopList;
        }

        public StarRanking getStarRanking() {
            return starRanking;
        }

        public List<RankingAnchorInfo> getStarTopList() {
                return starTopList;
        }

        public void setPkRanking(PkRanking pkRanking) {
            this.pkRanking = pkRanking;
        }

        public void setPkTopList(List<RankingAnchorInfo> pkTopList) {
            this.pkTopList = pkTopList;
        }

        public void setStarRanking(StarRanking starRanking) {
            this.starRanking = starRanking;
        }

        public void setStarTopList(List<RankingAnchorInfo> starTopList) {
            this.starTopList = starTopList;
        }
    }

    /**
     * Star standing: a description text, an int isInRank whose values this class does not
     * interpret, the rank number and the star value. The numeric fields default to 0.
     */
    public static class StarRanking {
        private String describe;
        private int isInRank;
        private long rankNum;
        private long starValue;

        public String getDescribe() {
            return describe;
        }

        public int getIsInRank() {
            return isInRank;
        }

        public long getRankNum() {
            return rankNum;
        }

        public long getStarValue() {
            return starValue;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setIsInRank(int isInRank) {
            this.isInRank = isInRank;
        }

        public void setRankNum(long rankNum) {
            this.rankNum = rankNum;
        }

        public void setStarValue(long starValue) {
            this.starValue = starValue;
        }
    }

    /**
     * Unlike its sibling types this class is not static. By Java rules each instance holds a
     * reference to an enclosing LiveRankInfo and can only be constructed through one, as in
     * outer.new TopGiver().
     */
    public class TopGiver {
        private MemberBaseInfo memberBaseInfo;
        private HidePrivilegeCt hidePrivilege;

        /**
         * A null hidePrivilege gives false. Otherwise the result is true only when getIsRankHide()
         * equals 1, so a value of 0 or 2 both give false.
         */
        public boolean isHideRank() {
            if (null == hidePrivilege) {
                return false;
            }
            return hidePrivilege.getIsRankHide() == 1;
        }

        public HidePrivilegeCt getHidePrivilege() {
            return hidePrivilege;
        }

        public MemberBaseInfo getMemberBaseInfo() {
            return memberBaseInfo;
        }

        public void setHidePrivilege(HidePrivilegeCt hidePrivilege) {
            this.hidePrivilege = hidePrivilege;
        }

        public void setMemberBaseInfo(MemberBaseInfo memberBaseInfo) {
            this.memberBaseInfo = memberBaseInfo;
        }
    }

    /**
     * One entry of a top list: the anchor's base info, a pk win count, a star value and the giver
     * list. Both numbers are long and default to 0, and topGiverList stays null until
     * setTopGiverList is called.
     */
    public static class RankingAnchorInfo {
        private long pkWinNum;
        private long starValue;
        private AnchorBaseInfo anchorBaseInfo;
        private List<TopGiver> topGiverList;

        public AnchorBaseInfo getAnchorBaseInfo() {
            return anchorBaseInfo;
        }

        public long getPkWinNum() {
            return pkWinNum;
        }

        public long getStarValue() {
            return starValue;
        }

        public List<TopGiver> getTopGiverList() {
            return topGiverList;
        }

        public void setAnchorBaseInfo(AnchorBaseInfo anchorBaseInfo) {
            this.anchorBaseInfo = anchorBaseInfo;
        }

        public void setPkWinNum(long pkWinNum) {
            this.pkWinNum = pkWinNum;
        }

        public void setStarValue(long starValue) {
            this.starValue = starValue;
        }

        public void setTopGiverList(List<TopGiver> topGiverList) {
            this.topGiverList = topGiverList;
        }
    }

    /**
     * Anchor identity for a list entry: an int liveStatus whose codes this class does not
     * interpret, a long liveUuid and the member profile.
     */
    public static class AnchorBaseInfo {
        private int liveStatus;
        private long liveUuid;
        private MemberBaseInfo memberBaseInfo;

        public int getLiveStatus() {
            return liveStatus;
        }

        public long getLiveUuid() {
            return liveUuid;
        }

        public MemberBaseInfo getMemberBaseInfo() {
            return memberBaseInfo;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setLiveUuid(long liveUuid) {
            this.liveUuid = liveUuid;
        }

        public void setMemberBaseInfo(MemberBaseInfo memberBaseInfo) {
            this.memberBaseInfo = memberBaseInfo;
        }
    }

    /**
     * Pk standing. isInRank is an int, not a boolean, and this class defines no values for it.
     * pkWinNum and rankNum default to 0.
     */
    public static class PkRanking {
        private int isInRank;
        private long pkWinNum;
        private long rankNum;

        public int getIsInRank() {
            return isInRank;
        }

        public long getPkWinNum() {
            return pkWinNum;
        }

        public long getRankNum() {
            return rankNum;
        }

        public void setIsInRank(int isInRank) {
            this.isInRank = isInRank;
        }

        public void setPkWinNum(long pkWinNum) {
            this.pkWinNum = pkWinNum;
        }

        public void setRankNum(long rankNum) {
            this.rankNum = rankNum;
        }
    }
}
