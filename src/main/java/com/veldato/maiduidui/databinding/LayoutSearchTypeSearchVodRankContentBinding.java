/*
 * Inflates or wraps a layout whose root is itself the HorizontalRecyclerView, so bind performs no
 * child lookups and cannot fail for a missing view. The single field rvVodRank and getRoot()
 * return the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.HorizontalRecyclerView;

public final class LayoutSearchTypeSearchVodRankContentBinding implements ViewBinding {
  @NonNull
  private final HorizontalRecyclerView rootView;

  @NonNull
  public final HorizontalRecyclerView rvVodRank;

  private LayoutSearchTypeSearchVodRankContentBinding(@NonNull HorizontalRecyclerView rootView,
      @NonNull HorizontalRecyclerView rvVodRank) {
    this.rootView = rootView;
    this.rvVodRank = rvVodRank;
  }

  @Override
  @NonNull
  public HorizontalRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchTypeSearchVodRankContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTypeSearchVodRankContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a given parent only supplies layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_search_type_search_vod_rank_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchTypeSearchVodRankContentBinding bind(@NonNull View rootView) {
    // Besides this check, the only failure in bind is the cast below, which throws
    // ClassCastException when the root is another view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same reference as rootView.
    HorizontalRecyclerView rvVodRank = (HorizontalRecyclerView) rootView;

    return new LayoutSearchTypeSearchVodRankContentBinding((HorizontalRecyclerView) rootView,
        rvVodRank);
  }
}
