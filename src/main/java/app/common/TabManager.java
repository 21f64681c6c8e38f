/*
 * Holds the app's tab layout as static shared state and turns it into ordered tab lists and page
 * fragments. A layout arrives through update, which caches its JSON per use area and records it as
 * the latest. prepareLayout normalizes the applied layout once: it builds tab log info, drops
 * entrances without tabs and adds the "mine" entrance. Many static lookups call prepareLayout
 * before reading. An instance, made with a log category, calls buildTabState or createAdapter to
 * order one entrance's tabs, with the server-set or locally saved top tab first, and to create one
 * fragment per supported tab. Its index and uuid queries then read that built state, while pending
 * jump info and pinned uuids sit in static fields shared by all callers.
 */
package app.common;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.veldato.maiduidui.adapter.SysTabAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.fragment.FragmentCustomList;
import com.veldato.maiduidui.fragment.FragmentFollow;
import com.veldato.maiduidui.fragment.FragmentHomeEpisodeLibrary;
import com.veldato.maiduidui.fragment.FragmentModule2;
import com.veldato.maiduidui.fragment.FragmentRecommend;
import com.veldato.maiduidui.fragment.WebFragment;
import com.veldato.maiduidui.http.model.LayoutInfoResultModel;
import com.veldato.maiduidui.http.model.ListSysTabModel;
import com.veldato.maiduidui.http.model.ListTabResultModel;
import com.veldato.maiduidui.http.model.RoleSwitchPopupInfo;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.http.model.TabLayoutInfo;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.TabJumpInfo;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.util.UserSession;

import app.event.LayoutLoadFinishEvent;
import app.event.VisibilityEvent;

