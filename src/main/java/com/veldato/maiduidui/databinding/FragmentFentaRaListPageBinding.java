/*
 * Binds the fragment_top_vod_list_page layout to a holder exposing its ImageView and
 * PullToRefreshRecyclerView. inflate loads the layout and hands its root to bind, which looks up
 * both views by ID in a fixed order and then builds the instance around the ConstraintLayout root.
 * A missing view or a wrong root type makes bind throw instead of returning a partly filled
 * holder.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentFentaRaListPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageScrollMaskBg;

  @NonNull
  public final PullToRefreshRecyclerView rvFentaRaListView;

  private FragmentFentaRaListPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageScrollMaskBg,
      @NonNull PullToRefreshRecyclerView rvFentaRaListView) {
    this.rootView = rootView;
    this.imageScrollMaskBg = imageScrollMaskBg;
    this.rvFentaRaListView = rvFentaRaListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFentaRaListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFentaRaListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root, not parent. Attaching happens
    // afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_top_vod_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFentaRaListPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.image_scroll_mask_bg;
      ImageView imageScrollMaskBg = ViewBindings.findChildViewById(rootView, id);
      if (imageScrollMaskBg == null) {
        break missingId;
      }

      // This is reached only once image_scroll_mask_bg was found. If both views are absent, the
      // error names image_scroll_mask_bg, because it comes first in this order.
      id = R.id.rv_top_vod_list_view;
      PullToRefreshRecyclerView rvFentaRaListView = ViewBindings.findChildViewById(rootView, id);
      if (rvFentaRaListView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the root view is of another type.
      return new FragmentFentaRaListPageBinding((ConstraintLayout) rootView, imageScrollMaskBg,
          rvFentaRaListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
