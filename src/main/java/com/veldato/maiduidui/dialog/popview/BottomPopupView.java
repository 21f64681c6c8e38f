package com.veldato.maiduidui.dialog.popview;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

/**
 * A popup whose content sits at the bottom of the window; the keyboard moves it up (see
 * ViewUtils.adjustPopupForKeyboard).
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM;
    }
}
