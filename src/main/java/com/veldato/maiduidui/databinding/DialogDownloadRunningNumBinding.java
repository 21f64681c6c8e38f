/*
 * Wraps the dialog_download_running_num layout, whose only bound view is its LinearLayout root.
 * inflate builds the view tree and hands it to bind, which casts the root and stores it in both
 * fields, so getRoot and llSelectRunningCount return the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class DialogDownloadRunningNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelectRunningCount;

  private DialogDownloadRunningNumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectRunningCount) {
    this.rootView = rootView;
    this.llSelectRunningCount = llSelectRunningCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadRunningNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadRunningNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_download_running_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadRunningNumBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and give a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root itself is llSelectRunningCount; a root of another
    // type fails here with ClassCastException.
    LinearLayout llSelectRunningCount = (LinearLayout) rootView;

    return new DialogDownloadRunningNumBinding((LinearLayout) rootView, llSelectRunningCount);
  }
}
