/*
 * Binds the item_video_post_horizontal_list layout, whose LogLinearLayout root contains a
 * RecyclerView. bind treats the root itself as logView and requires only the recycler view as a
 * child. If that child is missing, bind throws NullPointerException with its resource name. The
 * inflate overloads inflate the layout, optionally add it to the parent, and then call bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ItemVideoPostHorizontalListBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  /**
   * logView is the same object as the private root, so logView and getRoot() refer to one view.
   */
  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final RecyclerView recycleView;

  private ItemVideoPostHorizontalListBinding(@NonNull LogLinearLayout rootView,
      @NonNull LogLinearLayout logView, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.logView = logView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPostHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPostHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_post_horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPostHorizontalListBinding bind(@NonNull View rootView) {
    // The root itself is the log view; the recycler view is a required child.
    LogLinearLayout logView = (LogLinearLayout) rootView;

    // The cast above runs before any lookup, so a root of the wrong type throws ClassCastException
    // even when recycleView is present.
    int id;
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is cast a second time here for the private field, so rootView and logView hold
      // one object.
      return new ItemVideoPostHorizontalListBinding((LogLinearLayout) rootView, logView,
          recycleView);
    }
    // recycleView is the only looked-up id, so it is the only name this message can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
