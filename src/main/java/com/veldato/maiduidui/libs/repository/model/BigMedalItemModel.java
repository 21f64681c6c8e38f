/*
 * Holds one medal entry with its name, obtained and not-obtained icons, condition text, guide
 * total and obtain time. An obtainedTime above 0 marks it obtained, and the natural ordering ranks
 * later obtain times first.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

public class BigMedalItemModel implements Comparable<BigMedalItemModel> {
    private String name;
    private String obtainedIcon;
    private String notObtainedIcon;
    private String obtainedConditon;
    private int medalGuideTotal;
    private int seq;
    private int uuid;
    /**
     * Defaults to 0, so a medal without a set time counts as not obtained.
     */
    private long obtainedTime = 0;
    /**
     * Public mutable field with no accessors; starts null.
     */
    public transient String downFilePath = null;

    /**
     * Gives null for null or empty condition text, and the whole text when its length is at most
     * the given length.
     */
    public String getObtainedConditonSub(int length) {
        if (TextUtils.isEmpty(obtainedConditon)) {
            return null;
        }
        if (obtainedConditon.length() <= length) {
            return obtainedConditon;
        }
        return obtainedConditon.substring(0, length - 1);
    }

    /**
     * A later obtainedTime returns -1. Equal times return 0.
     */
    @Override
    public int compareTo(BigMedalItemModel o) {
        if (o == null) {
            return 1;
        }
        // The arguments are swapped so later times come first: with this at 9 and o at 5,
        // Long.compare(5, 9) gives -1 and places this first. Unobtained medals at 0 follow every
        // obtained one with a positive time.
        return Long.compare(o.obtainedTime, this.obtainedTime);

    }

    public int getMedalGuideTotal() {
        return medalGuideTotal;
    }

    public String getName() {
        return name;
    }

    public String getNotObtainedIcon() {
        return notObtainedIcon;
    }

    public String getObtainedConditon() {
        return obtainedConditon;
    }

    public String getObtainedIcon() {
        return obtainedIcon;
    }

    public long getObtainedTime() {
        return obtainedTime;
    }

    public int getSeq() {
        return seq;
    }

    public int getUuid() {
        return uuid;
    }

    /**
     * Any value of 0 or below, including the default 0, reads as not obtained.
     */
    public boolean isGet() {
        return this.obtainedTime > 0;
    }

    public void setMedalGuideTotal(int medalGuideTotal) {
        this.medalGuideTotal = medalGuideTotal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotObtainedIcon(String notObtainedIcon) {
        this.notObtainedIcon = notObtainedIcon;
    }

    public void setObtainedConditon(String obtainedConditon) {
        this.obtainedConditon = obtainedConditon;
    }

    public void setObtainedIcon(String obtainedIcon) {
        this.obtainedIcon = obtainedIcon;
    }

    public void setObtainedTime(long obtainedTime) {
        this.obtainedTime = obtainedTime;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }
}
