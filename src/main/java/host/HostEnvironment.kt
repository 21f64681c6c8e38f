/*
 * Bundles the host services that callers need: an executor, the Android context, a debug flag,
 * logging and object description.
 */
package host

import android.content.Context
import java.util.concurrent.Executor

/**
 * 运行环境：提供执行线程池、日志输出、debug 标志、上下文以及对象描述这一组基础能力。
 */
interface HostEnvironment {

    fun getExecutor(): Executor

    fun getContext(): Context

    fun isDebuggable(): Boolean

    fun logInfo(tag: String, msg: String)

    fun logError(tag: String, msg: String)

    fun describe(obj: Any?): String?
}
