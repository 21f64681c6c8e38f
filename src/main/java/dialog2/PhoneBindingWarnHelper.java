/*
 * Provides a static phone-binding warning entry point that takes a dialog listener.
 */
package dialog2;

import com.veldato.maiduidui.dialog.PhoneBindingWarnDialog;

public final class PhoneBindingWarnHelper {

    public static void warnPhoneBinding(PhoneBindingWarnDialog.Listener listener) {
    }
}
