/*
 * Centered result dialog with two amount labels and a confirm button. Outside taps don't close it,
 * and the confirm button does nothing until the caller passes a click listener in.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;

public class TopUpSuccessDialog extends Dialog {
    // Number showing the amount of recharge
    public TextView topUpAmountView;
    // Number showing total amount
    public TextView totalAmountView;
    public TextView confirmButton;
    /**
     * Stored here and not read in this class.
     */
    public Context context;

    public TopUpSuccessDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Has no effect before onCreate, while the view is still null, so call it after show(). The
     * same holds for setTotalAmount.
     */
    public void setTopUpAmount(String amount) {
        if (topUpAmountView != null) {
            topUpAmountView.setText(amount);
        }
    }

    public void setTotalAmount(String amount) {
        if (totalAmountView != null) {
            totalAmountView.setText(amount);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_top_up_success);

        topUpAmountView = findViewById(R.id.top_up_amount_view);
        totalAmountView = findViewById(R.id.total_amount_view);
        confirmButton = findViewById(R.id.confirm_button);

        Window mWindow;
        mWindow = this.getWindow();
        // 同时设置 FLAG_TRANSLUCENT_STATUS 和 FLAG_TRANSLUCENT_NAVIGATION
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Together with the previous call, this lets the status and navigation bar areas show
        // through the window.
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mWindow.setGravity(Gravity.CENTER);
        // Closing from inside the dialog depends on the listener given to setOKListener.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置确定按钮点击后的响应事件
     * @param listener OK点击监听器
     */
    public void setOKListener(View.OnClickListener listener) {
        // confirmButton is only set in onCreate, so this must run after the dialog has been
        // created. The supplied listener replaces any earlier one and must dismiss the dialog
        // itself if that is wanted.
        confirmButton.setOnClickListener(listener);
    }

}
