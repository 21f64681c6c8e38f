/*
 * Represents one medal in a member's medal list. obtainedTime is in epoch milliseconds, and 0
 * means not obtained. getYear lazily splits that time into year, month and day and caches them, so
 * getMonth and getDay hold real values only after getYear has run. compareTo sorts newest first
 * and calls getYear on both sides, filling those caches as a side effect of sorting.
 * isObtaineToday compares calendar days as DateUtils2 renders them.
 */
package com.veldato.maiduidui.http.model;

import androidx.annotation.NonNull;

import java.util.Date;

import app.util5.DateUtils2;
import app.util5.Logger2;

public class MemberMedalItemModel implements Comparable<MemberMedalItemModel>{

    private String name;
    private int uuid;
    private String obtainedIcon;   //已获得
    private String notObtainedIcon; //未获得
    private String obtainedConditon;  //获得条件

    private long obtainedTime = 0;

    /**
     * -1 marks a value not yet computed, and getYear fills all three; transient keeps them out of
     * Java serialization.
     */
    private transient int year = -1; //获得年
    private transient int month = -1;  //获得月
    private transient int day = -1 ;  //获得日

    private int seq;  //排序


    /**
     * 获取获得年份，同时计算月、日；未获得时为 0
     */
    public int getYear(){
        // Computes only once: after the first call year is at least 0, so later calls return the
        // cached value even if obtainedTime has changed.
        if(year < 0){
            // Not obtained: year becomes 0 while month and day stay -1.
            if(obtainedTime == 0){
                year = 0;
                return 0;
            }

            try {
                Date date = new Date(obtainedTime);

                // Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1;
                // getDate is already 1-based.
                year = date.getYear() + 1900;
                month = date.getMonth() + 1;
                day = date.getDate();
                Logger2.log("year : " + year);

            } catch (Exception e) {
                year = 0;
                return 0;
            }
        }
        return  year;
    }

    public boolean isObtaineToday(){
        if(obtainedTime == 0){
            return false;
        }
        // Both times go through the same formatter, so equal strings mean the same calendar day as
        // that formatter renders it.
        String today = DateUtils2.formatDateOnly(System.currentTimeMillis());
        String obtain = DateUtils2.formatDateOnly(obtainedTime);

        if(today.equals(obtain)){
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(@NonNull MemberMedalItemModel big) {
        // Called for its side effect of caching year, month and day on this item, and below on the
        // other one.
        getYear();
        // A null argument compares as equal.
        if(big == null){
            return 0;
        }

        big.getYear();

        // Reversed order: a later obtainedTime on the argument returns 1, so sorting puts the
        // newest medal first and unobtained ones, with time 0, last.
        if(big.obtainedTime > obtainedTime){
            return 1;
        }else if(big.obtainedTime < obtainedTime){
            return -1;
        }
        return 0;
    }


    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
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

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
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

    /**
     * Overrides the cache; any value of 0 or above stops getYear from computing month and day.
     */
    public void setYear(int year) {
        this.year = year;
    }
}
