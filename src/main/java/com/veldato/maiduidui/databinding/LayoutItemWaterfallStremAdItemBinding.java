/*
 * Wraps a layout whose root is itself a StaggeredInfoFlowAdView. staggeredAdItem and getRoot()
 * refer to the same object. Both inflate overloads end in bind, which casts the root instead of
 * searching its children.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StaggeredInfoFlowAdView;

public final class LayoutItemWaterfallStremAdItemBinding implements ViewBinding {
  @NonNull
  private final StaggeredInfoFlowAdView rootView;

  @NonNull
  public final StaggeredInfoFlowAdView staggeredAdItem;

  private LayoutItemWaterfallStremAdItemBinding(@NonNull StaggeredInfoFlowAdView rootView,
      @NonNull StaggeredInfoFlowAdView staggeredAdItem) {
    this.rootView = rootView;
    this.staggeredAdItem = staggeredAdItem;
  }

  @Override
  @NonNull
  public StaggeredInfoFlowAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemWaterfallStremAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemWaterfallStremAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the ad view and not the parent; the parent only
    // shapes LayoutParams.
    View root = inflater.inflate(R.layout.layout_item_waterfall_strem_ad_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because the add happens here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemWaterfallStremAdItemBinding bind(@NonNull View rootView) {
    // Explicit runtime check backing @NonNull; the exception carries the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a StaggeredInfoFlowAdView.
    StaggeredInfoFlowAdView staggeredAdItem = (StaggeredInfoFlowAdView) rootView;

    return new LayoutItemWaterfallStremAdItemBinding((StaggeredInfoFlowAdView) rootView,
        staggeredAdItem);
  }
}
