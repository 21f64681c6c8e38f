/*
 * Sets up the Douyin open SDK as an app module that reports pluginName as its name. On load it
 * sets the inherited initialized flag and then calls DouYinOpenApiFactory.init with a config built
 * from a fixed client key string.
 */
package app.plugin;

import app.core.BaseAppModule;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;

public final class DouyinSdkPlugin extends BaseAppModule {
    @NotNull
    public static final Companion companion = new Companion(null);

    @NotNull
    public static final String pluginName = "DouyinSdkPluginImpl";

    @Override
    @NotNull
    public String getAppName() {
        return pluginName;
    }

    @Override
    public void load() {
        // The flag is set before the SDK init call, so it is already true even if that call
        // throws.
        initialized = true;
        DouYinOpenApiFactory.init(new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY"));
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The DefaultConstructorMarker argument is ignored, and this constructor just delegates to
         * the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
