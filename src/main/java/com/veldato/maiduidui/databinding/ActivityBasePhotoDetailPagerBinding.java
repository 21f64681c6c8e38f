/*
 * Binds the activity_base_photo_detail_pager layout, a FrameLayout root holding a FrameLayout, a
 * HackyViewPager and a ScalePhotoView. inflate creates the view tree and passes its root to bind.
 * bind checks the three ids in order and throws on the first one that is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.photopick.widget.HackyViewPager;
import com.veldato.maiduidui.view.photopick.widget.ScalePhotoView;

public final class ActivityBasePhotoDetailPagerBinding implements ViewBinding {
    /**
     * Returned by getRoot; never handed out as a typed child field.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutMain;

    /**
     * Must be a HackyViewPager at R.id.pager, since the typed lookup gives back that class.
     */
    @NonNull
    public final HackyViewPager pager;

    @NonNull
    public final ScalePhotoView scalePhotoView;

    /**
     * Only bind calls this, after all three views were found.
     */
    private ActivityBasePhotoDetailPagerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout layoutMain, @NonNull HackyViewPager pager,
            @NonNull ScalePhotoView scalePhotoView) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
        this.pager = pager;
        this.scalePhotoView = scalePhotoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBasePhotoDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBasePhotoDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root, not the parent; that root is
        // what bind searches.
        View root = inflater.inflate(R.layout.activity_base_photo_detail_pager, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBasePhotoDetailPagerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // Breaking out of this block skips the return; id then names the failed lookup.
        missingId: {
            id = R.id.layout_main;
            FrameLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.pager;
            HackyViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The id is camel case (scalePhotoView), matching the field name exactly.
            id = R.id.scalePhotoView;
            ScalePhotoView scalePhotoView = ViewBindings.findChildViewById(rootView, id);
            if (scalePhotoView == null) {
                break missingId;
            }

            // The cast requires the argument to be a FrameLayout, the type of this layout's root.
            return new ActivityBasePhotoDetailPagerBinding((FrameLayout) rootView, layoutMain, pager,
                    scalePhotoView);
        }
        // If, say, the pager is absent, id equals R.id.pager, and the message shows its full
        // resource name of the form package:id/pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
