/*
 * Saves the mobile one-key login config to SpHelper and copies its APP_ID and APP_KEY into static
 * fields of PhoneLoginHelper. Both writes come from the android object of the JSON value.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import app.login.PhoneLoginHelper;
import app.util2.SpHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移动一键登录配置Handler
 * 处理手机号一键登录相关配置
 */
public final class MobileOneKeyConfigHandler implements ExtendedConfigHandler {

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        CharSequence value = configEntryInfo.getValue();
        if (((value != null ? value : "").length() > 0)) {
            try {
                // The raw string is written first. If the android object is missing, the stored
                // config stays as the full raw value and the login fields are not changed.
                SpHelper.putString2("MOBILE_ONE_KEY_CONFIG", configEntryInfo.getValue());
                JSONObject jSONObject = new JSONObject(configEntryInfo.getValue()).getJSONObject("android");
                // On success, the same key is overwritten with only the android object turned back
                // into text.
                SpHelper.putString2("MOBILE_ONE_KEY_CONFIG", jSONObject.toString());
                
                // getString throws when APP_ID is absent. A missing id or key therefore skips both
                // static assignments below, while the SpHelper entry keeps the android object.
                String string = jSONObject.getString("APP_ID");
                if (string == null) {
                    string = "";
                }
                String string2 = jSONObject.getString("APP_KEY");
                if (string2 == null) {
                    string2 = "";
                }
                // Both fields are set together, and only after both lookups succeed.
                PhoneLoginHelper.appId = string;
                PhoneLoginHelper.appKey = string2;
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
