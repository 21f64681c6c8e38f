/*
 * Binds the dialog_open_collection_notification layout, a FrameLayout root with a close image and
 * two text views. Both inflate variants end in bind, which resolves the children by id in a fixed
 * order. bind throws for the first child that is absent, so a returned holder never has a null
 * field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogOpenCollectionNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textOpen;

  /**
   * Private, so instances come only from bind, after every child has been checked.
   */
  private DialogOpenCollectionNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView textContent, @NonNull TextView textOpen) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.textContent = textContent;
    this.textOpen = textOpen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenCollectionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenCollectionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_open_collection_notification, parent, false);
    // Requires a non-null parent when true. Attachment follows inflation so that bind gets the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenCollectionNotificationBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_open;
      TextView textOpen = ViewBindings.findChildViewById(rootView, id);
      if (textOpen == null) {
        break missingId;
      }

      return new DialogOpenCollectionNotificationBinding((FrameLayout) rootView, imgClose,
          textContent, textOpen);
    }
    // getResourceName turns the failing id into a readable package:type/entry name. For example,
    // the message ends in id/text_open when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
