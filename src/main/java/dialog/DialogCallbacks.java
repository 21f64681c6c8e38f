/*
 * Base set of dialog lifecycle hooks for show, dismiss, cancel, attach, detach and resume. Each
 * hook only checks that its dialog argument is not null and does nothing else, so a subclass can
 * override just the events it handles.
 */
package dialog;

import com.veldato.maiduidui.lib.ui.dialog.base.MddBaseDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class DialogCallbacks {

    public void onDialogShow(@NotNull MddBaseDialogFragment dialog) {
        // Throws an exception naming "dialog" when passed null, which enforces the @NotNull
        // contract; an override that does not call super loses this check.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }

    public void onDialogDismiss(@NotNull MddBaseDialogFragment dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }

    public void onDialogCancel(@NotNull MddBaseDialogFragment dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }

    public void onDialogAttach(@NotNull MddBaseDialogFragment dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }

    public void onDialogDetach(@NotNull MddBaseDialogFragment dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }

    public void onDialogResume(@NotNull MddBaseDialogFragment dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }

}
