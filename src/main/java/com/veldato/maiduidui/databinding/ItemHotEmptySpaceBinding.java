/*
 * Binds the item_hot_empty_space layout, a FrameLayout root that holds one required child view,
 * line_empty.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemHotEmptySpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View lineEmpty;

  private ItemHotEmptySpaceBinding(@NonNull FrameLayout rootView, @NonNull View lineEmpty) {
    this.rootView = rootView;
    this.lineEmpty = lineEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotEmptySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotEmptySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; when attachToParent is true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.item_hot_empty_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotEmptySpaceBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block. The single lookup either succeeds or
    // throws a NullPointerException whose message carries the full resource name of line_empty.
    int id = R.id.line_empty;
    View lineEmpty = ViewBindings.findChildViewById(rootView, id);
    if (lineEmpty == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast comes after the lookup, so a root of another type fails with a
    // ClassCastException rather than the missing-view message.
    return new ItemHotEmptySpaceBinding((FrameLayout) rootView, lineEmpty);
  }
}
