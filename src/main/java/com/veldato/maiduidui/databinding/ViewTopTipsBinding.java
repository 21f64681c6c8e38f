/*
 * Wraps the top tips layout: a FrameLayout root holding a popup frame, a tip TextView and a
 * DownColorTriangleView. inflate builds it detached, attaches it when asked, and passes it to
 * bind. bind finds the three children in order and throws naming the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.DownColorTriangleView;

public final class ViewTopTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownColorTriangleView colorTriangleView;

  /**
   * This is a child frame distinct from the root; getRoot returns the outer FrameLayout, not this
   * one.
   */
  @NonNull
  public final FrameLayout popupView;

  @NonNull
  public final TextView textTips;

  private ViewTopTipsBinding(@NonNull FrameLayout rootView,
      @NonNull DownColorTriangleView colorTriangleView, @NonNull FrameLayout popupView,
      @NonNull TextView textTips) {
    this.rootView = rootView;
    this.colorTriangleView = colorTriangleView;
    this.popupView = popupView;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only provides layout params; attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_top_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookups run triangle, then popup, then text; when several ids are absent, the first
      // one in this order is reported.
      id = R.id.color_triangle_view;
      DownColorTriangleView colorTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (colorTriangleView == null) {
        break missingId;
      }

      id = R.id.popup_view;
      FrameLayout popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three children are found.
      return new ViewTopTipsBinding((FrameLayout) rootView, colorTriangleView, popupView, textTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
