/*
 * Makes the tablet pay page act as a full screen: initLayout shows a back button and pads the
 * title down by 20dp. Both the back button and hidePayView finish the host only when the view's
 * context is an Activity; with any other context, such as a wrapper, neither path finishes
 * anything.
 */
package com.veldato.maiduidui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;

public class VipPagePadFullView extends VipPagePadView {
    public View backButton;

    public VipPagePadFullView(Context context) {
        super(context);
    }

    public VipPagePadFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipPagePadFullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getType() {
        return 3;
    }

    /**
     * Runs after the parent's layout setup, which must provide iv_back and titleLayout; setPadding
     * replaces all four paddings, leaving 20dp on top and zero elsewhere.
     */
    @Override
    public void initLayout(Context context) {
        super.initLayout(context);
        backButton = findViewById(R.id.iv_back);
        backButton.setVisibility(VISIBLE);
        backButton.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleLayout.setPadding(0, DisplayUtils.dpToPx(getContext(), 20), 0, 0);
    }

    /**
     * The parent's hide logic runs before the activity is finished.
     */
    @Override
    public void hidePayView() {
        super.hidePayView();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

}
