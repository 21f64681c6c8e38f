/*
 * Wraps the inflated view_post_new_comment layout and hands out typed references to its fixed
 * children: one plain View and thirteen ViewStubs. Both inflate overloads end in bind, and a
 * caller that already has an inflated root can call bind directly. bind looks up every child by ID
 * in a fixed order. It throws a NullPointerException naming the first ID it cannot find, and
 * builds the instance only after all lookups pass. A returned binding therefore never holds a null
 * field, and its fields are final.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ChatClickLinearLayout;

public final class ViewPostNewCommentBinding implements ViewBinding {
  /**
   * Typed as ChatClickLinearLayout because bind casts the root to that class; a root of any other
   * class fails there with a ClassCastException.
   */
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final View commentEnd;

  /**
   * Each ViewStub field keeps pointing at the stub object. Once a stub is inflated it takes itself
   * out of the hierarchy, so calling inflate a second time through the same field throws
   * IllegalStateException. Inflated content has to be reached through the View that inflate
   * returns.
   */
  @NonNull
  public final ViewStub viewCommentBigFace;

  @NonNull
  public final ViewStub viewCommentMorePhoto;

  @NonNull
  public final ViewStub viewCommentOnePhoto;

  @NonNull
  public final ViewStub viewCommentReplyBigFace;

  @NonNull
  public final ViewStub viewCommentReplyMorePhoto;

  @NonNull
  public final ViewStub viewCommentReplyOnePhoto;

  @NonNull
  public final ViewStub viewCommentReplyText;

  @NonNull
  public final ViewStub viewCommentReplyVideo;

  @NonNull
  public final ViewStub viewCommentReplyVoice;

  @NonNull
  public final ViewStub viewCommentStatus;

  @NonNull
  public final ViewStub viewCommentText;

  @NonNull
  public final ViewStub viewCommentVideo;

  @NonNull
  public final ViewStub viewCommentVoice;

  /**
   * Private so that bind is the only way to build an instance, which means every reference is
   * checked for null before it is stored.
   */
  private ViewPostNewCommentBinding(@NonNull ChatClickLinearLayout rootView, @NonNull View commentEnd,
      @NonNull ViewStub viewCommentBigFace, @NonNull ViewStub viewCommentMorePhoto,
      @NonNull ViewStub viewCommentOnePhoto, @NonNull ViewStub viewCommentReplyBigFace,
      @NonNull ViewStub viewCommentReplyMorePhoto, @NonNull ViewStub viewCommentReplyOnePhoto,
      @NonNull ViewStub viewCommentReplyText, @NonNull ViewStub viewCommentReplyVideo,
      @NonNull ViewStub viewCommentReplyVoice, @NonNull ViewStub viewCommentStatus,
      @NonNull ViewStub viewCommentText, @NonNull ViewStub viewCommentVideo,
      @NonNull ViewStub viewCommentVoice) {
    this.rootView = rootView;
    this.commentEnd = commentEnd;
    this.viewCommentBigFace = viewCommentBigFace;
    this.viewCommentMorePhoto = viewCommentMorePhoto;
    this.viewCommentOnePhoto = viewCommentOnePhoto;
    this.viewCommentReplyBigFace = viewCommentReplyBigFace;
    this.viewCommentReplyMorePhoto = viewCommentReplyMorePhoto;
    this.viewCommentReplyOnePhoto = viewCommentReplyOnePhoto;
    this.viewCommentReplyText = viewCommentReplyText;
    this.viewCommentReplyVideo = viewCommentReplyVideo;
    this.viewCommentReplyVoice = viewCommentReplyVoice;
    this.viewCommentStatus = viewCommentStatus;
    this.viewCommentText = viewCommentText;
    this.viewCommentVideo = viewCommentVideo;
    this.viewCommentVoice = viewCommentVoice;
  }

  @Override
  @NonNull
  public ChatClickLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and gets no LayoutParams
   * from any container.
   */
  @NonNull
  public static ViewPostNewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutInflater can build matching LayoutParams. Attaching
    // is left off here and done separately below, so root is the layout's own root view and not
    // the parent.
    View root = inflater.inflate(R.layout.view_post_new_comment, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom and stop at the first ID not found. findChildViewById searches the
   * root's children and their descendants, but not the root itself. For example, if both
   * comment_end and view_comment_status are absent, only comment_end is reported, because it is
   * checked first.
   */
  @NonNull
  public static ViewPostNewCommentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is then reported.
    int id;
    // Each successful lookup falls through to the next one. The last value assigned to id before a
    // break is the one the code after the block reports.
    missingId: {
      id = R.id.comment_end;
      View commentEnd = ViewBindings.findChildViewById(rootView, id);
      if (commentEnd == null) {
        break missingId;
      }

      id = R.id.view_comment_big_face;
      ViewStub viewCommentBigFace = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentBigFace == null) {
        break missingId;
      }

      id = R.id.view_comment_more_photo;
      ViewStub viewCommentMorePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentMorePhoto == null) {
        break missingId;
      }

      id = R.id.view_comment_one_photo;
      ViewStub viewCommentOnePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentOnePhoto == null) {
        break missingId;
      }

      id = R.id.view_comment_reply_big_face;
      ViewStub viewCommentReplyBigFace = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentReplyBigFace == null) {
        break missingId;
      }

      id = R.id.view_comment_reply_more_photo;
      ViewStub viewCommentReplyMorePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentReplyMorePhoto == null) {
        break missingId;
      }

      id = R.id.view_comment_reply_one_photo;
      ViewStub viewCommentReplyOnePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentReplyOnePhoto == null) {
        break missingId;
      }

      id = R.id.view_comment_reply_text;
      ViewStub viewCommentReplyText = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentReplyText == null) {
        break missingId;
      }

      id = R.id.view_comment_reply_video;
      ViewStub viewCommentReplyVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentReplyVideo == null) {
        break missingId;
      }

      id = R.id.view_comment_reply_voice;
      ViewStub viewCommentReplyVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentReplyVoice == null) {
        break missingId;
      }

      id = R.id.view_comment_status;
      ViewStub viewCommentStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentStatus == null) {
        break missingId;
      }

      id = R.id.view_comment_text;
      ViewStub viewCommentText = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentText == null) {
        break missingId;
      }

      id = R.id.view_comment_video;
      ViewStub viewCommentVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentVideo == null) {
        break missingId;
      }

      id = R.id.view_comment_voice;
      ViewStub viewCommentVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentVoice == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root cast comes last, so a root that
      // is not a ChatClickLinearLayout fails with a ClassCastException and not with a missing-view
      // error.
      return new ViewPostNewCommentBinding((ChatClickLinearLayout) rootView, commentEnd,
          viewCommentBigFace, viewCommentMorePhoto, viewCommentOnePhoto, viewCommentReplyBigFace,
          viewCommentReplyMorePhoto, viewCommentReplyOnePhoto, viewCommentReplyText,
          viewCommentReplyVideo, viewCommentReplyVoice, viewCommentStatus, viewCommentText,
          viewCommentVideo, viewCommentVoice);
    }
    // Turns the numeric ID into its resource name, so the message reads like
    // com.veldato.maiduidui:id/view_comment_status rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception reaches whichever inflate or bind call started the
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
