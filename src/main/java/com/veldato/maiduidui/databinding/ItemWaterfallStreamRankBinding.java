/*
 * Binds the item_waterfall_stream_rank layout, whose root is itself the WaterfallStreamRankView.
 * No child lookup is needed. The inflate methods inflate the layout and call bind, which checks
 * the view for null and casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.WaterfallStreamRankView;

public final class ItemWaterfallStreamRankBinding implements ViewBinding {
  @NonNull
  private final WaterfallStreamRankView rootView;

  @NonNull
  public final WaterfallStreamRankView waterfallStreamRankView;

  private ItemWaterfallStreamRankBinding(@NonNull WaterfallStreamRankView rootView,
      @NonNull WaterfallStreamRankView waterfallStreamRankView) {
    this.rootView = rootView;
    this.waterfallStreamRankView = waterfallStreamRankView;
  }

  @Override
  @NonNull
  public WaterfallStreamRankView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterfallStreamRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterfallStreamRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout parameters. A true attachToParent then needs that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_waterfall_stream_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterfallStreamRankBinding bind(@NonNull View rootView) {
    // A null view is rejected here with an exception named after the argument, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than looked up, so a view of another type throws ClassCastException
    // instead of a missing-view error.
    WaterfallStreamRankView waterfallStreamRankView = (WaterfallStreamRankView) rootView;

    return new ItemWaterfallStreamRankBinding((WaterfallStreamRankView) rootView,
        waterfallStreamRankView);
  }
}
