/*
 * Asks whether to stop or continue playback. Of the two text views, textStopPlay calls
 * Callback2.onStop and textToPlay calls onPlay, and each then dismisses. The callback is optional;
 * without it the dialog just closes.
 */
package com.veldato.maiduidui.dialog;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

public class PlayBackNetInfoDialog extends BaseCenterDialog implements View.OnClickListener {


    private TextView textStopPlay;
    private TextView textToPlay;

    private PlayBackNetInfoDialog.Callback2 callBack;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_play_back_info;
    }

    public void setCallBack(PlayBackNetInfoDialog.Callback2 callBack) {
        this.callBack = callBack;
    }

    @Override
    public void bindView(View v) {
        textStopPlay = v.findViewById(R.id.textStopPlay);
        textToPlay = v.findViewById(R.id.textToPlay);
        textStopPlay.setOnClickListener(this);
        textToPlay.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Views are matched by identity, and each branch runs the callback before dismissing. Any
        // other view only reaches the tracking call.
        if (view == textStopPlay) {
            if (callBack != null) {
                callBack.onStop();
            }
            dismiss();
        } else if (view == textToPlay) {
            if (callBack != null) {
                callBack.onPlay();
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface Callback2 {
        void onPlay();

        void onStop();
    }
}
