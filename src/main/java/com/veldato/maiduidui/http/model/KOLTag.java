/*
 * Describes one expert tag shown on a user card, as a name and a colour string.
 */
package com.veldato.maiduidui.http.model;

/**
 * 直播间用户资料卡上的达人标签：文字和颜色（#RRGGBB）。
 */
public class KOLTag {

    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
