/*
 * Binds the view_vod_collection_tips layout, whose FrameLayout root contains a plain View, a
 * ColorTriangleView, a FrameLayout named popupView and a TextView. Inflation feeds bind, which
 * resolves the four children in order and stops at the first one absent, reporting its resource
 * name; otherwise it returns a binding whose fields are all non-null.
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
import com.veldato.maiduidui.view.ColorTriangleView;

public final class ViewVodCollectionTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ColorTriangleView colorTriangleView;

  @NonNull
  public final FrameLayout popupView;

  @NonNull
  public final TextView textTips;

  private ViewVodCollectionTipsBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView,
      @NonNull ColorTriangleView colorTriangleView, @NonNull FrameLayout popupView,
      @NonNull TextView textTips) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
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
  public static ViewVodCollectionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodCollectionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_vod_collection_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodCollectionTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // On each break, id still holds the id that failed, which the code after this block reads.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.color_triangle_view;
      ColorTriangleView colorTriangleView = ViewBindings.findChildViewById(rootView, id);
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

      // Runs only once all four children are found; the root must be a FrameLayout for the cast.
      return new ViewVodCollectionTipsBinding((FrameLayout) rootView, backgroundView,
          colorTriangleView, popupView, textTips);
    }
    // For example, if popup_view is missing, the background and triangle lookups succeeded,
    // text_tips is never searched, and the message names popup_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
