/*
 * Parses a JSON config value into Sentry reporting settings and stores five of them under fixed
 * SpHelper keys, ignoring the key argument.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import app.util2.SpHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sentry日志配置Handler
 * 处理日志上报相关配置
 */
public final class SentryConfigHandler implements ConfigHandler {

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        CharSequence value = configEntryInfo.getValue();
        // A null or empty value, or malformed JSON, leaves all five stored values as they were.
        if (((value != null ? value : "").length() > 0)) {
            try {
                JSONObject jSONObject = new JSONObject(configEntryInfo.getValue());
                // Every field falls back to a default when missing, so a partial object still
                // overwrites all five keys: switch type 1, error log 0, session tracking 1 and
                // breadcrumb tracking 0.
                SpHelper.putInt2("ANDROID_SENTRY_SWITCH_TYPE", jSONObject.optInt("SENTRY_SWITCH_TYPE", 1));
                // A missing DSN_URL stores the built-in default URL.
                SpHelper.putString2("ANDROID_SENTRY_DSN_URL", jSONObject.optString("DSN_URL", "https://YOUR_SENTRY_DSN_KEY@sentry.example/4"));
                SpHelper.putInt2("SENTRY_ERROR_LOG_SWITCH", jSONObject.optInt("ERROR_LOG_SWITCH_TYPE", 0));
                SpHelper.putInt2("SENTRY_AUTO_SESSION_TRACKING_SWITCH", jSONObject.optInt("ENABLE_AUTO_SESSION_TRACKING", 1));
                SpHelper.putInt2("ENABLE_AUTO_BREADCRUMB_TRACKING", jSONObject.optInt("ENABLE_AUTO_BREADCRUMB_TRACKING", 0));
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
