/*
 * Shows a bottom input dialog for live room chat that sends either a normal message or a noble
 * trumpet message through MessageSendCallback. sendMessageType holds the current mode, and the
 * trumpet button flips it. Flipping swaps the EditText length filter between 50 and 16 characters
 * and shows or hides the trumpet panel. updateNobleTrumptView stores a quota model, and send
 * consults it to block trumpet messages once no uses are left. The root view is inflated once and
 * reused. onStart sizes the window from maxWidth or the window width and opens the keyboard 150 ms
 * later.
 */
package com.veldato.maiduidui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.SendNobleSpeakShoutModel;

import app.util5.DrawableUtils;
import app.util5.DisplayUtils;

import app.common.toast.ToastUtils;

import app.common.LiveSessionManager;

/**
 * 直播间发送消息的弹窗
 */

public class LiveRoomSendDialog extends DialogFragment implements View.OnClickListener {
    private View otherView, rootLayout;


    /**
     * These are the values passed as sendMsgType to the callback. sendMessageType starts at
     * SEND_NORMAL_MSG, and only the trumpet button click changes it.
     */
    public static final int SEND_NORMAL_MSG = 0; // 普通聊天信息
    public static final int SEND_NOBLE_TRUMPET = 1; // 贵族喇叭
    private int sendMessageType = SEND_NORMAL_MSG;  // 正在发的消息类型

    /**
     * Both limits are enforced as InputFilter.LengthFilter, so typing or pasting past them is cut
     * off as it enters the field, not at send time.
     */
    private final int IM_MAX = 50;
    private final int NOBLE_MSG_MAX_LENGTH = 16;
    private int maxWidth = 0;
    private View rootView;
    private LinearLayout nobleTrumpetLayout;
    private ImageView nobleTrumpetBtn;
    private TextView trumpetFlagView;
    private TextView trumpetTipsView;
    private EditText editText;
    private TextView sendInput;

    public LiveRoomSendDialog() {
    }

    /**
     * Stays null until updateNobleTrumptView supplies a model. While it is null, trumpet sends are
     * not blocked by the quota check.
     */
    private SendNobleSpeakShoutModel nobleTrumpetModel;

    private MessageSendCallback callBack;

    /**
     * Both filter arrays are built once in initView. setFilters replaces the whole filter set, so
     * swapping arrays switches cleanly between the two limits.
     */
    private InputFilter[] normalInputFilters;
    private InputFilter[] nobleInputFilters;

    private void initView(View view) {
        nobleTrumpetLayout = view.findViewById(R.id.noble_trumpet_layout);
        nobleTrumpetBtn = view.findViewById(R.id.noble_trumpet_button);
        nobleTrumpetBtn.setOnClickListener(this);
        // The replay flag is read only here, when the view is first inflated. A hidden button
        // means the dialog stays in normal mode, because only that button changes the mode.
        nobleTrumpetBtn.setVisibility(LiveSessionManager.getInstance().isReplay() ? View.GONE : View.VISIBLE);
        trumpetFlagView = view.findViewById(R.id.trumpet_flag_view);
        trumpetTipsView = view.findViewById(R.id.trumpet_tips_view);
        editText = view.findViewById(R.id.etInput);
        editText.setHint("说点什么吧…");
        sendInput = view.findViewById(R.id.sendInput);
        otherView = view.findViewById(R.id.otherView);
        rootLayout = view.findViewById(R.id.rootLayout);

        sendInput.setOnClickListener(this);
        otherView.setOnClickListener(this);

        // 输入框的圆角背景
        DrawableUtils.applyBackground(editText, DrawableUtils.strokedRoundedSolid(getContext(), Color.parseColor("#14ffffff"), 0f, 8f));
        // 过滤器限制输入输入内容长度
        normalInputFilters = new InputFilter[]{new InputFilter.LengthFilter(IM_MAX)};
        nobleInputFilters = new InputFilter[]{new InputFilter.LengthFilter(NOBLE_MSG_MAX_LENGTH)};
        // Starts with the 50-character filter, matching the initial SEND_NORMAL_MSG mode.
        editText.setFilters(normalInputFilters);
    }

