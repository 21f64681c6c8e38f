/*
 * Splits one version entry into three values: the entry value, its upgradeForce flag and its
 * upgradeExp text each go through processMapValue to the shared ConfigValueDispatcher.
 */
package app.config.handler;

import com.veldato.maiduidui.model.ConfigEntryInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 处理 ANDROID_VERSION（版本号）的配置
 */
public final class AndroidVersionConfigHandler implements ConfigHandler {

    @Override
    public void processMapValue(@NotNull String categoryName, @NotNull Object value) {
        ConfigHandler.ConfigValueDispatcher.dispatchValue(this, categoryName, value);
    }

    @Override
    public void saveTagConfig(@NotNull String tag, @NotNull ConfigEntryInfo configEntryInfo) {
        // 直接保存配置版本号
        String value = configEntryInfo.getValue();
        // The tag argument is ignored, and the three keys are fixed whatever key the entry arrived
        // under.
        processMapValue("ANDROID_VERSION", value);
        // 是否强制升级
        processMapValue("UPGRADE_FORCE", configEntryInfo.getUpgradeForce());
        String upgradeExp = configEntryInfo.getUpgradeExp();
        processMapValue("UPGRADE_EXP", upgradeExp);
    }
}
