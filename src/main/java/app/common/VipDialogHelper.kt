/*
 * Gates features by participation level (monthly, yearly or lifetime) using login and membership
 * state from UserSession. checkVipPermission shows a login or purchase dialog and returns false
 * when access is denied. resolveVipDialogType maps the same cases to an int without showing
 * anything. The dialog helpers call logShow after showing and logClick when the buy button is
 * pressed.
 */
package app.common

import android.content.Context
import app.common2.DensityUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.util.UserSession
import dialog2.OpenSvipTipsDialog
import dialog2.OpenVipTipsDialog2
import app.login.LoginRouter
import app.navigation.MddRouter

/**
 * VIP弹窗辅助工具类
 *
 * 统一处理VIP权限校验及弹窗展示。
 */
object VipDialogHelper {
    const val PARTICIPATION_NONE = 0
    const val PARTICIPATION_MONTHLY = 1
    const val PARTICIPATION_YEARLY = 2
    const val PARTICIPATION_LIFETIME = 3

    /**
     * 根据参与类型和当前登录/会员状态返回弹窗类型
     */
    @JvmStatic
    fun resolveVipDialogType(participation: Int): Int {
        // For example, yearly while logged in without VOD VIP gives 1, and lifetime without a year
        // card gives 2. The three paid levels give 3 while logged out; all other cases, including
        // unknown levels, give 6.
        return when (participation) {
            PARTICIPATION_MONTHLY -> {
                if (UserSession.isLoggedIn()) 6 else 3
            }
            PARTICIPATION_YEARLY -> {
                if (UserSession.isLoggedIn()) {
                    if (UserSession.isVodVip()) 6
                    else 1
                } else {
                    3
                }
            }
            PARTICIPATION_LIFETIME -> {
                if (UserSession.isLoggedIn()) {
                    if (UserSession.isYearCardVip()) 6
                    else 2
                } else {
                    3
                }
            }
            else -> 6
        }
    }

    @JvmStatic
    fun checkVipPermission(
        context: Context,
        participation: Int,
        logShow: () -> Unit,
        logClick: () -> Unit
    ): Boolean {
        // PARTICIPATION_NONE and unknown values grant access with no dialog, and monthly needs
        // only a login.
        when (participation) {
            PARTICIPATION_MONTHLY -> {
                if (!UserSession.isLoggedIn()) {
                    LoginRouter.showDefaultLoginDialog(context)
                    return false
                }
            }
            PARTICIPATION_YEARLY -> {
                var isLogin = true
                if (!UserSession.isLoggedIn()) {
                    isLogin = false
                    LoginRouter.showDefaultLoginDialog(context)
                }
                val isVipPerson = UserSession.isVodVip()
                // When logged out, only the login dialog shows and false returns before the
                // membership check, so no purchase dialog follows it.
                if (!isLogin) return false
                if (!isVipPerson) {
                    showVipDialog(context, logShow, logClick)
                    return false
                }
            }
            PARTICIPATION_LIFETIME -> {
                var isLogin = true
                if (!UserSession.isLoggedIn()) {
                    isLogin = false
                    LoginRouter.showDefaultLoginDialog(context)
                }
                val isYearVipPerson = UserSession.isYearCardVip()
                if (!isLogin) return false
                if (!isYearVipPerson) {
                    showYearVipDialog(context, logShow, logClick)
                    return false
                }
            }
            else -> return true
        }
        return true
    }

    fun showVipDialog(context: Context, logShow: () -> Unit, logClick: () -> Unit) {
        val vipDialog = OpenVipTipsDialog2(context)
        vipDialog.show()
        // Texts and the listener are set after show(). The negative button holds the buy text and
        // starts payment, while the positive button, labeled cancel, gets no listener here.
        vipDialog.setTitle(context.getString(R.string.auth_need_vip_tips))
        vipDialog.setNegativeText(context.getString(R.string.player_trial_action_buy_vip))
        vipDialog.setPositiveText(context.getString(R.string.cancel))
        vipDialog.setNegativeListener { v ->
            vipDialog.dismiss()
            MddRouter.getService().vipPay()
            logClick()
        }
        logShow()
    }

    fun showYearVipDialog(context: Context, logShow: () -> Unit, logClick: () -> Unit) {
        val svipDialog = OpenSvipTipsDialog(context)
        svipDialog.show()

        // 弹窗整体上移 20dp
        val window = svipDialog.window
        val layoutParams = window?.attributes
        // A negative y shifts the window up by 20 dp in pixels; nothing changes if the dialog has
        // no window.
        layoutParams?.y = -DensityUtils.dp2px(context, 20f)
        window?.attributes = layoutParams

        svipDialog.setTitle(context.getString(R.string.auth_need_year_card_tips))
        svipDialog.setNegativeText(context.getString(R.string.player_trial_action_buy_year_vip_tips))
        svipDialog.setPositiveText(context.getString(R.string.cancel))
        svipDialog.setNegativeListener { view ->
            svipDialog.dismiss()
            logClick()
            // The year-card purchase passes (0, 1) to vipPay, and here logClick runs before
            // payment.
            MddRouter.getService().vipPay(0, 1)
        }
        logShow()
    }

    fun requireCondition(condition: Boolean, onFail: () -> Unit): Boolean {
        if (condition) return true
        onFail()
        return false
    }

    /**
     * Chains gates: a false receiver returns false without running onFail, so only the first
     * failing check reports.
     */
    fun Boolean.requireConditionWithGate(condition: Boolean, onFail: () -> Unit): Boolean {
        if (!this) return false
        if (condition) return true
        onFail()
        return false
    }
}
