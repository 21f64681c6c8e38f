/*
 * Click handler for a simple dialog's OK button that ignores the dialog passed in and asks the
 * router service to start phone binding.
 */
package app.common;

import androidx.fragment.app.DialogFragment;

import app.navigation.MddRouter;

import com.veldato.maiduidui.dialog.SimpleDialog;

import org.jetbrains.annotations.NotNull;

public final class BindPhoneDialogListener implements SimpleDialog.OnDialogClickListener {
    @Override
    public void onClick(@NotNull DialogFragment dialogFragment) {
        MddRouter.getService().thirdBindingPhone();
    }
}
