/*
 * Looks up danmaku colour entries in a shared static config and records, per user, which colours
 * and roles have already been shown as unlocked. Each lookup scans the config's barrage setting
 * list and returns null when the config or the list is missing. Unlock state is kept in preference
 * strings whose key is a fixed prefix plus the stored "UUID" value, and each string holds
 * concatenated markers such as "Color-5,". getNewUnlockedColor joins the two parts: it picks the
 * best possessed colour and stops returning it once saveUnlockedColor has recorded its marker.
 */
package danmu.render;

import com.veldato.maiduidui.videoplayer.bean.DanmuColorConfigModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuRoleModel;

import java.util.List;

import app.common2.PreferenceUtils;

/**
 * 新解锁弹幕解析类
 */
public class DanmuUnlockUtil {
    //全局配置
    public static DanmuColorConfigModel config;

    /** 获取已配置的颜色 */
    public static DanmuColorModel getColorByUuid(long uuid) {
        if (config == null) return null;
        List<DanmuColorModel> mBarrageSettingList = config.getBarrageSettingList();
        if (mBarrageSettingList != null && mBarrageSettingList.size() > 0) {
            // Returns the first non-null entry whose uuid matches; null entries are skipped.
            for (int i = 0; i < mBarrageSettingList.size(); i++) {
                DanmuColorModel model = mBarrageSettingList.get(i);
                if (model != null &&
                        uuid == model.getUuid()) {
                    return model;
                }
            }
        }
        return null;
    }
    /** 获取已选择的颜色（无则取默认颜色） */
    public static DanmuColorModel getSelectedColor() {
        if (config == null) return null;
        DanmuColorModel selModel = null;
        DanmuColorModel defModel = null;
        List<DanmuColorModel> mBarrageSettingList = config.getBarrageSettingList();
        if (mBarrageSettingList != null && mBarrageSettingList.size() > 0) {
            // With nothing stored, the default -1 is compared like any other uuid.
            long sel_uid = PreferenceUtils.getLong("SELECTED_DANMU_COLOR_UUID", -1L);
            // The scan never stops early, so when several entries match, the last selected match
            // and the last default entry are the ones kept.
            for (int i = 0; i < mBarrageSettingList.size(); i++) {
                DanmuColorModel model = mBarrageSettingList.get(i);
                if (model != null) {
                    if (model.getUuid() == sel_uid) {
                        selModel = model;
                    }
                    if (model.getIsDefault() == 1) {
                        defModel = model;
                    }
                }
            }
            // The saved selection wins first, then the default entry, then the first element of
            // the list.
            if (selModel != null) {
                return selModel;
            } else if (defModel == null) {
                return mBarrageSettingList.get(0);
            } else {
                return defModel;
            }
        }
        return null;
    }

    /** 获取新增的颜色（level最高，优先取VIP） */
    public static DanmuColorModel getNewUnlockedColor() {
        DanmuColorModel colorModel = getBestPossessedColor();
        if (colorModel == null) return null;
        // The key is per user: the prefix plus the stored "UUID" string. A colour counts as new
        // until "Color-<uuid>," appears in that string. For example, with "Color-3,Color-7,"
        // stored, a best colour with uuid 7 gives null and one with uuid 4 is returned.
        String spName = "NEW_UNLOCK_DANMU_COLOR_UUIDS" + PreferenceUtils.getString("UUID");
        String old_uuids = PreferenceUtils.getString(spName, "");
        if (old_uuids.contains("Color-" + colorModel.getUuid() + ",")) {
            //有，则被解锁过了
            return null;
        }
        return colorModel;
    }


    /** 获取已拥有的最高等级颜色（不含VIP） */
    public static DanmuColorModel getTopPossessedColor() {
        if (config == null) return null;
        // Starting at -1 means only entries with a level of 0 or higher can be chosen. The strict
        // comparison keeps the first of several entries with equal levels.
        int level = -1;
        List<DanmuColorModel> mBarrageSettingList = config.getBarrageSettingList();
        if (mBarrageSettingList != null && mBarrageSettingList.size() > 0) {
            DanmuColorModel colorModel = null;
            for (int i = 0; i < mBarrageSettingList.size(); i++) {
                DanmuColorModel model = mBarrageSettingList.get(i);
                if (model != null &&
                        model.getIsVip() != 1 &&
                        model.getLevel() > level &&
                        model.getIsPossess() == 1) {
                    level = model.getLevel();
                    colorModel = model;
                }
            }
            return colorModel;
        }
        return null;
    }

    /** 获取已拥有的最高等级颜色（VIP优先） */
    public static DanmuColorModel getBestPossessedColor() {
        if (config == null) return null;
        int level = -1;
        DanmuColorModel colorModel = null;
        List<DanmuColorModel> mBarrageSettingList = config.getBarrageSettingList();
        if (mBarrageSettingList != null && mBarrageSettingList.size() > 0) {
            // isVip is true while the "Color-VIP," marker has not been saved, and only then can a
            // VIP colour win outright.
            boolean isVip = isColorNotUnlocked("VIP");
            for (int i = 0; i < mBarrageSettingList.size(); i++) {
                DanmuColorModel model = mBarrageSettingList.get(i);
                if (model != null) {
                    // Returns at the first possessed VIP entry, even if a higher-level entry
                    // appeared earlier in the list.
                    if (isVip && model.getIsVip() == 1 && model.getIsPossess() == 1) {
                        return model;
                    }
                    // Otherwise it tracks the highest-level possessed entry, VIP entries included,
                    // and a tie keeps the earlier entry.
                    if (model.getLevel() > level &&
                            model.getIsPossess() == 1) {
                        level = model.getLevel();
                        colorModel = model;
                    }
                }
            }
            return colorModel;
        }
        return null;
    }

