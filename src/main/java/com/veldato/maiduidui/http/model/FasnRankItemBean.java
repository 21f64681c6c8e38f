/*
 * Describes one member's row in a ranking list: creation time, head image URL, intimate value,
 * medal level and name, member id, nickname and a status code. Every field has a plain getter and
 * setter, and nothing is derived or checked. Unset fields stay null for strings and 0 for ints.
 */
package com.veldato.maiduidui.http.model;

public class FasnRankItemBean
{
    /**
     * The creation time is kept as a raw string with no parsing, so any ordering by time must
     * parse it first.
     */
    private String createTime;
    private String headimgurl;
    private int intimateValue;
    private int medalLevel;
    private String medalName;
    private String memberUuid;
    private String nickName;
    private int status;

    public String getCreateTime()
    {
        return this.createTime;
    }

    public String getHeadimgurl()
    {
        return this.headimgurl;
    }

    public int getIntimateValue()
    {
        return this.intimateValue;
    }

    public int getMedalLevel()
    {
        return this.medalLevel;
    }

    public String getMedalName()
    {
        return this.medalName;
    }

    public String getMemberUuid()
    {
        return this.memberUuid;
    }

    public String getNickName()
    {
        return this.nickName;
    }

    public int getStatus()
    {
        return this.status;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setHeadimgurl(String headimgurl)
    {
        this.headimgurl = headimgurl;
    }

    public void setIntimateValue(int intimateValue)
    {
        this.intimateValue = intimateValue;
    }

    public void setMedalLevel(int medalLevel)
    {
        this.medalLevel = medalLevel;
    }

    public void setMedalName(String medalName)
    {
        this.medalName = medalName;
    }

    public void setMemberUuid(String memberUuid)
    {
        this.memberUuid = memberUuid;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
