/*
 * Passes the raw config value straight to the shared dispatcher, which stores it under the
 * caller's key.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 直接保存配置值的Handler
 */
public final class TextConfigHandler implements ConfigHandler {

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        // There is no empty check: an empty string is stored as it is, while null matches no type
        // and writes nothing.
        processMapValue(key, configEntryInfo.getValue());
    }

    @Override
    public void processMapValue(@NotNull String key, @NotNull Object value) {
        ConfigValueDispatcher.dispatchValue(this, key, value);
    }
}
