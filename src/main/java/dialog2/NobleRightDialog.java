/*
 * Shows a centered, dimmed dialog about privilege levels 1 to 3. The default confirm handler
 * dismisses it, then opens the user's own privilege page for a noble user or the full privilege
 * list otherwise, and logs two click events. Views are looked up in onCreate, so setTipsText,
 * setPrivilegeLevel's icon update and setConfirmListener have no visible effect before the dialog
 * is created. setPrivilegeLevel still stores the level and logs a show event at any time.
 */
package dialog2;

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

/**
 * 贵族权益提示弹窗
 */
public class NobleRightDialog extends Dialog {
    public TextView confirmButton;
    public ImageView rankIconView;
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {

            dismiss();
            // Stays 0 for a non-noble user and when no user is in the session. It becomes the
            // middle value of the joined log extra.
            int isNoble = 0;
            User user = UserSession.getInstance().getUser();
            if (user != null && user.isNobleUser()) {
                isNoble = 1;
                MyNobleRightActivity.startIntent(getContext());
            } else {
                //非贵族用户
                AllNobleRightActivity.startIntent(getContext());
            }
            String extra = LogFormatter.joinObjects3(-1,isNoble,7);
            LogManager.addDefaultActionLog(getContext(), "setting_page", "privilege_click", extra, LogFormatter.emptyLogRecord());
            // Logs the stored level, which is 1 if setPrivilegeLevel was never called.
            LogManager.addDefaultActionLog(getContext(), "setting_page", "privilege_tip_click", String.valueOf(privilegeLevel), LogFormatter.emptyLogRecord());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    public TextView tipsView;
    /**
     * 用户所道具的权益等级 1、2、3级
     */
    public int privilegeLevel = 1;

    public NobleRightDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * Before onCreate the button is null and the call is silently ignored. Afterwards it replaces
     * confirmClickListener, so the default navigation and logging stop unless the new listener
     * does them.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener);
        }
    }

    public void setTipsText(String text) {
        // Null or empty text keeps whatever the tips view already shows.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (tipsView != null) {
            tipsView.setText(text);
        }
    }
    /***
     *
     * @param privilegeLevel 用户所道具的权益等级 1、2、3级
     */
    public void setPrivilegeLevel(int privilegeLevel) {
        this.privilegeLevel = privilegeLevel;
        LogManager.addDefaultActionLog(getContext(), "setting_page", "privilege_tip_show", String.valueOf(this.privilegeLevel), LogFormatter.emptyLogRecord());
        if (rankIconView != null) {
            // Values other than 1, 2 or 3 leave the icon unchanged. onCreate does not apply a
            // stored level, so a level set before creation never updates the icon.
            if (this.privilegeLevel==1) {
                rankIconView.setImageResource(R.drawable.setting_noble_rank_permission);
            }else if (this.privilegeLevel==2) {
                rankIconView.setImageResource(R.drawable.setting_noble_rank_permission2);
            }else if (this.privilegeLevel==3) {
                rankIconView.setImageResource(R.drawable.setting_noble_rank_permission3);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_live_right);
        rankIconView = findViewById(R.id.rank_icon_view);
        tipsView = findViewById(R.id.tips_view);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmClickListener);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        // Tapping outside dismisses without running the confirm handler, so no navigation or click
        // logging occurs.
        setCanceledOnTouchOutside(true);

    }

}
