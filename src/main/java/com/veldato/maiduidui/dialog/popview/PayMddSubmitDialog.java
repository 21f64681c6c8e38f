/*
 * Confirms an exchange paid in duibi coins. setGoodsData stores the price and name, bindView shows
 * them and styles the panels, and the close and submit buttons report to the ActionListener before
 * dismissing. onDismiss also reports onClose, but only when the ClickThrottle check on TAG passes.
 * The button handlers touch that same TAG entry with a 500 ms window just before dismiss().
 */
package com.veldato.maiduidui.dialog.popview;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import app.util5.DrawableUtils;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;

/**
 * 对币兑换确认
 */
public class PayMddSubmitDialog extends BaseCenterDialog implements View.OnClickListener {
    private View layoutPayMoney;
    private TextView textGoodsName;
    private TextView textPrice;
    private TextView textSubmit;
    private View imgClose;
    /**
     * Null until setGoodsData runs; bindView replaces null or negative values with 0.
     */
    private Long duibiPrice = null;
    private String goodsName = null;
    private View layoutContent;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pay_mdd_sumbit;
    }

    @Override
    public void bindView(View v) {
        layoutPayMoney = v.findViewById(R.id.layout_pay_money);
        textGoodsName = v.findViewById(R.id.text_goods_name);
        textPrice = v.findViewById(R.id.text_price);
        textSubmit = v.findViewById(R.id.text_submit);
        layoutContent = v.findViewById(R.id.layout_content);

        imgClose = v.findViewById(R.id.img_close);
        imgClose.setOnClickListener(this);
        // A price of 12 shows "12"; null or -5 shows "0", and 0 is stored back into the field.
        if (duibiPrice != null && duibiPrice >= 0) {

        } else {
            duibiPrice = 0l;
        }
        textPrice.setText(String.valueOf(duibiPrice));
        // A null name leaves the text view empty.
        textGoodsName.setText(goodsName);
        textSubmit.setOnClickListener(this);

        // The stroke width 1 and radius 6 are passed unconverted, while layoutContent below
        // converts its 3 dp radius with dpToPx.
        DrawableUtils.applyBackground(layoutPayMoney,
                DrawableUtils.strokedRoundedColored(
                        getContext(),
                        Color.parseColor("#fffcf7"),
                        Color.parseColor("#FFC400"),
                        1,
                        6));

        DrawableUtils.applyBackground(textSubmit,
                DrawableUtils.roundedGradientDp(getContext(), Color.parseColor("#FFDC54"), Color.parseColor("#FFD676"),
                        100, GradientDrawable.Orientation.LEFT_RIGHT));

        DrawableUtils.applyBackground(layoutContent, DrawableUtils
                .strokedRoundedColored(getContext(), Color.WHITE, Color.WHITE, 0, DisplayUtils.dpToPx(getContext(), 3)));

    }

    private ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == imgClose) {
            if (listener != null) {
                listener.onClose();
            }
            // The result is ignored; the call touches the TAG entry with the same 500 ms window
            // that onDismiss checks, and dismiss() below leads into onDismiss.
            ClickThrottle.isActionAllowed(TAG, 500);
            dismiss();
        } else if (v == textSubmit) {
            if (listener != null) {
                listener.onSubmit();
            }
            ClickThrottle.isActionAllowed(TAG, 500);
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Declared after onClick but initialised with the instance, so it is set before any click or
     * dismiss.
     */
    private final String TAG = PayMddSubmitDialog.class.getSimpleName();

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onClose is sent here only when the throttle check passes, and the TAG entry is then
        // removed.
        if (ClickThrottle.isActionAllowed(TAG, 500)) {
            ClickThrottle.removeTimestamp(TAG);
            if (listener != null) {
                listener.onClose();
            }
        }

    }

    /**
     * Must run before bindView for the values to appear, since bindView reads them only once.
     */
    public void setGoodsData(Long amount, String name) {
        this.duibiPrice = amount;
        this.goodsName = name;
    }

    /**
     * onSubmit comes from the submit button; onClose comes from the close button or from
     * onDismiss.
     */
    public interface ActionListener {
        void onSubmit();

        void onClose();
    }
}
