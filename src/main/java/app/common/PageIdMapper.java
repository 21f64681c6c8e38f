/*
 * Maps a page type to a log page id. It tries the cache first, then rules built on fixed values
 * and default tabs, and any miss ends as "-1".
 */
package app.common;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.ListSysTabModel;
import com.veldato.maiduidui.http.model.TabModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面id映射表
 */
public class PageIdMapper {
    public static Map<String, String> pageIdCache = new HashMap<>();

    public static String getPageId(String pageType) {
        String pageId = pageIdCache.get(pageType);
        // Ids found from tabs are not stored back. Only cachePageId fills the cache, so a cached
        // value overrides these rules.
        if (pageId == null) {
            switch (pageType) {
                case "msg_page":
                    pageId = "2";
                    break;

                case "home_page": {
                    ListSysTabModel tabBean = TabManager.getSysTabModel();
                    if (tabBean != null && tabBean.getHomePageTabList() != null) {
                        for (TabModel tab : tabBean.getHomePageTabList()) {
                            // The first tab with isDefault == 1 wins; an empty log id from it
                            // still becomes "-1" below.
                            if (tab.getIsDefault() == 1) {
                                pageId = tab.getLogTabId();
                                break;
                            }
                        }
                    }
                    break;
                }

                case "mdd_page": {
                    ListSysTabModel tabBean = TabManager.getSysTabModel();
                    if (tabBean != null && tabBean.getMaiduiTabList() != null) {
                        for (TabModel tab : tabBean.getMaiduiTabList()) {
                            if (tab.getIsDefault() == 1) {
                                pageId = tab.getLogTabId();
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        // Covers unknown page types, a missing default tab and cached empty strings alike.
        if (TextUtils.isEmpty(pageId)) {
            pageId = "-1";
        }
        return pageId;
    }

    /**
     * Overwrites any earlier id for the same type.
     */
    public static void cachePageId(String pageType, String pageId) {
        pageIdCache.put(pageType, pageId);
    }
}
