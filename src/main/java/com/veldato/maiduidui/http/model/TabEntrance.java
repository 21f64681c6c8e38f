/*
 * Holds one first-level home tab as sent by the server, together with its list of second-level
 * TabModel tabs, and derives display order and theme choices from that list.
 * getSystemSetTopTabList builds a reordered copy of systemTabList, and isSelectVipTab reads that
 * copy whenever topTabUuid is set. jumpSelectTab writes the isSelectTab flag on the shared
 * TabModel entries, and isSelectVipTab reads that flag later, so a jump must run first for the
 * color check to reflect it. The red point, bubble and svga-play flags are transient UI state kept
 * beside the server fields.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.model.TabJumpInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页「看短剧」tab下面一级子tab实体（二级子tab是[TabEntrance#systemTabList]）
 */

public class TabEntrance {
    /**
     * Values compared against entranceType; TYPE_MINE is the only negative one, and isVipEntrance
     * tests only TYPE_DRAMA.
     */
    public static final int TYPE_MAIN = 0;//主首页
    public static final int TYPE_MD = 1;//麦点视频
    public static final int TYPE_DRAMA = 2;//剧
    public static final int TYPE_LIVE = 3;//直播
    public static final int TYPE_VARIETY = 4;//综艺
    public static final int TYPE_MINE = -100;//我的
    /**
     * getLogUuid matches against this value to swap in a different report id.
     */
    public static final String MINE_UUID = "mine";//"我的"一级tab的uuid
    private String uuid;
    @TransformHKParam
    private String name;
    private String iconSelected;
    private String iconUnselected;

    private String iconUnselectedSvga;
    /**
     * Starts true, so the unselected svga may play until a caller turns it off; transient keeps it
     * out of serialization.
     */
    private transient boolean isEnablePlayUnSelectedSvgaAnim = true;
    private int entranceType; //类型 0主首页 1麦点视频 2剧 3直播 4综艺  -100我
    @TransformHKParam
    private List<TabModel> systemTabList;

    //置顶的二级tab Uuid
    private String topTabUuid;
    /**
     * Runtime-only display state that callers set through the setters below; transient keeps it
     * out of serialization.
     */
    private transient boolean isRedPointShowing;
    private transient boolean isBubbleShowing;

    /**
     * 判断两个一级tab是否相等，根据uuid判断。
     */
    public static boolean equals(TabEntrance tab1, TabEntrance tab2) {
        // Only tab1's uuid must be non-null; if tab2's uuid is null, String.equals returns false.
        // Two tabs that both have null uuids are therefore never equal.
        return tab1 != null && tab1.getUuid() != null && tab2 != null && tab1.getUuid().equals(tab2.getUuid());
    }

    //一级tab选中时的图标
    public String getIconSelected() {
        return iconSelected;
    }

    //一级tab未选中时的图标
    public String getIconUnselected() {
        // An svga resource takes precedence: a non-empty iconUnselectedSvga is returned in place
        // of the static unselected icon.
        if (TextUtils.isEmpty(iconUnselectedSvga)) {
            return iconUnselected;
        } else {
            return iconUnselectedSvga;
        }
    }

    public String getIconUnselectedSvga() {
        return iconUnselectedSvga;
    }

    public int getEntranceType() {
        return entranceType;
    }

    /**
     * 是否允许播放未选中状态的svga动画
     */
    public boolean isEnablePlayUnSelectedSvgaAnim() {
        return isEnablePlayUnSelectedSvgaAnim;
    }

    public void setEnablePlayUnSelectedSvgaAnim(boolean enablePlayUnSelectedSvgaAnim) {
        isEnablePlayUnSelectedSvgaAnim = enablePlayUnSelectedSvgaAnim;
    }

    //一级tab名字
    public String getName() {
        return name;
    }

    //一级tab的二级tab列表
    public List<TabModel> getSystemTabList() {
        return systemTabList;
    }

