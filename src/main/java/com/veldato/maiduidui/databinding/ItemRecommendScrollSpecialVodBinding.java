/*
 * Turns the item_recommend_scroll_special_vod layout into an object whose one public field is the
 * VodBannerThemeView inside it. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds that child and creates the holder. bind can also be called on a tree that was
 * inflated somewhere else.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VodBannerThemeView;

public final class ItemRecommendScrollSpecialVodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VodBannerThemeView scrollSpecialVodView;

  private ItemRecommendScrollSpecialVodBinding(@NonNull FrameLayout rootView,
      @NonNull VodBannerThemeView scrollSpecialVodView) {
    this.rootView = rootView;
    this.scrollSpecialVodView = scrollSpecialVodView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendScrollSpecialVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendScrollSpecialVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_recommend_scroll_special_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendScrollSpecialVodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll_special_vod_view;
      VodBannerThemeView scrollSpecialVodView = ViewBindings.findChildViewById(rootView, id);
      if (scrollSpecialVodView == null) {
        break missingId;
      }

      // This cast expects the layout's root to be a FrameLayout. Any other root type throws a
      // ClassCastException here.
      return new ItemRecommendScrollSpecialVodBinding((FrameLayout) rootView, scrollSpecialVodView
          );
    }
    // Control reaches this line only through the break. id still holds
    // R.id.scroll_special_vod_view, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
