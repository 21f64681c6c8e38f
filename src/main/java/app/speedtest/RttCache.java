/*
 * Lazily created singleton map from a hostPort key to the last RTT put for it; a later put for the
 * same key replaces the earlier value.
 */
package app.speedtest;

import java.util.AbstractMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * @description: 对象缓存
 */
public class RttCache {
    public final ConcurrentHashMap<String, Integer> rttMap;

    public static RttCache instance;

    public final int initialCapacity = 50;
    public final int maxSize = 512;

    public static RttCache getInstance() {
        if (instance == null) {
            instance = new RttCache();
        }
        return instance;
    }

    public RttCache() {
        rttMap = new ConcurrentHashMap<String, Integer>(initialCapacity, maxSize);
    }

    /**
     * Returns -1 for a key never stored or since cleared, matching the invalid value used by
     * RttMeasurer.
     */
    public int getRtt(String hostPort){
        Integer rtt = rttMap.get(hostPort);
        if (rtt != null) {
            return rtt;
        }
        return -1;

    }

    public void clear()  {
        rttMap.clear();
    }

    public Set<String> keys() {
        // Returns a live view, so later puts and clears show through it.
        return ((AbstractMap<String, Integer>) rttMap).keySet();
    }

    public void put(String hostPort, int rtt) {
         rttMap.put(hostPort, rtt);
    }

    public int size() {
        return rttMap.size();
    }

   

}
