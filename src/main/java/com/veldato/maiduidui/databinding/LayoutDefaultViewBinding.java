/*
 * Binds a layout whose root is a ConsecutiveScrollerLayout containing a tab row with tvRank and
 * tvLib text views, a RecyclerView and a NoScrollConsecutiveViewPager. inflate builds the tree
 * from R.layout.layout_default_view and calls bind. bind fetches the five children in a fixed
 * order and returns a binding only when all of them exist, otherwise throwing with the first
 * missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.common.view.consecutivescroller.NoScrollConsecutiveViewPager;

public final class LayoutDefaultViewBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final LinearLayout rankAndLibTab;

  @NonNull
  public final RecyclerView rvDefaultView;

  @NonNull
  public final TextView tvLib;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final NoScrollConsecutiveViewPager viewpager;

  private LayoutDefaultViewBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull LinearLayout rankAndLibTab, @NonNull RecyclerView rvDefaultView,
      @NonNull TextView tvLib, @NonNull TextView tvRank,
      @NonNull NoScrollConsecutiveViewPager viewpager) {
    this.rootView = rootView;
    this.rankAndLibTab = rankAndLibTab;
    this.rvDefaultView = rvDefaultView;
    this.tvLib = tvLib;
    this.tvRank = tvRank;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params. The explicit addView
    // attaches when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_default_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to that view's id. The lookups
    // run rankAndLibTab, rv_default_view, tvLib, tvRank, viewpager, so with tvLib and viewpager
    // both absent the message names tvLib.
    missingId: {
      // The XML ids mix camelCase and snake_case. Each must match the R.id name used here
      // exactly, so renaming an id in the layout breaks this lookup.
      id = R.id.rankAndLibTab;
      LinearLayout rankAndLibTab = ViewBindings.findChildViewById(rootView, id);
      if (rankAndLibTab == null) {
        break missingId;
      }

      id = R.id.rv_default_view;
      RecyclerView rvDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (rvDefaultView == null) {
        break missingId;
      }

      id = R.id.tvLib;
      TextView tvLib = ViewBindings.findChildViewById(rootView, id);
      if (tvLib == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollConsecutiveViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a
      // ConsecutiveScrollerLayout, even after all five children were found.
      return new LayoutDefaultViewBinding((ConsecutiveScrollerLayout) rootView, rankAndLibTab,
          rvDefaultView, tvLib, tvRank, viewpager);
    }
    // Only a break reaches here; getResourceName gives the id's full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
