/*
 * Appends region and theme query parameters to URLs whose host is on a remote whitelist.
 * appendThemeParams resolves a BaseActivity from any Context and passes it to appendParams.
 * appendParams checks the host through isWebViewMddHost and getHost, then adds mdd_region and
 * mdd_theme as needed.
 */
package app.common

import android.content.Context
import android.text.TextUtils
import androidx.core.net.toUri
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.model.AppInfoModel
import config.ConfigStore

/**
 * URL处理工具类
 *
 * 处理URL参数追加、Host提取等逻辑
 *
 */
object UrlUtil {
    const val TAG: String = "UrlUtil"

    /**
     * 给URL添加参数（支持任意上下文）
     *
     * @param context 上下文，优先从中获取Activity以判断夜间模式
     */
    fun appendThemeParams(
        context: Context?,
        url: String?,
        isVipStyle: Boolean? = false
    ): String? {
        // A null context, or one that leads to no BaseActivity, returns the URL unchanged, even if
        // it is null.
        if (context == null) {
            return url
        }
        val activity = context.findActivity()
        if (activity == null) {
            return url
        }
        val baseActivity = activity as? BaseActivity ?: return url
        return appendParams(
            baseActivity,
            url,
            isVipStyle
        )
    }

    /**
     * 给URL添加地域及主题参数
     */
    fun appendParams(
        hostActivity: BaseActivity,
        url: String?,
        isVipStyle: Boolean? = false
    ): String? {
        // Unlike appendThemeParams, this method returns a null URL as an empty string.
        if (url == null) {
            return ""
        }
        val addParams = StringBuilder()
        // 不在域名白名单内，就不加参数
        if (!isWebViewMddHost(url)) {
            return url
        }
        val isHKArea = AppInfoModel.isHKArea(hostActivity)
        if (isHKArea) {
            addParams.append("&mdd_region=1")
        }
        if (hostActivity.isNight() || isVipStyle == true) {
            addParams.append("&mdd_theme=1")
        }
        if (addParams.length == 0) {
            return url
        }
        try {
            if (!url.contains("?")) {
                addParams.replace(0, 1, "?")
            }

            return url + addParams
        } catch (e: Exception) {
            return url
        }
    }

    /**
     * 从URL中提取Host
     */
    fun getHost(url: String?): String? {
        var result: String? = ""
        // Only strings starting with "http" are parsed; anything else gives "".
        if (!TextUtils.isEmpty(url) && url != null && url.startsWith("http")) {
            try {
                result = url.toUri().getHost()
            } catch (ignored: Exception) {
            }
        }
        return result
    }

    /**
     * 检查是否是允许的WebView Host
     */
    private fun isWebViewMddHost(webURL: String?): Boolean {
        val allowHost = ConfigStore.getString("WEB_VIEW_MDD_HOST_LIST", "")
        if (TextUtils.isEmpty(allowHost)) {
            return false
        }
        val strings: Array<String?> =
            allowHost.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val host = getHost(webURL)
        if (host == null) {
            return false
        }
        if (TextUtils.isEmpty(host)) {
            return false
        }
        for (allow in strings) {
            if (host.length > 0 && allow == host) {
                return true
            }
        }
        return false
    }
}
