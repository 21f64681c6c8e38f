// Stand-in for the ad SDK's frequency checks (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.util.refutil;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class NomalUtil {
    private static final Map<String, ArrayDeque<Long>> REQUESTS = new HashMap<>();
    private static final Map<String, Integer> SHOWS = new HashMap<>();

    /** True while the space has had fewer than rqps requests in the last second (rqps 0 or less: no limit). */
    public static synchronized boolean requestfrequency(Context context, String appId, String adSpaceId, int rqps) {
        if (rqps <= 0) {
            return true;
        }
        long now = System.currentTimeMillis();
        ArrayDeque<Long> times = REQUESTS.get(appId + adSpaceId);
        if (times == null) {
            times = new ArrayDeque<>();
            REQUESTS.put(appId + adSpaceId, times);
        }
        while (!times.isEmpty() && now - times.peekFirst() >= 1000) {
            times.pollFirst();
        }
        if (times.size() >= rqps) {
            return false;
        }
        times.addLast(now);
        return true;
    }

    /** True on every fre-th call for the key (every call when fre is 1 or less). */
    public static synchronized boolean FreClient(Context context, int fre, String key) {
        int count = SHOWS.containsKey(key) ? SHOWS.get(key) + 1 : 1;
        SHOWS.put(key, count);
        return fre <= 1 || count % fre == 0;
    }
}
