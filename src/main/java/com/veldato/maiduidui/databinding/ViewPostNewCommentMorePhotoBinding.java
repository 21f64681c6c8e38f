/*
 * Binds the view_post_new_comment_more_photo layout, exposing a NinePhotoView and a TextView under
 * a ChatClickLinearLayout root. Both inflate overloads end in bind. bind finds gallery first and
 * then text_photo_num. It returns a binding only if both exist, and otherwise throws a
 * NullPointerException naming the first one it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.NinePhotoView;
import com.veldato.maiduidui.view.ChatClickLinearLayout;

public final class ViewPostNewCommentMorePhotoBinding implements ViewBinding {
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final NinePhotoView gallery;

  @NonNull
  public final TextView textPhotoNum;

  private ViewPostNewCommentMorePhotoBinding(@NonNull ChatClickLinearLayout rootView,
      @NonNull NinePhotoView gallery, @NonNull TextView textPhotoNum) {
    this.rootView = rootView;
    this.gallery = gallery;
    this.textPhotoNum = textPhotoNum;
  }

  @Override
  @NonNull
  public ChatClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostNewCommentMorePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentMorePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching turned off, LayoutInflater uses parent only to create LayoutParams, so root
    // is the layout's own root view. The addView below then attaches it, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_post_new_comment_more_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentMorePhotoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.gallery;
      // gallery is checked first, so if both children are missing the error names gallery.
      NinePhotoView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.text_photo_num;
      TextView textPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoNum == null) {
        break missingId;
      }

      // The cast happens only after both lookups pass; a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new ViewPostNewCommentMorePhotoBinding((ChatClickLinearLayout) rootView, gallery,
          textPhotoNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
