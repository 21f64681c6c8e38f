/*
 * Slows a download loop by sleeping the calling thread after each chunk. The sleep compares a
 * running average chunk size with a byte budget per period. Set enabled, call reset before a
 * transfer, then call throttle with each chunk length.
 */
package app.download5

class DownSpeedLimiter {

    var enabled = false

    val TAG = "DownSpeedLimitUtil"

    /**
     * 1MB
     */
    var speedLimit = 1024 * 1024

    var period = 1000

    var startTime = System.currentTimeMillis()

    var lastReset = startTime

    var lastTime = System.currentTimeMillis()

    var windowBytes = 0L

    var now = 0L

    var averageSpeed = 0L

    var sleepTime = 0L

    var elapsed = 0L

    fun reset() {
        lastReset = System.currentTimeMillis()
        startTime = lastReset
        windowBytes = 0L
        now = System.currentTimeMillis()
        lastTime = now
        averageSpeed = 0L
        sleepTime = 0L
        elapsed = 0L
    }

    /**
     * Sleeps the calling thread when the running average chunk size
     * would exceed [speedLimit] bytes per [period] milliseconds.
     */
    fun throttle(dataLen: Long) {
        if (!enabled) {
            return
        }
        // The average can only grow: a chunk of 8192 after 0 gives 4096, and a further 8192 gives
        // 6144.
        averageSpeed = ((dataLen + averageSpeed) / 2).coerceAtLeast(averageSpeed)
        if (averageSpeed <= 100) {
            return
        }
        windowBytes += dataLen
        now = System.currentTimeMillis()
        lastReset = System.currentTimeMillis()
        elapsed = now - lastTime
        // Example: an average of 8192 gives 1048576 / 8192 = 128, so sleepTime is 1000 / 128 = 7
        // ms. An average above speedLimit gives a quotient of 0, which is raised to 1, so the
        // sleep is a full period.
        sleepTime = period / (speedLimit / averageSpeed).coerceAtLeast(1L)
        lastTime = now
        if (sleepTime > elapsed) {
            Thread.sleep(((sleepTime - elapsed) * 2).toInt() * 1L)
        }
    }

}
