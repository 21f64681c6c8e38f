/*
 * Turns each sample value into whole kilobytes and tracks the running maximum and minimum, a count
 * of consecutive samples at 0 or below, and a bounded list used for the average. The list is
 * locked for each add, clear and average, while the other fields are plain fields updated without
 * that lock.
 */
package app.player

import java.util.Collections

/**
 * 用于记录 网络情况
 *     数组存放 处理,delta速度作为样本，按照时间记录成序列
 *
 */
class SpeedSampler(private val tag: String, private val maxCacheCount: Int) {

    /**
     * -1 means no sample since the last reset; the getters return it unchanged.
     */
    private var maxSpeed = -1L
    private var minSpeed = -1L
    private var zeroStreak = 0L
    // 用来采集数据
    private val speedSamples = Collections.synchronizedList(ArrayList<Long>(maxCacheCount))

    /**
     * Integer division truncates, so 1500 becomes 1, and values under 1024 count as 0 kb although
     * only values of 0 or less extend zeroStreak. Once maxCacheCount samples are stored, further
     * samples still update max and min but are not kept, so the average covers only the first
     * ones.
     */
    fun addSample(bytes: Long) {
        val kb = bytes / 1024
        zeroStreak = if (bytes <= 0) zeroStreak + 1 else 0L
        if (maxSpeed == -1L || kb > maxSpeed) {
            maxSpeed = kb
        }
        if (minSpeed == -1L || kb < minSpeed) {
            minSpeed = kb
        }
        synchronized(speedSamples) {
            if (speedSamples.size < maxCacheCount) {
                speedSamples.add(kb)
            }
        }
    }

    fun reset() {
        zeroStreak = 0L
        maxSpeed = -1L
        minSpeed = -1L
        synchronized(speedSamples) {
            speedSamples.clear()
        }
    }

    fun getMaxSpeed(): Long {
        return maxSpeed
    }

    /**
     * The truncated mean of the stored kilobyte values, so 1, 2 and 2 give 1. Returns 0 when the
     * list is empty.
     */
    fun getAverageSpeed(): Long {
        synchronized(speedSamples) {
            if (speedSamples.isNotEmpty()) {
                var total = 0L
                for (sample in speedSamples) {
                    total += sample
                }
                return total / speedSamples.size
            }
            return 0L
        }
    }

    fun getMinSpeed(): Long {
        return minSpeed
    }

    fun getZeroStreak(): Long {
        return zeroStreak
    }
}
