/*
 * Wraps the view tree of layout view_episode_select, holding its LinearLayout root and four
 * descendants found by ID. The inflate overloads build the tree and hand it to bind, and bind
 * checks the IDs in a fixed order, throwing with the resource name of the first one missing. The
 * root is exposed twice, through getRoot and through episodeSelectMain, and both always refer to
 * the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * A view Binding object for view layouts that preserves a reference to the
 * root {@link View} and direct access to all {@link View}s with an ID.
 * </p>
 * Root view: view_episode_select.xml
 * </p>
 * Referencing Views: {@link ViewEpisodeSelectBinding#rootView}, {@link ViewEpisodeSelectBinding#episodeSelectMain},
 * <ul><li>{@link ViewEpisodeSelectBinding#episodeEndLine}
 * id: R.id.episode_end_line</li><li>{@link ViewEpisodeSelectBinding#layoutSearchTab}
 * id: R.id.layoutSearchTab</li><li>{@link ViewEpisodeSelectBinding#searchParent}
 * id: R.id.search_parent</li><li>{@link ViewEpisodeSelectBinding#tabLayout}
 * id: R.id.tabLayout</li></ul>
 */
public final class ViewEpisodeSelectBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Kept as a plain View, so any view type with this ID is accepted without a cast.
     */
    @NonNull
    public final View episodeEndLine;

    /**
     * Not found by ID: bind assigns the root view itself here, so it is the same reference getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout episodeSelectMain;

    @NonNull
    public final LinearLayout layoutSearchTab;

    @NonNull
    public final HorizontalScrollView searchParent;

    @NonNull
    public final LinearLayout tabLayout;

    /**
     * Private, so instances come only from bind with every view already checked for null.
     */
    private ViewEpisodeSelectBinding(@NonNull LinearLayout rootView, @NonNull View episodeEndLine,
            @NonNull LinearLayout episodeSelectMain, @NonNull LinearLayout layoutSearchTab,
            @NonNull HorizontalScrollView searchParent, @NonNull LinearLayout tabLayout) {
        this.rootView = rootView;
        this.episodeEndLine = episodeEndLine;
        this.episodeSelectMain = episodeSelectMain;
        this.layoutSearchTab = layoutSearchTab;
        this.searchParent = searchParent;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so that the result is the layout's root rather than the
        // parent, which bind needs.
        View root = inflater.inflate(R.layout.view_episode_select, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEpisodeSelectBinding bind(@NonNull View rootView) {
        // Set before each lookup; after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.episode_end_line;
            // No cast, so this lookup only fails when the ID is not found at all.
            View episodeEndLine = ViewBindings.findChildViewById(rootView, id);
            if (episodeEndLine == null) {
                break missingId;
            }

            // A cast rather than a lookup, so no null check and id still holds
            // R.id.episode_end_line; a root that is not a LinearLayout throws ClassCastException.
            LinearLayout episodeSelectMain = (LinearLayout) rootView;

            id = R.id.layoutSearchTab;
            LinearLayout layoutSearchTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchTab == null) {
                break missingId;
            }

            id = R.id.search_parent;
            HorizontalScrollView searchParent = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (searchParent == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            LinearLayout tabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The same cast root is passed twice, once as the root and once as episodeSelectMain.
            return new ViewEpisodeSelectBinding((LinearLayout) rootView, episodeEndLine,
                    episodeSelectMain, layoutSearchTab, searchParent, tabLayout);
        }
        // Example: if search_parent is absent, id is R.id.search_parent and the message ends with
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
