/*
 * Binds the item_waterfall_stream_theme layout, whose root is itself the WaterfallStreamThemeView.
 * No id lookup happens. The inflate methods inflate the layout and call bind, which rejects a null
 * view and casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.WaterfallStreamThemeView;

public final class ItemWaterfallStreamThemeBinding implements ViewBinding {
  @NonNull
  private final WaterfallStreamThemeView rootView;

  @NonNull
  public final WaterfallStreamThemeView waterfallStreamThemeView;

  private ItemWaterfallStreamThemeBinding(@NonNull WaterfallStreamThemeView rootView,
      @NonNull WaterfallStreamThemeView waterfallStreamThemeView) {
    this.rootView = rootView;
    this.waterfallStreamThemeView = waterfallStreamThemeView;
  }

  @Override
  @NonNull
  public WaterfallStreamThemeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterfallStreamThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterfallStreamThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_waterfall_stream_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterfallStreamThemeBinding bind(@NonNull View rootView) {
    // Throws with the argument name when the view is null, so the cast below only ever sees a real
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    WaterfallStreamThemeView waterfallStreamThemeView = (WaterfallStreamThemeView) rootView;

    return new ItemWaterfallStreamThemeBinding((WaterfallStreamThemeView) rootView,
        waterfallStreamThemeView);
  }
}
