/*
 * Shows a bottom input dialog where the user types a live room announcement, can mark it as pinned
 * ("top"), and passes it to a caller-supplied NoticeSendCallback. The view is inflated once and
 * cached in rootView, so the typed text and the pin state stay in place when the same instance is
 * shown again. initView wires the click listeners and a TextWatcher that switches the send icon
 * between its empty and non-empty drawables. onStart focuses the input, opens the keyboard 200 ms
 * later and redraws the pin icon from isTop. All delayed work goes through one main-thread
 * handler, and onDismiss clears it.
 */
package com.veldato.maiduidui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.util5.DrawableUtils;
import app.util5.KeyboardUtil;

import app.common.toast.ToastUtils;

/**
 * 直播间发送公告的弹窗
 */

public class LiveRoomLiveNoticeDialog extends DialogFragment implements View.OnClickListener {
    public View otherView, rootLayout;
    /**
     * NOTICE_MAX is checked only when the user taps send, against the trimmed text. No input
     * filter uses it, so longer text can be typed and is rejected only at send time.
     */
    private static final int IM_MAX = 30, NOTICE_MAX = 60;
    private int maxWidth = 0;
    private View rootView;
    private Handler handler;
    public EditText editText;
    public ImageView imgIsTop;
    public ImageView imgSendInput;
    public View sendInput;

    public LiveRoomLiveNoticeDialog() {
        // Bound to the main looper, so the delayed keyboard and dismiss runnables run on the UI
        // thread. It is created in the constructor so it exists before onStart posts to it.
        this.handler = new Handler(Looper.getMainLooper());
    }

    private NoticeSendCallback callBack;

    /**
     * Only afterTextChanged acts. TextUtils.isEmpty is false for whitespace, so text made only of
     * spaces still shows the active send icon, even though send rejects it after trimming.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Returns early when the send icon view has not been bound yet.
            if (imgSendInput == null) return;
            if (TextUtils.isEmpty(s)) {
                imgSendInput.setImageResource(R.drawable.ic_send_live_notice_false);
            } else {
                imgSendInput.setImageResource(R.drawable.ic_send_live_notice_true);
            }
        }
    };

    private void initView(View view) {
        editText = view.findViewById(R.id.etInput);
        imgSendInput = view.findViewById(R.id.img_send_input);
        editText.setHint("说点什么吧…");
        sendInput = view.findViewById(R.id.send_input);
        otherView = view.findViewById(R.id.otherView);
        rootLayout = view.findViewById(R.id.rootLayout);
        imgIsTop = view.findViewById(R.id.img_is_top);

        sendInput.setOnClickListener(this);
        otherView.setOnClickListener(this);
        imgIsTop.setOnClickListener(this);

        // addTextChangedListener adds to a list, so removing the watcher first keeps a single
        // registration and the watcher never fires twice for one edit.
        editText.removeTextChangedListener(textWatcher);
        editText.addTextChangedListener(textWatcher);

        // 输入框的圆角背景
        DrawableUtils.applyBackground(editText, DrawableUtils.strokedRoundedSolid(getContext(),Color.parseColor("#14ffffff"), 0f, 8f));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //点击外部关闭输入框
        if (v == otherView) {
            KeyboardUtil.hideKeyboardView(getActivity(), v);
            // Dismiss runs 350 ms after the keyboard is asked to hide. If the dialog is dismissed
            // sooner, onDismiss removes this pending runnable.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //关闭dialog
                    dismiss();
                }
            }, 350);
        } else if (v == sendInput) {
            // 空文本，不做消息的发送
            if (editText.getText().toString().trim().isEmpty()) {
                ToastUtils.showShortMessage(getActivity(), "发送内容不能为空哦");
                // Each early return records the click here, because returning skips the
                // trackViewOnClick call at the end of the method.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The limit counts the trimmed text. For example, 60 letters with a space on each side
            // (62 chars) trim to 60 and pass, while 61 letters are rejected.
            String content = editText.getText().toString().trim();
            if (content.length() > NOTICE_MAX) {
                ToastUtils.showShortMessage(getActivity(), "公告字数不能超过" + NOTICE_MAX);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The field is cleared and the keyboard hidden before the callback runs. This method
            // neither dismisses the dialog nor resets isTop.
            editText.setText("");
            KeyboardUtil.hideKeyboardView(getActivity(), editText);

            //回调
            if (callBack != null) {
                callBack.onNoticeSend(isTop, content);
            }
        } else if (v == imgIsTop) {
            // Flips the pin flag. The fragment and its view are reused, so the flag carries over
            // to the next show, and onStart reapplies the matching icon.
            isTop = isTop ? false : true;
            if (isTop) {
                imgIsTop.setImageResource(R.drawable.ic_live_top_notice_true);
            } else {
                imgIsTop.setImageResource(R.drawable.ic_live_top_notice_false);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // rootLayout is null until onCreateView runs. After a configuration change the layout is
        // forced back to MATCH_PARENT in both directions.
        if (rootLayout == null) {
            return;
        }
        ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rootLayout.setLayoutParams(lp);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inside this anonymous Dialog subclass, dismiss() resolves to the Dialog's own method,
        // not the fragment's. Back press closes the window before super handles it.
        Dialog dialog = new Dialog(getActivity(), R.style.VideoSendDialog) {
            @Override
            public void onBackPressed() {
                dismiss();
                super.onBackPressed();
            }
        };
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call. Later calls reuse rootView and first detach it from its
        // old parent, because a View can have only one parent and adding it again would throw
        // IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_room_video_send_notice, container, false);
            initView(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

        }
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Drops any pending keyboard-show or dismiss runnables so they do not run against a closed
        // dialog.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        editText.requestFocus();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboardView(getActivity(), editText);
            }
        }, 200);

        // Redraws the pin icon from isTop, so a value given by setTop or an earlier toggle shows
        // every time the dialog starts.
        if (isTop && imgIsTop != null) {
            imgIsTop.setImageResource(R.drawable.ic_live_top_notice_true);
        } else {
            imgIsTop.setImageResource(R.drawable.ic_live_top_notice_false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ADJUST_RESIZE shrinks the dialog window above the soft keyboard, which keeps the input
        // row visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    private boolean isTop = false;

    /**
     * Sets the starting pin state. The icon reflects it at the next onStart.
     */
    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * The callback receives the pin flag and the trimmed content. When no callback is set, a valid
     * send only clears the field and hides the keyboard.
     */
    public void setCallBack(NoticeSendCallback callBack) {
        this.callBack = callBack;
    }

    public interface NoticeSendCallback {
        void onNoticeSend(boolean isTop,String content);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
