/*
 * Describes one rank entry with a name, an id and wealth figures, plus child lists of
 * NobleRankSubModel and of NobleRankModel itself, so entries can nest to any depth. Only
 * getRankName adds logic; the other accessors pass values straight through.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import java.util.List;

public class NobleRankModel {

    private String rankName;
    private long uuid;
    private long wealth;
    private long wealthLimit;
    private List<NobleRankSubModel> nobleInfoList;
    /**
     * Has the same type as the enclosing class, so a walk over nested entries must handle a null
     * list at each level.
     */
    private List<NobleRankModel> nobleRankList;

    /**
     * TextUtils.isEmpty covers both null and "", so either comes back as "" and callers need no
     * null check. A non-empty name is returned unchanged.
     */
    public String getRankName() {
        if (TextUtils.isEmpty(rankName)){
            return "";
        }
        return rankName;
    }

    public List<NobleRankSubModel> getNobleInfoList() {
        return nobleInfoList;
    }

    public List<NobleRankModel> getNobleRankList() {
        return nobleRankList;
    }

    public long getUuid() {
        return uuid;
    }

    public long getWealth() {
        return wealth;
    }

    public long getWealthLimit() {
        return wealthLimit;
    }

    public void setNobleInfoList(List<NobleRankSubModel> nobleInfoList) {
        this.nobleInfoList = nobleInfoList;
    }

    public void setNobleRankList(List<NobleRankModel> nobleRankList) {
        this.nobleRankList = nobleRankList;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setWealth(long wealth) {
        this.wealth = wealth;
    }

    public void setWealthLimit(long wealthLimit) {
        this.wealthLimit = wealthLimit;
    }


}
