/*
 * Stores the config value unchanged under the caller's key through the shared dispatcher.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 字符串值配置Handler
 * 处理直接包含字符串值的配置
 */
public final class StringValueConfigHandler implements ConfigHandler {

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        // A null value fails every instanceof test in the dispatcher, so nothing is written. An
        // empty string is stored.
        processMapValue(key, configEntryInfo.getValue());
    }

    @Override
    public void processMapValue(@NotNull String key, @NotNull Object value) {
        ConfigValueDispatcher.dispatchValue(this, key, value);
    }
}
