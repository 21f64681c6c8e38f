/*
 * Debug screen for HttpDNS. onViewCreated binds two text views and wires the buttons. showLog
 * writes a snapshot of the settings, counters and log file into textLog, and it runs again after
 * most actions so the snapshot stays current. textLog2 gets the per-host lookup results. The
 * system DNS lookup runs on IoExecutor and posts its result back to the view, while the HttpDNS
 * lookup runs directly on the click thread.
 */
package com.veldato.maiduidui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.common.toast.ToastUtils
import app.network.HttpDnsResolver
import app.plugin.HttpDnsSdkPlugin
import plugins.PluginRegistry
import app.common2.FileUtil
import app.util5.LegacySpUtil
import app.util5.IoExecutor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper
import okhttp3.Dns
import java.io.File

/**
 * Debug screen that shows the HttpDNS settings and counters, and compares system DNS and HttpDNS
 * answers for every host from HttpDnsHelper.hosts.
 */
class FragmentHttpDNSTest : BaseFragment(R.layout.fragment_dns_test) {
    /**
     * Holds the settings snapshot from showLog; textLog2 holds the per-host lookup results from
     * the two lookup buttons.
     */
    var textLog: TextView? = null
    var textLog2: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textLog = view.findViewById(R.id.text_log)
        textLog2 = view.findViewById(R.id.text_log2)
        // Fills the settings panel once before any button is pressed.
        showLog()

        val btnTest = view.findViewById<View>(R.id.btn_dns_test)
        btnTest.setOnClickListener { v ->
            btnTest.postDelayed(
                Runnable {
                    // Runs 3000 ms after the click through the button's own message queue, passing
                    // network-change code 0.
                    HttpDnsHelper.onNetChanged(0)
                }, 3000
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        view.findViewById<View>(R.id.btn_dns_get).setOnClickListener { v ->
            IoExecutor.getInstance().execute(Runnable {
                val sb = StringBuilder()
                sb.append("本地Dns 解析 \n")
                for (item in HttpDnsHelper.hosts) {
                    sb.append(item)
                    sb.append(" -> ")
                    try {
                        sb.append(Dns.SYSTEM.lookup(item).toString())
                    } catch (e: Exception) {
                        sb.append("解析异常")
                    }
                    sb.append("\n")
                }
                // Posting through the view puts the text update back on the main thread; showLog
                // runs first so the counters shown match the moment the results arrive.
                textLog2?.post(Runnable {
                    showLog()
                    textLog2?.setText(sb.toString())
                })
            })
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        view.findViewById<View>(R.id.btn_mdd_dns_get).setOnClickListener { v ->
            val sb = StringBuilder()
            sb.append("httpDns 解析 \n")
            for (item in HttpDnsHelper.hosts) {
                sb.append(item)
                sb.append(" -> ")
                sb.append(HttpDnsHelper.getResolvedIp(item))
                sb.append("\n")
            }
            showLog()
            textLog2?.setText(sb.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        val btnTest2 = view.findViewById<View>(R.id.btn_mdd_test)
        btnTest2.setOnClickListener { v ->
            LegacySpUtil.putInt("ENABLE_HTTPDNS_FOR_ANDROID", 1)
            showLog()
            PluginRegistry.loadHttpDnsSdk()
            HttpDnsHelper.pushHostsToSdk()
            ToastUtils.showPlaceholder(btnTest2.context, "强制开启成功")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        val btnAppend = view.findViewById<View>(R.id.btn_mdd_append)
        btnAppend.setOnClickListener { v ->
            btnAppend.postDelayed(
                Runnable {
                    // Adds a fixed test host 3000 ms after the click.
                    HttpDnsHelper.addHost("dns-test.example", true)
                }, 3000
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        view.findViewById<View>(R.id.btn_mdd_check).setOnClickListener { v ->
            HttpDnsHelper.stopService()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun showLog() {
        val sb = StringBuilder()
        // Each row has the form "label [value]" so every setting reads on its own line.
        sb.append("全局配置 [" + HttpDnsResolver.isHttpDnsFlagOn() + "] \n")
        sb.append(
            "用户选择 [" + when (HttpDnsHelper.getSelectModel()) {
                0 -> "用户关闭"
                1 -> "用户打开"
                -1 -> "未选择"
                else -> "未知"
            } + "] \n"
        )
        sb.append("预刷新时间(秒) [" + HttpDnsHelper.getMinRemainValidDuration() + "] \n")
        sb.append("配置最小TTL值(秒) [" + HttpDnsHelper.getMinValidDuration() + "] \n")
        sb.append("网络切换限制(秒) [" + HttpDnsHelper.getChangeNetworkRequestInterval() + "] \n")
        sb.append("HttpDNS是否开启 [" + HttpDnsHelper.isDnsUsable + "] \n")
        sb.append("腾讯DNS请求成功次数 [" + HttpDnsHelper.starterErrorCount + "] \n")
        sb.append("腾讯DNS请求失败次数 [" + HttpDnsHelper.serverErrorCount + "] \n")
        sb.append("\n")

        sb.append("默认域名\n")
        for (item in HttpDnsHelper.hosts) {
            sb.append(item)
            sb.append(",")
        }

        sb.append("\n").append("httpDns日志 \n")
        sb.append(
            "是否开启 " + HttpDnsSdkPlugin.companion.isLogEnabled + " \n"
        )
        // File.length() gives 0 for a file that does not exist, so a missing log shows a formatted
        // zero size.
        val file: File = HttpDnsSdkPlugin.companion.logFile
        sb.append("日志文件 " + file.absolutePath + " \n")
        sb.append("文件大小 " + FileUtil.formatFileSize(file.length()) + " \n")

        // textLog is null until onViewCreated binds it, so the text is written only when the view
        // exists.
        if (textLog != null) {
            textLog!!.text = sb
        }
    }
}
