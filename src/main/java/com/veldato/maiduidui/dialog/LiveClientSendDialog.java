/*
 * Shows a full-width input dialog for typing a live-room message, with an on/off toggle for
 * whether the message goes out as danmu. onCreateDialog builds the window and onCreateView
 * inflates the layout. onViewCreated looks up the views, routes their clicks to this fragment and
 * paints the toggle icon. onStart stretches the window and raises the keyboard. onClick then
 * handles three cases: flipping the toggle, sending trimmed text to the SendCallBack together with
 * the toggle state, or hiding the keyboard and closing when the outer area is tapped.
 */
package com.veldato.maiduidui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.common.toast.ToastUtils;

public class LiveClientSendDialog extends DialogFragment implements View.OnClickListener {
    /**
     * These public view references stay null until onViewCreated runs, and onClick matches the
     * clicked view against them by identity.
     */
    public TextView sendInput;
    public EditText editText;
    public ImageView imgOpenDanmu;
    public View otherView;
    private View rootLayout;
    private SendCallBack callBack;
    /**
     * Holds the danmu toggle state, which is reported to the callback with every send. It starts
     * off and is painted onto the icon in onViewCreated.
     */
    private boolean isOpenDanmu = false;

    public void setCallBack(SendCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Calling this before onViewCreated does nothing, because editText is still null then and the
     * text is not kept for later.
     */
    public void setSendInputText(String text) {
        if (editText != null) {
            editText.setText(text);
        }
    }

    /**
     * 设置弹幕开关状态
     */
    private void openDanmu(boolean isOpen) {
        // Keeps the flag and the icon in step. imgOpenDanmu must already be bound, so this only
        // works from onViewCreated onward.
        isOpenDanmu = isOpen;
        if (isOpen) {
            imgOpenDanmu.setImageResource(R.drawable.ic_danmu_open);
        } else {
            imgOpenDanmu.setImageResource(R.drawable.ic_danmu_close);
        }
    }

    /**
     * 显示键盘
     */
    public static void showSoftInput(Context context, View editText) {
        // Static so onStart can call it with the host activity. toggleSoftInput with SHOW_FORCED
        // flips the keyboard's current visibility rather than checking it first.
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    public void hideKeyboard() {
        // Needs an attached activity and a bound editText. The window token comes from the input
        // box, so the keyboard attached to it is the one that gets hidden.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == imgOpenDanmu) {
            openDanmu(!isOpenDanmu);
        } else if (v == otherView) {
            hideKeyboard();
            // The 350 ms delay gives the keyboard time to hide before the dialog window goes away.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 350);
        } else if (v == sendInput) {
            // Whitespace-only input counts as empty: "   " trims to "" and shows the toast instead
            // of sending.
            if (!editText.getText().toString().trim().isEmpty()) {
                String content = editText.getText().toString().trim();
                // The box is cleared before the callback runs, so the typed text is dropped even
                // when no callback has been set.
                editText.setText("");
                if (callBack != null) {
                    callBack.onSend(isOpenDanmu, content);
                }
            } else {
                ToastUtils.showShortMessage(getActivity(), "发送内容不能为空哦");
            }
        }
        // The analytics click tracking runs for every click, including clicks that match none of
        // the branches above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the dialog style from resources. Back first closes this Dialog itself and then lets
        // the default back handling run.
        Dialog dialog = new Dialog(getActivity(), R.style.VideoSendDialog) {
            @Override
            public void onBackPressed() {
                dismiss();
                super.onBackPressed();
            }
        };
        // Tapping outside the window also closes it, alongside the otherView tap handled in
        // onClick.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_video_send, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the window's current height but stretches its width to the display width; on a
        // 1080-pixel-wide screen, for example, the layout width becomes 1080.
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽、高用户设置宽度
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕的宽
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        // The keyboard toggle runs on every start, including each time the dialog comes back to
        // the foreground.
        showSoftInput(getActivity(), editText);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText = view.findViewById(R.id.etInput);
        sendInput = view.findViewById(R.id.sendInput);

        otherView = view.findViewById(R.id.otherView);
        rootLayout = view.findViewById(R.id.rootLayout);
        sendInput.setOnClickListener(this);
        otherView.setOnClickListener(this);
        imgOpenDanmu = view.findViewById(R.id.imgOpenDanmu);
        imgOpenDanmu.setOnClickListener(this);

        // ADJUST_RESIZE shrinks the dialog window while the keyboard is up, so the input row stays
        // visible above it.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Paints the icon to match the current flag value.
        openDanmu(isOpenDanmu);
        // Forwards the lifecycle event to the analytics auto-tracker. The hide, pause, resume and
        // visibility overrides below do the same for their events.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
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

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Receives trimmed, non-empty text plus whether danmu was switched on at the moment of
     * sending.
     */
    public interface SendCallBack {
        void onSend(boolean isOpenDanmu, String content);
    }

}
