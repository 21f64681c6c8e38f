/*
 * Reads three area switches from the android object of a JSON config value and stores them as ints
 * under fixed keys. Clearing a single key and dispatching a map value use the
 * ExtendedConfigHandler helpers.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import app.util2.SpHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区开关配置Handler
 * 处理地区启用及设置显示开关配置
 */
public final class LaunchSwitchConfigHandler implements ExtendedConfigHandler {

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        CharSequence value = configEntryInfo.getValue();
        // z stays true only for a non-null, non-empty value; otherwise nothing is parsed or
        // written.
        boolean z = true;
        if (!((value != null ? value : "").length() > 0)) {
            z = false;
        }
        if (z) {
            try {
                // getJSONObject throws when android is absent, and the catch turns that into no
                // writes at all.
                JSONObject jSONObject = new JSONObject(configEntryInfo.getValue()).getJSONObject("android");
                // Each switch defaults to 1, so an android object without it still stores 1 and
                // overwrites any earlier value.
                int optInt = jSONObject.optInt("LAUNCH_SWITCH", 1);
                int optInt2 = jSONObject.optInt("MAINlAND_SETTING_SWITCH", 1);
                int optInt3 = jSONObject.optInt("HK_SETTING_SWITCH", 1);
                // LAUNCH_SWITCH is stored under HK_AREA_ENABLE_SWITCH, not under its own name.
                SpHelper.putInt2("HK_AREA_ENABLE_SWITCH", optInt);
                SpHelper.putInt2("MAINlAND_AREA_SETTING_SHOW_SWITCH", optInt2);
                SpHelper.putInt2("HK_AREA_SETTING_SHOW_SWITCH", optInt3);
            } catch (JSONException e) {
                // 忽略JSON解析异常
            }
        }
    }

    @Override
    public void clearConfig(@NotNull String key) {
        ExtendedValueDispatcher.removeKey(this, key);
    }

    @Override
    public void processMapValue(@NotNull String key, @NotNull Object value) {
        ExtendedValueDispatcher.dispatchValue(this, key, value);
    }
}
