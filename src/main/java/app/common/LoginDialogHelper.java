/*
 * Shows a dialog saying that login is required to watch, with cancel and login buttons. Confirming
 * dismisses it, opens the default login dialog and records the click with the analytics tracker.
 */
package app.common;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.dialog2.CommonDialog;

import app.login.LoginRouter;

public class LoginDialogHelper {
    /**
     * 弹出登录对话框
     * @param context
     */
    public static void showLoginDialog(Context context) {
        CommonDialog zrDialog = new CommonDialog(context);
        // The dialog is shown before its texts and click listener are set, so these setters act on
        // a dialog that is already visible.
        zrDialog.show();
        zrDialog.setMessageText("需要登录后才能观看");
        zrDialog.setCancelText(context.getString(R.string.cancel));
        zrDialog.setConfirmText(context.getString(R.string.login));
        zrDialog.setOK(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This dialog is dismissed before the login dialog is opened.
                zrDialog.dismiss();
                LoginRouter.showDefaultLoginDialog(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
