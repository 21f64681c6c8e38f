/*
 * Wraps a layout whose root view is itself the item view, so the binding exposes that one view
 * twice: through getRoot and as vItemView. inflate inflates the layout, optionally attaches it,
 * and passes the root to bind. bind does no child lookups; it only checks for null and casts.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.FollowUpItemView;

public final class LayoutItemFollowUpDetailMissionItemBinding implements ViewBinding {
  @NonNull
  private final FollowUpItemView rootView;

  /**
   * Same object as rootView; bind passes the one cast root for both fields.
   */
  @NonNull
  public final FollowUpItemView vItemView;

  private LayoutItemFollowUpDetailMissionItemBinding(@NonNull FollowUpItemView rootView,
      @NonNull FollowUpItemView vItemView) {
    this.rootView = rootView;
    this.vItemView = vItemView;
  }

  @Override
  @NonNull
  public FollowUpItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFollowUpDetailMissionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFollowUpDetailMissionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off and adds the view afterward, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_follow_up_detail_mission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFollowUpDetailMissionItemBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException whose message is the argument name,
    // rather than producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FollowUpItemView.
    FollowUpItemView vItemView = (FollowUpItemView) rootView;

    return new LayoutItemFollowUpDetailMissionItemBinding((FollowUpItemView) rootView, vItemView);
  }
}
