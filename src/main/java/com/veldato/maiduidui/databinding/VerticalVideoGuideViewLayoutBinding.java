/*
 * Binds the vertical_video_guide_view_layout layout, whose root is a RelativeLayout. Two children,
 * layout_scroll_anim and text_slide, are found by id, while the root itself fills operateTipsView,
 * so that field and getRoot() return the same view. bind builds the instance only when both
 * lookups succeed.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class VerticalVideoGuideViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutScrollAnim;

  /**
   * Same object as rootView, assigned in bind without a lookup, so it can never be the reported
   * missing view.
   */
  @NonNull
  public final RelativeLayout operateTipsView;

  @NonNull
  public final TextView textSlide;

  private VerticalVideoGuideViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutScrollAnim, @NonNull RelativeLayout operateTipsView,
      @NonNull TextView textSlide) {
    this.rootView = rootView;
    this.layoutScrollAnim = layoutScrollAnim;
    this.operateTipsView = operateTipsView;
    this.textSlide = textSlide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalVideoGuideViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalVideoGuideViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because the view is added by addView
    // below rather than by the inflater.
    View root = inflater.inflate(R.layout.vertical_video_guide_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalVideoGuideViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_scroll_anim;
      LinearLayout layoutScrollAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollAnim == null) {
        break missingId;
      }

      // Set between the two lookups without changing id. A root that is not a RelativeLayout
      // throws ClassCastException here, before text_slide is checked.
      RelativeLayout operateTipsView = (RelativeLayout) rootView;

      // If layout_scroll_anim is present but text_slide is not, id now names text_slide, and that
      // is the name the exception carries.
      id = R.id.text_slide;
      TextView textSlide = ViewBindings.findChildViewById(rootView, id);
      if (textSlide == null) {
        break missingId;
      }

      return new VerticalVideoGuideViewLayoutBinding((RelativeLayout) rootView, layoutScrollAnim,
          operateTipsView, textSlide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
