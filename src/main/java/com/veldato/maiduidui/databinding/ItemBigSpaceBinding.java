/*
 * Wraps the item_big_space layout's root as a plain View and looks up no children, so bind accepts
 * a root of any view type. Both inflate overloads end in bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ItemBigSpaceBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemBigSpaceBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBigSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates with a null parent and no attach, so the root is created without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBigSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params, and attaching is done on the next line
        // when requested.
        View root = inflater.inflate(R.layout.item_big_space, parent, false);
        if (attachToParent) {
            // If attachToParent is true but parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBigSpaceBinding bind(@NonNull View rootView) {
        // The null check throws with the message "rootView" instead of storing a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // With no cast and no lookups, this is the only failure-free path once the root is
        // non-null.
        return new ItemBigSpaceBinding(rootView);
    }
}