    //需要置顶的二级tab的uuid
    public String getTopTabUuid() {
        return topTabUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isBubbleShowing() {
        return isBubbleShowing;
    }

    public boolean isRedPointShowing() {
        return isRedPointShowing;
    }

    public void setBubbleShowing(boolean bubbleShowing) {
        isBubbleShowing = bubbleShowing;
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public void setIconUnselected(String iconUnselected) {
        this.iconUnselected = iconUnselected;
    }

    public void setIconUnselectedSvga(String iconUnselectedSvga) {
        this.iconUnselectedSvga = iconUnselectedSvga;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedPointShowing(boolean redPointShowing) {
        isRedPointShowing = redPointShowing;
    }

    public void setSystemTabList(List<TabModel> systemTabList) {
        this.systemTabList = systemTabList;
    }

    public void setTopTabUuid(String topTabUuid) {
        this.topTabUuid = topTabUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 日志上报用的uuid，“我的”一级tab上报为setting_page
     */
    public String getLogUuid() {
        // Every uuid other than MINE_UUID, including null, is passed through unchanged.
        return MINE_UUID.equals(uuid) ? "setting_page" : uuid;
    }

    /**
     * 获取展示用到的二级tab列表。
     * 需要从原始列表中根据置顶id的tab移到第一位：
     * 1 topTabUuid字段不为空（表示需要置顶二级tab）；
     * 2 根据topUuid在原始列表查找到，且该tab的dynamicTabInfo不为空；
     */
    public List<TabModel> getSystemSetTopTabList() {
        // Always returns a new list, which is empty rather than null when systemTabList is null or
        // empty.
        List<TabModel> result = new ArrayList<>();
        List<TabModel> originList = systemTabList;
        if (originList == null || originList.isEmpty()) {
            return result;
        }

        // Works on a copy so the reorder never changes systemTabList itself; the TabModel objects
        // are still shared with it.
        result.addAll(originList);
        if (TextUtils.isEmpty(getTopTabUuid())) {
            return result;
        }

        // Only the first tab whose uuid matches is used; later duplicates keep their places.
        int topTabIndexTemp = -1;
        int size = result.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(result.get(i).getTabUuid(), getTopTabUuid())) {
                topTabIndexTemp = i;
                break;
            }
        }

        if (topTabIndexTemp == -1) {
            return result;
        }

        TabModel tab = result.get(topTabIndexTemp);
        // A matched tab without dynamicTabInfo is not promoted, and the list keeps its original
        // order.
        if (tab.getDynamicTabInfo() == null) {
            return result;
        }

        // Example: for [A, B, C] with topTabUuid equal to C's uuid and C carrying dynamicTabInfo,
        // remove then insert at 0 gives [C, A, B].
        result.remove(topTabIndexTemp);
        result.add(0, tab);
        return result;
    }

    /**
     * 判断给定二级tab是否在当前一级tab下。
     */
    public boolean isInTab(String tab) {
        // Null entries are skipped; TextUtils.equals treats two nulls as equal, so a null tab
        // matches an entry whose uuid is null.
        if (systemTabList == null || systemTabList.isEmpty()) {
            return false;
        }
        for (TabModel tabModel : systemTabList) {
            if (tabModel != null && TextUtils.equals(tabModel.getTabUuid(), tab)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 跳转二级tab
     */
    public void jumpSelectTab(TabJumpInfo mainTabJumpInfo) {
        // Does nothing when the jump info is null, the list is empty, the jump is already marked
        // done or its index is negative.
        if (mainTabJumpInfo == null) {
            return;
        }
        List<TabModel> tabs = systemTabList;
        if (tabs == null || tabs.isEmpty() || mainTabJumpInfo.isJumped()) {
            return;
        }
        // The index only serves as a gate; the position actually selected comes from the uuid
        // search below.
        int jumpTabIndex = mainTabJumpInfo.getIndexOfTab();
        if (jumpTabIndex < 0) {
            return;
        }
        int index = -1;
        if (tabs != null && !tabs.isEmpty()) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).getTabUuid().equals(mainTabJumpInfo.getJumpTabUuid())) {
                    index = i;
                    break;
                }
            }
        }
        if (index == -1) {
            return;
        }
        // Sets the flag on every entry, so after this loop exactly the matched tab is selected and
        // all the others are cleared.
        for (int i = 0; i < systemTabList.size(); i++) {
            TabModel tabModel = systemTabList.get(i);
            tabModel.setSelectTab(i == index);
        }
    }

    /**
     * 看短剧tab的二级tab是否应该使用vip颜色
     */
    public boolean isSelectVipTab() {
        // Reads the topped copy only when a top uuid exists, so the first-tab fallback below sees
        // the same order that is displayed.
        List<TabModel> tabs;
        if (TextUtils.isEmpty(getTopTabUuid())) {
            tabs = systemTabList;
        } else {
            tabs = getSystemSetTopTabList();
        }
        if (tabs == null || tabs.isEmpty()) {
            return false;
        }
        TabModel selectTab = null;
        // Returns true as soon as any selected tab is black-gold; otherwise it remembers the first
        // selected tab.
        for (TabModel tab : tabs) {
            if (selectTab == null && tab.isSelectTab()) {
                selectTab = tab;
            }
            if (tab.isSelectTab() && tab.getIsBlackGoldColor() == 1) {
                return true;
            }
        }

        // Runs only when no tab is selected, and takes the first tab with isDefault set to 1.
        for (TabModel tab : tabs) {
            if (selectTab == null && tab.getIsDefault() == 1) {
                selectTab = tab;
            }
        }
        if (selectTab == null) {
            // Example: no tab selected and none marked default, so the first tab decides the
            // result through its isBlackGoldColor value.
            selectTab = tabs.get(0);
        }
        if (selectTab.getIsBlackGoldColor() == 1) {
            return true;
        }

        return false;
    }

    /**
     * 是否存在vip主题的tab
     */
    public boolean isBlackGoldColor() {
        // Unlike isSelectVipTab, this ignores selection and returns true if any second-level tab
        // carries the black-gold flag.
        List<TabModel> tabs = systemTabList;
        if (tabs == null || tabs.isEmpty()) {
            return false;
        }

        for (TabModel tab : tabs) {
            if (tab.getIsBlackGoldColor() == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * 看短剧是否属于会员tab
     */
    public boolean isVipEntrance() {
        // Decided only by entranceType; the second-level tabs are not consulted.
        return getEntranceType() == TYPE_DRAMA;
    }
}
