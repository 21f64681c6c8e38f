/*
 * Wraps the view tree of layout view_emoji_select, holding its RelativeLayout root, a FaceTabView
 * and a ViewPager. inflate builds the tree and passes it to bind, which looks up both IDs in order
 * and throws naming the first one absent, so a returned object always has both views.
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
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.FaceTabView;

/**
 * A view Binding object for view layouts that preserves a reference to the
 * root {@link View} and direct access to all {@link View}s with an ID.
 * </p>
 * Root view: view_emoji_select.xml
 * </p>
 * Referencing Views: {@link ViewEmojiSelectBinding#rootView},
 * <ul><li>{@link ViewEmojiSelectBinding#bottomEmojiTab}
 * id: R.id.bottom_emoji_tab</li><li>{@link ViewEmojiSelectBinding#viewpager}
 * id: R.id.viewpager</li></ul>
 */
public final class ViewEmojiSelectBinding implements ViewBinding {

    /**
     * The view given to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FaceTabView bottomEmojiTab;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Only called from bind, after both lookups have succeeded.
     */
    private ViewEmojiSelectBinding(@NonNull RelativeLayout rootView,
            @NonNull FaceTabView bottomEmojiTab, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.bottomEmojiTab = bottomEmojiTab;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmojiSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmojiSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so inflate returns this layout's root, which bind then searches;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.view_emoji_select, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmojiSelectBinding bind(@NonNull View rootView) {
        // Holds the ID being searched, so the exception can name it after a break.
        int id;
        missingId: {
            id = R.id.bottom_emoji_tab;
            FaceTabView bottomEmojiTab = (FaceTabView) ViewBindings.findChildViewById(rootView, id);
            if (bottomEmojiTab == null) {
                break missingId;
            }

            // Reached only if bottom_emoji_tab was found, so a missing viewpager is reported only
            // when the tab view exists.
            id = R.id.viewpager;
            ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root is cast at this point; a root of another type throws ClassCastException.
            return new ViewEmojiSelectBinding((RelativeLayout) rootView, bottomEmojiTab, viewpager);
        }
        // Example: if bottom_emoji_tab is absent, id is R.id.bottom_emoji_tab and its resource
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
