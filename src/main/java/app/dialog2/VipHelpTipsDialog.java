/*
 * Shows a help tip built around a rule view, with confirm and cancel controls. The rule settings
 * (ruleShown, ruleEnabled, ruleTitle, ruleTip) are read only in onCreate, so their setters must
 * run before the dialog is first created; later calls change only the fields. Tapping a span in
 * the rule view forwards its position to the RuleSelectListener. The cancel button dismisses by
 * default, and setConfirmText, setNo and setOK need the views that onCreate finds. The window is
 * translucent behind the status and navigation bars, centred, and not closed by outside touches.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util5.DisplayUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipPayRuleTipsABTestView;

public class VipHelpTipsDialog extends Dialog {

    public VipPayRuleTipsABTestView ruleView;
    public TextView confirmButton;
    public ImageView cancelButton;
    public RuleSelectListener selectListener;
    public Context context;
    public boolean ruleShown;
    public boolean ruleEnabled;
    public String ruleTitle;
    public String ruleTip;

    public VipHelpTipsDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * This is the default cancel action; setNo replaces it rather than adding to it.
     */
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vip_help_tips_dialog);
        final FrameLayout flRoot = findViewById(R.id.flRoot);
        ruleView = findViewById(R.id.vVipPayRuleTipsABTestView);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(dismissListener);

        if (flRoot.getLayoutParams() != null) {
            // The root's width is set to DisplayUtils.toRpx of 280 only when the root already has
            // layout params from inflation; otherwise the layout's own width stays.
            flRoot.getLayoutParams().width = DisplayUtils.toRpx(context, 280.0F);
        }
        // The first bean argument is 1 when ruleTitle is non-null and non-empty and 0 otherwise,
        // so null or "" gives 0.
        ruleView.bindStyleA(ruleShown, ruleEnabled, new VipPayRuleTipsABTestView.VipPayRuleBean(
                ruleTitle != null && !ruleTitle.isEmpty() ? 1 : 0, ruleTitle, ruleTip));

        ruleView.setListener(new VipPayRuleTipsABTestView.VipPayRuleListener() {
            @Override
            public void onCheckedChanged(boolean enable) {

            }

            @Override
            public void onSpanClick(int position) {
                // A span click with no listener set is ignored.
                if (selectListener != null) {
                    selectListener.onRuleSelected(position);
                }
            }
        });

        Window window = getWindow();
        // Both translucent flags are set for the status and navigation bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    /**
     * This returns the value last passed to setRuleEnabled.
     */
    public boolean isRuleEnabled() {
        return ruleEnabled;
    }

    public void setRuleShown(boolean ruleShown) {
        this.ruleShown = ruleShown;
    }

    public void setSelectListener(RuleSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setRuleEnabled(boolean ruleEnabled) {
        this.ruleEnabled = ruleEnabled;
    }

    public void setConfirmText(String text) {
        // confirmButton is assigned in onCreate, so calling this before creation would fail with a
        // null reference.
        confirmButton.setText(text);
    }

    public void setRuleTitle(String ruleTitle) {
        this.ruleTitle = ruleTitle;
    }

    public void setRuleTip(String ruleTip) {
        this.ruleTip = ruleTip;
    }

    public void setNo(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setOK(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /**
     * The value received is the span position that the rule view reports through onSpanClick.
     */
    public interface RuleSelectListener {
        void onRuleSelected(int type);
    }
}
