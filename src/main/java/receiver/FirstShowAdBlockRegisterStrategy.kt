/*
 * Register-blocking strategy whose prefix list comes only from the strategy found for code 100.
 * Logging is a no-op, and a missing strategy gives an empty list, so filterRegistration then
 * matches no receiver.
 */
package receiver

import com.veldato.maiduidui.model.bean.PackageAddAndRemoveBroadcastConfigBean
import quicklogin.PackageReceiverController

class FirstShowAdBlockRegisterStrategy(targetReceiverList: List<String>): BlockRegisterStrategy(targetReceiverList) {

    override fun log(msg: String) {
    }

    companion object {
        private const val TAG = "FirstShowAdBlockRegisterStrategy"
        fun create(configBean: PackageAddAndRemoveBroadcastConfigBean): BlockRegisterStrategy {
            val receiverList = mutableSetOf<String>()
            val strategy100 = PackageReceiverController.findStrategy(configBean, 100)
            strategy100?.let {
                receiverList.addAll(it.targetReceiverList)
            }
            return FirstShowAdBlockRegisterStrategy(receiverList.toList())
        }
    }
}
