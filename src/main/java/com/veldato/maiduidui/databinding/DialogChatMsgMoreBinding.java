/*
 * Maps the dialog_chat_msg_more layout onto eight typed child-view fields plus its LinearLayout
 * root. Construction goes through bind only: inflate parses the layout and passes its root on.
 * bind then looks up each child in turn and calls the private constructor once all eight are
 * present. Some IDs, such as img_collection and text_block, are also used by the chat error dialog
 * binding. Because lookups search only under the given root, each constant resolves inside
 * whichever tree is being bound.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogChatMsgMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field order matches both the lookup order in bind and the constructor's argument order.
   * Keeping them aligned matters because every parameter is positional and several share a type.
   */
  @NonNull
  public final ImageView imgCollection;

  @NonNull
  public final LinearLayout layoutClear;

  @NonNull
  public final LinearLayout layoutLimit;

  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final TextView textBlock;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textCollection;

  @NonNull
  public final View viewCollection;

  private DialogChatMsgMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCollection,
      @NonNull LinearLayout layoutClear, @NonNull LinearLayout layoutLimit,
      @NonNull LinearLayout layoutReply, @NonNull TextView textBlock, @NonNull TextView textCancel,
      @NonNull TextView textCollection, @NonNull View viewCollection) {
    this.rootView = rootView;
    this.imgCollection = imgCollection;
    this.layoutClear = layoutClear;
    this.layoutLimit = layoutLimit;
    this.layoutReply = layoutReply;
    this.textBlock = textBlock;
    this.textCancel = textCancel;
    this.textCollection = textCollection;
    this.viewCollection = viewCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMsgMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root. No parent is supplied, so the root's layout_ attributes have
    // no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMsgMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. With true, LayoutInflater
    // would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_chat_msg_more, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMsgMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break leaves id at the failing lookup's ID. For example, if layout_limit is missing, id
    // equals R.id.layout_limit and the remaining five lookups never run.
    missingId: {
      id = R.id.img_collection;
      ImageView imgCollection = ViewBindings.findChildViewById(rootView, id);
      if (imgCollection == null) {
        break missingId;
      }

      id = R.id.layout_clear;
      LinearLayout layoutClear = ViewBindings.findChildViewById(rootView, id);
      if (layoutClear == null) {
        break missingId;
      }

      id = R.id.layout_limit;
      LinearLayout layoutLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimit == null) {
        break missingId;
      }

      id = R.id.layout_reply;
      LinearLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.text_block;
      TextView textBlock = ViewBindings.findChildViewById(rootView, id);
      if (textBlock == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_collection;
      TextView textCollection = ViewBindings.findChildViewById(rootView, id);
      if (textCollection == null) {
        break missingId;
      }

      id = R.id.view_collection;
      // Declared as plain View, so any widget class carrying this ID satisfies the lookup.
      View viewCollection = ViewBindings.findChildViewById(rootView, id);
      if (viewCollection == null) {
        break missingId;
      }

      // Reached only with all eight children non-null. The root cast to LinearLayout throws
      // ClassCastException if the top element is another type.
      return new DialogChatMsgMoreBinding((LinearLayout) rootView, imgCollection, layoutClear,
          layoutLimit, layoutReply, textBlock, textCancel, textCollection, viewCollection);
    }
    // Converts the numeric ID back to its resource name, so the exception names the view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
