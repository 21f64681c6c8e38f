/*
 * Mutable Serializable bean of six values, four strings, an int level and a long rank id, each
 * behind a plain getter and setter with no checks or conversions.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.io.Serializable;

public class NobleInfoCt implements Serializable {

    private String memberPageMedalUrl;
    /**
     * Kept as a string, so no date parsing happens here; callers get back exactly the text that
     * was set.
     */
    private String nobleEndTime;
    /**
     * Primitive int, so an instance that never had it set reports 0, as does the long rank id
     * below.
     */
    private int nobleLevel;
    private String nobleMedalUrl;
    private long nobleRankUuid;
    private String nobleTitle;

    public String getMemberPageMedalUrl() {
        return memberPageMedalUrl;
    }

    public String getNobleEndTime() {
        return nobleEndTime;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public String getNobleMedalUrl() {
        return nobleMedalUrl;
    }

    public long getNobleRankUuid() {
        return nobleRankUuid;
    }

    public String getNobleTitle() {
        return nobleTitle;
    }

    public void setMemberPageMedalUrl(String memberPageMedalUrl) {
        this.memberPageMedalUrl = memberPageMedalUrl;
    }

    public void setNobleEndTime(String nobleEndTime) {
        this.nobleEndTime = nobleEndTime;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setNobleMedalUrl(String nobleMedalUrl) {
        this.nobleMedalUrl = nobleMedalUrl;
    }

    public void setNobleRankUuid(long nobleRankUuid) {
        this.nobleRankUuid = nobleRankUuid;
    }

    public void setNobleTitle(String nobleTitle) {
        this.nobleTitle = nobleTitle;
    }
}
