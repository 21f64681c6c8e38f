/*
 * Provides the bottom sheet for typing a live-room message. onCreate binds the input, send button,
 * outside area and danmu toggle; show() raises the keyboard and focuses the input, and dismiss()
 * lowers the keyboard again. A send tap trims the input, clears the field and passes the danmu
 * flag and the text to the callback set through setCallBack. The danmuOpen flag is kept here and
 * mirrored on the toggle icon by setDanmuOpen, which needs danmuButton bound first.
 */
package com.veldato.maiduidui.dialog.popview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.dialog.LiveClientSendDialog;

import app.util5.KeyboardUtil;

import app.common.toast.ToastUtils;

public class LiveClientSendPopView extends BottomPopupView implements View.OnClickListener {

    /**
     * These views stay null until initView runs from onCreate.
     */
    public EditText inputEdit;
    public TextView sendButton;
    public View otherView;

    /**
     * The keyboard is requested before super.show(), and focus on the input follows 500 ms later.
     * inputEdit is only bound in initView, so it is null if this runs before onCreate().
     */
    @Override
    public BasePopupView show() {

        // 显示 keyboard
        if (getContext() instanceof Activity) {
            KeyboardUtil.showKeyboard((Activity) getContext());
        }
        if(inputEdit!=null){
            inputEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputEdit.setFocusable(true);
                    inputEdit.setFocusableInTouchMode(true);
                    inputEdit.requestFocus();
                }
            },500);
        }

        return super.show();
    }

    /**
     * Lowers the keyboard without dismissing the sheet; contexts that are not an Activity are
     * skipped.
     */
    public final void hideKeyboard(){
        // hide keyboard
        if (getContext() instanceof Activity) {
            KeyboardUtil.hideKeyboard((Activity) getContext());
        }
    }

    public View rootLayout;
    public ImageView danmuButton;

    /**
     * Starts false; initView applies it to the icon, so a value set on the field before creation
     * shows on first display.
     */
    public boolean danmuOpen = false;

    public LiveClientSendPopView(@NonNull Context context) {
        super(context);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_video_send;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The popup itself is passed as the root, so every lookup searches its inflated
        // dialog_video_send content.
        initView(LiveClientSendPopView.this);
    }

    public final void initView(View dialogView) {
        inputEdit = (EditText) dialogView.findViewById(R.id.etInput);
        sendButton = (TextView) dialogView.findViewById(R.id.sendInput);
        otherView = dialogView.findViewById(R.id.otherView);
        rootLayout = dialogView.findViewById(R.id.rootLayout);
        sendButton.setOnClickListener(this);
        otherView.setOnClickListener(this);
        danmuButton = dialogView.findViewById(R.id.imgOpenDanmu);
        danmuButton.setOnClickListener(this);
        // Re-applies the current flag so the icon matches it from the start.
        setDanmuOpen(danmuOpen);
    }

    public final void setDanmuOpen(boolean open) {
        this.danmuOpen = open;
        if (open) {
            danmuButton.setImageResource(R.drawable.ic_danmu_open);
        } else {
            danmuButton.setImageResource(R.drawable.ic_danmu_close);
        }
    }

    @Override
    public void beforeShow() {
        super.beforeShow();

        // Turned off on every show, so the sheet appears without a dimmed backdrop.
        popupConfig.setEnableShadow(false);

    }

    /**
     * Hides the keyboard after super.dismiss() on any path that reaches dismiss(), but only when the context
     * is an Activity.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // hide keyboard
        if (getContext() instanceof Activity) {
            KeyboardUtil.hideKeyboard((Activity) getContext());
        }
    }

    public LiveClientSendDialog.SendCallBack callback;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == danmuButton) {
            setDanmuOpen(!danmuOpen);
        } else if (v == otherView) {
            hideKeyboard();
            // The keyboard hide comes first; dismiss() follows 350 ms later on the view's message queue.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },350);
        }else if (v == sendButton) {
            // Whitespace-only input counts as empty; "  hi " is sent as "hi".
            if (!inputEdit.getText().toString().trim().isEmpty()) {
                String text = inputEdit.getText().toString().trim();
                // The field is cleared before the callback runs, and when no callback is set the
                // text is simply dropped.
                inputEdit.setText("");
                if (callback != null) {
                    callback.onSend(danmuOpen, text);
                }
            } else {
                // Empty input only shows a short toast; the sheet stays open and the field keeps
                // its content.
                ToastUtils.showShortMessage(getContext(), "发送内容不能为空哦");
            }
        }
        // Reached for every click, including clicks on none of the three handled views.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setCallBack(LiveClientSendDialog.SendCallBack callback) {
        this.callback = callback;
    }

    /**
     * Receives whether danmu mode was on and the trimmed message; setCallBack takes
     * LiveClientSendDialog.SendCallBack rather than this type.
     */
    public interface SendCallback {
        void onSend(boolean danmuOpen, String message);
    }
}
