/*
 * Binds the view_post_two_photo layout: its root LinearLayout plus a FastRatioLinearLayout and two
 * PostImageView children found by ID. Callers either go through inflate, which builds the tree and
 * delegates to bind, or call bind on a view already inflated from this layout. bind returns a
 * binding only when all three children are found; otherwise it throws.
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

public final class ViewPostTwoPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastRatioLinearLayout groupContent;

  @NonNull
  public final PostImageView img1;

  @NonNull
  public final PostImageView img2;

  private ViewPostTwoPhotoBinding(@NonNull LinearLayout rootView,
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
  public static ViewPostTwoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostTwoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching; the view is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_post_two_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostTwoPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID being
    // searched. The error therefore names the first missing view in the order group_content, img1,
    // img2; if both images are absent, only img1 is reported.
    missingId: {
      id = R.id.group_content;
      // findChildViewById is generic, so a view with this ID but of another class fails with
      // ClassCastException at this assignment rather than returning null.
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

      return new ViewPostTwoPhotoBinding((LinearLayout) rootView, groupContent, img1, img2);
    }
    // getResourceName turns the numeric ID left in id into its resource name, so the exception
    // names the missing view, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
