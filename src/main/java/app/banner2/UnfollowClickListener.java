/*
 * Confirm-button handler for the dialog built in FeedActionListener.showUnfollowDialog. It holds
 * the values captured when the dialog opened. On click it dismisses the dialog, sends the follow
 * request through followMember and reports the click to the Sensors tracker.
 */
package app.banner2;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.model.ContentModel;

import dialog2.CommonDialog;

public class UnfollowClickListener implements View.OnClickListener {
    public final FeedActionListener feedActionListener;
    public final CommonDialog dialog;
    public final ContentModel model;
    public final String uuid;
    /**
     * The positive follow type seen when the dialog opened.
     */
    public final int originFollow;
    public final int position;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        dialog.dismiss();
        feedActionListener.followMember(model, uuid, originFollow, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public UnfollowClickListener(FeedActionListener feedActionListener, CommonDialog dialog, ContentModel model,
            String uuid, int originFollow, int position) {
        this.feedActionListener = feedActionListener;
        this.dialog = dialog;
        this.model = model;
        this.uuid = uuid;
        this.originFollow = originFollow;
        this.position = position;
    }
}
