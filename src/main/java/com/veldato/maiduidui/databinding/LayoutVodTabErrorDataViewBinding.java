/*
 * Binds a layout whose root is a VodTabErrorDataView and has no child fields. Both inflate
 * overloads inflate it detached and pass it to bind, which null-checks and casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VodTabErrorDataView;

public final class LayoutVodTabErrorDataViewBinding implements ViewBinding {
  @NonNull
  private final VodTabErrorDataView rootView;

  private LayoutVodTabErrorDataViewBinding(@NonNull VodTabErrorDataView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VodTabErrorDataView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodTabErrorDataViewBinding bind(@NonNull View view) {
    // Casting null would succeed in Java, so without this check the binding could be built around
    // a null root.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutVodTabErrorDataViewBinding((VodTabErrorDataView) view);
  }

  @NonNull
  public static LayoutVodTabErrorDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodTabErrorDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vod_tab_error_data_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
