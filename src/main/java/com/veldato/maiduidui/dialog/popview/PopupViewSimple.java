/*
 * Shows the fans-group popup, choosing the landscape or portrait layout and the entry animation
 * from the current screen orientation each time. It wires no views, and a click does nothing
 * beyond being reported to tracking.
 */
package com.veldato.maiduidui.dialog.popview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.common2.DensityUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.dialog.popview.enums.PopupAnimation;

public class PopupViewSimple extends BottomPopupView implements View.OnClickListener {

    public Context context;

    public PopupViewSimple(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public int getImplLayoutId() {

        // Orientation is checked when the layout id is requested, not fixed at construction.
        if(!DensityUtils.isPortrait(context)){
            return R.layout.dialog_live_fans_group_land;
        }

        return R.layout.dialog_live_fans_group;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initView();

    }

    @Override
    public void beforeShow() {
        super.beforeShow();

        popupConfig.setEnableShadow(false);

        // Landscape slides in from the right and portrait from the bottom, with no dimmed
        // backdrop.
        if(!DensityUtils.isPortrait(context)){
            popupConfig.setPopupAnimation(PopupAnimation.TranslateAlphaFromRight);
        }else{
            popupConfig.setPopupAnimation(PopupAnimation.TranslateAlphaFromBottom);
        }
    }

    public final void initView(){
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The id is read but no view triggers an action; the click is only reported to tracking.
        view.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
