/*
 * Shows and hides the soft keyboard through the system input method service. The Activity variants
 * find the focused view themselves and do nothing when none has focus; the Context-and-View
 * variants act on a given view and skip null arguments or a missing service. focusAndShowInput
 * instead focuses an EditText and sets the window's soft input mode.
 */
package app.util5;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    public static void hideKeyboard(Activity activity) {
        if (null == activity) {
            return;
        }
        // Failures while hiding are swallowed, so a bad window state never reaches the caller.
        try {// 隐藏系统键盘
            View view = activity.getWindow().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    public static void hideKeyboardView(Context context, View view) {
        if (null == context || null == view) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity) {
        // Unlike hideKeyboard, activity must not be null here and exceptions are not caught.
        View view = activity.getCurrentFocus();
        if (null == view) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void showKeyboardView(Context context, View view) {
        if (null == context || null == view) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.showSoftInput(view, InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    public static void showKeyboardImplicit(Activity activity) {
        View view = activity.getCurrentFocus();
        if (null == view) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passes no flags, unlike the forced request in showKeyboard.
        imm.showSoftInput(view, 0);
    }

    /**
     * The EditText is made focusable in both modes first because requestFocus does nothing on a
     * view that cannot take focus.
     */
    public static void focusAndShowInput(Activity activity, EditText medit) {
        //获取焦点
        medit.setFocusable(true);
        //获取焦点
        medit.setFocusableInTouchMode(true);
        //获取焦点
        medit.requestFocus();
        //弹出软键盘
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
