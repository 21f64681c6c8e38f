/*
 * Binds the multi-screen top banner title layout: a RelativeLayout root with flag and living-flag
 * images, a subtitle, a name TextView and a ViewStub. inflate inflates the layout and delegates to
 * bind. bind uses the root itself as layoutTopTitleContent, resolves the other five children by
 * ID, and throws on the first one missing. The ViewStub is bound in its unexpanded state; this
 * class never inflates it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * 1.功能描述: {@link R.layout#layout_top_banner_multi_screen_title}视图绑定
 */
public final class LayoutTopBannerMultiScreenTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; it is assigned from the root cast in bind rather than from an ID
     * lookup.
     */
    @NonNull
    public final RelativeLayout layoutTopTitleContent;

    @NonNull
    public final ImageView multiScreenBannerFlagView;

    @NonNull
    public final ImageView multiScreenBannerLivingFlagView;

    @NonNull
    public final TextView multiScreenSubTitleView;

    /**
     * Bound from R.id.multi_screen_tv_top_vod_name; the field name does not match that ID, so
     * search by the ID when tracing this view in the layout.
     */
    @NonNull
    public final TextView multiScreenTvFentaRaName;

    /**
     * Found by R.id.vAppointment and held as the stub itself. Once a ViewStub is inflated it
     * removes itself from its parent, so after that this reference no longer points at a view in
     * the tree.
     */
    @NonNull
    public final ViewStub vAppointment;

    private LayoutTopBannerMultiScreenTitleBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutTopTitleContent,
            @NonNull ImageView multiScreenBannerFlagView,
            @NonNull ImageView multiScreenBannerLivingFlagView,
            @NonNull TextView multiScreenSubTitleView,
            @NonNull TextView multiScreenTvFentaRaName,
            @NonNull ViewStub vAppointment) {
        this.rootView = rootView;
        this.layoutTopTitleContent = layoutTopTitleContent;
        this.multiScreenBannerFlagView = multiScreenBannerFlagView;
        this.multiScreenBannerLivingFlagView = multiScreenBannerLivingFlagView;
        this.multiScreenSubTitleView = multiScreenSubTitleView;
        this.multiScreenTvFentaRaName = multiScreenTvFentaRaName;
        this.vAppointment = vAppointment;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTopBannerMultiScreenTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params during inflation; the root is added by hand afterwards
     * so the returned view is the layout root, and parent must be non-null when attachToParent is
     * true.
     */
    @NonNull
    public static LayoutTopBannerMultiScreenTitleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_top_banner_multi_screen_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTopBannerMultiScreenTitleBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a RelativeLayout fails here
            // with ClassCastException before any ID is checked. id is not yet assigned at this
            // point; this compiles because every break to the error path comes after an
            // assignment.
            RelativeLayout layoutTopTitleContent = (RelativeLayout) rootView;

            id = R.id.multi_screen_banner_flag_view;
            ImageView multiScreenBannerFlagView = ViewBindings.findChildViewById(rootView, id);
            if (multiScreenBannerFlagView == null) {
                break missingId;
            }

            id = R.id.multi_screen_banner_living_flag_view;
            ImageView multiScreenBannerLivingFlagView =
                    ViewBindings.findChildViewById(rootView, id);
            if (multiScreenBannerLivingFlagView == null) {
                break missingId;
            }

            id = R.id.multi_screen_sub_title_view;
            TextView multiScreenSubTitleView = ViewBindings.findChildViewById(rootView, id);
            if (multiScreenSubTitleView == null) {
                break missingId;
            }

            // The lookup uses multi_screen_tv_top_vod_name, so if this view is absent the error
            // names that ID, not the field name.
            id = R.id.multi_screen_tv_top_vod_name;
            TextView multiScreenTvFentaRaName = ViewBindings.findChildViewById(rootView, id);
            if (multiScreenTvFentaRaName == null) {
                break missingId;
            }

            id = R.id.vAppointment;
            ViewStub vAppointment = ViewBindings.findChildViewById(rootView, id);
            if (vAppointment == null) {
                break missingId;
            }

            return new LayoutTopBannerMultiScreenTitleBinding((RelativeLayout) rootView,
                    layoutTopTitleContent, multiScreenBannerFlagView,
                    multiScreenBannerLivingFlagView, multiScreenSubTitleView,
                    multiScreenTvFentaRaName, vAppointment);
        }
        // Reached only through a break; for example, a missing ViewStub leaves id as
        // R.id.vAppointment and the message ends in id/vAppointment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
