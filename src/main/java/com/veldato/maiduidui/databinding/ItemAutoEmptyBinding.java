/*
 * Binds the item_auto_empty layout. Its FrameLayout root is exposed both through getRoot and as
 * the noneView field, alongside two required children, noneText and viewBlack. bind checks
 * noneText, takes the root itself for noneView, and then checks viewBlack. If either lookup fails,
 * it throws a NullPointerException naming that ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemAutoEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView noneText;

    /**
     * This is the same object as rootView, so changes made through noneView and through getRoot()
     * affect one view.
     */
    @NonNull
    public final FrameLayout noneView;

    @NonNull
    public final View viewBlack;

    private ItemAutoEmptyBinding(@NonNull FrameLayout rootView,
                                 @NonNull TextView noneText,
                                 @NonNull FrameLayout noneView,
                                 @NonNull View viewBlack) {
        this.rootView = rootView;
        this.noneText = noneText;
        this.noneView = noneView;
        this.viewBlack = viewBlack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates with a null parent and no attach, so the root is created without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAutoEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent only shapes the root's layout params; attaching happens on the next line when
        // requested.
        View root = inflater.inflate(R.layout.item_auto_empty, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutoEmptyBinding bind(@NonNull View rootView) {
        // This holds the ID being searched, so on failure it names the missing view.
        int id;
        {
            id = R.id.noneText;
            TextView noneText = ViewBindings.findChildViewById(rootView, id);
            if (noneText != null) {
                // The root is taken by casting rather than by lookup, so this step has no null
                // check and leaves id unchanged; a root that is not a FrameLayout throws
                // ClassCastException here, before viewBlack is searched.
                FrameLayout noneView = (FrameLayout) rootView;

                id = R.id.viewBlack;
                View viewBlack = ViewBindings.findChildViewById(rootView, id);
                if (viewBlack != null) {
                    return new ItemAutoEmptyBinding((FrameLayout) rootView, noneText, noneView, viewBlack);
                }
            }
        }
        // At this point id can only be noneText or viewBlack, never the ID of noneView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
