/*
 * A bottom dialog whose content comes only from its layout resource; bindView leaves the inflated
 * views untouched.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.view.View;

import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.videoplayer.R;

public class LiveReportRoomDialog extends BaseBottomDialog {
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_live_report_room;
    }

    @Override
    public void bindView(View v) {

    }
}
