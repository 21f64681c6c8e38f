package app.ui.widgets

import android.content.Context
import com.veldato.maiduidui.dialog.VipPayRedPacketDialog
import com.veldato.maiduidui.dialog.VipPayRedPacketModel
import com.veldato.maiduidui.http.model.MddGoodsModel
import com.veldato.maiduidui.lib.ui.dialog.MddDialog
import com.veldato.maiduidui.lib.ui.dialog.base.MddBaseDialogFragment
import com.veldato.maiduidui.log.LogHelper
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.VipCardLayoutView
import com.veldato.maiduidui.view.VipPayView
import com.veldato.maiduidui.log.LogManager
import app.util5.DateUtils2
import app.common2.PreferenceUtils
import ui.dialog.DialogLifecycleCallback
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.min

/**
 * Picks at most one goods to carry the countdown offer, keeps the daily state in preferences, and
 * shows the discount dialog at most once per day.
 */
class GoodsCountdownHelper(
    private val vipPayView: VipPayView,
    private val vipCarLayout: VipCardLayoutView
) {
    companion object {
        const val TAG = "GoodsCountdownUiCase"
        const val KEY_LAST_SHOW_USER = "SP_KEY_LAST_SHOW_GOODS_COUNTDOWN_FOR_USER"
        const val KEY_LAST_SHOW_DATE = "SP_KEY_LAST_SHOW_GOODS_COUNTDOWN_FOR_DATE"
        const val KEY_LAST_TIP_DIALOG_TIME = "SP_KEY_LAST_TIME_OF_SHOW_GOODS_COUNTDOWN_TIP_DIALOG"
        const val KEY_LAST_BEGIN_COUNTDOWN_TIME = "SP_KEY_LAST_BEGIN_COUNTDOWN_TIME_FOR_GOODS"
        const val KEY_LAST_COUNTDOWN_GOODS = "SP_KEY_LAST_COUNTDOWN_GOODS"
        const val KEY_TODAY_PAY_SUCCESS_GOODS = "SP_KEY_TODAY_PAY_SUCCESS_GOODS"
    }

    /**
     * -1 means no dialog time is stored. A stored time counts only if it falls on today's calendar
     * day, as judged by DateUtils2.
     */
    fun isTipDialogShownRecently(): Boolean {
        val lastTipDialogTime = PreferenceUtils.getLong(KEY_LAST_TIP_DIALOG_TIME, -1)
        if (lastTipDialogTime != -1L) {
            return DateUtils2.isSameDay(lastTipDialogTime, System.currentTimeMillis())
        }
        return false
    }

    /**
     * Clears every countdown key when the stored day is not today or the session user has changed.
     * A logged-out session is stored as "". Nothing is cleared while no show date is stored.
     */
    fun clearStaleCountdownCache() {
        var isDifferentUser = false
        val lastShowCountDownForUser =
            PreferenceUtils.getString(KEY_LAST_SHOW_USER, "")
        if (UserSession.isLoggedIn()) {
            if (UserSession.getUuid() != lastShowCountDownForUser) {
                isDifferentUser = true
            }
        } else if (lastShowCountDownForUser.isNotEmpty()) {
            isDifferentUser = true
        }
        val lastDate = PreferenceUtils.getLong(KEY_LAST_SHOW_DATE, -1)
        if (lastDate != -1L && (!DateUtils2.isSameDay(
                lastDate,
                System.currentTimeMillis()
            ) || isDifferentUser)
        ) {
            PreferenceUtils.remove(KEY_LAST_SHOW_USER)
            PreferenceUtils.remove(KEY_LAST_SHOW_DATE)
            PreferenceUtils.remove(KEY_LAST_TIP_DIALOG_TIME)
            PreferenceUtils.remove(KEY_LAST_COUNTDOWN_GOODS)
            PreferenceUtils.remove(KEY_LAST_BEGIN_COUNTDOWN_TIME)
            PreferenceUtils.remove(KEY_TODAY_PAY_SUCCESS_GOODS)
        }
    }

    /**
     * Only the first visible goods and up to two goods after it are considered. For example, a
     * first visible index of 5 in a list of 7 scans indexes 5 and 6.
     */
    fun updateCountdownGoods() {
        val controller = vipPayView.getPayController() ?: return
        val goods = controller.getGoodsList()
        if (goods != null && goods.isNotEmpty()) {
            var position = vipCarLayout.getFirstVisibleIndex(goods)
            val end = min(position + 3, goods.size)
            val countdownGoods = ArrayList<MddGoodsModel>()
            while (position < end) {
                val model = goods[position]
                if (model != null && model.showCountdownPop == 1 && model.getCountdownByMillis() > 0) {
                    countdownGoods.add(model)
                }
                position++
            }
            // Returning here leaves all stored state untouched when no visible goods has an active
            // countdown.
            if (countdownGoods.isEmpty()) {
                return
            }
            // This must run before the user and date are written below, or yesterday's or another
            // user's target would survive.
            clearStaleCountdownCache()
            if (UserSession.isLoggedIn()) {
                PreferenceUtils.putString(
                    KEY_LAST_SHOW_USER,
                    UserSession.getUuid()
                )
            } else {
                PreferenceUtils.putString(KEY_LAST_SHOW_USER, "")
            }
            PreferenceUtils.putLong(KEY_LAST_SHOW_DATE, System.currentTimeMillis())
            val lastCountdownGoods = PreferenceUtils.getString(KEY_LAST_COUNTDOWN_GOODS, "")
            var lastModel: MddGoodsModel? = null
            var newModel: MddGoodsModel? = null
            if (lastCountdownGoods.isNotEmpty()) {
                val beginTime =
                    PreferenceUtils.getLong(KEY_LAST_BEGIN_COUNTDOWN_TIME, -1) as Long
                val last = countdownGoods.firstOrNull { goods -> (goods.getGoodsUuid() ?: "") == lastCountdownGoods }
                if (last != null) {
                    // The remembered goods keeps the offer while it is paid today or still inside
                    // its countdown, measured from the stored begin time.
                    var isCounting = System.currentTimeMillis() - beginTime < last.getCountdownByMillis()
                    if (hasPaidToday(lastCountdownGoods) || isCounting) {
                        lastModel = last
                    } else {
                        // Countdown of the last goods is over: switch to another visible goods if there is one
                        newModel = countdownGoods.firstOrNull { goods -> (goods.getGoodsUuid() ?: "") != lastCountdownGoods }
                        // If no other visible goods qualifies, the expired goods stays the target
                        // with its old begin time, so it ends in status 3 below.
                        lastModel = if (newModel == null) {
                            last
                        } else {
                            null
                        }
                    }
                }
            }
            // Reached when nothing was stored, the stored goods is no longer visible, or the
            // target is switching. The countdown restarts now for the chosen goods.
            if (lastModel == null) {
                PreferenceUtils.remove(KEY_LAST_COUNTDOWN_GOODS)
                PreferenceUtils.remove(KEY_LAST_BEGIN_COUNTDOWN_TIME)
                val model2 = newModel ?: countdownGoods.first()
                PreferenceUtils.putString(KEY_LAST_COUNTDOWN_GOODS, model2.getGoodsUuid() ?: "")
                PreferenceUtils.putLong(KEY_LAST_BEGIN_COUNTDOWN_TIME, System.currentTimeMillis())
                lastModel = model2
            }
            lastModel.isTargetCountdownGoods = true
            // Statuses set here: 1 when today's dialog is still to be shown, 4 when the target was
            // paid today, 2 while counting, 3 once expired.
            if (!isTipDialogShownRecently()) {
                lastModel.goodsTipStatus = 1
                // For the first dialog the end is counted from now, not from the stored begin
                // time. A 600000 ms countdown ends ten minutes after this call.
                lastModel.countdownEndTime =
                    System.currentTimeMillis() + lastModel.getCountdownByMillis()
                showCountdownDialog(lastModel)
                return
            } else if (hasPaidToday(lastModel.getGoodsUuid() ?: "")) {
                lastModel.goodsTipStatus = 4
                return
            } else {
                val beginTime = PreferenceUtils.getLong(KEY_LAST_BEGIN_COUNTDOWN_TIME, -1) as Long
                if (System.currentTimeMillis() - beginTime < lastModel.getCountdownByMillis()) {
                    lastModel.goodsTipStatus = 2
                    lastModel.countdownEndTime = beginTime + lastModel.getCountdownByMillis()
                } else {
                    lastModel.goodsTipStatus = 3
                }
                return
            }
        }
    }

    /**
     * Returns {x, y, width, height}, with the position in screen coordinates and the measured
     * size. Returns null when there is no anchor view.
     */
    fun getAnchorRect(): IntArray? {
        var anchorView = vipCarLayout.anchorView ?: return null
        val loc = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(loc)
        val width = anchorView.measuredWidth
        val height = anchorView.measuredHeight
        return intArrayOf(loc[0], loc[1], width, height)
    }

    /**
     * Recomputes status 2 or 3 from the stored end time, then selects the target card and scrolls
     * to it.
     */
    fun refreshTargetGoodsTip() {
        val list = vipCarLayout.goods
        var position = -1
        var model: MddGoodsModel?
        if (list.isNullOrEmpty()) {
            return
        } else {
            position = list.indexOfFirst { model -> model.isTargetCountdownGoods }
        }
        if (position == -1) return
        model = list[position]
        if (System.currentTimeMillis() >= model.countdownEndTime) {
            model.goodsTipStatus = 3
        } else {
            model.goodsTipStatus = 2
        }
        vipCarLayout.setSelected(position, true)
        vipCarLayout.scrollToPosition(position)
        vipCarLayout.refresh()
    }

    // Stored as "<date>_<goodsUuid>,<goodsUuid>,..."
    fun hasPaidToday(goodsUuid: String): Boolean {
        // A stored value that does not split into exactly two parts on "_" counts as no payment.
        val todayNormalPaySuccessGoods =
            PreferenceUtils.getString(KEY_TODAY_PAY_SUCCESS_GOODS, "")
        if (todayNormalPaySuccessGoods.isEmpty()) {
            return false
        }
        val arr = todayNormalPaySuccessGoods.split("_")
        if (arr.isNotEmpty() && arr.size == 2) {
            // Dates are compared as formatted strings, so a value saved on another day never
            // matches.
            val dateStr = DateUtils2.formatDate(System.currentTimeMillis())
            val savedDateStr = arr[0]
            val savedGoodsStr = arr[1]
            if (savedDateStr != dateStr) {
                return false
            }
            return savedGoodsStr.split(",").toHashSet().contains(goodsUuid) ?: false
        }
        return false
    }

    /**
     * Same day: the uuid is appended unless already present, so "D_a" plus b gives "D_a,b". A new
     * day or a malformed value is replaced by just this uuid.
     */
    fun recordPaySuccess(goodsUuid: String?) {
        if (goodsUuid.isNullOrEmpty()) {
            return
        }
        val todayNormalPaySuccessGoods =
            PreferenceUtils.getString(KEY_TODAY_PAY_SUCCESS_GOODS, "")
        val dateStr = DateUtils2.formatDate(System.currentTimeMillis())
        if (todayNormalPaySuccessGoods.isEmpty()) {
            PreferenceUtils.putString(KEY_TODAY_PAY_SUCCESS_GOODS, "$dateStr" + "_$goodsUuid")
            return
        }
        val arr = todayNormalPaySuccessGoods.split("_")
        if (arr.isNotEmpty() && arr.size == 2) {
            val savedDateStr = arr[0]
            val savedGoodsStr = arr[1]
            if (savedDateStr != dateStr) {
                PreferenceUtils.putString(KEY_TODAY_PAY_SUCCESS_GOODS, "$dateStr" + "_$goodsUuid")
                return
            }
            val set = savedGoodsStr.split(",").toHashSet()
            if (set?.contains(goodsUuid) == true) {
                return
            }
            PreferenceUtils.putString(
                KEY_TODAY_PAY_SUCCESS_GOODS,
                "$dateStr" + "_$savedGoodsStr" + ",$goodsUuid"
            )
            return
        }
        PreferenceUtils.putString(KEY_TODAY_PAY_SUCCESS_GOODS, "$dateStr" + "_$goodsUuid")
    }

    fun showCountdownDialog(model: MddGoodsModel?) {
        model ?: return
        // The dialog time is stored before the price checks, so an early return below still counts
        // as today's dialog.
        PreferenceUtils.putLong(KEY_LAST_TIP_DIALOG_TIME, System.currentTimeMillis())
        var discountTip: String
        try {
            // The discount is goodSalePrice minus salePrice. A price that BigDecimal cannot parse
            // means no dialog.
            val bigDecimal = BigDecimal(model.getGoodSalePrice())
            val bigDecimal2 = BigDecimal(model.getSalePrice())
            if (bigDecimal2.compareTo(bigDecimal) >= 0) {
                return
            } else {
                // "#.##" drops trailing zeros, so 30 minus 19.90 shows "10.1" and 25.00 minus
                // 20.00 shows "5".
                discountTip = bigDecimal.subtract(bigDecimal2)
                    .let { bigDecimal ->
                        DecimalFormat("#.##").format(bigDecimal)
                    } ?: ""
            }
        } catch (e: NumberFormatException) {
            return
        }

        if (discountTip.isEmpty()) {
            return
        }

        val data = VipPayRedPacketModel(discountTip, model.countdownEndTime)

        var lc = object : DialogLifecycleCallback {
            override fun onCreate(dialog: MddBaseDialogFragment) {
                val rect = getAnchorRect()
                if (rect != null) {
                    (dialog as VipPayRedPacketDialog).onDismissByLocation(rect)
                }
                GoodsPopupLogger.logPopupClick(
                    vipPayView.context,
                    model,
                    discountTip
                )
            }

            override fun onStart(dialog: MddBaseDialogFragment) {
                val rect = getAnchorRect()
                if (rect != null) {
                    (dialog as VipPayRedPacketDialog).onDismissByLocation(rect)
                }
                GoodsPopupLogger.logPopupClose(
                    vipPayView.context,
                    model,
                    discountTip
                )
            }

            override fun onPause(dialog: MddBaseDialogFragment) {
                val rect = getAnchorRect()
                if (rect != null) {
                    (dialog as VipPayRedPacketDialog).onDismissByLocation(rect)
                }
            }

            override fun onResume(dialog: MddBaseDialogFragment) {
                // Brings the card list's status and selection in line with the target goods when
                // the dialog resumes.
                refreshTargetGoodsTip()
            }
        }

        MddDialog.create(vipPayView.context)
            .setFragment(VipPayRedPacketDialog())
            .setWidth(-1).setHeight(-1)
            .setData(data).setLifecycleCallback(lc)
            .setCancelable(false).setDimAmount(0.5F).show()

        GoodsPopupLogger.logPopupShow(
            vipPayView.context,
            model,
            discountTip
        )
    }

    object GoodsPopupLogger {
        /**
         * The state argument is 0 for a click and 1 for a close, as passed by the two wrappers
         * below.
         */
        fun logPopupAction(context: Context?, state: Int, model: MddGoodsModel, tip: String) {
            context ?: return
            LogManager.addDefaultActionLog(
                context,
                "vip_buy_page",
                "goods_strategy_popup_click",
                LogHelper.buildPopupParams(
                    0,
                    state,
                    model.goodsUuid,
                    model.activityUuid,
                    model.scribingPrice,
                    model.salePrice,
                    model.positionStrategyUuid,
                    model.strategyUuid,
                    tip,
                    model.isYearCard
                ),
                "-1"
            )
        }

        fun logPopupShow(context: Context?, model: MddGoodsModel, tip: String) {
            context ?: return
            LogManager.addDefaultActionLog(
                context,
                "vip_buy_page",
                "goods_strategy_popup_show",
                LogHelper.buildPopupShowParams(
                    0,
                    model.goodsUuid,
                    model.activityUuid,
                    model.scribingPrice,
                    model.salePrice,
                    model.positionStrategyUuid,
                    model.strategyUuid,
                    tip,
                    model.isYearCard
                ),
                "-1"
            )
        }

        fun logPopupClick(context: Context?, model: MddGoodsModel, tip: String) {
            logPopupAction(
                context,
                0,
                model,
                tip
            )
        }

        fun logPopupClose(context: Context?, model: MddGoodsModel, tip: String) {
            logPopupAction(
                context,
                1,
                model,
                tip
            )
        }

    }
}