    /**
     * Returns without action when context is null, which covers the delayed call from onStart
     * running after getActivity() has become null.
     */
    public static void showSoftInput(Context context, View view) {
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Override
    public void dismiss() {
        try {
            // dismissAllowingStateLoss does not throw when dismissal happens after state is saved,
            // for example from the 350 ms delayed runnable. Any exception is printed and
            // swallowed.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideKeyboard() {
        // Needs an attached activity and a bound editText. It is called from a click handler, when
        // both exist.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //点击外部关闭输入框
        if (v == otherView) {
            hideKeyboard();
            // Posted on the clicked view, so the dismiss runs on the UI thread 350 ms after the
            // keyboard is asked to hide.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 350);
        } else if (v == nobleTrumpetBtn) { // 切换贵族喇叭/正常消息
            if (sendMessageType == SEND_NORMAL_MSG) {
                sendMessageType = SEND_NOBLE_TRUMPET;
                nobleTrumpetBtn.setImageResource(R.drawable.icon_trumpet_on);
                nobleTrumpetLayout.setVisibility(View.VISIBLE);
                // A new LengthFilter applies only to later edits, not to text already in the
                // field, so longer text is cut by hand. For example, 30 chars become the first 16
                // with the cursor placed at position 16.
                editText.setFilters(nobleInputFilters);

                String content = editText.getText().toString();
                if (!TextUtils.isEmpty(content) && content.length() > NOBLE_MSG_MAX_LENGTH) {
                    editText.setText(content.substring(0, NOBLE_MSG_MAX_LENGTH));
                    editText.setSelection(NOBLE_MSG_MAX_LENGTH);
                }
            } else {
                sendMessageType = SEND_NORMAL_MSG;
                nobleTrumpetBtn.setImageResource(R.drawable.icon_trumpet_off);
                nobleTrumpetLayout.setVisibility(View.GONE);
                // Going back to normal mode restores the 50-char limit, but text cut when entering
                // trumpet mode is not brought back.
                editText.setFilters(normalInputFilters);
            }
        } else if (v == sendInput) {
            // The quota check runs before the empty check. With a model whose left count is 0 or
            // below, trumpet mode shows the balance text and returns even when the field is empty.
            if (sendMessageType == SEND_NOBLE_TRUMPET && nobleTrumpetModel != null && nobleTrumpetModel.getLeftNum() <= 0) {
                ToastUtils.showShortMessage(getActivity(), nobleTrumpetModel.getBalanceDescribe());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String content = editText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShortMessage(getActivity(), "发送内容不能为空哦");
            } else {
                if (sendMessageType == SEND_NOBLE_TRUMPET) {
                    // Removes every \n from trumpet content after trimming, so "ab\ncd" becomes
                    // "abcd". Normal messages keep their newlines.
                    content = content.replaceAll("[\\n]", ""); //禁止换行
                }
                // The field is cleared before the callback runs. The mode, the keyboard and the
                // dialog all stay as they are.
                editText.setText("");
                if (callBack != null) {
                    callBack.onMessageSend(sendMessageType, content);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_room_video_send, container, false);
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
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A positive maxWidth wins. Otherwise the window width is used. The height keeps the
        // window's current attribute value.
        int width = maxWidth;
        if (width <= 0) {
            width = DisplayUtils.getWindowWidth(getActivity());
        }
        getDialog().getWindow().setLayout(width,
                getDialog().getWindow().getAttributes().height);

        // Requests focus first, then shows the keyboard 150 ms later. showSoftInput ignores the
        // call if the fragment has lost its activity by then.
        if (editText != null) {
            editText.requestFocus();
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveRoomSendDialog.showSoftInput(getActivity(), editText);
                }
            }, 150);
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

    /**
     * The model is stored even when it is null, which turns off the quota check. A non-null model
     * writes to views bound in initView, so call this only after the view is created. A
     * getHasPrivilege value of exactly 1 shows the flag, and any other value hides it.
     */
    public void updateNobleTrumptView(SendNobleSpeakShoutModel model) {
        this.nobleTrumpetModel = model;
        if (model != null) {
            if (model.getHasPrivilege() == 1) {
                trumpetFlagView.setVisibility(View.VISIBLE);
            } else {
                trumpetFlagView.setVisibility(View.GONE);
            }
            trumpetTipsView.setText(model.getBalanceDescribe());
        }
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

    /**
     * The callback receives sendMessageType (0 or 1) and the trimmed content, with newlines
     * removed in trumpet mode.
     */
    public void setCallBack(MessageSendCallback callBack) {
        this.callBack = callBack;
    }

    public interface MessageSendCallback {
        void onMessageSend(int sendMsgType, String content);
    }

    /**
     * Read in onStart. A value of 0 or below means the window width is used.
     */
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
