/*
 * Shows a top dialog while a post is being sent, with a text view cycling through ".", ".." and
 * "..." once per second. bindView starts the cycle by sending message 0 after one second. Each
 * message sets the text and schedules the next one, 0 to 1 to 2 and back to 0. The cycle stops
 * when onDismiss removes all pending messages, or when the weakly held activity is gone, because
 * the handler then schedules nothing more.
 */
package com.veldato.maiduidui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseTopDialog;

import java.lang.ref.WeakReference;

/**
 * @Description 发送动态弹框
 */
@SuppressLint("ValidFragment")
public class SendPostDialog extends BaseTopDialog {

    private TextView mTvTips;
    public DotsAnimationHandler mMyHandler;
    /**
     * Passed through the constructor and given to the handler, which keeps only a weak reference
     * to it.
     */
    private Activity mActivity;

    @SuppressLint("ValidFragment")
    public SendPostDialog(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_send_post;
    }

    @Override
    public void bindView(View view) {
        mTvTips = view.findViewById(R.id.tv_tips_right);
        // 开始发消息
        Message msg = new Message();
        msg.what = 0;
        mMyHandler = new DotsAnimationHandler(mActivity);
        mMyHandler.sendMessageDelayed(msg, 1000);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back-key cancel and outside touches are both off, so the dialog closes only when code
        // dismisses it.
        Dialog dialog = new Dialog(getActivity(), R.style.SendPostDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // 取消handler消息
        mMyHandler.removeCallbacksAndMessages(null);
        super.onDismiss(dialogInterface);
    }

    // 省略号动态效果 Handler
    public class DotsAnimationHandler extends Handler {
        /**
         * Weak, so pending delayed messages do not keep the activity alive.
         */
        public final WeakReference<Activity> activityRef;

        public DotsAnimationHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity != null) {
                // Every case writes the text and queues the next state one second later, so at
                // most one message is pending at any time.
                switch (msg.what) {
                    case 0:
                        mTvTips.setText(".");
                        Message msg0 = new Message();
                        msg0.what = 1;
                        mMyHandler.sendMessageDelayed(msg0, 1000);
                        break;
                    case 1:
                        mTvTips.setText("..");
                        Message msg1 = new Message();
                        msg1.what = 2;
                        mMyHandler.sendMessageDelayed(msg1, 1000);
                        break;
                    case 2:
                        mTvTips.setText("...");
                        Message msg2 = new Message();
                        msg2.what = 0;
                        mMyHandler.sendMessageDelayed(msg2, 1000);
                        break;
                    default:
                }
            }
        }
    }

    /**
     * While the dots are cycling, the next tick overwrites this text.
     */
    public void setTipText(String str) {
        mTvTips.setText(str);
    }
}
