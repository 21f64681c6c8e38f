/*
 * Holds the response to claiming a task reward: the experience, point and VIP increments, the
 * member's resulting totals, int flags for medal, upgrade and ticket, and the optional medal,
 * level and ticket objects. Every member is a plain field with a getter and a setter. None of them
 * validates input or shares state, so each value is exactly what was last assigned. createTest
 * builds a fixed sample instance.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

/**
 * @Title: TaskAwardResultModel
 * @Package com.veldato.maiduidui.http.model
 * @Description: 领取任务奖励响应信息
 */
public class TaskAwardResultModel {
    /**
     * 会员经验增量
     */
    private long expIncr;
    /**
     * 是否获取到勋章(0否；1是)
     */
    private int isObtainMedal;
    /**
     * 是否升级(0否；1是)
     */
    private int isUpgrade;
    /**
     * 是否有观剧卷(0否；1是)
     */
    private int isVodTicket;
    /**
     * 用户会员经验
     */
    private long memberExp;
    /**
     * 会员堆豆
     */
    private long memberPoint;
    /**
     * 任务所获奖章信息
     */
    private TaskAwardResultMedal obtainedMedal;
    /**
     * 完成任务所获得的勋章信息
     */
    private MedalDetailModel obtainedMedalVo;
    /**
     * 堆豆增量
     */
    private long pointIncr;
    /**
     * 完成任务升级等级信息
     */
    private PlatformLevelModel upgradeLevel;
    /**
     * 会员VIP增量
     */
    private long vipIncr;
    /**
     * VIP用户额外增加经验
     */
    private long vipUserAddExp;
    /**
     * 观剧经验值
     */
    private int vodExperienceIncr;
    /**
     * 观剧卷商品信息
     */
    private List<TicketGoodsModel> vodTicketGoods;

    /**
     * Returns a new instance with only four numbers filled: expIncr 100, memberExp 101, pointIncr
     * 102 and vipIncr 103. Every flag and other number stays 0, and every object field and
     * vodTicketGoods stay null, so code that shows this sample must cope with absent medal, level
     * and ticket data.
     */
    public static TaskAwardResultModel createTest() {
        TaskAwardResultModel model = new TaskAwardResultModel();
        model.setExpIncr(100);
        model.setMemberExp(101);
        model.setPointIncr(102);
        model.setVipIncr(103);
        return model;
    }

    public long getExpIncr() {
        return expIncr;
    }

    /**
     * Returned as the raw int, so callers must compare it with 1; any stored value other than 0 or
     * 1 passes through unchanged.
     */
    public int getIsObtainMedal() {
        return isObtainMedal;
    }

    public int getIsUpgrade() {
        return isUpgrade;
    }

    public int getIsVodTicket() {
        return isVodTicket;
    }

    public long getMemberExp() {
        return memberExp;
    }

    public long getMemberPoint() {
        return memberPoint;
    }

    /**
     * Holds a TaskAwardResultMedal, a different type from the MedalDetailModel behind
     * getObtainedMedalVo; the two are set independently and either may be null.
     */
    public TaskAwardResultMedal getObtainedMedal() {
        return obtainedMedal;
    }

    public MedalDetailModel getObtainedMedalVo() {
        return obtainedMedalVo;
    }

    public long getPointIncr() {
        return pointIncr;
    }

    /**
     * Null unless set; nothing here ties it to isUpgrade, so a caller must not assume that one
     * implies the other.
     */
    public PlatformLevelModel getUpgradeLevel() {
        return upgradeLevel;
    }

    public long getVipIncr() {
        return vipIncr;
    }

    public long getVipUserAddExp() {
        return vipUserAddExp;
    }

    public int getVodExperienceIncr() {
        return vodExperienceIncr;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it reach this model;
     * null when never set, as in createTest.
     */
    public List<TicketGoodsModel> getVodTicketGoods() {
        return vodTicketGoods;
    }

    public void setExpIncr(long expIncr) {
        this.expIncr = expIncr;
    }

    public void setIsObtainMedal(int isObtainMedal) {
        this.isObtainMedal = isObtainMedal;
    }

    public void setIsUpgrade(int isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public void setIsVodTicket(int isVodTicket) {
        this.isVodTicket = isVodTicket;
    }

    public void setMemberExp(long memberExp) {
        this.memberExp = memberExp;
    }

    public void setMemberPoint(long memberPoint) {
        this.memberPoint = memberPoint;
    }

    public void setObtainedMedal(TaskAwardResultMedal obtainedMedal) {
        this.obtainedMedal = obtainedMedal;
    }

    public void setObtainedMedalVo(MedalDetailModel obtainedMedalVo) {
        this.obtainedMedalVo = obtainedMedalVo;
    }

    public void setPointIncr(long pointIncr) {
        this.pointIncr = pointIncr;
    }

    public void setUpgradeLevel(PlatformLevelModel upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }

    public void setVipIncr(long vipIncr) {
        this.vipIncr = vipIncr;
    }

    public void setVipUserAddExp(long vipUserAddExp) {
        this.vipUserAddExp = vipUserAddExp;
    }

    public void setVodExperienceIncr(int vodExperienceIncr) {
        this.vodExperienceIncr = vodExperienceIncr;
    }

    public void setVodTicketGoods(List<TicketGoodsModel> vodTicketGoods) {
        this.vodTicketGoods = vodTicketGoods;
    }
}
