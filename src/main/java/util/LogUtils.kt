/*
 * Logging helpers with empty bodies, so every call discards its arguments.
 */
package util

/**
 * 日志输出函数，当前实现不输出任何内容。
 */
fun logDebug(tag: String, msg: String) {
}

fun logInfo(tag: String, msg: String) {
}

fun logWarning(tag: String, msg: String, e: Throwable? = null) {
}
