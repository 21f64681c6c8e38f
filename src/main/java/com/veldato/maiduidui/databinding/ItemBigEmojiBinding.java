/*
 * Binds the item_big_emoji layout: a RelativeLayout root with one required ListGifImageView child
 * whose ID is iv_image. Both inflate overloads build the tree and call bind. bind returns a
 * binding if the child is found and otherwise throws a NullPointerException naming iv_image.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;

public final class ItemBigEmojiBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListGifImageView ivImage;

    /**
     * The constructor is private, so the only way to get an instance is through bind, after
     * ivImage has been checked for null.
     */
    private ItemBigEmojiBinding(@NonNull RelativeLayout rootView, @NonNull ListGifImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBigEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates with a null parent and no attach, so the root gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBigEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params; attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.item_big_emoji, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBigEmojiBinding bind(@NonNull View rootView) {
        // Only iv_image is ever assigned, so any failure message names that ID.
        int id;
        {
            id = R.id.iv_image;
            ListGifImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage != null) {
                // A root that is not a RelativeLayout throws ClassCastException here, even after
                // ivImage was found.
                return new ItemBigEmojiBinding((RelativeLayout) rootView, ivImage);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
