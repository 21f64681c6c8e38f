/*
 * Binds the view_post_big_face_view layout, a FrameLayout root holding one ListGifImageView, so
 * callers reach that view through listGifImageView instead of a manual lookup. inflate creates the
 * layout and passes it to bind. bind checks the single id and either returns the binding or throws
 * if the view is absent.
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
import com.veldato.maiduidui.common.view.ListGifImageView;

public final class ViewPostBigFaceViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListGifImageView listGifImageView;

  private ViewPostBigFaceViewBinding(@NonNull FrameLayout rootView,
      @NonNull ListGifImageView listGifImageView) {
    this.rootView = rootView;
    this.listGifImageView = listGifImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostBigFaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostBigFaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the root is added by addView afterwards, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_post_big_face_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostBigFaceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_gif_image_view;
      ListGifImageView listGifImageView = ViewBindings.findChildViewById(rootView, id);
      if (listGifImageView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ViewPostBigFaceViewBinding((FrameLayout) rootView, listGifImageView);
    }
    // There is only one lookup, so id here is always R.id.list_gif_image_view, and its resource
    // name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
