/*
 * Builds a typed holder for the views of the activity_short_drama layout, whose root is a
 * FrameLayout. Callers either inflate the layout through one of the two inflate methods or hand an
 * already inflated tree to bind, and both paths end in bind. bind looks up the back button and the
 * episode-list ViewStub, and throws with the missing view's resource name if either one is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * 背景解释：短剧播放页
 */
public final class ActivityShortDramaBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backButton;

    /**
     * Holds the ViewStub itself. Once a ViewStub is inflated it removes itself from the hierarchy,
     * so this reference keeps pointing at the stub and not at the content that replaced it.
     */
    @NonNull
    public final ViewStub stubShortDramaEpisodeList;

    private ActivityShortDramaBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
            @NonNull ViewStub stubShortDramaEpisodeList) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.stubShortDramaEpisodeList = stubShortDramaEpisodeList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShortDramaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShortDramaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build suitable layout params for the root, while attach
        // is always false here so that the addView below decides attachment. When attachToParent
        // is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_short_drama, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShortDramaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.stub_short_drama_episode_list;
            ViewStub stubShortDramaEpisodeList = ViewBindings.findChildViewById(rootView, id);
            if (stubShortDramaEpisodeList == null) {
                break missingId;
            }

            return new ActivityShortDramaBinding((FrameLayout) rootView, backButton,
                    stubShortDramaEpisodeList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
