/*
 * Wraps layout_live_anchor_tip_anim, whose root is a LiveAnchorTipAnimView with no children looked
 * up. bind casts that root once, and the binding exposes it twice: privately as rootView through
 * getRoot, and publicly as topTipsView.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LiveAnchorTipAnimView;

public final class LayoutLiveAnchorTipAnimBinding implements ViewBinding {
  @NonNull
  private final LiveAnchorTipAnimView rootView;

  @NonNull
  public final LiveAnchorTipAnimView topTipsView;

  private LayoutLiveAnchorTipAnimBinding(@NonNull LiveAnchorTipAnimView rootView,
      @NonNull LiveAnchorTipAnimView topTipsView) {
    this.rootView = rootView;
    this.topTipsView = topTipsView;
  }

  @Override
  @NonNull
  public LiveAnchorTipAnimView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveAnchorTipAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveAnchorTipAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_anchor_tip_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveAnchorTipAnimBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this explicit check is what stops a null root from being wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // topTipsView is the root itself, not a child, so topTipsView and getRoot() are the same
    // object and changes through either affect one view.
    LiveAnchorTipAnimView topTipsView = (LiveAnchorTipAnimView) rootView;
    return new LayoutLiveAnchorTipAnimBinding((LiveAnchorTipAnimView) rootView, topTipsView);
  }
}
