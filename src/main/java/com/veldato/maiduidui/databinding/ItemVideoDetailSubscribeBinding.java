/*
 * Wraps the item_video_detail_subscribe layout, whose root is itself a VodDetailSubscribeView, so
 * there are no children to look up and both the root and the single public field are that same
 * view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VodDetailSubscribeView;

public final class ItemVideoDetailSubscribeBinding implements ViewBinding {
  @NonNull
  private final VodDetailSubscribeView rootView;

  @NonNull
  public final VodDetailSubscribeView vodDetailSubscribe;

  private ItemVideoDetailSubscribeBinding(@NonNull VodDetailSubscribeView rootView,
      @NonNull VodDetailSubscribeView vodDetailSubscribe) {
    this.rootView = rootView;
    this.vodDetailSubscribe = vodDetailSubscribe;
  }

  @Override
  @NonNull
  public VodDetailSubscribeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_detail_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks null explicitly with a NullPointerException whose message is rootView, and casts
   * without checking, so a root of another type throws ClassCastException; no resource lookup is
   * needed because the root is the bound view.
   */
  @NonNull
  public static ItemVideoDetailSubscribeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VodDetailSubscribeView vodDetailSubscribe = (VodDetailSubscribeView) rootView;

    return new ItemVideoDetailSubscribeBinding((VodDetailSubscribeView) rootView,
        vodDetailSubscribe);
  }
}
