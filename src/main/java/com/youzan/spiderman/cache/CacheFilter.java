/*
 * Decides whether a resource URL or a page URL may be cached by checking its extension, host and
 * scheme against allow-lists, then its extension and path against ignore-lists. The allow-lists
 * are built once from fixed arrays in the private constructor. The ignore-lists are seeded from
 * the preference stored under "config_pref" and can grow later through the add methods. One lazily
 * created instance, reached through getInstance, holds all these sets, so any change to the
 * ignore-lists affects every caller.
 */
package com.youzan.spiderman.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.youzan.spiderman.html.HtmlUrl;
import com.youzan.spiderman.remote.config.ConfigPref;
import com.youzan.spiderman.utils.Stone;
import com.youzan.spiderman.utils.StringUtils;
import com.youzan.spiderman.utils.UriUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CacheFilter {
    private static final String CONFIG_PREF = "config_pref";

    private Set<String> supportHost = null;
    private Set<String> supportScheme = null;
    private Set<String> supportExtend = null;
    private Set<String> ignoreExtend = null;
    private Set<String> ignoreResources = null;

    private Set<String> supportHtmlHost = null;

    /**
     * A URL qualifies only when it has a non-empty extension and all three parts are in the
     * allow-lists; for example, an allowed ".js" file on an allowed host is still rejected if its
     * scheme is not in the list.
     */
    private boolean isSupportUrl(String extend, String host, String scheme) {
        return !TextUtils.isEmpty(extend) &&
                supportExtend.contains(extend) &&
                supportHost.contains(host) &&
                supportScheme.contains(scheme);
    }

    /**
     * The path is compared as a whole string, not as a prefix, so a resource is skipped only when
     * its path equals an entry exactly.
     */
    private boolean isNotIgnore(String extend, String path) {
        return !ignoreExtend.contains(extend)
                && !ignoreResources.contains(path);
    }

    public boolean isSupport(CacheUrl cacheUrl) {
        String extend = cacheUrl.getExtend();
        Uri uri = cacheUrl.getUri();
        // Because of the short-circuit, the ignore-lists are consulted only after the allow-list
        // test has passed.
        return isSupportUrl(extend, uri.getHost(), uri.getScheme())
                && isNotIgnore(extend, uri.getPath());
    }

    /**
     * webView 的 URL 决定可预见的几种格式：
     * domainName.html
     * domainName/
     * domainName
     */
    public boolean isSupportHtml(HtmlUrl htmlUrl) {
        Uri url = htmlUrl.getUri();
        // Page URLs use their own host list but share the scheme list with resources.
        if (supportHtmlHost.contains(url.getHost()) && supportScheme.contains(url.getScheme())) {
            String extend = UriUtil.getUriExtend(url);
            // With no extension, as in "domainName/" or "domainName", the page is accepted;
            // otherwise only the "html" extension passes.
            return StringUtils.isEmpty(extend) ||
                    extend.equals("html") ||extend.equals("html");
        } else {
            return false;
        }
    }

    private void loadIgnoreExtend() {
        // The set is created only while it is still null, so later calls keep its entries; a
        // missing preference leaves it empty rather than null.
        if (ignoreExtend == null) {
            ignoreExtend = new HashSet<>();
            ConfigPref pref = CachePreference.load(ConfigPref.class, CONFIG_PREF);
            if (pref != null) {
                List<String> list = pref.getConfigEntity()
                        .getConfig()
                        .getResourceConfig()
                        .getIgnoreExtension();
                if (list != null) {
                    ignoreExtend.addAll(list);
                }
            }
        }
    }

    /**
     * Same loading rule as the ignored extensions, read from the same preference entry but from
     * the ignored-resource list.
     */
    private void loadIgnoreResources() {
        if (ignoreResources == null) {
            ignoreResources = new HashSet<>();
            ConfigPref pref = CachePreference.load(ConfigPref.class, CONFIG_PREF);
            if (pref != null) {
                List<String> list = pref.getConfigEntity()
                        .getConfig()
                        .getResourceConfig()
                        .getIgnoreResource();
                if (list != null) {
                    ignoreResources.addAll(list);
                }
            }
        }
    }

    private CacheFilter() {
        supportHost = new HashSet<>(Arrays.asList(Stone.SUPPORTED_HOST));
        supportScheme = new HashSet<>(Arrays.asList(Stone.SUPPORTED_SCHEME));
        supportExtend = new HashSet<>(Arrays.asList(Stone.SUPPORTED_EXTEND));
        supportHtmlHost = new HashSet<>(Arrays.asList(Stone.SUPPORTED_HTML_HOST));
        // These loads must run here, since isNotIgnore and the add methods use the sets directly
        // and do not create them.
        loadIgnoreExtend();
        loadIgnoreResources();
    }

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class CacheFilterHolder {
        public static CacheFilter sInstance = new CacheFilter();

        private CacheFilterHolder() {
        }
    }

    public static CacheFilter getInstance() {
        return CacheFilterHolder.sInstance;
    }

    /**
     * Changes only the in-memory set; nothing is written back to the preference, and duplicate
     * entries are absorbed by the set.
     */
    public void addIgnoreExtends(List<String> list) {
        ignoreExtend.addAll(list);
    }

    public void addIgnoreResources(List<String> list) {
        ignoreResources.addAll(list);
    }
}
