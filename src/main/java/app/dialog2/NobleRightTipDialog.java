/*
 * Shows a centered privilege tip with a rank icon and text, and on confirm sends the user to a
 * rights screen chosen by noble status. Views are looked up in onCreate, so setTipsText, the icon
 * part of setRankLevel and setOnConfirmClickListener only take effect once the dialog has been
 * created, for example after show. rankLevel is shared state: setRankLevel stores it and the
 * confirm click logs it.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.AllNobleRightActivity;
import com.veldato.maiduidui.activity.MyNobleRightActivity;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import com.veldato.maiduidui.log.LogManager;

public class NobleRightTipDialog extends Dialog {

    public ImageView rankIcon;
    public TextView tipsText;
    public TextView confirmButton;
    public int rankLevel = 1;

    public NobleRightTipDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    public void setTipsText(String tips) {
        // Null or empty tips keep the layout's text; tips given before onCreate are dropped, since
        // they are not stored.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        if (null != tipsText) {
            tipsText.setText(tips);
        }
    }

    public void setRankLevel(int rankLevel) {
        this.rankLevel = rankLevel;
        // The show event is logged on every call, even before the views exist or for a level with
        // no icon.
        LogManager.logEvent(getContext(), "setting_page", "privilege_tip_show", String.valueOf(this.rankLevel), LogFormatter.emptyLogRecord());
        if (null != rankIcon) {
            // Only levels 1 to 3 have icons; any other level keeps the current image. onCreate
            // does not read rankLevel, so a level set before creation never changes the icon.
            if (rankLevel == 1) {
                rankIcon.setImageResource(R.drawable.setting_noble_rank_permission);
            } else if (rankLevel == 2) {
                rankIcon.setImageResource(R.drawable.setting_noble_rank_permission2);
            } else if (rankLevel == 3) {
                rankIcon.setImageResource(R.drawable.setting_noble_rank_permission3);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_live_right);
        rankIcon = (ImageView) findViewById(R.id.rank_icon_view);
        tipsText = (TextView) findViewById(R.id.tips_view);
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmClickListener);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            int isNoble = 0;
            // With no logged-in user isNoble stays 0 and the all-rights screen opens, the same as
            // for a non-noble user.
            User user = UserSession.getInstance().getUser();
            if (user != null && user.isNobleUser()) {
                isNoble = 1;
                MyNobleRightActivity.startIntent(getContext());
            } else {
                AllNobleRightActivity.startIntent(getContext());
            }
            // isNoble, 0 or 1, is joined with the fixed values -1 and 7 into the click log's mode
            // value.
            String mode = LogFormatter.joinObjects3(-1, isNoble, 7);
            LogManager.logEvent(getContext(), "setting_page", "privilege_click", mode, LogFormatter.emptyLogRecord());
            LogManager.logEvent(getContext(), "setting_page", "privilege_tip_click", String.valueOf(rankLevel), LogFormatter.emptyLogRecord());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Replaces confirmClickListener, so its navigation and both click events no longer run; called
     * before onCreate it does nothing, and onCreate then installs the default listener.
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener);
        }
    }
}
