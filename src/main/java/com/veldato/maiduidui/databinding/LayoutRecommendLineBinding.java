/*
 * Connects layout_recommend_line to three plain View references. inflate puts the layout straight
 * into a parent the caller supplies and then binds that parent. Unlike a detached binding, the
 * root held here is the parent container, so getRoot returns the caller's ViewGroup and the three
 * views are found among its descendants.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutRecommendLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View lineBig;

  @NonNull
  public final View lineBottonView;

  @NonNull
  public final View lineTopView;

  private LayoutRecommendLineBinding(@NonNull View rootView, @NonNull View lineBig,
      @NonNull View lineBottonView, @NonNull View lineTopView) {
    this.rootView = rootView;
    this.lineBig = lineBig;
    this.lineBottonView = lineBottonView;
    this.lineTopView = lineTopView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at runtime; this check makes a null parent fail
    // at once with the message parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind is given
    // parent rather than the value inflate returns.
    inflater.inflate(R.layout.layout_recommend_line, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRecommendLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.line_big;
      View lineBig = ViewBindings.findChildViewById(rootView, id);
      if (lineBig == null) {
        break missingId;
      }

      id = R.id.line_botton_view;
      View lineBottonView = ViewBindings.findChildViewById(rootView, id);
      if (lineBottonView == null) {
        break missingId;
      }

      id = R.id.line_top_view;
      View lineTopView = ViewBindings.findChildViewById(rootView, id);
      if (lineTopView == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view type is accepted as the root.
      return new LayoutRecommendLineBinding(rootView, lineBig, lineBottonView, lineTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
