package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import app.util2.SpHelper;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CMCC广告配置Handler
 * 处理移动广告相关配置
 */
public final class CmccAdConfigHandler implements ConfigHandler {

    /**
     * Reads the "android" object from the JSON value and copies its fields into SP. A null or
     * empty value, malformed JSON, or a missing "android" object leaves every stored field
     * unchanged.
     */
    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        CharSequence value = configEntryInfo.getValue();
        if (((value != null ? value : "").length() > 0)) {
            try {
                JSONObject jSONObject = new JSONObject(configEntryInfo.getValue());
                JSONObject optJSONObject = jSONObject.optJSONObject("android");
                if (optJSONObject == null) {
                    return;
                }
                
                // This is true only when enable is the JSON number 1. An absent field, the string
                // "1" or true all store false.
                SpHelper.putBoolean2("CMCC_AD_SWITCH", Objects.equals(optJSONObject.opt("enable"), 1));
                
                // Each field below is written only when it is present as a string. A missing or
                // numeric field keeps the previously stored value, so an appId of 123 is not
                // saved.
                Object opt = optJSONObject.opt("appId");
                String it = (String) (opt instanceof String ? opt : null);
                if (it != null) {
                    SpHelper.putString2("CMCC_AD_APP_ID", it);
                }
                
                Object opt2 = optJSONObject.opt("appKey");
                String it2 = (String) (opt2 instanceof String ? opt2 : null);
                if (it2 != null) {
                    SpHelper.putString2("CMCC_AD_APP_KEY", it2);
                }
                
                Object opt3 = optJSONObject.opt("channel");
                String it3 = (String) (opt3 instanceof String ? opt3 : null);
                if (it3 != null) {
                    SpHelper.putString2("CMCC_AD_CHANNEL", it3);
                }
                
                Object opt4 = optJSONObject.opt("channelName");
                String it4 = (String) (opt4 instanceof String ? opt4 : null);
                if (it4 != null) {
                    SpHelper.putString2("CMCC_AD_CHANNEL_NAME", it4);
                }
                
                Object opt5 = optJSONObject.opt("channelType");
                String it5 = (String) (opt5 instanceof String ? opt5 : null);
                if (it5 != null) {
                    SpHelper.putString2("CMCC_AD_CHANNEL_TYPE", it5);
                }
                
                Object opt6 = optJSONObject.opt("province");
                String it6 = (String) (opt6 instanceof String ? opt6 : null);
                if (it6 != null) {
                    SpHelper.putString2("CMCC_AD_PROVINCE", it6);
                }
                
                Object opt7 = optJSONObject.opt("contactId");
                String it7 = (String) (opt7 instanceof String ? opt7 : null);
                if (it7 != null) {
                    SpHelper.putString2("CMCC_AD_CONTACT_ID", it7);
                }
                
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
