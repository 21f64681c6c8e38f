/*
 * Deprecated full-screen dialog with a transparent window that shows the pay-failure layout on a
 * white outlined card and closes when its root layout is tapped.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.http.model.PayFailInfoModel;

import app.util5.DrawableUtils;

@Deprecated
public class PayFailDialog extends BaseCenterDialog implements View.OnClickListener {

    private PayFailInfoModel payFailInfoModel;
    private View layoutContent;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_vip_pay_fail;
    }

    @Override
    public void bindView(View v) {
        // layout_main carries the only click listener, and onClick dismisses only for that view.
        v.findViewById(R.id.layout_main).setOnClickListener(this);
        layoutContent = v.findViewById(R.id.layout_content);
        // Fills layout_content in code with a white rectangle from strokedSolidRect instead of
        // relying on the layout's own background.
        DrawableUtils.applyBackground(layoutContent, DrawableUtils.strokedSolidRect(getContext(), Color.WHITE));
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_main) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Drawable getWindowBg() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent background plus MATCH_PARENT size let the root layout cover the screen, so
        // a tap anywhere on it dismisses the dialog.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
