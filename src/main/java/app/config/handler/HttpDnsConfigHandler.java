/*
 * Parses a JSON config value into the HttpDns starter switch and two error-count limits. Each is
 * stored under a fixed SpHelper key, whatever the key argument is.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import app.util2.SpHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP DNS配置Handler
 * 处理HttpDns相关配置
 */
public final class HttpDnsConfigHandler implements ConfigHandler {

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        CharSequence value = configEntryInfo.getValue();
        // Null, empty or malformed input writes none of the three keys.
        if (((value != null ? value : "").length() > 0)) {
            try {
                JSONObject jSONObject = new JSONObject(configEntryInfo.getValue());
                // The optInt defaults let a partial object still write all three keys. Only an
                // enable of exactly 1 turns the switch on, so 0, 2 or a missing field stores
                // false.
                SpHelper.putBoolean2("HTTPDNS_STARTER_ENABLE", jSONObject.optInt("enable", 0) == 1);
                // A missing maxStarterIpErrorCount stores 6, and the server count below works the
                // same way.
                SpHelper.putInt2("HTTPDNS_STARTER_STARTER_COUNT", jSONObject.optInt("maxStarterIpErrorCount", 6));
                SpHelper.putInt2("HTTPDNS_STARTER_SERVER_COUNT", jSONObject.optInt("maxServerIpErrorCount", 6));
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
