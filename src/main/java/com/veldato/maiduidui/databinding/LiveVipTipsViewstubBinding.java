/*
 * Wraps the live_vip_tips_viewstub layout, whose root is itself a LiveVipTipsView, so rootView and
 * liveVipTipsView always refer to the same object. bind does no child lookups: it only checks for
 * null and casts the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LiveVipTipsView;

public final class LiveVipTipsViewstubBinding implements ViewBinding {
  @NonNull
  private final LiveVipTipsView rootView;

  @NonNull
  public final LiveVipTipsView liveVipTipsView;

  private LiveVipTipsViewstubBinding(@NonNull LiveVipTipsView rootView,
      @NonNull LiveVipTipsView liveVipTipsView) {
    this.rootView = rootView;
    this.liveVipTipsView = liveVipTipsView;
  }

  @Override
  @NonNull
  public LiveVipTipsView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVipTipsViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVipTipsViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_vip_tips_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVipTipsViewstubBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException naming rootView rather than producing a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LiveVipTipsView; the same cast result
    // fills both fields.
    LiveVipTipsView liveVipTipsView = (LiveVipTipsView) rootView;
    return new LiveVipTipsViewstubBinding((LiveVipTipsView) rootView, liveVipTipsView);
  }
}
