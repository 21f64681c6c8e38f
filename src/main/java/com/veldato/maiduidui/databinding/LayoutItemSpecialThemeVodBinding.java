/*
 * Wraps an item layout with a LinearLayout root and keeps two RecommendEpisodeView descendants in
 * final fields. Callers inflate it through either overload or hand an existing root to bind. Each
 * path ends in bind, which needs both children to exist.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.RecommendEpisodeView;

public final class LayoutItemSpecialThemeVodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecommendEpisodeView leftVodItem;

  @NonNull
  public final RecommendEpisodeView rightVodItem;

  private LayoutItemSpecialThemeVodBinding(@NonNull LinearLayout rootView,
      @NonNull RecommendEpisodeView leftVodItem, @NonNull RecommendEpisodeView rightVodItem) {
    this.rootView = rootView;
    this.leftVodItem = leftVodItem;
    this.rightVodItem = rightVodItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSpecialThemeVodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSpecialThemeVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only to build LayoutParams and never lets the inflater attach, so the value
    // returned is the item root that bind expects.
    View root = inflater.inflate(R.layout.layout_item_special_theme_vod, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent is not supported, because the view is added here
      // by hand.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSpecialThemeVodBinding bind(@NonNull View rootView) {
    int id;
    // The left child is looked up first. If both are absent, only left_vod_item appears in the
    // exception, because the break skips the second lookup.
    missingId: {
      id = R.id.left_vod_item;
      RecommendEpisodeView leftVodItem = ViewBindings.findChildViewById(rootView, id);
      if (leftVodItem == null) {
        break missingId;
      }

      id = R.id.right_vod_item;
      RecommendEpisodeView rightVodItem = ViewBindings.findChildViewById(rootView, id);
      if (rightVodItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both children
      // exist.
      return new LayoutItemSpecialThemeVodBinding((LinearLayout) rootView, leftVodItem,
          rightVodItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
