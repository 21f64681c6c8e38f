/*
 * Gives typed access to the four child views of the adapter_item_md_group_horizontal_module
 * layout, whose root is a ConstraintLayout. inflate creates the tree and passes it to bind. bind
 * finds each child by id and either returns a binding or throws an exception naming the first
 * missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterItemMdGroupHorizontalModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView introView;

  @NonNull
  public final CardView moreItemLayout;

  @NonNull
  public final TextView nameView;

  /**
   * Bound from the view with id riv_top_vod_image_view. The field name and the id name differ, so
   * search by the id when changing the layout.
   */
  @NonNull
  public final RatioImageView rivFentaRaImageView;

  private AdapterItemMdGroupHorizontalModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView introView, @NonNull CardView moreItemLayout, @NonNull TextView nameView,
      @NonNull RatioImageView rivFentaRaImageView) {
    this.rootView = rootView;
    this.introView = introView;
    this.moreItemLayout = moreItemLayout;
    this.nameView = nameView;
    this.rivFentaRaImageView = rivFentaRaImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMdGroupHorizontalModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMdGroupHorizontalModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below through addView and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_md_group_horizontal_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMdGroupHorizontalModuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the failed lookup. Later lookups are skipped, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.intro_view;
      TextView introView = ViewBindings.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }

      id = R.id.more_item_layout;
      CardView moreItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreItemLayout == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.riv_top_vod_image_view;
      RatioImageView rivFentaRaImageView = ViewBindings.findChildViewById(rootView, id);
      if (rivFentaRaImageView == null) {
        break missingId;
      }

      // Reached once intro_view, more_item_layout, name_view and riv_top_vod_image_view were all
      // found. The root must be a ConstraintLayout or the cast throws.
      return new AdapterItemMdGroupHorizontalModuleBinding((ConstraintLayout) rootView, introView,
          moreItemLayout, nameView, rivFentaRaImageView);
    }
    // For example, a missing name_view gives a message ending in :id/name_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
