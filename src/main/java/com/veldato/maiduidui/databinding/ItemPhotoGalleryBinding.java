/*
 * Binds the item_photo_gallery layout. bind looks up imageView, name and num by id beneath a
 * RelativeLayout root and records the root itself as photoGalleryRl. inflate creates the tree and
 * calls bind, so both entry points check the same children and fail the same way.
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

public final class ItemPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final RelativeLayout photoGalleryRl;

  private ItemPhotoGalleryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView name, @NonNull TextView num, @NonNull RelativeLayout photoGalleryRl) {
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
  public static ItemPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to size the root's layout params; attaching waits for the
    // addView step.
    View root = inflater.inflate(R.layout.item_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoGalleryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, with imageView and
    // name present but num absent, id is R.id.num when the break fires, so the message carries the
    // resource name of num.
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

      // photoGalleryRl is not searched for; it is the root cast again, so photoGalleryRl and
      // getRoot refer to the same RelativeLayout.
      RelativeLayout photoGalleryRl = (RelativeLayout) rootView;

      return new ItemPhotoGalleryBinding((RelativeLayout) rootView, imageView, name, num,
          photoGalleryRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
