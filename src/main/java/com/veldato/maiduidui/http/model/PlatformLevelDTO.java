/*
 * Holds a level ladder (platformLevelList) together with the member's current level, base info and
 * a list of level uuids (guideList), and answers lookups on that ladder. The lookup helpers scan
 * platformLevelList in list order, skip null entries and return null or -1 when the list is null
 * or nothing matches. getNewAddPrivilegeList ties the parts together: it resolves guideList uuids
 * to level numbers through getPlatformLevelByUuid, then filters the output of
 * getAllPlatformLevelRight, which writes minUnlockPlatformLevel onto the privilege objects the
 * level models hold.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 等级数据结构
 */

public class PlatformLevelDTO {

    /**
     * Level uuids; getNewAddPrivilegeList resolves each one against platformLevelList and silently
     * drops any that are not found.
     */
    private List<Long> guideList;
    private MemberInfoModel memberBaseInfo;
    private PlatformLevelModel myPlatformLevel;
    /**
     * List order matters: getPlatformLevelByExp scans it from the end, getNextPlatformLevel
     * returns the following entry, and getAllPlatformLevelRight takes the first level listed as a
     * privilege's minimum.
     */
    private List<PlatformLevelModel> platformLevelList;


    /**
     * 比较两个等级数据的头像挂件是否不同
     * @param f 原始值
     * @param s 新数据的值
     * @return 是否需要显示头像挂件
     */
    public static boolean isNeedShowHeadPendant(PlatformLevelModel f, PlatformLevelModel s) {
        // -1 means no pendant was found; when neither model has one, both stay -1 and the result
        // is false.
        long fLevelUuid = -1;
        long sLevelUuid = -1;

        if (f != null) {
            List<PlatformLevelRightModel> fPrivilegeList = f.getPrivilegeList();
            if (fPrivilegeList != null) {
                // Every head_pendant entry is visited, so the last one with data wins, and only
                // the first element of its data list supplies the uuid.
                for (int i = 0; i < fPrivilegeList.size(); i++) {
                    PlatformLevelRightModel item = fPrivilegeList.get(i);
                    if (item != null) {
                        if ("head_pendant".equals(item.getCode())) {
                            if (item.getData() != null && !item.getData().isEmpty() && item.getData().get(0) != null) {
                                fLevelUuid = item.getData().get(0).getUuid();
                            }
                        }
                    }
                }
            }
        }

        if (s != null) {
            List<PlatformLevelRightModel> sPrivilegeList = s.getPrivilegeList();
            if (sPrivilegeList != null) {
                for (int i = 0; i < sPrivilegeList.size(); i++) {
                    PlatformLevelRightModel item = sPrivilegeList.get(i);
                    if (item != null) {
                        if ("head_pendant".equals(item.getCode())) {
                            if (item.getData() != null && !item.getData().isEmpty() && item.getData().get(0) != null) {
                                sLevelUuid = item.getData().get(0).getUuid();
                            }
                        }
                    }
                }
            }
        }
        // Example: pendants 7 and 9 give true; pendant 7 against none gives 7 != -1, also true;
        // equal uuids give false.
        return fLevelUuid != sLevelUuid;
    }

    /**
     * Returns one entry per distinct code plus getName() pair across all levels and, as a side
     * effect, sets minUnlockPlatformLevel on each collected privilege. The entries are the same
     * objects the level models hold, so the value is visible through those models too.
     */
    public List<PlatformLevelRightModel> getAllPlatformLevelRight(){
        List<PlatformLevelRightModel> result = new ArrayList<>();
        if (platformLevelList == null) {
            return result;
        }
        // 首先 把所有特权都录进去
        for (int i = 0; i < platformLevelList.size(); i++) {
            PlatformLevelModel levelModel = platformLevelList.get(i);
            if (levelModel == null) {
                continue;
            }
            List<PlatformLevelRightModel> mergePrivilegeList = levelModel.getMergePrivilegeList();
            if (mergePrivilegeList == null) {
                continue;
            }
            result.addAll(mergePrivilegeList);
        }

        // 筛选出所有特权
        List<PlatformLevelRightModel> allPlatformLevelRightList = new ArrayList<>();
        List<String> codeList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            PlatformLevelRightModel item = result.get(i);
            if (item == null) {
                continue;
            }
            // The first occurrence in level order is kept; for example, privilege A at levels 3, 4
            // and 5 is returned once, as the level-3 object.
            String key = item.getCode() + item.getName();
            if (!codeList.contains(key)) {
                codeList.add(key);
                allPlatformLevelRightList.add(item);
            }
        }

