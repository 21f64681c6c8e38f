/*
 * Wraps the item_episode_top_tab layout, whose root is a MySlidingTabLayout held with no child
 * fields. The inflate overloads build the view, and bind checks it for null and casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.MySlidingTabLayout;

public final class ItemEpisodeTopTabBinding implements ViewBinding {
  @NonNull
  private final MySlidingTabLayout rootView;

  private ItemEpisodeTopTabBinding(@NonNull MySlidingTabLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MySlidingTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the return value the tab layout itself; attaching happens below only on request
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_episode_top_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeTopTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ItemEpisodeTopTabBinding((MySlidingTabLayout) rootView);
  }
}
