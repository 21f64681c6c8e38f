/*
 * Binds the item_new_list_video layout, a LogFrameLayout root with a single required VideoItemView
 * child. Inflating passes the root straight to bind, which finds vod_view and builds the binding,
 * or throws NullPointerException naming the missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LogFrameLayout;
import com.veldato.maiduidui.view.vod.VideoItemView;

public final class ItemNewListVideoBinding implements ViewBinding {
  @NonNull
  private final LogFrameLayout rootView;

  @NonNull
  public final VideoItemView vodView;

  private ItemNewListVideoBinding(@NonNull LogFrameLayout rootView,
      @NonNull VideoItemView vodView) {
    this.rootView = rootView;
    this.vodView = vodView;
  }

  @Override
  @NonNull
  public LogFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind receives the layout root and not the parent;
    // attaching, when asked for, is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_list_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewListVideoBinding bind(@NonNull View rootView) {
    int id = R.id.vod_view;
    // A view with this id that is not a VideoItemView throws ClassCastException on assignment
    // rather than returning null.
    VideoItemView vodView = ViewBindings.findChildViewById(rootView, id);
    if (vodView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a LogFrameLayout; any other root type fails with
    // ClassCastException.
    return new ItemNewListVideoBinding((LogFrameLayout) rootView, vodView);
  }
}
