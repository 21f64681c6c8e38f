/*
 * Gates actions on the access level a piece of content needs, from STATE_NONE up to
 * STATE_YEAR_VIP, using the login and membership flags in UserSession. resolveAuthState reports
 * which requirement is still missing. checkAuth acts on it by opening the login dialog or a VIP or
 * year-card offer dialog and returns whether the action may go on. The offer dialogs send their
 * buy button to MddRouter's vipPay. The caller's logShow and logClick callbacks run when a dialog
 * appears and when buy is tapped.
 */
package app.common;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.navigation.MddRouter;
import app.login.LoginRouter;
import app.util5.DisplayUtils;
import app.dialog2.VipBenefitsDialog;
import app.dialog2.YearVipBenefitsDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.util.UserSession;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

/**
 * VIP 权限检查
 */
public final class VipAuthHelper {
    public static final int STATE_NONE = 0;
    public static final int STATE_SINGLE = 1;
    public static final int STATE_VIP = 2;
    public static final int STATE_YEAR_VIP = 3;

    /**
     * Single instance through which the static checkAuth reaches the instance dialog methods.
     */
    @NotNull
    public static final VipAuthHelper INSTANCE = new VipAuthHelper();

    /**
     * Returns 6 once the requirement is met, otherwise the state still lacking. STATE_VIP for a
     * logged-in user without VOD VIP gives STATE_SINGLE, and STATE_YEAR_VIP for a logged-in user
     * without a year card gives STATE_VIP. Any of these three states while logged out falls
     * through to STATE_YEAR_VIP. STATE_NONE and unknown values give 6.
     */
    @JvmStatic
    public static final int resolveAuthState(int authState) {
        switch (authState) {
            case STATE_SINGLE:
                if (UserSession.isLoggedIn()) {
                    return 6;
                }
                break;
            case STATE_VIP:
                if (UserSession.isLoggedIn()) {
                    if (!UserSession.isVodVip()) {
                        return STATE_SINGLE;
                    }
                    return 6;
                }
                break;
            case STATE_YEAR_VIP:
                if (UserSession.isLoggedIn()) {
                    if (!UserSession.isYearCardVip()) {
                        return STATE_VIP;
                    }
                    return 6;
                }
                break;
            default:
                return 6;
        }
        return STATE_YEAR_VIP;
    }

    /**
     * Returns true when the action may proceed; STATE_NONE and unknown values pass with no dialog.
     * For states 1 to 3 a logged-out user gets the login dialog and false, and a logged-in user
     * lacking the required membership gets the matching offer dialog and false.
     */
    @JvmStatic
    public static final boolean checkAuth(@NotNull Context context, int authState,
                                          @NotNull Function0<Unit> logShow,
                                          @NotNull Function0<Unit> logClick) {

        boolean isLogged = false;
        boolean hasVip = false;

        switch (authState) {
            case STATE_SINGLE:
                if (!UserSession.isLoggedIn()) {
                    LoginRouter.showDefaultLoginDialog(context);
                    return false;
                }
                return true;
            case STATE_VIP:
                isLogged = UserSession.isLoggedIn();
                if (!isLogged) {
                    LoginRouter.showDefaultLoginDialog(context);
                }

                hasVip = UserSession.isVodVip();
                if (!isLogged) {
                    return false;
                }
                if (!hasVip) {
                    INSTANCE.showVipDialog(context, logShow, logClick);
                    return false;
                }
                return true;
            case STATE_YEAR_VIP:
                isLogged = UserSession.isLoggedIn();
                if (!isLogged) {
                    LoginRouter.showDefaultLoginDialog(context);
                }

                hasVip = UserSession.isYearCardVip();
                if (!isLogged) {
                    return false;
                }
                if (!hasVip) {
                    INSTANCE.showYearVipDialog(context, logShow, logClick);
                    return false;
                }
                return true;
        }
        return true;
    }

    /**
     * Returns true when condition holds; otherwise it runs block and returns false.
     */
    public final boolean checkOrRun(boolean condition, Function0<Unit> block) {
        if (condition) {
            return true;
        }
        block.invoke();
        return false;
    }

    /**
     * Follows the same outcome order as the VIP branches of checkAuth. Logged out gives false
     * without running block, a VIP gives true, and a logged-in non-VIP runs block and returns
     * false.
     */
    public final boolean checkVipOrRun(boolean isLogged, boolean isVip, Function0<Unit> block) {
        if (!isLogged) {
            return false;
        }
        if (isVip) {
            return true;
        }
        block.invoke();
        return false;
    }

    public final void showVipDialog(Context context,
                                    Function0<Unit> logShow,
                                    Function0<Unit> logClick) {

        final VipBenefitsDialog vipDialog = new VipBenefitsDialog(context);
        // Texts and the buy action are attached after show(), so they apply to the dialog already
        // on screen, and logShow fires last.
        vipDialog.show();
        vipDialog.setTitle(context.getString(R.string.auth_need_vip_tips));
        vipDialog.setSubMessage(context.getString(R.string.player_trial_action_buy_vip));
        vipDialog.setMessage(context.getString(R.string.cancel));
        vipDialog.setOK(v -> onBuyVipClick(vipDialog, logClick, v));
        logShow.invoke();
    }

    /**
     * Closes the dialog, opens the VIP purchase, then runs logClick; trackViewOnClick reports the
     * tap to Sensors Data analytics.
     */
    @SensorsDataInstrumented
    public static final void onBuyVipClick(VipBenefitsDialog $this_apply,
                                           Function0 logClick,
                                           View it) {
        $this_apply.dismiss();
        MddRouter.getService().vipPay();
        logClick.invoke();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public final void showYearVipDialog(Context context,
                                        Function0<Unit> logShow,
                                        Function0<Unit> logClick) {
        final YearVipBenefitsDialog yearVipDialog = new YearVipBenefitsDialog(context);
        yearVipDialog.show();

        // getWindow() may return null, in which case the position shift is skipped; otherwise the
        // window's y offset becomes minus 20dp in pixels.
        Window window = yearVipDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.y = -DisplayUtils.dpToPxCompat(context, 20.0F);
            }
            // The edited attributes only take effect once written back with setAttributes.
            window.setAttributes(attributes);
        }

        yearVipDialog.setTitle(context.getString(R.string.auth_need_year_card_tips));
        yearVipDialog.setSubMessage(context.getString(R.string.player_trial_action_buy_year_vip_tips));
        yearVipDialog.setMessage(context.getString(R.string.cancel));
        yearVipDialog.setOK(v -> onBuyYearVipClick(yearVipDialog, logClick, v));

        logShow.invoke();
    }

    /**
     * Unlike onBuyVipClick, logClick runs before the purchase call, which uses the two-argument
     * vipPay overload.
     */
    @SensorsDataInstrumented
    public static final void onBuyYearVipClick(YearVipBenefitsDialog $this_apply,
                                               Function0 logClick,
                                               View it) {
        $this_apply.dismiss();
        logClick.invoke();
        MddRouter.getService().vipPay(0, 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }
}
