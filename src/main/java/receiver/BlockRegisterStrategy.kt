/*
 * Before a receiver is registered, checks whether its class name starts with a configured prefix
 * and, if it does, removes package-added and package-removed actions from its IntentFilter.
 * filterRegistration returns a Result2 whose first flag is true only when that removal leaves the
 * filter with no actions. Subclasses supply the prefix list and log.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import quicklogin.PackageReceiverController

/**
 * 注册前检查是否要拦截注册，以及过滤 action 相关的工具类。
 */
abstract class BlockRegisterStrategy(
    private val targetReceiverList: List<String>
) {

    /**
     * 判断是否要阻止注册，如果要阻止注册会过滤action
     */
    fun filterRegistration(
        context: Context?,
        receiver: BroadcastReceiver?,
        filter: IntentFilter
    ): PackageReceiverController.Result2 {
        // Default result, used for a null receiver or a name that matches no prefix: not blocked,
        // with receiver and filter passed through.
        val ret = PackageReceiverController.Result2(false, receiver, filter)
        val className = receiver?.javaClass?.name
        if (className == null) {
            return ret
        } else {
            var matched = false
            targetReceiverList.forEach {
                if (className.startsWith(it)) {
                    matched = true
                    // return@forEach only ends this iteration, so the scan goes on, but matched
                    // stays true.
                    return@forEach
                }
            }
            if (matched) {
                return stripPackageActions(context, receiver, filter)
            }
        }
        return ret
    }

    abstract fun log(msg: String)

    private fun stripPackageActions(
        context: Context?,
        receiver: BroadcastReceiver?,
        filter: IntentFilter
    ): PackageReceiverController.Result2 {
        // Removing through actionsIterator edits this filter object itself, so the caller's filter
        // loses these actions even when the result is not blocked.
        var iterator = filter.actionsIterator()
        while (iterator.hasNext()) {
            val s = iterator.next()
            if (TextUtils.equals(s, Intent.ACTION_PACKAGE_ADDED)
                || TextUtils.equals(s, Intent.ACTION_PACKAGE_REMOVED)) {
                iterator.remove()
            }
        }
        // if filter empty,
        if (filter.countActions() == 0) {
            return PackageReceiverController.Result2(true, receiver, filter)
        }
        return PackageReceiverController.Result2(false, receiver, filter)
    }
}
