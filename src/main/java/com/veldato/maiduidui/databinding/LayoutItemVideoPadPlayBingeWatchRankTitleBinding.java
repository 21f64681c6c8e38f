/*
 * Wraps a layout made of a single TextView. tvTitle and getRoot() therefore return the same
 * object, and both inflate overloads reach bind, which casts the root rather than searching for a
 * child.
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

public final class LayoutItemVideoPadPlayBingeWatchRankTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private LayoutItemVideoPadPlayBingeWatchRankTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemVideoPadPlayBingeWatchRankTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns an unattached root; with no parent, its layout attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVideoPadPlayBingeWatchRankTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the TextView itself, not the parent. The parent is
    // used only to build LayoutParams.
    View root = inflater.inflate(R.layout.layout_item_video_pad_play_binge_watch_rank_title, parent, false);
    if (attachToParent) {
      // Because attachment is done here, a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVideoPadPlayBingeWatchRankTitleBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root cast to TextView; any other root type ends in ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new LayoutItemVideoPadPlayBingeWatchRankTitleBinding((TextView) rootView, tvTitle);
  }
}
