/*
 * Sends VIP purchase-button click and show reports under a category chosen by the caller. Both
 * methods build the same seven-field label: the five arguments in order, followed by two "-1"
 * placeholders. They differ only in event name.
 */
package app.analytics

import android.content.Context
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.LogManager

/**
 * 埋点：VIP 购买按钮点击 / 曝光。
 */
object VipBuyLogger {
    /** 购买按钮点击 */
    fun reportBuyClick(
        context: Context, category: String,
        orderId: String?, orderPrice: Int, payType: Int, exposureType: Int, value: Long
    ) {
        // A null orderId is passed on to the joiner unchanged; only the event name separates this
        // from reportBuyShow.
        LogManager.report(
            context,
            category,
            "vip_buy_btn_click",
            LogFormatter.joinObjects7(orderId, orderPrice, payType, exposureType, value, "-1", "-1"),
            LogFormatter.newLogValue()
        )
    }

    /** 购买按钮曝光 */
    fun reportBuyShow(
        context: Context, category: String,
        orderId: String?, orderPrice: Int, payType: Int, exposureType: Int, value: Long
    ) {
        LogManager.report(
            context,
            category,
            "vip_buy_btn_show",
            LogFormatter.joinObjects7(orderId, orderPrice, payType, exposureType, value, "-1", "-1"),
            LogFormatter.newLogValue()
        )
    }
}
