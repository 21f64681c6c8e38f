/*
 * Centered dialog that only inflates dialog_recharge_result; bindView sets nothing and attaches no
 * listeners.
 */
package com.veldato.maiduidui.dialog.live;

import android.view.View;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

public class RechargeResultDialog extends BaseCenterDialog {
    @Override
    public void bindView(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_recharge_result;
    }
}
