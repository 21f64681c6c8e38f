/*
 * Parses a JSON app-config entry into a ConfigData that maps old hosts to new ones and controls
 * whether replacement is on and its timing. loadConfig must run first. It picks the first Android
 * entry whose version rules both match the device, lays that entry's non-null fields over the
 * common config, and stores the result. replaceUri, isEnabled and the interval getters then read
 * the stored config, and fall back to defaults while it is null.
 */
package com.veldato.maiduidui.http.gtm.strategy

import android.text.TextUtils
import app.util5.DeviceInfo
import com.google.gson.reflect.TypeToken
import com.tencent.ttpic.util.GsonUtils
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.GtmReplaceConfigData
import com.veldato.maiduidui.model.ConfigData
import config.uri.UriReplacer

class FullReplaceStrategy : UriReplacer {

    /**
     * Null until loadConfig finds something, so before that isEnabled is false and replaceUri
     * returns null.
     */
    @JvmField
    var config: ConfigData? = null

    override fun loadConfig() {
        // Loads at most once per instance: once set, the config is kept even if the stored JSON
        // later changes.
        if (config != null) return

        val rawConfig = AppInfoModel.getAppConfig(KEY_CONFIG_ANDROID, "")
        // An empty stored value leaves config null, so a later call tries again.
        if (rawConfig.isEmpty()) return

        val replaceConfig = GsonUtils.json2Obj<GtmReplaceConfigData>(
            rawConfig,
            GtmReplaceConfigType().type
        )
        if (replaceConfig == null) return

        val androidConfigs = replaceConfig.androidConfig
        // Without Android entries the common config is used as is, and it may itself be null.
        if (androidConfigs == null || androidConfigs.isEmpty()) {
            config = replaceConfig.commonConfig
            return
        }

        replaceConfig.androidConfig!!
        val sdkVersionCode = DeviceInfo.getSdkVersionCode()
        val sdkInt = DeviceInfo.getSdkInt()

        for (specificConfig in replaceConfig.androidConfig) {
            // Entries with no rules at all are skipped, not treated as matching every device.
            if (specificConfig.appVersion.isNullOrEmpty() && specificConfig.osVersion.isNullOrEmpty())
                continue
            // An empty rule passes, so an entry with only osVersion applies to any app version.
            if (!matchesVersion(sdkVersionCode, specificConfig.appVersion) ||
                !matchesVersion(sdkInt, specificConfig.osVersion)
            ) {
                continue
            }

            val activeSpecificConfig = specificConfig.specificConfig
            // A matching entry without overrides still ends the search, and later entries are
            // never checked.
            if (activeSpecificConfig == null) {
                config = replaceConfig.commonConfig
                return
            }

            val commonConfig = replaceConfig.commonConfig
            if (commonConfig == null) {
                config = activeSpecificConfig
                return
            }

            // 特定配置中非空的字段覆盖通用配置
            activeSpecificConfig.domainList?.let { commonConfig.domainList = it }
            activeSpecificConfig.enableGtm?.let { commonConfig.enableGtm = it }
            activeSpecificConfig.limitGtmTime?.let { commonConfig.limitGtmTime = it }
            activeSpecificConfig.maxErrorCount?.let { commonConfig.maxErrorCount = it }
            // The merge writes into the parsed commonConfig object itself, which then becomes the
            // active config.
            config = commonConfig
            return
        }

        config = replaceConfig.commonConfig
    }

    override fun replaceUri(host: String?): String? {
        if (host == null) return null
        config?.domainList?.let {
            for (domain in it) {
                // Case-sensitive exact match. The first matching oldDomain wins, and its newDomain
                // is returned even if that is null.
                if (TextUtils.equals(host, domain.oldDomain)) return domain.newDomain
            }
        }
        return null
    }

    override fun findDomain(host: String?): String? {
        return null
    }

    /**
     * Comma-joined digit runs are split apart, so "[21,30)" gives [21, 30] and ">=28" gives [28].
     * Digit runs too large for Int are dropped.
     */
    fun extractNumbers(input: String): List<Int> =
        // 使用正则表达式匹配数字
        Regex("\\b\\d+(?:,\\d+)*\\b").findAll(input)
            .flatMap { matchResult ->
                matchResult.value
                    .split(",") // 按逗号分割数字
                    .mapNotNull {
                        it.trim().toIntOrNull()
                    } // 转换为 Int 类型
            }
            .toList()

    /**
     * Example: version 29 with "(21,30]" checks 29 > 21 and 29 <= 30, so it matches. A known
     * prefix with no digits, or a form not listed, gives false.
     */
    fun matchesVersion(currentVersion: Int, versionRule: String?): Boolean {
        if (versionRule.isNullOrEmpty()) {
            return true // 规则为空，视为匹配
        }
        val matches = extractNumbers(versionRule)
        // ">=" and "<=" are tested before the one-character forms, which also exclude them
        // explicitly.
        return when {
            // 大于等于
            versionRule.startsWith(">=") -> matches.isNotEmpty() && currentVersion >= matches[0]
            // 小于等于
            versionRule.startsWith("<=") -> matches.isNotEmpty() && currentVersion <= matches[0]
            // 小于
            versionRule.startsWith("<") && !versionRule.startsWith("<=") ->
                matches.isNotEmpty() && currentVersion < matches[0]
            // 大于
            versionRule.startsWith(">") && !versionRule.startsWith(">=") ->
                matches.isNotEmpty() && currentVersion > matches[0]
            // 等于
            versionRule.startsWith("=") ->
                matches.isNotEmpty() && currentVersion == matches[0]
            // 区间匹配：(a, b)
            versionRule.startsWith("(") && versionRule.endsWith(")") ->
                matches.size == 2 && (currentVersion > matches[0]) && (currentVersion < matches[1])
            // 区间匹配：(a, b]
            versionRule.startsWith("(") && versionRule.endsWith("]") ->
                matches.size == 2 && (currentVersion > matches[0]) && (currentVersion <= matches[1])
            // 区间匹配：[a, b]
            versionRule.startsWith("[") && versionRule.endsWith("]") ->
                matches.size == 2 && (currentVersion >= matches[0]) && (currentVersion <= matches[1])
            // 区间匹配：[a, b)
            versionRule.startsWith("[") && versionRule.endsWith(")") ->
                matches.size == 2 && (currentVersion >= matches[0]) && (currentVersion < matches[1])

            else -> false
        }
    }

    override fun isEnabled(): Boolean = config?.enableGtm ?: false

    override fun getIntervalMinutes(): Int = config?.maxErrorCount ?: 15

    /**
     * limitGtmTime is read as minutes, so the default 15 gives 15 * 60 * 1000 = 900000 ms.
     */
    override fun getIntervalMillis(): Long = (config?.limitGtmTime ?: 15) * 60 * 1000L

    companion object {

        private const val KEY_CONFIG_ANDROID = "URI_REPLACE_CONFIG_ANDROID"
    }

    private class GtmReplaceConfigType : TypeToken<GtmReplaceConfigData>()
}
