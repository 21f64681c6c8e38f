/*
 * Carries extra fields for a video entry: the int flags isThird and isVip, a play count, a side
 * image string and a vodType code. Each is read and written through plain accessors with no checks
 * or defaults beyond Java's zero and null.
 */
package com.veldato.maiduidui.http.model;

public class ExtendVertVideoInfoModel
{
    private int isThird;
    private int isVip;
    private int playNum;
    private String sideImage;
    private int vodType;

    public int getIsThird()
    {
        return this.isThird;
    }

    public int getIsVip()
    {
        return this.isVip;
    }

    public int getPlayNum()
    {
        return this.playNum;
    }

    public String getSideImage()
    {
        return this.sideImage;
    }

    public int getVodType()
    {
        return this.vodType;
    }

    public void setIsThird(int isThird)
    {
        this.isThird = isThird;
    }

    public void setIsVip(int isVip)
    {
        this.isVip = isVip;
    }

    public void setPlayNum(int playNum)
    {
        this.playNum = playNum;
    }

    public void setSideImage(String sideImage)
    {
        this.sideImage = sideImage;
    }

    public void setVodType(int vodType)
    {
        this.vodType = vodType;
    }
}
