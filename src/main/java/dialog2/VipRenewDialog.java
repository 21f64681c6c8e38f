/*
 * Shows a centered, dimmed dialog with a message and confirm and close buttons, both of which only
 * dismiss by default. Callers fill the message from a subscription item in one of two forms: a
 * renewal-reward tip built as colored HTML, or an auto-renew close tip built from a string
 * resource. Views are looked up in onCreate. Both message methods therefore need the dialog
 * created first, and the listener setters are ignored before then.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.VipSubscribeInfoItemModel;

public class VipRenewDialog extends Dialog {
    public TextView confirmButton;
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    public View closeButton;
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    public TextView titleView;
    public VipSubscribeInfoItemModel vipItem;


    public VipRenewDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * The reward name goes into the middle span, which has a different color. Example: a name "X"
     * renders as a grey lead-in, then X in the second color, then a grey ending.
     */
    public void showRenewRewardTip(VipSubscribeInfoItemModel vipSubscribeInfoItemModel) {
        vipItem = vipSubscribeInfoItemModel;
        String content = "<font color='#909399'>下次续费成功即可获取</font><font color='#D5AD6E'>%s</font><font color='#909399'>续费奖励，关闭自动续费后将无法获得该奖励哦!</font>";

        // A null reward name is formatted as the text "null".
        String tip = String.format(content, vipItem.getRenewRewardName());

        titleView.setText(Html.fromHtml(tip));
    }


    /**
     * A listener set here replaces the default dismiss handler, so the dialog stays open unless
     * the new listener dismisses it.
     */
    public void setCloseListener(View.OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    public void setConfirmListener(View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener);
        }
    }

    public void showAutoRenewCloseTip(VipSubscribeInfoItemModel vipSubscribeInfoItemModel) {
        vipItem = vipSubscribeInfoItemModel;
        // Sets one plain color for the whole text, unlike the HTML spans used in
        // showRenewRewardTip.
        titleView.setTextColor( Color.parseColor("#909399"));
        // The resource format receives the next goods name, the next price, and the current
        // original price. When the original price is null, the next price is used in its place.
        titleView.setText(String.format(getContext().getResources().getString(R.string.vip_pay_close_auto_renew_tips),
                vipItem.getNextGoodsName(), vipItem.getNextGoodsPrice(),
                vipItem.getCurGoodsOriginalPrice() != null ? vipItem.getCurGoodsOriginalPrice() : vipItem.getNextGoodsPrice()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_subscribe_retain_new);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmClickListener);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(closeClickListener);
        titleView = findViewById(R.id.text_top_title_content);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        // Outside taps do not dismiss, so only the buttons or the back key can close the dialog.
        setCanceledOnTouchOutside(false);

    }

}
