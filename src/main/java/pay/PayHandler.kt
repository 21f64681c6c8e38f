/*
 * Runs one aggregated-payment request by reflection on the Pay and AggrPayClient classes and turns
 * its return code into a listener callback. startPay starts a worker thread, pay reads the
 * result's returnCode field, and postPayResult sends that code to a Handler on the main looper, so
 * listener calls run on the main thread. If any reflective step throws, the handler reports a
 * failure. cancelPendingResult drops a result that has not yet been delivered.
 */
package pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.huawei.hms.aggrpay.AggrPayClient
import com.huawei.hms.aggrpay.Pay
import com.huawei.hms.aggrpay.entity.PayResult
import com.veldato.maiduidui.base.BaseActivity
import app.pay.PayResultListener

/**
 * 华为 aggrPay SDK 的 Activity 级调用封装。
 *
 * 封装 Pay.getPayClient(activity).pay() 翻译为反射调用，
 * 并处理结果分发到主线程。
 */
class PayHandler(val activity: BaseActivity) {

    var listener: PayResultListener? = null
    /**
     * Message what-code that tags pay results; the handler filters on it and cancelPendingResult
     * removes by it.
     */
    private val payResultMsg = 38978
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (payResultMsg == msg.what) {
                val returnCode = msg.obj as String
                // Only "0" counts as success; "-1", "30000", any other code and the fallback from
                // a failed call all end in onPayFail.
                if (successCode == returnCode) {
                    listener?.onPaySuccess(PAY_TYPE)
                } else if (failCode == returnCode) {
                    listener?.onPayFail(PAY_TYPE)
                } else if (timeoutCode == returnCode) {
                    // A timeout is reported as a failure, which makes the pay manager check the
                    // order.
                    listener?.onPayFail(PAY_TYPE)
                } else {
                    listener?.onPayFail(PAY_TYPE)
                }
            }
        }
    }

    private val tag = PayHandler::class.java.simpleName

    //支付成功
    private val successCode = "0"
    private val failCode = "-1"
    private val timeoutCode = "30000"

    companion object {
        private const val PAY_TYPE = 14
    }

    fun startPay(orderStr: String?) {
        Thread {
            postPayResult(orderStr)
        }.start()
    }

    private fun postPayResult(orderStr: String?) {
        // A null from pay is replaced, so msg.obj is never null and the String cast in
        // handleMessage holds.
        val result = pay(orderStr) ?: ""
        val msg = handler.obtainMessage(payResultMsg)
        msg.obj = result
        handler.sendMessage(msg)
    }

    private fun pay(orderStr: String?): String? {
        return try {
            val ohosPay = Pay::class.java
            val getPayClientMethod = ohosPay.getDeclaredMethod("getPayClient", Activity::class.java)
            val client = getPayClientMethod.invoke(null, activity)
            val clientClass = AggrPayClient::class.java
            val method = clientClass.getDeclaredMethod("pay", String::class.java)
            val result = method.invoke(client, orderStr)
            val payResultClass = PayResult::class.java
            val returnCodeField = payResultClass.getDeclaredField("returnCode")
            // Needed so the reflective read works whatever visibility the field is declared with.
            returnCodeField.isAccessible = true
            returnCodeField.get(result) as String
        } catch (e: Exception) {
            null
        }
    }

    fun cancelPendingResult() {
        handler.removeMessages(payResultMsg)
    }
}
