/*
 * Binds the other-live item layout to typed references for its ConstraintLayout root and six child
 * views, among them an SVGAImageView and a RatioImageView. Both inflate overloads delegate to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when all six
 * exist. Otherwise it throws, naming the first id it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterItemFragmentModuleOtherLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorNameView;

  @NonNull
  public final TextView hotCountView;

  @NonNull
  public final TextView liveTitleView;

  /**
   * The layout must place an SVGAImageView at living_flag_view. A different class there makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final SVGAImageView livingFlagView;

  /**
   * Filled from the view with id riv_top_vod_image_view, so a layout change must keep that id
   * whatever this field is called.
   */
  @NonNull
  public final RatioImageView rivFentaRaImageView;

  @NonNull
  public final ImageView tagImageview;

  private AdapterItemFragmentModuleOtherLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anchorNameView, @NonNull TextView hotCountView,
      @NonNull TextView liveTitleView, @NonNull SVGAImageView livingFlagView,
      @NonNull RatioImageView rivFentaRaImageView, @NonNull ImageView tagImageview) {
    this.rootView = rootView;
    this.anchorNameView = anchorNameView;
    this.hotCountView = hotCountView;
    this.liveTitleView = liveTitleView;
    this.livingFlagView = livingFlagView;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.tagImageview = tagImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemFragmentModuleOtherLiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemFragmentModuleOtherLiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root, while the parent still
    // supplies layout params. Passing true for attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.adapter_item_fragment_module_other_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemFragmentModuleOtherLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search, so the break carries the missing view's id out of the
    // block. If anchor_name_view and hot_count_view are both absent, only anchor_name_view is
    // reported, because the search stops at the first miss.
    missingId: {
      id = R.id.anchor_name_view;
      TextView anchorNameView = ViewBindings.findChildViewById(rootView, id);
      if (anchorNameView == null) {
        break missingId;
      }

      id = R.id.hot_count_view;
      TextView hotCountView = ViewBindings.findChildViewById(rootView, id);
      if (hotCountView == null) {
        break missingId;
      }

      id = R.id.live_title_view;
      TextView liveTitleView = ViewBindings.findChildViewById(rootView, id);
      if (liveTitleView == null) {
        break missingId;
      }

      id = R.id.living_flag_view;
      SVGAImageView livingFlagView = ViewBindings.findChildViewById(rootView, id);
      if (livingFlagView == null) {
        break missingId;
      }

      id = R.id.riv_top_vod_image_view;
      RatioImageView rivFentaRaImageView = ViewBindings.findChildViewById(rootView, id);
      if (rivFentaRaImageView == null) {
        break missingId;
      }

      id = R.id.tag_imageview;
      ImageView tagImageview = ViewBindings.findChildViewById(rootView, id);
      if (tagImageview == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new AdapterItemFragmentModuleOtherLiveBinding((ConstraintLayout) rootView,
          anchorNameView, hotCountView, liveTitleView, livingFlagView, rivFentaRaImageView,
          tagImageview);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
