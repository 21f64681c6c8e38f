/*
 * Estimates a network quality level from 1 to 5 by averaging recent samples taken from API
 * response times and image download logs. Once start() registers the two listeners, each logged
 * event is mapped to a level, written into a ten-slot ring buffer, and followed by a recompute of
 * level from the entries of the last ten seconds. The shared instance owns the buffer, the write
 * counter and the published level, which stays 2 until samples arrive.
 */
package com.veldato.maiduidui.util

import com.veldato.maiduidui.core.modules.image_loader.log.ImageLoaderLogUtil
import com.veldato.maiduidui.http.interceptor.ApiNetLowLogUtil
import kotlin.math.abs

/**
 * 根据接口耗时和图片下载情况估算当前网络等级
 */
class MddWeakNetworkHelper {
    private val TAG = MddWeakNetworkHelper::class.java.simpleName

    /**
     * Published result. Only computeLevel writes it, so it always lies within 1..5 and
     * LEVEL_OFFLINE is never produced.
     */
    var level = 2
        private set

    private val windowMillis = 10 * 1000L //记录有效时间

    private val megabyte = 1024 * 1024
    private val gigabyte = megabyte * 1024
    private val minLevel = 1 //接口请求日志类型
    private val defaultLevel = 2 //图片下载日志类型


    data class NetLogData(
        var time: Long,
        var level: Int, //网速等级
        var type: Int
    )

    private val logCapacity = 10
    /**
     * Slots start with time -1 and type -1, so computeLevel ignores them until they are
     * overwritten.
     */
    private val logs: Array<NetLogData> = Array(logCapacity) { NetLogData(-1, level, -1) }
    private var logIndex = 0

    companion object {
        // 1-极好 2-流畅 3-一般 4-较差 5-极差 6-断网
        const val LEVEL_EXCELLENT = 1;
        const val LEVEL_SMOOTH = 2;
        const val LEVEL_NORMAL = 3;
        const val LEVEL_POOR = 4;
        const val LEVEL_VERY_POOR = 5;
        const val LEVEL_OFFLINE = 6;

        val instance: MddWeakNetworkHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MddWeakNetworkHelper() }
    }

    private val apiLogListener = object : ApiNetLowLogUtil.LogListener {
        override fun onResponseLogged(
            type: Int, startMillis: Long, costMillis: Long, url: String
        ) {
            // Example: a 120 ms response maps to level 2, and a 1500 ms response maps to level 4.
            val level = latencyToLevel(costMillis)
            val levelValue = level
            val startTime = System.currentTimeMillis()

            recordLog(startTime, levelValue, minLevel)
            this@MddWeakNetworkHelper.level = computeLevel()
        }
    }

    private val imageLogListener = object : ImageLoaderLogUtil.BodyLogListener {
        override fun onLog(type: Int, loaded: Long, total: Long, url: String) {
            val ratio = computeRatio(loaded, total)
            val level = speedToLevel(ratio)
            val levelValue = level
            val startTime = System.currentTimeMillis()

            recordLog(startTime, levelValue, defaultLevel)
            this@MddWeakNetworkHelper.level = computeLevel()
        }

    }

    //启动帮助类
    fun start() {
        ApiNetLowLogUtil.getInstance().logListener = apiLogListener
        ImageLoaderLogUtil.instance.bodyListener = imageLogListener
    }


    /**
     * Overwrites the slot at logIndex modulo 10 in place, so the eleventh record replaces the
     * first. The counter itself only grows.
     */
    private fun recordLog(time: Long, logLevel: Int, type: Int) {
        val writeIndex = logIndex
        logIndex += 1
        val find = (writeIndex % logs.size)
        val tempData = logs[find]
        tempData.apply {
            this.time = time
            this.level = logLevel
            this.type = type
        }
    }

    fun computeLevel(): Int {
        var count = 0
        var levelTotal = 0
        val currentTimeMillis = System.currentTimeMillis()
        logs.forEach {
            // Because of abs, a timestamp up to ten seconds ahead of now also counts. The type > 0
            // test skips slots that were never written.
            if (windowMillis >= abs(currentTimeMillis - it.time) && it.type > 0) {
                levelTotal += it.level
                count += 1
            }
        }
        // Integer division truncates toward the better level: samples 3, 4 and 4 give 11 / 3 = 3.
        // With no fresh sample, the result falls back to LEVEL_SMOOTH.
        var retLevel = if (count > 0) (levelTotal / count) else LEVEL_SMOOTH
        if (retLevel < 1) {
            retLevel = 1
        }
        if (retLevel > 5) {
            retLevel = 5
        }
        level = retLevel
        return retLevel
    }

    /**
     * Every threshold is strictly greater-than, so a value exactly equal to 15 MiB still yields 5.
     */
    private fun speedToLevel(speed: Long): Int {
        return when {
            speed > gigabyte * 10L -> 1
            speed > gigabyte * 1.5f -> 2
            speed > megabyte * 120 -> 3
            speed > megabyte * 15 -> 4
            else -> 5
        }
    }

    private fun latencyToLevel(latency: Long): Int {
        return when {
            latency < 80L -> 1
            latency < 150L -> 2
            latency < 1000L -> 3
            latency < 2000L -> 4
            else -> 5
        }
    }

    /**
     * Maps a level to the Chinese label of the matching constant. Values outside 1..6 give 未知.
     */
    private fun describeLevel(levelValue: Int): String {
        return when (levelValue) {
            1 -> "极好"
            2 -> "流畅"
            3 -> "一般"
            4 -> "较差"
            5 -> "极差"
            6 -> "断网"
            else -> "未知"
        }
    }

    private fun computeRatio(loaded: Long, total: Long): Long {
        // Uses float division truncated to Long. With total 0 the quotient is Infinity, which
        // converts to Long.MAX_VALUE and gives level 1. If loaded is also 0 the quotient is NaN,
        // which converts to 0.
        return (1.0f * loaded / total).toLong()
    }
}
