/*
 * Resolves the log id string for a page key used in analytics data points. Values stored through
 * putPageId take priority; otherwise one is derived from the default tab in the tab configuration
 * or from a fixed value, with "-1" as the fallback.
 */
package app.common;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.ListSysTabModel;
import com.veldato.maiduidui.http.model.TabModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据打点中使用的页面 log id 缓存
 */
public class PageLogIdCache {
    public static Map<String, String> pageLogIds = new HashMap<>();

    public static String getPageId(String pageKey) {
        // A stored value wins; a derived value is returned but not written back, so each miss
        // repeats the tab scan. A null pageKey that is absent from the map reaches the switch and
        // throws NullPointerException.
        String pageId = pageLogIds.get(pageKey);
        if (pageId == null) {
            switch (pageKey) {
                case "mdd_page":
                    ListSysTabModel listSysTabModel = TabManager.getSysTabModel();
                    if (listSysTabModel != null && listSysTabModel.getMaiduiTabList() != null) {
                        for (TabModel tabModel : listSysTabModel.getMaiduiTabList()) {
                            // Only the first tab flagged as default (isDefault == 1) supplies the
                            // id; with no such tab, pageId stays null.
                            if (tabModel.getIsDefault() == 1) {
                                pageId = tabModel.getLogTabId();
                                break;
                            }
                        }
                    }
                    break;
                case "home_page":
                    ListSysTabModel listSysTabModel2 = TabManager.getSysTabModel();
                    if (listSysTabModel2 != null && listSysTabModel2.getHomePageTabList() != null) {
                        for (TabModel tabModel : listSysTabModel2.getHomePageTabList()) {
                            if (tabModel.getIsDefault() == 1) {
                                pageId = tabModel.getLogTabId();
                                break;
                            }
                        }
                    }
                    break;
                case "msg_page":
                    pageId = "2";
                    break;
                default:
                    break;
            }
        }
        // Null and empty both map to "-1", so callers always get a non-empty string, whether the
        // key is unknown, the tab data is missing or the stored id is empty.
        if (TextUtils.isEmpty(pageId)) {
            return "-1";
        } else {
            return pageId;
        }
    }

    public static void putPageId(String pageKey, String pageId) {
        pageLogIds.put(pageKey, pageId);
    }

}
