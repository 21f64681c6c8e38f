/*
 * Fills ad monitoring URL placeholders with device, time and app values, then sends the result
 * through CommonViewModel.
 */
package com.veldato.maiduidui.controller

import com.veldato.maiduidui.log.LogManager
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.viewmodel.CommonViewModel
import java.net.URLEncoder
import app.account.LifecycleListener
import app.util5.DeviceInfo
import app.util5.DigestUtils
/**
 * 监测链接上报处理
 */
class MonitoringLinkController(private val activity: BaseActivity) : LifecycleListener {
    companion object {
        const val TAG = "MonitoringLinkController"
    }
    private val commonViewModel : CommonViewModel by lazy {  ViewModelProviders.of(activity).get(CommonViewModel::class.java)}

    // 准备监测链接替换数据和公共参数组装
    private fun buildMonitoringUrl(url: String): String {
        val androidId = DeviceInfo.getAndroidIdFor(activity) ?: ""
        val oaid = LogManager.oaid ?: ""
        // Formatted as app name/version (device model; Android release) and URL-encoded before it
        // is inserted.
        val AD_UA_NAME = "" + "示例应用" + "/5.8.60" + " (" + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ")"

        // Placeholders without a value stay in the URL. The OAID and Android ID macros are
        // replaced only when those IDs are non-empty. The plain and 1-suffixed macros do not
        // overlap, so replacement order does not matter.
        var newUrl = url.replace("__OS__", "0")
        newUrl = newUrl.replace("__TS__", System.currentTimeMillis().toString())
        newUrl = newUrl.replace("__APP__", URLEncoder.encode("示例应用", "UTF-8"))
        newUrl = newUrl.replace("__UA__", URLEncoder.encode(AD_UA_NAME, "UTF-8"))
        if (oaid.isNotEmpty()) {
            newUrl = newUrl.replace("__OAID__", oaid)
            newUrl = newUrl.replace("__OAID1__", DigestUtils.md5(oaid).uppercase())
        }

        if (androidId.isNotEmpty()) {
            // __ANDROIDID__ gets the upper-case MD5 of the ID and __ANDROIDID1__ gets the raw ID,
            // the reverse of the OAID pair.
            newUrl = newUrl.replace("__ANDROIDID__", DigestUtils.md5(androidId).uppercase())
            newUrl = newUrl.replace("__ANDROIDID1__", androidId)
        }
        return newUrl
    }

    fun reportMonitoring(url: String?) {
        // A null URL sends no report.
        url ?: return
        val monitorUrl = buildMonitoringUrl(url)
        commonViewModel.reportMonitoringLink(monitorUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {}
    override fun onDestroy() {}
}
