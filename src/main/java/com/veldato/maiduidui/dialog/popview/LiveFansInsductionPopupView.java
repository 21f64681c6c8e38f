/*
 * Shows the fans-group introduction as a popup whose layout and entry animation depend on the
 * landscape flag passed at construction. onCreate wires the back icon and the background frame,
 * and tapping either one dismisses the popup.
 */
package com.veldato.maiduidui.dialog.popview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.dialog.popview.enums.PopupAnimation;

import ui.PopupHelper;

public class LiveFansInsductionPopupView extends BottomPopupView implements View.OnClickListener {

    public boolean landscape;
    public Context context;

    public LiveFansInsductionPopupView(@NonNull Context context,boolean landscape) {
        super(context);
        this.landscape = landscape;
        this.context = context;
    }

    public ImageView ivBack;
    public PopupHelper helper;

    @Override
    public int getImplLayoutId() {

        // Landscape picks the _lanscape layout; initView looks up iv_back and fl_bg in whichever
        // layout is chosen here.
        if(landscape){
            return R.layout.dialog_live_fans_group_insduction_lanscape;
        }

        return R.layout.dialog_live_fans_group_insduction;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initView();
    }

    public final void initView(){
        ivBack = findViewById(R.id.iv_back);
        FrameLayout flBg = findViewById(R.id.fl_bg);
        ivBack.setOnClickListener(this);
        // Tapping the background and tapping the back icon both end in dismiss().
        flBg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void beforeShow() {
        super.beforeShow();

        // No dimmed backdrop is drawn behind the popup.
        popupConfig.setEnableShadow(false);

        // Portrait slides in from the right and landscape from the bottom, which is the opposite
        // of the layout-based naming one might expect.
        if(!landscape){
            popupConfig.setPopupAnimation(PopupAnimation.TranslateAlphaFromRight);
        }else{
            popupConfig.setPopupAnimation(PopupAnimation.TranslateAlphaFromBottom);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // Only iv_back dismisses here because fl_bg has its own listener; every click is still
        // reported to tracking.
        int id = view.getId();
        if(id == R.id.iv_back){
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
