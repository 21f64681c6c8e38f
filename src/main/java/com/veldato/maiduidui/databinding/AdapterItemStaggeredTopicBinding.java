/*
 * Binds the adapter_item_staggered_topic layout to seven typed child views under a
 * ConstraintLayout root. The flow matches the other item bindings: inflate creates the tree,
 * attaches it only on request, and hands it to bind. bind resolves the ids in a fixed order and
 * fails fast with the name of the first id it cannot find. No state exists beyond the final view
 * references.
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

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterItemStaggeredTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id as a child; it is separate from the root, which is also a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout groupInfoLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView memberSumView;

  /**
   * Holds riv_top_vod_image_view. The two TextView fields below hold tv_top_vod_des and
   * tv_top_vod_name, whose ids differ from the field names.
   */
  @NonNull
  public final RatioImageView rivFentaRaImageView;

  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaName;

  /**
   * Reachable only through bind, which guarantees that each argument is non-null.
   */
  private AdapterItemStaggeredTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupInfoLayout, @NonNull ImageView iconView,
      @NonNull View lineView, @NonNull TextView memberSumView,
      @NonNull RatioImageView rivFentaRaImageView, @NonNull TextView tvFentaRaDes,
      @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.groupInfoLayout = groupInfoLayout;
    this.iconView = iconView;
    this.lineView = lineView;
    this.memberSumView = memberSumView;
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
  public static AdapterItemStaggeredTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemStaggeredTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind and the root cast see the
    // item's root and not the parent.
    View root = inflater.inflate(R.layout.adapter_item_staggered_topic, parent, false);
    // When attachToParent is true, a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemStaggeredTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view. The order
    // here decides which id appears in the error when more than one is absent.
    missingId: {
      id = R.id.group_info_layout;
      ConstraintLayout groupInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoLayout == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.member_sum_view;
      TextView memberSumView = ViewBindings.findChildViewById(rootView, id);
      if (memberSumView == null) {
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

      // Reached only after all seven views were found. The cast requires a ConstraintLayout root.
      return new AdapterItemStaggeredTopicBinding((ConstraintLayout) rootView, groupInfoLayout,
          iconView, lineView, memberSumView, rivFentaRaImageView, tvFentaRaDes, tvFentaRaName);
    }
    // For example, if line_view is absent, the exception message ends in :id/line_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
