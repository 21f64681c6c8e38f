package util

import app.runtime.AppRuntime

/**
 * 配置 KEY 映射工具类
 *
 * 在 isPrivacyEnabled() 为真时，
 * 将特定配置的 KEY 替换为对应的 HK_ 前缀版本。
 */
object PrivacyKeyMapper {

    /**
     * KEY 映射表：原始 KEY -> HK_ 版本 KEY
     */
    val keyMap = hashMapOf(
        "PRIVACY_AGREEMENT_VERSION_CODE" to "HK_PRIVACY_AGREEMENT_VERSION_CODE",
        "PRIVACY_AGREEMENT" to "HK_PRIVACY_AGREEMENT",
        "PRIVACY_UPDATE_TIPS" to "HK_PRIVACY_UPDATE_TIPS",
        "PRIVACY_POLICY_SUMMARY_URL" to "HK_PRIVACY_POLICY_SUMMARY_URL",
        "USER_AGREEMENT" to "HK_USER_AGREEMENT",
        "EASEMOB_APP_KEY" to "HK_EASEMOB_APP_KEY",
        "EASEMOB_TENANT_ID" to "HK_EASEMOB_TENANT_ID",
        "EASEMOB_CONFIG_ID" to "HK_EASEMOB_CONFIG_ID",
        "EASEMOB_IM_SERVICE_ID" to "HK_EASEMOB_IM_SERVICE_ID",
        "ABOUT_US" to "HK_ABOUT_US",
        "ABOUT_US_SERVER_DESCRIBE" to "HK_ABOUT_US_SERVER_DESCRIBE",
    )

    /**
     * 获取有效的 KEY
     *
     * @param key 原始配置 KEY
     * @return 如果 isPrivacyEnabled() 为真且该 KEY 需要映射，返回 HK_ 版本；否则返回原始 KEY
     */
    @JvmStatic
    fun mapKey(key: String): String {
        // A key missing from keyMap passes through even when privacy is enabled. For example,
        // "ABOUT_US" becomes "HK_ABOUT_US", while any unlisted key comes back as is.
        return if (isPrivacyEnabled() && keyMap.containsKey(key)) {
            // The containsKey check just above guarantees a value for this key.
            keyMap[key]!!
        } else {
            key
        }
    }

    /**
     * 是否使用 HK_ 版本的 KEY
     */
    @JvmStatic
    fun isPrivacyEnabled(): Boolean {
        // The HK-area switch is AppRuntime's isDebugMode (as HkKeysKt.isRemapEnabled reads it).
        return AppRuntime.getInstance().isDebugMode()
    }
}
