/*
 * Full-screen prompt with a content text, a close icon and an open button, drawn over an undimmed,
 * transparent window. bindView wires both controls and shows the caller's tips text when one is
 * set. A tap on the close icon reports onClose(false), and a tap on open forwards the view to the
 * caller's click listener; both then dismiss the dialog. onDismiss always calls the dismiss
 * listener's onDismiss, so it fires after either button and after any other dismissal.
 */
package com.veldato.maiduidui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import app.util5.ClickThrottle;

public class OpenCollectionNotificationDialog extends BaseCenterDialog implements View.OnClickListener {

    private ImageView imgClose;
    private TextView textOpen;
    private TextView textContent;
    private View.OnClickListener onClickListener;
    private DialogDismissListener dialogDismissListener;
    /**
     * Text that replaces the layout's default content; null or empty keeps the default.
     */
    private String tips;// 提示内容
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_open_collection_notification;
    }

    @Override
    public void bindView(View v) {
        imgClose =  v.findViewById(R.id.img_close);
        textOpen =  v.findViewById(R.id.text_open);
        textContent = v.findViewById(R.id.text_content);
        imgClose.setOnClickListener(this);
        textOpen.setOnClickListener(this);
        // Applied only at bind time, so setTips must be called before the view is bound.
        if(!TextUtils.isEmpty(tips)){
            textContent.setText(tips);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id==R.id.img_close) {
            if(dialogDismissListener!=null){
                dialogDismissListener.onClose(false);
            }
        } else if (id==R.id.text_open) {
            // Calls ClickThrottle.isActionAllowed with the same key and 500L interval that
            // onDismiss uses later.
            ClickThrottle.isActionAllowed("OpenCollectionNotificationDialog",
                    500L);
            if(onClickListener!=null){
                onClickListener.onClick(v);
            }
        }

        // Both buttons close the dialog, which leads on to onDismiss.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Drawable getWindowBg() {
        // The background is transparent here and is set again in onStart, so only the layout's own
        // content is visible.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // MATCH_PARENT in both directions lets the layout cover the whole screen, and with
        // dimAmount set to 0 nothing behind it is darkened.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0f;// 去掉灰色遮罩
        window.setAttributes(windowParams);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Whether or not ClickThrottle allows the action, the listener's onDismiss is called once
        // per dismissal.
        if(!ClickThrottle.isActionAllowed("OpenCollectionNotificationDialog",
                500L)){
            if(dialogDismissListener!=null){
                dialogDismissListener.onDismiss();
            }
            return;
        }
        if(dialogDismissListener!=null){
            dialogDismissListener.onDismiss();
        }
    }

    public void setOnClickListener(View.OnClickListener l){
        this.onClickListener=l;
    }

    public void setDialogDismissListener(DialogDismissListener l){
        this.dialogDismissListener=l;
    }

    /**
     * onClose is called only from the close icon, always with false; onDismiss follows every
     * dismissal.
     */
    public interface DialogDismissListener{
        // isClickOpen：手动点击了开启通知/关闭通知
        void onClose(boolean isClickOpen);
        void onDismiss();
    }

    public void setTips(String tips){
        this.tips =tips;
    }
}
