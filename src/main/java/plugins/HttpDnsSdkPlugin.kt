/*
 * Configures HTTP DNS for video playback. load reads three switches into HttpDnsHelper. When video
 * DNS or the starter switch is on, it installs the executor supplier, registers HttpDnsLogger as
 * the DNS callback, initializes the helper and pushes its hosts to the SDK. HttpDnsLogger turns
 * each result or error into one request_dns action log, and its shouldLog answers false while the
 * app is in the background.
 */
package plugins

import android.text.TextUtils
import com.veldato.maiduidui.log.LogManager
import app.executor.ExecutorHolder
import app.network.HttpDnsResolver
import app.common2.DebugLog
import app.common2.PreferenceUtils
import app.common2.ThreadPoolManager
import base.BasePresenter
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper
import dns.DnsCallback
import dns.model.DnsResult
import java.util.concurrent.Executor

class HttpDnsSdkPlugin : BasePresenter() {

    private val httpDnsLogger = HttpDnsLogger()

    override fun load() {
        super.load()
        loaded = true
        // HTTPDNS_VIDEO_ENABLE defaults to 1, so video DNS is on unless the pref holds another value.
        HttpDnsHelper.dnsEnabled =
            PreferenceUtils.getInt(
                "HTTPDNS_VIDEO_ENABLE",
                1
            ) == 1

        HttpDnsHelper.starterIpEnabled = HttpDnsResolver.isHttpDnsAllowed()

        HttpDnsHelper.httpDnsEnabled = HttpDnsResolver.isHttpDnsEnabled()

        // The listener, init and prefetch run only when video DNS or starter is on; the http-dns flag
        // alone does not trigger them.
        if (HttpDnsHelper.dnsEnabled || HttpDnsHelper.starterIpEnabled) {
            // The DNS work runs on the executor this supplier returns (the single executor).
            ExecutorHolder.getInstance().setSupplier {
                getDnsExecutor()
            }

            //添加监听
            HttpDnsHelper.updateDnsCallback(httpDnsLogger)
            val context = MddApplication.getApp()
            HttpDnsHelper.init(context, false)
            HttpDnsHelper.pushHostsToSdk()
        }
    }

    override fun getPluginName(): String {
        return pluginName
    }

    companion object {

        /**
         * Each call queues a debug log task on the pool's single executor and then returns that
         * same executor.
         */
        fun getDnsExecutor(): Executor {
            ThreadPoolManager.getInstance().executeSingle {
                logSingleAttach()
            }

            return ThreadPoolManager.getInstance().singleExecutor
        }

        fun logSingleAttach(){
            DebugLog.printDefault("dns single attach")
        }

        const val pluginName = "HttpDnsSdkPluginImpl"
    }

    /**
     * 日志
     */
    class HttpDnsLogger : DnsCallback {
        /**
         * Keeps only records with a non-empty ip, swaps each dot for @ and joins the entries with
         * &, so records a.b and c.d give a@b&c@d. Null records give an empty string, and a null
         * result gives null.
         */
        fun formatDnsIps(dnsPack: DnsResult?): String? {
            if (dnsPack == null) {
                return null
            }
            val sb = StringBuffer()
            val records = dnsPack.records
            records?.forEach {
                if (TextUtils.isEmpty(it.ip)) {
                    return@forEach
                }
                val ip = it.ip
                val ipStr = ip.replace(".", "@")
                if (!TextUtils.isEmpty(sb)) {
                    sb.append("&")
                }
                sb.append(ipStr)
            }

            return sb.toString()
        }

        override fun shouldLog(domain: String?): Boolean {
            return !MddApplication.isInBackGround()
        }

        /**
         * With a result, the fields are 1, 1, host, the joined ips (or -1 when none are left) and
         * -1. Without a result, they are 1, 0, host, -1 and error_ followed by the code and the
         * message with spaces removed. For example, code 3 with "time out" gives error_3_timeout,
         * and a null message gives error_3_null.
         */
        fun logDnsResult(host: String?, error: Int, errorMsg: String?, dnsPack: DnsResult?) {
            val logValue: String = if (dnsPack != null) {
                val httpDnsIps = formatDnsIps(dnsPack)
                LogFormatter.joinObjects5(
                    1,
                    1,
                    host,
                    if (TextUtils.isEmpty(httpDnsIps)) "-1" else httpDnsIps,
                    "-1"
                )
            }else{
                val replace = errorMsg?.replace(" ", "")
                LogFormatter.joinObjects5(
                    1,
                    0,
                    host,
                    "-1",
                    "error_" + error + "_" + replace
                )
            }
            LogManager.addDefaultActionLog(
                MddApplication.app,
                "-1",
                "request_dns",
                logValue,
                LogFormatter.emptyLogRecord()
            )
        }

        override fun onResult(host: String?, dnsPack: DnsResult?) {
            // The -1 code and the null message only matter when dnsPack is null; in that case the
            // entry reads error_-1_null.
            logDnsResult(host, -1, null, dnsPack)
        }

        override fun onError(host: String?, error: Int, errorMsg: String?) {
            logDnsResult(host, error, errorMsg, null)
        }
    }

}
