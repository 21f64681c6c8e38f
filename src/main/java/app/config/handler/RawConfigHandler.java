/*
 * Converts the config value with NumberUtils2.parseIntSafe and stores the result under the
 * caller's key through the shared dispatcher.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import app.util5.NumberUtils2;

import org.jetbrains.annotations.NotNull;

/**
 * 转换配置值后保存的Handler
 */
public final class RawConfigHandler implements ConfigHandler {

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        // The dispatcher stores the result only if it is an Integer, String or Boolean. Anything
        // else writes nothing.
        processMapValue(key, NumberUtils2.parseIntSafe(configEntryInfo.getValue()));
    }

    @Override
    public void processMapValue(@NotNull String key, @NotNull Object value) {
        ConfigValueDispatcher.dispatchValue(this, key, value);
    }
}
