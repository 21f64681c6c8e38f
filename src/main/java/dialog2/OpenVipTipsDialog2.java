/*
 * A modal tips dialog that implements DialogView, so callers set its title, button texts and
 * button listeners through that interface. onCreate hands off to initViews, which binds the views
 * and attaches the default dismiss handlers. initViews also makes the status and navigation bars
 * translucent, centers the window and dims what lies behind it. The button setters dereference
 * fields assigned in initViews, so they must run after the dialog is shown. setCloseVisible and
 * setTitle instead quietly do nothing until then.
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
import android.widget.TextView;

import ad.ui.DialogView;
import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

public class OpenVipTipsDialog2 extends Dialog implements DialogView {
    public TextView confirmButton;
    public View closeView;
    public TextView cancelButton;
    public TextView fentaRaNameView;



    public OpenVipTipsDialog2(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }


    @Override
    public void setCloseVisible(boolean visible) {
        // closeView is null until initViews runs, so a call made before the first show is ignored
        // rather than remembered.
        if(closeView == null) {
            return;
        }
        if(visible) {
            closeView.setVisibility(View.VISIBLE);
        }else{
            closeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Declared final, so subclasses cannot override it; onCreate is its only caller in this class.
     */
    public final void initViews() {
        setContentView(R.layout.dialog_open_vip_tips);
        this.confirmButton = findViewById(R.id.confirm_button);
        this.cancelButton = findViewById(R.id.cancel_button);
        // cancelListener is an instance field initializer, so it is already assigned when the
        // constructor finishes and is non-null here.
        cancelButton.setOnClickListener(cancelListener);
        this.fentaRaNameView = findViewById(R.id.tv_top_vod_name);
        closeView = findViewById(R.id.img_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OpenVipTipsDialog2.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // On the scale from 0 (no dimming) to 1 (fully dark), 0.4 darkens the content behind the
        // dialog moderately.
        wl.dimAmount = 0.4f;
        window.setAttributes(wl);
        setCanceledOnTouchOutside(false);
    }

    public View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            OpenVipTipsDialog2.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    @Override
    public void setTitle(String vodName) {
        if(fentaRaNameView == null) {
            return;
        }
        // TextUtils.isEmpty is true for both null and a zero-length title, so either one hides the
        // label instead of showing an empty line.
        if(TextUtils.isEmpty(vodName)) {
            fentaRaNameView.setVisibility(View.GONE);
        }else{
            fentaRaNameView.setVisibility(View.VISIBLE);
            fentaRaNameView.setText(vodName);
        }
    }

    @Override
    public void setPositiveListener(View.OnClickListener listener) {
        // Overwrites cancelListener on cancelButton, so that button stops dismissing the dialog
        // unless the new listener does it.
        this.cancelButton.setOnClickListener(listener);
    }

    @Override
    public void setPositiveText(String text) {
        this.cancelButton.setText(text);
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setNegativeText(String text) {
        this.confirmButton.setText(text);
    }

    @Override
    public void setNegativeListener(View.OnClickListener listener) {
        // initViews attaches no listener to confirmButton, so this is the only place in this class
        // that gives it one.
        this.confirmButton.setOnClickListener(listener);
    }
}
