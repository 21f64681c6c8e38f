/*
 * Binds the dialog_live_manager_user layout, whose LinearLayout root holds three TextViews looked
 * up by layoutComment, layoutJoin and textClose. Both inflate overloads end in bind, which checks
 * the three IDs in that order. It either returns a fully populated binding or throws, naming the
 * first ID it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogLiveManagerUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView layoutComment;

    @NonNull
    public final TextView layoutJoin;

    @NonNull
    public final TextView textClose;

    private DialogLiveManagerUserBinding(@NonNull LinearLayout rootView, @NonNull TextView layoutComment,
            @NonNull TextView layoutJoin, @NonNull TextView textClose) {
        this.rootView = rootView;
        this.layoutComment = layoutComment;
        this.layoutJoin = layoutJoin;
        this.textClose = textClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLiveManagerUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveManagerUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Forces attachToRoot false and attaches through addView instead, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_live_manager_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveManagerUserBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that the first missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.layoutComment;
            // findChildViewById infers TextView here; if the view with this ID is another type,
            // the assignment throws ClassCastException instead of yielding null.
            TextView layoutComment = ViewBindings.findChildViewById(rootView, id);
            if (layoutComment == null) {
                break missingId;
            }

            id = R.id.layoutJoin;
            TextView layoutJoin = ViewBindings.findChildViewById(rootView, id);
            if (layoutJoin == null) {
                break missingId;
            }

            id = R.id.textClose;
            TextView textClose = ViewBindings.findChildViewById(rootView, id);
            if (textClose == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the root must be a LinearLayout or the
            // cast throws.
            return new DialogLiveManagerUserBinding((LinearLayout) rootView, layoutComment, layoutJoin, textClose);
        }
        // id still holds the ID of the failed lookup, for example R.id.textClose when only the
        // third view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
