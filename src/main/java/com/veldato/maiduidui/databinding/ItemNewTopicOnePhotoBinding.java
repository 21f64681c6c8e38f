/*
 * Gives typed references to the two required children of the item_new_topic_one_photo layout, a
 * QMUILinearLayout and a PostImageView, alongside its LinearLayout root. inflate passes the new
 * root to bind. bind checks card_view and then img, and throws a NullPointerException naming the
 * first one absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.PostImageView;

public final class ItemNewTopicOnePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILinearLayout cardView;

  @NonNull
  public final PostImageView img;

  private ItemNewTopicOnePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull QMUILinearLayout cardView, @NonNull PostImageView img) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.img = img;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicOnePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicOnePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_topic_one_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicOnePhotoBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still naming it; for example, it names img when
    // card_view was found but img was not.
    missingId: {
      id = R.id.card_view;
      QMUILinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img;
      PostImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemNewTopicOnePhotoBinding((LinearLayout) rootView, cardView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
