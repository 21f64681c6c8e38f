/*
 * Pairs a medal level number with its display name. Both are stored and returned as given, with
 * the level defaulting to 0 and the name to null.
 */
package com.veldato.maiduidui.http.model;

public class LivePKMedalInfo {

    private int medalLevel;
    private String medalName;

    public int getMedalLevel() {
        return this.medalLevel;
    }

    public String getMedalName() {
        return this.medalName;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }
}
