/*
 * Wraps video_detail_star, a layout made of a single RecyclerView, so getRoot and starRecyclerview
 * return the same instance. Inflation goes through bind, which only checks for null and casts.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class VideoDetailStarBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView starRecyclerview;

  private VideoDetailStarBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView starRecyclerview) {
    this.rootView = rootView;
    this.starRecyclerview = starRecyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters; attachment
    // follows only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_detail_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailStarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so no child lookup by ID is needed; a root of another type
    // throws ClassCastException.
    RecyclerView starRecyclerview = (RecyclerView) rootView;

    return new VideoDetailStarBinding((RecyclerView) rootView, starRecyclerview);
  }
}
