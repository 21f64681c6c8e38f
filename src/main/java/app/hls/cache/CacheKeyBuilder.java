/*
 * Builds cache keys by joining the three values with underscores: buildKey("e1",2,800) gives
 * "cache_e1_2_800".
 */
package app.hls.cache;

public class CacheKeyBuilder {
    public static String buildKey(String episodeId,int cacheType,int bitRate){
        return "cache_"+episodeId+"_"+cacheType+"_"+bitRate;
    }
}
