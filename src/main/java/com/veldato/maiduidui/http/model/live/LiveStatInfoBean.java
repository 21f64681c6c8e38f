/*
 * Serializable live statistics counters: cost time, user count, new followers and star value, all
 * stored as long.
 */
package com.veldato.maiduidui.http.model.live;

import java.io.Serializable;

public class LiveStatInfoBean implements Serializable {

    private long costTime;
    private long countUser;
    private long newFllowers;
    private long starValue;

    public long getCostTime() {
        return costTime;
    }

    public long getCountUser() {
        return countUser;
    }

    public long getNewFllowers() {
        return newFllowers;
    }

    public long getStarValue() {
        return starValue;
    }

    /**
     * Each setter takes an int and widens it to the long field, so values set this way stay within
     * int range while the getters return long.
     */
    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public void setCountUser(int countUser) {
        this.countUser = countUser;
    }

    public void setNewFllowers(int newFllowers) {
        this.newFllowers = newFllowers;
    }

    public void setStarValue(int starValue) {
        this.starValue = starValue;
    }
}
