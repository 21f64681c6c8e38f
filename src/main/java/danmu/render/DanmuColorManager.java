/*
 * Picks danmaku colours from a static colour config and keeps per-user "seen unlock" markers in
 * shared preferences. Every lookup returns null while colorConfig is unset and skips null list
 * entries. Seen colours are stored under a key ending in the user's UUID, as a comma-terminated
 * string such as "Color-5,Color-7,". A tag counts as new when it is not yet in that string.
 * saveUnlockedColor and recordOwnedColors add entries, and isColorTagNew, getAvailableColor and
 * getBestOwnedColor read them. Roles use a separate key in the same format.
 */
package danmu.render;

import com.veldato.maiduidui.videoplayer.bean.DanmuColorConfigModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuRoleModel;

import java.util.List;

import app.util5.LegacySpUtil;

/**
 * 弹幕 颜色 工具类
 */
public class DanmuColorManager {
    /**
     * Set from outside this class, and every lookup here reads it.
     */
    public static DanmuColorConfigModel colorConfig;

    public static DanmuColorModel findColorByUuid(long uuid) {
        if (colorConfig == null) {
            return null;
        }
        List<DanmuColorModel> items = colorConfig.getBarrageSettingList();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                DanmuColorModel item = items.get(i);
                // Returns the first match in list order.
                if (item != null && uuid == item.getUuid()) {
                    return item;
                }
            }
        }
        return null;
    }

    public static DanmuColorModel getSelectedColor() {
        if (colorConfig == null) {
            return null;
        }
        List<DanmuColorModel> items = colorConfig.getBarrageSettingList();
        if (items != null && items.size() > 0) {
            DanmuColorModel target = null;
            DanmuColorModel def = null;
            // -1 is returned when no colour has been stored, so only an item whose uuid is -1
            // would match that default.
            long uuid = LegacySpUtil.getLong("SELECTED_DANMU_COLOR_UUID", -1L);
            for (int i = 0; i < items.size(); i++) {
                DanmuColorModel item = items.get(i);
                if (item != null) {
                    // If more than one item matches, the last one wins, and the same holds for the
                    // default below.
                    if (item.getUuid() == uuid) {
                        target = item;
                    }
                    if (item.getIsDefault() == 1) {
                        def = item;
                    }
                }
            }
            if (target != null) {
                return target;
            } else {
                // Falls back to the default item, or else to the first item, which may itself be
                // null.
                return def != null ? def : items.get(0);
            }
        }
        return null;
    }

    /**
     * Returns the best owned colour only while its uuid is not yet recorded as seen, and null once
     * it is.
     */
    public static DanmuColorModel getAvailableColor() {
        DanmuColorModel bestColor = getBestOwnedColor();
        if (bestColor == null) {
            return null;
        }
        String newUnlocks = LegacySpUtil.getStringOrDefault("NEW_UNLOCK_DANMU_COLOR_UUIDS" + LegacySpUtil.getString("UUID"), "");
        // Adding a leading comma makes every entry read as ",Color-x,", so uuid 5 matches
        // "Color-5," but not "Color-15,".
        if (("," + newUnlocks).contains(",Color-" + bestColor.getUuid() + ",")) {
            return null;
        }
        return bestColor;
    }

    public static DanmuColorModel getTopOwnedColor() {
        if (colorConfig == null) {
            return null;
        }
        List<DanmuColorModel> items = colorConfig.getBarrageSettingList();
        if (items != null && items.size() > 0) {
            DanmuColorModel target = null;
            int maxLevel = -1;
            for (int i = 0; i < items.size(); i++) {
                DanmuColorModel item = items.get(i);
                // The highest-level owned non-VIP item, with ties keeping the first one. Levels
                // below 0 never qualify because maxLevel starts at -1.
                if (item != null && item.getIsVip() != 1 && item.getLevel() > maxLevel && item.getIsPossess() == 1) {
                    maxLevel = item.getLevel();
                    target = item;
                }
            }
            return target;
        }
        return null;
    }

    public static DanmuColorModel getBestOwnedColor() {
        if (colorConfig == null) {
            return null;
        }
        List<DanmuColorModel> items = colorConfig.getBarrageSettingList();
        if (items != null && items.size() > 0) {
            DanmuColorModel target = null;
            int maxLevel = -1;
            // While the "VIP" tag has not been recorded, the first owned VIP item in list order
            // wins outright. Otherwise the highest-level owned item wins, VIP or not.
            boolean isVipNew = isColorTagNew("VIP");
            for (int i = 0; i < items.size(); i++) {
                DanmuColorModel item = items.get(i);
                if (item != null) {
                    if (isVipNew && item.getIsVip() == 1 && item.getIsPossess() == 1) {
                        return item;
                    }
                    if (item.getLevel() > maxLevel && item.getIsPossess() == 1) {
                        maxLevel = item.getLevel();
                        target = item;
                    }
                }
            }
            return target;
        }
        return null;
    }

    public static DanmuColorModel getVipColor() {
        if (colorConfig == null) {
            return null;
        }
        List<DanmuColorModel> items = colorConfig.getBarrageSettingList();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                DanmuColorModel item = items.get(i);
                if (item != null && item.getIsVip() == 1 && item.getIsPossess() == 1) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns true if any non-null role is owned. A null list gives false.
     */
    public static boolean hasOwnedRole(List<DanmuRoleModel> roleConfig) {
        if (roleConfig == null) {
            return false;
        }
        for (int i = 0; i < roleConfig.size(); i++) {
            DanmuRoleModel item = roleConfig.get(i);
            if (item != null && item.getIsPossess() == 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isColorTagNew(String colorTag) {
        String newUnlocks = LegacySpUtil.getStringOrDefault("NEW_UNLOCK_DANMU_COLOR_UUIDS" + LegacySpUtil.getString("UUID"), "");
        return !("," + newUnlocks).contains(",Color-" + colorTag + ",");
    }

    public static boolean isRoleTagNew(String roleTag) {
        String newUnlocks = LegacySpUtil.getStringOrDefault("NEW_UNLOCK_DANMU_ROLE_UUIDS" + LegacySpUtil.getString("UUID"), "");
        // Unlike colours, the role check has no leading comma, so it matches any substring of the
        // stored text.
        return !newUnlocks.contains("Role-" + roleTag);
    }

    /**
     * Records each owned colour under roleTag followed by its sp key. Each save reads and writes
     * preferences once.
     */
    public static void recordOwnedColors(String roleTag) {
        if (colorConfig == null) {
            return;
        }
        List<DanmuColorModel> items = colorConfig.getBarrageSettingList();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            DanmuColorModel item = items.get(i);
            if (item != null && item.getIsPossess() == 1) {
                saveUnlockedColor(roleTag + item.getSpKey());
            }
        }
    }

    public static void saveUnlockedColor(String colorTag) {
        String userUuid = LegacySpUtil.getString("UUID");
        String newUnlocks = LegacySpUtil.getStringOrDefault("NEW_UNLOCK_DANMU_COLOR_UUIDS" + userUuid, "");
        // Duplicates are skipped. Otherwise the entry is appended, for example "Color-5," becomes
        // "Color-5,Color-7,".
        if (("," + newUnlocks).contains(",Color-" + colorTag + ",")) {
            return;
        }
        StringBuffer buffer = new StringBuffer(newUnlocks);
        buffer.append("Color-").append(colorTag).append(",");
        LegacySpUtil.putString("NEW_UNLOCK_DANMU_COLOR_UUIDS" + userUuid, buffer.toString());
    }

    public static void saveUnlockedRole(String roleTag) {
        String userUuid = LegacySpUtil.getString("UUID");
        String newUnlocks = LegacySpUtil.getStringOrDefault("NEW_UNLOCK_DANMU_ROLE_UUIDS" + userUuid, "");
        if (newUnlocks.contains("Role-" + roleTag)) {
            return;
        }
        StringBuffer buffer = new StringBuffer(newUnlocks);
        buffer.append("Role-").append(roleTag).append(",");
        LegacySpUtil.putString("NEW_UNLOCK_DANMU_ROLE_UUIDS" + userUuid, buffer.toString());
    }

    public static boolean isColorUuidNew(long colorUuid) {
        return isColorTagNew(String.valueOf(colorUuid));
    }

    public static void recordAllOwnedColors() {
        // With an empty prefix, the recorded tags are the bare sp keys.
        recordOwnedColors("");
    }

    public static void saveUnlockedColorUuid(long colorUuid) {
        saveUnlockedColor(String.valueOf(colorUuid));
    }
}
