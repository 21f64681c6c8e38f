/*
 * Binds the item_new_photo_gallery layout: a RelativeLayout root with an image view and two text
 * views. inflate passes the new root to bind, which looks up imageView, name and num in that order
 * and throws naming the first missing id. The root is returned both by getRoot and through the
 * public photoGalleryRl field, so both refer to the same view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemNewPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  /**
   * Same object as rootView; a change made through either one affects the one view.
   */
  @NonNull
  public final RelativeLayout photoGalleryRl;

  private ItemNewPhotoGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView name, @NonNull TextView num,
      @NonNull RelativeLayout photoGalleryRl) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.name = name;
    this.num = num;
    this.photoGalleryRl = photoGalleryRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root that bind expects; when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_new_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewPhotoGalleryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups stop at the first miss; if both name and num are absent, the error names name
    // because it is checked first.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      // The root layout itself is also exposed as photoGalleryRl.
      RelativeLayout photoGalleryRl = (RelativeLayout) rootView;

      // ViewBindings.findChildViewById searches only the children of rootView, so the root cannot
      // be found by its own id and is taken by casting; the constructor therefore receives the
      // same object twice.
      return new ItemNewPhotoGalleryBinding((RelativeLayout) rootView, imageView, name, num,
          photoGalleryRl);
    }
    // getResourceName gives the "package:id/name" form of the id, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
