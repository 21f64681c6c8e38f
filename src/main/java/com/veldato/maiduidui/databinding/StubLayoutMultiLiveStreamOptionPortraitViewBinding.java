/*
 * Binds a layout whose root is itself a MultiLiveStreamPortraitOptionView and exposes that one
 * object twice, through getRoot and through a public field. bind does no child lookups. It only
 * null-checks and casts the root, so it cannot fail on a missing id, only on a null or wrongly
 * typed root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.live.MultiLiveStreamPortraitOptionView;

public final class StubLayoutMultiLiveStreamOptionPortraitViewBinding implements ViewBinding {
  @NonNull
  private final MultiLiveStreamPortraitOptionView rootView;

  @NonNull
  public final MultiLiveStreamPortraitOptionView viewMultiLiveStreamLiveOptionForPortrait;

  private StubLayoutMultiLiveStreamOptionPortraitViewBinding(
      @NonNull MultiLiveStreamPortraitOptionView rootView,
      @NonNull MultiLiveStreamPortraitOptionView viewMultiLiveStreamLiveOptionForPortrait) {
    this.rootView = rootView;
    this.viewMultiLiveStreamLiveOptionForPortrait = viewMultiLiveStreamLiveOptionForPortrait;
  }

  @Override
  @NonNull
  public MultiLiveStreamPortraitOptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubLayoutMultiLiveStreamOptionPortraitViewBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at run time, so this check gives a named NullPointerException
    // instead of letting a null root slip through the casts, which succeed on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView. The cast throws ClassCastException if the layout's root is another
    // view type.
    MultiLiveStreamPortraitOptionView viewMultiLiveStreamLiveOptionForPortrait = (MultiLiveStreamPortraitOptionView) rootView;

    return new StubLayoutMultiLiveStreamOptionPortraitViewBinding((MultiLiveStreamPortraitOptionView) rootView, viewMultiLiveStreamLiveOptionForPortrait);
  }

  @NonNull
  public static StubLayoutMultiLiveStreamOptionPortraitViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubLayoutMultiLiveStreamOptionPortraitViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is left to the branch below
    // so the inflated view itself is returned.
    View root = inflater.inflate(R.layout.stub_layout_multi_live_stream_option_portrait_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
