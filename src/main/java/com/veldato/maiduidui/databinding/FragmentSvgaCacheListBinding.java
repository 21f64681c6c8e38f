/*
 * Binds the fragment_svga_cache_list layout: a FrameLayout root with three Buttons, a
 * RecyclerView, an SVGAImageView from the svgaplayer library and a TextView, all required. Both
 * inflate overloads funnel into bind. bind resolves the six ids in order, then either builds the
 * binding or stops at the first missing one with a NullPointerException carrying its resource
 * name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class FragmentSvgaCacheListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnClearAll;

    @NonNull
    public final Button btnClearLimit;

    @NonNull
    public final Button btnLoad;

    /**
     * Typed as the androidx RecyclerView. bind casts whatever view has this id, so a different
     * class in the XML fails with ClassCastException.
     */
    @NonNull
    public final RecyclerView recycleView;

    /**
     * SVGAImageView comes from the svgaplayer library. bind only looks it up and leaves loading
     * and playback to the caller.
     */
    @NonNull
    public final SVGAImageView svgaImg;

    @NonNull
    public final TextView textSvgaLog;

    private FragmentSvgaCacheListBinding(@NonNull FrameLayout rootView, @NonNull Button btnClearAll,
            @NonNull Button btnClearLimit, @NonNull Button btnLoad,
            @NonNull RecyclerView recycleView, @NonNull SVGAImageView svgaImg,
            @NonNull TextView textSvgaLog) {
        this.rootView = rootView;
        this.btnClearAll = btnClearAll;
        this.btnClearLimit = btnClearLimit;
        this.btnLoad = btnLoad;
        this.recycleView = recycleView;
        this.svgaImg = svgaImg;
        this.textSvgaLog = textSvgaLog;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSvgaCacheListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root stays detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSvgaCacheListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false resolves layout params but defers attaching, which is done
        // by hand below only when requested. A null parent with true throws on addView.
        View root = inflater.inflate(R.layout.fragment_svga_cache_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSvgaCacheListBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so breaking out leaves the id of the missing view.
        // For example, a layout without svga_img stops after recycle_view has been found and
        // reports svga_img.
        missingId: {
            id = R.id.btn_clear_all;
            Button btnClearAll = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnClearAll == null) {
                break missingId;
            }

            id = R.id.btn_clear_limit;
            Button btnClearLimit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnClearLimit == null) {
                break missingId;
            }

            id = R.id.btn_load;
            Button btnLoad = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnLoad == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.svga_img;
            SVGAImageView svgaImg = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (svgaImg == null) {
                break missingId;
            }

            id = R.id.text_svga_log;
            TextView textSvgaLog = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSvgaLog == null) {
                break missingId;
            }

            // All six views exist; the FrameLayout cast of rootView is the final requirement.
            return new FragmentSvgaCacheListBinding((FrameLayout) rootView, btnClearAll,
                    btnClearLimit, btnLoad, recycleView, svgaImg, textSvgaLog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
