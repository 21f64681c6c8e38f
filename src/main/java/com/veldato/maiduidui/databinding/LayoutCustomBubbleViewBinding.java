/*
 * Holds the views of a bubble layout: a RelativeLayout root with a text view and an
 * InvertedTriangleView. inflate builds the tree from R.layout.layout_custom_bubble_view and hands
 * it to bind, which returns a binding only once both children are found and otherwise throws
 * naming the missing one.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.InvertedTriangleView;

public final class LayoutCustomBubbleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textLayout;

  @NonNull
  public final InvertedTriangleView triangleView;

  private LayoutCustomBubbleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textLayout, @NonNull InvertedTriangleView triangleView) {
    this.rootView = rootView;
    this.textLayout = textLayout;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent, when given, only shapes layout
    // params; the addView below requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomBubbleViewBinding bind(@NonNull View rootView) {
    int id;
    // text_layout is checked before triangle_view, so if both are missing the error names
    // text_layout, since id still holds it at the break.
    missingId: {
      id = R.id.text_layout;
      TextView textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.triangle_view;
      InvertedTriangleView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutCustomBubbleViewBinding((RelativeLayout) rootView, textLayout, triangleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
