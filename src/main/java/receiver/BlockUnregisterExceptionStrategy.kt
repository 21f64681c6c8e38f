/*
 * Decides whether an exception thrown while unregistering a receiver should be suppressed, by
 * matching the receiver's class name against prefixes. create merges the prefix lists of the
 * strategies found for codes 400, 100, 200 and 300, so a receiver targeted by any of those
 * strategies qualifies.
 */
package receiver

import android.content.BroadcastReceiver
import com.veldato.maiduidui.model.bean.PackageAddAndRemoveBroadcastConfigBean
import quicklogin.PackageReceiverController

/**
 * 取消注册抛异常时，判断是否要拦截该异常。
 */
class BlockUnregisterExceptionStrategy(
    private val targetReceiverList: List<String>
) {
    /**
     * A null receiver is never blocked; otherwise the first prefix the class name starts with
     * returns true.
     */
    fun shouldBlockUnregister(receiver: BroadcastReceiver?): Boolean {
        val className = receiver?.javaClass?.name
        if (className == null) {
            return false
        } else {
            targetReceiverList.forEach {
                if (className.startsWith(it)) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        private const val TAG = "BlockUnregisterExceptionStrategy"
        fun create(configBean: PackageAddAndRemoveBroadcastConfigBean): BlockUnregisterExceptionStrategy {
            // The set drops prefixes listed by more than one strategy; a strategy that is not
            // found adds nothing.
            val receiverList = mutableSetOf<String>()

            var strategy = PackageReceiverController.findStrategy(configBean, 400)
            strategy?.let {
                receiverList.addAll(it.targetReceiverList)
            }
            strategy = PackageReceiverController.findStrategy(configBean, 100)
            strategy?.let {
                receiverList.addAll(it.targetReceiverList)
            }
            strategy = PackageReceiverController.findStrategy(configBean, 200)
            strategy?.let {
                receiverList.addAll(it.targetReceiverList)
            }
            strategy = PackageReceiverController.findStrategy(configBean, 300)
            strategy?.let {
                receiverList.addAll(it.targetReceiverList)
            }
            return BlockUnregisterExceptionStrategy(receiverList.toList())
        }
    }
}
