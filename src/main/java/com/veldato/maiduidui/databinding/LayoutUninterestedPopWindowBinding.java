/*
 * Maps the uninterested pop window layout onto typed fields for its container, its TagFlowLayout
 * and its OK text view. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the three children in turn and stops at the first that is null. In that case it throws
 * a NullPointerException naming that id instead of returning a partial binding. The root must be a
 * FrameLayout, since bind casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.TagFlowLayout;

public final class LayoutUninterestedPopWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvOk;

  private LayoutUninterestedPopWindowBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.container = container;
    this.tagFlowLayout = tagFlowLayout;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUninterestedPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUninterestedPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply to the root, but attachToRoot stays
    // false so the inflater returns the root itself; attaching, when asked for, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.layout_uninterested_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUninterestedPopWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if container and tag_flow_layout are found but tv_ok is not, id holds the tv_ok
    // id at the break and the exception names it.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here, even though all
      // three children were found.
      return new LayoutUninterestedPopWindowBinding((FrameLayout) rootView, container,
          tagFlowLayout, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
