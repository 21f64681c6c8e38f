/*
 * Binds the view_layout_comment_load_anim layout, a FrameLayout root with one ImageView. bind
 * looks up that image by ID and throws a NullPointerException carrying the ID's resource name if
 * it is missing. The inflate overloads only inflate and optionally attach before calling bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewLayoutCommentLoadAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCommentLoad;

  private ViewLayoutCommentLoadAnimBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgCommentLoad) {
    this.rootView = rootView;
    this.imgCommentLoad = imgCommentLoad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutCommentLoadAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutCommentLoadAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params. Attaching waits until the check below, and
    // with attachToParent true a null parent throws there.
    View root = inflater.inflate(R.layout.view_layout_comment_load_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutCommentLoadAnimBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, a break can only mean that img_comment_load was not found.
    missingId: {
      id = R.id.img_comment_load;
      ImageView imgCommentLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentLoad == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a FrameLayout.
      return new ViewLayoutCommentLoadAnimBinding((FrameLayout) rootView, imgCommentLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
