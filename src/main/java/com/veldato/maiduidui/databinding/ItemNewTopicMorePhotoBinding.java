/*
 * Gives typed, final references to the views of the item_new_topic_more_photo layout: a
 * QMUILinearLayout, a FastRatioConstraintLayout, three PostImageViews, a TextView and a plain
 * View. inflate passes the new root to bind, which finds seven children in a fixed order. bind
 * throws a NullPointerException naming the first absent one; otherwise it wraps them with the
 * root, which must be a LinearLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.FastRatioConstraintLayout;
import com.veldato.maiduidui.common.view.PostImageView;

public final class ItemNewTopicMorePhotoBinding implements ViewBinding {
  /**
   * Has no public field of its own; it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILinearLayout cardView;

  @NonNull
  public final FastRatioConstraintLayout groupContent;

  @NonNull
  public final PostImageView img1;

  @NonNull
  public final PostImageView img2;

  @NonNull
  public final PostImageView img3;

  @NonNull
  public final TextView textPhotoNum;

  @NonNull
  public final View view;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ItemNewTopicMorePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull QMUILinearLayout cardView, @NonNull FastRatioConstraintLayout groupContent,
      @NonNull PostImageView img1, @NonNull PostImageView img2, @NonNull PostImageView img3,
      @NonNull TextView textPhotoNum, @NonNull View view) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.groupContent = groupContent;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.textPhotoNum = textPhotoNum;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicMorePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicMorePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asked, so the result is the item root.
    // addView below attaches it, and a null parent with attachToParent true makes that call fail.
    View root = inflater.inflate(R.layout.item_new_topic_more_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicMorePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run under rootView only, so IDs also used in other layouts, such as card_view,
    // resolve to this item's views. The first null breaks out with id still set to it.
    missingId: {
      id = R.id.card_view;
      QMUILinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.group_content;
      FastRatioConstraintLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.img1;
      PostImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      PostImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      PostImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.text_photo_num;
      TextView textPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoNum == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The (LinearLayout) cast throws ClassCastException if the root has another type.
      return new ItemNewTopicMorePhotoBinding((LinearLayout) rootView, cardView, groupContent, img1,
          img2, img3, textPhotoNum, view);
    }
    // Builds a readable package:type/entry name from the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
