/*
 * Takes the android sub-object out of a JSON config value and copies its ad switch and seven
 * optional string fields into fixed SpHelper keys. Each field is written on its own, so a partial
 * object updates only the fields it carries and leaves the rest as previously stored.
 * saveTagConfig ignores the key argument.
 */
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

    @Override
    public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
        CharSequence value = configEntryInfo.getValue();
        if (((value != null ? value : "").length() > 0)) {
            try {
                JSONObject jSONObject = new JSONObject(configEntryInfo.getValue());
                // optJSONObject returns null when android is missing or is not an object. In that
                // case nothing is written, not even the switch.
                JSONObject optJSONObject = jSONObject.optJSONObject("android");
                if (optJSONObject == null) {
                    return;
                }
                
                // The comparison with Integer 1 is true only for a JSON number 1 parsed as an
                // Integer; "1", true or 1.0 all store false. The switch is written whenever the
                // android object exists, so a missing enable field turns it off.
                SpHelper.putBoolean2("CMCC_AD_SWITCH", Objects.equals(optJSONObject.opt("enable"), 1));
                
                Object appIdOpt = optJSONObject.opt("appId");
                // A value that is not a string, such as a number, becomes null and is skipped
                // rather than stored as text. Every field below follows the same rule.
                String appId = (String) (appIdOpt instanceof String ? appIdOpt : null);
                if (appId != null) {
                    SpHelper.putString2("CMCC_AD_APP_ID", appId);
                }
                
                Object appKeyOpt = optJSONObject.opt("appKey");
                String appKey = (String) (appKeyOpt instanceof String ? appKeyOpt : null);
                if (appKey != null) {
                    SpHelper.putString2("CMCC_AD_APP_KEY", appKey);
                }
                
                Object channelOpt = optJSONObject.opt("channel");
                String channel = (String) (channelOpt instanceof String ? channelOpt : null);
                if (channel != null) {
                    SpHelper.putString2("CMCC_AD_CHANNEL", channel);
                }
                
                Object channelNameOpt = optJSONObject.opt("channelName");
                String channelName = (String) (channelNameOpt instanceof String ? channelNameOpt : null);
                if (channelName != null) {
                    SpHelper.putString2("CMCC_AD_CHANNEL_NAME", channelName);
                }
                
                Object channelTypeOpt = optJSONObject.opt("channelType");
                String channelType = (String) (channelTypeOpt instanceof String ? channelTypeOpt : null);
                if (channelType != null) {
                    SpHelper.putString2("CMCC_AD_CHANNEL_TYPE", channelType);
                }
                
                Object provinceOpt = optJSONObject.opt("province");
                String province = (String) (provinceOpt instanceof String ? provinceOpt : null);
                if (province != null) {
                    SpHelper.putString2("CMCC_AD_PROVINCE", province);
                }
                
                Object contactIdOpt = optJSONObject.opt("contactId");
                String contactId = (String) (contactIdOpt instanceof String ? contactIdOpt : null);
                if (contactId != null) {
                    SpHelper.putString2("CMCC_AD_CONTACT_ID", contactId);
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
