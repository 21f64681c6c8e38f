/*
 * Holds typed references to a FrameLayout-rooted item layout that contains a button and a text
 * view. Either inflate overload builds the view tree and hands its root to bind, which looks up
 * both children by ID and throws a NullPointerException naming the first ID it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemXcrashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnShow;

    @NonNull
    public final TextView text;

    private ItemXcrashBinding(@NonNull FrameLayout rootView, @NonNull Button btnShow,
                              @NonNull TextView text) {
        this.rootView = rootView;
        this.btnShow = btnShow;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemXcrashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemXcrashBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent only supply layout parameters; attaching happens
        // separately below, so bind always receives the inflated layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_xcrash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemXcrashBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one error path; id keeps the last ID
        // tried, so if btn_show is found but text is not, the message names text.
        missingId: {
            id = R.id.btn_show;
            Button btnShow = ViewBindings.findChildViewById(rootView, id);
            if (btnShow != null) {
                id = R.id.text;
                TextView text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    return new ItemXcrashBinding((FrameLayout) rootView, btnShow, text);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
