/*
 * Wraps the layout_vip_black_search view tree in a typed holder. inflate builds the tree from the
 * layout resource and hands its root to bind. bind looks up the two image views, casts the root to
 * LinearLayout and builds the holder, or throws an exception that names the first view id it could
 * not find. Callers then reach the views through the public fields and reach the root through
 * getRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutVipBlackSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVipSearchArrow;

  /**
   * Refers to the same object as the root, not to a child; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout viewVipSearch;

  @NonNull
  public final ImageView viewVipSearchLeft;

  private LayoutVipBlackSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgVipSearchArrow, @NonNull LinearLayout viewVipSearch,
      @NonNull ImageView viewVipSearchLeft) {
    this.rootView = rootView;
    this.imgVipSearchArrow = imgVipSearchArrow;
    this.viewVipSearch = viewVipSearch;
    this.viewVipSearchLeft = viewVipSearchLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipBlackSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipBlackSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params that suit the
    // parent while holding back the add, so a true attachToParent needs a non-null parent for
    // addView below.
    View root = inflater.inflate(R.layout.layout_vip_black_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipBlackSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if the arrow is found but view_vip_search_left is missing, the message below names
    // view_vip_search_left.
    missingId: {
      id = R.id.img_vip_search_arrow;
      ImageView imgVipSearchArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgVipSearchArrow == null) {
        break missingId;
      }

      LinearLayout viewVipSearch = (LinearLayout) rootView;

      id = R.id.view_vip_search_left;
      ImageView viewVipSearchLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewVipSearchLeft == null) {
        break missingId;
      }

      return new LayoutVipBlackSearchBinding((LinearLayout) rootView, imgVipSearchArrow,
          viewVipSearch, viewVipSearchLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
