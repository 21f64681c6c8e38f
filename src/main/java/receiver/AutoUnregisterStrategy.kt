/*
 * Tracks receivers whose class names start with a configured prefix, so they can all be
 * unregistered at once. tryRegister records a matching receiver through a SoftReference and skips
 * one already held. unregister drops a single entry, and unregisterAll unregisters every receiver
 * still reachable and empties the list. create builds the prefix list from the strategy found for
 * code 300.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import com.veldato.maiduidui.model.bean.PackageAddAndRemoveBroadcastConfigBean
import quicklogin.PackageReceiverController
import java.lang.ref.SoftReference

class AutoUnregisterStrategy(
    private val targetReceiverList: List<String>
) {

    private val registeredReceivers = mutableListOf<SoftReference<BroadcastReceiver>>()
    fun unregisterAll(context: Context?) {
        context ?: return

        // The list is copied and cleared before unregistering, so the loop walks a snapshot and
        // the tracked list ends up empty even if an unregister call throws.
        val temp = mutableListOf<SoftReference<BroadcastReceiver>>()
        temp.addAll(registeredReceivers)
        registeredReceivers.clear()

        temp.forEach {
            // Receivers already reclaimed behind their SoftReference are skipped.
            it.get()?.let { receiver ->
                context.unregisterReceiver(receiver)
            }
        }
    }

    fun tryRegister(receiver: BroadcastReceiver?): Boolean {
        val className = receiver?.javaClass?.name
        if (className == null) {
            return false
        }

        targetReceiverList.forEach {
            if (className.startsWith(it)) {
                // 注意防止重复添加
                var exsit = false
                registeredReceivers.forEach {
                    it.get()?.let { target ->
                        if (target == receiver) {
                            exsit = true
                        }
                    }
                }
                if (!exsit) {
                    registeredReceivers.add(SoftReference(receiver))
                }
                // A matching receiver returns true even when it was already tracked.
                return true
            }
        }
        return false
    }

    fun unregister(receiver: BroadcastReceiver?) {
        receiver ?: return

        val iterator = registeredReceivers.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            item.get()?.let {
                if (it == receiver) {
                    iterator.remove()
                }
            }
        }
    }

    companion object {
        private const val TAG = "AutoUnregisterStrategy"
        fun create(configBean: PackageAddAndRemoveBroadcastConfigBean): AutoUnregisterStrategy {
            // The set drops duplicate prefixes; a missing strategy leaves the list empty.
            val receiverList = mutableSetOf<String>()
            val strategy300 = PackageReceiverController.findStrategy(configBean, 300)
            strategy300?.let {
                receiverList.addAll(it.targetReceiverList)
            }
            return AutoUnregisterStrategy(receiverList.toList())
        }
    }
}
