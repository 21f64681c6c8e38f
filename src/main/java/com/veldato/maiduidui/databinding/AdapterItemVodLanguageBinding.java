/*
 * Holds the VOD language item layout, whose whole tree is one TextView. bind casts the root and
 * stores that same view as both getRoot's result and languageView, with no ID lookup.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class AdapterItemVodLanguageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView languageView;

  private AdapterItemVodLanguageBinding(@NonNull TextView rootView,
      @NonNull TextView languageView) {
    this.rootView = rootView;
    this.languageView = languageView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemVodLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemVodLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params. When attachToParent is true, the view is
    // then added to parent by hand, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.adapter_item_vod_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemVodLanguageBinding bind(@NonNull View rootView) {
    // This explicit check is needed because the cast below would let a null root through
    // unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView languageView = (TextView) rootView;

    return new AdapterItemVodLanguageBinding((TextView) rootView, languageView);
  }
}
