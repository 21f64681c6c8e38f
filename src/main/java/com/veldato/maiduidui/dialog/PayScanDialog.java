/*
 * Shows a full-screen waiting dialog that the back key cannot close, with an SVGA animation and a
 * seconds label. bindView loads the animation, sets the label to 5 and swallows the back key.
 * Callers update the label through showText, and dismiss resets it to 5 so the next showing starts
 * there.
 */
package com.veldato.maiduidui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

public class PayScanDialog extends BaseCenterDialog implements View.OnClickListener {

    private final String TAG = PayScanDialog.class.getSimpleName();
    private SVGAImageView svgImg;
    private View layoutContent;
    private TextView textWait;

    /**
     * Label format: showText fills the placeholder with the seconds count.
     */
    private final String waitInfo = "请稍后...%sS";

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_vip_pay_scan;
    }

    @Override
    public void bindView(View rootView) {
        svgImg = rootView.findViewById(R.id.svg_img);
        layoutContent = rootView.findViewById(R.id.layout_content);
        SvgaImageCache.getInstance().loadSvgaSimple(getContext(), svgImg, "pay_scan_root.svga");
        textWait = rootView.findViewById(R.id.text_wait);
        showText(5);
        rootView.findViewById(R.id.layout_main).setOnClickListener(this);

        DrawableUtils.applyBackground(layoutContent, DrawableUtils.strokedSolidRect(getContext(),
                Color.WHITE
        ));
        // Returning true for the back key consumes it, so back cannot close the dialog. Other keys
        // get default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Drawable getWindowBg() {
        return new ColorDrawable(0x00000000);
    }


    @Override
    public void dismiss() {
        // Uses the state-loss variant so dismissing after state has been saved does not throw,
        // then resets the label to 5.
        super.dismissAllowingStateLoss();
        showText(5);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Does nothing until bindView has assigned textWait.
     */
    public void showText(int seconds) {
        if (textWait == null) {
            return;
        }
        textWait.setText(String.format(waitInfo, seconds));
    }
}
