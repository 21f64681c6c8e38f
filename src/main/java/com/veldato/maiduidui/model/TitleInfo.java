/*
 * Plain holder for a title row: an icon resource, text, a count and two display flags.
 * showBottomLine starts as true and showMore as false until they are set.
 */
package com.veldato.maiduidui.model;

import androidx.annotation.DrawableRes;

public class TitleInfo {
    private int iconResId;
    private String title;
    private int count;
    private boolean showBottomLine = true;
    private boolean showMore;

    public int getCount() {
        return count;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIconResId(@DrawableRes int iconResId) {
        this.iconResId = iconResId;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
