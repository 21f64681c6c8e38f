/*
 * Click handler for the notice dialog's OK button: it dismisses the dialog held by the given
 * PayCallback, then reports the click to the analytics auto-track helper.
 */
package app.account;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DismissClickListener implements View.OnClickListener {
    private final PayCallback callback;

    public DismissClickListener(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        callback.riskDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
