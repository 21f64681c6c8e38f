/*
 * Measures download speed from a configured CDN test file and logs one event per attempt.
 * startTest runs a chain of gate checks, and a failed check records a negative status and reports
 * at once. Otherwise runSpeedTest enqueues the download through MileTorManager and posts a
 * ten-second timeout to the main thread. The request callback and the timeout both call
 * reportResult, and the reported flag keeps only the first of them. lastTestTime lives in the
 * companion, so the five-minute spacing applies across all instances.
 */
package com.veldato.maiduidui.util.log

import android.text.TextUtils
import com.veldato.maiduidui.log.LogManager
import app.miletor.ChainResult
import app.miletor.MileTorManager
import playback.NetworkUtils
import app.util5.DateUtils2
import app.util5.LegacySpUtil
import app.util5.IoExecutor
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.videoplayer.MddVideoPlayer
import okhttp3.Call

/**
 * 视频加载结束后的网络速度测试工具
 * 测试视频服务器的网络速度
 */
class LoadEndNetSpeedUtil(
        val logLabel:String,
        val cdnType:Int,
        val networkType:Int,
        val quota:Int,
        val enabled:Boolean,
        val sampleCount:Int) {

    private val tag = LoadEndNetSpeedUtil::class.java.simpleName

    companion object{
        /**开关*/
        private val isOpen = lazy { isSwitchOn() }

        /**
         * lazy evaluates isSwitchOn on first access only, so later changes to the stored switch
         * are not seen for the rest of the process.
         */
        private val isOpenValue:Boolean
            get() = isOpen.value

        /**测试重试间隔*/
        private val retryIntervalMillis = 300000L

        /**网络测试超时限制，默认10S*/
        private var timeoutMillis = 10000L

        /**上一次网速测试时间*/
        private var lastTestTime:Long = 0

        fun getFormattedLastTestTime():String{
            if(lastTestTime <= 0)
                return ""
            return DateUtils2.formatDateTime(lastTestTime)
        }

        /**
         * CDN_SPEED_TEST_SWITCH_ANDROID	安卓网速测试开关
         * 默认为不开启
         */
        private fun isSwitchOn():Boolean{
            return LegacySpUtil.getInt("CDN_SPEED_TEST_SWITCH_ANDROID",0) == 1
        }


        /**
         * 网速测试的最低CDN等级，大于等于该值才测试
         */
        private val minCdnLevel = 2
    }

    /**测试开始的时间*/
    private var startTime = 0L

    /**请求*/
    private var call: Call? = null

    /**下载速度*/
    private var speedKbps = -1

    /**
     * 测试结果状态
     */
    private var status = -1
    /**
     * Codes -2 to -10 name the check or failure that ended the attempt, and a measured speed
     * reports fallbackCode, which is 0. The value -1 remains when no step assigns a status, as
     * when getTestFileUrl returns null.
     */
    private val statusDefault = -1
    private val statusNoNetwork = -2
    private val statusInvalidUrl = -3
    private val statusNotSampled = -4
    private val statusTooRecent = -5
    private val statusNoSpeed = -6
    private val statusCancelled = -7
    private val statusSwitchOff = -8
    private val statusNotOpen = -9
    private val statusQuotaExceeded = -10

    /**测试结束记录，超时和请求回调都会上报结果，设置该值避免重复统计*/
    private var reported = false

    private var fallbackCode:Int = 0


    /**
     * CDN_SPEED_TEST_FILE_QN QN兜底的网速测试文件
     * CDN_SPEED_TEST_FILE_TX	TX兜底的网速测试文件

     * 值类型String
     * 默认为值为空
     */
    private fun getTestFileUrl():String?{
        // A cdnType of 0 selects the TX key and every other value selects the QN key. Both default
        // to an empty string, which runSpeedTest rejects as an invalid URL.
        if (cdnType == 0) {
            return LegacySpUtil.getStringOrDefault("CDN_SPEED_TEST_FILE_TX", "")
        }
        return LegacySpUtil.getStringOrDefault("CDN_SPEED_TEST_FILE_QN", "")
    }

    /**判断是否可以开始测试*/
    private fun canStartTest():Boolean{
        // The checks run in this order and the first failure decides the status. A sampleCount of
        // 0 therefore reports -8 even when the switch is also off.
        if(sampleCount == 0){
            status = statusSwitchOff
            return false
        }
        if(!isOpenValue){//开关为关
            status = statusNotOpen
            return false
        }
        if(enabled || networkType < minCdnLevel){
            status = statusNotSampled
            return false
        }
        if(quota <= 0){
            status = statusQuotaExceeded
            return false
        }
        if (!NetworkUtils.isNetworkAvailable(MddApplication.getApp())) {
            status = statusNoNetwork
            return false
        }
        //如果距离上一次测试时间小于5分钟，则不测试
        val timeDiff = System.currentTimeMillis() - lastTestTime
        // The absolute value also blocks a test when lastTestTime is up to 300000 ms (five
        // minutes) ahead of the clock. Before any test, lastTestTime is 0, so the difference is
        // huge and the check passes.
        if (Math.abs(timeDiff) < retryIntervalMillis) {
            status = statusTooRecent
            return false
        }
        return true
    }

    /**
     * 开始测试网络速度
     */
    fun startTest() {
        // 检查是否允许测试
        if (!canStartTest()) {
            reportResult()
            return
        }

        // 执行网络速度测试
        val testResult = runSpeedTest()
        if(!testResult){
            reportResult()
        }

    }

    /**
     * 执行网络速度测试
     * @return 是否已开始测试
     */
    private fun runSpeedTest():Boolean {
        val fileUrl = getTestFileUrl()
            ?: return false

        if (TextUtils.isEmpty(fileUrl) ) {
            status = statusInvalidUrl
            return false
        }

        if (!fileUrl.startsWith("http:") && !fileUrl.startsWith("https:")) {
            status = statusInvalidUrl
            return false
        }

        // 构建请求标签
        val tagMap: MutableMap<String, String> = HashMap()
        tagMap["url"] = fileUrl
        tagMap["cdnType"] = cdnType.toString()
        tagMap["pcdnType"] = "-1"
        MileTorManager.getInstance().putTag(fileUrl, tagMap)

        // 构建请求头
        val headers: MutableMap<String, String> = HashMap()

        val ua = MddVideoPlayer.buildUserAgent("Mdd/", fileUrl)
        headers["User-Agent"] = ua
        headers["Referer"] = "mdd"

        // lastTestTime is stamped when the request is enqueued, not when it completes. A failed or
        // timed-out test therefore still starts the five-minute wait for every instance.
        startTime = System.currentTimeMillis()
        lastTestTime = System.currentTimeMillis()
        // 限制下载的最大字节数
        MileTorManager.maxBodyBytes = 10*1024*1024
        call = MileTorManager.getInstance().enqueueRequest(fileUrl, tagMap, callback)
        // 设置 10 秒超时
        IoExecutor.getInstance().postToMainDelayed({
            // A non-null call means onResult has not run yet, because onResult clears it. The
            // request is then cancelled and reported as -7.
            if (call != null) {
                status = statusCancelled
                call?.cancel()
                call = null
                reportResult()
            }
        }, timeoutMillis)
        return true
    }

    // 网速测试请求回调
    private val callback = object : MileTorManager.ResultCallback {
        override fun onResult(result: ChainResult?) {
            // Clearing call first stops the pending timeout from cancelling and reporting a
            // request that has already finished.
            call = null
            val netSuccess = result?.isNetSuccess ?: false
            val contentLength = result?.contentLength ?: -1L
            result?.code
            // 计算速度
            val elapsedTime = System.currentTimeMillis() - startTime
            if (netSuccess && contentLength > 0) {
                status = fallbackCode
                // The speed is in kilobytes per second over the wall time since enqueue. For
                // example, 2,097,152 bytes in 4,000 ms gives 2048 KB / 4 s = 512. If the elapsed
                // time is 0, the division gives Infinity, which toInt turns into Int.MAX_VALUE.
                val speed = (contentLength * 1.0f / 1024 / (elapsedTime / 1000.0f)).toInt()
                speedKbps = speed
            } else {
                status = statusNoSpeed
            }
            reportResult()
        }
    }


    // 报告结果
    private fun reportResult() {
        if(reported){
            return
        }
        reported = true
        // A speed of 0 or below is written as -1. A success logs a line such as "label,512,0", and
        // a test skipped as too recent logs "label,-1,-5".
        val speed = if (speedKbps > 0) speedKbps.toString() else "-1"
        val statusValue = status
        val logContent = "$logLabel,$speed,$statusValue"
        LogManager.logEventType7(MddApplication.getApp(), "drama_detail_page", "video_loading", logContent, LogFormatter.emptyLogRecord(), null)
    }

}
