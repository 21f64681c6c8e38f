/*
 * Binds a layout whose root is itself a SearchLiveView and which has no child fields, so getRoot
 * is the only view a caller gets. bind only checks for null and casts.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SearchLiveView;

public final class LayoutSearchResultLiveBinding implements ViewBinding {
  @NonNull
  private final SearchLiveView rootView;

  private LayoutSearchResultLiveBinding(@NonNull SearchLiveView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchLiveView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_result_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultLiveBinding bind(@NonNull View rootView) {
    // Kept despite the @NonNull annotation, since Java callers can still pass null; the error then
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made; a root of any other class fails here with a ClassCastException.
    return new LayoutSearchResultLiveBinding((SearchLiveView) rootView);
  }
}
