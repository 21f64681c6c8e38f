package provider;

import android.view.View;

import com.veldato.maiduidui.common.view.tablayout.widget.MsgView;

/**
 * Shows the unread-message mark of a tab.
 */
public class DanmuAnimResProvider {

    /**
     * Makes the mark visible. 0 shows a plain dot (no text); any other number is written in it.
     */
    public static void setMsgNumber(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        msgView.setText(num > 0 ? String.valueOf(num) : "");
    }
}
