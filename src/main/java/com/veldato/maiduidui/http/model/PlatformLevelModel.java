/*
 * Describes one level of the ladder: its number, exp threshold and other counters, title, icon and
 * its raw privilege list. getMergePrivilegeList turns that raw list into the flat form
 * PlatformLevelDTO works with. In doing so it writes code, isPossess and unlockPlatformLevel onto
 * the privilege objects it returns, which are the same objects stored in privilegeList or in their
 * data lists.
 */
package com.veldato.maiduidui.http.model;

import java.util.ArrayList;
import java.util.List;

public class PlatformLevelModel {

    private long dayGainExp; // 单日获取经验上限
    private long dayGainTotalExp; // 累计获取经验天数上限
    private long exp; // 累计经验
    /**
     * Copied onto each colour_barrage child by getMergePrivilegeList.
     */
    private int isPossess;
    private long memberExp; // 会员累计积分
    /**
     * Matched by the uuid lookups in PlatformLevelDTO.
     */
    private long uuid;
    private long lastGuideLevelUuid;
    private long newGuideLevelUuid = -1; // 本次升级中的等级的 uuid
    private int level; // 等级
    private String levelImg; // 图标地址
    private String title; // 称号
    private String upgradeTime;
    /**
     * Raw list as stored; isNeedShowHeadPendant reads it directly, while the other DTO code goes
     * through getMergePrivilegeList.
     */
    private List<PlatformLevelRightModel> privilegeList;

    /**
     * Builds a new list on each call but reuses the element objects. A colour_barrage entry is
     * dropped and its non-null children are added in its place, each taking the parent's code and
     * isPossess; if it has no data list, nothing is added for it. Every added object gets this
     * level's number as unlockPlatformLevel, so when one object is shared by two levels, the last
     * call wins. Example: at level 4, [pendant, colour_barrage{red, blue}] becomes [pendant, red,
     * blue], all with unlockPlatformLevel 4, and red and blue carry code colour_barrage.
     */
    public List<PlatformLevelRightModel> getMergePrivilegeList() {
        // 处理弹幕列表，彩色弹幕的子项展开合并进列表
        List<PlatformLevelRightModel> mergePrivilegeList = new ArrayList<>();
        if (privilegeList == null) {
            return mergePrivilegeList;
        }
        for (int i = 0; i < privilegeList.size(); i++) {
            PlatformLevelRightModel item = privilegeList.get(i);
            if (item == null) {
                continue;
            }
            if ("colour_barrage".equals(item.getCode())) {
                List<PlatformLevelRightModel> data = item.getData();
                if (data == null) {
                    continue;
                }
                for (int j = 0; j < data.size(); j++) {
                    PlatformLevelRightModel subItem = data.get(j);
                    if (subItem == null) {
                        continue;
                    }
                    // With the parent's code, a child's getName() adds the barrage suffix, and its
                    // dedup key in PlatformLevelDTO starts with colour_barrage.
                    subItem.setCode(item.getCode());
                    subItem.setIsPossess(item.getIsPossess());
                    subItem.setUnlockPlatformLevel(level);
                    mergePrivilegeList.add(subItem);
                }
            } else {
                item.setUnlockPlatformLevel(level);
                mergePrivilegeList.add(item);
            }
        }
        return mergePrivilegeList;
    }

    /**
     * 单日获取经验上限
     */
    public long getDayGainExp() {
        return dayGainExp;
    }

    /**
     * 累计获取经验天数上限
     */
    public long getDayGainTotalExp() {
        return dayGainTotalExp;
    }

    /**
     * 累计经验
     */
    public long getExp() {
        return exp;
    }

    public int getIsPossess() {
        return isPossess;
    }

    public long getUuid() {
        return uuid;
    }

    public long getLastGuideLevelUuid() {
        return lastGuideLevelUuid;
    }

    /**
     * 会员累计积分
     */
    public long getMemberExp() {
        return memberExp;
    }

    /**
     * 获取一个测试数据
     */
    public static PlatformLevelModel createTest() {
        // Builds level 10 with one head_pendant privilege that has no data list, so
        // isNeedShowHeadPendant reads its pendant uuid as -1.
        PlatformLevelModel model = new PlatformLevelModel();
        model.level = 10;
        model.title = "终身成就奖励";

        model.privilegeList = new ArrayList<>();

        for (int i = 0; i < 1; i++) {
            PlatformLevelRightModel modelItem = new PlatformLevelRightModel();
            modelItem.setImgUrl("http://203.0.113.5:8080/img/ic_t_1.png");
            modelItem.setName("彩色弹幕");
            modelItem.setCode("head_pendant");
            model.privilegeList.add(modelItem);
        }
        return model;
    }

    public long getNewGuideLevelUuid() {
        return newGuideLevelUuid;
    }

    /**
     * 所解锁的等级
     */
    public int getLevel() {
        return level;
    }

    public String getUpgradeTime() {
        return upgradeTime;
    }

    /**
     * 对应等级的特权
     */
    public List<PlatformLevelRightModel> getPrivilegeList() {
        return privilegeList;
    }

    public String getTitle() {
        return title;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public void setDayGainExp(long dayGainExp) {
        this.dayGainExp = dayGainExp;
    }

    public void setDayGainTotalExp(long dayGainTotalExp) {
        this.dayGainTotalExp = dayGainTotalExp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public void setIsPossess(int isPossess) {
        this.isPossess = isPossess;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setLastGuideLevelUuid(long lastGuideLevelUuid) {
        this.lastGuideLevelUuid = lastGuideLevelUuid;
    }

    public void setMemberExp(long memberExp) {
        this.memberExp = memberExp;
    }

    public void setNewGuideLevelUuid(long newGuideLevelUuid) {
        this.newGuideLevelUuid = newGuideLevelUuid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUpgradeTime(String upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

    public void setPrivilegeList(List<PlatformLevelRightModel> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }
}
