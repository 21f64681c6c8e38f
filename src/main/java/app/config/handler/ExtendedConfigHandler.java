/*
 * Adds clearConfig to the handler contract and supplies helpers that implementations delegate to.
 * Value dispatch reuses the base dispatcher unchanged, and key removal deletes one SpHelper entry.
 */
package app.config.handler;

import app.util2.SpHelper;

import org.jetbrains.annotations.NotNull;

/**
 * 扩展配置Handler接口
 * 包含清理配置的能力
 */
public interface ExtendedConfigHandler extends ConfigHandler {

    /**
     * 清理指定key的配置
     * @param key 需要清理的配置键名
     */
    void clearConfig(@NotNull String key);

    /**
     * 配置值分发与清理工具方法
     */
    final class ExtendedValueDispatcher {
        public static void dispatchValue(@NotNull ExtendedConfigHandler handler, @NotNull String key, @NotNull Object value) {
            ConfigHandler.ConfigValueDispatcher.dispatchValue(handler, key, value);
        }

        public static void removeKey(@NotNull ExtendedConfigHandler handler, @NotNull String key) {
            // An empty key maps to null, so no removal is attempted. Any non-empty key goes to
            // remove2 as it is.
            String key_value = key.length() > 0 ? key : null;
            if (key_value != null) {
                SpHelper.remove2(key_value);
            }
        }
    }
}
