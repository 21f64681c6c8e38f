/*
 * Binds a text message-row layout whose LinearLayout root exposes no child views, so the holder
 * carries only the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class LayoutMainMsgAdapterItemTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutMainMsgAdapterItemTextBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainMsgAdapterItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the caller must add it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainMsgAdapterItemTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, so attachToParent set to true needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.layout_main_msg_adapter_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMainMsgAdapterItemTextBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else would reject a null root. Casting null succeeds, so
        // without this check a holder with a null root would be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new LayoutMainMsgAdapterItemTextBinding((LinearLayout) rootView);
    }
}
