/*
 * Wraps a boolean mark-as-uploaded call in bounded retries. upload creates a RetryAttempt for one
 * report and schedules its first try with zero delay. Each failed try reschedules itself through
 * the injected scheduler until it succeeds or reaches maxAttempts, and then reports once through
 * onComplete.
 */
package com.veldato.maiduidui.viewcontroller.cast

/**
 * 对诊断报告的上传标记进行有限次数的重试。
 *
 * 每次失败（返回 false 或抛出 RuntimeException）后按 retryDelay 延迟重试，
 * 成功或达到最大次数后回调结果。
 */
class DiagnosticReportUploadMarker(
    private val maxAttempts: Int,
    private val retryDelay: Long,
    private val scheduler: (delay: Long, action: () -> Unit) -> Unit,
    private val markUploaded: (String) -> Boolean,
) {

    init {
        require(maxAttempts > 0)
        require(retryDelay >= 0)
    }

    fun upload(reportId: String, onComplete: (Boolean) -> Unit) {
        RetryAttempt(
            reportId = reportId,
            onComplete = onComplete
        ).scheduleRetry(0)
    }

    private inner class RetryAttempt(
        private val reportId: String,
        private val onComplete: (Boolean) -> Unit,
    ) {

        private var attempts = 0

        private var finished = false

        /**
         * Synchronization and the finished flag keep onComplete to a single call even if the
         * scheduler runs tryUpload concurrently or more than once.
         */
        @Synchronized
        fun tryUpload() {
            if (finished) {
                return
            }

            // The counter rises before the call, so with maxAttempts 3 the third failure finishes
            // with false and no further retry is scheduled.
            attempts += 1

            val success = try {
                markUploaded(reportId)
            } catch (e: RuntimeException) {
                false
            }

            if (success || attempts >= maxAttempts) {
                finished = true
                onComplete(success)
            } else {
                scheduleRetry(retryDelay)
            }
        }

        fun scheduleRetry(delay: Long) {
            scheduler(delay) {
                tryUpload()
            }
        }
    }
}
