/*
 * Describes one PK history entry: the sponsor and invited members with their rankings, the status,
 * an id, and the begin, current and end timestamps. Two boolean flags ride along for whether the
 * entry is expanded and whether more data was loaded. Every field goes through plain accessors
 * with no checks.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.linkmic.PKRanking;

import java.util.List;

public class LivePKHistoryModel {

    private long beginTimestamp; // 博弈开始时间戳
    /**
     * Held with the begin and end values, so a remaining span can be worked out as endTimestamp
     * minus currentTimestamp, for example 9000 − 6000 = 3000, in whatever unit the values use.
     */
    private long currentTimestamp; // 当前时间戳
    private long endTimestamp; // 博弈结束时间戳
    private MemberBaseInfo invitedMember; // 被邀者信息
    private List<PKRanking> invitedRanking; // 被邀者排行
    /**
     * Both flags default to false and change only through their setters. No other field affects
     * them.
     */
    private boolean itemExpanded;
    private boolean moreDataLoaded;
    private int pkStatus; //博弈状态
    private long pkUuid; // 条目ID
    private MemberBaseInfo sponsorMember; // 邀请者信息
    private List<PKRanking> sponsorRanking; //邀请者排行

    public long getBeginTimestamp() {
        return beginTimestamp;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public MemberBaseInfo getInvitedMember() {
        return invitedMember;
    }

    /**
     * Returns the stored list itself, which may be null. Edits made through it change this model.
     * The same holds for getSponsorRanking.
     */
    public List<PKRanking> getInvitedRanking() {
        return invitedRanking;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public long getPkUuid() {
        return pkUuid;
    }

    public MemberBaseInfo getSponsorMember() {
        return sponsorMember;
    }

    public List<PKRanking> getSponsorRanking() {
        return sponsorRanking;
    }

    public boolean isItemExpanded() {
        return itemExpanded;
    }

    public boolean isMoreDataLoaded() {
        return moreDataLoaded;
    }

    public void setBeginTimestamp(long beginTimestamp) {
        this.beginTimestamp = beginTimestamp;
    }

    public void setCurrentTimestamp(long currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setInvitedMember(MemberBaseInfo invitedMember) {
        this.invitedMember = invitedMember;
    }

    public void setInvitedRanking(List<PKRanking> invitedRanking) {
        this.invitedRanking = invitedRanking;
    }

    public void setItemExpanded(boolean itemExpanded) {
        this.itemExpanded = itemExpanded;
    }

    public void setMoreDataLoaded(boolean moreDataLoaded) {
        this.moreDataLoaded = moreDataLoaded;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public void setPkUuid(long pkUuid) {
        this.pkUuid = pkUuid;
    }

    public void setSponsorMember(MemberBaseInfo sponsorMember) {
        this.sponsorMember = sponsorMember;
    }

    public void setSponsorRanking(List<PKRanking> sponsorRanking) {
        this.sponsorRanking = sponsorRanking;
    }
}
