/*
 * Inflates the layout_live_say_danmu_view resource, whose root is itself a SpeakNoticeDanmuView,
 * and exposes only that root. The binding has no child fields, so bind reduces to a null check and
 * a cast.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SpeakNoticeDanmuView;

public final class LayoutLiveSayDanmuViewBinding implements ViewBinding {
  @NonNull
  private final SpeakNoticeDanmuView rootView;

  private LayoutLiveSayDanmuViewBinding(@NonNull SpeakNoticeDanmuView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SpeakNoticeDanmuView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveSayDanmuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveSayDanmuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params at inflation; a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_live_say_danmu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveSayDanmuViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a SpeakNoticeDanmuView.
    return new LayoutLiveSayDanmuViewBinding((SpeakNoticeDanmuView) rootView);
  }
}
