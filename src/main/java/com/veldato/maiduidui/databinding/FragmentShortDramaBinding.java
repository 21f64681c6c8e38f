/*
 * Binds the fragment_short_drama layout to a ShortVideoConstraintLayout root and four required
 * children: an ImageView, a ViewStub, a loading view and a TouchRecyclerView. inflate creates the
 * view tree and hands it to bind. bind looks up each child by id in declaration order, then either
 * builds the binding or throws a NullPointerException naming the first id absent from the tree.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ShortVideoConstraintLayout;
import com.veldato.maiduidui.view.TouchRecyclerView;
import com.veldato.maiduidui.view.shortDrama.ShortDramaVodLoadingView;

public final class FragmentShortDramaBinding implements ViewBinding {
    @NonNull
    private final ShortVideoConstraintLayout rootView;

    @NonNull
    public final ImageView settingButton;

    /**
     * Holds the ViewStub object itself, not the layout it inflates. bind needs the stub to still
     * be findable in the tree, and this field keeps pointing at the stub even after it has been
     * inflated and removed from its parent.
     */
    @NonNull
    public final ViewStub shortDramaPageNetErrorViewStub;

    @NonNull
    public final ShortDramaVodLoadingView shortPageLoadingView;

    @NonNull
    public final TouchRecyclerView verticalPlayerRecyclerview;

    private FragmentShortDramaBinding(@NonNull ShortVideoConstraintLayout rootView,
            @NonNull ImageView settingButton, @NonNull ViewStub shortDramaPageNetErrorViewStub,
            @NonNull ShortDramaVodLoadingView shortPageLoadingView,
            @NonNull TouchRecyclerView verticalPlayerRecyclerview) {
        this.rootView = rootView;
        this.settingButton = settingButton;
        this.shortDramaPageNetErrorViewStub = shortDramaPageNetErrorViewStub;
        this.shortPageLoadingView = shortPageLoadingView;
        this.verticalPlayerRecyclerview = verticalPlayerRecyclerview;
    }

    @Override
    @NonNull
    public ShortVideoConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShortDramaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against a
        // container and the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShortDramaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that layout params are resolved. Adding happens after
        // inflation, and a true flag with a null parent throws on addView.
        View root = inflater.inflate(R.layout.fragment_short_drama, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShortDramaBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup the block is left with id set to that view's id. Later views are then
        // never searched, and the message names only the first gap.
        missingId: {
            id = R.id.setting_button;
            ImageView settingButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (settingButton == null) {
                break missingId;
            }

            id = R.id.short_drama_page_net_error_view_stub;
            ViewStub shortDramaPageNetErrorViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (shortDramaPageNetErrorViewStub == null) {
                break missingId;
            }

            id = R.id.short_page_loading_view;
            ShortDramaVodLoadingView shortPageLoadingView = (ShortDramaVodLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (shortPageLoadingView == null) {
                break missingId;
            }

            id = R.id.vertical_player_recyclerview;
            TouchRecyclerView verticalPlayerRecyclerview = (TouchRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (verticalPlayerRecyclerview == null) {
                break missingId;
            }

            // Casting rootView to ShortVideoConstraintLayout throws ClassCastException if a
            // different root is passed in, even after every child was found.
            return new FragmentShortDramaBinding((ShortVideoConstraintLayout) rootView, settingButton,
                    shortDramaPageNetErrorViewStub, shortPageLoadingView, verticalPlayerRecyclerview
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
