/*
 * Turns the ad platform priority entry into one stored choice. The entry's JSON value is parsed
 * into a ConfigAdPlatform and its advertSourcePriority list is walked in order. The first value
 * that is 2, 4 or 7 is written through SpHelper under HIGHEST_PRIORITY_AD_PLATFORM.
 * processMapValue hands values to the shared ConfigValueDispatcher with this handler.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigAdPlatform;
import com.veldato.maiduidui.model.ConfigEntryInfo;

import app.util2.SpHelper;

import app.util5.JsonUtils2;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class AdvertPriorityConfigHandler implements ConfigHandler {

    @Override
    public void processMapValue(@NotNull String categoryName, @NotNull Object value) {
        ConfigHandler.ConfigValueDispatcher.dispatchValue(this, categoryName, value);
    }

    @Override
    public void saveTagConfig(@NotNull String tag, @NotNull ConfigEntryInfo configEntryInfo) {
        ConfigAdPlatform configObj = JsonUtils2.fromJson3(ConfigAdPlatform.class, configEntryInfo.getValue());
        // Nothing is written if the JSON does not parse, the list is absent, or the list holds
        // none of 2, 4 or 7, so any earlier stored platform stays.
        if (configObj != null) {
            Iterable advertSourcePriority = configObj.getAdvertSourcePriority();
            if (advertSourcePriority != null) {
                // 按优先级顺序保存第一个受支持的广告平台（2、4、7）
                Iterator iterator = advertSourcePriority.iterator();
                while (iterator.hasNext()) {
                    // Example: the list [5, null, 4, 2] skips 5 and null, stores 4 and returns, so
                    // 2 is never reached.
                    Integer intValue = (Integer) iterator.next();
                    if (intValue != null && intValue.intValue() == 2) {
                        SpHelper.putInt2("HIGHEST_PRIORITY_AD_PLATFORM", 2);
                        return;
                    } else if (intValue != null && intValue.intValue() == 4) {
                        SpHelper.putInt2("HIGHEST_PRIORITY_AD_PLATFORM", 4);
                        return;
                    } else if (intValue != null && intValue.intValue() == 7) {
                        SpHelper.putInt2("HIGHEST_PRIORITY_AD_PLATFORM", 7);
                        return;
                    }
                }
            }
        }
    }
}
