/*
 * Drives buying a short-drama item through a lazily built PayManager and a PayDialogController,
 * and reports the outcome through the log reporter. On first use the PayManager is wired to
 * payResultListener for pay results and to flowListener for UI events. When flowListener hears
 * that an order check failed, it loads the ticket goods into the pay dialog, installs click and
 * dialog listeners, and shows the dialog. Tapping a channel creates an order on that channel, and
 * payResultListener then shows a toast, closes the dialog and notifies the fragment. payClickTime
 * and dialogShowTime are shared across these callbacks to time each step, and onDestroy releases
 * the PayManager only if one was made.
 */
package com.veldato.maiduidui.controller

import ad.shortvideo.pendant.UnionVipBannerAd
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.dialog.BaseBottomDialog
import com.veldato.maiduidui.dialog.ShortDramaPayDialog
import com.veldato.maiduidui.fragment.shortDrama.BaseShortDramaFragment
import com.veldato.maiduidui.http.model.CheckOrderModel
import com.veldato.maiduidui.log.ShortDramaLogReporter
import app.account.LifecycleListener
import app.dialog.LoadingDialog
import app.login.LoginRouter
import app.pay.PayManager
import app.pay.PayResultListener
import app.pay.PayView
import app.ui.home.PayDialogController
import app.util5.AlipayChecker
import app.navigation.MddRouter
import app.common.toast.ToastUtils
import app.dialog2.CommonDialog

/**
 * Both activity and fragment may be null, so each use goes through a safe call or is passed along
 * as is; of the lifecycle hooks only onDestroy does any work.
 */
