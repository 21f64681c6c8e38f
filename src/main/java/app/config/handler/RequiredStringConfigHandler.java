/*
 * Stores a config string unchanged under the caller's key and rejects a missing value.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 字符串必需配置Handler
 * 处理必须存在的字符串配置
 */
public final class RequiredStringConfigHandler implements ConfigHandler {

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        String value = configEntryInfo.getValue();
        // A null value throws NullPointerException to the caller instead of writing nothing. An
        // empty string is accepted and stored as empty.
        Objects.requireNonNull(value);
        processMapValue(key, value);
    }

    @Override
    public void processMapValue(@NotNull String key, @NotNull Object value) {
        ConfigValueDispatcher.dispatchValue(this, key, value);
    }
}
