/*
 * Stores a non-empty URL config string unchanged under URL_CONFIG and then asks the AppUrlConfig
 * singleton to refresh its bean. The key argument is not used for saving, and processMapValue uses
 * the shared dispatcher.
 */
package app.config.handler;

import com.veldato.maiduidui.model.AppUrlConfig;
import com.veldato.maiduidui.model.ConfigEntryInfo;

import app.util2.SpHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

/**
 * APP URL配置Handler
 * 处理域名/接口地址等全局配置
 */
public final class AppUrlConfigHandler implements ConfigHandler {

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        CharSequence value = configEntryInfo.getValue();
        // Null or empty input skips both the store and the refresh.
        if (((value != null ? value : "").length() > 0)) {
            try {
                // 使下方 catch (JSONException) 可通过编译
                if (false) {
                    throw (JSONException) null;
                }
                SpHelper.putString2("URL_CONFIG", configEntryInfo.getValue());
                // Runs only after the new string has been written.
                AppUrlConfig.Companion.getInstance().refreshBean();
            } catch (JSONException e) {
                // 忽略JSON解析异常
            }
        }
    }

    @Override
    public void processMapValue(@NotNull String key, @NotNull Object value) {
        ConfigValueDispatcher.dispatchValue(this, key, value);
    }
}
