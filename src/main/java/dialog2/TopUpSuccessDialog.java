/*
 * Shows the amount just topped up and the new total in a centered dialog drawn over translucent
 * system bars. Taps outside do not close it, and the confirm button does nothing until a listener
 * is set. The views exist only after onCreate, so the amount setters must run after show() to take
 * effect.
 */
package dialog2;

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

/**
 * 充值成功Dialog
 */
public class TopUpSuccessDialog extends Dialog {

    public Context context;
    public TextView topUpAmountView;
    public TextView totalAmountView;
    public TextView confirmButton;

    public TopUpSuccessDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Before onCreate the view is null and the text is dropped, not kept for later, so this must
     * be called after show().
     */
    public void setTopUpAmount(String amount) {
        if(topUpAmountView != null) {
            topUpAmountView.setText(amount);
        }
    }

    public void setTotalAmount(String amount) {
        if(totalAmountView != null) {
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
        Window window = getWindow();
        // Each flag is passed as its own mask, so other window flags are kept.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);

        // Only the back key or a confirm listener that dismisses can close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Needs confirmButton from onCreate, so it must be called after the dialog is created.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
