/*
 * Shows or hides the soft keyboard through InputMethodManager, either for the activity's currently
 * focused view or for a given view. It can also request focus on an EditText while asking the
 * window to keep the keyboard visible.
 */
package app.common2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
    public static void hideSoftInput(Activity activity) {
        if(activity == null) {
            return ;
        }

        try {
            // The window token of the focused view tells the manager which window's keyboard to
            // hide. With no focused view nothing is done, and any exception is swallowed.
            View focus = activity.getWindow().getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }
    public static void hideSoftInputForView(Context ctx, View v) {
        if (ctx == null || v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void showSoftInputForced(Activity act) {
        View curFocus = act.getCurrentFocus();
        if (curFocus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, unlike the 0 flag
        // used by showSoftInput2.
        imm.showSoftInput(curFocus, InputMethodManager.SHOW_FORCED);
    }


    public static void showSoftInputForView(Context ctx, View v) {
        if (ctx == null || v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(v, 0);
        }
    }

    //打开软键盘
    public static void showSoftInput2(Activity act) {
        View curFocus = act.getCurrentFocus();
        if (curFocus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(curFocus, 0);
    }


    public static void focusEditText(Activity act, EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // Rather than calling InputMethodManager, this sets the window's soft input mode so the
        // keyboard is shown whenever the window receives input focus.
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
