/*
 * Provides a general confirm/cancel dialog with an optional title, a message, and a close icon
 * that starts hidden. The flags compact, skinEnabled and changeGradientColor are read in onCreate,
 * so set them before the first show. Skin handling is paired: skinCompat is created in onCreate,
 * attached in show and detached in dismiss. The visibility and text setters null-check their views
 * and do nothing before creation, whereas setOK, setNo, setCancelText and setConfirmText
 * dereference their views directly and need the dialog to have been shown.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util5.DisplayUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.common.util.MddDialogSkinCompat;
import com.veldato.maiduidui.view.MddLinearGradientTextView;

public class CommonDialog extends Dialog implements MddDialogSkinCompat.DialogViewProvider {
    public MddLinearGradientTextView confirmButton;
    public TextView cancelButton;
    public TextView messageView;
    public View lineView;
    public View confirmLayout;
    /**
     * Starts true when the dialog is built from a LiveRoomActivity; onCreate passes it to the
     * confirm button.
     */
    public boolean changeGradientColor=false;
    public MddDialogSkinCompat skinCompat;
    public boolean compact=false;//是否让使用 紧凑版布局
    public boolean skinEnabled=true;//弹窗中的内容是否跟换肤管理器
    public ImageView closeButton;//关闭按钮
    /**
     * Kept for resolving string resources in setMessage and for attaching the skin in show.
     */
    public Context context;

    public TextView titleView;//标题

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context=context;
        if (context instanceof LiveRoomActivity) {
            changeGradientColor = true;
        }
    }

    /**
     * Hides the title, then sets the message top margin to 20dp and the line's top margin to 36dp.
     * The casts need both views to have LinearLayout parents, and the method must run after
     * onCreate has bound them.
     */
    public final void applyCompactLayout() {
        titleView.setVisibility(View.GONE);
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) messageView.getLayoutParams();
        params.topMargin= DisplayUtils.dpToPx(getContext(),20f);
        messageView.setLayoutParams(params);
        LinearLayout.LayoutParams lineViewParam= (LinearLayout.LayoutParams) lineView.getLayoutParams();
        lineViewParam.topMargin= DisplayUtils.dpToPx(getContext(),36f);
        lineView.setLayoutParams(lineViewParam);
    }

    /**
     * Before onCreate this only stores the flag, which onCreate applies later; afterwards it also
     * updates the button and requests a redraw.
     */
    public void setChangeGradientColor(boolean change) {
        this.changeGradientColor = change;
        if (confirmButton != null) {
            confirmButton.setChangeGradientColor(change);
            confirmButton.postInvalidate();
        }
    }

    /**
     * skinCompat exists only if skinEnabled was true when onCreate ran, hence the null check.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (skinEnabled &&skinCompat != null) {
            skinCompat.detachSkin();
        }
    }

    public void setCloseButtonVisible(boolean visible){
        if (closeButton != null){
            closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Goes through setMessageText, so a resource that resolves to empty text hides the message
     * view.
     */
    public void setMessage(int resId) {
        if (context == null){
            return;
        }
        setMessageText(context.getString(resId));
    }

    /**
     * Supplies the window's decor view to MddDialogSkinCompat, or null when there is no window
     * yet.
     */
    @Nullable
    @Override
    public View getDialogRootView() {
        Window window = getWindow();
        return  window!= null ? window.getDecorView() : null;
    }

    /**
     * A null or empty span hides the message view rather than leaving a blank gap; any other span
     * makes it visible again.
     */
    public void setMessageSpannable(SpannableString spanStr) {
        if (messageView == null) {
            return;
        }
        if (TextUtils.isEmpty(spanStr)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(spanStr);
        }
    }

    public void setMessageText(String message) {
        if (messageView == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }


    public void setConfirmButtonVisible(boolean visible){
        if (confirmButton == null) {
            return;
        }
        if (visible) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or null titles hide the title view, so a later non-empty title must make it visible
     * again, which the else branch does.
     */
    public void setTitleText(String title){
        if (titleView == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
    public void setCancelButtonVisible(boolean visible) {
        if (cancelButton == null) {
            return;
        }
        if (visible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_dialog);
        titleView = findViewById(R.id.tv_top_vod_name);
        messageView = findViewById(R.id.message_view);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);
        lineView=findViewById(R.id.v_common_line);
        // Only cancel gets a default listener; confirm does nothing until setOK is called.
        cancelButton.setOnClickListener(dismissListener);
        confirmLayout=findViewById(R.id.btn_confirm_layout);

        Window window = getWindow();
        // 状态栏和导航栏透明
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        confirmButton.setChangeGradientColor(changeGradientColor);
        confirmButton.postInvalidate();
        // Runs after the views are bound, because applyCompactLayout changes their layout params.
        if(compact){
            applyCompactLayout();
        }
        if (skinEnabled) {
            skinCompat = new MddDialogSkinCompat(this);
        }
        closeButton=findViewById(R.id.iv_close);
        // The close icon dismisses through onCloseClick, which also records the click for
        // analytics.
        closeButton.setOnClickListener(v -> {
            onCloseClick(v);
        });
        closeButton.setVisibility(View.GONE);
    }
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Sets the listener on both the button and its surrounding layout, so a tap on either one
     * triggers it.
     */
    public void setOK(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
        confirmLayout.setOnClickListener(listener);
    }

    @Override
    public void show() {
        // The first super.show() runs onCreate, so skinCompat already exists when the skin is
        // attached here.
        super.show();
        if (skinEnabled && skinCompat != null) {
            skinCompat.attachSkin(context);
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setCompact(boolean compact){
        this.compact=compact;
    }

    /**
     * 是否需要处理 切换换肤
     */
    public void setSkinEnabled(boolean skinEnabled){
        this.skinEnabled=skinEnabled;
    }


    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    /**
     * Replaces dismissListener, so the cancel button closes the dialog only if the new listener
     * dismisses it.
     */
    public void setNo(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
