/*
 * Wraps a layout of two TextViews, tvLib and tvRank, under a LinearLayout root. inflate builds the
 * view tree and passes it to bind, which finds both by ID and returns a binding only if both
 * exist.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutSearchDefaultRankAndLibBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLib;

  @NonNull
  public final TextView tvRank;

  private LayoutSearchDefaultRankAndLibBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLib, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.tvLib = tvLib;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchDefaultRankAndLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchDefaultRankAndLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, so a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_search_default_rank_and_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchDefaultRankAndLibBinding bind(@NonNull View rootView) {
    int id;
    // tvLib is looked up before tvRank; id keeps the one that failed, so with both absent the
    // error names tvLib.
    missingId: {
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

      // Throws ClassCastException when the root is not a LinearLayout.
      return new LayoutSearchDefaultRankAndLibBinding((LinearLayout) rootView, tvLib, tvRank);
    }
    // The resource name, not the raw integer ID, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
