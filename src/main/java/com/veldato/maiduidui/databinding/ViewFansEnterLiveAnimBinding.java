/*
 * Wraps the view tree of layout view_fans_enter_live_anim, holding its FrameLayout root and
 * descendants found by ID: three SVGAImageView instances, a CircleImageView, a LiveFansNumView and
 * a TextView. Either inflate overload builds the tree and passes it to bind, or a caller passes an
 * existing tree to bind directly. bind checks the IDs in a fixed order and throws with the
 * resource name of the first one missing, so a built object never has a null field. The root is
 * exposed both by getRoot and as layoutEnterAnim, which always hold the same reference.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.LiveFansNumView;

/**
 * A view Binding object for view layouts that preserves a reference to the
 * root {@link View} and direct access to all {@link View}s with an ID.
 * </p>
 * Root view: view_fans_enter_live_anim.xml
 * </p>
 * Referencing Views: {@link ViewFansEnterLiveAnimBinding#rootView}, {@link ViewFansEnterLiveAnimBinding#layoutEnterAnim},
 * <ul><li>{@link ViewFansEnterLiveAnimBinding#bgFansEnterLive}
 * id: R.id.bg_fans_enter_live</li><li>{@link ViewFansEnterLiveAnimBinding#fansEnterAnim}
 * id: R.id.fans_enter_anim</li><li>{@link ViewFansEnterLiveAnimBinding#imgFansEnterLogo}
 * id: R.id.img_fans_enter_logo</li><li>{@link ViewFansEnterLiveAnimBinding#imgMountEffect}
 * id: R.id.img_mount_effect</li><li>{@link ViewFansEnterLiveAnimBinding#liveFansNumView}
 * id: R.id.live_fans_num_view</li><li>{@link ViewFansEnterLiveAnimBinding#textEnterLiveName}
 * id: R.id.text_enter_live_name</li></ul>
 */
public final class ViewFansEnterLiveAnimBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to FrameLayout; layoutEnterAnim holds this same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SVGAImageView bgFansEnterLive;

    @NonNull
    public final SVGAImageView fansEnterAnim;

    @NonNull
    public final CircleImageView imgFansEnterLogo;

    @NonNull
    public final SVGAImageView imgMountEffect;

    /**
     * Not found by ID: bind assigns the root view itself here.
     */
    @NonNull
    public final FrameLayout layoutEnterAnim;

    @NonNull
    public final LiveFansNumView liveFansNumView;

    @NonNull
    public final TextView textEnterLiveName;

    /**
     * Private, so the only way to get an instance is through bind after its null checks.
     */
    private ViewFansEnterLiveAnimBinding(@NonNull FrameLayout rootView,
            @NonNull SVGAImageView bgFansEnterLive, @NonNull SVGAImageView fansEnterAnim,
            @NonNull CircleImageView imgFansEnterLogo, @NonNull SVGAImageView imgMountEffect,
            @NonNull FrameLayout layoutEnterAnim, @NonNull LiveFansNumView liveFansNumView,
            @NonNull TextView textEnterLiveName) {
        this.rootView = rootView;
        this.bgFansEnterLive = bgFansEnterLive;
        this.fansEnterAnim = fansEnterAnim;
        this.imgFansEnterLogo = imgFansEnterLogo;
        this.imgMountEffect = imgMountEffect;
        this.layoutEnterAnim = layoutEnterAnim;
        this.liveFansNumView = liveFansNumView;
        this.textEnterLiveName = textEnterLiveName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFansEnterLiveAnimBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root gets no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFansEnterLiveAnimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so that inflate returns the layout's root, which bind
        // needs; with true it would return the parent.
        View root = inflater.inflate(R.layout.view_fans_enter_live_anim, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFansEnterLiveAnimBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it names the view that was not found.
        int id;
        // A break from this block skips the return and falls through to the exception; leaving it
        // any other way is impossible because it ends in a return.
        missingId: {
            // The lookup order fixes which ID is reported when several are missing: the earliest
            // in this sequence wins.
            id = R.id.bg_fans_enter_live;
            SVGAImageView bgFansEnterLive = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgFansEnterLive == null) {
                break missingId;
            }

            id = R.id.fans_enter_anim;
            SVGAImageView fansEnterAnim = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (fansEnterAnim == null) {
                break missingId;
            }

            id = R.id.img_fans_enter_logo;
            CircleImageView imgFansEnterLogo = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgFansEnterLogo == null) {
                break missingId;
            }

            id = R.id.img_mount_effect;
            SVGAImageView imgMountEffect = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgMountEffect == null) {
                break missingId;
            }

            // A cast rather than a lookup, so no null check and id keeps R.id.img_mount_effect; a
            // root that is not a FrameLayout throws ClassCastException here.
            FrameLayout layoutEnterAnim = (FrameLayout) rootView;

            id = R.id.live_fans_num_view;
            LiveFansNumView liveFansNumView = (LiveFansNumView) ViewBindings.findChildViewById(rootView, id);
            if (liveFansNumView == null) {
                break missingId;
            }

            id = R.id.text_enter_live_name;
            TextView textEnterLiveName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textEnterLiveName == null) {
                break missingId;
            }

            // The same root is passed twice, once as the root and once as layoutEnterAnim.
            return new ViewFansEnterLiveAnimBinding((FrameLayout) rootView, bgFansEnterLive,
                    fansEnterAnim, imgFansEnterLogo, imgMountEffect, layoutEnterAnim, liveFansNumView,
                    textEnterLiveName);
        }
        // Example: if live_fans_num_view is absent, the four lookups before it succeed, id is
        // R.id.live_fans_num_view, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
