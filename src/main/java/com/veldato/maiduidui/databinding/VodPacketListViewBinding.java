/*
 * Wraps the vod_packet_list_view layout, whose root is a ConstraintLayout, and exposes its
 * ImageView and RecyclerView children as final fields. The inflate overloads feed bind, which
 * checks both children before the private constructor runs, so a returned binding never has a
 * missing view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class VodPacketListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightStyleView;

  @NonNull
  public final RecyclerView vodRecyclerview;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private VodPacketListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightStyleView, @NonNull RecyclerView vodRecyclerview) {
    this.rootView = rootView;
    this.rightStyleView = rightStyleView;
    this.vodRecyclerview = vodRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodPacketListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodPacketListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for that parent without
    // attaching the root; attachment, if asked for, follows by hand.
    View root = inflater.inflate(R.layout.vod_packet_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodPacketListViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // right_style_view is checked first, so if both children are absent the exception names it
      // and not vod_recyclerview.
      id = R.id.right_style_view;
      ImageView rightStyleView = ViewBindings.findChildViewById(rootView, id);
      if (rightStyleView == null) {
        break missingId;
      }

      id = R.id.vod_recyclerview;
      RecyclerView vodRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (vodRecyclerview == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new VodPacketListViewBinding((ConstraintLayout) rootView, rightStyleView,
          vodRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
