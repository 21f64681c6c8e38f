/*
 * Chooses a replacement address for outgoing requests through pluggable UriReplacer strategies and
 * holds back a result whose key has been flagged too often. setStrategyType installs a full-host
 * strategy under key 1, a path-based one under key 2, or both. getReplacedUrl reloads each
 * installed strategy's configuration, asks the one picked by strategyType for a result, and
 * returns null while isThrottled flags that result. recordRequest counts hits per path and stamps
 * the time a path reaches its threshold; isThrottled clears the stamp and count once the
 * strategy's interval has passed. All state lives in static maps shared by every caller.
 */
package dravinex;

import android.net.Uri;

import com.veldato.maiduidui.http.gtm.strategy.FullReplaceStrategy;

import config.uri.GtmUriReplacer;
import config.uri.UriReplacer;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GtmStrategyManager {
    /**
     * Values accepted by setStrategyType: 1 installs key 1, 2 installs key 2, and 3 installs both.
     */
    public static final int STRATEGY_BOTH = 3;
    public static final int STRATEGY_FULL = 1;
    @NotNull
    public static final GtmStrategyManager INSTANCE;
    public static final int STRATEGY_PARTIAL = 2;
    /**
     * Hit count per path, increased by recordRequest and cleared for a path by isThrottled when
     * its interval ends.
     */
    @NotNull
    public static final Map<String, Integer> requestCounts;
    /**
     * Active strategies keyed 1 (full) and 2 (partial); the map stays empty until setStrategyType
     * runs, even though strategyType starts at 1.
     */
    @NotNull
    public static Map<Integer, UriReplacer> strategies;
    public static int strategyType;
    @NotNull
    public static final String TAG = "DraviNexStrategyManager";
    /**
     * Time in milliseconds at which a path reached its threshold; a path with an entry counts as
     * throttled until its interval passes.
     */
    @NotNull
    public static final Map<String, Long> throttledSince;

    static {
        GtmStrategyManager gtmStrategyManager = new GtmStrategyManager();
        INSTANCE = gtmStrategyManager;
        strategies = new LinkedHashMap<>();
        strategyType = 1;
        requestCounts = new LinkedHashMap<>();
        throttledSince = new LinkedHashMap();
    }

    @Nullable
    public final String extractPath(@Nullable String url) {
        if (url == null) {
            return null;
        }
        String urlHost = Uri.parse(url).getHost();
        if (urlHost == null) {
            urlHost = "";
        }
        String urlHost2 = urlHost;
        // Path between the host and the query string, without the leading slash
        int queryIndex = StringsKt.indexOf(url, '?', 0, false);
        int end = queryIndex == -1 ? url.length() : queryIndex;
        int start = Math.min(StringsKt.indexOf(url, urlHost2, 0, false) + urlHost2.length() + 1, end);
        String path = url.substring(start, end);
        return path;
    }

    /**
     * Null or empty paths are ignored, so the maps never hold a null or empty key.
     */
    public final void recordRequest(@Nullable String urlPath) {
        if (urlPath != null && urlPath.length() != 0) {
            Map<String, Integer> map = requestCounts;
            Integer count = map.get(urlPath);
            Integer newCount = count == null ? 1 : count.intValue() + 1;
            map.put(urlPath, newCount);
            UriReplacer strategy = strategyType == 2 ? strategies.get(2) : strategies.get(1);
            // The threshold comes from the active strategy's getIntervalMinutes, or 15 if none is
            // installed; with no strategy, the 15th call for a path stamps it, and later calls do
            // not overwrite that stamp.
            int threshold = strategy == null ? 15 : strategy.getIntervalMinutes();
            if (newCount.intValue() >= threshold && !throttledSince.containsKey(urlPath)) {
                Long now = System.currentTimeMillis();
                throttledSince.put(urlPath, now);
            }
        }
    }

    /**
     * Removes every installed strategy before installing the new set; any type other than 1, 2 or
     * 3 leaves the map empty while strategyType still takes the value.
     */
    public final void setStrategyType(int type) {
        strategies.clear();
        strategyType = type;
        if (type == 1) {
            strategies.put(1, new FullReplaceStrategy());
        } else if (type == 2) {
            strategies.put(2, new GtmUriReplacer());
        } else if (type == 3) {
            strategies.put(1, new FullReplaceStrategy());
            strategies.put(2, new GtmUriReplacer());
        }
    }

    /**
     * A path without a stamp, including null (recordRequest never stores null), is not throttled;
     * a stamped path stays throttled until the interval from the active strategy has elapsed.
     */
    public final boolean isThrottled(String urlPath) {
        long defaultIntervalMillis;
        boolean z = false;
        if (!throttledSince.containsKey(urlPath)) {
            return false;
        }
        Long sinceTime = throttledSince.get(urlPath);
        if (strategyType == 2) {
            UriReplacer strategy = strategies.get(2);
            // With no strategy installed, the interval defaults to 30 × 60 × 1000 = 1,800,000 ms.
            defaultIntervalMillis = strategy != null ? strategy.getIntervalMillis() : 30 * 60 * 1000;
        } else {
            UriReplacer strategy = strategies.get(1);
            defaultIntervalMillis = strategy != null ? strategy.getIntervalMillis() : 30 * 60 * 1000;
        }
        long interval = defaultIntervalMillis;
        if (sinceTime == null) {
            return z;
        }
        // Once the interval has passed, the entry is released and counting starts over
        if (System.currentTimeMillis() - sinceTime.longValue() >= interval) {
            throttledSince.remove(urlPath);
            requestCounts.remove(urlPath);
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    /**
     * Reloads configuration on every installed strategy; getReplacedUrl calls this before each
     * lookup, so config changes apply to the next request.
     */
    public final void resetAll() {
        for (UriReplacer strategy : strategies.values()) {
            strategy.loadConfig();
        }
    }

    @Nullable
    public final String getReplacedUrl(@Nullable String originalUri) {
        GtmStrategyManager.INSTANCE.resetAll();
        String replaced = null;
        if (originalUri != null && originalUri.length() != 0) {
            switch (strategyType) {
                case 1:
                    UriReplacer strategy = strategies.get(1);
                    // An absent strategy passes this check, but the lookup then leaves replaced
                    // null, and null is never throttled, so the method returns null.
                    if (strategy == null || strategy.isEnabled()) {
                        UriReplacer uriReplacer = strategies.get(1);
                        if (uriReplacer != null) {
                            String host = Uri.parse(originalUri).getHost();
                            if (host == null) {
                                host = "";
                            }
                            replaced = uriReplacer.replaceUri(host);
                        } else {
                            replaced = null;
                        }
                        if (INSTANCE.isThrottled(replaced)) {
                            return null;
                        }
                        return replaced;
                    }
                    break;
                case 2:
                    UriReplacer strategy2 = strategies.get(2);
                    if (strategy2 == null || strategy2.isEnabled()) {
                        UriReplacer uriReplacer2 = strategies.get(2);
                        if (uriReplacer2 != null) {
                            replaced = uriReplacer2.findDomain(INSTANCE.extractPath(originalUri));
                        }
                        if (INSTANCE.isThrottled(replaced)) {
                            return null;
                        }
                        return replaced;
                    }
                    break;
                // Uses the partial strategy unless it is installed and disabled; only in that case
                // does it fall back to host replacement through strategy 1.
                case 3:
                    UriReplacer strategy3 = strategies.get(2);
                    if (strategy3 != null && !strategy3.isEnabled()) {
                        // Partial strategy disabled: fall back to the full replacement
                        UriReplacer strategy4 = strategies.get(1);
                        if (strategy4 == null || strategy4.isEnabled()) {
                            UriReplacer uriReplacer3 = strategies.get(1);
                            if (uriReplacer3 != null) {
                                String host2 = Uri.parse(originalUri).getHost();
                                if (host2 == null) {
                                    host2 = "";
                                }
                                replaced = uriReplacer3.replaceUri(host2);
                            } else {
                                replaced = null;
                            }
                            if (INSTANCE.isThrottled(replaced)) {
                                return null;
                            }
                            return replaced;
                        }
                    } else {
                        UriReplacer uriReplacer4 = strategies.get(2);
                        if (uriReplacer4 != null) {
                            replaced = uriReplacer4.findDomain(INSTANCE.extractPath(originalUri));
                        }
                        if (INSTANCE.isThrottled(replaced)) {
                            return null;
                        }
                        return replaced;
                    }
                    break;
            }
            // Reached only when the selected strategy exists but is disabled.
            return null;
        }
        return null;
    }
}
