/*
 * Shows a centred retention dialog for a VIP subscription whose body text comes from one of two
 * bind methods: a renew-reward message built as HTML, or an auto-renew price notice built from a
 * string resource. Close and confirm both dismiss by default, and the listener setters can replace
 * either. The bind methods write to a view assigned in onCreate, so they must run after the dialog
 * is created.
 */
package app.dialog2;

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

/**
 * 1个确定按钮，1个关闭按钮；
 */
public class VipSubscribeRetainDialog2 extends Dialog {

    public TextView titleContentText;
    public TextView confirmButton;
    public View closeButton;

    public VipSubscribeInfoItemModel subscribeInfo;

    public VipSubscribeRetainDialog2(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    public void bindRenewReward(VipSubscribeInfoItemModel subscribeInfo) {
        this.subscribeInfo = subscribeInfo;

        // The reward name fills the single %s and gets its own font colour between two differently
        // coloured spans; Html.fromHtml turns the font tags into styled text.
        String text = String.format("<font color='#909399'>下次续费成功即可获取</font><font color='#D5AD6E'>%s</font><font color='#909399'>续费奖励，关闭自动续费后将无法获得该奖励哦!</font>", subscribeInfo.getRenewRewardName());
        titleContentText.setText(Html.fromHtml(text));
    }

    public void bindAutoRenewTips(VipSubscribeInfoItemModel subscribeInfo) {
        this.subscribeInfo = subscribeInfo;

        // Sets a fixed colour here because this text is plain, unlike the HTML spans in
        // bindRenewReward.
        titleContentText.setTextColor(Color.parseColor("#909399"));
        // Falls back to the next goods price when no current original price is present, so the
        // resource always receives three values.
        String originPrice = subscribeInfo.getCurGoodsOriginalPrice() != null ? subscribeInfo.getCurGoodsOriginalPrice() : subscribeInfo.getNextGoodsPrice();
        // Arguments fill the resource's placeholders in order: next goods name, next goods price,
        // then the chosen original price.
        String text = String.format(getContext().getResources().getString(R.string.vip_pay_close_auto_renew_tips), subscribeInfo.getNextGoodsName(), subscribeInfo.getNextGoodsPrice(), originPrice);
        titleContentText.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_vip_subscribe_retain_new);

        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmClickListener);

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(closeClickListener);

        titleContentText = findViewById(R.id.text_top_title_content);

        Window window = getWindow();

        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        window.setAttributes(params);

        // Outside touches do not dismiss the dialog; the two buttons do.
        setCanceledOnTouchOutside(false);
    }

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Has an effect only after onCreate; earlier calls find a null button and are dropped, and
     * onCreate would install the default listener anyway.
     */
    public void setOnConfirmClickListener(View.OnClickListener onClickListener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(onClickListener);
        }
    }

    public void setOnCloseClickListener(View.OnClickListener onClickListener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(onClickListener);
        }
    }
}
