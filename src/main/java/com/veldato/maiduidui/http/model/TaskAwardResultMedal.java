/*
 * Plain holder for one medal in a task award result: its icon string, display name and numeric
 * medal uuid, with one getter and setter per field.
 */
package com.veldato.maiduidui.http.model;

public class TaskAwardResultMedal {
    private String icon;
    private String medalName;
    private long medalUuid;

    public String getIcon() {
        return icon;
    }

    public String getMedalName() {
        return medalName;
    }

    public long getMedalUuid() {
        return medalUuid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalUuid(long medalUuid) {
        this.medalUuid = medalUuid;
    }
}
