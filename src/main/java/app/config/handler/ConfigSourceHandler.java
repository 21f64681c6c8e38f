/*
 * Hands the raw config string to the ConfigSourceManager singleton for replacement and ignores the
 * key.
 */
package app.config.handler;

import com.veldato.maiduidui.http.gtm.config.ConfigSourceManager;
import com.veldato.maiduidui.model.ConfigEntryInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 配置源Handler
 * 将配置值交给ConfigSourceManager处理
 */
public final class ConfigSourceHandler implements ConfigHandler {

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        // Unlike the JSON handlers, this has no empty check, so null or empty values reach
        // applyReplaceConfig as they are.
        ConfigSourceManager.INSTANCE.applyReplaceConfig(configEntryInfo.getValue());
    }

    @Override
    public void processMapValue(@NotNull String key, @NotNull Object value) {
        ConfigValueDispatcher.dispatchValue(this, key, value);
    }
}
