/*
 * Wraps the view tree of layout view_def_enter_live_anim in one object with typed references to
 * its RelativeLayout root and the descendants found by ID. Either inflate overload builds the tree
 * and passes it to bind, or a caller hands an existing tree straight to bind. bind looks up each
 * required ID in a fixed order and throws on the first one it cannot find, so an instance is only
 * built when every view is present. All fields are final and set once by the private constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

/**
 * A view Binding object for view layouts that preserves a reference to the
 * root {@link View} and direct access to all {@link View}s with an ID.
 * </p>
 * Root view: view_def_enter_live_anim.xml
 * </p>
 * Referencing Views: {@link ViewDefEnterLiveAnimBinding#rootView}, {@link ViewDefEnterLiveAnimBinding#layoutEnterAnim},
 * <ul><li>{@link ViewDefEnterLiveAnimBinding#bgEnterLive}
 * id: R.id.bg_enter_live</li><li>{@link ViewDefEnterLiveAnimBinding#imgEnterLogo}
 * id: R.id.img_enter_logo</li><li>{@link ViewDefEnterLiveAnimBinding#imgMountEffect}
 * id: R.id.img_mount_effect</li><li>{@link ViewDefEnterLiveAnimBinding#imgNobleEnterAnim}
 * id: R.id.img_noble_enter_anim</li><li>{@link ViewDefEnterLiveAnimBinding#imgNobleIcon}
 * id: R.id.img_noble_icon</li><li>{@link ViewDefEnterLiveAnimBinding#textEnterLiveName}
 * id: R.id.text_enter_live_name</li></ul>
 */
public final class ViewDefEnterLiveAnimBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it, and layoutEnterAnim
     * holds the same reference.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SVGAImageView bgEnterLive;

    @NonNull
    public final CircleImageView imgEnterLogo;

    @NonNull
    public final SVGAImageView imgMountEffect;

    @NonNull
    public final SVGAImageView imgNobleEnterAnim;

    @NonNull
    public final SVGAImageView imgNobleIcon;

    /**
     * Not found by ID: bind assigns the root view itself here, so this is always the object
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout layoutEnterAnim;

    @NonNull
    public final TextView textEnterLiveName;

    /**
     * Private, so instances only come from bind, which has already rejected any null view before
     * calling this.
     */
    private ViewDefEnterLiveAnimBinding(@NonNull RelativeLayout rootView,
            @NonNull SVGAImageView bgEnterLive, @NonNull CircleImageView imgEnterLogo,
            @NonNull SVGAImageView imgMountEffect, @NonNull SVGAImageView imgNobleEnterAnim,
            @NonNull SVGAImageView imgNobleIcon, @NonNull RelativeLayout layoutEnterAnim,
            @NonNull TextView textEnterLiveName) {
        this.rootView = rootView;
        this.bgEnterLive = bgEnterLive;
        this.imgEnterLogo = imgEnterLogo;
        this.imgMountEffect = imgMountEffect;
        this.imgNobleEnterAnim = imgNobleEnterAnim;
        this.imgNobleIcon = imgNobleIcon;
        this.layoutEnterAnim = layoutEnterAnim;
        this.textEnterLiveName = textEnterLiveName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDefEnterLiveAnimBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDefEnterLiveAnimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so the result is the layout's own root, which bind
        // needs; a true flag would make inflate return the parent instead. The parent is still
        // used for layout params when given.
        View root = inflater.inflate(R.layout.view_def_enter_live_anim, parent, false);
        if (attachToParent) {
            // parent is marked nullable but is dereferenced here, so attachToParent true with a
            // null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDefEnterLiveAnimBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the ID that was not found.
        int id;
        // A break from this labeled block skips the return and falls through to the exception;
        // leaving the block any other way is impossible because it ends in a return.
        missingId: {
            id = R.id.bg_enter_live;
            SVGAImageView bgEnterLive = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgEnterLive == null) {
                break missingId;
            }

            id = R.id.img_enter_logo;
            CircleImageView imgEnterLogo = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgEnterLogo == null) {
                break missingId;
            }

            id = R.id.img_mount_effect;
            SVGAImageView imgMountEffect = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgMountEffect == null) {
                break missingId;
            }

            id = R.id.img_noble_enter_anim;
            SVGAImageView imgNobleEnterAnim = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgNobleEnterAnim == null) {
                break missingId;
            }

            id = R.id.img_noble_icon;
            SVGAImageView imgNobleIcon = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgNobleIcon == null) {
                break missingId;
            }

            // A cast of the root rather than a lookup, so there is no null check and id keeps the
            // previous value; a root that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout layoutEnterAnim = (RelativeLayout) rootView;

            id = R.id.text_enter_live_name;
            TextView textEnterLiveName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textEnterLiveName == null) {
                break missingId;
            }

            return new ViewDefEnterLiveAnimBinding((RelativeLayout) rootView, bgEnterLive,
                    imgEnterLogo, imgMountEffect, imgNobleEnterAnim, imgNobleIcon, layoutEnterAnim,
                    textEnterLiveName);
        }
        // Example: if img_noble_icon is absent, the first four lookups succeed, id is
        // R.id.img_noble_icon, and the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
