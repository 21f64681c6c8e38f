/*
 * Both factory methods build a new DefaultSourceInfoStore on every call, so two callers never
 * share a store instance.
 */
package app.cache;

import android.content.Context;

public class SourceInfoStoreFactory {
    public static SourceInfoStore createStoreWithContext(Context context) {
        return new DefaultSourceInfoStore();
    }

    public static SourceInfoStore createStore() {
        return new DefaultSourceInfoStore();
    }
}
