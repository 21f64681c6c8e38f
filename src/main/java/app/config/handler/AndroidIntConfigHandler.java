/*
 * Reads an integer field named Android from a JSON config value and stores it under the caller's
 * key through the shared value dispatcher, so it ends up in SpHelper as an int.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android整数配置Handler
 * 从JSON中解析Android字段的整数值
 */
public final class AndroidIntConfigHandler implements ConfigHandler {

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        CharSequence value = configEntryInfo.getValue();
        // A null or empty value counts as absent and writes nothing.
        if (((value != null ? value : "").length() > 0)) {
            try {
                JSONObject jSONObject = new JSONObject(configEntryInfo.getValue());
                // getInt throws when the field is missing or not numeric, and the catch below then
                // leaves any stored value unchanged.
                int androidValue = jSONObject.getInt("Android");
                processMapValue(key, androidValue);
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
