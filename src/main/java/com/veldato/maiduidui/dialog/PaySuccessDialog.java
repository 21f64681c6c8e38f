/*
 * Shows a full-screen, transparent popup after a payment. The popup shows an image and a
 * countdown, both taken from a redirect config model. Tapping the image, or letting the countdown
 * reach zero, closes the popup and routes to the config's URL. Each path logs a different event:
 * click or auto-enter. The close view logs a cancel and dismisses, and the back key is swallowed
 * so it cannot close the popup. The config and logger are set through setters before bindView,
 * which reads the config once. A single Handler tick per second drives the countdown, and dismiss
 * removes any pending tick.
 */
package com.veldato.maiduidui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.http.model.PaySuccessRedirectConfigModel;

import app.util5.DrawableUtils;
import app.util5.DisplayUtils;

import app.util5.SvgaImageCache;

import app.vip.pay.VipBuyPageLogger;

/**
 * 支付成功
 */
public class PaySuccessDialog extends BaseCenterDialog implements View.OnClickListener {

    private TextView textTime;
    private View layoutTime;
    private ImageView img;
    private VipBuyPageLogger payLog;

    private ImageView imgClose;
    private View viewClose;

    private PaySuccessRedirectConfigModel configModel;

    private Handler handler = new Handler();
    private int lastTime = 0;
    /**
     * Each tick lowers lastTime and either redirects or reschedules itself. With autoSkipTime 3,
     * the text shows 3, then 2 after one second and 1 after two seconds. After three seconds it
     * reaches 0 and calls redirect(true). Removing callbacks before posting keeps at most one tick
     * queued.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            lastTime--;
            if (lastTime <= 0) {
                redirect(true);
            } else {
                textTime.setText(String.valueOf(lastTime));
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background and MATCH_PARENT size in both directions let the layout cover
        // the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_vip_pay_success;
    }

    @Override
    public Drawable getWindowBg() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public void bindView(View v) {
        layoutTime = v.findViewById(R.id.layout_time);
        img = v.findViewById(R.id.img);
        viewClose = v.findViewById(R.id.view_close);
        imgClose = v.findViewById(R.id.img_close);
        textTime = v.findViewById(R.id.text_time);
        // Clicks on the main layout reach only the tracking call in onClick.
        v.findViewById(R.id.layout_main).setOnClickListener(this);

        // Gives the countdown box a solid black background with a 30dp corner radius, in pixels
        // for this context.
        DrawableUtils.applyBackground(layoutTime, DrawableUtils.roundedSolid(getContext(), Color.parseColor("#FF000000"), DisplayUtils.dpToPx(getContext(), 30.0F)));

        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (payLog != null) {
                    payLog.logPushPopCancel(configModel);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Returning true for KEYCODE_BACK consumes both the down and up events, so the back key
        // cannot close the popup. Other keys get default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }

                return false;
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                redirect(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The listeners above are already attached, so with no config the close and image taps
        // still respond. The image, the close views and the countdown keep their layout state.
        if (configModel == null) {
            return;
        }

        // Only a closeSwitch of 0 hides the close area and its icon. Any other value leaves them
        // visible.
        if (configModel.getCloseSwitch() == 0) {
            viewClose.setVisibility(View.GONE);
            imgClose.setVisibility(View.GONE);
        }

        SvgaImageCache.getInstance().loadImageWithSize(getContext(), img, configModel.getPopImg(), com.veldato.maiduidui.common.R.drawable.default_image_v4);

        int time = configModel.getAutoSkipTime();
        lastTime = time;
        // A zero or negative skip time hides the countdown and schedules no tick, so the popup
        // only redirects on a tap.
        if (time <= 0) {
            layoutTime.setVisibility(View.GONE);
        } else {
            textTime.setText(String.valueOf(time));
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }

    }

    @Override
    public void dismiss() {
        // Dropping the pending tick stops a countdown that is still queued from calling redirect
        // after the popup is gone.
        handler.removeCallbacks(runnable);
        super.dismiss();
    }

    public void setConfigModel(PaySuccessRedirectConfigModel configModel) {
        this.configModel = configModel;
    }

    public void setPayLog(VipBuyPageLogger payLog) {
        this.payLog = payLog;
    }

    /**
     * If the activity is missing or finishing, nothing happens: no dismiss, log or navigation.
     * Otherwise the popup is dismissed first, then the event is logged by isAuto, true for the
     * countdown and false for a tap. The route opens only when routeUrl is non-empty, so an empty
     * URL just closes the popup and logs.
     */
    private void redirect(boolean isAuto) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            dismiss();
        }

        if (configModel == null) {
            return;
        }

        if (payLog != null) {
            if (isAuto) {
                payLog.logPushPopAutoEnter(configModel);
            } else {
                payLog.logPushPopClick(configModel);
            }
        }

        if (configModel != null && !TextUtils.isEmpty(configModel.getRouteUrl())) {
            MddRouter.getInstance().createRequest(configModel.getRouteUrl()).navigate();
        }
    }


}
