/*
 * Bottom-anchored, full-width dialog for typing a recharge amount. A text watcher strips leading
 * zeros and limits the input to five digits. The confirm button parses the text into a long and
 * passes it to the listener without closing the dialog. The keyboard is requested on show and
 * hidden 100 ms after dismissal, which also clears the input.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.util5.KeyboardUtil;
import app.util5.NumberUtils2;

import app.common.toast.ToastUtils;

public class TopUpInputDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    public EditText amountEdit;
    public TextView confirmButton;
    public Context context;
    public LinearLayout tipsLayout;
    public TextView descriptView;
    /**
     * Bound to the looper of the thread that creates the dialog. It carries the delayed keyboard
     * show and hide.
     */
    public Handler handler = new Handler();

    public TopUpInputDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * 设置充值对应的提示
     *
     * @param content content
     */
    public void setDescript(String content) {
        // Empty text is ignored. Before onCreate, descriptView is null and the text is dropped, so
        // this must be called after show().
        if (TextUtils.isEmpty(content)) return;
        if (descriptView != null) {
            descriptView.setText(content);
        }
    }

    /**
     * Requests the keyboard right away. onShow requests it again 200 ms later.
     */
    public void showDialog() {
        show();
        showKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_top_up_input);
        setCanceledOnTouchOutside(true);
        setOnShowListener(this);
        setOnDismissListener(this);
        Window mWindow;
        mWindow = this.getWindow();
        // Fullscreen hides the status bar while the dialog is up.
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Sets the width to the display width in pixels. The context must be an Activity,
        // otherwise the cast throws.
        params.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        mWindow.setAttributes(params);
        mWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        descriptView = findViewById(R.id.edit_descript_view);
        tipsLayout = findViewById(R.id.edit_tips_layout);
        amountEdit = findViewById(R.id.amount_edittext);
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field shows the tips layout; any input hides it.
                if (!TextUtils.isEmpty(editable)) {
                    tipsLayout.setVisibility(View.GONE);
                    String string = editable.toString();
                    //判断是否以0开头，开头即去掉再次判断，直到删完为止
                    boolean isStart0 = false;
                    // Strips zeros one at a time. "007" becomes "07" and then "7". "000" goes to
                    // "00", then "0", and the "0" case makes it "".
                    while (true) {
                        if (!string.startsWith("0")) {
                            break;
                        } else if ("0".equals(string)) {
                            isStart0 = true;
                            string = "";
                            break;
                        } else {
                            isStart0 = true;
                            string = string.substring(1);
                        }
                    }
                    if (isStart0) {
                        // setText runs this watcher again with the stripped text. That pass has no
                        // leading zero and reaches the length check, or shows the tips if the text
                        // is empty.
                        amountEdit.setText(string);
                        amountEdit.setSelection(string.length());
                    } else {
                        // Only runs in a pass that removed no zeros. "123456" shows the toast,
                        // keeps characters 0 to 4 as "12345", and puts the cursor at 5.
                        int curLen = editable.length();
                        if (curLen > 5) {
                            ToastUtils.showShortMessage(context, "充值金额最大为99999");
                            amountEdit.setText(editable.delete(5, curLen));
                            amountEdit.setSelection(5);
                        }
                    }
                } else {
                    tipsLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Focus goes to the amount field so the keyboard requests have a target.
        amountEdit.requestFocus();

        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Without a listener nothing is reported. The dialog stays open either way.
                if (amountListener != null && amountEdit.getText() != null) {
                    String text = amountEdit.getText().toString();
                    // The listener receives whatever long parseLongSafe returns for the text.
                    long amount = NumberUtils2.parseLongSafe(text);
                    amountListener.onAmountConfirmed(amount);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Clearing runs the watcher again, so the tips layout is visible on the next show.
        amountEdit.setText("");
        // The keyboard is hidden 100 ms after dismissal. The context must be an Activity here too.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.hideKeyboard(((Activity) context));
            }
        }, 100);

    }
    public final void showKeyboard() {
        KeyboardUtil.showKeyboardView(context, amountEdit);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // A 200 ms delay before focusing the keyboard on the field.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboardView(context, amountEdit);
            }
        }, 200);
    }

    // 定义确定充值金额按钮的点击事件监听
    public TopUpAmountListener amountListener;

    /**
     * Read when confirm is tapped, so it can be set before or after the dialog is created.
     */
    public void setOnTopUpAmountListener(TopUpAmountListener listener) {
        this.amountListener = listener;
    }

    // 确定充值金额按钮的点击事件监听接口
    public interface TopUpAmountListener {
        /**
         * Receives the parsed amount, at most five digits and with no leading zero.
         */
        void onAmountConfirmed(long amount);
    }
}
