/*
 * Closes the controller's risk dialog when clicked; it reads the package-private riskDialog field,
 * so it must stay in this package.
 */
package com.veldato.maiduidui.dialog.live;

import android.view.View;

class RiskDialogDismissListener implements View.OnClickListener {
    private final DuibiRechargeDialog.RechargeController rechargeController;

    RiskDialogDismissListener(DuibiRechargeDialog.RechargeController controller) {
        rechargeController = controller;
    }

    @Override
    public void onClick(View v) {
        rechargeController.riskDialog.dismiss();
    }
}
