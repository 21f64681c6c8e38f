/*
 * Builds a typed holder for the adapter_item_staggered_md_group layout: inflate creates the view
 * tree from that layout and bind walks it, resolving thirteen child ids into public final fields.
 * bind returns a holder only when every id is found and the root casts to ConstraintLayout.
 * Otherwise it throws, with a NullPointerException naming the first absent id in lookup order, or
 * a ClassCastException for a root or child of the wrong class.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterItemStaggeredMdGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBgView;

  @NonNull
  public final View bottomGradientBgView;

  @NonNull
  public final TextView followSumView;

  @NonNull
  public final ConstraintLayout groupInfoLayout;

  @NonNull
  public final Guideline guideLine;

  /**
   * A Space filled from guide_line_view, distinct from the Guideline held in guideLine.
   */
  @NonNull
  public final Space guideLineView;

  @NonNull
  public final CircleImageView memberImageview1;

  @NonNull
  public final CircleImageView memberImageview2;

  @NonNull
  public final CircleImageView memberImageview3;

  @NonNull
  public final FrameLayout membersLayout;

  /**
   * Filled from the view with id riv_top_vod_image_view; tvFentaRaDes and tvFentaRaName below come
   * likewise from tv_top_vod_des and tv_top_vod_name.
   */
  @NonNull
  public final RatioImageView rivFentaRaImageView;

  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaName;

  /**
   * Stores the references unchecked; being private, it is reached only from bind, which has
   * already found every view.
   */
  private AdapterItemStaggeredMdGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBgView, @NonNull View bottomGradientBgView,
      @NonNull TextView followSumView, @NonNull ConstraintLayout groupInfoLayout,
      @NonNull Guideline guideLine, @NonNull Space guideLineView,
      @NonNull CircleImageView memberImageview1, @NonNull CircleImageView memberImageview2,
      @NonNull CircleImageView memberImageview3, @NonNull FrameLayout membersLayout,
      @NonNull RatioImageView rivFentaRaImageView, @NonNull TextView tvFentaRaDes,
      @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.bottomBgView = bottomBgView;
    this.bottomGradientBgView = bottomGradientBgView;
    this.followSumView = followSumView;
    this.groupInfoLayout = groupInfoLayout;
    this.guideLine = guideLine;
    this.guideLineView = guideLineView;
    this.memberImageview1 = memberImageview1;
    this.memberImageview2 = memberImageview2;
    this.memberImageview3 = memberImageview3;
    this.membersLayout = membersLayout;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.tvFentaRaDes = tvFentaRaDes;
    this.tvFentaRaName = tvFentaRaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemStaggeredMdGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the
    // returned root carries none from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemStaggeredMdGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but attach false lets the root's layout_* attributes be turned into params for
    // parent while the root, not parent, is returned; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_item_staggered_md_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemStaggeredMdGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any break leaves this labeled block and skips the return, landing on the error code below
    // with id still set to the id whose lookup just failed; the typed locals end with the block,
    // so id is the only state carried out.
    missingId: {
      id = R.id.bottom_bg_view;
      // findChildViewById searches only the descendants of rootView, so a root that is not a
      // ViewGroup yields null here and bottom_bg_view is reported.
      View bottomBgView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBgView == null) {
        break missingId;
      }

      id = R.id.bottom_gradient_bg_view;
      View bottomGradientBgView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientBgView == null) {
        break missingId;
      }

      id = R.id.follow_sum_view;
      // The generic result is cast to the local's type, so a view with this id but another class
      // throws ClassCastException instead of taking the missing-id path.
      TextView followSumView = ViewBindings.findChildViewById(rootView, id);
      if (followSumView == null) {
        break missingId;
      }

      id = R.id.group_info_layout;
      ConstraintLayout groupInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoLayout == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guide_line_view;
      Space guideLineView = ViewBindings.findChildViewById(rootView, id);
      if (guideLineView == null) {
        break missingId;
      }

      id = R.id.member_imageview_1;
      CircleImageView memberImageview1 = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview1 == null) {
        break missingId;
      }

      id = R.id.member_imageview_2;
      CircleImageView memberImageview2 = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview2 == null) {
        break missingId;
      }

      id = R.id.member_imageview_3;
      CircleImageView memberImageview3 = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview3 == null) {
        break missingId;
      }

      id = R.id.members_layout;
      FrameLayout membersLayout = ViewBindings.findChildViewById(rootView, id);
      if (membersLayout == null) {
        break missingId;
      }

      id = R.id.riv_top_vod_image_view;
      RatioImageView rivFentaRaImageView = ViewBindings.findChildViewById(rootView, id);
      if (rivFentaRaImageView == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_des;
      TextView tvFentaRaDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaDes == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      // This cast runs only after all thirteen lookups succeed, so a root that is not a
      // ConstraintLayout passes every check and fails here with ClassCastException.
      return new AdapterItemStaggeredMdGroupBinding((ConstraintLayout) rootView, bottomBgView,
          bottomGradientBgView, followSumView, groupInfoLayout, guideLine, guideLineView,
          memberImageview1, memberImageview2, memberImageview3, membersLayout, rivFentaRaImageView,
          tvFentaRaDes, tvFentaRaName);
    }
    // Example: if bottom_bg_view is found but bottom_gradient_bg_view is not, id equals
    // R.id.bottom_gradient_bg_view, and the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
