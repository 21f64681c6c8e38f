/*
 * Wraps another handler and forwards saveTagConfig to it, while processMapValue always uses the
 * shared dispatcher and not the wrapped handler's own version.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import org.jetbrains.annotations.NotNull;

/**
 * ConfigHandler 委托包装
 * saveTagConfig 交由被包装的 service 处理
 */
public final class ConfigHandlerWrapper implements ConfigHandler {

    /**
     * Readable both directly and through getService.
     */
    @NotNull
    public final ConfigHandler service;

    public ConfigHandlerWrapper(@NotNull ConfigHandler service) {
        this.service = service;
    }

    /**
     * 获取服务
     */
    @NotNull
    public final ConfigHandler getService() {
        return service;
    }

    @Override
    public void processMapValue(@NotNull String key, @NotNull Object value) {
        ConfigValueDispatcher.dispatchValue(this, key, value);
    }

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        // Key and entry pass through unchanged, so all parsing and validation follow the wrapped
        // service's rules.
        service.saveTagConfig(key, configEntryInfo);
    }
}
