/*
 * Builds and shows toasts whose content is one inflated text layout with a rounded background. The
 * show helpers drop empty messages and end in the six-argument showToast, which creates a toast on
 * the application context, sets gravity and duration, and installs a view from createToastView.
 * Each toast comes from createSafeToast, which on API 25 replaces the toast's internal handler
 * with a SafeHandler that absorbs window errors during display.
 */
package app.common.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.maiduidui.common.R;

import java.lang.reflect.Field;

import app.util5.DrawableUtils;

public class ToastUtils {

    /**
     * 在api25上替换Toast内部的Handler，捕获显示时抛出的异常
     */
    public static Toast createSafeToast(Context context) {
        Toast toast = new Toast(context);
        // Only API level 25 is patched; on other levels, or when the private fields are absent, a
        // plain Toast is returned.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                // 获取TN对象的TypeClass
                Field mTN = Toast.class.getDeclaredField("mTN");
                mTN.setAccessible(true);
                // Reads the private TN object and then its Handler field, and wraps the original
                // handler so message handling still goes through it.
                Object TN = mTN.get(toast);
                Field mHandler = mTN.getType().getDeclaredField("mHandler");
                mHandler.setAccessible(true);
                Handler handler = (Handler) mHandler.get(TN);
                mHandler.set(TN, new SafeHandler(handler));
            } catch (IllegalAccessException | NoSuchFieldException ignored) {
                // ignored
            }
        }
        return toast;
    }

    /**
     * Passes every message to the wrapped handler and prints BadTokenException and
     * IllegalStateException instead of throwing them. The no-argument Handler constructor binds it
     * to the calling thread's Looper, so it must be created on a thread that has one.
     */
    public static class SafeHandler extends Handler {
        public final Handler wrapped;

        public SafeHandler(Handler wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                wrapped.handleMessage(msg);
            } catch (WindowManager.BadTokenException
                    | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public static void showPlaceholder(Context context, CharSequence message) {
    }

    public static void showNoLoginTips(Context context) {
        showShortMessage(context, context.getText(R.string.login_no_login_tips));
    }

    public static void showResString(Context context, int res) {
        // A null context returns quietly here; otherwise the resolved string follows the
        // showShortMessage path.
        if (context == null) {
            return;
        }

        showShortMessage(context, context.getString(res));
    }

    public static void showShortMessage(Context context, CharSequence message) {
        // Null or empty messages show nothing; showShort behaves the same way.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence message, int duration) {
        showToast(context, message, duration, Gravity.CENTER, 0, 0);
    }

    public static void showShort(Context context, CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, CharSequence message, int duration, int gravity, int xOffset, int yOffset) {

        if (context == null) {
            return;
        }

        // The toast uses the application context, but the view is inflated with the given context.
        Toast toast = createSafeToast(context.getApplicationContext());
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setDuration(duration);
        View view = createToastView(context);
        TextView toastText = (TextView) view.findViewById(R.id.toast_text);
        toastText.setText(message);
        toast.setView(view);
        toast.show();
    }


    /**
     * Same styling as showToast, except the last background argument is 50 instead of 8, and the
     * toast is returned unshown for the caller to show; a null context returns null.
     */
    public static Toast createStyledToast(Context context, CharSequence message, int duration) {
        if (context == null) {
            return null;
        }
        Toast toast = createSafeToast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.toast_top, null);
        TextView toastText = (TextView) view.findViewById(R.id.toast_text);
        int color = Color.parseColor("#B3000000");
        GradientDrawable bg = DrawableUtils.strokedRoundedColored(context, color, color, 0, 50);
        DrawableUtils.applyBackground(view, bg);
        toastText.setText(message);
        toast.setView(view);
        return toast;
    }

    /**
     * Inflates the toast layout with a fixed background; callers must set the text on the
     * toast_text view themselves.
     */
    public static View createToastView(Context context) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.toast_top, null);
        TextView toastText = (TextView) view.findViewById(R.id.toast_text);
        int color = Color.parseColor("#B3000000");
        GradientDrawable bg = DrawableUtils.strokedRoundedColored(context, color, color, 0, 8);
        DrawableUtils.applyBackground(view, bg);
        return view;
    }
}
