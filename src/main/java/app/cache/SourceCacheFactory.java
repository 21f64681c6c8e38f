/*
 * Chooses between a cache that persists source info and one that discards it.
 */
package app.cache;

import android.content.Context;

public class SourceCacheFactory {
    public static SourceCache createNoop() {
        return new NoopSourceCache();
    }

    public static SourceCache createDefault(Context context) {
        return new DefaultSourceCache(context);
    }
}
