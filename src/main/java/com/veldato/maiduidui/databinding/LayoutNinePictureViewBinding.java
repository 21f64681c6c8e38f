/*
 * Binds layout_nine_picture_view, whose LinearLayout root holds one required RecyclerView. inflate
 * creates the tree, optionally adds it to a parent, and passes the root to bind. bind returns a
 * binding only when rv_nine_picture is found under that root; otherwise it throws a
 * NullPointerException naming the id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutNinePictureViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNinePicture;

  private LayoutNinePictureViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvNinePicture) {
    this.rootView = rootView;
    this.rvNinePicture = rvNinePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNinePictureViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    missingId: {
      id = R.id.rv_nine_picture;
      RecyclerView rvNinePicture = ViewBindings.findChildViewById(rootView, id);
      if (rvNinePicture == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a LinearLayout, even
      // though the RecyclerView was found.
      return new LayoutNinePictureViewBinding((LinearLayout) rootView, rvNinePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutNinePictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNinePictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is asked for. The parent still supplies the root's
    // layout params, and the add happens below.
    View root = inflater.inflate(R.layout.layout_nine_picture_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
