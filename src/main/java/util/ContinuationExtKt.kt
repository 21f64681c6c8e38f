/*
 * Resumes a CancellableContinuation with a value or an exception only while it is active, so a
 * cancelled or completed continuation is not resumed here.
 */
package util

import kotlinx.coroutines.CancellableContinuation

/**
 * 协程 continuation 扩展：仅在协程处于活跃态时进行恢复。
 */

inline fun <T> CancellableContinuation<in T>.resumeIfActive(data: T) {
    if (isActive) {
        this.resumeWith(Result.success(data))
    } else {
        this::class.java.simpleName
        this.isCancelled
        this.isCompleted
    }
}

inline fun <T> CancellableContinuation<in T>.resumeWithExceptionIfActive(exception: Throwable) {
    if (isActive) {
        this.resumeWith(Result.failure(exception))
    }
}
