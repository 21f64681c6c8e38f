/*
 * Wraps the fragment_collection_vod_list_page layout, exposing an ImageView and a
 * PullToRefreshRecyclerView next to its ConstraintLayout root. Both inflate overloads pass the
 * inflated root to bind. bind looks up the two children by ID and throws a NullPointerException
 * naming the first one absent.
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

public final class FragmentCollectionVodListPageBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts it to ConstraintLayout, so another root class
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageScrollMaskBg;

  /**
   * Filled from the ID rv_top_vod_list_view, not from an ID matching this field's name.
   */
  @NonNull
  public final PullToRefreshRecyclerView rvFentaRaListView;

  private FragmentCollectionVodListPageBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCollectionVodListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionVodListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params for the root; attaching is handled below.
    View root = inflater.inflate(R.layout.fragment_collection_vod_list_page, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionVodListPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_scroll_mask_bg;
      ImageView imageScrollMaskBg = ViewBindings.findChildViewById(rootView, id);
      if (imageScrollMaskBg == null) {
        break missingId;
      }

      // Reached only if image_scroll_mask_bg was found; if both IDs are absent, only that first
      // one is reported.
      id = R.id.rv_top_vod_list_view;
      PullToRefreshRecyclerView rvFentaRaListView = ViewBindings.findChildViewById(rootView, id);
      if (rvFentaRaListView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new FragmentCollectionVodListPageBinding((ConstraintLayout) rootView,
          imageScrollMaskBg, rvFentaRaListView);
    }
    // id still holds the ID whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
