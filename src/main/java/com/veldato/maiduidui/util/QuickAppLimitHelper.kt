/*
 * Decides whether a URL or an Intent targets a blocked destination by matching its scheme and host
 * against two lists held by the shared instance. refreshBlockList fills those lists from
 * AppOptionConfig and must run first; until then both lists are empty and every check returns
 * false. The static checks only read the lists, so their answers follow the most recent refresh.
 */
package com.veldato.maiduidui.util

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.veldato.maiduidui.model.AppOptionConfig
import java.net.URLDecoder

class QuickAppLimitHelper {
    //需要拦截的hosts
    private val blockedHosts = mutableListOf<String>()

    //需要拦截的scheme
    private val blockedSchemes = mutableListOf<String>()

    data class QuickAppBlockInfo(val scheme: List<String>?, val host: List<String>?) {}

    companion object {
        @JvmStatic
        val instance: QuickAppLimitHelper by lazy {
            QuickAppLimitHelper()
        }

        /**
         * 加载封禁配置数据，更新屏蔽快应用列表
         */
        @JvmStatic
        fun refreshBlockList() {
            // Entries are separated by '_' and empty pieces are dropped, so "a_b__c" gives a, b
            // and c. An empty or null config leaves the previous list untouched rather than
            // clearing it.
            var tblockConfig = AppOptionConfig.instance.quickAppBlockHostConfig ?: ""
            if (!TextUtils.isEmpty(tblockConfig)) {
                instance.blockedHosts.clear()
                instance.blockedHosts.addAll(tblockConfig.split("_").filter { !TextUtils.isEmpty(it) })
            }

            tblockConfig = AppOptionConfig.instance.quickAppBlockSchemeConfig ?: ""
            if (!TextUtils.isEmpty(tblockConfig)) {
                instance.blockedSchemes.clear()
                instance.blockedSchemes.addAll(tblockConfig.split("_").filter { !TextUtils.isEmpty(it) })
            }
        }

        /**
         * 检测链接的 scheme 或 host 是否在拦截列表中
         */
        @JvmStatic
        fun isBlockedUrl(url: String?): Boolean {
            // The scheme is checked before the host. Any parse or lookup exception is swallowed
            // and reported as not blocked.
            if (TextUtils.isEmpty(url)) {
                return false
            }
            try {
                val uri = Uri.parse(url)
                //scheme 检测
                if (isSchemeBlocked(uri.scheme)) return true
                //host 检测
                if (isHostBlocked(uri.host)) return true
            } catch (throwable: Throwable) {
            }
            return false
        }

        /**
         * TextUtils.equals is an exact, case-sensitive match, so "Example.com" does not match
         * "example.com".
         */
        private fun isHostBlocked(host: String?): Boolean {
            if (host == null) {
                return false
            }
            if (TextUtils.isEmpty(host)) return false
            for (block in instance.blockedHosts) {
                if (TextUtils.equals(host, block)) {
                    return true
                }
            }

            return false
        }

        private fun isSchemeBlocked(scheme: String?): Boolean {
            if (scheme == null) {
                return false
            }

            if (TextUtils.isEmpty(scheme)) return false
            for (block in instance.blockedSchemes) {
                if (TextUtils.equals(scheme, block)) {
                    return true
                }
            }

            return false
        }

        /**
         * 是否应该被拦截。不对未知错误进行拦截。
         */
        @JvmStatic
        fun isBlockedIntent(intent: Intent?): Boolean {
            try {
                intent ?: return false
                // Without data there is no scheme or host to check, so the Intent is not blocked.
                val data: Uri = intent.data ?: return false
                val scheme: String? = intent.scheme

                if (isSchemeBlocked(scheme)) return true

                if (scheme.isNullOrEmpty()) return false

                //只检测部分字段
                val host = data.host
                // Host matching applies only to schemes starting with http or intent, which
                // includes https.
                if (scheme.startsWith("http") || scheme.startsWith("intent")) {
                    if (isHostBlocked(host)) return true
                }

                val paramsString = data.query
                // For these schemes, once the query contains params=, the whole query is
                // URL-decoded and then searched for a blocked scheme followed by "://". A decode
                // failure is logged and the Intent is not blocked.
                if (scheme.startsWith("hiapp") || scheme.startsWith("higame")) {
                    if (paramsString.isNullOrEmpty()) return false

                    if (paramsString.isNotEmpty() && paramsString.contains("params=")) {
                        try {
                            val tParamData = URLDecoder.decode(paramsString, "UTF-8")
                            //检测跳转链接
                            if (hasBlockedSchemePrefix(tParamData)) return true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (throwable: Throwable) {
            }
            return false
        }

        fun hasBlockedSchemePrefix(url: String?): Boolean {
            return if (TextUtils.isEmpty(url)) {
                false
            } else instance.blockedSchemes.any { scheme -> url!!.contains("$scheme://") }
        }
    }
}
