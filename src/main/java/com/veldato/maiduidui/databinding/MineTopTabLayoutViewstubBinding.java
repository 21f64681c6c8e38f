/*
 * Wraps layout mine_top_tab_layout_viewstub, whose root view is itself a MineTopTabLayout. inflate
 * builds it, optionally adds it to a parent, and bind exposes that one view both as the root and
 * as titleBar.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.mineTab.MineTopTabLayout;

public final class MineTopTabLayoutViewstubBinding implements ViewBinding {
  @NonNull
  private final MineTopTabLayout rootView;

  @NonNull
  public final MineTopTabLayout titleBar;

  private MineTopTabLayoutViewstubBinding(@NonNull MineTopTabLayout rootView,
      @NonNull MineTopTabLayout titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public MineTopTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineTopTabLayoutViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineTopTabLayoutViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is only used for layout params; attachToParent controls whether addView
    // runs, and true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mine_top_tab_layout_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTopTabLayoutViewstubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    MineTopTabLayout titleBar = (MineTopTabLayout) rootView;

    // rootView and titleBar are the same object.
    return new MineTopTabLayoutViewstubBinding((MineTopTabLayout) rootView, titleBar);
  }
}
