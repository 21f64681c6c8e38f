/*
 * Tells a viewer what noble privileges the room offers and links to the full privilege list.
 * Callers set the tip text after the dialog is shown and may log a view event with
 * trackPrivilegeShow. Tapping the button logs a click and opens the privilege activity without
 * dismissing the dialog. Touching outside closes it.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.AllNobleRightActivity;

import com.veldato.maiduidui.log.LogManager;
import app.common.LiveSessionManager;

import com.veldato.maiduidui.log.LogFormatter;

/**
 * 房间贵族的特权提示
 */
public class NobleTipsDialog extends Dialog {

    public TextView toBeNobleTipsView;
    public TextView toAllNobleButton;

    public NobleTipsDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * Null or empty text is ignored, so the layout's own text stays. Text set before onCreate is
     * dropped because the view is still null.
     */
    public void setTipText(SpannableString tip) {
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        if (toBeNobleTipsView != null) {
            toBeNobleTipsView.setText(tip);
        }
    }

    /**
     * Logs only the live id as the payload.
     */
    public void trackPrivilegeShow() {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(LiveSessionManager.getInstance().getLiveUuid3());
        LogManager.addDefaultActionLog(getContext(), "live_page", "more_privilege_show",
                logBuilder.toString(), LogFormatter.emptyLogRecord());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_none_noble_tips);

        toBeNobleTipsView = (TextView) findViewById(R.id.to_be_noble_tips_view);
        toAllNobleButton = (TextView) findViewById(R.id.to_all_noble_right_button);
        toAllNobleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The payload is built from the live id and the fixed values 0 and 3.
                String logStr = LogFormatter.joinObjects3(LiveSessionManager.getInstance().getLiveUuid3(), 0, 3);
                LogManager.addDefaultActionLog(getContext(), "live_page", "privilege_click",
                        logStr, LogFormatter.emptyLogRecord());
                // The dialog is not dismissed here, so it stays open behind the new screen.
                AllNobleRightActivity.startIntent(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        // set dim amount
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Dismisses and reports the tap; onCreate attaches neither this nor dismissListener, so a
     * caller has to set them on a view to use them.
     */
    public View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
