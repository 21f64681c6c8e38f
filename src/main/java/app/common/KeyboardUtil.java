/*
 * Hides the soft keyboard for a window token or for the activity's focused view, and tests whether
 * a touch falls outside an EditText's bounds.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        //隐藏软键盘
        if (windowToken != null) {
            // With a null token nothing is hidden.
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboardForActivity(Activity activity) {
        // Nothing happens when no view has focus, since the token comes from the focused view.
        View localView = activity.getCurrentFocus();
        if (localView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断触摸点是否在EditText之外
     */
    public static boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        // Returns false for null or non-EditText views, so only an EditText can report a touch
        // outside. Edges are exclusive, so a touch exactly on the left or top edge counts as
        // outside. Event coordinates are compared with the view's position in its window.
        if ((view != null) && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);//获取数组[a, b]，[0]表示视图左边界相对于窗口x，[1]表示视图的上边界相对于窗口Y
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !((motionEvent.getX() > left) && (motionEvent.getX() < right) && (motionEvent.getY() > top) && (motionEvent.getY() < bottom));
        }
        return false;
    }
}
