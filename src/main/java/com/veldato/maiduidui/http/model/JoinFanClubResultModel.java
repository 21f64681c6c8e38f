/*
 * Holds the result of joining a fan club: intimacy value, medal level and name, member uuid and a
 * status code, each kept as given.
 */
package com.veldato.maiduidui.http.model;

public class JoinFanClubResultModel {
    /**
     * intimateValue : 1
     * medalLevel : 1
     * medalName : string
     * memberUuid : string
     * status : 0
     */

    private int intimateValue;
    /**
     * Level and intimacy are ints stored without range checks.
     */
    private int medalLevel;
    private String medalName;
    private String memberUuid;
    /**
     * A plain int with no constants or mapping in this class; it defaults to 0 when absent.
     */
    private int status;

    public int getIntimateValue() {
        return intimateValue;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getStatus() {
        return status;
    }

    public void setIntimateValue(int intimateValue) {
        this.intimateValue = intimateValue;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
