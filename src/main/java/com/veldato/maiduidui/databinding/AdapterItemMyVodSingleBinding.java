/*
 * Gives typed access to the five child views of the adapter_item_my_vod_single layout, whose root
 * is a ConstraintLayout. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up each child by ID in a fixed order and only then calls the private constructor.
 * Because bind is the only caller of that constructor, every field of a built instance is
 * non-null, and a layout lacking any of the views makes bind throw instead.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterItemMyVodSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView coverImageview;

  @NonNull
  public final TextView timeLimitView;

  /**
   * Filled from the view with ID tv_top_vod_name, so the field name and the layout ID differ;
   * search the layout by that ID, not by the field name.
   */
  @NonNull
  public final TextView tvFentaRaName;

  @NonNull
  public final AppCompatTextView tvVodContent;

  @NonNull
  public final ImageView vipFlagView;

  private AdapterItemMyVodSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView coverImageview, @NonNull TextView timeLimitView,
      @NonNull TextView tvFentaRaName, @NonNull AppCompatTextView tvVodContent,
      @NonNull ImageView vipFlagView) {
    this.rootView = rootView;
    this.coverImageview = coverImageview;
    this.timeLimitView = timeLimitView;
    this.tvFentaRaName = tvFentaRaName;
    this.tvVodContent = tvVodContent;
    this.vipFlagView = vipFlagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMyVodSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached anywhere and the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMyVodSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when a parent is given: the parent only supplies layout
    // params for the root, and attaching is done by hand below. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_item_my_vod_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMyVodSingleBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the ID that is reported.
    int id;
    missingId: {
      id = R.id.cover_imageview;
      RatioImageView coverImageview = ViewBindings.findChildViewById(rootView, id);
      if (coverImageview == null) {
        break missingId;
      }

      id = R.id.time_limit_view;
      TextView timeLimitView = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitView == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      id = R.id.tvVodContent;
      AppCompatTextView tvVodContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVodContent == null) {
        break missingId;
      }

      id = R.id.vip_flag_view;
      ImageView vipFlagView = ViewBindings.findChildViewById(rootView, id);
      if (vipFlagView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdapterItemMyVodSingleBinding((ConstraintLayout) rootView, coverImageview,
          timeLimitView, tvFentaRaName, tvVodContent, vipFlagView);
    }
    // Reached only through a break, so id names the first lookup that came back null; if both the
    // cover and the VIP flag are missing, the cover's resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
