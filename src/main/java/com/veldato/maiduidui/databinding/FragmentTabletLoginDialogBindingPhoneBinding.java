/*
 * Binds the fragment_tablet_login_dialog_binding_phone layout, whose root is a ConstraintLayout,
 * to twelve required views. These are a Button, two ClearEditText inputs, layouts, a ProgressBar,
 * TextViews, a CountdownView and a plain View. inflate produces the tree and calls bind, which
 * looks up eleven of the views by id in order; the twelfth, clContent, is the root itself. Any
 * missing id stops bind with a NullPointerException naming it, so a returned binding always has
 * every field set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ClearEditText;
import com.veldato.maiduidui.view.CountdownView;

public final class FragmentTabletLoginDialogBindingPhoneBinding implements ViewBinding {
    /**
     * The root. getRoot and clContent return this same ConstraintLayout object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCommit;

    /**
     * Refers to the same object as rootView rather than a separate child, so changes made through
     * clContent apply to the whole root.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ClearEditText etCodeView;

    @NonNull
    public final ClearEditText etPhoneView;

    @NonNull
    public final LinearLayout llInfoContent;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RelativeLayout rlCommit;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvLoginByPrevious;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final CountdownView vCountdownView;

    /**
     * Typed only as View, so bind does no cast for it and accepts a view of any class with this
     * id.
     */
    @NonNull
    public final View vLoadingModal;

    /**
     * Argument order must match the call in bind, where rootView and clContent receive the same
     * object.
     */
    private FragmentTabletLoginDialogBindingPhoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCommit, @NonNull ConstraintLayout clContent,
            @NonNull ClearEditText etCodeView, @NonNull ClearEditText etPhoneView,
            @NonNull LinearLayout llInfoContent, @NonNull ProgressBar pbLoading,
            @NonNull RelativeLayout rlCommit, @NonNull TextView tvCommit,
            @NonNull TextView tvLoginByPrevious, @NonNull TextView tvTitle,
            @NonNull CountdownView vCountdownView, @NonNull View vLoadingModal) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.clContent = clContent;
        this.etCodeView = etCodeView;
        this.etPhoneView = etPhoneView;
        this.llInfoContent = llInfoContent;
        this.pbLoading = pbLoading;
        this.rlCommit = rlCommit;
        this.tvCommit = tvCommit;
        this.tvLoginByPrevious = tvLoginByPrevious;
        this.tvTitle = tvTitle;
        this.vCountdownView = vCountdownView;
        this.vLoadingModal = vLoadingModal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabletLoginDialogBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, leaving the root's layout params unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabletLoginDialogBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always deferred to the check below. With attachToParent true the parent
        // must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_tablet_login_dialog_binding_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabletLoginDialogBindingPhoneBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so leaving the block early keeps the id of the
        // view that was not found, for use in the error message.
        missingId: {
            id = R.id.btnCommit;
            Button btnCommit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            // clContent is taken from the root itself, because findChildViewById searches only
            // beneath rootView and could never return it. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            ConstraintLayout clContent = (ConstraintLayout) rootView;

            id = R.id.etCodeView;
            ClearEditText etCodeView = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
            if (etCodeView == null) {
                break missingId;
            }

            id = R.id.etPhoneView;
            ClearEditText etPhoneView = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
            if (etPhoneView == null) {
                break missingId;
            }

            id = R.id.llInfoContent;
            LinearLayout llInfoContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInfoContent == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.rlCommit;
            RelativeLayout rlCommit = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCommit == null) {
                break missingId;
            }

            id = R.id.tvCommit;
            TextView tvCommit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tvLoginByPrevious;
            TextView tvLoginByPrevious = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoginByPrevious == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vCountdownView;
            CountdownView vCountdownView = (CountdownView) ViewBindings.findChildViewById(rootView, id);
            if (vCountdownView == null) {
                break missingId;
            }

            id = R.id.vLoadingModal;
            // No cast is needed because the field is a plain View; only the view's presence is
            // checked.
            View vLoadingModal = ViewBindings.findChildViewById(rootView, id);
            if (vLoadingModal == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. rootView is cast again here and passed
            // alongside clContent.
            return new FragmentTabletLoginDialogBindingPhoneBinding((ConstraintLayout) rootView,
                    btnCommit, clContent, etCodeView, etPhoneView, llInfoContent, pbLoading,
                    rlCommit, tvCommit, tvLoginByPrevious, tvTitle, vCountdownView, vLoadingModal);
        }
        // Turns the id left from the failed step into its full resource name. The exception thrown
        // is a NullPointerException, not a resource error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
