/*
 * Gives typed access to the fragment_video_pad_play_binge_watch_rank layout, whose root is a
 * SmartRefreshLayout holding one RecyclerView. inflate builds the tree and hands its root to bind.
 * bind checks only for the list and returns an object whose rootView and vRefreshLayout fields
 * point at the same view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;

public final class FragmentVideoPadPlayBingeWatchRankBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * The same object as rootView, taken in bind by casting the root.
   */
  @NonNull
  public final SmartRefreshLayout vRefreshLayout;

  @NonNull
  public final RecyclerView vRefreshView;

  private FragmentVideoPadPlayBingeWatchRankBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout vRefreshLayout, @NonNull RecyclerView vRefreshView) {
    this.rootView = rootView;
    this.vRefreshLayout = vRefreshLayout;
    this.vRefreshView = vRefreshView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPadPlayBingeWatchRankBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching so that the layout's own root is returned. Attaching,
   * when asked for, is done by addView on the given parent.
   */
  @NonNull
  public static FragmentVideoPadPlayBingeWatchRankBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_pad_play_binge_watch_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPadPlayBingeWatchRankBinding bind(@NonNull View rootView) {
    // The root itself is the refresh layout; only the list is looked up as a child.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root is cast rather than looked up.
      // A root of another type throws ClassCastException here, before the list is checked.
      SmartRefreshLayout vRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.vRefreshView;
      RecyclerView vRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshView == null) {
        break missingId;
      }

      return new FragmentVideoPadPlayBingeWatchRankBinding((SmartRefreshLayout) rootView,
          vRefreshLayout, vRefreshView);
    }
    // The only way to reach this line is a missing list, so id is R.id.vRefreshView and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
