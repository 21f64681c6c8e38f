/*
 * Lets the user type a custom top-up amount in a full-width sheet anchored to the bottom of the
 * screen. A text watcher cleans the input as it changes, stripping leading zeros and cutting it to
 * five digits; the confirm button parses the text to a long and hands it to the
 * AmountConfirmListener. The dialog listens to its own show and dismiss events: on show it raises
 * the soft keyboard after a delay, and on dismiss it clears the field and hides the keyboard. The
 * context is cast to Activity in several places, so it must be one.
 */
package dialog2;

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

import app.common2.KeyboardUtil;
import app.common.ListUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.image.placeholder.Toaster;

/**
 * 自定义充值金额dialog
 */
public class RechargeInputDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    public Context context;
    public LinearLayout tipsLayout;
    public EditText amountEdit;
    public TextView confirmButton;
    public TextView descriptionView;
    public AmountConfirmListener listener;
    /**
     * new Handler() binds to the looper of the constructing thread, so the dialog has to be built
     * on a thread with a looper, normally the main thread.
     */
    public Handler handler = new Handler();

    public RechargeInputDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Null or empty text is ignored. Before onCreate the view is null, so the call is silently
     * dropped rather than saved for later.
     */
    public void setDescription(String description) {
        if(TextUtils.isEmpty(description)) {
            return;
        }
        if(descriptionView != null) {
            descriptionView.setText(description);
        }
    }
    
    /**
     * show() runs onCreate on first use, so amountEdit exists by the time showKeyboard runs.
     * onShow also posts a keyboard request, so this path asks for it twice.
     */
    public void showWithKeyboard() {
        show();
        showKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_top_up_input);
        setCanceledOnTouchOutside(true);
        // The dialog registers itself for both events, so any setOnShowListener or
        // setOnDismissListener call by a caller before show() is replaced here.
        setOnShowListener(this);
        setOnDismissListener(this);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Needs an Activity context; the width is the full display width in pixels.
        layoutParams.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        descriptionView = findViewById(R.id.edit_descript_view);
        tipsLayout = findViewById(R.id.edit_tips_layout);
        amountEdit = findViewById(R.id.amount_edittext);
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field shows the tips layout and stops, so there is nothing to clean.
                if(!TextUtils.isEmpty(editable)) {
                    tipsLayout.setVisibility(View.GONE);
                } else {
                    tipsLayout.setVisibility(View.VISIBLE);
                    return;
                }
                String str = editable.toString();
                // Strips leading zeros one at a time. Example: "007" becomes "07", then "7", and
                // started is true; "0" alone becomes "" and ends the loop, so "00" goes to "0" and
                // then to "".
                boolean started = false;
                for (; ; ) {
                    if (str.startsWith("0")) {
                        if ("0".equals(str)) {
                            str = "";
                            started = true;
                            break;
                        } else {
                            str = str.substring(1);
                            started = true;
                        }
                    } else {
                        break;
                    }
                }
                if (started) {
                    // setText fires afterTextChanged again with the cleaned string. That pass
                    // finds no leading zero and goes on to the length check or the empty branch,
                    // so the length cap is still applied after stripping. The cursor is moved to
                    // the end.
                    amountEdit.setText(str);
                    amountEdit.setSelection(str.length());
                } else {
                    // Reached only when no zero was stripped. Example: "123456" has length 6, so
                    // delete(5, 6) leaves "12345", the toast reports the 99999 limit and the
                    // cursor goes to position 5.
                    int size = editable.length();
                    if (size > 5) {
                        Toaster.showShortToast(context, "充值金额最大为99999");
                        amountEdit.setText(editable.delete(5, size));
                        amountEdit.setSelection(5);
                    }
                }
            }
        });
        // Gives the field focus so the soft keyboard shown later types into it.
        amountEdit.requestFocus();

        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog stays open after confirm; the listener decides whether to dismiss it.
                // How an empty or invalid string parses depends on ListUtils.parseLong.
                if(listener != null && amountEdit.getText() != null) {
                    long ccb = ListUtils.parseLong(amountEdit.getText().toString());
                    listener.onConfirm(ccb);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void showKeyboard() {
        KeyboardUtil.showSoftInputForView(context, amountEdit);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Clearing the text runs the watcher's empty branch, which makes the tips visible again
        // for the next show.
        amountEdit.setText("");
        // The keyboard is hidden 100 ms later through the Activity context, not right away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.hideSoftInput((Activity) context);
            }
        }, 100);
    }

    public interface AmountConfirmListener {
        void onConfirm(long ccb);
    }

    public void setListener(AmountConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The keyboard request is posted 200 ms after the show event rather than made at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInputForView(context, amountEdit);
            }
        }, 200);
    }
}
