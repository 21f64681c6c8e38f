/*
 * Binds the view_post_more_photo layout: a LinearLayout root holding a FastRatioConstraintLayout,
 * three PostImageView children, a TextView and a plain View. The inflate overloads build the tree
 * and pass it to bind. bind finds the six children by id in declaration order and throws a
 * NullPointerException naming the first one missing. Callers then work through the typed fields
 * rather than calling findViewById themselves.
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
import com.veldato.maiduidui.common.view.FastRatioConstraintLayout;
import com.veldato.maiduidui.common.view.PostImageView;

public final class ViewPostMorePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Typed only as View, so callers cannot use subtype methods on it without a cast.
   */
  @NonNull
  public final View view;

  private ViewPostMorePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull FastRatioConstraintLayout groupContent, @NonNull PostImageView img1,
      @NonNull PostImageView img2, @NonNull PostImageView img3, @NonNull TextView textPhotoNum,
      @NonNull View view) {
    this.rootView = rootView;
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
  public static ViewPostMorePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostMorePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_post_more_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostMorePhotoBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each step records id before its lookup; if img1 and img2 are found but img3 is missing, the
    // break leaves id at R.id.img3 and the exception names it.
    missingId: {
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

      // The root is cast only here, after all six lookups, so a missing child is reported ahead of
      // any ClassCastException from a root of the wrong type.
      return new ViewPostMorePhotoBinding((LinearLayout) rootView, groupContent, img1, img2, img3,
          textPhotoNum, view);
    }
    // Reached only through a break; converts the held id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
