/*
 * Defines the two-step contract every config handler follows: saveTagConfig parses a
 * ConfigEntryInfo, and processMapValue writes one key and value. The implementations route that
 * write through the nested dispatcher into SpHelper by runtime type.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import app.util2.SpHelper;

import org.jetbrains.annotations.NotNull;

/**
 * 标签处理器接口
 * 用于处理配置标签的保存和映射值处理
 */
public interface ConfigHandler {

    /**
     * 保存标签配置
     * @param key       配置键名
     * @param configEntryInfo 配置信息对象
     */
    void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo);

    /**
     * 处理映射值配置
     * @param key   配置键名
     * @param value 配置值（Integer/String/Boolean）
     */
    void processMapValue(@NotNull String key, @NotNull Object value);

    /**
     * 配置值分发器
     */
    final class ConfigValueDispatcher {
        /**
         * Only Integer, String and Boolean values are stored. Any other type, and null, passes
         * every branch and is dropped without a write.
         */
        public static void dispatchValue(@NotNull ConfigHandler handler, @NotNull String key, @NotNull Object value) {
            if (value instanceof Integer) {
                SpHelper.putInt2(key, ((Number) value).intValue());
            } else if (value instanceof String) {
                SpHelper.putString2(key, (String) value);
            } else if (value instanceof Boolean) {
                SpHelper.putBoolean2(key, (Boolean) value);
            }
        }
    }
}
