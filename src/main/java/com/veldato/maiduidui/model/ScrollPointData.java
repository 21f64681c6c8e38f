/*
 * Groups four public ints, animTime defaulting to 300 and endX, itemW and startX to 0, with a
 * toString that prints all four.
 */
package com.veldato.maiduidui.model;

public class ScrollPointData {
    public int animTime = 300;
    public int endX = 0;
    public int itemW = 0;
    public int startX = 0;

    @Override
    public String toString() {
        return "ScrollPointData{animTime=" + this.animTime + ", itemW=" + this.itemW + ", startX=" + this.startX + ", endX=" + this.endX + '}';
    }
}
