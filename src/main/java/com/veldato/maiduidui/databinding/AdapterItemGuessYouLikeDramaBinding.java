/*
 * Gives adapter code typed access to the guess-you-like drama item: its ConstraintLayout root and
 * sixteen child views. These cover ad containers and logo frames, a ratio image, text labels, two
 * cover views, icons and a ViewStub. Both inflate overloads route into bind, which resolves each
 * child by id in declaration order, stops at the first absent one and reports its resource name.
 * Only when all sixteen are found does the private constructor store them. Because the ViewStub is
 * required, binding works only while the stub is still in the hierarchy.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.common.view.FastRatioImageView2;

public final class AdapterItemGuessYouLikeDramaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCloseAd;

  @NonNull
  public final ImageView iconCloseAd;

  @NonNull
  public final ImageView iconPlayView;

  /**
   * layoutAdGroup, layoutAdGroupFull and layoutAdLogo are FastRatioFrameLayout, while
   * layoutAdLogoFull is a plain FrameLayout. Changing a view's class in the layout must be matched
   * here, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FastRatioFrameLayout layoutAdGroup;

  @NonNull
  public final FastRatioFrameLayout layoutAdGroupFull;

  @NonNull
  public final FastRatioFrameLayout layoutAdLogo;

  @NonNull
  public final FrameLayout layoutAdLogoFull;

  /**
   * Filled from riv_top_vod_image_view, and the three tvFentaRa fields below come from the
   * tv_top_vod ids. The layout ids, not these field names, decide which views are found.
   */
  @NonNull
  public final FastRatioImageView2 rivFentaRaImageView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaEpisodesDes;

  @NonNull
  public final TextView tvFentaRaName;

  /**
   * Typed as plain View, so any view class is accepted at view_shape_cover and
   * view_shape_top_cover.
   */
  @NonNull
  public final View viewShapeCover;

  @NonNull
  public final View viewShapeTopCover;

  @NonNull
  public final ImageView vodFlagView;

  /**
   * Holds the stub itself, not the view it inflates. Once the stub's inflate call replaces it in
   * its parent, this field still points to the detached stub, and a new bind on the same root
   * would no longer find vsShakeTip and would throw.
   */
  @NonNull
  public final ViewStub vsShakeTip;

  private AdapterItemGuessYouLikeDramaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCloseAd, @NonNull ImageView iconCloseAd, @NonNull ImageView iconPlayView,
      @NonNull FastRatioFrameLayout layoutAdGroup, @NonNull FastRatioFrameLayout layoutAdGroupFull,
      @NonNull FastRatioFrameLayout layoutAdLogo, @NonNull FrameLayout layoutAdLogoFull,
      @NonNull FastRatioImageView2 rivFentaRaImageView, @NonNull TextView timeView,
      @NonNull TextView tvFentaRaDes, @NonNull TextView tvFentaRaEpisodesDes,
      @NonNull TextView tvFentaRaName, @NonNull View viewShapeCover, @NonNull View viewShapeTopCover,
      @NonNull ImageView vodFlagView, @NonNull ViewStub vsShakeTip) {
    this.rootView = rootView;
    this.flCloseAd = flCloseAd;
    this.iconCloseAd = iconCloseAd;
    this.iconPlayView = iconPlayView;
    this.layoutAdGroup = layoutAdGroup;
    this.layoutAdGroupFull = layoutAdGroupFull;
    this.layoutAdLogo = layoutAdLogo;
    this.layoutAdLogoFull = layoutAdLogoFull;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.timeView = timeView;
    this.tvFentaRaDes = tvFentaRaDes;
    this.tvFentaRaEpisodesDes = tvFentaRaEpisodesDes;
    this.tvFentaRaName = tvFentaRaName;
    this.viewShapeCover = viewShapeCover;
    this.viewShapeTopCover = viewShapeTopCover;
    this.vodFlagView = vodFlagView;
    this.vsShakeTip = vsShakeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemGuessYouLikeDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemGuessYouLikeDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches manually afterwards. A null parent
    // combined with attachToParent true throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.adapter_item_guess_you_like_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemGuessYouLikeDramaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first, so a break leaves id naming the missing view. For example,
    // if flCloseAd is found but icon_close_ad is not, the message names icon_close_ad and the
    // fourteen lookups after it never run.
    missingId: {
      id = R.id.flCloseAd;
      FrameLayout flCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (flCloseAd == null) {
        break missingId;
      }

      id = R.id.icon_close_ad;
      ImageView iconCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (iconCloseAd == null) {
        break missingId;
      }

      id = R.id.icon_play_view;
      ImageView iconPlayView = ViewBindings.findChildViewById(rootView, id);
      if (iconPlayView == null) {
        break missingId;
      }

      id = R.id.layout_ad_group;
      FastRatioFrameLayout layoutAdGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdGroup == null) {
        break missingId;
      }

      id = R.id.layout_ad_group_full;
      FastRatioFrameLayout layoutAdGroupFull = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdGroupFull == null) {
        break missingId;
      }

      id = R.id.layout_ad_logo;
      FastRatioFrameLayout layoutAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdLogo == null) {
        break missingId;
      }

      id = R.id.layout_ad_logo_full;
      FrameLayout layoutAdLogoFull = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdLogoFull == null) {
        break missingId;
      }

      id = R.id.riv_top_vod_image_view;
      FastRatioImageView2 rivFentaRaImageView = ViewBindings.findChildViewById(rootView, id);
      if (rivFentaRaImageView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_des;
      TextView tvFentaRaDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaDes == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_episodes_des;
      TextView tvFentaRaEpisodesDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaEpisodesDes == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      id = R.id.view_shape_cover;
      View viewShapeCover = ViewBindings.findChildViewById(rootView, id);
      if (viewShapeCover == null) {
        break missingId;
      }

      id = R.id.view_shape_top_cover;
      View viewShapeTopCover = ViewBindings.findChildViewById(rootView, id);
      if (viewShapeTopCover == null) {
        break missingId;
      }

      id = R.id.vod_flag_view;
      ImageView vodFlagView = ViewBindings.findChildViewById(rootView, id);
      if (vodFlagView == null) {
        break missingId;
      }

      // Succeeds only if the stub has not yet been inflated, since inflating removes it from the
      // tree that findChildViewById searches.
      id = R.id.vsShakeTip;
      ViewStub vsShakeTip = ViewBindings.findChildViewById(rootView, id);
      if (vsShakeTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs only after all sixteen children were
      // found, so a wrong root type surfaces as ClassCastException rather than a missing-id error.
      return new AdapterItemGuessYouLikeDramaBinding((ConstraintLayout) rootView, flCloseAd,
          iconCloseAd, iconPlayView, layoutAdGroup, layoutAdGroupFull, layoutAdLogo, layoutAdLogoFull,
          rivFentaRaImageView, timeView, tvFentaRaDes, tvFentaRaEpisodesDes, tvFentaRaName,
          viewShapeCover, viewShapeTopCover, vodFlagView, vsShakeTip);
    }
    // Resolves the failing id to its resource name so the exception names the exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
