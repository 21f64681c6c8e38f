/*
 * Holds two int flags for medals and levels, with plain accessors; this class gives their values
 * no meaning.
 */
package com.veldato.maiduidui.http.model;

public class PageGuide {
    private int medalIsNew;
    private int levelIsNew;

    public int getLevelIsNew() {
        return levelIsNew;
    }

    public int getMedalIsNew() {
        return medalIsNew;
    }

    public void setLevelIsNew(int levelIsNew) {
        this.levelIsNew = levelIsNew;
    }

    public void setMedalIsNew(int medalIsNew) {
        this.medalIsNew = medalIsNew;
    }
}
