/*
 * Builds and shows toasts that use an inflated custom layout on a semi-transparent dark rounded
 * background. Every show path funnels into showToastAt, which creates the toast through
 * createToast, applies gravity, offset and duration, sets the text and shows it; the short and
 * long helpers first drop empty text. On API level 25 only, createToast replaces the toast's
 * internal handler with SafeToastHandler, so window-token and state exceptions raised while the
 * toast is displayed are caught instead of crashing.
 */
package app.image.placeholder;

import android.content.Context;
import android.graphics.Color;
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

import app.common2.DrawableUtil;

/**
 * <pre>
 *     desc   : 气泡工具类
 * </pre>
 */
public class Toaster {

    @SuppressWarnings({"JavaReflectionMemberAccess", "SoonBlockedPrivateApi"})
    public static Toast createToast(Context context) {
        Toast toast = new Toast(context);
        // The reflective swap is limited to this one API level; a missing field or an access
        // failure leaves the plain toast in place.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                Field mTN = Toast.class.getDeclaredField("mTN");
                mTN.setAccessible(true);
                Object mTNObject = mTN.get(toast);

                Field mHandlerField = mTN.getType().getDeclaredField("mHandler");
                mHandlerField.setAccessible(true);
                Handler mHandler = (Handler) mHandlerField.get(mTNObject);

                //create my own handler with callback and insert my own handler
                mHandlerField.set(mTNObject, new SafeToastHandler(mHandler));
            } catch (IllegalAccessException | NoSuchFieldException ignored) {
            }
        }
        return toast;
    }

    /**
     * Passes each message to the wrapped original handler and swallows only BadTokenException and
     * IllegalStateException, printing their stack traces.
     */
    public static class SafeToastHandler extends Handler {
        public final Handler target;

        public SafeToastHandler(Handler handler) {
            target = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                target.handleMessage(msg);
            } catch (WindowManager.BadTokenException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * toast，可定义显示时长，可定义显示UI
     *
     * @param context  上下文
     * @param text     显示文本
     * @param duration 显示时长
     * @return toast
     */
    public static Toast createStyledToast(Context context, CharSequence text, int duration) {
        // Returns null for a null context, so callers must check before showing. The toast is
        // built on the application context, while the layout is inflated with the given context.
        if (null == context) {
            return null;
        }
        Toast toast = createToast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_top, null);

        TextView content = layout.findViewById(R.id.toast_text);
        // The leading B3 in this ARGB colour is an alpha of 179 out of 255, about 70 percent
        // opaque black.
        int bgColor = Color.parseColor("#B3000000");
        DrawableUtil.setBackground(layout, DrawableUtil.createStrokedRoundedSolidColors(context,
                bgColor, bgColor, 0, 50));

        content.setText(text);
        toast.setView(layout);
        return toast;
    }

    /**
     * Uses the same layout and background colour as createStyledToast, but passes 8 instead of 50
     * as the last argument to the background builder; the caller sets the text.
     */
    public static View createToastView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_top, null);

        TextView content = layout.findViewById(R.id.toast_text);
        int bgColor = Color.parseColor("#B3000000");
        DrawableUtil.setBackground(layout, DrawableUtil.createStrokedRoundedSolidColors(context,
                bgColor, bgColor, 0, 8));
        return layout;
    }

    /**
     * 短时间弹出气泡
     */
    public static void showToast(Context context, CharSequence text) {
        // Null or empty text is ignored, so no blank bubble appears.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showToastForDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showEmptyToast(Context context, CharSequence text) {

    }

    public static void showShortToast(Context context, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showToastForDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 指定显示的位置
     */
    public static void showToastAt(Context context, CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
        // A null context returns silently; the text is not checked here, so empty text still shows
        // a bubble when this is called directly.
        if (null == context) {
            return;
        }
        Toast toast = createToast(context.getApplicationContext());
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setDuration(duration);

        View layout = createToastView(context);
        TextView content = layout.findViewById(R.id.toast_text);
        content.setText(text);
        toast.setView(layout);
        toast.show();
    }

    public static void showLongToast(Context context, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showToastForDuration(context, text, Toast.LENGTH_LONG);
    }

    public static void showLoginTips(Context context) {
        showShortToast(context, context.getText(R.string.login_no_login_tips));
    }

    /**
     * The string resource is resolved only after the null-context check.
     */
    public static void showShortRes(Context context, int resId) {
        if (null == context) {
            return;
        }
        showShortToast(context, context.getString(resId));
    }

    /**
     * Fixed at screen center with no offset.
     */
    public static void showToastForDuration(Context context, CharSequence text, int duration) {
        showToastAt(context, text, duration, Gravity.CENTER, 0, 0);
    }
}
