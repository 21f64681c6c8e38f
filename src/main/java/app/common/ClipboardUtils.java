/*
 * Copies plain text to the system clipboard and shows a success toast, and reads back the first
 * item of the current clip. A label passed to copyTextWithLabel is kept in a static field for
 * later reads. It is not written into the clip, which is always labelled "text".
 */
package app.common;

import android.app.Application;

import app.util2.AppContext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import app.common.toast.ToastUtils;

import com.veldato.maiduidui.R;

/**
 * 剪切板工具类
 *
 */
public class ClipboardUtils {

    /**
     * Set only by copyTextWithLabel, and only once its null and empty checks pass; plain copyText
     * calls leave the last label in place.
     */
    public static String clipLabel;

    /**
     * 复制文字到剪切板
     *
     * @param context context
     * @param msg     要复制的文字
     */
    public static void copyText(Context context, String msg) {

        if (context == null) {
            return;
        }

        // Null or empty text is ignored, so nothing is copied and no toast appears.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", msg));
        String tip = context.getString(R.string.mine_msg_copy_success_tips);
        ToastUtils.showShortMessage(context, tip);
    }

    public static void copyTextWithLabel(Context context, String label, String msg) {

        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The label is stored before copying, so getClipLabel returns it as soon as the copy has
        // been made.
        clipLabel = label;
        copyText(context, msg);
    }

    public static String getClipLabel() {
        return clipLabel;
    }

    /**
     * The text of the clipboard's current clip, or null when it holds none (or, from Android 10
     * on, while the app is not in the foreground).
     */
    public static String getText() {
        Application app = AppContext.application;
        if (app == null) {
            return null;
        }
        ClipboardManager cmb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service and an empty clip both make the method return null.
        ClipData clip = cmb == null ? null : cmb.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // Only the first item is read; an item that holds no text gives null instead of an empty
        // string.
        CharSequence text = clip.getItemAt(0).getText();
        return text == null ? null : text.toString();
    }
}
