/*
 * Shows a bottom input dialog for a recharge amount, with a digit field, a hint and a confirm
 * button. onCreateView inflates the layout once and initView wires the views. A text watcher
 * strips leading zeros and caps the entry at five characters. The setters store their value in a
 * field and apply it only once the views exist, so they can be called before the dialog is shown;
 * initView then replays the stored values. Keyboard display is tied to onStart, and hiding it to
 * the top-area tap and onDestroyView. The listener receives the confirmed text and a dismiss
 * notice.
 */
package com.veldato.maiduidui.dialog.live;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.common.toast.ToastUtils;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

/**
 * @discription 充值金额输入弹窗
 */
public class DuibiRechargeInputDialog extends DialogFragment implements View.OnClickListener {
    private final String TAG = DuibiRechargeDialog.class.getSimpleName();
    private final int HIDE_DIALOG = 18;
    private View rootView;
    private EditText edtInputAmount;
    private TextView tvInputAmount;
    private TextView tvInputAmountHint;
    private TextView tvInputAmountOk;
    private View viewTop;
    private View vTopShadow;
    private View vInputLayout;
    private String mEditDescript;
    private long totalSalePrice;
    private int bgRoundRadiusSizeDp;
    private InputListener listener;


    /**
     * Dismisses the dialog when it receives a message whose what equals HIDE_DIALOG (18).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HIDE_DIALOG) {
                dismiss();
            }
        }
    };

    /**
     * 显示键盘
     */
    public static void showSoftInput(Context context, View editor) {
        // Focus is requested right away, but the showSoftInput call is posted to the view's queue
        // so it runs on a later pass of the main thread rather than inside the current callback.
        final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        final View target = editor;
        target.requestFocus();
        target.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(target, 0);
            }
        });
    }

    public void hideKeyboard() {
        // Returns quietly when the view was never inflated, so onDestroyView can call this at any
        // point.
        if (edtInputAmount == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(edtInputAmount.getWindowToken(), 0);
    }

    public void initView(View view) {
        viewTop = view.findViewById(R.id.view_top);
        viewTop.setOnClickListener(this);
        tvInputAmount = view.findViewById(R.id.tv_input_amount);
        tvInputAmountHint = view.findViewById(R.id.tv_input_amount_hint);
        tvInputAmountOk = view.findViewById(R.id.tv_input_amount_ok);
        edtInputAmount = view.findViewById(R.id.edt_input_amount);
        vTopShadow = view.findViewById(R.id.v_top_shadow);
        vInputLayout = view.findViewById(R.id.amount_input_layout);
        // Each setText inside this watcher fires the watcher again, so a changed string is checked
        // once more on the next pass.
        edtInputAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty;
                boolean isInputZero = false;
                // The amount label and hint are shown only while the field is empty.
                isEmpty = s.length() == 0;
                tvInputAmount.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                tvInputAmountHint.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                //开头0的处理
                String numStartZeroStr = s.toString();
                // Drops zeros one at a time, e.g. "007" becomes "07" and then "7". A lone "0", or
                // "00" once it shrinks to "0", becomes empty, so the field never holds zero.
                while (numStartZeroStr.startsWith("0")) {
                    if ("0".equals(numStartZeroStr)) {
                        numStartZeroStr = "";
                        isInputZero = true;
                        break;
                    }
                    numStartZeroStr = numStartZeroStr.substring(1);
                    isInputZero = true;
                }
                // When zeros were stripped, the length check is skipped in this pass; the setText
                // that follows reruns the watcher, which checks length then. The cursor goes to
                // the end.
                if (isInputZero) {
                    edtInputAmount.setText(numStartZeroStr);
                    edtInputAmount.setSelection(numStartZeroStr.length());
                } else {
                    int editEnd = s.length();
                    int max = 5;
                    // Input longer than five characters is cut to its first five with a toast,
                    // e.g. "123456" becomes "12345".
                    if (editEnd > max) {
                        ToastUtils.showShortMessage(getContext(), "充值金额最大为99999");
                        Editable editable = s.delete(max, editEnd);
                        edtInputAmount.setText(editable);
                        edtInputAmount.setSelection(max);
                    }
                }
            }
        });
        tvInputAmountOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAmountConfirm(edtInputAmount.getText());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Replays values given to the setters before the views existed, since those setters skip
        // the view update while the views are null.
        setEditDescript(this.mEditDescript);
        setTotalSalePrice(this.totalSalePrice);
        setBgRound(this.bgRoundRadiusSizeDp);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A tap on the top area hides the keyboard first and dismisses 350 ms later, giving the
        // keyboard time to close.
        if (view == viewTop) {
            hideKeyboard();
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 350);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.VideoSendDialog) {
            @Override
            public void onBackPressed() {
                // Dismisses explicitly before the default back handling runs.
                dismiss();
                super.onBackPressed();
            }
        };
        // A touch outside the dialog window also closes it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so initView and its listeners run
        // only once. A reused view is detached from its old parent, because a view can have only
        // one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_duibi_recharge_input, container, false);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, so onDismiss reaches the listener however the dialog was
        // closed.
        hideKeyboard();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Stretches the window to the full screen width and keeps its current height, then opens
        // the keyboard on the amount field each time the dialog starts.
        getDialog().getWindow().setLayout(displayMetrics.widthPixels, getDialog().getWindow().getAttributes().height);
        showSoftInput(getActivity(), edtInputAmount);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resize mode shrinks the window when the keyboard appears, so the input row stays visible
        // above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setBgRound(int sizeDp) {
        this.bgRoundRadiusSizeDp = sizeDp;
        if (vInputLayout == null) {
            return;
        }
        // Builds a white fill and a white border of width 0, with the radius converted from dp to
        // px.
        int solidColor = Color.parseColor("#FFFFFF");
        int radiusPx = DisplayUtils.dpToPx(getContext(), sizeDp);
        // 仅上方两角为圆角
        float[] radii = new float[]{radiusPx, radiusPx, radiusPx, radiusPx, 0f, 0f, 0f, 0f};
        DrawableUtils.applyBackground(vInputLayout, DrawableUtils.strokedSolidRadii(
                getContext(),
                solidColor,
                solidColor,
                0f,
                radii
                )
        );
        // A radius of 0 shows the separate top shadow view instead of rounded corners.
        vTopShadow.setVisibility(sizeDp == 0 ? View.VISIBLE : View.GONE);
    }

    public void setEditDescript(String des) {
        this.mEditDescript = des;
        // An empty or null description keeps the hint text set in the layout.
        if (TextUtils.isEmpty(mEditDescript)) {
            return;
        }
        if (tvInputAmountHint != null) {
            tvInputAmountHint.setText(this.mEditDescript);
        }
    }

    public void setTotalSalePrice(long price) {
        this.totalSalePrice = price;
        if (edtInputAmount != null) {
            // A price of zero or below leaves the field empty. Since setText passes through the
            // watcher, a price above 99999 is cut to five digits with a toast.
            edtInputAmount.setText(price > 0 ? (price + "") : "");
            if (edtInputAmount.getText().length() > 0) {
                edtInputAmount.setSelection(edtInputAmount.getText().length());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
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

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * onAmountConfirm gets the field's own Editable as returned by getText, with whatever digits
     * it holds at the moment of the tap, possibly none.
     */
    public interface InputListener {
        void onAmountConfirm(Editable numbers);
        void onDismiss();
    }
}
