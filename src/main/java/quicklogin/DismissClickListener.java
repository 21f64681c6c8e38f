/*
 * Closes the root-device warning dialog held by a PayViewCallback when its confirm button is
 * tapped, then reports the click to Sensors Data auto-tracking.
 */
package quicklogin;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DismissClickListener implements View.OnClickListener {

    private final PayViewCallback payViewCallback;

    public DismissClickListener(PayViewCallback payViewCallback) {
        this.payViewCallback = payViewCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The dialog is read from the callback at click time, so this works after setRefreshing
        // has created the dialog.
        payViewCallback.riskDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
