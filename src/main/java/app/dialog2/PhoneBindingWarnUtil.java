package app.dialog2;

import com.veldato.maiduidui.dialog.PhoneBindingWarnDialog;

/**
 * bind does nothing, and the listener passed in is not kept.
 */
public final class PhoneBindingWarnUtil {

    public static void bind(PhoneBindingWarnDialog.Listener l) {}
}
