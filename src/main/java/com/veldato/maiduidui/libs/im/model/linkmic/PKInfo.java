/*
 * Represents one PK between a sponsoring side and an invited side: each side's liver info and
 * contribution ranking, the start, end and current timestamps, a numeric pkStatus and the related
 * link-mic record. The helper methods work only from these fields. getWinner compares the two
 * sides' pkValue, and isPKEnded and isOldPk read pkStatus. isOldPk and toString also use the gap
 * between endTimestamp and currentTimestamp. Nothing refreshes currentTimestamp automatically, so
 * every answer reflects the values last set.
 */
package com.veldato.maiduidui.libs.im.model.linkmic;

import android.text.TextUtils;

import java.util.List;

public class PKInfo {
    private long beginTimestamp;
    private long currentTimestamp;
    private long endTimestamp;
    private PKLiverInfo invitedMember;//被邀请方
    private List<PKRanking> invitedRanking;
    private int isVersionSupportPk;
    private LinkMicInfo link;
    private int pkStatus;
    private long pkUuid;
    private PKLiverInfo sponsorMember;//邀请发起方
    private List<PKRanking> sponsorRanking;

    /**
     * Returns the side with the strictly higher pkValue. It returns null if either side is missing
     * or on a tie. For example, sponsor 120 against invited 80 gives the sponsor, and 50 against
     * 50 gives null.
     */
    public PKLiverInfo getWinner() {
        if (this.sponsorMember == null || this.invitedMember == null) {
            return null;
        }
        if (this.sponsorMember.getPkValue() > this.invitedMember.getPkValue()) {
            return this.sponsorMember;
        }
        if (this.invitedMember.getPkValue() > this.sponsorMember.getPkValue()) {
            return this.invitedMember;
        }
        return null;

    }

    /**
     * True only when pkStatus is exactly 2 and the absolute gap between endTimestamp and
     * currentTimestamp exceeds time. For example, end 1000, current 400 and time 500 give 600 >
     * 500, so the result is true. The comparison is strict and time must use the same unit as the
     * timestamps. Status 3 never counts as old here, even though isPKEnded treats 3 as ended.
     */
    public boolean isOldPk(long time) {
        if (this.pkStatus == 2 && Math.abs(this.endTimestamp - this.currentTimestamp) > time) {
            return true;
        }
        return false;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a sponsor with no memberUuid matches a null
     * otherUuid. With no sponsorMember at all, the result is false.
     */
    public boolean isSponsor(String otherUuid) {
        if (this.sponsorMember == null) {
            return false;
        }
        return TextUtils.equals(this.sponsorMember.getMemberUuid(), otherUuid);
    }

    public long getBeginTimestamp() {
        return this.beginTimestamp;
    }

    public long getCurrentTimestamp() {
        return this.currentTimestamp;
    }

    public long getEndTimestamp() {
        return this.endTimestamp;
    }

    public PKLiverInfo getInvitedMember() {
        return this.invitedMember;
    }

    public List<PKRanking> getInvitedRanking() {
        return this.invitedRanking;
    }

    public int getIsVersionSupportPk() {
        return this.isVersionSupportPk;
    }

    public LinkMicInfo getLink() {
        return this.link;
    }

    public int getPkStatus() {
        return this.pkStatus;
    }

    public long getPkUuid() {
        return this.pkUuid;
    }

    public PKLiverInfo getSponsorMember() {
        return this.sponsorMember;
    }

    public List<PKRanking> getSponsorRanking() {
        return this.sponsorRanking;
    }

    /**
     * Both status 2 and status 3 count as ended. Any other value, including the default 0, counts
     * as not ended.
     */
    public boolean isPKEnded() {
        return this.pkStatus == 2 || this.pkStatus == 3;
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

    public void setInvitedMember(PKLiverInfo invitedMember) {
        this.invitedMember = invitedMember;
    }

    public void setInvitedRanking(List<PKRanking> invitedRanking) {
        this.invitedRanking = invitedRanking;
    }

    public void setIsVersionSupportPk(int isVersionSupportPk) {
        this.isVersionSupportPk = isVersionSupportPk;
    }

    public void setLink(LinkMicInfo linkMicInfo) {
        this.link = linkMicInfo;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public void setPkUuid(long pkUuid) {
        this.pkUuid = pkUuid;
    }

    public void setSponsorMember(PKLiverInfo sponsorMember) {
        this.sponsorMember = sponsorMember;
    }

    public void setSponsorRanking(List<PKRanking> sponsorRanking) {
        this.sponsorRanking = sponsorRanking;
    }

    /**
     * The appended remaining-time value is endTimestamp minus currentTimestamp, without taking an
     * absolute value. It goes negative once currentTimestamp passes the end.
     */
    public String toString() {
        return "PKInfo{pkUuid=" + this.pkUuid + ", sponsorMember=" + this.sponsorMember + ", invitedMember=" + this.invitedMember + ", pkStatus=" + this.pkStatus + ", beginTimestamp=" + this.beginTimestamp + ", endTimestamp=" + this.endTimestamp + ", currentTimestamp=" + this.currentTimestamp + ", sponsorRanking=" + this.sponsorRanking + ", invitedRanking=" + this.invitedRanking + ", link=" + this.link + " 剩余时间 " + (this.endTimestamp - this.currentTimestamp) + '}';
    }
}
