/*
 * Binds the view_community_card_empty layout, which exposes no child views, so the binding only
 * holds the LinearLayout root. inflate creates it and bind wraps it, after rejecting a null root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ViewCommunityCardEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewCommunityCardEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommunityCardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommunityCardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.view_community_card_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommunityCardEmptyBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and yield a binding with a null
    // root, so it fails early with a NullPointerException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with a ClassCastException.
    return new ViewCommunityCardEmptyBinding((LinearLayout) rootView);
  }
}