import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabManager {

    // Tab 类型常量
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 1;
    /**
     * Cache key suffix. update and loadCachedLayout prefix it with the current use area, so each
     * area keeps its own cached layout JSON.
     */
    public static final String TAB_CACHE_KEY = "tab_data_cache_v2";

    /**
     * Uuids marked through setPinned. The contains check keeps duplicates out, and getPinnedUuids
     * hands out only copies.
     */
    public static List<String> sWin = new ArrayList<>();

    /**
     * Pending jump target shared across screens. getPendingJump only peeks, while takePendingJump
     * reads and clears it.
     */
    public static TabJumpInfo sSplit;
    /**
     * Set through setApplyOnUpdate. When true, update applies a newly received layout at once and
     * posts refresh events; otherwise the new layout waits in sReports.
     */
    public static boolean sStates = false;
    public String logCategory;
    public int type;
    /**
     * Last state built by buildTabState. The instance's index and uuid lookups read it, so they
     * return -1, null or " " until buildTabState or createAdapter has run.
     */
    public TabState tabState;
    /**
     * Takes the sysTabModel reference at construction time, so a later reassignment of sysTabModel
     * is not seen by existing instances.
     */
    public ListSysTabModel sysTabList;
    /**
     * Layout the lookups work on; prepareLayout normalizes it in place.
     */
    public static LayoutInfoResultModel sCurrentLayout = null;
    /**
     * Most recent layout passed to update. It can differ from sCurrentLayout until
     * applyLatestLayout copies it over.
     */
    public static LayoutInfoResultModel sReports = null;
    /**
     * Becomes true once update has received a non-null layout; read through hasLatestLayout.
     */
    public static boolean sLocks = false;
    /**
     * Set to true by update when a received layout's uuid equals sLots. Nothing in this class sets
     * it back to false.
     */
    public static boolean sTokens = false;
    /**
     * Layout uuid that update compares each received layout against to set sTokens.
     */
    public static String sLots = "ff8080817767a3300177680127890062";
    public static ListSysTabModel sysTabModel;

    /**
     * Tab 栏目入口
     */
    public TabManager(int type, String logCategory) {
        // logCategory is passed into every fragment built by createFragment.
        this.type = type;
        this.logCategory = logCategory;
        sysTabList = sysTabModel;
    }

    /**
     * 获取动态标签信息中系统类型为 sysType 的全部标签
     *
     * @param sysType 系统类型
     * @return 标签模型列表，如果没有找到则返回null
     */
    public static List<TabModel> getTabsBySysType(int sysType) {
        // Collects tabs from every entrance, in entrance order and then tab order. Tabs without
        // dynamic tab info never match, and an empty result is turned into null, so callers must
        // check for null.
        List<TabModel> rel = null;
        // getLayoutInfo2 runs prepareLayout first, so the entrance list has already been
        // normalized here.
        List<TabEntrance> entrances = getLayoutInfo2().getEntranceList();
        List<TabModel> result = new ArrayList<>();

        if (entrances == null) {
            return null;
        }

        for (TabEntrance model : entrances) {
            List<TabModel> list = model.getSystemTabList();
            if (list == null) continue;
            for (TabModel t : list) {
                if (t.getDynamicTabInfo() != null) {
                    if (t.getDynamicTabInfo().getSysType() == sysType) {
                        result.add(t);

                    }
                }
            }
        }

        if (result.size() > 0) {
            rel = result;
        }

        return rel;
    }

    /**
     * 判断是否显示任务图标
     */
    public static boolean isMissionVisible() {
        // With no layout or no layout info, the mission icon defaults to shown. The flag comes
        // from getActiveLayout, so a received layout takes effect here before it is applied.
        if (getActiveLayout() == null || getActiveLayout().getLayoutInfo() == null) {
            return true;
        }
        return getActiveLayout().getLayoutInfo().getHideMission() == 0;
    }

    /**
     * 判断角色切换入口是否隐藏
     */
    public static boolean isRoleSwitchHidden() {
        if (getActiveLayout() == null || getActiveLayout().getLayoutInfo() == null) {
            // Unlike the search and mission checks, the default with no layout info is hidden
            // (true). A flag value of 1 hides the entrance; any other value shows it.
            return true;
        }
        return getActiveLayout().getLayoutInfo().getHideRoleSwitch() == 1;
    }

    /**
     * 判断是否显示搜索图标
     */
    public static boolean isSearchVisible() {
        if (getActiveLayout() == null || getActiveLayout().getLayoutInfo() == null) {
            return true;
        }
        // The default with no layout is visible; only a hide flag of 0 keeps the icon.
        return getActiveLayout().getLayoutInfo().getHideSearch() == 0;
    }

    /**
     * 获取当前生效的布局。若已有最新布局则使用它，否则使用当前布局
     */
    public static LayoutInfoResultModel getActiveLayout() {
        // The latest received layout wins over the applied one. Visibility flags therefore follow
        // update immediately, even while sCurrentLayout still holds the older layout.
        if (sReports != null) {
            return sReports;
        }
        return sCurrentLayout;
    }

    // 防止重复初始化
    public static boolean sIsInitialized = false;

    /**
     * Tab初始化
     * <p>
     * 补全入口列表，移除没有标签的入口，为标签设置日志信息，并确保存在“我的”入口。
     */
    public static void prepareLayout() {
        // Runs once per layout, and applyLatestLayout clears sIsInitialized so the next call
        // normalizes the new layout. Without this guard, every lookup would rebuild log info and
        // scan the entrances again.
        if (sIsInitialized) return;

        if (sCurrentLayout == null) {
            // Lazily fills sCurrentLayout from the in-memory latest layout or from the per-area
            // cache before first use.
            loadCachedLayout();
        }

        // 确保数据有效，否则创建空壳
        if (sCurrentLayout == null || sCurrentLayout.getLayoutInfo() == null) {
            // When nothing could be loaded, an empty layout is built so that callers can
            // dereference sCurrentLayout.getLayoutInfo() after this call. That layout ends up
            // holding only the appended mine entrance.
            sCurrentLayout = new LayoutInfoResultModel();
            TabLayoutInfo emptyInfo = new TabLayoutInfo();
            sCurrentLayout.setLayoutInfo(emptyInfo);

            // 兜底空数据
            if (emptyInfo.getEntranceList() == null || emptyInfo.getEntranceList().isEmpty()) {
                emptyInfo.setEntranceList(new ArrayList<>());
            }
        }

        TabLayoutInfo layoutInfo = sCurrentLayout.getLayoutInfo();
        if (layoutInfo.getEntranceList() == null) layoutInfo.setEntranceList(new ArrayList<>());

        // 初始化每个入口下的标签
        boolean isHasMine = false;
        // An explicit iterator lets entrances be removed during the scan. Example: entrances [home
        // with 3 tabs, extra with an empty list] become [home]. Each home tab gets a TabLogInfo
        // carrying its three log uuids and "home" as entrance uuid, and then mine is appended.
        for (Iterator<TabEntrance> iterator = layoutInfo.getEntranceList().iterator();
             iterator.hasNext(); ) {
            TabEntrance tabEntrance = iterator.next();

            // The mine entrance is skipped before the empty-list check. It therefore survives
            // without tabs and gets no log info.
            if ("mine".equals(tabEntrance.getUuid())) {
                isHasMine = true;
                continue;
            }

            List<TabModel> originalList = tabEntrance.getSystemTabList();
            if (originalList != null && !originalList.isEmpty()) {
                for (TabModel tab : originalList) {
                    TabLogInfo logInfo = new TabLogInfo();
                    logInfo.setSysTabUuid(tab.getLogSysTabUuid());
                    logInfo.setActualTabUuid(tab.getLogActualTabUuid());
                    logInfo.setVirtualTabUuid(tab.getLogVirtualTabUuid());
                    logInfo.setEntranceUuid(tabEntrance.getUuid());
                    tab.setTabLogInfo(logInfo);
                }
            } else {
                iterator.remove();
            }
        }

        // 如果没有包含我的标签，则追加一个我的标签
        if (!isHasMine) {
            // The locally built entrance gets entrance type -100 and is added at the end, so it
            // always follows the server entrances in index order.
            TabEntrance tabEntrance = new TabEntrance();
            tabEntrance.setUuid("mine");
            tabEntrance.setName("我的");
            tabEntrance.setEntranceType(-100);
            layoutInfo.getEntranceList().add(tabEntrance);
        }

        // 标记为已初始化
        sIsInitialized = true;
    }

    /**
     * 用最新的布局替换当前布局并重新初始化
     */
    public static void applyLatestLayout() {
        // If sReports is null, sCurrentLayout becomes null too, and prepareLayout then reloads it
        // from the per-area cache or builds the empty fallback.
        sCurrentLayout = sReports;
        sIsInitialized = false; // 数据刚变，强制重新初始化
        prepareLayout();
    }

    /**
     * 转换标签类型码："1"→2，"2"→4，"3"→0，其余→-1
     */
    public static String convertTabCode(String str) {
        int code;
        // restoreTabCode inverts the results for "1", "2" and "3". "0", "4" and unknown codes all
        // become "-1", which restores to "-1", so those codes do not survive a round trip.
        switch (str) {
            case "0":
                code = -1;
                break;
            case "1":
                code = 2;
                break;
            case "2":
                code = 4;
                break;
            case "3":
                code = 0;
                break;
            case "4":
                code = -1;
                break;
            default:
                code = -1;
                break;
        }
        return String.valueOf(code);
    }

    /**
     * 将类型码转回原始编码：0→"3"，2→"1"，4→"2"，其余→"-1"
     */
    public static String restoreTabCode(int code) {
        // Only 0, 2 and 4, the values convertTabCode produces for "3", "1" and "2", map back to
        // their codes.
        switch (code) {
            case 0:
                return "3";
            case 2:
                return "1";
            case 4:
                return "2";
            default:
                return "-1";
        }
    }

    /**
     * 保存入口的置顶标签
     */
    public static void saveTopTab(String entranceUuid, String tabUuid) {
        // Storage format is a JSON list of "entranceUuid=tabUuid" strings under TAB_SET_TOP_LIST,
        // one entry per entrance. Example: with ["e1=t1","e2=t2"] stored, saveTopTab("e2","t9")
        // writes ["e1=t1","e2=t9"] and keeps the order, and saveTopTab("e3","") then appends
        // "e3=-1".
        List<String> tops = new ArrayList<>();
        String sp = "";
        // An empty entrance uuid writes nothing at all.
        if (!TextUtils.isEmpty(entranceUuid)) {
            // Storing "-1" instead of an empty value keeps the entry splittable into two parts. It
            // can then still be found and replaced for this entrance later, because a bare "e="
            // splits into a single part.
            if (TextUtils.isEmpty(tabUuid)) tabUuid = "-1";
            String save = entranceUuid + "=" + tabUuid;
            String str = LegacySpUtil.getStringOrDefault("TAB_SET_TOP_LIST", sp).trim();
            if (!TextUtils.isEmpty(str)) {
                List<String> p = JsonUtils2.fromJsonList(String.class, str);
                if (p != null) {
                    boolean found = false;
                    for (String top : p) {
                        String[] s = top.split("=");
                        // Entries that split into fewer than two parts are copied through
                        // unchanged and never match.
                        if (s.length > 1 && TextUtils.equals(s[0], entranceUuid)) {
                            top = save;
                            found = true;
                        }
                        tops.add(top);
                    }
                    // 列表中还没有该入口时追加
                    if (!found) {
                        tops.add(save);
                    }
                }
            } else {
                tops.add(save);
            }

            // 本地保存
            LegacySpUtil.putString("TAB_SET_TOP_LIST", JsonUtils2.toJson4(tops));
        }
    }

    /**
     * 标记类型为 4 的标签需要更新；遇到没有标签列表的入口即停止
     */
    public static void markTabsNeedUpdate() {
        // Works directly on sCurrentLayout without calling prepareLayout, so before any layout is
        // loaded it does nothing.
        if (sCurrentLayout != null) {
            if (sCurrentLayout.getLayoutInfo() != null) {
                if (sCurrentLayout.getLayoutInfo().getEntranceList() != null) {
                    List<TabEntrance> e = sCurrentLayout.getLayoutInfo().getEntranceList();

                    for (TabEntrance entrance : e) {
                        if (entrance.getSystemTabList() != null) {
                            for (TabModel tab : entrance.getSystemTabList()) {
                                if (tab.getTabType() == 4) {
                                    tab.setNeedUpdate(true);
                                }
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        }

    }

    /**
     * True once update has received the layout whose uuid equals sLots.
     */
    public static boolean isSpecialLayout() {
        return sTokens;
    }

    /**
     * Adding an already pinned uuid or removing an absent one leaves sWin unchanged.
     */
    public static void setPinned(String uuid, boolean isPin) {
        if (isPin) {
            if (!sWin.contains(uuid)) {
                sWin.add(uuid);
            }
        } else {
            sWin.remove(uuid);
        }
    }

    public static void clearPinned() {
        sWin.clear();
    }

    /**
     * 检查当前布局中的入口中是否包含特殊入口
     * 特殊入口由类型值3标识
     *
     * @return 如果存在特殊入口，返回true；否则返回false
     */
    public static boolean hasSpecialEntrance() {
        // Reads through getLayoutInfo2, so the layout is normalized first. The appended mine
        // entrance (type -100) is included in the scan but never matches.
        List<TabEntrance> entranceList = getLayoutInfo2().getEntranceList();
        if (entranceList == null) {
            return false;
        }
        for (TabEntrance entrance : entranceList) {
            // 3是特殊入口
            if (entrance.getEntranceType() == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only while sCurrentLayout is null, and prefers an already received latest layout over
     * the disk cache. Otherwise it parses the JSON that update cached for the current use area.
     * Any exception is printed and swallowed, which leaves sCurrentLayout null; prepareLayout then
     * replaces it with an empty layout.
     */
    public static void loadCachedLayout() {
        try {
            if (sCurrentLayout == null) {
                if (sReports != null) {
                    sCurrentLayout = sReports;
                    return;
                }
                String area = AppInfoModel.getUseArea(MddApplication.getApp());
                String tab = LegacySpUtil.getStringOrDefault(area + TAB_CACHE_KEY, null);
                sCurrentLayout = JsonUtils2.fromJson3(LayoutInfoResultModel.class, tab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ListSysTabModel getSysTabModel() {
        return sysTabModel;
    }

    /**
     * True after update has received a non-null layout, even if that layout has not been applied
     * yet.
     */
    public static boolean hasLatestLayout() {
        return sLocks;
    }

    /**
     * 获取切换角色
     */
    public static RoleSwitchPopupInfo getRoleSwitchPopup() {
        // Reads the applied layout, not the latest one, unlike the visibility checks that go
        // through getActiveLayout.
        if (sCurrentLayout != null) {
            return sCurrentLayout.getRoleSwitchPopupInfo();
        }
        return null;
    }

    public static void setApplyOnUpdate(boolean b) {
        sStates = b;
    }

    /**
     * Overwrites any earlier pending jump; takePendingJump later consumes it.
     */
    public static void setPendingJump(TabJumpInfo jumpInfo) {
        sSplit = jumpInfo;
    }

    public static TabJumpInfo getPendingJump() {
        return sSplit;
    }

    public static void finishBrowseMission() {
        // Does nothing when no jump is pending or the pending jump carries no browse mission. Only
        // a flag on the pending object changes.
        if (sSplit == null) {
            return;
        }
        if (sSplit.browseMissionInfo != null) {
            sSplit.browseMissionInfo.setTaskFinished(true);
        }
    }

    /**
     * 获取指定标签
     */
    public static TabModel getTopTabModel(String entranceUuid) {
        // Scans the stored "entrance=tab" entries and, for the entrance given, looks for the tab
        // with that uuid in the entrance's top-ordered list. It returns the tab only if it has
        // dynamic tab info. A uuid that names a tab without that info, or names no tab at all,
        // gives null, and a later matching entry can overwrite an earlier result.
        TabModel model = null;
        TabEntrance entrance = getEntranceByUuid(entranceUuid);
        if (entrance == null) {
            return null;
        }
        List<TabModel> tabs = new ArrayList<>(entrance.getSystemSetTopTabList());
        String str = LegacySpUtil.getStringOrDefault("TAB_SET_TOP_LIST", "").trim();
        if (str.length() > 0) {
            List<String> p = JsonUtils2.fromJsonList(String.class, str);
            if (p != null) {
                for (String top : p) {
                    String[] s = top.split("=");
                    if (s.length > 1) {
                        if (TextUtils.equals(s[0], entranceUuid)) {
                            for (int i = 0; i < tabs.size(); i++) {
                                if (TextUtils.equals(tabs.get(i).getTabUuid(), s[1])) {
                                    if (tabs.get(i).getDynamicTabInfo() != null) {
                                        model = tabs.get(i);
                                    }
                                    break;
                                }
                            }

                        }
                    }
                }
            }
        }

        return model;
    }

    /**
     * Returns a fresh list, so callers can change it without touching sWin. An empty sWin gives an
     * empty list, never null.
     */
    public static List<String> getPinnedUuids() {
        List<String> pinnedUuids = new ArrayList<>();
        if (!sWin.isEmpty()) {
            pinnedUuids.addAll(sWin);
        }
        return pinnedUuids;
    }

    /**
     * Normalizes first, so positions include the appended mine entrance at the end. An index
     * rejected by NumberUtils2.isValidIndex yields null.
     */
    public static TabEntrance getEntranceByIndex(int index) {
        prepareLayout();
        TabLayoutInfo layoutInfo = sCurrentLayout.getLayoutInfo();

        if (NumberUtils2.isValidIndex(index, layoutInfo.getEntranceList())) {
            return layoutInfo.getEntranceList().get(index);
        }

        return null;
    }

    /**
     * Also normalizes first. A null uuid returns null, and the first entrance with an equal uuid
     * wins.
     */
    public static TabEntrance getEntranceByUuid(String uuid) {
        prepareLayout();
        if (uuid == null) return null;

        // 遍历查找
        List<TabEntrance> list = sCurrentLayout.getLayoutInfo().getEntranceList();
        for (TabEntrance entrance : list) {
            if (uuid.equals(entrance.getUuid())) {
                return entrance;
            }
        }

        return null;
    }

    /**
     * Returns the first entrance, in list order, holding any tab whose dynamic info has this
     * sysType. Tabs without dynamic info are ignored.
     */
    public static TabEntrance getEntranceBySysType(int sysType) {
        List<TabEntrance> entrances = getLayoutInfo2().getEntranceList();
        if (entrances == null) {
            return null;
        }

        for (TabEntrance model : entrances) {
            List<TabModel> list = model.getSystemTabList();
            if (list == null) continue;
            for (TabModel t : list) {
                if (t.getDynamicTabInfo() != null) {
                    if (t.getDynamicTabInfo().getSysType() == sysType) {
                        return model;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 更新标签数据
     *
     * @param layoutInfo 新的布局信息
     * @param isBack     为 true 时无论数据是否变化都通知刷新
     */
    public static void update(final LayoutInfoResultModel layoutInfo, final boolean isBack) {
        // Records the layout as latest, then persists derived values and the JSON cache. It
        // compares that JSON with the previous cache to detect a change, adopts the layout
        // directly if none is applied yet, and normalizes. Only when apply-on-update is enabled
        // and the layout is a different object from the applied one does it filter, apply and post
        // refresh events. A null layout clears sReports and counts as changed.
        boolean isDataUpdate = true;
        sReports = layoutInfo;

        // 特殊布局处理
        if (layoutInfo != null && layoutInfo.getLayoutInfo() != null) {
            // This method never resets sTokens, so one matching layout keeps it true even when
            // later layouts have other uuids.
            if (TextUtils.equals(layoutInfo.getLayoutInfo().getUuid(), sLots)) {
                sTokens = true;
            }
        }

        // 数据缓存与持久化
        String old = null;
        if (layoutInfo != null) {
            if (layoutInfo.getLayoutInfo() != null) {
                LegacySpUtil.putInt("HIDE_LIVE", layoutInfo.getLayoutInfo().getHideLive());
            }
            if (layoutInfo.getRoleSwitchPopupInfo() != null && layoutInfo.getLayoutInfo() != null && layoutInfo.getLayoutInfo().getEntranceList() != null) {
                // Every tab of the new layout gets the current role uuid, and cacheBackground runs
                // below. Both happen before serialization, so the cached JSON is built from the
                // updated tabs.
                int cr = layoutInfo.getRoleSwitchPopupInfo().getCurrentRoleUuid();
                List<TabEntrance> entrances = layoutInfo.getLayoutInfo().getEntranceList();
                for (TabEntrance entrance : entrances) {
                    List<TabModel> tabs = entrance.getSystemTabList();
                    if (tabs == null) continue;
                    for (TabModel tab : tabs) {
                        tab.setRoleUuid(cr);
                    }
                }
            }

            if (layoutInfo.getLayoutInfo() != null && layoutInfo.getLayoutInfo().getEntranceList() != null) {
                List<TabEntrance> entrances = layoutInfo.getLayoutInfo().getEntranceList();
                for (TabEntrance entrance : entrances) {
                    List<TabModel> tabs = entrance.getSystemTabList();
                    if (tabs == null) continue;
                    for (TabModel tab : tabs) {
                        tab.cacheBackground();
                    }
                }
            }

            String area = AppInfoModel.getUseArea(MddApplication.getApp());
            // The area's previous JSON is read before it is overwritten, so the check below
            // compares the new layout with what was last stored for this area.
            old = LegacySpUtil.getStringOrDefault(area + TAB_CACHE_KEY, null);
            String newStr = JsonUtils2.toJson4(layoutInfo);
            LegacySpUtil.putString(area + TAB_CACHE_KEY, newStr);

            // Change detection is a plain string comparison of the serialized JSON: identical text
            // means no change, and a null serialization counts as changed.
            if (newStr == null || !newStr.equals(old)) {
                isDataUpdate = true;
            } else {
                isDataUpdate = false;
            }
        } else {
            isDataUpdate = true;
        }

        // Becomes false again when update is called with null.
        sLocks = (sReports != null);

        // 数据赋值
        if (sCurrentLayout == null) {
            // On the first update with nothing loaded, the received layout becomes the applied one
            // directly. The same object then sits in both fields, so the apply branch below is
            // skipped.
            sCurrentLayout = sReports;
        }

        // 初始化
        prepareLayout();

        // The swap runs only when it was enabled through setApplyOnUpdate and the received layout
        // is a different object from the applied one.
        if (sStates && layoutInfo != null && sCurrentLayout != sReports) {
            // New entrances are filtered only when the JSON changed and the applied layout has
            // more than one entrance after normalization, for example a real entrance plus mine.
            if (isDataUpdate && sCurrentLayout.getLayoutInfo() != null && sCurrentLayout.getLayoutInfo().getEntranceList() != null && sCurrentLayout.getLayoutInfo().getEntranceList().size() > 1) {
                List<TabEntrance> oldEntrances = sCurrentLayout.getLayoutInfo().getEntranceList();
                List<TabEntrance> newEntrances = null;
                if (layoutInfo.getLayoutInfo() != null) {
                    newEntrances = layoutInfo.getLayoutInfo().getEntranceList();
                }
                if (newEntrances != null) {
                    // Removes from the received layout, in place, every entrance whose uuid is not
                    // among the applied entrances, along with those with a null uuid. Example:
                    // applied [home, mine] and received [home, video, mine] leave the received
                    // list as [home, mine]. On this path entrances can disappear but never newly
                    // appear.
                    Iterator<TabEntrance> iterator = newEntrances.iterator();
                    while (iterator.hasNext()) {
                        TabEntrance old1 = iterator.next();
                        boolean isExits = false;
                        for (TabEntrance new1 : oldEntrances) {
                            if (old1.getUuid() != null) {
                                if (old1.getUuid().equals(new1.getUuid())) {
                                    isExits = true;
                                    break;
                                }
                            }
                        }
                        if (!isExits) {
                            iterator.remove();
                        }
                    }

                }
            }
            // applyLatestLayout makes the filtered layout current and normalizes it, appending
            // mine if absent, and the two events tell listeners to refresh. VisibilityEvent
            // carries true when isBack forced it or the JSON changed.
            applyLatestLayout();
            EventBus.getDefault().post(new VisibilityEvent(isBack || isDataUpdate));
            EventBus.getDefault().post(new LayoutLoadFinishEvent());
        }
    }

    // 入口与标签查找工具方法

    /**
     * 根据入口UUID查找入口
     *
     * @param entranceUuid 入口UUID
     * @return 对应的入口模型，不存在则返回null
     */
    public static TabEntrance findEntryByUuid(String entranceUuid) {
        // Unlike getEntranceByUuid, this does not call prepareLayout. It returns null before any
        // layout is loaded, rejects empty uuids and skips null entries.
        if (sCurrentLayout == null) {
            return null;
        }
        if (TextUtils.isEmpty(entranceUuid)) {
            return null;
        }
        TabLayoutInfo layoutInfo = sCurrentLayout.getLayoutInfo();
        if (layoutInfo != null && layoutInfo.getEntranceList() != null) {
            for (TabEntrance entrance : layoutInfo.getEntranceList()) {
                if (entrance != null && TextUtils.equals(entrance.getUuid(), entranceUuid)) {
                    return entrance;
                }
            }
        }
        return null;
    }

    /**
     * 获取并消费本次待处理的跳转信息（消费后即移除，避免重复处理）。
     *
     * @return 本次待跳转的 TabJumpInfo（可能为 null）
     */
    public static TabJumpInfo takePendingJump() {
        // Reading clears the slot, so a second call returns null until setPendingJump stores a new
        // jump.
        TabJumpInfo jump = sSplit;
        sSplit = null;
        return jump;
    }

    /**
     * 根据待跳转的标签 UUID 定位具体位置并填充跳转要素。
     *
     * @param jumpTabUuid      目标标签 UUID（可为空）
     * @param jumpEntranceUuid 目标入口 UUID（可为空）
     * @param jump             待填充的 TabJumpInfo
     * @return 补全 indexOfTab 与 tabEntrance 后的 TabJumpInfo
     */
    public static TabJumpInfo resolveJumpInfo(String jumpTabUuid, String jumpEntranceUuid, TabJumpInfo jump) {
        // Fills the passed jump object in place and returns that same object, so it must not be
        // null.
        prepareLayout();
        TabLayoutInfo layoutInfo = sCurrentLayout.getLayoutInfo();
        int indexOfTab = -1;
        TabEntrance tabEntrance = null;

        // A tab uuid takes priority, and the entrance uuid is used only when the tab uuid is
        // empty. Example: if tab "t7" is the third tab of entrance "home", the result has
        // indexOfTab 2 and entrance home. A tab uuid that matches nothing yields index -1 and a
        // null entrance, even when an entrance uuid was supplied.
        if (!TextUtils.isEmpty(jumpTabUuid)) {
            for (TabEntrance entry : layoutInfo.getEntranceList()) {
                int c = entry.getSystemTabList() != null ? entry.getSystemTabList().size() : 0;
                for (int j = 0; j < c; j++) {
                    if (jumpTabUuid.equals(entry.getSystemTabList().get(j).getTabUuid())) {
                        indexOfTab = j;
                        tabEntrance = entry;
                        jump.setmJumpTabUuid(jumpTabUuid);
                        jump.setIndexOfTab(indexOfTab);
                        jump.setTabEntrance(tabEntrance);
                        return jump;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(jumpEntranceUuid)) {
            // An entrance-only match keeps indexOfTab at -1.
            for (TabEntrance entry : layoutInfo.getEntranceList()) {
                if (jumpEntranceUuid.equals(entry.getUuid())) {
                    tabEntrance = entry;
                    break;
                }
            }
        }
        // Reached when no tab matched or when only an entrance was looked up.
        jump.setmJumpTabUuid(jumpTabUuid);
        jump.setIndexOfTab(indexOfTab);
        jump.setTabEntrance(tabEntrance);
        return jump;
    }

    /**
     * Normalizes before returning, which is why static lookups that read through here never see a
     * null layout info.
     */
    public static TabLayoutInfo getLayoutInfo2() {
        prepareLayout();
        return sCurrentLayout.getLayoutInfo();
    }

    /**
     * 获取指定位置的标签。
     *
     * @param index 索引
     * @return TabModel或null
     */
    public TabModel getTabAt(int index) {
        // A state that is not yet built or an out-of-range index gives null instead of throwing.
        if (tabState != null && tabState.tabs != null && index >= 0 && index < tabState.tabs.size()) {
            return tabState.tabs.get(index);
        }
        return null;
    }

    /**
     * 构建当前 TabState（tabs 与 fragments 一一对应）。
     *
     * @param entranceUuid 入口UUID
     * @return TabState 包含 tabs 与 fragments
     */
    public TabState buildTabState(String entranceUuid) {
        // Replaces tabState on every call, so later index lookups refer to the latest build. It
        // orders the tabs, creates one fragment per tab, drops tabs that got no fragment so that
        // tabs and fragments stay aligned by index, renumbers log indexes and writes count and
        // index into each fragment's arguments. For an unknown entrance the new state keeps null
        // lists.
        this.tabState = new TabState();
        List<TabModel> tabs = getTabsOrdered(entranceUuid);
        List<BaseFragment> fragments = new ArrayList<>();
        if (tabs == null) {
            return this.tabState;
        }

        int size = tabs.size();
        int index = 0;
        List<TabModel> skippedTabs = new ArrayList<>();

        // Example: tabs [web, unsupported, recommend] give fragments [web, recommend]. The
        // unsupported tab is collected here and removed next, which leaves two tabs at positions 0
        // and 1.
        for (int i = 0; i < size; i++) {
            TabModel tab = tabs.get(i);
            BaseFragment inner = createFragment(tab, entranceUuid);
            if (inner != null) {
                fragments.add(inner);
            } else {
                skippedTabs.add(tab);
            }
        }

        // 移除不支持的页面标签，并更新 tabIndex
        if (!skippedTabs.isEmpty()) {
            // Removal keeps the remaining tabs in their order, which is the same order the
            // fragments were added in.
            tabs.removeAll(skippedTabs);
        }

        int newSize = tabs.size();
        // Log tab indexes use positions after removal, so they match the positions the adapter
        // shows.
        for (int i = 0; i < newSize; i++) {
            TabModel tab = tabs.get(i);
            if (tab.getTabLogInfo() != null) {
                tab.getTabLogInfo().setTabIndex(i);
            }
        }

        // 下发 fragment_count 后再写 fragment_index
        int totalCount = fragments.size();
        index = 0;
        for (BaseFragment f : fragments) {
            Bundle args = f.getArguments();
            if (args != null) {
                args.putInt("fragment_count", totalCount);
                args.putInt("fragment_index", index);
            }
            index++;
        }

        this.tabState.fragments = fragments;
        this.tabState.tabs = tabs;
        return this.tabState;
    }

    /**
     * 创建标签页的 Adapter。
     *
     * @param fm           FragmentManager
     * @param entranceUuid 入口标识
     * @return SysTabAdapter
     */
    public SysTabAdapter createAdapter(FragmentManager fm, String entranceUuid) {
        // buildTabState leaves null lists for an unknown entrance. They are replaced with empty
        // lists and stored back into the state, so both the adapter and later lookups see non-null
        // lists.
        TabState vs = buildTabState(entranceUuid);
        List<TabModel> tabs = vs.tabs;
        List<BaseFragment> fragments = vs.fragments;
        if (tabs == null) {
            tabs = new ArrayList<>();
            vs.tabs = tabs;
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
            vs.fragments = fragments;
        }
        return new SysTabAdapter(fm, tabs, fragments);
    }

    /**
     * 按系统类型定位索引。
     *
     * @param sysType 系统类型
     * @return 索引或-1
     */
    public int indexOfSysType(int sysType) {
        // Returns the first position where either the tab's own sysType or its dynamic info's
        // sysType matches. The result is -1 before a build or when nothing matches.
        if (this.tabState == null || this.tabState.tabs == null) {
            return -1;
        }
        int size = this.tabState.tabs.size();
        for (int i = 0; i < size; i++) {
            TabModel t = this.tabState.tabs.get(i);
            if (sysType == t.getSysType() || (t.getDynamicTabInfo() != null && t.getDynamicTabInfo().getSysType() == sysType)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 按 TabUuid 定位索引。
     *
     * @param tabUuid 目标标签UUID
     * @return 索引或-1
     */
    public int indexOfTabUuid(String tabUuid) {
        if (this.tabState == null || this.tabState.tabs == null || TextUtils.isEmpty(tabUuid)) {
            return -1;
        }
        int size = this.tabState.tabs.size();
        for (int i = 0; i < size; i++) {
            if (tabUuid.equals(this.tabState.tabs.get(i).getTabUuid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 当前 TabState 中指定索引的 TabUuid。
     *
     * @param index 索引
     * @return UUID或空格占位
     */
    public String getTabUuidAt(int index) {
        // An out-of-range index or an unbuilt state returns a single space, so the result is
        // non-null even when no tab exists.
        if (tabState == null || tabState.tabs == null || tabState.tabs.isEmpty() || index < 0 || index >= tabState.tabs.size()) {
            return " ";
        }
        return tabState.tabs.get(index).getTabUuid();
    }

    /**
     * 当前索引的系统类型。
     *
     * @param index 索引
     * @return 系统类型或-1
     */
    public int getSysTypeAt(int index) {
        if (tabState == null || tabState.tabs == null || index < 0 || index >= tabState.tabs.size()) {
            return -1;
        }
        TabModel tab = tabState.tabs.get(index);
        // Dynamic info takes priority over the tab's own sysType, whereas indexOfSysType accepts a
        // match on either.
        if (tab.getDynamicTabInfo() != null) {
            return tab.getDynamicTabInfo().getSysType();
        } else {
            return tabState.tabs.get(index).getSysType();
        }
    }

    /**
     * 按 TabUuid 查找对应的 TabModel。
     *
     * @param tabUuid 目标标签UUID
     * @return 找到返回TabModel，否则null
     */
    public TabModel findTabByUuid(String tabUuid) {
        // Returns the first tab with an equal uuid in the last built state. An empty uuid or a
        // missing build gives null.
        if (this.tabState == null || this.tabState.tabs == null || TextUtils.isEmpty(tabUuid)) {
            return null;
        }
        int size = this.tabState.tabs.size();
        for (int i = 0; i < size; i++) {
            TabModel t = this.tabState.tabs.get(i);
            if (tabUuid.equals(t.getTabUuid())) {
                return t;
            }
        }
        return null;
    }

    /**
     * 获取有序标签列表：优先使用置顶标签
     *
     * @param entranceUuid 入口标识
     * @return 标签列表
     */
    public final List<TabModel> getTabsOrdered(String entranceUuid) {
        // A server-chosen top tab uuid wins and is also saved locally as the entrance's top
        // choice. Failing that, a locally saved top tab is moved to the front of a copy; otherwise
        // the entrance's top-ordered list is returned as it is. Unknown entrances give null.
        TabEntrance entrance = getEntranceByUuid(entranceUuid);
        TabModel topTab = getTopTabModel(entranceUuid);
        if (entrance == null) {
            return null;
        }
        String topUuid = entrance.getTopTabUuid();

        if (!TextUtils.isEmpty(topUuid)) {
            // The server top uuid is matched against each tab's getUuid. On a match, that uuid is
            // saved if the tab has dynamic info and "-1" otherwise; with no match nothing is
            // saved, and the list comes back unchanged in every case.
            for (int i = 0; i < entrance.getSystemTabList().size(); i++) {
                if (TextUtils.equals(entrance.getSystemTabList().get(i).getUuid(), topUuid)) {
                    if (entrance.getSystemTabList().get(i).getDynamicTabInfo() != null) {
                        saveTopTab(entranceUuid, topUuid);
                    } else {
                        saveTopTab(entranceUuid, "-1");
                    }
                    break;
                }
            }
            return entrance.getSystemSetTopTabList();
        } else if (topTab == null || TextUtils.isEmpty(topTab.getTabUuid())) {
            return entrance.getSystemSetTopTabList();
        } else {
            List<TabModel> list = new ArrayList<>(entrance.getSystemSetTopTabList());
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getTabUuid(), topTab.getTabUuid())) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                return entrance.getSystemSetTopTabList();
            }
            // Moves the chosen tab to the front. For [A, B, C] with C at index 2, add(0, C) gives
            // [C, A, B, C], and remove(3) drops the old copy to leave [C, A, B].
            list.add(0, list.get(index));
            list.remove(index + 1);
            return list;
        }
    }

    /**
     * 获取指定入口下的标签列表。
     *
     * @param entranceUuid 入口UUID
     * @return 列表或null
     */
    public final List<TabModel> getTabsForEntrance(String entranceUuid) {
        // Returns the raw system tab list, without the top-tab reordering that getTabsOrdered
        // applies.
        TabEntrance entrance = getEntranceByUuid(entranceUuid);
        if (entrance == null) return null;
        return entrance.getSystemTabList();
    }

    /**
     * 为标签创建对应的 Fragment。
     *
     * @param tab          标签模型
     * @param entranceUuid 入口标识
     * @return 子Fragment或null
     */
    public BaseFragment createFragment(TabModel tab, String entranceUuid) {
        // Youth mode forces black-gold colouring off, whatever the tab's own flag says.
        boolean isBlackGoldColor = tab.getIsBlackGoldColor() == 1;
        if (UserSession.isYouthModeLoggedIn()) {
            isBlackGoldColor = false;
        }
        TabLogInfo logInfo = tab.getTabLogInfo();
        BaseFragment innerFragment;
        String tabId = tab.getLogTabId();
        ListTabResultModel info = tab.getDynamicTabInfo();
        // Tabs without dynamic info get type -1 and fall through to null, which is why the
        // branches below can dereference info. Types map as follows: 1 module page, 0 custom list,
        // 2 web page, 3 native page by sysType, 6 episode library. Any other type gives null, and
        // buildTabState drops that tab.
        int tabType = info != null ? info.getTabType() : -1;

        if (tabType == 1) {
            innerFragment = FragmentModule2.newInstance(
                    info.getSysType(),
                    info.getUuid(),
                    logCategory,
                    tabId,
                    logInfo,
                    isBlackGoldColor
            );
        } else if (tabType == 0) {
            innerFragment = new FragmentCustomList();
            Bundle args = new Bundle();
            args.putString("UUID", info.getUuid());
            args.putString("TITLE", info.getTitle());
            args.putInt("IS_SHOW_SCROLL", info.getShowScroll());
            args.putString("LOG_CATEGORY", logCategory);
            args.putInt("is_tab_show_live_list", tab.getShowLiveList());
            args.putSerializable("tab_log_info", logInfo);
            innerFragment.setArguments(args);
        } else if (tabType == 2) {
            innerFragment = new WebFragment();
            Bundle args = new Bundle();
            System.out.println("web url : " + info.getRedirectUrl());
            args.putString("url", info.getRedirectUrl());
            args.putSerializable("tab_log_info", logInfo);
            args.putSerializable("isBlackGoldColor", isBlackGoldColor);

            // 全屏配置列表：仅在开启全屏且列表非空时传入
            boolean isFullScreen = info.getOpenFullScreen() == 1;
            List rawList = info.getOpenFullScreenConfigList();
            boolean hasConfig = rawList != null && !rawList.isEmpty();
            boolean isPaginationEnabled = isFullScreen && hasConfig;
            ArrayList configList = null;
            if (isPaginationEnabled) {
                // The list is copied into an ArrayList because Bundle.putParcelableArrayList
                // accepts only an ArrayList.
                configList = new ArrayList<>(rawList);
            }
            // With full screen off or an empty config list, null is stored under this key.
            args.putParcelableArrayList("h5_secondary_page_open_full_config_list", configList);

            innerFragment.setArguments(args);
        } else if (tabType == 3) {
            int nativePageType = info.getSysType();
            // Native pages dispatch on sysType: 4 builds the recommend page and 5 the follow page.
            // Other values give null, so the tab is dropped.
            switch (nativePageType) {
                case 4:
                    innerFragment = new FragmentRecommend();
                    Bundle recommendbundle = new Bundle();
                    recommendbundle.putString("TAB_UUID", info.getUuid());
                    recommendbundle.putString("LOG_CATEGORY", logCategory);
                    recommendbundle.putString("LOG_TABID", tabId);
                    recommendbundle.putInt("is_tab_show_live_list", tab.getShowLiveList());
                    recommendbundle.putSerializable("tab_log_info", logInfo);
                    innerFragment.setArguments(recommendbundle);
                    break;
                case 5:
                    innerFragment = FragmentFollow.create(0, logCategory, tabId, logInfo);
                    break;
                default:
                    innerFragment = null; // 不支持的原生类型
                    break;
            }
        } else if (tabType == 6) {
            innerFragment = new FragmentHomeEpisodeLibrary();

            Bundle bundle = new Bundle();
            // The episode library receives the native page type, not the sysType, as its VOD_TYPE
            // argument.
            bundle.putInt("VOD_TYPE", info.getNativePageType());
            innerFragment.setArguments(bundle);
        } else {
            // 未支持的类型：返回null，由构建期过滤
            innerFragment = null;
        }
        return innerFragment;
    }

    /**
     * True only once a received layout has been applied, meaning the applied and latest layouts
     * are the same object. prepareLayout runs first, so a cached layout may be loaded as a side
     * effect.
     */
    public static boolean isLayoutCurrent() {
        prepareLayout();
        return (sReports != null && sCurrentLayout == sReports);
    }

    // === 内部类 ===

    public class TabState {
        /**
         * Filled by buildTabState. After a build for a known entrance, fragments.get(i) belongs to
         * tabs.get(i), and createAdapter hands both lists to SysTabAdapter.
         */
        public List<TabModel> tabs;
        public List<BaseFragment> fragments;
    }

}
