/*
 * Binds a banner layout rooted in a QMUIConstraintLayout and exposes ten child views found by ID,
 * plus the root itself. inflate builds the tree detached from any parent, optionally adds it, and
 * passes its root to bind. bind resolves the children in a fixed order inside nested null checks.
 * It either returns a fully populated binding or throws a NullPointerException naming the first ID
 * it could not resolve.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutActivityBannerBinding implements ViewBinding {
    @NonNull
    private final QMUIConstraintLayout rootView;

    @NonNull
    public final LinearLayout adCloseUi;

    @NonNull
    public final TextView adSourceText;

    @NonNull
    public final LinearLayout anchorInfoLayout;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final QMUIConstraintLayout groupContent;

    @NonNull
    public final ImageView hotIconView;

    @NonNull
    public final TextView hotValueView;

    @NonNull
    public final RatioImageView ivCommonAd;

    @NonNull
    public final View liveInfoBgView;

    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView livingFlagView;

    @NonNull
    public final TextView tvFentaRaName;

    private LayoutActivityBannerBinding( @NonNull QMUIConstraintLayout rootView,
                                         @NonNull LinearLayout adCloseUi,
                                         @NonNull TextView adSourceText,
                                         @NonNull LinearLayout anchorInfoLayout,
                                         @NonNull ImageView closeImg,
                                         @NonNull QMUIConstraintLayout groupContent, @NonNull ImageView hotIconView,
                                         @NonNull TextView hotValueView, @NonNull RatioImageView ivCommonAd,
                                         @NonNull View liveInfoBgView,
                                         @NonNull SVGAImageView livingFlagView, @NonNull TextView tvFentaRaName) {
        this.rootView = rootView;
        this.adCloseUi = adCloseUi;
        this.adSourceText = adSourceText;
        this.anchorInfoLayout = anchorInfoLayout;
        this.closeImg = closeImg;
        this.groupContent = groupContent;
        this.hotIconView = hotIconView;
        this.hotValueView = hotValueView;
        this.ivCommonAd = ivCommonAd;
        this.liveInfoBgView = liveInfoBgView;
        this.livingFlagView = livingFlagView;
        this.tvFentaRaName = tvFentaRaName;
    }

    @Override
    @NonNull
    public QMUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only shapes layout parameters; when attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_activity_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActivityBannerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, and a failure skips every later lookup. For
        // example, if adCloseUi through close_img resolve but hot_icon_view is missing, id still
        // holds R.id.hot_icon_view when the break runs, so the exception names that ID.
        missingId: {
            id = R.id.adCloseUi;
            LinearLayout adCloseUi = ViewBindings.findChildViewById(rootView, id);
            if (adCloseUi != null) {
                id = R.id.ad_source_text;
                TextView adSourceText = ViewBindings.findChildViewById(rootView, id);
                if (adSourceText != null) {
                    id = R.id.anchor_info_layout;
                    LinearLayout anchorInfoLayout = ViewBindings.findChildViewById(rootView, id);
                    if (anchorInfoLayout != null) {
                        id = R.id.close_img;
                        ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
                        if (closeImg != null) {
                            // findChildViewById searches only below the root, so the root is cast
                            // directly instead of looked up. This step leaves id untouched, and a
                            // root of another type ends in a ClassCastException rather than the
                            // missing-ID message.
                            QMUIConstraintLayout groupContent = (QMUIConstraintLayout) rootView;
                            id = R.id.hot_icon_view;
                            ImageView hotIconView = ViewBindings.findChildViewById(rootView, id);
                            if (hotIconView != null) {
                                id = R.id.hot_value_view;
                                TextView hotValueView = ViewBindings.findChildViewById(rootView, id);
                                if (hotValueView != null) {
                                    id = R.id.iv_common_ad;
                                    RatioImageView ivCommonAd = ViewBindings.findChildViewById(rootView, id);
                                    if (ivCommonAd != null) {
                                        id = R.id.live_info_bg_view;
                                        // Typed as plain View, so any view class carrying this ID
                                        // satisfies the lookup.
                                        View liveInfoBgView = ViewBindings.findChildViewById(rootView, id);
                                        if (liveInfoBgView != null) {
                                            id = R.id.living_flag_view;
                                            SVGAImageView livingFlagView = ViewBindings.findChildViewById(rootView, id);
                                            if (livingFlagView != null) {
                                                id = R.id.tv_top_vod_name;
                                                TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
                                                if (tvFentaRaName != null) {
                                                    return new LayoutActivityBannerBinding((QMUIConstraintLayout) rootView,
                                                            adCloseUi, adSourceText, anchorInfoLayout, closeImg,
                                                            groupContent, hotIconView, hotValueView, ivCommonAd,
                                                            liveInfoBgView, livingFlagView, tvFentaRaName);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int ID into its full name, such as <package>:id/close_img, so
        // the message is readable; it throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
