/*
 * Holds per-level display data for the eight noble ranks as parallel arrays, each indexed by a
 * level's position in levelIds, and returns the entry for a given level id. A single shared
 * instance is created on the first getInstance call. getIndex turns a level id into a position
 * through rankIndexMap, and every colour and resource getter uses that position, falling back to
 * the first entry when the id is unknown. isLevelAtLeast compares two ids by the same positions.
 */
package com.veldato.maiduidui.util;

import com.veldato.maiduidui.R;

import java.util.HashMap;

public class NobleRankDataHandler {
    /**
     * Public and not final; getInstance builds a new object whenever this is null.
     */
    public static NobleRankDataHandler instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static NobleRankDataHandler getInstance() {
        if (instance == null) {
            instance = new NobleRankDataHandler();
        }
        return instance;
    }

    /**
     * Defines the rank order: position i here is the index used for every other array, so all of
     * them must keep the same length and order.
     */
    public long[] levelIds = new long[]{1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Same order as levelIds, one entry per level, as is rankNames.
     */
    public long[] rankCodes = new long[]{1, 2, 3, 4, 5, 6, 7, 8};
    public String[] rankNames = new String[]{"青铜", "白银", "黄金", "铂金", "钻石", "王者", "皇帝", "超级皇帝"};
    /**
     * Built by an initialiser block in an anonymous HashMap subclass that reads levelIds. Fields
     * initialise in declaration order, so this field must stay below levelIds or the loop would
     * see null. Each long id is boxed to a Long key, matching the Long that getIndex boxes its
     * argument to.
     */
    public HashMap<Long, Integer> rankIndexMap = new HashMap<Long, Integer>() {
        {
            for (int i = 0; i < levelIds.length; i++) {
                put(levelIds[i], i);
            }
        }
    };
    /**
     * Background colours as #RRGGBB strings, one per level; the accent list below uses the same
     * format.
     */
    public String[] rankColors = new String[]{"#0B2A44", "#002758", "#2B1400", "#001A4A", "#16054C", "#16023E", "#190504", "#2D0F07"};
    public String[] rankAccentColors = new String[]{"#7DDED0", "#385081", "#783905", "#A47138", "#E5B0FF", "#FDFC90", "#FDFC90", "#FEE984"};
    /**
     * These entries have eight hex digits, the first two being an alpha value ahead of the colour.
     */
    public String[] rankTranslucentColors = new String[]{"#FF72DCC0", "#99385081", "#995B2D00", "#99BB6007", "#99E5B0FF", "#99FDFC90", "#99FDFC90", "#99FDFC90"};
    /**
     * Drawable ids in level order; every resource array below follows the same position rule.
     */
    public int[] rankTopBgRes = new int[]{
            R.drawable.noble_rank_right_bg_top_1,
            R.drawable.noble_rank_right_bg_top_2,
            R.drawable.noble_rank_right_bg_top_3,
            R.drawable.noble_rank_right_bg_top_4,
            R.drawable.noble_rank_right_bg_top_5,
            R.drawable.noble_rank_right_bg_top_6,
            R.drawable.noble_rank_right_bg_top_7,
            R.drawable.noble_rank_right_bg_top_8,

    };
    public int[] rankRightBgRes = new int[]{
            R.drawable.noble_rank_right_bg_1,
            R.drawable.noble_rank_right_bg_2,
            R.drawable.noble_rank_right_bg_3,
            R.drawable.noble_rank_right_bg_4,
            R.drawable.noble_rank_right_bg_5,
            R.drawable.noble_rank_right_bg_6,
            R.drawable.noble_rank_right_bg_7,
            R.drawable.noble_rank_right_bg_8,
    };

    public int[] rankIconRes = new int[]{
            R.drawable.icon_upgrade_noble_rank_1,
            R.drawable.icon_upgrade_noble_rank_2,
            R.drawable.icon_upgrade_noble_rank_3,
            R.drawable.icon_upgrade_noble_rank_4,
            R.drawable.icon_upgrade_noble_rank_5,
            R.drawable.icon_upgrade_noble_rank_6,
            R.drawable.icon_upgrade_noble_rank_7,
            R.drawable.icon_upgrade_noble_rank_8
    };


    public int[] rankProgressStyleRes = new int[]{
            R.drawable.noble_rank_progressbar_style_1,
            R.drawable.noble_rank_progressbar_style_2,
            R.drawable.noble_rank_progressbar_style_3,
            R.drawable.noble_rank_progressbar_style_4,
            R.drawable.noble_rank_progressbar_style_5,
            R.drawable.noble_rank_progressbar_style_6,
            R.drawable.noble_rank_progressbar_style_7,
            R.drawable.noble_rank_progressbar_style_8,
    };

    public int[] rankMedalRes = new int[]{
            R.drawable.noble_right_info_middle_medal_1,
            R.drawable.noble_right_info_middle_medal_2,
            R.drawable.noble_right_info_middle_medal_3,
            R.drawable.noble_right_info_middle_medal_4,
            R.drawable.noble_right_info_middle_medal_5,
            R.drawable.noble_right_info_middle_medal_6,
            R.drawable.noble_right_info_middle_medal_7,
            R.drawable.noble_right_info_middle_medal_8,
    };

    public int[] rankUpgradeRes = new int[]{
            R.drawable.noble_right_info_middle_upgrade_1,
            R.drawable.noble_right_info_middle_upgrade_2,
            R.drawable.noble_right_info_middle_upgrade_3,
            R.drawable.noble_right_info_middle_upgrade_4,
            R.drawable.noble_right_info_middle_upgrade_5,
            R.drawable.noble_right_info_middle_upgrade_6,
            R.drawable.noble_right_info_middle_upgrade_7,
            R.drawable.noble_right_info_middle_upgrade_8,
    };

    /**
     * Positions 0 to 2 all hold the same _3 drawable, so the three lowest levels share one enter
     * effect; chatEffectRes does the same.
     */
    public int[] enterEffectRes = new int[]{
            R.drawable.noble_right_info_middle_enter_effect_3,
            R.drawable.noble_right_info_middle_enter_effect_3,
            R.drawable.noble_right_info_middle_enter_effect_3,
            R.drawable.noble_right_info_middle_enter_effect_4,
            R.drawable.noble_right_info_middle_enter_effect_5,
            R.drawable.noble_right_info_middle_enter_effect_6,
            R.drawable.noble_right_info_middle_enter_effect_7,
            R.drawable.noble_right_info_middle_enter_effect_8,
    };

    public int[] chatEffectRes = new int[]{
            R.drawable.noble_right_info_middle_chat_3,
            R.drawable.noble_right_info_middle_chat_3,
            R.drawable.noble_right_info_middle_chat_3,
            R.drawable.noble_right_info_middle_chat_4,
            R.drawable.noble_right_info_middle_chat_5,
            R.drawable.noble_right_info_middle_chat_6,
            R.drawable.noble_right_info_middle_chat_7,
            R.drawable.noble_right_info_middle_chat_8,
    };

    /**
     * Positions 0 to 3 all hold the _4 drawable, so the four lowest levels share one speaker
     * effect.
     */
    public int[] speakerEffectRes = new int[]{
            R.drawable.noble_right_info_middle_speaker_4,
            R.drawable.noble_right_info_middle_speaker_4,
            R.drawable.noble_right_info_middle_speaker_4,
            R.drawable.noble_right_info_middle_speaker_4,
            R.drawable.noble_right_info_middle_speaker_5,
            R.drawable.noble_right_info_middle_speaker_6,
            R.drawable.noble_right_info_middle_speaker_7,
            R.drawable.noble_right_info_middle_speaker_8,
    };

    /**
     * 返回位置索引，start from 0，找不到时返回 -1
     */
    public int getIndex(long levelId) {
        Integer index = rankIndexMap.get(levelId);
        // Unboxing a missing entry would throw, so a null lookup becomes -1 before the Integer is
        // returned as an int.
        if (index == null) {
            index = -1;
        }
        return index;
    }

    /**
     * 返回 levelId，索引越界时返回 -1
     */
    public long getLevelId(int index) {
        // Out-of-range positions such as -1 or 8 return -1 instead of throwing, so
        // getLevelId(getIndex(id)) gives -1 for an unknown id.
        return index >= 0 && index < levelIds.length ? levelIds[index] : -1;
    }

    /**
     * 判断targetLevelId的等级是否大于等于levelId
     *
     * @param targetLevelId 目标Id
     * @param levelId       是否有权限的ID
     */
    public boolean isLevelAtLeast(long targetLevelId, long levelId) {
        // Both positions start at -1 and are set in one pass over levelIds, so an id not in the
        // list stays at -1.
        int levelPosition = -1;
        int targetLevelPosition = -1;
        for (int i = 0, size = levelIds.length; i < size; i++) {
            long cur = levelIds[i];
            if (cur == levelId) {
                levelPosition = i;
            }
            if (cur == targetLevelId) {
                targetLevelPosition = i;
            }
        }
        // Compares positions, not raw ids: with target 5 and level 3 the positions are 4 and 2,
        // giving true. An unknown levelId has position -1, so every target passes; an unknown
        // target passes only when levelId is also unknown.
        return targetLevelPosition >= levelPosition;
    }

    /**
     * Like the getters below, this returns the entry at position 0 for an unknown id instead of
     * failing; the length check also covers an array shorter than levelIds.
     */
    public int getChatEffectRes(long levelId) {
        int index = getIndex(levelId);
        return index >= 0 && index < chatEffectRes.length ? chatEffectRes[index] : chatEffectRes[0];
    }

    public int getEnterEffectRes(long levelId) {

        int index = getIndex(levelId);
        return index >= 0 && index < enterEffectRes.length ? enterEffectRes[index] : enterEffectRes[0];
    }

    public int getMedalRes(long levelId) {
        int index = getIndex(levelId);
        return index >= 0 && index < rankMedalRes.length ? rankMedalRes[index] : rankMedalRes[0];
    }

    public int getSpeakerEffectRes(long levelId) {

        int index = getIndex(levelId);
        return index >= 0 && index < speakerEffectRes.length ? speakerEffectRes[index] : speakerEffectRes[0];
    }

    public int getUpgradeRes(long levelId) {
        int index = getIndex(levelId);
        return index >= 0 && index < rankUpgradeRes.length ? rankUpgradeRes[index] : rankUpgradeRes[0];
    }


    public int getProgressStyleRes(long levelId) {
        int index = getIndex(levelId);
        return index >= 0 && index < rankProgressStyleRes.length ? rankProgressStyleRes[index] : rankProgressStyleRes[0];
    }

    public int getRightBgRes(long levelId) {
        // The levels at positions 6 and 7 return -1 and -2 instead of a drawable id, so a caller
        // has to tell these apart from a resource id; other ids use the usual lookup with fallback
        // to position 0.
        if (levelId == levelIds[6]) {
            return -1;
        } else if (levelId == levelIds[7]) {
            return -2;
        }
        int index = getIndex(levelId);
        int res = index >= 0 && index < rankRightBgRes.length ? rankRightBgRes[index] : rankRightBgRes[0];
        return res;
    }

    public String getRankColor(long levelId) {
        int index = getIndex(levelId);
        return index >= 0 && index < rankColors.length ? rankColors[index] : rankColors[0];
    }

    public int getIconRes(long levelId) {
        int index = getIndex(levelId);
        return index >= 0 && index < rankIconRes.length ? rankIconRes[index] : rankIconRes[0];
    }

    public String getTranslucentColor(long levelId) {
        int index = getIndex(levelId);
        return index >= 0 && index < rankTranslucentColors.length ? rankTranslucentColors[index] : rankTranslucentColors[0];
    }

    public String getAccentColor(long levelId) {
        int index = getIndex(levelId);
        return index >= 0 && index < rankAccentColors.length ? rankAccentColors[index] : rankAccentColors[0];
    }

    public int getTopBgRes(long levelId) {
        int index = getIndex(levelId);
        return index >= 0 && index < rankTopBgRes.length ? rankTopBgRes[index] : rankTopBgRes[0];
    }
}
