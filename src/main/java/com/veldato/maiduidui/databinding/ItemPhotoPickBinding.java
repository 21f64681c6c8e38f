/*
 * Binds the item_photo_pick layout, a RelativeLayout root holding a checkbox, three ImageViews and
 * a cover view. inflate builds the tree and calls bind, which finds each child by id and reuses
 * the root as photoPickRl. It returns the binding only when all five lookups succeed; otherwise it
 * throws a NullPointerException naming the first id not found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemPhotoPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView gifIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivTakingPictures;

  @NonNull
  public final RelativeLayout photoPickRl;

  @NonNull
  public final View viewCover;

  private ItemPhotoPickBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView gifIcon,
      @NonNull ImageView imageView, @NonNull ImageView ivTakingPictures,
      @NonNull RelativeLayout photoPickRl, @NonNull View viewCover) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.gifIcon = gifIcon;
    this.imageView = imageView;
    this.ivTakingPictures = ivTakingPictures;
    this.photoPickRl = photoPickRl;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below; the parent passed here only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_photo_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPickBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Lookups run checkbox, gifIcon, imageView, iv_taking_pictures, then view_cover. If checkbox
    // is found but gifIcon is not, the break leaves id at R.id.gifIcon and the later three are
    // never searched.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.gifIcon;
      ImageView gifIcon = ViewBindings.findChildViewById(rootView, id);
      if (gifIcon == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_taking_pictures;
      ImageView ivTakingPictures = ViewBindings.findChildViewById(rootView, id);
      if (ivTakingPictures == null) {
        break missingId;
      }

      // The root doubles as photoPickRl, so this cast needs no id and cannot produce the
      // missing-view error; a root that is not a RelativeLayout would throw ClassCastException
      // here.
      RelativeLayout photoPickRl = (RelativeLayout) rootView;

      id = R.id.view_cover;
      // viewCover is typed as plain View, so any widget class carrying the view_cover id satisfies
      // this lookup.
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      return new ItemPhotoPickBinding((RelativeLayout) rootView, checkbox, gifIcon, imageView,
          ivTakingPictures, photoPickRl, viewCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
