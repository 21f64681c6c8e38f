/*
 * Wraps the item_top_vod_type_a_2 layout in a typed holder, so callers reach its twelve child
 * views through final fields and need no repeated lookups. Callers either go through inflate,
 * which builds the view tree and passes its root to bind, or call bind themselves on a tree they
 * already have. bind looks up every child by ID, and only when all twelve are found does it pass
 * them to the private constructor. The fields never change after that, so one instance serves one
 * inflated tree.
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

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.common.view.exposure.ExposureConstraintLayout;

/**
 * Binds item_top_vod_type_a_2. It differs from ItemFentaRaTypeABinding only in the hot-number slot,
 * which here is the TextView tvFentaRaHotNum rather than a LinearLayout. The other eleven children
 * match in ID and type.
 */
public final class ItemFentaRaTypeA2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract with the
   * narrower ExposureConstraintLayout type.
   */
  @NonNull
  private final ExposureConstraintLayout rootView;

  @NonNull
  public final View bottomGradientView;

  @NonNull
  public final FastRatioFrameLayout2 flFentaRaLabelSortBg;

  @NonNull
  public final ImageView ivFentaRaCorner;

  @NonNull
  public final ImageView ivFentaRaHotBg;

  @NonNull
  public final FastRatioImageView2 rivFentaRaImageView;

  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaEpisodesDes;

  /**
   * Found under tv_top_vod_hot_num and assigned as a TextView, so the layout must place a TextView
   * or subclass at that ID or bind throws ClassCastException.
   */
  @NonNull
  public final TextView tvFentaRaHotNum;

  @NonNull
  public final TextView tvFentaRaIntroduction;

  /**
   * Typed LinearLayout although bound from tv_top_vod_label_nums; bind fails with
   * ClassCastException if that view is any other class.
   */
  @NonNull
  public final LinearLayout tvFentaRaLabelNums;

  @NonNull
  public final TextView tvFentaRaName;

  @NonNull
  public final View vFentaRaLabelSortBg;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of these
   * arguments is null.
   */
  private ItemFentaRaTypeA2Binding(@NonNull ExposureConstraintLayout rootView,
      @NonNull View bottomGradientView, @NonNull FastRatioFrameLayout2 flFentaRaLabelSortBg,
      @NonNull ImageView ivFentaRaCorner, @NonNull ImageView ivFentaRaHotBg,
      @NonNull FastRatioImageView2 rivFentaRaImageView, @NonNull TextView tvFentaRaDes,
      @NonNull TextView tvFentaRaEpisodesDes, @NonNull TextView tvFentaRaHotNum,
      @NonNull TextView tvFentaRaIntroduction, @NonNull LinearLayout tvFentaRaLabelNums,
      @NonNull TextView tvFentaRaName, @NonNull View vFentaRaLabelSortBg) {
    this.rootView = rootView;
    this.bottomGradientView = bottomGradientView;
    this.flFentaRaLabelSortBg = flFentaRaLabelSortBg;
    this.ivFentaRaCorner = ivFentaRaCorner;
    this.ivFentaRaHotBg = ivFentaRaHotBg;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.tvFentaRaDes = tvFentaRaDes;
    this.tvFentaRaEpisodesDes = tvFentaRaEpisodesDes;
    this.tvFentaRaHotNum = tvFentaRaHotNum;
    this.tvFentaRaIntroduction = tvFentaRaIntroduction;
    this.tvFentaRaLabelNums = tvFentaRaLabelNums;
    this.tvFentaRaName = tvFentaRaName;
    this.vFentaRaLabelSortBg = vFentaRaLabelSortBg;
  }

  @Override
  @NonNull
  public ExposureConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the root's own layout size attributes, and whatever
   * container later adds the view supplies default layout params.
   */
  @NonNull
  public static ItemFentaRaTypeA2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFentaRaTypeA2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params of the parent's type
    // from the layout's size attributes, and leaves attaching to the next step.
    View root = inflater.inflate(R.layout.item_top_vod_type_a_2, parent, false);
    // Attaching by hand keeps the returned root as the item's own root, because inflate with
    // attach true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFentaRaTypeA2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labelled block past the constructor call to the error
    // code below, with id still holding the ID being searched.
    missingId: {
      id = R.id.bottom_gradient_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup; then this first lookup fails and the error names
      // bottom_gradient_view.
      View bottomGradientView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientView == null) {
        break missingId;
      }

      id = R.id.fl_top_vod_label_sort_bg;
      // The generic result is cast on assignment, so a view of another class under this ID throws
      // ClassCastException here and never reaches the null branch.
      FastRatioFrameLayout2 flFentaRaLabelSortBg = ViewBindings.findChildViewById(rootView, id);
      if (flFentaRaLabelSortBg == null) {
        break missingId;
      }

      id = R.id.iv_top_vod_corner;
      ImageView ivFentaRaCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivFentaRaCorner == null) {
        break missingId;
      }

      id = R.id.iv_top_vod_hot_bg;
      ImageView ivFentaRaHotBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFentaRaHotBg == null) {
        break missingId;
      }

      id = R.id.riv_top_vod_image_view;
      FastRatioImageView2 rivFentaRaImageView = ViewBindings.findChildViewById(rootView, id);
      if (rivFentaRaImageView == null) {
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

      id = R.id.tv_top_vod_hot_num;
      TextView tvFentaRaHotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaHotNum == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_introduction;
      TextView tvFentaRaIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_label_nums;
      LinearLayout tvFentaRaLabelNums = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaLabelNums == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      id = R.id.v_top_vod_label_sort_bg;
      View vFentaRaLabelSortBg = ViewBindings.findChildViewById(rootView, id);
      if (vFentaRaLabelSortBg == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be an ExposureConstraintLayout; any other
      // root fails here even after all twelve lookups pass.
      return new ItemFentaRaTypeA2Binding((ExposureConstraintLayout) rootView, bottomGradientView,
          flFentaRaLabelSortBg, ivFentaRaCorner, ivFentaRaHotBg, rivFentaRaImageView, tvFentaRaDes,
          tvFentaRaEpisodesDes, tvFentaRaHotNum, tvFentaRaIntroduction, tvFentaRaLabelNums, tvFentaRaName,
          vFentaRaLabelSortBg);
    }
    // Reached only through a break. Example: if the first ten lookups succeed and tv_top_vod_name
    // is absent, id is R.id.tv_top_vod_name and the message ends with its full name in
    // package:id/tv_top_vod_name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers of bind and inflate never get a
    // partly bound item.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