        // 找到能解锁该特权的最小等级
        for (int i = 0; i < result.size(); i++) {
            PlatformLevelRightModel rightModel = result.get(i);
            if (rightModel == null) {
                continue;
            }

            for (int j = 0; j < platformLevelList.size(); j++) {
                PlatformLevelModel levelModel = platformLevelList.get(j);
                if (levelModel == null) {
                    continue;
                }
                List<PlatformLevelRightModel> privilegeList = levelModel.getMergePrivilegeList();
                if (privilegeList == null) {
                    continue;
                }
                boolean isFind = false;
                for (int k = 0; k < privilegeList.size(); k++) {
                    PlatformLevelRightModel rightModel1 = privilegeList.get(k);
                    if (rightModel1 == null) {
                        continue;
                    }
                    String key = rightModel.getCode() + rightModel.getName();
                    String key1 = rightModel1.getCode() + rightModel1.getName();
                    if (TextUtils.equals(key, key1)) {
                        // Takes the level of the first listed entry that holds the same key; with
                        // A at levels 3, 4, 5 in ascending order that is 3, so the value is the
                        // smallest level only when the list is sorted ascending.
                        rightModel.setMinUnlockPlatformLevel(levelModel.getLevel());
                        isFind = true;
                    }
                }
                // Stops at that first level so later levels cannot overwrite the value.
                if (isFind) {
                    break;
                }
            }
        }
        return allPlatformLevelRightList;
    }

    /**
     * 根据等级Uuid获取所在位置
     * @param levelUuid 等级uuid
     * @return 位置
     */
    public int getLevelIndexByLevelUuid(long levelUuid) {
        // Null entries are skipped but still counted, so the index lines up with
        // platformLevelList.
        if (platformLevelList == null) {
            return -1;
        }
        for (int i = 0; i < platformLevelList.size(); i++) {
            PlatformLevelModel model = platformLevelList.get(i);
            if (model == null) {
                continue;
            }
            if (levelUuid == model.getUuid()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取本次提升的新加的特权
     * @return 特权
     */
    public List<PlatformLevelRightModel> getNewAddPrivilegeList() {
        // A null guideList gives null, while an empty one gives an empty list.
        if (getGuideList() == null) {
            return null;
        }
        List<Integer> levelList = new ArrayList<>();
        for (int i = 0; i < getGuideList().size(); i++) {
            PlatformLevelModel level = getPlatformLevelByUuid(getGuideList().get(i));
            if (level != null) {
                levelList.add(level.getLevel());
            }
        }
        // 用户可能升了好几级，但是返回的特权list不一定是本次所有提升等级对应的最新加的特权
        Collections.sort(levelList);
        int start = -1;
        List<Integer> resultLevelList = new ArrayList<>();
        for (int i = levelList.size() - 1; i >= 0; i--) {
            if (start < 0) {
                start = levelList.get(i);
                resultLevelList.add(start);
            } else {
                if ((i + 1) < levelList.size() && levelList.get(i) + 1 == levelList.get(i + 1)) {
                    start = levelList.get(i);
                    resultLevelList.add(start);
                } else {
                    // 如果当前等级不能连续，那么本次授予的最新特权你就算完了
                    break;
                }
            }
        }
        List<PlatformLevelRightModel> result = new ArrayList<>();
        // Recomputed on every call, which rewrites minUnlockPlatformLevel before the filter below
        // reads it.
        List<PlatformLevelRightModel> allPlatformLevelRight = getAllPlatformLevelRight();
        for (int i = 0; i < allPlatformLevelRight.size(); i++) {
            PlatformLevelRightModel rightModel = allPlatformLevelRight.get(i);
            if (rightModel == null) {
                continue;
            }
            // A privilege first held by a level below the kept run is left out, even if a kept
            // level also has it.
            if (resultLevelList.contains(rightModel.getMinUnlockPlatformLevel())) {
                result.add(rightModel);
            }
        }
        return result;
    }

    /**
     * Null when the list is null, the uuid is absent or it matches only the last entry; the entry
     * returned may itself be null.
     */
    public PlatformLevelModel getNextPlatformLevel(long uuid) {
        if (platformLevelList == null) {
            return null;
        }
        int size = platformLevelList.size();
        for (int i = 0; i < size; i++) {
            PlatformLevelModel model = platformLevelList.get(i);
            if (model == null) {
                continue;
            }
            if (uuid == model.getUuid()) {
                if (i + 1 < size) {
                    return platformLevelList.get(i + 1);
                }
            }
        }
        return null;
    }

    /**
     * Returns the last listed entry whose exp is strictly below the given value. With thresholds
     * 0, 100, 300: 150 gives the 100 entry, 100 gives the 0 entry and 0 gives null.
     */
    public PlatformLevelModel getPlatformLevelByExp(long exp) {
        if (platformLevelList == null) {
            return null;
        }
        int size = platformLevelList.size();
        for (int i = size - 1; i >= 0; i--) {
            PlatformLevelModel model = platformLevelList.get(i);
            if (model == null) {
                continue;
            }
            if (exp > model.getExp()) {
                return model;
            }
        }
        return null;
    }

    public PlatformLevelModel getPlatformLevelByLevel(int level) {
        if (platformLevelList == null) {
            return null;
        }
        int size = platformLevelList.size();
        for (int i = 0; i < size; i++) {
            PlatformLevelModel model = platformLevelList.get(i);
            if (model == null) {
                continue;
            }
            if (level == model.getLevel()) {
                return model;
            }
        }
        return null;
    }

    /**
     * getNewAddPrivilegeList relies on the null result to skip unknown guide uuids.
     */
    public PlatformLevelModel getPlatformLevelByUuid(long uuid) {
        if (platformLevelList == null) {
            return null;
        }
        int size = platformLevelList.size();
        for (int i = 0; i < size; i++) {
            PlatformLevelModel model = platformLevelList.get(i);
            if (model == null) {
                continue;
            }
            if (uuid == model.getUuid()) {
                return model;
            }
        }
        return null;
    }

    public List<Long> getGuideList() {
        return guideList;
    }

    public MemberInfoModel getMemberBaseInfo() {
        return memberBaseInfo;
    }

    public PlatformLevelModel getMyPlatformLevel() {
        return myPlatformLevel;
    }

    public List<PlatformLevelModel> getPlatformLevelList() {
        return platformLevelList;
    }

    public void setGuideList(List<Long> guideList) {
        this.guideList = guideList;
    }

    public void setMemberBaseInfo(MemberInfoModel memberBaseInfo) {
        this.memberBaseInfo = memberBaseInfo;
    }

    public void setMyPlatformLevel(PlatformLevelModel myPlatformLevel) {
        this.myPlatformLevel = myPlatformLevel;
    }

    public void setPlatformLevelList(List<PlatformLevelModel> platformLevelList) {
        this.platformLevelList = platformLevelList;
    }
}
