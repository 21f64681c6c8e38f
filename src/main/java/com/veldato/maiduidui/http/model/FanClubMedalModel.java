/*
 * Holds a medal level as an int and a medal image URL as a string, through plain getters and
 * setters.
 */
package com.veldato.maiduidui.http.model;

public class FanClubMedalModel
{
    private int medalLevel;
    private String medalUrl;

    public int getMedalLevel()
    {
        return this.medalLevel;
    }

    public String getMedalUrl()
    {
        return this.medalUrl;
    }

    public void setMedalLevel(int medalLevel)
    {
        this.medalLevel = medalLevel;
    }

    public void setMedalUrl(String medalUrl)
    {
        this.medalUrl = medalUrl;
    }
}
