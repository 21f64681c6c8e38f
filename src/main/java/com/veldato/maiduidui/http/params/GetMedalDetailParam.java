/*
 * Names one medal for a medal detail request by member id, medal id and sub-medal id, each with a
 * getter and setter.
 */
package com.veldato.maiduidui.http.params;

public class GetMedalDetailParam {
    private String memberUuid;
    private String medalUuid;
    private String medalSubUuid;

    /**
     * The arguments are all Strings, so swapping two of them still compiles; keep the member,
     * medal, sub-medal order.
     */
    public GetMedalDetailParam(String memberUuid, String medalUuid, String medalSubUuid) {
        this.memberUuid = memberUuid;
        this.medalUuid = medalUuid;
        this.medalSubUuid = medalSubUuid;
    }

    public String getMedalSubUuid() {
        return medalSubUuid;
    }

    public void setMedalSubUuid(String medalSubUuid) {
        this.medalSubUuid = medalSubUuid;
    }

    public String getMedalUuid() {
        return medalUuid;
    }

    public void setMedalUuid(String medalUuid) {
        this.medalUuid = medalUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
