/*
 * Holds one member's wealth and level-threshold figures together with the NobleRankSubModel for
 * the current rank, as plain fields with pass-through accessors. No method computes progress,
 * compares thresholds or checks topLevel, so callers must derive anything of that kind from the
 * raw values. Amounts are longs and the two status fields are ints; all of them read 0 until set.
 */
package com.veldato.maiduidui.http.model;

/**
 * 爵位进度模型
 */
public class NobleProgressModel {
    /**
     * 用户天使币
     */
    private long wealth;
    /**
     * 徽章等级
     */
    private long levelWealth;
    /**
     * 下一级徽章需要的财富
     */
    private long nextLevelWealth;
    /**
     * 最高等级，判断是否为最高等级
     */
    private int topLevel;
    /**
     * 当前门槛计算用户处于哪个等级
     */
    private long wealthCurrentProtection;
    /**
     * 是否进入当前等级
     */
    private int protectionStatus;
    /**
     * 下一个等级
     */
    private long wealthProtection;
    /**
     * 等级
     */
    private NobleRankSubModel nobleInfoVO;

    public long getLevelWealth() {
        return levelWealth;
    }

    public long getNextLevelWealth() {
        return nextLevelWealth;
    }

    /**
     * May return null if never set. NobleRankSubModel has its own wealthProtection and
     * wealthCurrentProtection, and nothing keeps them in step with the fields of the same names
     * here.
     */
    public NobleRankSubModel getNobleInfoVO() {
        return nobleInfoVO;
    }

    public int getProtectionStatus() {
        return protectionStatus;
    }

    public int getTopLevel() {
        return topLevel;
    }

    public long getWealth() {
        return wealth;
    }

    public long getWealthCurrentProtection() {
        return wealthCurrentProtection;
    }

    public long getWealthProtection() {
        return wealthProtection;
    }

    public void setLevelWealth(long levelWealth) {
        this.levelWealth = levelWealth;
    }

    public void setNextLevelWealth(long nextLevelWealth) {
        this.nextLevelWealth = nextLevelWealth;
    }

    public void setNobleInfoVO(NobleRankSubModel nobleInfoVO) {
        this.nobleInfoVO = nobleInfoVO;
    }

    public void setProtectionStatus(int protectionStatus) {
        this.protectionStatus = protectionStatus;
    }

    public void setTopLevel(int topLevel) {
        this.topLevel = topLevel;
    }

    public void setWealth(long wealth) {
        this.wealth = wealth;
    }

    /**
     * Both protection values are stored independently; nothing keeps either one in line with the
     * other or with wealth.
     */
    public void setWealthCurrentProtection(long wealthCurrentProtection) {
        this.wealthCurrentProtection = wealthCurrentProtection;
    }

    public void setWealthProtection(long wealthProtection) {
        this.wealthProtection = wealthProtection;
    }
}
