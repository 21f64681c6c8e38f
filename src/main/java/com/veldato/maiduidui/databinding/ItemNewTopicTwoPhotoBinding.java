/*
 * Binds the two-photo topic item: a LinearLayout root, a FastRatioLinearLayout content group and
 * two PostImageView slots, img1 and img2. Callers normally go through inflate, which builds the
 * tree detached and passes its root to bind. bind confirms all three children in the order
 * group_content, img1, img2 before it builds the binding.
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
import com.veldato.maiduidui.common.view.FastRatioLinearLayout;
import com.veldato.maiduidui.common.view.PostImageView;

public final class ItemNewTopicTwoPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastRatioLinearLayout groupContent;

  @NonNull
  public final PostImageView img1;

  @NonNull
  public final PostImageView img2;

  /**
   * Every field it sets is final, so these view references stay fixed for the life of the binding.
   */
  private ItemNewTopicTwoPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull FastRatioLinearLayout groupContent, @NonNull PostImageView img1,
      @NonNull PostImageView img2) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.img1 = img1;
    this.img2 = img2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicTwoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicTwoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding to it is a separate step below, so
    // the root is never attached twice.
    View root = inflater.inflate(R.layout.item_new_topic_two_photo, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException on this
      // line, so that combination must be avoided.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicTwoPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // If group_content and img1 are found but img2 is not, id already equals R.id.img2 when the
    // break runs, so the message names img2.
    missingId: {
      id = R.id.group_content;
      FastRatioLinearLayout groupContent = ViewBindings.findChildViewById(rootView, id);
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

      // The LinearLayout cast happens only after all three lookups succeed. A root of another type
      // throws ClassCastException here.
      return new ItemNewTopicTwoPhotoBinding((LinearLayout) rootView, groupContent, img1, img2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
