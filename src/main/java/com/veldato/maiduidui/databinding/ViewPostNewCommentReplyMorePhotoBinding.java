/*
 * Binds the multi-photo reply layout, exposing its ChatClickLinearLayout root, a NinePhotoView
 * gallery and a TextView for the photo count. inflate loads the layout, attaches it to parent only
 * when asked, then hands the root to bind. bind looks each child up by ID in a fixed order and
 * stops at the first one it cannot find, naming it in a NullPointerException. The constructor
 * therefore only ever receives views that were found.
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

public final class ViewPostNewCommentReplyMorePhotoBinding implements ViewBinding {
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final NinePhotoView gallery;

  @NonNull
  public final TextView textPhotoNum;

  private ViewPostNewCommentReplyMorePhotoBinding(@NonNull ChatClickLinearLayout rootView,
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
  public static ViewPostNewCommentReplyMorePhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentReplyMorePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater does not attach, and parent, if given, only supplies layout params.
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_post_new_comment_reply_more_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentReplyMorePhotoBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it identifies exactly which view
    // was missing.
    int id;
    // Labelled block: a failed lookup breaks out to the error path below the block, so reaching
    // the return means both children were found.
    missingId: {
      id = R.id.gallery;
      NinePhotoView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.text_photo_num;
      TextView textPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoNum == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // here.
      return new ViewPostNewCommentReplyMorePhotoBinding((ChatClickLinearLayout) rootView, gallery,
          textPhotoNum);
    }
    // getResourceName turns the int ID into its readable package:type/entry name, so the message
    // names the missing view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
