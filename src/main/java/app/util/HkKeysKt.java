package app.util;

import kotlin.jvm.internal.Intrinsics;

import app.runtime.AppRuntime;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 集中维护配置中的 key 映射：启用时将通用 key 转换为带 HK 前缀的 key。
 */
public final class HkKeysKt {

    /**
     * The double-brace initializer creates an anonymous HashMap subclass. The map is public and
     * mutable, so any caller's put changes remapKey results.
     */
    @NotNull
    public static final HashMap<String, String> hkKeyMap = new HashMap<String, String>() {{
        // 隐私协议相关
        put("PRIVACY_AGREEMENT_VERSION_CODE", "HK_PRIVACY_AGREEMENT_VERSION_CODE");
        put("PRIVACY_AGREEMENT", "HK_PRIVACY_AGREEMENT");
        put("PRIVACY_UPDATE_TIPS", "HK_PRIVACY_UPDATE_TIPS");
        put("PRIVACY_POLICY_SUMMARY_URL", "HK_PRIVACY_POLICY_SUMMARY_URL");
        // 用户协议
        put("USER_AGREEMENT", "HK_USER_AGREEMENT");
        // 环信相关
        put("EASEMOB_APP_KEY", "HK_EASEMOB_APP_KEY");
        put("EASEMOB_TENANT_ID", "HK_EASEMOB_TENANT_ID");
        put("EASEMOB_CONFIG_ID", "HK_EASEMOB_CONFIG_ID");
        put("EASEMOB_IM_SERVICE_ID", "HK_EASEMOB_IM_SERVICE_ID");
        // 关于我们
        put("ABOUT_US", "HK_ABOUT_US");
        put("ABOUT_US_SERVER_DESCRIBE", "HK_ABOUT_US_SERVER_DESCRIBE");
    }};

    /**
     * 将通用 key 转换为 HK 版对应 key；未启用重映射或无映射时直接返回原 key。
     */
    @NotNull
    public static String remapKey(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // When remapping is off, every key is returned unchanged, including keys listed in the
        // map.
        if (!isRemapEnabled()) {
            return key;
        }
        String mapped = hkKeyMap.get(key);
        // Only one lookup is done. For example, "ABOUT_US" gives "HK_ABOUT_US", while
        // "HK_ABOUT_US" and any unlisted key come back unchanged.
        return mapped != null ? mapped : key;
    }

    /**
     * 是否启用 HK 版 key 重命名；由 {@link AppRuntime#isDebugMode()} 决定。
     */
    public static boolean isRemapEnabled() {
        // The debug-mode flag alone switches every remapped key.
        return AppRuntime.getInstance().isDebugMode();
    }

    /**
     * Whether a request asks for its text in the HK (traditional) form: on in the HK area, the same
     * switch as isRemapEnabled.
     */
    public static boolean getTransformHKText() {
        return isRemapEnabled();
    }

    /**
     * Whether login is by SMS code alone: the same switch as isRemapEnabled, under which the code
     * login dialog hides its other login options.
     */
    public static boolean isCodeLoginOnly() {
        return isRemapEnabled();
    }
}