class BuyShortDramaController(
    private val activity: BaseActivity?,
    private val fragment: BaseShortDramaFragment?,
    private val log: ShortDramaLogReporter
) : LifecycleListener {
    /**
     * Stays null until getPayHelper is first called, which lets onDestroy skip cleanup when no
     * payment flow was started.
     */
    private var payHelper: PayManager? = null
    /**
     * Built once by initScanDialog and then reused; it is cancelable, so the user can close it.
     */
    private var scanDialog: LoadingDialog? = null
    /**
     * Set when the pay dialog appears; onConfirmPay subtracts it to report how many seconds passed
     * before a channel was chosen.
     */
    private var payClickTime: Long = 0
    /**
     * Set when a channel is confirmed; onPaySuccess subtracts it to report the seconds from that
     * tap to success.
     */
    private var dialogShowTime: Long = 0
    /**
     * Created once, on first access, from the activity; every listener below shares this one
     * dialog controller.
     */
    val payUi: PayDialogController by lazy { PayDialogController(activity) }
    /**
     * Passed into every order call and into LoginRouter.setLoginPhone, so it must be set before a
     * channel is confirmed.
     */
    private var episodeId: String? = null

    private val payResultListener = object : PayResultListener {
        override fun onPaySuccess(channel: Int) {
            ToastUtils.showShortMessage(activity, "成功购买")

            getPayHelper()?.clearOrderCaches()
            payUi.dismissPayDialog()
            fragment?.onPaySuccess()


            // With no selected good nothing is reported, but the toast, dismissal and fragment
            // callback above have already run.
            val goodsModel = payUi.getPayGood() ?: return
            // Integer division truncates, so 12,900 ms since the confirm tap gives 12.
            val duration = (System.currentTimeMillis() - dialogShowTime) / 1000
            // Maps the pay channel to the channel type used in the report
            val channelType = when (channel) {
                0 -> 2
                1 -> 3
                2 -> 5
                else -> -1
            }
            
            // Reports -1 when the PayManager has no current order id.
            val paymentOrderUuid = getPayHelper()?.getCurrentOrderUuid() ?: "-1"
            
            log.reportPayFinish(
                goodsModel.getGoodsUuid(),
                goodsModel.getActivityUuid(),
                goodsModel.getGoodSalePrice(),
                goodsModel.getSalePrice(),
                duration,
                channelType,
                4,
                goodsModel.getPositionStrategyUuid(),
                goodsModel.getStrategyUuid(),
                goodsModel.getIsAutoRenew(),
                0,
                -1,
                0,
                -1,
                9,
                paymentOrderUuid,
                goodsModel.payStrategyUuid,
                goodsModel.getActivityGoodsUuid(),
                goodsModel.getSeq(),
                goodsModel.getGoodsName(),
                goodsModel.getActivityName()
            )
        }

        override fun onPayFail(channel: Int) {
            ToastUtils.showShortMessage(activity, "支付失败")
        }

        override fun onPayCancel(channel: Int) {
            ToastUtils.showShortMessage(activity, "支付已取消")
        }
    }

    /**
     * Creates the single PayManager on first call, with the activity, the fragment and scene value
     * 9, and attaches both listeners. Later calls return the same instance, so once created it is
     * never null, which the non-null assertions elsewhere rely on.
     */
    fun getPayHelper(): PayManager? {
        if (payHelper == null) {
            payHelper = PayManager()
            payHelper!!.init(activity, fragment,9)
            payHelper!!.setPayScene(9)
            payHelper!!.setPayCallback(payResultListener)
            // flowListener is declared further down, but it is initialised during construction,
            // before any call can reach this line.
            payHelper!!.setViewCallback(flowListener)
        }
        return payHelper
    }

    fun initScanDialog() {
        if (scanDialog == null) {
            scanDialog = LoadingDialog(activity)
            scanDialog!!.setDefaultTip(activity?.getString(R.string.vip_pay_scanning))
            scanDialog!!.setCancelable(true)
        }
    }

    /**
     * Fetches the help config only when none is loaded, avoiding repeated requests;
     * onAgreementClick later reads this config.
     */
    fun loadPayConfigIfNeeded() {
        if (getPayHelper()!!.getPayHelpConfigs() == null) {
            getPayHelper()!!.fetchPayHelpUrlConfig()
        }
    }

    /**
     * initScanDialog runs first so the non-null assertions below hold.
     */
    fun showScanDialog() {
        initScanDialog()
        scanDialog!!.showDefault()
        scanDialog!!.setTipText(activity?.getString(R.string.vip_pay_scanning))
    }

    /**
     * Does nothing if the scan dialog was never created.
     */
    fun dismissScanDialog() {
        scanDialog?.dismiss()
    }

    fun showLimitPayToast() {
        ToastUtils.showResString(activity, R.string.short_drama_limit_pay)
    }

    private val flowListener = object : PayView {
        private var dialog: CommonDialog? = null

        // Both loading hooks also close the scan dialog, so only the activity's loading dialog
        // stays visible.
        override fun showLoading() {
            activity?.showLoadingDialog()
            dismissScanDialog()
        }

        override fun hideLoading() {
            activity?.hideLoadingDialog()
            dismissScanDialog()
        }

        // The scan dialog stays up until the next showLoading or hideLoading closes it.
        override fun onPayStarted() {
            showScanDialog()
        }

        override fun showRemainingTime(seconds: Long) {
        }

        override fun setRefreshing(refreshing: Boolean) {
            ToastUtils.showResString(activity, R.string.short_drama_limit_pay)
        }

        override fun showToast(msg: String) {
            activity?.toastShort(activity, msg)
        }

        override fun onPayTimeout() {
        }

        override fun onOrderChecked(model: CheckOrderModel) {
        }

        override fun onPaySuccess() {
        }

        // Falls back to the ticket goods. If they are present, the pay dialog is filled, given its
        // listeners and shown; otherwise a failure toast is shown.
        override fun onCheckOrderFailed() {
            val tickets = getPayHelper()?.getPayTicketGood()
            val payTicketGoods = tickets?.getPayTicketGoods()
            if (payTicketGoods != null) {
                payUi.setPayGood(payTicketGoods)

                // Both listeners must be installed before showPayDialog below, so the first show
                // and tap are handled.
                payUi.setOnShortDramaPayClickListener(object : ShortDramaPayDialog.OnViewClickListener {
                    override fun onCancel() {
                        LoginRouter.setLoginPhone(getEpisodeId())
                        LoginRouter.showLoginDialog(activity, null,"short_drama_page")
                    }

                    override fun onConfirmPay(channel: Int?) {
                        // Caches are cleared before the install checks, so they are cleared even
                        // when a check returns early.
                        getPayHelper()?.clearOrderCaches()
                        val channelType = when (channel) {
                            0 -> {
                                if (getPayHelper()?.isWeChatPayAvailable() == false) {
                                    ToastUtils.showShortMessage(activity, "请先安装微信")
                                    // This return leaves onConfirmPay entirely, so dialogShowTime
                                    // is not reset and no click is reported; the Alipay check
                                    // below behaves the same way.
                                    return
                                }
                                getPayHelper()?.createWeChatOrder(
                                    1,
                                    payTicketGoods.getGoodsUuid(),
                                    payTicketGoods.getActivityUuid(),
                                    8,
                                    null,
                                    getEpisodeId(),
                                    null,
                                    null,
                                    payTicketGoods.payStrategyUuid
                                )
                                2
                            }

                            1 -> {
                                if (!AlipayChecker.isAlipayInstalled(activity)) {
                                    ToastUtils.showShortMessage(activity, "请先安装支付宝")
                                    return
                                }
                                getPayHelper()?.createAliOrder(
                                    1,
                                    payTicketGoods.getGoodsUuid(),
                                    payTicketGoods.getActivityUuid(),
                                    8,
                                    null,
                                    getEpisodeId(),
                                    null,
                                    null,
                                    payTicketGoods.payStrategyUuid
                                )
                                3
                            }
                            14 -> {
                                getPayHelper()?.createHuaweiOrder(
                                    1,
                                    payTicketGoods.getGoodsUuid(),
                                    payTicketGoods.getActivityUuid(),
                                    8,
                                    null,
                                    getEpisodeId(),
                                    null,
                                    null,
                                    payTicketGoods.payStrategyUuid
                                )
                                6
                            }
                            2 -> {
                                getPayHelper()?.createUnionPayOrder(
                                    payTicketGoods.getGoodsUuid(), payTicketGoods.getActivityUuid(),
                                    8,
                                    null,
                                    getEpisodeId(),
                                    payTicketGoods.payStrategyUuid
                                )
                                5
                            }
                            else -> -1
                        }
                        
                        // Also runs for an unlisted channel, which creates no order and reports
                        // channel type -1.
                        dialogShowTime = System.currentTimeMillis()
                        // For example, if the dialog appeared 7,500 ms before this tap, 7 seconds
                        // is reported.
                        val payDuration = (System.currentTimeMillis() - payClickTime) / 1000
                        log.reportVipPayClick(
                            payDuration,
                            channelType,
                            4,
                            payTicketGoods.getGoodsUuid(),
                            0,
                            payTicketGoods.payStrategyUuid
                        )
                    }

                    // Needs both the config fetched by loadPayConfigIfNeeded and an agreement URL
                    // in it; if either is missing, the tap does nothing.
                    override fun onAgreementClick() {
                        val service = getPayHelper()?.getPayHelpConfig(8) ?: return
                        val url = service.getAgreementUrl() ?: return
                        MddRouter.getService().web(url)
                    }
                })

                payUi.setOnDialogListener(object : BaseBottomDialog.OnDialogListener {
                    override fun onShow(p0: DialogInterface?) {
                        // Every time the dialog is shown, the timer read by onConfirmPay restarts.
                        payClickTime = System.currentTimeMillis()
                        fragment?.closeEpisodeList()
                    }

                    override fun onShowError(p0: Exception?) {
                    }

                    override fun onDismiss(p0: DialogInterface?) {
                    }
                })

                payUi.showPayDialog()
                return
            }
            activity?.toastShort(activity, "购买失败，请稍后再试")
        }

        override fun showPayChannels(channels: List<UnionVipBannerAd>) {
        }

        fun onCloseClick(view: View) {
            dialog?.dismiss()
        }
    }

    /**
     * Read at confirm time rather than when the dialog is built, so a setEpisodeId call made while
     * the dialog is open still reaches the order.
     */
    fun getEpisodeId(): String? {
        return episodeId
    }

    fun setEpisodeId(episodeId: String?) {
        this.episodeId = episodeId
    }



    override fun onCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Reads the field rather than calling getPayHelper, so no PayManager is created just to be
     * destroyed.
     */
    override fun onDestroy() {
        payHelper?.destroy()
    }
}
