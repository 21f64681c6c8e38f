// Stand-in for the anythink SDK's config provider (com.anythink.core, not served by any registry): one per process.
package com.anythink.core.common.db;

import android.content.Context;

public class ConfigProvider {
    private static ConfigProvider instance;

    private final Context context;

    private ConfigProvider(Context context) {
        this.context = context;
    }

    public static synchronized ConfigProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigProvider(context.getApplicationContext());
        }
        return instance;
    }
}