    /** 获取第一个已拥有的VIP颜色数据 */
    public static DanmuColorModel getVipColor() {
        if (config == null) return null;
        List<DanmuColorModel> mBarrageSettingList = config.getBarrageSettingList();
        if (mBarrageSettingList != null && mBarrageSettingList.size() > 0) {
            for (int i = 0; i < mBarrageSettingList.size(); i++) {
                DanmuColorModel model = mBarrageSettingList.get(i);
                if (model != null &&
                        model.getIsVip() == 1 &&
                        model.getIsPossess() == 1) {
                    return model;
                }
            }
        }
        return null;
    }


    public static boolean hasPossessedRole(List<DanmuRoleModel> list){
        if(list == null) return false;
        for(int i = 0;i<list.size();i++){
            DanmuRoleModel model = list.get(i);
            // Returns true at the first non-null possessed role; a null or empty list gives false.
            if(model!=null&&model.getIsPossess()==1){
                return true;
            }
        }
        return false;
    }

    /** 解锁颜色 */
    // 判断是否是未解锁过的颜色
    public static boolean isColorNotUnlocked(String uuid) {
        String spName = "NEW_UNLOCK_DANMU_COLOR_UUIDS" + PreferenceUtils.getString("UUID");
        String old_uuids = PreferenceUtils.getString(spName, "");
        // An empty stored string makes every colour count as not unlocked. The trailing comma
        // bounds the match, so "Color-1," is not found inside "Color-12,".
        return !old_uuids.contains("Color-" + uuid + ",");
    }
    // 根据uuid解锁颜色
    public static void saveUnlockedColor(String uuid) {
        String spName = "NEW_UNLOCK_DANMU_COLOR_UUIDS" + PreferenceUtils.getString("UUID");
        String old_uuids = PreferenceUtils.getString(spName, "");
        // A marker that is already recorded is not appended again, so repeated calls leave the
        // string unchanged.
        if (old_uuids.contains("Color-" + uuid + ",")) return;
        StringBuffer buffer = new StringBuffer(old_uuids);
        buffer.append("Color-");
        buffer.append(uuid);
        buffer.append(",");
        // Each call does a full read and write of the preference string, and the string only ever
        // grows.
        PreferenceUtils.putString(spName, buffer.toString());
    }


    /** 解锁角色 */
    // 判断是否是未解锁的角色
    public static boolean isRoleNotUnlocked(String uuid) {
        String spName = "NEW_UNLOCK_DANMU_ROLE_UUIDS" + PreferenceUtils.getString("UUID");
        String old_uuids = PreferenceUtils.getString(spName, "");
        // Uses the same per-user scheme as colours, under its own key prefix and with "Role-"
        // markers.
        return !old_uuids.contains("Role-" + uuid);
    }

    // 根据uuid解锁角色
    public static void saveUnlockedRole(String uuid) {
        String spName = "NEW_UNLOCK_DANMU_ROLE_UUIDS" + PreferenceUtils.getString("UUID");
        String old_uuids = PreferenceUtils.getString(spName, "");
        if (old_uuids.contains("Role-" + uuid)) return;
        StringBuffer buffer = new StringBuffer(old_uuids);
        buffer.append("Role-");
        buffer.append(uuid);
        buffer.append(",");
        PreferenceUtils.putString(spName, buffer.toString());
    }

    public static boolean isColorNotUnlockedByUuid(long uuid) {
        return isColorNotUnlocked(String.valueOf(uuid));
    }

    //解锁所有已拥有的颜色
    public static void unlockAllPossessedColors() {
        // With an empty source, each marker is "Color-" followed by the entry's sp key.
        unlockPossessedColors("");
    }

    //根据颜色标识uuid，解锁指定颜色
    public static void saveUnlockedColorByUuid(long uuid) {
        saveUnlockedColor(String.valueOf(uuid));
    }

    /**
     * 解锁所有已获得的颜色
     * @param source 拼接到colorKey前的前缀标识（紧跟在类型前缀之后，如 "" 拼出 "Color-{colorKey}"，如 "A" 拼出 "Color-A{colorKey}"）
     */
    public static void unlockPossessedColors(String source) {
        if (config == null) return;
        List<DanmuColorModel> list = config.getBarrageSettingList();
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            DanmuColorModel model = list.get(i);
            if (model != null && model.getIsPossess() == 1) {
                // Entries that are not possessed are skipped. Each possessed entry leads to one
                // preference read and, if its marker is new, one write.
                saveUnlockedColor(source + model.getSpKey());
            }
        }
    }
}
