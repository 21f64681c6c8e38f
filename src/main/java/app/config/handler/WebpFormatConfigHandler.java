/*
 * Reads five page-level WebP switches from a JSON config value and stores each as an int under its
 * own name. An empty value clears all five instead.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import app.util2.SpHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebP格式开关配置Handler
 */
public final class WebpFormatConfigHandler implements ExtendedConfigHandler {

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        CharSequence value = configEntryInfo.getValue();
        if (((value != null ? value : "").length() > 0)) {
            try {
                // Fields are applied in order, and getInt throws on the first one that is missing
                // or not numeric. For example, if VOD_PAGE_WEBP_FORMAT_SWITCH is absent, the home
                // and search switches are stored, while vod, live and normal keep their old
                // values.
                JSONObject jSONObject = new JSONObject(configEntryInfo.getValue());
                applyIntValue(jSONObject, "HOME_PAGE_WEBP_FORMAT_SWITCH");
                applyIntValue(jSONObject, "SEARCH_PAGE_WEBP_FORMAT_SWITCH");
                applyIntValue(jSONObject, "VOD_PAGE_WEBP_FORMAT_SWITCH");
                applyIntValue(jSONObject, "LIVE_PAGE_WEBP_FORMAT_SWITCH");
                applyIntValue(jSONObject, "NORMAL_PAGE_WEBP_FORMAT_SWITCH");
            } catch (JSONException e) {
                // 忽略JSON解析异常
            }
        } else {
            // Null or empty input counts as a reset.
            clearConfig(key);
        }
    }

    /**
     * The key argument is ignored, and the five fixed keys are always removed.
     */
    @Override
    public void clearConfig(@NotNull String key) {
        SpHelper.remove2("HOME_PAGE_WEBP_FORMAT_SWITCH");
        SpHelper.remove2("SEARCH_PAGE_WEBP_FORMAT_SWITCH");
        SpHelper.remove2("VOD_PAGE_WEBP_FORMAT_SWITCH");
        SpHelper.remove2("LIVE_PAGE_WEBP_FORMAT_SWITCH");
        SpHelper.remove2("NORMAL_PAGE_WEBP_FORMAT_SWITCH");
    }

    @Override
    public void processMapValue(@NotNull String key, @NotNull Object value) {
        ExtendedValueDispatcher.dispatchValue(this, key, value);
    }

    public final void applyIntValue(JSONObject jsonObject, String key) throws JSONException {
        // The value read from the JSON is stored under the same key name it was read from.
        processMapValue(key, Integer.valueOf(jsonObject.getInt(key)));
    }
}
