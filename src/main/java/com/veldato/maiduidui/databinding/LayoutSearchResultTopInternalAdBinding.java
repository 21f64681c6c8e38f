/*
 * Binds the top internal ad layout in search results: a FrameLayout root around a single
 * RatioImageView. The inflate overloads build the tree and call bind, which requires that one
 * child before it constructs the binding, so ivTopInternalAd is never null on a returned instance.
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
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutSearchResultTopInternalAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioImageView ivTopInternalAd;

  private LayoutSearchResultTopInternalAdBinding(@NonNull FrameLayout rootView,
      @NonNull RatioImageView ivTopInternalAd) {
    this.rootView = rootView;
    this.ivTopInternalAd = ivTopInternalAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultTopInternalAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultTopInternalAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_result_top_internal_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultTopInternalAdBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.ivTopInternalAd;
      RatioImageView ivTopInternalAd = ViewBindings.findChildViewById(rootView, id);
      if (ivTopInternalAd == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the root is not a FrameLayout.
      return new LayoutSearchResultTopInternalAdBinding((FrameLayout) rootView, ivTopInternalAd
          );
    }
    // Reached only when ivTopInternalAd is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
