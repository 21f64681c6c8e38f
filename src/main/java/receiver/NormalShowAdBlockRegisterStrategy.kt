/*
 * Register-blocking strategy whose prefix list comes only from the strategy found for code 200.
 * Logging is a no-op, and a missing strategy gives an empty list, so filterRegistration then
 * matches no receiver.
 */
package receiver

import com.veldato.maiduidui.model.bean.PackageAddAndRemoveBroadcastConfigBean
import quicklogin.PackageReceiverController

class NormalShowAdBlockRegisterStrategy(targetReceiverList: List<String>): BlockRegisterStrategy(targetReceiverList) {

    override fun log(msg: String) {
    }

    companion object {
        private const val TAG = "NormalShowAdBlockRegisterStrategy"
        fun create(configBean: PackageAddAndRemoveBroadcastConfigBean): BlockRegisterStrategy {
            val receiverList = mutableSetOf<String>()
            val strategy200 = PackageReceiverController.findStrategy(configBean, 200)
            strategy200?.let {
                receiverList.addAll(it.targetReceiverList)
            }
            return NormalShowAdBlockRegisterStrategy(receiverList.toList())
        }
    }
}
