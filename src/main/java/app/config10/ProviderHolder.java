package app.config10;

import android.content.Context;

import androidx.annotation.StringRes;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one ConfigProvider for the process. setProvider must run before getProvider; otherwise
 * getProvider takes the unset branch instead of returning a provider.
 */
public final class ProviderHolder {
    public interface ConfigProvider {
        @NotNull String getApplicationId();
        int getVersionCode();
        @NotNull String getVersionName();
        boolean isDebug();
        @NotNull String getPlatform();
        @NotNull String getChannel();
        @NotNull String getBuildType();
        @NotNull Context getContext();
        @NotNull Executor getExecutor();
        @NotNull String getString(@StringRes int id, @NotNull Object... messageArgs);
        int getBuildNumber();
        /** Message of a request that got no answer body while the network is up. */
        @NotNull String getServiceErrorTips();
        /** Message of a request that failed because the network is down. */
        @NotNull String getNetworkErrorToast();
        /** Whether requests go out as the app's newer source (sent as RequestParam.sourceVersion 1). */
        boolean isNewSource();
    }

    @NotNull
    public static final ProviderHolder INSTANCE = new ProviderHolder();

    public static ConfigProvider provider;

    @JvmStatic
    public static final void setProvider(@NotNull ConfigProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        // A later call replaces the earlier provider.
        ProviderHolder.provider = provider;
    }

    @JvmStatic
    public static void reset() {
    }

    @NotNull
    public static final ConfigProvider getProvider() {
        ConfigProvider configProvider = provider;
        if (configProvider != null) {
            return configProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("configProvider");
        return null;
    }
}
